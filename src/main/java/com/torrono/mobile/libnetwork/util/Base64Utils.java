package com.torrono.mobile.libnetwork.util;

import android.util.Base64;

/**
 * Base64工具类
 */
public class Base64Utils {

    /**
     * base64编码
     *
     * @param input 传入的数据
     * @return 输出的base64格式的字符串
     */
    public static String toBase64(byte[] input) {
        // NO_WRAP puts no line breaks in the result, so the string fits on a single line, for
        // example in a header or a URL parameter.
        return toBase64(input, Base64.NO_WRAP);
    }

    /**
     * base64编码
     *
     * @param input 传入的数据
     * @param flags 编码的格式
     * @return 输出的base64格式的字符串
     */
    public static String toBase64(byte[] input, int flags) {
        return Base64.encodeToString(input, flags);
    }

    /**
     * base64字节格式的解码
     *
     * @param input 传入的base64字节格式的数据
     * @return 解码后的数据
     */
    public static byte[] fromBase64(byte[] input) {
        // DEFAULT decoding accepts line breaks in the input, so text produced with or without
        // wrapping both decode here.
        return fromBase64(input, Base64.DEFAULT);
    }

    /**
     * base64字节格式的解码
     *
     * @param input 传入的base64字节格式的数据
     * @param flags 传入的解码的格式
     * @return 解码后的数据
     */
    public static byte[] fromBase64(byte[] input, int flags) {
        // Android's decoder throws IllegalArgumentException on malformed Base64 rather than
        // returning null.
        return Base64.decode(input, flags);
    }

    /**
     * base64字符串格式的解码
     *
     * @param input 传入的base64字符串格式的数据
     * @return 解码后的数据
     */
    public static byte[] fromBase64String(String input) {
        return fromBase64String(input, Base64.DEFAULT);
    }

    /**
     * base64字符串格式的解码
     *
     * @param input 传入的base64字符串格式的数据
     * @param flags 传入的base64解码格式
     * @return 解码后的数据
     */
    public static byte[] fromBase64String(String input, int flags) {
        return Base64.decode(input, flags);
    }
}
