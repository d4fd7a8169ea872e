/*
 * Carries a LocalDateTime scalar unchanged in both directions: fetcher results must already be a
 * LocalDateTime, and variables or string literals are parsed with the yyyy-MM-dd HH:mm:ss pattern.
 */
package com.spring.boxes.dollar.support.graphql.scalar;

import graphql.language.StringValue;
import graphql.schema.Coercing;
import graphql.schema.CoercingParseLiteralException;
import graphql.schema.CoercingParseValueException;
import graphql.schema.CoercingSerializeException;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocalDateTimeScalar implements Coercing<LocalDateTime, LocalDateTime> {
    private static final Logger log = LoggerFactory.getLogger(LocalDateTimeScalar.class);

    @Override
    public LocalDateTime serialize(Object dataFetcherResult) throws CoercingSerializeException {
        log.debug("[LocalDateTime] input.serialize:{}", dataFetcherResult.toString());
        // Only a LocalDateTime passes; a LocalDate or a Date throws CoercingSerializeException.
        if (dataFetcherResult instanceof LocalDateTime) {
            return (LocalDateTime) dataFetcherResult;
        }
        throw new CoercingSerializeException("Not a valid LocalDateTime");
    }

    @Override
    public LocalDateTime parseValue(Object input) throws CoercingParseValueException {
        log.debug("[LocalDateTime] input.parseValue:{}", input.toString());
        // The variable's toString is what gets parsed, so it must have a space between date and
        // time and must include seconds; the ISO form with 'T' throws DateTimeParseException.
        return LocalDateTime.parse(input.toString(), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    public LocalDateTime parseLiteral(Object input) throws CoercingParseLiteralException {
        log.debug("[LocalDateTime] input: {}", input.toString());
        // Only string literals are parsed; a number or object literal in the query is refused.
        if (input instanceof StringValue) {
            return LocalDateTime.parse(((StringValue) input).getValue(),
                    DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        }
        throw new CoercingParseLiteralException("Value is not a valid ISO date time");

    }
}
