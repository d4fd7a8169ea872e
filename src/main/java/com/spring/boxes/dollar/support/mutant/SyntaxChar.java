package com.spring.boxes.dollar.support.mutant;

/**
 * 映射语法元素
 */
public interface SyntaxChar {
}
