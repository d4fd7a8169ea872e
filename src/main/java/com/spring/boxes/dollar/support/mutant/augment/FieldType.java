/*
 * Describes one parameter by name, type string, required flag, default value, description and sort
 * position, serializable so definitions can be stored or transferred.
 */
package com.spring.boxes.dollar.support.mutant.augment;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class FieldType implements Serializable {
    @ApiModelProperty(value = "参数名称")
    private String fieldName;
    @ApiModelProperty(value = "参数类型")
    private String fieldType;
    @ApiModelProperty(value = "是否必须")
    private boolean required;
    @ApiModelProperty(value = "默认值")
    private Object defaultVal;
    @ApiModelProperty(value = "参数介绍")
    private String introduce;
    /**
     * Primitive, so an unset sort is 0 and an unset required flag is false, never null.
     */
    @ApiModelProperty(value = "排序")
    private int sort;
}
