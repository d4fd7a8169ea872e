/*
 * Checks name lookup on the Opt helpers of two enums. Names match case-sensitively, and a miss
 * returns null or the given default. REFLEX's numeric value 7 is separate from its ordinal 3.
 */
package com.spring.boxes.dollar.support.mutant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class MutantEnumTest {

    @Test
    void optLooksConstantsUpByName() {
        assertEquals(MutantThroughType.ANALYSE, MutantThroughType.Opt.INSTANCE().nameGet("ANALYSE"));
        assertNull(MutantThroughType.Opt.INSTANCE().nameGet("analyse"));
        assertEquals(MutantThroughType.THROUGH, MutantThroughType.Opt.INSTANCE().nameGet("NONE", MutantThroughType.THROUGH));
        MutantSourcesType reflex = MutantSourcesType.Opt.INSTANCE().nameGet("REFLEX");
        assertEquals(7, reflex.getValue());
        assertEquals(3, reflex.ordinal());
    }
}
