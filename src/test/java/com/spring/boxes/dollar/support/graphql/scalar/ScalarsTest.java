/*
 * Checks that each custom scalar wired in SupportExample accepts both inline literals and
 * variables and yields the expected Java values. It also checks that literals of the wrong kind
 * fail validation. Both success paths go through assertData, which compares every field against
 * one fixed date-time.
 */
package com.spring.boxes.dollar.support.graphql.scalar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.Maps;
import com.spring.boxes.dollar.support.example.SupportExample;

import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.validation.ValidationError;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ScalarsTest {

    /**
     * Built once for all tests. The schema echoes each argument back, so each output equals the
     * coerced input.
     */
    private static final GraphQL GRAPHQL = SupportExample.graphQL();

    private static void assertData(ExecutionResult result, Object mapValue) {
        assertTrue(result.getErrors().isEmpty(), result.getErrors().toString());
        Map<String, Object> data = result.getData();
        LocalDateTime time = LocalDateTime.of(2026, 12, 17, 10, 0);
        // The expected Date is the same wall time converted through the system zone, so the test
        // passes whatever zone it runs in.
        assertEquals(Date.from(time.atZone(ZoneId.systemDefault()).toInstant()), data.get("date"));
        assertEquals(LocalDate.of(2026, 12, 17), data.get("localDate"));
        assertEquals(time, data.get("localDateTime"));
        assertEquals(LocalTime.of(10, 0), data.get("localTime"));
        assertEquals(new BigDecimal("12.5"), data.get("bigDecimal"));
        assertEquals(2.5, data.get("double"));
        // Only the first entry is compared, since the map has one key, k. Its value type depends
        // on whether it came from a literal or a variable, so it is passed in as mapValue.
        assertEquals(Maps.immutableEntry("k", mapValue), ((Map<?, ?>) data.get("map")).entrySet().iterator().next());
    }

    @Test
    void literalsAndVariablesOfEachScalar() {
        // An integer inside an inline object literal is expected back as BigInteger, hence
        // BigInteger.ONE here.
        assertData(GRAPHQL.execute("{ date(v: \"2026-12-17 10:00:00\") localDate(v: \"2026-12-17\") "
                + "localDateTime(v: \"2026-12-17 10:00:00\") localTime(v: \"10:00:00\") "
                + "bigDecimal(v: 12.5) double(v: 2.5) map(v: {k: 1}) }"), BigInteger.ONE);

        Map<String, Object> variables = Maps.newHashMap();
        variables.put("date", "2026-12-17 10:00:00");
        variables.put("localDate", "2026-12-17");
        variables.put("localDateTime", "2026-12-17 10:00:00");
        variables.put("localTime", "10:00:00");
        variables.put("bigDecimal", 12.5);
        variables.put("double", 2.5);
        // A map given as a variable keeps the Integer 1 put here, so the expected value is plain
        // 1.
        variables.put("map", Maps.newHashMap(Map.of("k", 1)));
        assertData(GRAPHQL.execute(ExecutionInput.newExecutionInput()
                .query("query($date: Date, $localDate: LocalDate, $localDateTime: LocalDateTime, "
                        + "$localTime: LocalTime, $bigDecimal: BigDecimal, $double: Double, $map: Map) { "
                        + "date(v: $date) localDate(v: $localDate) localDateTime(v: $localDateTime) "
                        + "localTime(v: $localTime) bigDecimal(v: $bigDecimal) double(v: $double) map(v: $map) }")
                .variables(variables).build()), 1);
    }

    @Test
    void wrongLiteralIsValidationError() {
        // There are three wrong literals: an int for LocalDate, a string for Double and an int for
        // Map. Each must be rejected at validation, one error per field.
        ExecutionResult result = GRAPHQL.execute("{ localDate(v: 5) double(v: \"x\") map(v: 1) }");
        assertEquals(3, result.getErrors().size());
        assertTrue(result.getErrors().stream().allMatch(ValidationError.class::isInstance));
    }
}
