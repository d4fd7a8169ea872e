/*
 * Turns a list of field mappings into a tree of copy rules between source and target paths, where
 * each "[]" in a path opens one nested level. analyze drives the work: toSourceDefinitions groups
 * each mapping's comma-separated source paths by level, getExpressionVariables and getExpression
 * decide which levels carry the mapping's expression, and the resulting units are merged under one
 * root so mappings with equal prefixes reuse a node. The top-level units are kept as a set and,
 * after sortUnitDefinitions, as a list ordered by target name; ArrayType holds the string helpers
 * for collection type names.
 */
package com.spring.boxes.dollar.support.mutant.pattern;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.spring.boxes.dollar.support.mutant.SyntaxChar;
import com.spring.boxes.dollar.support.mutant.augment.FieldMap;
import com.spring.boxes.dollar.support.mutant.beans.pattern.SourceDefinition;
import com.spring.boxes.dollar.support.mutant.beans.pattern.TargetDefinition;
import com.spring.boxes.dollar.support.mutant.beans.pattern.UnitDefinition;

import io.swagger.annotations.ApiModelProperty;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** 解析定义匹配规则，用于表示源和目标的拷贝规则. */
@Data
@Accessors(chain = true)
@NoArgsConstructor
@AllArgsConstructor
public class Pattern implements SyntaxChar {

    private static final Logger log = LoggerFactory.getLogger(Pattern.class);

    /**
     * Top-level units of the rule tree; deeper levels hang off each unit's sub units.
     */
    @ApiModelProperty(value = "目标数据映射辅助过滤器")
    private Set<UnitDefinition> unitDefinitions = Sets.newHashSet();

    /**
     * The same units ordered by target name; it is only refreshed by sortUnitDefinitions, so
     * setting unitDefinitions alone leaves it stale.
     */
    @ApiModelProperty(value = "目标数据映射层级结果")
    private List<UnitDefinition> sortedUnitDefinition = Lists.newArrayList();

    /**
     * Every call to analyze with empty input returns this one instance, so a change made to it is
     * seen by all such callers.
     */
    private static final Pattern EMPTY = new Pattern();

    /**
     * Builds one SourceDefinition per path level. For source "a[].x,b[].y" and target "c[].z",
     * both fields split into two levels matching the target's two, so level 0 gathers "a" and "b"
     * and level 1 gathers ".x" and ".y".
     */
    private static List<SourceDefinition> toSourceDefinitions(String sourceName, String targetName,
        Map<String, Object> internalArgs) {
        final String[] sourceFields = StringUtils.split(sourceName, ",");
        // Splitting on the characters '[' and ']' drops empty pieces, so "c[].z" gives "c" and
        // ".z".
        final String[] targetLevels = StringUtils.split(targetName, "[]");
        final List<SourceDefinition> sourceList = Lists.newArrayList();
        for (final String field : sourceFields) {
            // 层级目标拆分
            final String[] sourceLevels = StringUtils.split(field, "[]");
            // 层级不同(descArray, receive[]) 或 内部参数
            if (sourceLevels.length != targetLevels.length) {
                if (!internalArgs.containsKey(field)) {
                    log.error("[analyze] skip internal argument : field : {}, target : {}", field, targetName);
                }
                continue;
            }
            for (int index = 0; index < sourceLevels.length; index++) {
                final String source = sourceLevels[index];
                // Every accepted field has the target's depth, so the list ends up with either
                // that many entries or none.
                if (index < sourceList.size()) {
                    sourceList.get(index).add(source);
                } else {
                    sourceList.add(SourceDefinition.of(source));
                }
            }
        }
        return sourceList;
    }

    /**
     * For each mapping, walks down from the root one level at a time, reusing an equal unit
     * already present and otherwise adding a new one.
     */
    public static Pattern analyze(List<FieldMap> fieldList, Map<String, Object> internalArgs) {
        if (CollectionUtils.isEmpty(fieldList)) {
            return EMPTY;
        }
        final UnitDefinition root = new UnitDefinition();
        fieldList.forEach(field -> {
            // 解析子规则定义
            final String sourceName = field.getSourceName();
            final String targetName = field.getTargetName();
            final String[] targetLevels = StringUtils.split(targetName, "[]");

            final List<SourceDefinition> sources = toSourceDefinitions(sourceName, targetName, internalArgs);
            final List<String> expressionVars = getExpressionVariables(field.getExpression());
            // 确定允许根据父对象进行解析

            UnitDefinition currentNode = root;
            final boolean parseParent = isParentParse(sourceName, targetName);
            // sources is either empty, skipping the mapping, or exactly as long as targetLevels,
            // which keeps targetLevels[i] in range.
            for (int i = 0; i < sources.size(); i++) {
                final SourceDefinition sourceDefinition = sources.get(i);
                final String targetLevel = targetLevels[i];
                final TargetDefinition targetDefinition = TargetDefinition.of(targetLevel);
                final String expression = getExpression(field.getExpression(), sourceDefinition, expressionVars);
                final UnitDefinition unit = UnitDefinition.newInstance(sourceDefinition, targetDefinition, expression);
                // 添加到定义下的子规则
                if (currentNode.containsUnit(unit)) {
                    currentNode = currentNode.get(unit);
                } else if (i < sources.size() - 1) {
                    currentNode.addSubUnit(unit);
                    currentNode = unit;
                } else {
                    // Only the deepest unit of a newly added path gets the parse-parent flag.
                    unit.setParseParent(parseParent);
                    currentNode.addSubUnit(unit);
                }
            }
        });
        final Pattern pattern = new Pattern();
        // The root is only a holder; its sub-unit keys become the pattern's top-level units.
        pattern.setUnitDefinitions(root.getSubUnits().keySet());
        pattern.sortUnitDefinitions();
        return pattern;
    }

