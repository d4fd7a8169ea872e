/*
 * Describes one node of a source-to-target mapping tree: a source path, a target, an optional
 * expression, and child nodes. Two units are equal when their source and target are equal, so the
 * subUnits map lets a caller find and reuse an existing child with the same pair (containsUnit,
 * then get) instead of adding a duplicate. After the tree is built, calling sortDefinitions on the
 * root fills sortedSubUnits at every level. Until it is called, sortedSubUnits stays empty or
 * holds an older order.
 */
package com.spring.boxes.dollar.support.mutant.beans.pattern;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import io.swagger.annotations.ApiModelProperty;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 单元解释器
 */
public class UnitDefinition {

    @ApiModelProperty(value = "原始结点")
    private SourceDefinition source;

    @ApiModelProperty(value = "目标结点(原始结点到目标结点可能是多对一)")
    private TargetDefinition target;

    @ApiModelProperty(value = "参数表达支持，如果不需要表达式则为空")
    private String expression;

    /**
     * Each entry maps a unit to itself. On an equal key, put keeps the original key object but
     * stores the new value, so get returns the latest unit added.
     */
    @ApiModelProperty(value = "子结点去重")
    private Map<UnitDefinition, UnitDefinition> subUnits = Maps.newHashMap();

    @ApiModelProperty(value = "有序子属性集合")
    private List<UnitDefinition> sortedSubUnits = Lists.newArrayList();

    /**
     * Starts false, and newInstance sets it to false again.
     */
    private boolean parseParent = false;

    /**
     * Only the three given values are set. The new unit starts with no children.
     */
    public static UnitDefinition newInstance(final SourceDefinition source, final TargetDefinition target, final String expression) {
        UnitDefinition definition = new UnitDefinition();
        definition.setSource(source);
        definition.setTarget(target);
        definition.setExpression(expression);
        definition.setParseParent(false);
        return definition;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof UnitDefinition)) {
            return false;
        }
        // The expression and the child units are ignored, so two units with the same source and
        // target but different expressions count as duplicates.
        return Objects.equals(this.getSource(), ((UnitDefinition) o).getSource())
                && Objects.equals(this.getTarget(), ((UnitDefinition) o).getTarget());
    }

    @Override
    public int hashCode() {
        // Either part is treated as 0 when it is null, which keeps this consistent with the
        // null-tolerant Objects.equals checks in equals.
        return (Objects.isNull(this.getSource()) ? 0 : this.getSource().hashCode()) ^ (Objects.isNull(this.getTarget()) ? 0 : this.getTarget().hashCode());
    }

    public boolean containsUnit(final UnitDefinition unit) {
        return this.getSubUnits().containsKey(unit);
    }

    public void addSubUnit(final UnitDefinition unit) {
        this.getSubUnits().put(unit, unit);
    }

    public UnitDefinition get(final UnitDefinition unit) {
        return this.getSubUnits().get(unit);
    }

    /**
     * Rebuilds the list from the map's keys, leaving out any child whose target is null or has a
     * blank name. For example, children whose target names are "b", "a" and "" give the list [a,
     * b]. When two names are equal, their order follows HashMap iteration, which is not defined.
     */
    public void sortDefinitions() {
        this.sortedSubUnits = MapUtils.emptyIfNull(this.subUnits)
                .keySet()
                .stream()
                .filter(def -> def != null && def.getTarget() != null && StringUtils.isNotBlank(def.getTarget().getName()))
                .sorted(Comparator.comparing(o -> o.getTarget().getName()))
                .collect(Collectors.toList());
        // Recurses depth-first, but only into children that passed the filter above and have
        // children of their own. A child that was left out keeps its old sortedSubUnits list.
        CollectionUtils.emptyIfNull(this.sortedSubUnits)
                .stream()
                .filter(def -> MapUtils.isNotEmpty(def.getSubUnits()))
                .forEach(UnitDefinition::sortDefinitions);
    }

    public SourceDefinition getSource() {
        return this.source;
    }

    public TargetDefinition getTarget() {
        return this.target;
    }

    public String getExpression() {
        return this.expression;
    }

    public Map<UnitDefinition, UnitDefinition> getSubUnits() {
        return this.subUnits;
    }

    public List<UnitDefinition> getSortedSubUnits() {
        return this.sortedSubUnits;
    }

    public boolean isParseParent() {
        return this.parseParent;
    }

    public void setSource(final SourceDefinition source) {
        this.source = source;
    }

    public void setTarget(final TargetDefinition target) {
        this.target = target;
    }

    public void setExpression(final String expression) {
        this.expression = expression;
    }

    public void setSubUnits(final Map<UnitDefinition, UnitDefinition> subUnits) {
        this.subUnits = subUnits;
    }

    public void setSortedSubUnits(final List<UnitDefinition> sortedSubUnits) {
        this.sortedSubUnits = sortedSubUnits;
    }

    public void setParseParent(final boolean parseParent) {
        this.parseParent = parseParent;
    }

    @Override
    public String toString() {
        return "UnitDefinition(source=" + this.getSource() + ", target=" + this.getTarget() + ", expression=" + this.getExpression() + ", subUnits=" + this.getSubUnits() + ", sortedSubUnits=" + this.getSortedSubUnits() + ", parseParent=" + this.isParseParent() + ")";
    }
}
