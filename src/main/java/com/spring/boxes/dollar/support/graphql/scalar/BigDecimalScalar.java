/*
 * Adapts the stock BigDecimal coercing from graphql-java's extended scalars and adds debug
 * logging; every method hands its input unchanged to that shared instance, so the conversion rules
 * and errors come from the library.
 */
package com.spring.boxes.dollar.support.graphql.scalar;

import graphql.scalars.java.JavaPrimitives;
import graphql.schema.Coercing;
import graphql.schema.CoercingParseLiteralException;
import graphql.schema.CoercingParseValueException;
import graphql.schema.CoercingSerializeException;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BigDecimalScalar implements Coercing<BigDecimal, BigDecimal> {

    private static final Logger log = LoggerFactory.getLogger(BigDecimalScalar.class);

    /**
     * One coercing instance is fetched once, when the object is built, and all three methods use
     * it.
     */
    private final Coercing<BigDecimal, BigDecimal> bigDecimalCoercing = JavaPrimitives.GraphQLBigDecimal.getCoercing();

    @Override
    public BigDecimal serialize(Object dataFetcherResult) throws CoercingSerializeException {
        // The result must be non-null, because toString is called before the delegate sees it.
        log.debug("[BigDecimalScalar] input.serialize {}", dataFetcherResult.toString());
        return bigDecimalCoercing.serialize(dataFetcherResult);
    }

    @Override
    public BigDecimal parseValue(Object input) throws CoercingParseValueException {
        return bigDecimalCoercing.parseValue(input);
    }

    @Override
    public BigDecimal parseLiteral(Object input) throws CoercingParseLiteralException {
        log.debug("[BigDecimalScalar] input{}", input.toString());
        // The stock coercing reads int, float and string literals and refuses any other.
        return bigDecimalCoercing.parseLiteral(input);
    }
}
