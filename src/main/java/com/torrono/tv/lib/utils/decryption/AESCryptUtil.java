package com.torrono.tv.lib.utils.decryption;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密算法
 */
public class AESCryptUtil {

    public static final byte[] ivBytes = {
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00
    };

    private static final String CHARSET = "UTF-8";
    private static final String HASH_ALGORITHM = "SHA-256";
    private static final String AES_MODE = "AES/CBC/PKCS7Padding";


    public static String encrypt(String secure_key, String value) throws GeneralSecurityException {
        try {
            SecretKeySpec key = generateKey(secure_key);
            byte[] clean = value.getBytes(CHARSET);

            byte[] encrypted = encrypt(key, ivBytes, clean);

            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            throw new GeneralSecurityException(e);
        }
    }

    public static String decrypt(String secure_key, String encrypted) throws GeneralSecurityException {
        try {
            SecretKeySpec key = generateKey(secure_key);
            byte[] decoded = Base64.decode(encrypted, Base64.NO_WRAP);
            byte[] decrypted = decrypt(key, ivBytes, decoded);
            return new String(decrypted, CHARSET);
        } catch (UnsupportedEncodingException e) {
            throw new GeneralSecurityException(e);
        }
    }

    public static SecretKeySpec generateKey(String secureKey) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        // Use a SHA-256 message digest hash so the secure_key string can be any length.
        MessageDigest digest = MessageDigest.getInstance(HASH_ALGORITHM);
        byte[] bytes = secureKey.getBytes(StandardCharsets.UTF_8);
        digest.update(bytes, 0, bytes.length);
        byte[] key = digest.digest();

        return new SecretKeySpec(key, "AES");
    }


    /**
     * Encrypt the given data using the given AES key and initialization vector.
     *
     * @param key:            the AES key to use. Construct from a plain string using {@link
     *                        SecretKeySpec}.
     * @param initializationVector: the IV to use.
     * @param value:          the data to encrypt.
     * @return Returns the encrypted data.
     * @throws GeneralSecurityException on any error in the Cipher.
     */
    public static byte[] encrypt(SecretKeySpec key, byte[] initializationVector, byte[] value) throws GeneralSecurityException {
        Cipher cipher;
        cipher = Cipher.getInstance(AES_MODE);

        IvParameterSpec ivSpec = new IvParameterSpec(initializationVector);
        cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);

        return cipher.doFinal(value);
    }

    /**
     * Decrypt the given data using the given AES key and initialization vector.
     *
     * @param key:            the AES key to use. Construct from a plain string using {@link
     *                        SecretKeySpec}.
     * @param initializationVector: the IV to use.
     * @param value:          the data to decrypt.
     * @return Returns the decrypted data.
     * @throws GeneralSecurityException on any error in the Cipher.
     */
    public static byte[] decrypt(SecretKeySpec key, byte[] initializationVector, byte[] value) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(AES_MODE);
        IvParameterSpec ivSpec = new IvParameterSpec(initializationVector);
        cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);

        return cipher.doFinal(value);
    }


    public static String encryptString(String secure_key, String plainText){
        String returnString=null;
        try{
            returnString = encrypt(secure_key,plainText);
            returnString = encodeCharset(returnString);

        }
        catch(GeneralSecurityException gse){
            gse.printStackTrace();
        }
        return returnString;
    }

    public static String decryptString(String secure_key, String encryptedText){
        String returnString=null;
        try{
            returnString = decrypt(secure_key,removeEncoding(encryptedText));
        }
        catch(GeneralSecurityException gse){
            returnString = null;
        }
        return  returnString;
    }

    public  static String encodeCharset(String input){
        String sFinal = input.replaceAll("\\+","x0P1Xx");
        sFinal = sFinal.replaceAll("/","x0P2Xx");
        return  sFinal.replaceAll("=","x0P3Xx");
    }

    public  static String removeEncoding(String encryptedText){
        String sFinal = encryptedText.replaceAll("x0P1Xx","\\+");
        sFinal = sFinal.replaceAll("x0P2Xx","/");
        return  sFinal.replaceAll("x0P3Xx","=");
    }
}
