/*
 * Checks how Arguments turns one MutantMapping into input and output ResolverArguments. It also
 * checks that the MutantMapping builder keeps the same defaults as the no-args constructor. The
 * first test resolves internal args against a context map and checks which fields each direction
 * takes.
 */
package com.spring.boxes.dollar.support.mutant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.spring.boxes.dollar.support.mutant.augment.FieldMap;
import com.spring.boxes.dollar.support.mutant.augment.FieldType;
import com.spring.boxes.dollar.support.mutant.augment.MutantMapping;
import com.spring.boxes.dollar.support.mutant.augment.ResolverArgument;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ArgumentsTest {

    /**
     * Builds a String FieldType with only the name and default value varying; the other
     * constructor arguments are fixed.
     */
    private static FieldType field(String name, Object defaultVal) {
        return new FieldType(name, "String", false, defaultVal, null, 0);
    }

    @Test
    void resolverArgumentsTakeTheirDirection() {
        List<FieldMap> inputs = Lists.newArrayList(new FieldMap("name", "userName", null));
        List<FieldMap> outputs = Lists.newArrayList(new FieldMap("cost", "price", null));
        MutantMapping mapping = MutantMapping.builder()
                .internalArgs(Lists.newArrayList(field("$.user.id", 0), field("$.tenant", "t0"), field("$.missing", null)))
                .constantArgs(Lists.newArrayList(field("channel", "app")))
                .inputType("ANALYSE").outputType("THROUGH")
                .inputMapList(inputs).outputMapList(outputs).build();
        Map<String, Object> context = Maps.newHashMap();
        context.put("user", Maps.newHashMap(Map.of("id", 42)));

        ResolverArgument input = Arguments.toInputResolverArgument(mapping, context);
        // $.user.id takes 42 from context over its default 0, and $.tenant falls back to t0.
        // $.missing has no value and no default, so it is left out of the map.
        assertEquals(Map.of("$.user.id", 42, "$.tenant", "t0"), input.getInternalArgs());
        assertEquals(Map.of("channel", "app"), input.getConstantArgs());
        assertEquals(MutantThroughType.ANALYSE, input.getThroughType());
        // The rule list is handed through by reference, not copied.
        assertSame(inputs, input.getMapList());

        ResolverArgument output = Arguments.toOutputResolverArgument(mapping, context);
        assertEquals(input.getInternalArgs(), output.getInternalArgs());
        assertEquals(MutantThroughType.THROUGH, output.getThroughType());
        assertSame(outputs, output.getMapList());

        // A null context yields no internal args at all, not even defaults such as t0.
        assertTrue(Arguments.toInputResolverArgument(mapping, null).getInternalArgs().isEmpty());
    }

    @Test
    void builderKeepsDefaults() {
        MutantMapping built = MutantMapping.builder().key("k").build();
        assertEquals("THROUGH", built.getInputType());
        assertEquals("THROUGH", built.getOutputType());
        assertEquals("FLAT", built.getInputResolver());
        assertEquals("MIX", built.getOutputResolver());
        assertTrue(built.getInternalArgs().isEmpty() && built.getConstantArgs().isEmpty());
        assertTrue(built.getInputMapList().isEmpty() && built.getOutputMapList().isEmpty());
        MutantMapping plain = new MutantMapping();
        plain.setKey("k");
        // Equality with a plain instance that has only the key set shows that the builder defaults
        // match the class's own field defaults.
        assertEquals(plain, built);
    }
}
