/*
 * Turns a MutantMapping plus a runtime context map into a ResolverArgument for the input or the
 * output direction. Internal args are built by serializing the context to JSON, parsing it, and
 * reading each configured field name as a JSONPath expression, with the field's default as
 * fallback. Constant args simply map each field name to its default. The two public builders
 * differ only in which through type name and which map list they copy from the mapping.
 */
package com.spring.boxes.dollar.support.mutant;

import com.google.common.collect.Maps;
import com.jayway.jsonpath.DocumentContext;
import com.spring.boxes.dollar.JSONUtils;
import com.spring.boxes.dollar.support.mutant.augment.FieldType;
import com.spring.boxes.dollar.support.mutant.augment.MutantMapping;
import com.spring.boxes.dollar.support.mutant.augment.ResolverArgument;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.ListUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Arguments {

    private static final Logger log = LoggerFactory.getLogger(Arguments.class);

    /**
     * 变换为执行参数体
     *
     * @param mapping 转换参数体
     * @return 执行体
     */
    public static ResolverArgument toInputResolverArgument(@Nonnull MutantMapping mapping, Map<String, Object> internalContext) {
        ResolverArgument argument = new ResolverArgument();
        argument.setInternalArgs(getInternalArgs(internalContext, mapping.getInternalArgs()));
        argument.setConstantArgs(getConstantArgs(mapping.getConstantArgs()));
        // Direction-specific data is the mapping mode and the map list; internal and constant
        // args are built the same way for input and output.
        argument.setThroughType(MutantThroughType.Opt.INSTANCE().nameGet(mapping.getInputType()));
        argument.setMapList(mapping.getInputMapList());
        return argument;
    }

    /**
     * 变换为执行参数体
     *
     * @param mapping 转换参数体
     * @return 执行体
     */
    public static ResolverArgument toOutputResolverArgument(@Nonnull MutantMapping mapping, Map<String, Object> internalContext) {
        // Mirrors toInputResolverArgument; only the output type and the output map list differ.
        ResolverArgument argument = new ResolverArgument();
        argument.setInternalArgs(getInternalArgs(internalContext, mapping.getInternalArgs()));
        argument.setConstantArgs(getConstantArgs(mapping.getConstantArgs()));
        argument.setThroughType(MutantThroughType.Opt.INSTANCE().nameGet(mapping.getOutputType()));
        argument.setMapList(mapping.getOutputMapList());
        return argument;
    }

    /**
     * 获取常量
     *
     * @param fieldList 属性配置
     * @return 结果集
     */
    public static Map<String, Object> getConstantArgs(final List<FieldType> fieldList) {
        // Null entries are skipped, but Collectors.toMap throws IllegalStateException when two
        // fields share a name and NullPointerException when a defaultVal is null, so every
        // constant needs a unique name and a non-null default.
        return ListUtils.emptyIfNull(fieldList).stream().filter(Objects::nonNull)
                .collect(Collectors.toMap(FieldType::getFieldName, FieldType::getDefaultVal));
    }

    /**
     * 获取系统属性
     *
     * @param fieldList 属性配置
     * @return 结果集
     */
    public static Map<String, Object> getInternalArgs(String internalContext, List<FieldType> fieldList) {
        // A blank JSON string short-circuits to a new empty HashMap without any parsing.
        if (StringUtils.isBlank(internalContext)) {
            return Maps.newHashMap();
        }
        return getInternalArgs(JSONUtils.PARSE_CONTEXT.parse(internalContext), fieldList);
    }

    /**
     * 获取系统属性
     *
     * @param document 系统字段
     * @param fieldList 属性配置
     * @return 结果集
     */
    public static Map<String, Object> getInternalArgs(DocumentContext document, List<FieldType> fieldList) {
        // No document or no fields gives an empty mutable map, so callers can add to the result
        // either way.
        if (Objects.isNull(document) || CollectionUtils.isEmpty(fieldList)) {
            return Maps.newHashMap();
        }
        HashMap<String, Object> hashMap = Maps.newHashMap();
        //jsonPath gets the read data.
        fieldList.forEach(e -> {
            Object value = null;
            try {
                // The field name is both the JSONPath expression and the result key: with context
                // {"a":{"b":5}} and field "$.a.b", the map gets "$.a.b" -> 5.
                value = document.read(e.getFieldName());
            } catch (Exception ex) {
                // A failed read is logged and treated as absent, so one bad path does not stop the
                // remaining fields.
                log.error("[jsonPath] extract field:{} error:{}", e.getFieldName(), ex.getLocalizedMessage(), ex);
            }
            if (Objects.isNull(value)) {
                value = e.getDefaultVal();
            }
            // When both the read value and the default are null, the key is left out entirely
            // rather than stored as null.
            if (Objects.nonNull(value)) {
                hashMap.put(e.getFieldName(), value);
            }
        });
        return hashMap;
    }

    /**
     * 获取系统属性
     *
     * @param internalContext jsonPath Map转json 解析特征
     * @param fieldList 属性配置
     * @return 结果集
     */
    public static Map<String, Object> getInternalArgs(Map<String, Object> internalContext, List<FieldType> fieldList) {
        // The map is turned into JSON so the String overload can parse it back and query it with
        // JSONPath.
        String sourceJson = JSONUtils.toJSON(internalContext);
        return getInternalArgs(sourceJson, fieldList);
    }

}
