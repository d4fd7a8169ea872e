package com.spring.boxes.dollar.support.graphql.model;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 字段参数类型
 *
 **/
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class ArgumentType implements Serializable {

    /**
     * 参数名
     */
    @ApiModelProperty("参数名")
    private String name;
    /**
     * 类型编号
     */
    @ApiModelProperty("类型编号")
    private long typeId;
    /**
     * 类型名称
     */
    @ApiModelProperty("类型名称")
    private String typeName;

    /**
     * 是否集合
     */
    @ApiModelProperty("是否集合")
    private int listType;

}
