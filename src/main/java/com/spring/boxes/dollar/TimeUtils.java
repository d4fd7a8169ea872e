package com.spring.boxes.dollar;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;

/**
 * 时间工具
 */
public class TimeUtils {

    /**
     * LocalDateTime 转 Date, 按系统时区保持相同的本地时间
     *
     * @param localDateTime 本地时间
     * @return Date
     */
    public static Date from(LocalDateTime localDateTime) {
        return Date.from(localDateTime.atZone(ZoneId.systemDefault()).toInstant());
    }
}