    /**
     * 判断是否允许由父源对象解析：源命名规则与目标命名规则均以集合标识 "[]" 结尾.
     *
     * @param sourceName 源命名规则
     * @param targetName 目标命名规则
     *
     * @return 源与目标是否均以集合结尾
     */
    public static boolean isParentParse(String sourceName, String targetName) {
        // For example "items[]" with "list[]" gives true, while "items[].x" with "list[]" gives
        // false.
        return sourceName.endsWith("[]") && targetName.endsWith("[]");
    }

    public void sortUnitDefinitions() {
        // Units with no target or a blank target name are dropped, and the rest are ordered by the
        // natural string order of the target name.
        sortedUnitDefinition = CollectionUtils.emptyIfNull(unitDefinitions)
            .stream()
            .filter(def -> def != null && def.getTarget() != null && StringUtils.isNotBlank(def.getTarget().getName()))
            .sorted(Comparator.comparing(o -> o.getTarget().getName()))
            .collect(Collectors.toList());
        // Each kept unit with children then orders its own subtree.
        CollectionUtils.emptyIfNull(sortedUnitDefinition)
            .stream()
            .filter(def -> MapUtils.isNotEmpty(def.getSubUnits()))
            .forEach(UnitDefinition::sortDefinitions);
    }

    /**
     * A level receives the whole expression when any of its names appears among the expression's
     * variables; with "concat(a,b)" a level named "a" gets it and a level named "c" gets an empty
     * string.
     */
    private static String getExpression(String expression, SourceDefinition sourceDefinition,
        List<String> expressionVars) {
        for (final String name : sourceDefinition.getNames()) {
            if (expressionVars.contains(name)) {
                return expression;
            }
        }
        return StringUtils.EMPTY;
    }

    public static List<String> getExpressionVariables(String expression) {
        final List<String> expressionVariables = Lists.newArrayList();
        // Null or empty input gives an empty list.
        if (StringUtils.isEmpty(expression)) {
            return expressionVariables;
        }
        StringBuilder temp;
        // Each "[]." removes the collection prefix before it, keeping only the element field:
        // "sum(items[].price)" becomes "sum(price)".
        int index = expression.indexOf("[].");
        if (index >= 0) {
            while (index != -1) {
                String start = expression.substring(0, index);
                temp = new StringBuilder();
                // The prefix is cut just after its last ',' or '('; when neither exists both
                // lookups return -1 and the cut keeps nothing.
                temp.append(start.substring(0, Math.max(start.lastIndexOf(","), start.lastIndexOf("(")) + 1));
                // This offset is taken in the expression before it is rebuilt, pointing just past
                // the "[]." that was found.
                index = start.length() + 3;
                temp.append(expression.substring(index));
                expression = temp.toString();
                index = expression.indexOf("[].");
            }
        }
        // Splitting on ',' and then trimming parentheses gives one name per argument, so
        // "concat(a,b)" yields "a" and "b". Nested calls such as "f(g(x))" keep only the innermost
        // name, "x", and "f(a)+g(b)" keeps the name after the last '(', "b".
        final String[] strings = expression.split(",");
        for (final String str : strings) {
            if (str.contains("(") && str.contains(")")) {
                expressionVariables.add(ArrayType.removeArraySuffix(
                    StringUtils.substringBefore(str.substring(str.lastIndexOf("(") + 1), ")")));
            } else if (str.contains("(")) {
                expressionVariables.add(ArrayType.removeArraySuffix(str.substring(str.lastIndexOf("(") + 1)));
            } else if (str.contains(")")) {
                expressionVariables.add(ArrayType.removeArraySuffix(str.substring(0, str.indexOf(")"))));
            } else {
                expressionVariables.add(ArrayType.removeArraySuffix(str));
            }
        }
        return expressionVariables;
    }

    public static class ArrayType {

        public static final String ARRAY_SUFFIX = "[]";
        public static final String LIST_PREFIX = "List<";
        public static final String LIST_SUFFIX = ">";

        /**
         * "String[]" and "List<Long>" count as arrays; "java.util.List<Long>" does not, since the
         * prefix must start the trimmed text.
         */
        public static boolean isArray(String paramType) {
            if (StringUtils.isEmpty(paramType)) {
                return false;
            }
            paramType = paramType.trim();
            return paramType.endsWith(ARRAY_SUFFIX) ||
                paramType.startsWith(LIST_PREFIX) && paramType.endsWith(LIST_SUFFIX);
        }

        /**
         * Null becomes an empty string. Text from the first "[]" on is dropped, then one List
         * wrapper is removed: "List<String>" gives "String", "a[].b" gives "a", and
         * "List<List<X>>" gives "List<X>".
         */
        public static String removeArraySuffix(String paramType) {
            paramType = StringUtils.trimToEmpty(paramType);
            if (StringUtils.isEmpty(paramType)) {
                return paramType;
            }
            if (paramType.contains(ARRAY_SUFFIX)) {
                paramType = paramType.substring(0, paramType.indexOf(ARRAY_SUFFIX));
            }
            if (paramType.startsWith(LIST_PREFIX) && paramType.endsWith(LIST_SUFFIX)) {
                paramType = paramType.substring(paramType.indexOf(LIST_PREFIX) + LIST_PREFIX.length(),
                    paramType.lastIndexOf(LIST_SUFFIX));
            }
            return paramType.trim();
        }
    }

}
