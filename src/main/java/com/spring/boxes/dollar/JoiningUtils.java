package com.spring.boxes.dollar;

import java.util.List;

/**
 * 拼接工具
 */
public class JoiningUtils {

    /**
     * 以 "," 拼接
     *
     * @param list 名称列表
     * @return 拼接结果
     */
    public static String joinList(List<String> list) {
        return StringUtils.join(list, ",");
    }
}
