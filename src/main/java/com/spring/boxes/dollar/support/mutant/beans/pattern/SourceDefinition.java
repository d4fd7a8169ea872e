/*
 * Holds the chain of property names that leads from the root node to the current node, used as a
 * source path. Names are added in order, and one leading dot is stripped from each name. Equality,
 * hashing and the string form all depend only on that name list, so equal chains can act as map
 * keys inside UnitDefinition.
 */
package com.spring.boxes.dollar.support.mutant.beans.pattern;

import com.google.common.collect.Lists;
import com.spring.boxes.dollar.JoiningUtils;
import com.spring.boxes.dollar.StringUtils;
import com.spring.boxes.dollar.support.mutant.SyntaxChar;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 源数据依赖读取策略
 * 是从根节点到当前节点的完整依赖链
 *
 */
public class SourceDefinition implements SyntaxChar {

    @ApiModelProperty(value = "属性结点")
    private List<String> names = Lists.newArrayList();

    /**
     * Builds a chain of exactly one name. A blank name is still added unchanged, so of("") gives a
     * one-element list.
     */
    public static SourceDefinition of(String name) {
        SourceDefinition definition = new SourceDefinition();
        List<String> names = Lists.newArrayListWithCapacity(1);
        // Only a single leading dot is removed, so ".a" becomes "a" and "..a" becomes ".a".
        if (StringUtils.isNotBlank(name) && name.startsWith(".")) {
            name = name.substring(1);
        }
        names.add(name);
        definition.setNames(names);
        return definition;
    }

    /**
     * Keeps insertion order and skips a name that is already present after its dot is stripped, so
     * add(".x") after add("x") changes nothing. The contains check scans the list, which is linear
     * in the list's length.
     */
    public void add(String name) {
        if (StringUtils.isNotBlank(name) && name.startsWith(".")) {
            name = name.substring(1);
        }
        if (!getNames().contains(name)) {
            getNames().add(name);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SourceDefinition)) return false;
        return Objects.equals(this.getNames(), ((SourceDefinition) o).getNames());
    }

    @Override
    public int hashCode() {
        // An empty list hashes to 0 here, the same as a null list, so both fall into the same hash
        // bucket.
        return CollectionUtils.isEmpty(getNames()) ? 0 : getNames().hashCode();
    }

    @Override
    public String toString() {
        return JoiningUtils.joinList(getNames());
    }

    public List<String> getNames() {
        return names;
    }

    /**
     * Replaces the list itself, so later calls to add write into whatever list the caller passed
     * in.
     */
    public void setNames(List<String> names) {
        this.names = names;
    }

}
