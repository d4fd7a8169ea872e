/*
 * Looks up enum constants by exact, case-sensitive name in the list a subclass supplies. It
 * returns the first match, or else a caller-given default, which is null in the one-argument form.
 */
package com.spring.boxes.dollar.support;

import java.util.List;
import java.util.Objects;

/**
 * 枚举查找: 按名称取常量
 */
public abstract class EnumWrap<T extends Enum<T>> {

    /**
     * 全部常量
     */
    public abstract List<T> valueList();

    /**
     * 按名称取常量, 无匹配返回 null
     */
    public T nameGet(String name) {
        return nameGet(name, null);
    }

    /**
     * 按名称取常量, 无匹配返回默认值
     */
    public T nameGet(String name, T defaultValue) {
        return valueList().stream().filter(e -> Objects.equals(e.name(), name)).findFirst().orElse(defaultValue);
    }
}
