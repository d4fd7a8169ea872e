/*
 * Holds two maps from argument name to value, one for built-in arguments and one for constant
 * arguments, supplied to resolvers through ResolverSupply; Lombok generates accessors and
 * constructors.
 */
package com.spring.boxes.dollar.support.mutant.augment;

import com.spring.boxes.dollar.support.mutant.ResolverSupply;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Map;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class DataSupply implements ResolverSupply {
    @ApiModelProperty(value = "内置参数")
    public Map<String,Object> internalArgs;
    /**
     * Public and also getter-backed; both maps stay null after the no-arg constructor.
     */
    @ApiModelProperty(value = "静态参数(服务在入参中的固定配置参数值，无需调用方感知的)")
    public Map<String,Object> constantArgs;
}
