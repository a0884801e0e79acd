// Stand-in for the obfuscated token-encoding library (com.a.a.a.a) that ApiService uses only in the
// strengthened-token mode: b() encodes the userId for isg/token/get, c() makes the Authorization token.
package com.a.a.a.a;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class A_2 {

    public static String b(String userId) {
        return Base64.encodeToString(String.valueOf(userId).getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
    }

    public static String c(String userId, String appCode, String param) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((userId + appCode + param).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte d : digest) {
                sb.append(String.format("%02x", d));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
