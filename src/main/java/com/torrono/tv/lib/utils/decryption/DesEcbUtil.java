/*
 * Encrypts and decrypts with DES in ECB mode with PKCS5 padding, keyed by the bytes of a string,
 * and converts ciphertext to and from Base64 text. decode works on raw bytes and returns null on
 * any failure. decodeValue wraps it with Base64 input and turns every failure into an empty
 * string, and encode produces single-line Base64 text or an empty string on failure.
 * byteArrayToHexStr is a separate lower-case hex formatter.
 */
package com.torrono.tv.lib.utils.decryption;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加密算法
 */
public class DesEcbUtil {
    public static final String ALGORITHM = "DES";

    public static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

    public static byte[] decode(String key, byte[] data) {
        // DESKeySpec reads only the first 8 bytes of the key, taken in the platform default
        // charset, and throws if there are fewer, which lands in the catch and yields null.
        try {
            // 使用一个字节序列创建一个DESKeySpec对象
            // create a DESKeySpec object using a byte sequence.
            DESKeySpec desKey = new DESKeySpec(key.getBytes());
            // 创建密钥
            // create key.
            SecretKey secretKey = SecretKeyFactory.getInstance(ALGORITHM).generateSecret(desKey);
            // Cipher
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            // doFinal checks and strips PKCS5 padding; a wrong key or data whose length is not a
            // multiple of 8 throws and also yields null.
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String decodeValue(String key, String data) {
        String decryptedValue = "";

        try {
            // Both branches run the same decoding; a null from decode makes new String throw,
            // which the catch turns into an empty string.
            if (System.getProperty("os.name") != null && (System.getProperty("os.name").equalsIgnoreCase("sunos") || System.getProperty("os.name").equalsIgnoreCase("linux"))) {
                decryptedValue = new String(decode(key, Base64.decode(data, Base64.DEFAULT)));
            } else {
                decryptedValue = new String(decode(key, Base64.decode(data, Base64.DEFAULT)));
            }
        } catch (Exception e) {
            decryptedValue = "";
        }


        return decryptedValue;
    }

    public static String encode(String key, String data) {
        return encode(key, data.getBytes());
    }

    public static String encode(String key, byte[] data) {
        String encryptValue;
        try {
            DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
            // 创建密钥
            SecretKey secretKey = SecretKeyFactory.getInstance(ALGORITHM).generateSecret(desKeySpec);
            // Cipher
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);

            // Base64.DEFAULT inserts line breaks, and stripping all whitespace leaves a single
            // line, which Base64.DEFAULT decoding in decodeValue still accepts.
            encryptValue = Base64.encodeToString(cipher.doFinal(data), Base64.DEFAULT).replaceAll("\\s+", "").replaceAll("\n", "").trim();
        } catch (Exception e) {
            e.getMessage();
            // Any failure, including a key shorter than 8 bytes, returns an empty string.
            return "";
        }
        return encryptValue;
    }

    public static String byteArrayToHexStr(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        // Two hex characters per byte, high nibble first.
        char ret[] = new char[bytes.length * 2];
        int x = 0;
        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            // The byte is sign-extended to int before >>>, but & 0xf keeps only the high nibble:
            // (byte)0xAB is -85, which gives 10 here and 11 on the next line, producing "ab".
            ret[x++] = HEXDIGITS[b >>> 4 & 0xf];
            ret[x++] = HEXDIGITS[b & 0xf];
        }
        return new String(ret);
    }

    /**
     * Declared after its use, but as a static field it is set before byteArrayToHexStr can run.
     */
    private static final char HEXDIGITS[] = new char[]{
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'};
}
