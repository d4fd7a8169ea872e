package com.spring.boxes.dollar.support.mutant;

import java.io.Serializable;

/**
 * 解析器数据提供
 */
public interface ResolverSupply extends Serializable {
}
