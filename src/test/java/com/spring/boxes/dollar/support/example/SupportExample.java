/*
 * Shows a caller registering the module's GraphQL scalars and turning a mapping configuration into
 * resolver arguments, a sorted mapping tree and a parse context. main first runs one query that
 * passes each scalar through a field that echoes its argument. It then builds a MutantMapping and
 * derives input and output ResolverArguments against a context holding user.id. Next it analyses
 * the input rules into a Pattern and builds a FieldParseContext over sample source data.
 * ScalarsTest reuses graphQL, so changing this schema or its wiring changes what those tests
 * check.
 */
package com.spring.boxes.dollar.support.example;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.spring.boxes.dollar.support.graphql.scalar.BigDecimalScalar;
import com.spring.boxes.dollar.support.graphql.scalar.DateScalar;
import com.spring.boxes.dollar.support.graphql.scalar.DoubleScalar;
import com.spring.boxes.dollar.support.graphql.scalar.LocalDateScalar;
import com.spring.boxes.dollar.support.graphql.scalar.LocalDateTimeScalar;
import com.spring.boxes.dollar.support.graphql.scalar.LocalTimeScalar;
import com.spring.boxes.dollar.support.graphql.scalar.MapScalar;
import com.spring.boxes.dollar.support.mutant.Arguments;
import com.spring.boxes.dollar.support.mutant.FieldParseContext;
import com.spring.boxes.dollar.support.mutant.augment.FieldMap;
import com.spring.boxes.dollar.support.mutant.augment.FieldType;
import com.spring.boxes.dollar.support.mutant.augment.MutantMapping;
import com.spring.boxes.dollar.support.mutant.augment.ResolverArgument;
import com.spring.boxes.dollar.support.mutant.beans.pattern.UnitDefinition;
import com.spring.boxes.dollar.support.mutant.pattern.Pattern;

import graphql.GraphQL;
import graphql.schema.Coercing;
import graphql.schema.GraphQLScalarType;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 示例: 调用方注册标量, 并按映射配置生成参数、解析树与解析上下文
 */
public class SupportExample {

    /**
     * Declares seven custom scalars and one Query field per scalar. Each field takes and returns
     * its scalar as argument v, so one query exercises both input parsing and output serialization
     * of the same type.
     */
    private static final String SDL = "scalar Date scalar LocalDate scalar LocalDateTime scalar LocalTime "
            + "scalar BigDecimal scalar Double scalar Map "
            + "type Query { date(v: Date): Date localDate(v: LocalDate): LocalDate "
            + "localDateTime(v: LocalDateTime): LocalDateTime localTime(v: LocalTime): LocalTime "
            + "bigDecimal(v: BigDecimal): BigDecimal double(v: Double): Double map(v: Map): Map }";

