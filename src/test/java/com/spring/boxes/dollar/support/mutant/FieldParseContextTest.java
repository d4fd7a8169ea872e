/*
 * Checks how FieldParseContext.newInstance treats the source map in each mode. ANALYSE works on a
 * deep copy, THROUGH shares the caller's map, and an unknown mode name falls back to ANALYSE. A
 * second test covers java.time values in the copy and an overload that accepts a ready copy.
 */
package com.spring.boxes.dollar.support.mutant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.spring.boxes.dollar.support.mutant.augment.FieldMap;
import com.spring.boxes.dollar.support.mutant.pattern.Pattern;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class FieldParseContextTest {

    /**
     * A single list rule is enough to give each context a sorted unit tree to compare against.
     */
    private final Pattern pattern = Pattern.analyze(
            Lists.newArrayList(new FieldMap("items[].price", "goods[].cost", null)), Maps.newHashMap());

    /**
     * Builds a fresh nested source on each call, so one test's changes cannot leak into another's
     * comparisons.
     */
    private Map<String, Object> source() {
        Map<String, Object> item = Maps.newHashMap();
        item.put("price", 3);
        Map<String, Object> source = Maps.newHashMap();
        source.put("items", Lists.newArrayList(item));
        return source;
    }

    @Test
    void analyseCopiesDeepAndThroughShares() {
        Map<String, Object> source = source();
        FieldParseContext analyse = FieldParseContext.newInstance("ANALYSE", pattern, source, null, null);
        assertEquals(MutantThroughType.ANALYSE, analyse.getThroughType());
        assertEquals(source, analyse.getSourceDeep());
        assertNotSame(source, analyse.getSourceDeep());
        // The inner list is also a new object, showing the copy is deep and not limited to the top
        // map.
        assertNotSame(source.get("items"), analyse.getSourceDeep().get("items"));
        assertEquals(pattern.getSortedUnitDefinition(), analyse.getSortedUnitDefinitions());
        assertTrue(analyse.getTargetData().isEmpty());

        FieldParseContext through = FieldParseContext.newInstance("THROUGH", pattern, source, null, null);
        assertEquals(MutantThroughType.THROUGH, through.getThroughType());
        assertSame(source, through.getSourceDeep());

        FieldParseContext unknown = FieldParseContext.newInstance("COPY", pattern, source, null, null);
        // COPY is not a mode name, so the context falls back to ANALYSE.
        assertEquals(MutantThroughType.ANALYSE, unknown.getThroughType());
    }

    @Test
    void analyseCopiesJavaTimeValuesAndKeepsGivenCopy() {
        Map<String, Object> source = source();
        source.put("at", LocalDateTime.of(2026, 12, 17, 10, 0));
        FieldParseContext analyse = FieldParseContext.newInstance(MutantThroughType.ANALYSE, pattern, source, null, null);
        // In the copy, a LocalDateTime becomes ISO text, while the nested Integer price keeps its
        // value 3.
        assertEquals("2026-12-17T10:00:00", analyse.getSourceDeep().get("at"));
        assertEquals(3, ((List<Map<String, Object>>) analyse.getSourceDeep().get("items")).get(0).get("price"));

        Map<String, Object> given = source();
        // When an explicit copy is given, that object is used as is and source is not copied
        // again.
        FieldParseContext kept = FieldParseContext.newInstance(MutantThroughType.ANALYSE, pattern, source, given, null, null);
        assertSame(given, kept.getSourceDeep());
    }
}
