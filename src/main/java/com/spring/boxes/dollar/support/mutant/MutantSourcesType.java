/*
 * Lists the backends a mapping can resolve through, none, DGS, bean, reflection, gRPC, HTTP and
 * Dubbo, each with a numeric code and a label equal to its name. They are exposed through one
 * shared EnumWrap helper.
 */
package com.spring.boxes.dollar.support.mutant;

import com.google.common.collect.Lists;
import com.spring.boxes.dollar.support.EnumType;
import com.spring.boxes.dollar.support.EnumWrap;

import java.util.List;

public enum MutantSourcesType implements EnumType {
    /**
     * 无实现
     */
    NONE(1, "NONE"),
    /**
     * DGS 的映射实现
     */
    DGS(2, "DGS"),
    /**
     * Bean 实例的映射实现
     */
    BEAN(3, "BEAN"),
    /**
     * 反射调用
     */
    REFLEX(7, "REFLEX"),
    /**
     * GRPC 底层框架的映射实现
     */
    GRPC(4, "GRPC"),
    /**
     * HTTP 的映射实现
     */
    HTTP(5, "HTTP"),
    /**
     * DUBBO 底层框架的映射实现
     */
    DUBBO(6, "DUBBO");
    /**
     * Codes do not follow declaration order: REFLEX is declared fourth with code 7, so values()
     * and valueList put it before GRPC (4). The ordinal can therefore never stand in for this
     * code.
     */
    private final int    value;
    private final String label;

    MutantSourcesType(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return this.name();
    }

    @Override public Integer getValue() {
        return value;
    }

    public static class Opt extends EnumWrap<MutantSourcesType> {
        public List<MutantSourcesType> valueList() {
            return Lists.newArrayList(MutantSourcesType.values());
        }

        private static class SingleHold {
            public static Opt opt = new Opt();
        }

        public static Opt INSTANCE() {
            return SingleHold.opt;
        }
    }
}
