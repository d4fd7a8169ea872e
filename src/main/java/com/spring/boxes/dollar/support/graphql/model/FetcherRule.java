package com.spring.boxes.dollar.support.graphql.model;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.LinkedHashMap;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 数据字段参数 Rule
 *
 **/
@Data
@AllArgsConstructor
@NoArgsConstructor
public class FetcherRule implements Serializable {

    /**
     * aviator表达式参数
     * <p>
     * 是否支持aviator表达式参数
     */
    @ApiModelProperty("是否支持表达式参数")
    private boolean aviator;
    /**
     * 数据路径
     */
    @ApiModelProperty("数据路径")
    private String extract;


    /**
     * 参数规则
     */
    @ApiModelProperty("参数规则")
    private LinkedHashMap<String, Object> supply = new LinkedHashMap<>();


}
