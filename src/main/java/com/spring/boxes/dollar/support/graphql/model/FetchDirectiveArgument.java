package com.spring.boxes.dollar.support.graphql.model;

import com.google.common.collect.Lists;

import io.swagger.annotations.ApiModelProperty;

import java.util.LinkedHashMap;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Fetch 注解参数
 *
 **/
@Data
@AllArgsConstructor
@NoArgsConstructor
public class FetchDirectiveArgument {
    /**
     * 调用类型
     */
    @ApiModelProperty("调用类型")
    private int type;
    /**
     * 调用服务
     */
    @ApiModelProperty("调用服务")
    private String service;
    /**
     * 参数列表(反射参数类型)
     */
    @ApiModelProperty("参数列表(反射参数类型)")
    private List<Class<?>> argument = Lists.newArrayList();
    /**
     * 参数规则
     */
    @ApiModelProperty("参数规则")
    private LinkedHashMap<String, Object> supply = new LinkedHashMap<>();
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
}
