/*
 * Carries a LocalDate scalar: fetcher results must already be a LocalDate and are returned as they
 * are, while variables and string literals are parsed with the yyyy-MM-dd pattern.
 */
package com.spring.boxes.dollar.support.graphql.scalar;

import graphql.language.StringValue;
import graphql.schema.Coercing;
import graphql.schema.CoercingParseLiteralException;
import graphql.schema.CoercingParseValueException;
import graphql.schema.CoercingSerializeException;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocalDateScalar implements Coercing<LocalDate, LocalDate> {
    private static final Logger log = LoggerFactory.getLogger(LocalDateScalar.class);

    @Override
    public LocalDate serialize(Object dataFetcherResult) throws CoercingSerializeException {
        log.debug("[LocalDate] input.serialize:{}", dataFetcherResult.toString());
        // Any other type, including a LocalDateTime, is refused rather than cut down to its date.
        if (dataFetcherResult instanceof LocalDate) {
            return (LocalDate) dataFetcherResult;
        }
        throw new CoercingSerializeException("Not a valid LocalDate");
    }

    @Override
    public LocalDate parseValue(Object input) throws CoercingParseValueException {
        log.debug("[LocalDate] input.parseValue:{}", input.toString());
        // The pattern needs a two-digit month and a two-digit day, separated by hyphens; a
        // single-digit month such as 3 instead of 03, or a trailing time part, makes parse throw
        // DateTimeParseException.
        return LocalDate.parse(input.toString(), DateTimeFormatter.ofPattern("yyyy-MM-dd"));
    }

    @Override
    public LocalDate parseLiteral(Object input) throws CoercingParseLiteralException {
        log.debug("[LocalDate] input: {}", input.toString());
        if (input instanceof StringValue) {
            return LocalDate.parse(((StringValue) input).getValue(),
                    DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        }
        throw new CoercingParseLiteralException("Value is not a valid ISO date time");

    }
}
