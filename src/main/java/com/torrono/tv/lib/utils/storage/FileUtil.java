/*
 * Static helpers for local storage: deleting directory contents, measuring folder sizes,
 * formatting byte counts as text, reading external storage capacity and copying a file. The
 * methods hold no state and do not call one another. getFolderSize and deleteFolderFile recurse
 * through subdirectories, while deleteFile and getCurrentFolderSize look only at direct children.
 * Most failures are caught, printed and turned into a false or zero result, but getFolderSize lets
 * exceptions reach the caller.
 */
package com.torrono.tv.lib.utils.storage;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class FileUtil {
	/*** 删除指定目录下所有的文件（不含子文件夹） */
	public static void deleteFile(String deletePath) {
		if (!TextUtils.isEmpty(deletePath)) {
			try {
				File androidPath = new File(deletePath);
				// listFiles returns null when the path is not a readable directory; the loop then
				// throws, the catch below prints it, and nothing is deleted.
				File[] filelist = androidPath.listFiles();
				for (int i = 0; i < filelist.length; i++) {
					if (!filelist[i].isDirectory()) {
						// Subdirectories and their contents are left untouched, and the boolean
						// from delete is ignored.
						filelist[i].delete();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 删除文件夹里所有的文件和文件夹，isAll为true，删除当前目录
	 */
	public static boolean deleteFolderFile(String filePath, boolean isAll) {
		if (!TextUtils.isEmpty(filePath)) {
			try {
				File file = new File(filePath);
				if (file.isDirectory()) {
					File[] files = file.listFiles();
					for (int i = 0; i < files.length; i++) {
						// Children are always removed with isAll true, so the recursion empties
						// each subtree bottom-up whatever the caller's isAll.
						deleteFolderFile(files[i].getAbsolutePath(), true);
					}
				}
				if (isAll) {
					if (!file.isDirectory()) {
						file.delete();
					} else {
						// A directory is removed only once it is empty, so if any child failed to
						// delete, it stays in place.
						if (file.listFiles().length == 0) {
							file.delete();
						}
					}
				}
				// True means no exception occurred, not that every delete succeeded, since delete
				// results are ignored.
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}

	/*** 判断SD卡是否可用 */
	public static boolean existSDCard() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	public static long getCurrentFolderSize(File file) {
		long size = 0;
		try {
			// Sums only direct, non-directory children; if listing fails the exception is printed
			// and the sum reached so far (0 here) is returned.
			File f[] = file.listFiles();
			for (int i = 0; i < f.length; i++) {
				if (!f[i].isDirectory()) {
					size = size + f[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	/**
	 * 取得文件夹大小
	 * @param f
	 * @return
	 * @throws Exception
	 */
	public static long getFolderSize(File f) throws Exception {
		long size = 0;
		File flist[] = f.listFiles();
		// There is no catch here: a plain file or unreadable path makes listFiles return null, and
		// the resulting exception propagates to the caller.
		for (int i = 0; i < flist.length; i++) {
			if (flist[i].isDirectory()) {
				size = size + getFolderSize(flist[i]);
			} else {
				size = size + flist[i].length();
			}
		}
		return size;
	}

	/**
	 * 格式化单位
	 * @param size
	 * @return
	 */
	public static String getFormatSize(double size) {
		// Each step divides by 1024 and stops at the first unit whose quotient is below 1; e.g.
		// 1536 gives kiloByte 1.5 and megaByte about 0.0015, so "1.50KB".
		double kiloByte = size / 1024;
		if (kiloByte < 1) {
			// Below 1024 the raw double is concatenated without rounding, so 500 yields
			// "500.0Byte(s)".
			return size + "Byte(s)";
		}

		double megaByte = kiloByte / 1024;
		if (megaByte < 1) {
			// Double.toString gives the decimal form of the double, then setScale rounds to two
			// places with halves going up.
			BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
			return result1.setScale(2, RoundingMode.HALF_UP)
					.toPlainString() + "KB";
		}

		double gigaByte = megaByte / 1024;
		if (gigaByte < 1) {
			BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
			return result2.setScale(2, RoundingMode.HALF_UP)
					.toPlainString() + "MB";
		}

		double teraBytes = gigaByte / 1024;
		if (teraBytes < 1) {
			BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
			return result3.setScale(2, RoundingMode.HALF_UP)
					.toPlainString() + "GB";
		}
		// Anything of 1024 GB or more is shown in TB, the largest unit.
		BigDecimal result4 = new BigDecimal(Double.toString(teraBytes));
		return result4.setScale(2, RoundingMode.HALF_UP).toPlainString()
				+ "TB";
	}

	/**
	 * 换算成mb为单位
	 * @param size
	 * @return
	 */
	public static String getFormatSizeMB(double size) {
		// Always megabytes with no unit suffix: 5242880 gives "5.00", and 1000 gives "0.00".
		double megaByte = size / 1024 / 1024;
		BigDecimal result3 = new BigDecimal(Double.toString(megaByte));
		return result3.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/**
	 * @return SD卡的总空间
	 */
	public static long getSDAllSize() {
		try {
			File pathFile = Environment.getExternalStorageDirectory(); // 取得sdcard文件路径
			StatFs statFs = new StatFs(pathFile.getPath());
			long count = statFs.getBlockCount();
			long size = statFs.getBlockSize();
			// Integer division truncates to whole megabytes: 1,000,000 blocks of 4096 bytes are
			// 4,096,000,000 bytes, giving 3906. Any exception gives 0.
			return (count * size / 1024 / 1024);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * @return SD卡的空闲空间
	 */
	public static long getSDFreeSize() {
		try {
			File pathFile = Environment.getExternalStorageDirectory();
			StatFs statFs = new StatFs(pathFile.getPath());
			long blockSize = statFs.getBlockSize();
			long freeBlocks = statFs.getAvailableBlocks();
			// Counts only the blocks available to the app, converted to MB the same way as
			// getSDAllSize.
			return (freeBlocks * blockSize / 1024 / 1024);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * 拷贝文件
	 * @param src
	 * @param target
	 * @return false when the copy failed and the target may be missing or partly written
	 */
	public static boolean copy(File src, File target) {
		FileInputStream in = null;
		FileOutputStream out = null;
		try {
			in = new FileInputStream(src);
			out = new FileOutputStream(target);
			byte[] buff = new byte[1024];
			int len;
			// Copies in 1024-byte chunks until read reports end of stream; FileOutputStream
			// creates or overwrites the target.
			while ((len = in.read(buff)) > 0) {
				out.write(buff, 0, len);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			// Both streams are closed whether the copy succeeded or failed; the return value is
			// already chosen before this block runs.
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}
}
