/*
 * Coerces a Double scalar in three ways: results pass through only when they are already a Double,
 * variables are parsed from their string form, and float or int literals are widened to double.
 */
package com.spring.boxes.dollar.support.graphql.scalar;

import graphql.language.FloatValue;
import graphql.language.IntValue;
import graphql.schema.Coercing;
import graphql.schema.CoercingParseLiteralException;
import graphql.schema.CoercingParseValueException;
import graphql.schema.CoercingSerializeException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DoubleScalar implements Coercing<Double, Double> {

    private static final Logger log = LoggerFactory.getLogger(DoubleScalar.class);

    @Override
    public Double serialize(Object dataFetcherResult) throws CoercingSerializeException {
        log.debug("[DoubleScalar] input.serialize:{}", dataFetcherResult.toString());

        // There is no numeric widening here: an Integer 3 or a Float from a fetcher is rejected,
        // unlike in parseValue.
        if (dataFetcherResult instanceof Double) {
            return (Double) dataFetcherResult;
        }
        throw new CoercingSerializeException("Not a valid Double");
    }

    @Override
    public Double parseValue(Object input) throws CoercingParseValueException {
        log.debug("[DoubleScalar] input.parseValue:{}", input.toString());

        // Any input whose toString is numeric works, so Integer 3 becomes 3.0 and the string "2.5"
        // becomes 2.5; text such as "abc" throws NumberFormatException.
        return Double.parseDouble(input.toString());
    }

    @Override
    public Double parseLiteral(Object input) throws CoercingParseLiteralException {

        log.debug("[DoubleScalar] input:{}", input.toString());

        // A float or int literal gives its double, as GraphQL's own Float takes it.
        if (input instanceof FloatValue) {
            return ((FloatValue) input).getValue().doubleValue();
        }
        if (input instanceof IntValue) {
            return ((IntValue) input).getValue().doubleValue();
        }
        throw new CoercingParseLiteralException("Value is not a valid double");
    }

}
