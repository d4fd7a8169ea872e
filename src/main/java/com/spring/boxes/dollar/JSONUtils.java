/*
 * Converts objects to JSON text and JSON text to string-keyed maps through one shared Jackson
 * mapper. It also exposes a JsonPath parse context for reading values by path. The mapper is set
 * up once with the java.time module and text dates, so toJSON writes LocalDateTime values as ISO
 * text rather than numbers.
 */
package com.spring.boxes.dollar;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.jayway.jsonpath.Configuration;
import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.ParseContext;

import java.util.Map;
import java.util.Objects;

/**
 * JSON 工具: Jackson 序列化(支持 java.time)与 JsonPath 解析
 */
public class JSONUtils {

    /**
     * Built once and shared by every call. Jackson's ObjectMapper is thread-safe once configured,
     * so it should not be reconfigured after first use.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .registerModule(new JavaTimeModule())
            .disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);

    /**
     * JsonPath 解析器
     */
    public static final ParseContext PARSE_CONTEXT = JsonPath.using(Configuration.defaultConfiguration());

    /**
     * 对象转JSON, null 返回空串
     *
     * @param object 对象
     * @return JSON
     */
    public static String toJSON(Object object) {
        // A null object gives an empty string, not the JSON literal null.
        if (Objects.isNull(object)) {
            return StringUtils.EMPTY;
        }
        try {
            return MAPPER.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            // Jackson's checked exception is rethrown unchecked, so callers need no throws clause;
            // the same holds in fromJSON.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * JSON转Map
     *
     * @param json JSON
     * @return Map
     */
    public static Map<String, Object> fromJSON(String json) {
        try {
            return MAPPER.readValue(json, new TypeReference<Map<String, Object>>() {
            });
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
