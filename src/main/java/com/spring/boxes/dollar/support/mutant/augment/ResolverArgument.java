/*
 * Holds the settings for a basic resolver: a mapping mode that starts as THROUGH, plus a list of
 * field mapping rules. It adds these to the DataSupply fields it extends, and Lombok's equals and
 * hashCode also compare the superclass fields.
 */
package com.spring.boxes.dollar.support.mutant.augment;

import com.spring.boxes.dollar.support.mutant.MutantThroughType;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * 基础解析器要素
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@AllArgsConstructor
@NoArgsConstructor
public class ResolverArgument extends DataSupply implements Serializable {

    @ApiModelProperty("映射模式")
    private MutantThroughType throughType = MutantThroughType.THROUGH;

    /**
     * Stays null until it is set, because only throughType has a default value.
     */
    @ApiModelProperty("映射规则")
    private List<FieldMap> mapList;

}
