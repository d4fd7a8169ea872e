/*
 * Holds the state of one mapping run: the mode, the sorted unit definitions from a Pattern, the
 * source data, a working copy of it, constants, system parameters and the result map. The static
 * newInstance overloads all funnel into the one taking a definition list; that overload picks the
 * copy and calls the private constructor, which starts targetData as an empty ConcurrentHashMap.
 * In ANALYSE mode without a supplied copy, the copy comes from a JSON round trip. In every other
 * case sourceDeep is either the supplied map or the very same object as sourceData.
 */
package com.spring.boxes.dollar.support.mutant;

import com.spring.boxes.dollar.JSONUtils;
import com.spring.boxes.dollar.support.mutant.beans.pattern.UnitDefinition;
import com.spring.boxes.dollar.support.mutant.pattern.Pattern;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.apache.commons.collections4.MapUtils;

/**
 * 属性解析context, 记录所有转换过程中的上下文以及结果
 * 对于JSONPath, 先序列化一遍
 */
@AllArgsConstructor
@NoArgsConstructor
@Data
public class FieldParseContext {
    /**
     * 映射模式
     */
    @ApiModelProperty(value = "映射模式")
    private MutantThroughType throughType;
    /**
     * 解析树:通过Pattern.analyze解析构造之后的对象
     */
    @ApiModelProperty(value = "解析树:通过Pattern.analyze解析构造之后的对象")
    private List<UnitDefinition> sortedUnitDefinitions;
    /**
     * 参数映射之前数据
     */
    @ApiModelProperty(value = "参数映射之前数据")
    private Map<String, Object> sourceData;
    /**
     * 参数映射数据深拷贝, 在透传映射模式下面，为了防止映射的时候引用互相影响时使用
     */
    @ApiModelProperty(value = "参数映射数据深拷贝, 在透传映射模式下面，为了防止映射的时候引用互相影响时使用")
    private Map<String, Object> sourceDeep;
    /**
     * 常量数据
     */
    @ApiModelProperty(value = "常量数据")
    private Map<String, Object> constantMap;
    /**
     * 参数映射结果
     */
    @ApiModelProperty(value = "参数映射结果")
    private Map<String, Object> targetData;
    /**
     * 系统参数
     */
    @ApiModelProperty(value = "系统参数")
    private Map<String, Object> internalMap;


    /**
     * 创建解析上下文, 映射模式无法识别时按分析处理
     *
     * @param throughType      映射模式
     * @param pattern           表达式
     * @param sourceData       源数据
     * @param constantMap      常量数据
     * @param internalMap 系统参数
     * @return 结果
     */
    public static FieldParseContext newInstance(String throughType, Pattern pattern,
        Map<String, Object> sourceData, Map<String, Object> constantMap, Map<String, Object> internalMap) {
        MutantThroughType throughTypeEnum = MutantThroughType.Opt.INSTANCE().nameGet(throughType, MutantThroughType.ANALYSE);
        // Passing null for sourceDeep leaves the copy choice to the final overload, so an ANALYSE
        // context gets a fresh JSON copy.
        return newInstance(throughTypeEnum, pattern, sourceData, null, constantMap, internalMap);
    }

    /**
     * 创建解析上下文
     *
     * @param throughType      映射模式
     * @param pattern           表达式
     * @param sourceData       源数据
     * @param constantMap      常量数据
     * @param internalMap 系统参数
     * @return 结果
     */
    public static FieldParseContext newInstance(MutantThroughType throughType, Pattern pattern,
        Map<String, Object> sourceData, Map<String, Object> constantMap, Map<String, Object> internalMap) {
        // pattern must be non-null, since its sorted unit definitions are read right away.
        return newInstance(throughType, pattern.getSortedUnitDefinition(), sourceData, null, constantMap, internalMap);
    }

    /**
     * 创建解析上下文
     *
     * @param throughType      映射模式
     * @param pattern          表达式
     * @param sourceData       源数据
     * @param sourceDeep       源数据深拷贝
     * @param constantMap      常量数据
     * @param internalMap 系统参数
     * @return 结果
     */
    public static FieldParseContext newInstance(MutantThroughType throughType, Pattern pattern,
        Map<String, Object> sourceData, Map<String, Object> sourceDeep,
        Map<String, Object> constantMap, Map<String, Object> internalMap) {
        return newInstance(throughType, pattern.getSortedUnitDefinition(), sourceData, sourceDeep, constantMap, internalMap);
    }

