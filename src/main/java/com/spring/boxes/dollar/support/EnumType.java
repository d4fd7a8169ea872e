package com.spring.boxes.dollar.support;

/**
 * 枚举类型: 数值编码
 */
public interface EnumType {

    /**
     * 数值编码
     */
    Integer getValue();
}
