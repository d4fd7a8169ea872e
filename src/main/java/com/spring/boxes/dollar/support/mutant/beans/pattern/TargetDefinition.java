/*
 * Wraps the target field name of a mapping unit. of strips one leading dot, and equals, hashCode
 * and toString all use only that name.
 */
package com.spring.boxes.dollar.support.mutant.beans.pattern;

import com.spring.boxes.dollar.StringUtils;
import com.spring.boxes.dollar.support.mutant.SyntaxChar;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * 目标数据写入结点
 */
public class TargetDefinition implements SyntaxChar {

    @ApiModelProperty(value = "属性结点")
    private String name;

    /**
     * 去掉一个前导 "."
     */
    public static TargetDefinition of(String name) {
        TargetDefinition definition = new TargetDefinition();
        // Only one dot is removed, so "..a" becomes ".a". Null or blank names are stored as given.
        if (StringUtils.isNotBlank(name) && name.startsWith(".")) {
            name = name.substring(1);
        }
        definition.setName(name);
        return definition;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TargetDefinition)) return false;
        // Two definitions with null names are equal, since Objects.equals treats null as equal to
        // null.
        return Objects.equals(this.getName(), ((TargetDefinition) o).getName());
    }

    @Override
    public int hashCode() {
        // Uses only the name, matching equals, so instances behave consistently as hash keys.
        return Objects.hashCode(getName());
    }

    @Override
    public String toString() {
        return getName();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
