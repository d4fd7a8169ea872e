/*
 * Carries a LocalTime scalar: fetcher results pass through only when they are already a LocalTime,
 * and variables or string literals are parsed with the HH:mm:ss pattern.
 */
package com.spring.boxes.dollar.support.graphql.scalar;

import graphql.language.StringValue;
import graphql.schema.Coercing;
import graphql.schema.CoercingParseLiteralException;
import graphql.schema.CoercingParseValueException;
import graphql.schema.CoercingSerializeException;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocalTimeScalar implements Coercing<LocalTime, LocalTime> {


    private static final Logger log = LoggerFactory.getLogger(LocalTimeScalar.class);

    @Override
    public LocalTime serialize(Object dataFetcherResult) throws CoercingSerializeException {
        log.debug("[LocalTime] input.serialize:{}", dataFetcherResult.toString());
        // A LocalDateTime is refused rather than reduced to its time of day.
        if (dataFetcherResult instanceof LocalTime) {
            return (LocalTime) dataFetcherResult;
        }
        throw new CoercingSerializeException("Not a valid LocalTime");
    }

    @Override
    public LocalTime parseValue(Object input) throws CoercingParseValueException {
        log.debug("[LocalTime] input.parseValue:{}", input.toString());
        // HH:mm:ss needs two-digit, 24-hour fields that include seconds: 14:30:00 parses, while
        // 14:30 or 9:05:00 throws DateTimeParseException.
        return LocalTime.parse(input.toString(), DateTimeFormatter.ofPattern("HH:mm:ss"));
    }

    @Override
    public LocalTime parseLiteral(Object input) throws CoercingParseLiteralException {
        log.debug("[LocalTime] input: {}", input.toString());
        // The literal must be a quoted string; an unquoted number is refused below.
        if (input instanceof StringValue) {
            return LocalTime.parse(((StringValue) input).getValue(),
                    DateTimeFormatter.ofPattern("HH:mm:ss"));
        }
        throw new CoercingParseLiteralException("Value is not a valid ISO date time");

    }
}
