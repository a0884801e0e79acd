/*
 * Turns a numeric code into text: each number minus a shared offset becomes one character, and the
 * resulting string is then Base64-decoded once per entry of a flag sequence, last flag first. The
 * two decode overloads differ only in their input: one parses a '#'-separated string and uses
 * flags {0, 1}, the other takes the numbers and the flag sequence directly.
 */
package com.torrono.tv.lib.utils.decryption;

import android.util.Base64;

/**
 * 设备密钥解码类
 */
public class DeviceKeyDecoder {
    /**
     * 解码BASE64和通用解码类
     *
     * @param code  加密后的验证码
     * @param delta 偏移量
     * @return
     */
    public static String decode(String code, int delta) {
        // An empty code still splits into one empty piece, which Integer.valueOf rejects with
        // NumberFormatException; each piece must be a decimal integer.
        String[] code_ints = code.split("#");
        int[] base64sequence = new int[]{0, 1};
        char[] codes_char = new char[code_ints.length];

        /**
         * 每段验证码和偏移量相减后的ASCII码用于获取bs64和明文密码拼接而成的字符串
         */
        for (int i = 0; i < code_ints.length; i++) {
            int value = Integer.valueOf(code_ints[i]);
            value -= delta;
            // Example: pieces 73#74 with delta 8 give 65 and 66, the characters 'AB'; the cast
            // keeps only the low 16 bits.
            codes_char[i] = (char) value;
        }

        String ret = String.valueOf(codes_char);

        /**
         * 对bs64和明文密码进行解码
         */
        for (int i = base64sequence.length - 1; i >= 0; --i)
            ret = new String(Base64.decode(ret.getBytes(), base64sequence[i]));

        // Flag 1 is applied first, then flag 0; each pass rebuilds a string in the platform
        // default charset, and invalid Base64 at either step throws IllegalArgumentException.
        return ret;
    }

    /**
     * 解码BASE64的通用解码类
     *
     * @param code_ints    加密后的验证码，每个字符对应ASCII码值
     * @param base64sequence    每一级BASE64解码所用的标志，从最后一个开始依次解码
     * @param delta 偏移量
     * @return
     */
    public static String decode(int[] code_ints, int[] base64sequence, int delta) {
        char[] codes_char = new char[code_ints.length];

        /**
         * 每段验证码和偏移量相减后的ASCII码用于获取bs64和明文密码拼接而成的字符串
         */
        for (int i = 0; i < code_ints.length; i++) {
            int value = code_ints[i];
            value -= delta;
            codes_char[i] = (char) value;
        }

        String ret = String.valueOf(codes_char);

        /**
         * 对bs64和明文密码进行解码
         */
        for (int i = base64sequence.length - 1; i >= 0; --i)
            ret = new String(Base64.decode(ret.getBytes(), base64sequence[i]));

        // Same steps as the other overload; an empty base64sequence returns the shifted characters
        // without any decoding.
        return ret;
    }

}
