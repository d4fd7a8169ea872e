/*
 * Passes Map values through a GraphQL scalar untouched: results and variables are cast to Map, and
 * only object literals are converted, by the extended-scalars Object coercing.
 */
package com.spring.boxes.dollar.support.graphql.scalar;

import graphql.language.ObjectValue;
import graphql.scalars.ExtendedScalars;
import graphql.schema.Coercing;
import graphql.schema.CoercingParseLiteralException;
import graphql.schema.CoercingParseValueException;
import graphql.schema.CoercingSerializeException;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * MapType
 *
 **/
public class MapScalar implements Coercing<Map, Map> {

    private static final Logger log = LoggerFactory.getLogger(MapScalar.class);

    @Override
    public Map serialize(Object dataFetcherResult) throws CoercingSerializeException {
        // The cast does not check key and value types; a result that is not a Map fails with
        // ClassCastException.
        return (Map) dataFetcherResult;
    }

    @Override
    public Map parseValue(Object input) throws CoercingParseValueException {
        // A variable must already be a Map; a list or a string fails with ClassCastException.
        return (Map) input;
    }

    @Override
    public Map parseLiteral(Object input) throws CoercingParseLiteralException {
        // An object literal gives a Map of its fields' values; any other literal is refused.
        if (input instanceof ObjectValue) {
            return (Map) ExtendedScalars.Object.getCoercing().parseLiteral(input);
        }
        throw new CoercingParseLiteralException("Value is not a valid Map");
    }


}
