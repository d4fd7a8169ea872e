/*
 * Enumerates the four kinds of mapped parameter, system parameters, configured constants, input
 * mappings and output mappings, each with a code from 1 to 4 and a display label. The nested Opt
 * lists them in declaration order for the shared EnumWrap helper.
 */
package com.spring.boxes.dollar.support.mutant;

import com.google.common.collect.Lists;
import com.spring.boxes.dollar.support.EnumType;
import com.spring.boxes.dollar.support.EnumWrap;

import java.util.List;

public enum MutantPropertyType implements EnumType {
    /**
     * 内置参数
     */
    INTERNAL(1, "系统参数"),
    /**
     * 常量参数
     */
    CONSTANT(2, "配置常量"),
    /**
     * 入参映射
     */
    ARG_INPUT(3, "入参映射"),
    /**
     * 出参映射
     */
    ARG_OUTPUT(4, "出参映射");
    /**
     * getValue returns this code, not the ordinal, as the EnumType value.
     */
    private final int value;
    private final String label;

    MutantPropertyType(int value, String label) {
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

    public static class Opt extends EnumWrap<MutantPropertyType> {
        public List<MutantPropertyType> valueList() {
            return Lists.newArrayList(MutantPropertyType.values());
        }

        /**
         * The holder class loads on the first INSTANCE call, so the single Opt is created lazily
         * and only once.
         */
        private static class SingleHold {
            public static Opt opt = new Opt();
        }

        public static Opt INSTANCE() {
            return SingleHold.opt;
        }
    }
}
