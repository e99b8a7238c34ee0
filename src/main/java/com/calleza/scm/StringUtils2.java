/*
 * Joins two strings with +, used to build ScmApi's error messages.
 */
package com.calleza.scm;

/**
 * 字符串操作工具类
 */
public final class StringUtils2 {

    public static String concat(String str1, String str2) {
        return str1 + str2;
    }

}
