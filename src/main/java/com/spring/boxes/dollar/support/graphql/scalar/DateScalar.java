/*
 * Maps a GraphQL date-time scalar between a LocalDateTime on the Java side and a java.util.Date in
 * responses. Incoming variables and string literals are parsed with the pattern yyyy-MM-dd
 * HH:mm:ss, and outgoing values are converted by TimeUtils.from.
 */
package com.spring.boxes.dollar.support.graphql.scalar;

import com.spring.boxes.dollar.TimeUtils;

import graphql.language.StringValue;
import graphql.schema.Coercing;
import graphql.schema.CoercingParseLiteralException;
import graphql.schema.CoercingParseValueException;
import graphql.schema.CoercingSerializeException;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DateScalar implements Coercing<LocalDateTime, Date> {

    private static final Logger log = LoggerFactory.getLogger(DateScalar.class);

    @Override
    public Date serialize(Object dataFetcherResult) throws CoercingSerializeException {
        log.debug("[DateScalar] input.serialize: {}", dataFetcherResult.toString());
        // Only a LocalDateTime is accepted; a Date or a String from a fetcher falls through to the
        // exception below.
        if (dataFetcherResult instanceof LocalDateTime) {
            return TimeUtils.from((LocalDateTime) dataFetcherResult);
        }
        throw new CoercingSerializeException("Not a valid LocalDateTime");
    }

    @Override
    public LocalDateTime parseValue(Object input) throws CoercingParseValueException {
        log.debug("[DateScalar] input.parseValue: {}", input.toString());
        // A space must separate the date from the time, and seconds are required: an ISO 'T'
        // separator or a value without seconds makes parse throw DateTimeParseException.
        return LocalDateTime.parse(input.toString(), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    public LocalDateTime parseLiteral(Object input) throws CoercingParseLiteralException {
        log.debug("[DateScalar] input: {}", input.toString());
        if (input instanceof StringValue) {
            return LocalDateTime.parse(((StringValue) input).getValue(),
                    DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        }
        throw new CoercingParseLiteralException("Value is not a valid date");

    }
}
