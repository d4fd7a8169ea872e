/*
 * Holds one mapping rule: a source path, a target path and an optional expression. Lombok
 * generates accessors and equals, and the all-args constructor takes them in that order.
 */
package com.spring.boxes.dollar.support.mutant.augment;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * 映射规则: 层级以 "a[].b" 表示集合, 多个源以 "," 拼接
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class FieldMap implements Serializable {
    @ApiModelProperty(value = "源属性")
    private String sourceName;
    @ApiModelProperty(value = "目标属性")
    private String targetName;
    @ApiModelProperty(value = "表达式")
    private String expression;
}
