/*
 * Names the two resolver layouts, FLAT and MIX, with codes 1 and 2 and labels equal to their
 * names. Opt exposes them to the EnumWrap helper through one lazily created shared instance.
 */
package com.spring.boxes.dollar.support.mutant;

import com.google.common.collect.Lists;
import com.spring.boxes.dollar.support.EnumType;
import com.spring.boxes.dollar.support.EnumWrap;

import java.util.List;

/**
 * 解析器类型
 */
public enum MutantResolverType implements EnumType {
    /**
     * 平铺布局 平铺数据结构
     */
    FLAT(1, "FLAT"),
    /**
     * 混合结构体
     */
    MIX(2, "MIX");
    /**
     * Codes here equal ordinal plus one, but getValue reads this field, so reordering the
     * constants does not change any code.
     */
    private final int    value;
    private final String label;

    MutantResolverType(int value, String label) {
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

    public static class Opt extends EnumWrap<MutantResolverType> {
        public List<MutantResolverType> valueList() {
            return Lists.newArrayList(MutantResolverType.values());
        }

        private static class SingleHold {
            public static Opt opt = new Opt();
        }

        public static Opt INSTANCE() {
            return SingleHold.opt;
        }
    }
}