    /**
     * 创建解析上下文; 未给出深拷贝时, 分析处理模式下通过JSON序列化生成
     *
     * @param throughType           映射模式
     * @param sortedUnitDefinitions 解析树
     * @param sourceData            源数据
     * @param sourceDeep            源数据深拷贝
     * @param constantMap           常量数据
     * @param internalMap      系统参数
     * @return 结果
     */
    public static FieldParseContext newInstance(MutantThroughType throughType, List<UnitDefinition> sortedUnitDefinitions,
        Map<String, Object> sourceData, Map<String, Object> sourceDeep,
        Map<String, Object> constantMap, Map<String, Object> internalMap) {
        // By default the sourceData reference is shared. A non-empty sourceDeep always wins, and
        // an empty map counts the same as null.
        Map<String, Object> copy = sourceData;
        if (MapUtils.isNotEmpty(sourceDeep)) {
            copy = sourceDeep;
        } else if (MutantThroughType.ANALYSE == throughType) {
            // The JSON round trip builds new nested maps and lists: for sourceData {"a":{"b":1}},
            // the copy's inner map is a different object, so writes through the copy do not reach
            // sourceData.
            copy = JSONUtils.fromJSON(JSONUtils.toJSON(sourceData));
        }
        // In THROUGH mode with no sourceDeep, sourceDeep and sourceData end up as the same map
        // object.
        return new FieldParseContext(throughType, sortedUnitDefinitions, sourceData, copy, constantMap, internalMap);
    }

    /**
     * 创建解析上下文, 映射结果初始化为空
     *
     * @param throughType           映射模式
     * @param sortedUnitDefinitions 解析树
     * @param sourceData            源数据
     * @param sourceDeep            源数据深拷贝
     * @param constantMap           常量数据
     * @param internalMap      系统参数
     */
    private FieldParseContext(MutantThroughType throughType, List<UnitDefinition> sortedUnitDefinitions,
        Map<String, Object> sourceData, Map<String, Object> sourceDeep,
        Map<String, Object> constantMap, Map<String, Object> internalMap) {
        // Unlike the public seven-argument constructor from @AllArgsConstructor, this one takes no
        // targetData and applies no copy logic.
        this.throughType = throughType;
        this.sortedUnitDefinitions = sortedUnitDefinitions;
        this.sourceData = sourceData;
        this.sourceDeep = sourceDeep;
        this.constantMap = constantMap;
        this.internalMap = internalMap;
        // Only this constructor creates targetData; the Lombok no-arg constructor leaves it null.
        // As a ConcurrentHashMap it takes writes from several threads but throws
        // NullPointerException on a null key or value.
        this.targetData = new ConcurrentHashMap<>();
    }

    /**
     * 映射模式
     */
    public MutantThroughType getThroughType() {
        // These explicit accessors stand in for the ones @Data would otherwise generate.
        return throughType;
    }

    /**
     * 解析树
     */
    public List<UnitDefinition> getSortedUnitDefinitions() {
        return sortedUnitDefinitions;
    }

    public Map<String, Object> getSourceData() {
        return sourceData;
    }

    /**
     * May be the very same object as getSourceData, depending on how the context was created.
     */
    public Map<String, Object> getSourceDeep() {
        return sourceDeep;
    }

    public Map<String, Object> getConstantMap() {
        return constantMap;
    }

    /**
     * Returns the live result map that mapping steps fill in, not a copy.
     */
    public Map<String, Object> getTargetData() {
        return targetData;
    }

    public Map<String, Object> getInternalMap() {
        return internalMap;
    }

    public void setThroughType(MutantThroughType throughType) {
        this.throughType = throughType;
    }

    public void setSortedUnitDefinitions(
        List<UnitDefinition> sortedUnitDefinitions) {
        this.sortedUnitDefinitions = sortedUnitDefinitions;
    }

    public void setSourceData(Map<String, Object> sourceData) {
        this.sourceData = sourceData;
    }

    public void setSourceDeep(Map<String, Object> sourceDeep) {
        this.sourceDeep = sourceDeep;
    }

    public void setConstantMap(Map<String, Object> constantMap) {
        this.constantMap = constantMap;
    }

    public void setTargetData(Map<String, Object> targetData) {
        // Replacing targetData drops the concurrent map made by the constructor, so null handling
        // and concurrency then follow the new map.
        this.targetData = targetData;
    }

    public void setInternalMap(Map<String, Object> internalMap) {
        this.internalMap = internalMap;
    }

}
