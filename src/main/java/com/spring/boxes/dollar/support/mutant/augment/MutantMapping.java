/*
 * Defines one mapping instance: its identity, how input and output are resolved and mapped, which
 * data source it uses, its parameter definitions and its field maps. Builder defaults give a FLAT
 * input resolver, a MIX output resolver, THROUGH for both mapping models and empty lists.
 */
package com.spring.boxes.dollar.support.mutant.augment;

import com.google.common.collect.Lists;
import com.spring.boxes.dollar.support.mutant.MutantResolverType;
import com.spring.boxes.dollar.support.mutant.MutantThroughType;
import com.spring.boxes.dollar.support.mutant.SourceMeta;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.List;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class MutantMapping implements Serializable {
    @ApiModelProperty(value = "主键")
    private long id;
    @ApiModelProperty(value = "映射模板Key")
    private String key;
    @ApiModelProperty(value = "映射实例名")
    private String name;
    @ApiModelProperty(value = "服务介绍")
    private String introduce;
    @ApiModelProperty(value = "解析器:入参")
    @Builder.Default
    private String inputResolver = MutantResolverType.FLAT.getName();
    @ApiModelProperty(value = "解析器:出参")
    @Builder.Default
    private String outputResolver = MutantResolverType.MIX.getName();
    @ApiModelProperty(value = "内置参数")
    @Builder.Default
    private List<FieldType> internalArgs = Lists.newArrayList();
    @ApiModelProperty(value = "静态参数(服务在入参中的固定配置参数值，无需调用方感知的)")
    @Builder.Default
    private List<FieldType> constantArgs = Lists.newArrayList();

    @ApiModelProperty(value = "数据源类型")
    private String sourceType;
    @ApiModelProperty(value = "数据源Meta")
    private SourceMeta sourceMeta;

    @ApiModelProperty(value = "入参映射模型")
    @Builder.Default
    private String inputType = MutantThroughType.THROUGH.getName();
    @ApiModelProperty(value = "出参映射模型(推荐Only_PARSE)")
    @Builder.Default
    private String outputType = MutantThroughType.THROUGH.getName();

    @ApiModelProperty(value = "入参列表: ")
    @Builder.Default
    private List<FieldType> inputArgList = Lists.newArrayList();
    @ApiModelProperty(value = "出参列表")
    @Builder.Default
    private List<FieldType> outputArgList = Lists.newArrayList();

    @ApiModelProperty(value = "入参映射")
    @Builder.Default
    private List<FieldMap> inputMapList = Lists.newArrayList();
    /**
     * Input and output each pair a FieldType list with a FieldMap list.
     */
    @ApiModelProperty(value = "出参列表")
    @Builder.Default
    private List<FieldMap> outputMapList = Lists.newArrayList();
}
