/*
 * Describes a Dubbo method data source: the interface, method, parameter type names, version and
 * description, keyed by a source id. Lombok provides a builder, chained setters and both kinds of
 * constructor for building or copying these records.
 */
package com.spring.boxes.dollar.support.mutant.beans.sources;

import com.google.common.collect.Lists;
import com.spring.boxes.dollar.support.mutant.SourceMeta;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Builder
@Data
@Accessors(chain = true)
@NoArgsConstructor
@AllArgsConstructor
public class DubboSourceView implements SourceMeta {

    @ApiModelProperty(value = "数据源编号")
    private long sourceId;

    @ApiModelProperty(value = "接口名")
    private String serverName;

    @ApiModelProperty(value = "方法名")
    private String methodName;

    /**
     * Because of Builder.Default, instances made by the builder without paramTypes get an empty
     * list instead of null, just like instances from the no-argument constructor.
     */
    @ApiModelProperty(value = "参数集合, 格式: 包.类")
    @Builder.Default
    private List<String> paramTypes = Lists.newArrayList();

    /**
     * Null when it is not set, because no default value is given.
     */
    @ApiModelProperty(value = "方法版本")
    private String version;

    @ApiModelProperty(value = "介绍")
    private String introduce;

}
