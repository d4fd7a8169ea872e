/*
 * Checks how Pattern.analyze groups mapping rules into a tree of UnitDefinitions, and how the
 * expression and array helpers read text. Rules that share a list prefix become one parent node
 * with children, and each level is sorted by target name.
 */
package com.spring.boxes.dollar.support.mutant.pattern;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.spring.boxes.dollar.support.mutant.augment.FieldMap;
import com.spring.boxes.dollar.support.mutant.beans.pattern.UnitDefinition;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class PatternTest {

    /**
     * Reduces one level of units to their target names so their order can be checked.
     */
    private static List<String> targets(List<UnitDefinition> units) {
        return units.stream().map(u -> u.getTarget().getName()).collect(Collectors.toList());
    }

    @Test
    void analyzeBuildsSortedTree() {
        Map<String, Object> internalArgs = Maps.newHashMap();
        internalArgs.put("$.user.id", 1);
        List<FieldMap> rules = Lists.newArrayList(
                new FieldMap("name", "userName", null),
                new FieldMap("items[].price", "goods[].cost", "multiply(items[].price,rate)"),
                new FieldMap("items[].num", "goods[].count", null),
                new FieldMap("tags[]", "labels[]", null),
                new FieldMap("$.user.id", "goods[].uid", null));

        List<UnitDefinition> top = Pattern.analyze(rules, internalArgs).getSortedUnitDefinition();

        // The top level is sorted by target name: goods, labels, userName. The two items[] rules
        // become a single goods node.
        assertEquals(Lists.newArrayList("goods", "labels", "userName"), targets(top));
        UnitDefinition goods = top.get(0);
        // The parent's source is the bare list name items, and the parent carries an empty
        // expression of its own.
        assertEquals(Lists.newArrayList("items"), goods.getSource().getNames());
        assertEquals("", goods.getExpression());
        // Only cost and count appear under goods; the rule sourced from the internal arg $.user.id
        // adds no child here.
        assertEquals(Lists.newArrayList("cost", "count"), targets(goods.getSortedSubUnits()));
        UnitDefinition cost = goods.getSortedSubUnits().get(0);
        // A child's source is relative to the list element, so it reads price rather than
        // items[].price. Its expression is kept verbatim.
        assertEquals("price", cost.getSource().toString());
        assertEquals("multiply(items[].price,rate)", cost.getExpression());
        assertEquals("", goods.getSortedSubUnits().get(1).getExpression());
        assertFalse(cost.isParseParent());
        // The tags[] to labels[] unit maps a whole list and is flagged parseParent. Plain fields
        // and list children are not flagged.
        assertTrue(top.get(1).isParseParent());
        assertEquals("tags", top.get(1).getSource().toString());
        assertFalse(top.get(2).isParseParent());
        assertTrue(top.get(2).getSortedSubUnits().isEmpty());

        // With no rules, analyze gives an empty tree rather than an error.
        assertTrue(Pattern.analyze(Lists.newArrayList(), internalArgs).getSortedUnitDefinition().isEmpty());
    }

    @Test
    void expressionVariablesAndArrayTypes() {
        // The expected variables are the names inside the parentheses, split on commas, with list
        // paths cut to their last segment. f(a)+g(b) yields only b, and null yields an empty list.
        assertEquals(Lists.newArrayList("price"), Pattern.getExpressionVariables("sum(items[].price)"));
        assertEquals(Lists.newArrayList("a", "b"), Pattern.getExpressionVariables("concat(a,b)"));
        assertEquals(Lists.newArrayList("b"), Pattern.getExpressionVariables("f(a)+g(b)"));
        assertTrue(Pattern.getExpressionVariables(null).isEmpty());

        // Surrounding spaces are ignored, and both a [] suffix and a List<...> type count as
        // arrays.
        assertTrue(Pattern.ArrayType.isArray(" items[] "));
        assertTrue(Pattern.ArrayType.isArray("List<String>"));
        assertFalse(Pattern.ArrayType.isArray("String"));
        assertEquals("String", Pattern.ArrayType.removeArraySuffix("List<String>"));
        // removeArraySuffix unwraps List<String> to String. For a path it cuts at the []:
        // items[].price gives items.
        assertEquals("items", Pattern.ArrayType.removeArraySuffix("items[].price"));
    }
}
