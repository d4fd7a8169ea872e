package com.spring.boxes.dollar.support.mutant;

import java.io.Serializable;

/**
 * 数据源Meta
 */
public interface SourceMeta extends Serializable {
}
