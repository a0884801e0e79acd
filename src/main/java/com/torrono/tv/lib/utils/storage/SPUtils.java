/*
 * Wraps SharedPreferences for reading, writing and removing typed values, plus an encrypted string
 * pair. Every method picks its store the same way: a private named file when the context from
 * AppContext exists and file is non-empty, otherwise the app's default preferences. Writes go
 * through an Editor and commit, which writes synchronously before returning. The encrypted helpers
 * derive a password from DecryptionConstant via DeviceKeyDecoder and encrypt with AESCryptUtil.
 * They store through putString and read through getString, so entries must be written and read
 * through that pair.
 */
package com.torrono.tv.lib.utils.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.torrono.tv.lib.utils.AppContext;
import com.torrono.tv.lib.utils.decryption.AESCryptUtil;
import com.torrono.tv.lib.utils.decryption.DeviceKeyDecoder;

/**
 * SharedPreferences 存储工具
 */
public class SPUtils {
	/***
	 * 获取boolean
	 * @param file  指定存储的文件
	 * @param key
	 * @param defValue
	 * @return
	 */
	public static boolean getBoolean(String file, String key, boolean defValue) {
		SharedPreferences sp;
		// When the context is null, the else branch passes null to getDefaultSharedPreferences, so
		// AppContext must hold a context before any of these methods run.
		if (AppContext.getContext() != null && !TextUtils.isEmpty(file)) {
			sp = AppContext.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
		} else {
			sp = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext());
		}
		return sp.getBoolean(key, defValue);
	}

	/**
	 * 获取float
	 * @param file
	 * @param key
	 * @param defValue
	 * @return
	 */
	public static float getFloat(String file, String key, float defValue) {
		SharedPreferences sp;
		if (AppContext.getContext() != null && !TextUtils.isEmpty(file)) {
			sp = AppContext.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
		} else {
			sp = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext());
		}
		return sp.getFloat(key, defValue);
	}

	/**
	 * 获取int
	 * @param file
	 * @param key
	 * @param defValue
	 * @return
	 */
	public static int getInt(String file, String key, int defValue) {
		SharedPreferences sp;
		if (AppContext.getContext() != null && !TextUtils.isEmpty(file)) {
			sp = AppContext.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
		} else {
			sp = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext());
		}
		// Of the getters, only getInt checks the store for null, and it returns -1 rather than
		// defValue in that case.
		if (sp != null) {
			return sp.getInt(key, defValue);
		}
		return -1;
	}

	/**
	 * 获取long
	 * @param file
	 * @param key
	 * @param defValue
	 * @return
	 */
	public static long getLong(String file, String key, int defValue) {
		SharedPreferences sp;
		if (AppContext.getContext() != null && !TextUtils.isEmpty(file)) {
			sp = AppContext.getContext().
					getSharedPreferences(file, Context.MODE_PRIVATE);
		} else {
			sp = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext());
		}
		// defValue is an int widened to long; if a non-long value is stored under this key,
		// getLong throws ClassCastException.
		return sp.getLong(key, defValue);
	}

	/**
	 * 获取String
	 * @param file
	 * @param key
	 * @param defValue
	 * @return
	 */
	public static String getString(String file, String key, String defValue) {
		SharedPreferences sp;
		if (AppContext.getContext() != null && !TextUtils.isEmpty(file)) {
			sp = AppContext.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
		} else {
			sp = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext());
		}
		return sp.getString(key, defValue);
	}
	
	/**
	 * 获取一个加密string
	 * @param file 指定存储的文件
	 * @param key
	 * @return
	 */
	public static String getStringDecryption(String file, String key, String defValue) {
		String AES_PASSWORD = DeviceKeyDecoder.decode(DecryptionConstant.AES_PASSWORD, DecryptionConstant.FLAGS, DecryptionConstant.OFFSET);
		// The key is encrypted exactly as in putStringDectyption, so the lookup matches only if
		// encryptString returns the same output for the same password and key.
		String aes_key = AESCryptUtil.encryptString(AES_PASSWORD, key);
		String aes_value = getString(file, aes_key, defValue);
		// A non-empty stored value, or a non-empty defValue when the key is absent, goes to
		// decryptString; otherwise the result is an empty string, never null.
		if (!TextUtils.isEmpty(aes_value)) {
			return AESCryptUtil.decryptString(AES_PASSWORD, aes_value);
		}
		return "";
	}

	/**
	 * 判断保存的该key值是否存在
	 * @param file
	 * @param key
	 * @return
	 */
	public static boolean isKeyExist(String file, String key) {
		SharedPreferences sp;
		if (AppContext.getContext() != null && !TextUtils.isEmpty(file)) {
			sp = AppContext.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
		} else {
			sp = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext());
		}
		// Checks the key as given; entries written by putStringDectyption sit under their
		// encrypted key, so that form must be passed to find them.
		return sp.contains(key);
	}

	/**
	 * 保存boolean值
	 * @param file
	 * @param key
	 * @param value 值
	 */
	public static void putBoolean(String file, String key, boolean value) {
		SharedPreferences.Editor editor;
		if (AppContext.getContext() != null && !TextUtils.isEmpty(file)) {
			editor = AppContext.getContext().getSharedPreferences(file, Context.MODE_PRIVATE).edit();
		} else {
			editor = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()).edit();
		}
		if (editor != null) {
			editor.putBoolean(key, value);
			// commit blocks until the write is done, and its success flag is dropped.
			editor.commit();
		}

	}

	/**
	 * 保存float类型
	 * @param file
	 * @param key
	 * @param value 值
	 */
	public static void putFloat(String file, String key, float value) {
		SharedPreferences.Editor editor;
		if (AppContext.getContext() != null && !TextUtils.isEmpty(file)) {
			editor = AppContext.getContext().getSharedPreferences(file, Context.MODE_PRIVATE).edit();
		} else {
			editor = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()).edit();
		}
		if (editor != null) {
			editor.putFloat(key, value);
			editor.commit();
		}

	}

	/**
	 * 保存Int类型
	 * @param file  存储的文件名
	 * @param key
	 * @param value 值
	 */

	public static void putInt(String file, String key, int value) {
		SharedPreferences.Editor editor;
		if (AppContext.getContext() != null && !TextUtils.isEmpty(file)) {
			editor = AppContext.getContext().
					getSharedPreferences(file, Context.MODE_PRIVATE).edit();
		} else {
			editor = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()).edit();
		}
		if (editor != null) {
			editor.putInt(key, value);
			editor.commit();
		}
	}

	/**
	 * 保存Long类型
	 * @param file
	 * @param key
	 * @param value 值
	 */
	public static void putLong(String file, String key, Long value) {
		SharedPreferences.Editor editor;
		if (AppContext.getContext() != null && !TextUtils.isEmpty(file)) {
			editor = AppContext.getContext().
					getSharedPreferences(file, Context.MODE_PRIVATE).edit();
		} else {
			editor = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()).edit();
		}
		if (editor != null) {
			// value is a boxed Long, so a null argument throws NullPointerException when it is
			// unboxed here.
			editor.putLong(key, value);
			editor.commit();
		}
	}

	/**
	 * 保存String类型
	 * @param file
	 * @param key
	 * @param value 值
	 */
	public static void putString(String file, String key, String value) {
		SharedPreferences.Editor editor;
		if (AppContext.getContext() != null && !TextUtils.isEmpty(file)) {
			editor = AppContext.getContext().getSharedPreferences(file, Context.MODE_PRIVATE).edit();
		} else {
			editor = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()).edit();
		}
		if (editor != null) {
			// Under SharedPreferences.Editor rules, a null value removes the key.
			editor.putString(key, value);
			editor.commit();
		}
	}
	
	/**
	 * 加密存放String值 执行写入，若已有相同的值，则替换
	 * 
	 * @param file 指定存储的文件
	 * @param key
	 * @param value
	 */
	public static void putStringDectyption(String file, String key, String value) {
		String AES_PASSWORD = DeviceKeyDecoder.decode(DecryptionConstant.AES_PASSWORD, DecryptionConstant.FLAGS, DecryptionConstant.OFFSET);
		String aes_key = AESCryptUtil.encryptString(AES_PASSWORD, key);
		// Both key and value are encrypted, so the file never holds the plain key; a later call
		// with the same key replaces the entry only if the encrypted key comes out identical.
		String aes_value = AESCryptUtil.encryptString(AES_PASSWORD, value);
		putString(file, aes_key, aes_value);
	}

	/**
	 *
	 * 移除指定文件存储的数据
	 * @param file
	 * @param key
	 */
	public static void remove(String file, String key) {
		SharedPreferences.Editor editor;
		if (AppContext.getContext() != null && !TextUtils.isEmpty(file)) {
			editor = AppContext.getContext().getSharedPreferences(file, Context.MODE_PRIVATE).edit();
		} else {
			editor = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()).edit();
		}
		if (editor != null) {
			// Removes only the key as given; for encrypted entries that is the encrypted key.
			editor.remove(key).commit();
		}
	}

	/**
	 *
	 * 移除指定文件存储了所有数据
	 * @param file
	 */
	public static void removeAllSPData(String file) {
		SharedPreferences.Editor editor;
		if (AppContext.getContext() != null && !TextUtils.isEmpty(file)) {
			editor = AppContext.getContext().getSharedPreferences(file, Context.MODE_PRIVATE).edit();
		} else {
			editor = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()).edit();
		}
		if (editor != null) {
			// Clears every entry in the chosen store, encrypted ones included; with an empty file
			// name that store is the app's default preferences.
			editor.clear().commit();
		}
	}

	/**
	 * These are the inputs to DeviceKeyDecoder.decode in both encrypted helpers; changing any of
	 * them changes the derived password, and entries already stored would no longer match or
	 * decrypt.
	 */
	public interface DecryptionConstant{
		/** 加解密AES密钥 */
		int [] AES_PASSWORD = {0}; // placeholder
		/** 真实数据跟整型值的转换标志 */
		int [] FLAGS = {0, 1};
		/** 真实数据跟整型值转换时的偏移量 */
		int OFFSET = 203;
	}
}
