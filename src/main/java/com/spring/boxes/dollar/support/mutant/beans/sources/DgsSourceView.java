/*
 * Describes a data source queried through a template key, identified by a numeric source id and
 * carrying a description. Lombok supplies chained setters, a builder and both kinds of
 * constructor.
 */
package com.spring.boxes.dollar.support.mutant.beans.sources;

import com.spring.boxes.dollar.support.mutant.SourceMeta;

import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Builder
@Data
@Accessors(chain = true)
@NoArgsConstructor
@AllArgsConstructor
public class DgsSourceView implements SourceMeta {

    @ApiModelProperty(value = "数据源编号")
    private long sourceId;

    /**
     * The key of the query template that this source runs.
     */
    @ApiModelProperty(value = "查询模板Key")
    private String queryKey;

    @ApiModelProperty(value = "介绍")
    private String introduce;

}
