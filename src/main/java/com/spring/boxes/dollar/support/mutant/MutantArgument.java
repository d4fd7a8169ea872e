package com.spring.boxes.dollar.support.mutant;

import com.google.common.collect.Maps;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * mutant执行参数
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class MutantArgument implements Serializable {

    /**
     * 映射实例编号
     */
    @ApiModelProperty(value = "映射实例编号")
    private long mutantId;
    /**
     * 映射入参
     */
    @ApiModelProperty(value = "映射入参")
    private Map<String, Object> sourceData = Maps.newHashMap();

}