    /**
     * 每个字段返回其参数 v
     */
    public static GraphQL graphQL() {
        // Each name passed to scalar must match a scalar declared in SDL. The default data fetcher
        // returns argument v for every Query field, so no per-field fetchers are needed.
        RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring()
                .scalar(scalar("Date", new DateScalar()))
                .scalar(scalar("LocalDate", new LocalDateScalar()))
                .scalar(scalar("LocalDateTime", new LocalDateTimeScalar()))
                .scalar(scalar("LocalTime", new LocalTimeScalar()))
                .scalar(scalar("BigDecimal", new BigDecimalScalar()))
                .scalar(scalar("Double", new DoubleScalar()))
                .scalar(scalar("Map", new MapScalar()))
                .type("Query", type -> type.defaultDataFetcher(env -> env.getArgument("v")))
                .build();
        // The schema is parsed and made executable on every call, so callers should keep the
        // returned instance rather than call this repeatedly.
        return GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(SDL), wiring)).build();
    }

    private static GraphQLScalarType scalar(String name, Coercing<?, ?> coercing) {
        return GraphQLScalarType.newScalar().name(name).coercing(coercing).build();
    }

    /**
     * Prints each unit as source -> target, adding the expression only when non-empty and a
     * parseParent marker when set. It then recurses into the sorted sub-units with four more
     * spaces of indent.
     */
    private static void printTree(List<UnitDefinition> units, String indent) {
        for (UnitDefinition unit : units) {
            System.out.println(indent + unit.getSource() + " -> " + unit.getTarget()
                    + (StringUtils.isEmpty(unit.getExpression()) ? "" : "  expression: " + unit.getExpression())
                    + (unit.isParseParent() ? "  parseParent" : ""));
            printTree(unit.getSortedSubUnits(), indent + "    ");
        }
    }

    private static void printArgument(String direction, ResolverArgument argument) {
        System.out.println("== " + direction + " argument\ninternal args: " + argument.getInternalArgs()
                + "\nconstant args: " + argument.getConstantArgs() + "\nmode: " + argument.getThroughType()
                + "\nmap list: " + argument.getMapList());
    }

    public static void main(String[] args) {
        System.out.println("== GraphQL scalars");
        System.out.println(graphQL().execute("{ date(v: \"2026-12-17 10:00:00\") localDate(v: \"2026-12-17\") "
                + "localDateTime(v: \"2026-12-17 10:00:00\") localTime(v: \"10:00:00\") "
                + "bigDecimal(v: 12.5) double(v: 2.5) map(v: {k: 1}) }").getData().toString());

        // The input rules cover a plain field and two list-element fields under the same items[]
        // parent, one of them carrying an expression. They also cover a whole-list rule for tags[]
        // and a rule whose source is the internal argument path $.user.id.
        MutantMapping mapping = MutantMapping.builder().key("order").inputType("ANALYSE")
                .internalArgs(Lists.newArrayList(new FieldType("$.user.id", "Long", true, 0, "用户", 1)))
                .constantArgs(Lists.newArrayList(new FieldType("channel", "String", false, "app", "渠道", 1)))
                .inputMapList(Lists.newArrayList(
                        new FieldMap("name", "userName", null),
                        new FieldMap("items[].price", "goods[].cost", "multiply(items[].price,rate)"),
                        new FieldMap("items[].num", "goods[].count", null),
                        new FieldMap("tags[]", "labels[]", null),
                        new FieldMap("$.user.id", "goods[].uid", null)))
                .outputMapList(Lists.newArrayList(new FieldMap("orderId", "id", null)))
                .build();
        Map<String, Object> context = Maps.newHashMap();
        // A mutable inner map holds user.id = 42, the value the $.user.id internal argument
        // resolves to.
        context.put("user", Maps.newHashMap(Map.of("id", 42)));

        // Input and output arguments share the same internal and constant args, but each takes its
        // own mode and rule list, as ArgumentsTest checks.
        ResolverArgument input = Arguments.toInputResolverArgument(mapping, context);
        printArgument("Input", input);
        printArgument("Output", Arguments.toOutputResolverArgument(mapping, context));

        // PatternTest checks the tree these same rules produce: goods, labels and userName at the
        // top, with cost and count under goods.
        Pattern pattern = Pattern.analyze(input.getMapList(), input.getInternalArgs());
        System.out.println("== Pattern (source -> target)");
        printTree(pattern.getSortedUnitDefinition(), "");

        Map<String, Object> source = Maps.newHashMap();
        source.put("name", "Ann");
        source.put("items", Lists.newArrayList(Maps.newHashMap(Map.of("price", 3.5, "num", 2))));
        source.put("tags", Lists.newArrayList("new"));
        // The mode comes from the mapping's input type ANALYSE, so the context holds a deep copy
        // of source; the last printed flag shows it is a different object.
        FieldParseContext parseContext = FieldParseContext.newInstance(mapping.getInputType(), pattern, source,
                input.getConstantArgs(), input.getInternalArgs());
        System.out.println("== FieldParseContext\nmode: " + parseContext.getThroughType()
                + "\ncopied source: " + parseContext.getSourceDeep()
                + " (separate copy: " + (parseContext.getSourceDeep() != source) + ")");
    }
}
