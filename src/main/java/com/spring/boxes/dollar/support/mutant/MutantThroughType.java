/*
 * Defines the two mapping modes, direct pass-through (code 1) and analyse (code 3); no constant
 * has code 2. It also implements MyBatis-Plus IEnum, so getValue is the value written to and read
 * from a database column.
 */
package com.spring.boxes.dollar.support.mutant;

import com.baomidou.mybatisplus.annotation.IEnum;
import com.google.common.collect.Lists;
import com.spring.boxes.dollar.support.EnumType;
import com.spring.boxes.dollar.support.EnumWrap;

import java.util.List;

public enum MutantThroughType implements EnumType, IEnum<Integer> {
    /**
     * 透传模式: 直接透传
     */
    THROUGH(1, "直接透传"),
    /**
     * 分析处理
     */
    ANALYSE(3, "分析处理");
    /**
     * FieldParseContext makes a JSON deep copy of the source data only for ANALYSE.
     */
    private final int    value;
    private final String label;

    MutantThroughType(int value, String label) {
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

    public static class Opt extends EnumWrap<MutantThroughType> {
        public List<MutantThroughType> valueList() {
            return Lists.newArrayList(MutantThroughType.values());
        }

        private static class SingleHold {
            public static Opt opt = new Opt();
        }

        public static Opt INSTANCE() {
            return SingleHold.opt;
        }
    }
}
