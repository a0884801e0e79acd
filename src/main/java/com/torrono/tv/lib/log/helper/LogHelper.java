/*
 * Supports the logging library with process-wide static state: a single-thread executor that is
 * replaced on every request, a cache helper that names, creates and clears log files in a fixed
 * subdirectory of the app cache, and a collector of device and app details. generateAppendInfo
 * fills the collector's fields on the executor thread and then builds a summary text from them.
 * getLogAppendInfo joins that text to the LogConfig info, and generateLogFileName reads the stored
 * APK version. Both therefore show default values until the background run has finished.
 */
package com.torrono.tv.lib.log.helper;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.torrono.tv.lib.log.LogConfig;
import com.torrono.tv.lib.log.LogManager;
import com.torrono.tv.lib.utils.info.AppInfoUtil;
import com.torrono.tv.lib.utils.info.DeviceInfoUtil;
import com.torrono.tv.lib.utils.storage.FileUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LogHelper {

    /**
     * Shared by every caller of getThreadPool; null before the first call and after
     * destroyThreadPool.
     */
    private static ExecutorService threadPool;


    /**
     * shutdownNow interrupts a task that is already running and drops queued ones; clearing the
     * field marks that no pool is live.
     */
    public static void destroyThreadPool() {
        if (null != threadPool) {
            threadPool.shutdownNow();
            threadPool = null;
        }
    }

    /**
     * Every call ends the previous executor before making a new one, so only the task handed to
     * the latest pool is sure to run; a second generateAppendInfo issued while the first is still
     * collecting interrupts the first.
     */
    public static ExecutorService getThreadPool() {
        destroyThreadPool();
        threadPool = Executors.newSingleThreadExecutor();
        return threadPool;
    }

    /**
     * Each call posts the toast to the main thread's Looper, so a toast can be shown from any
     * calling thread.
     */
    public static void showToast(final Context context, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Log files live directly in the cache-based directory returned by getCacheRootDir, and each
     * method builds its paths from that root.
     */
    public static class CacheHelper {



        /**
         * 清除缓存中的log文件
         */
        public static void clearCacheLog(Context context) {
            // getCacheRootDir creates the directory when it is missing, so on a fresh install the
            // loop below finds it empty.
            String logRootDirPath = getCacheRootDir(context);
            File logRootFile = new File(logRootDirPath);
            if (logRootFile.exists() && logRootFile.isDirectory()) {
                File[] files = logRootFile.listFiles();

                // Only direct entries are deleted. File.delete does not remove a subdirectory that
                // still holds files, and a failed delete is ignored.
                for (File file : files) {
                    file.delete();
                }
            }
        }

        /**
         * Returns an empty file for a fresh log. The name carries the time only to the minute, so
         * two calls with the same tag in the same minute get the same name, and the second call
         * wipes what the first wrote.
         */
        public static File createNewLogFile(Context context, String tag) {
            String fileName = generateLogFileName(tag);
            String filePath = getCacheRootDir(context) + fileName;
            File file = new File(filePath);
            try {
                // Deleting first makes sure the file starts empty; createNewFile alone would
                // return false and leave the old content in place.
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return file;
        }

        /**
         * 日志文件名称：产品名称+版本号（apk版本号，不是日志版本号）+日期+渠道号+标签+UserID
         */
        public static String generateLogFileName(String tag) {
            LogConfig config = LogManager.getLogConfig();
            if (null == config) {
                return "";
            }
            String product = config.getProductName();
            String code = config.getChannelCode();
            String userId = config.getUserId();
            // This is the APK version stored by generateAppendInfo. It stays empty until that
            // background run sets it, which gives a name containing "_v_".
            String version = AppendInfoHelper.getApkVersion();
            String date = new SimpleDateFormat("yyyyMMddHHmm").format(new Date());
            // Example: product "app", version "1.0", channel "c1", tag "crash" and user "u1" give
            // app_v1.0_<yyyyMMddHHmm>_c1_crash_u1.txt. The channel comes before the tag, and a
            // null config field appears as the text null.
            return product + "_v"+ version + "_" + date + "_" + code + "_" + tag + "_" + userId + ".txt";
        }

        public static String getCacheRootDir(Context context) {
            // The path ends with a separator so callers can append a file name directly, as
            // createNewLogFile does.
            String logRootDirPath = context.getCacheDir().getPath() + File.separator + "lutong_log" + File.separator;
            File logDir = new File(logRootDirPath);
            // mkdirs runs whenever the directory is missing, so callers never need to create it
            // themselves.
            if(!logDir.exists()) {
                logDir.mkdirs();
            }
            return logRootDirPath;
        }

    }

    /**
     * Static holder for device and app details. generateAppendInfo writes the fields on the
     * executor thread, and any thread may read them, with no synchronization between the two. The
     * memory, network, brand, manufacturer, OS and serial fields stay null until that run sets
     * them.
     */
    public static class AppendInfoHelper {

        /**
         * Stays empty until generateAppendInfo finishes, so early log text carries only the
         * LogConfig part.
         */
        private static String mLogAppendInfo = "";
        // 安卓版本
        private static String osVersion;
        // 终端品牌
        private static String brand;
        // 终端厂商
        private static String manufacturer;
        // 网络类型
        private static String networkType;
        // 终端序列号
        private static String deviceSerialNumber;
        // 终端mac地址
        private static String macAddress = "";
        // 分辨率
        private static String resolution = "";
        // 包名
        private static String packageName = "";
        // APK版本号
        private static String apkVersion = "";
        // 硬件-最大内存 单位m
        private static String systemMemory;
        // 硬件-可用内存 单位m
        private static String availableMemory;
        // 硬件-可用存储空间 单位m
        private static String sdAvailableMemory;

        /**
         * Requires LogManager to hold a LogConfig. Its config info comes first, followed by the
         * summary built by generateAppendInfo.
         */
        public static String getLogAppendInfo() {
            return LogManager.getLogConfig().getConfigInfo() + mLogAppendInfo;
        }

        public static String getMacAddress() {
            return macAddress;
        }

        public static String getResolution() {
            return resolution;
        }

        public static String getPackageName() {
            return packageName;
        }

        public static String getApkVersion() {
            return apkVersion;
        }

        public static String getSystemMemory() {
            return systemMemory;
        }

        public static String getAvailableMemory() {
            return availableMemory;
        }

        public static String getSdAvailableMemory() {
            return sdAvailableMemory;
        }

        /**
         * The Value getters return the same fields as the plain getters above; generateAppendInfo
         * reads through them when building its summary.
         */
        public static String getMacAddressValue() {
            return macAddress;
        }

        public static String getResolutionValue() {
            return resolution;
        }

        public static String getPackageNameValue() {
            return packageName;
        }

        public static String getApkVersionValue() {
            return apkVersion;
        }

        public static String getSystemMemoryValue() {
            return systemMemory;
        }

        public static String getAvailableMemoryValue() {
            return availableMemory;
        }

        public static String getSdAvailableMemoryValue() {
            return sdAvailableMemory;
        }

        /**
         * 在子线程中补齐各种信息
         */
        public static void generateAppendInfo() {
            // The work runs on a fresh single-thread executor, and this method returns at once;
            // see getThreadPool for what happens to a run still in progress.
            LogHelper.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    Context context = LogManager.getContext();
                    // Without a context no field is filled, and the summary keeps its previous
                    // value.
                    if (null == context) return;
                    // 手机网络
                    AppendInfoHelper.setNetworkType(AppendInfoHelper.getNetworkType(context));
                    // 手机品牌
                    AppendInfoHelper.setBrand(android.os.Build.BRAND);
                    // 手机厂商
                    AppendInfoHelper.setManufacturer(android.os.Build.MANUFACTURER);
                    // Android版本号
                    AppendInfoHelper.setOsVersion(String.valueOf(android.os.Build.VERSION.SDK_INT));
                    //获取系统内存大小
                    ActivityManager activityManager = (ActivityManager) LogManager.getContext().getSystemService(Context.ACTIVITY_SERVICE);
                    // When the service is unavailable, both memory fields keep their previous
                    // values (null on a first run), and the summary shows them as the text null.
                    if (null != activityManager) {
                        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                        activityManager.getMemoryInfo(mi);
                        // MemoryInfo reports bytes, and integer division by 1048576 truncates to
                        // whole megabytes, so 2147483648 bytes becomes 2048M.
                        AppendInfoHelper.setSystemMemory(mi.totalMem / (1024 * 1024) + "M");
                        AppendInfoHelper.setAvailableMemory(mi.availMem / (1024 * 1024) + "M");
                    }
                    //可用存储空间
                    AppendInfoHelper.setSdAvailableMemory(FileUtil.getSDFreeSize() + "M");
                    //设备编号
                    AppendInfoHelper.setDeviceSerialNumber(android.os.Build.SERIAL);
                    //设备mac地址
                    AppendInfoHelper.setMacAddress(AppendInfoHelper.getMacAddress());
                    //分辨率
                    Point displaySize = DeviceInfoUtil.getScreenResolution();
                    // Stored as width x height, for example 1920x1080.
                    AppendInfoHelper.setResolution(displaySize.x + "x" + displaySize.y);
                    // APK包名
                    AppendInfoHelper.setPackageName(AppInfoUtil.getPackageName());
                    // APK版本号
                    AppendInfoHelper.setApkVersion(AppInfoUtil.getVersionName());
                    // Built after all the setters, so it reads the values just stored. Network
                    // type, brand, manufacturer, OS version and serial number are kept in fields
                    // but are not written into this text.
                    AppendInfoHelper.setLogAppendInfo("【内存信息】\n" +
                            "最大内存：" + AppendInfoHelper.getSystemMemoryValue() + "\n" +
                            "可用内存：" + AppendInfoHelper.getAvailableMemoryValue() + "\n" +
                            "【分辨率】\n" + AppendInfoHelper.getResolutionValue() + "\n" +
                            "【包名】\n" + AppendInfoHelper.getPackageNameValue() + "\n" +
                            "【版本号】\nV" + AppendInfoHelper.getApkVersionValue() + "\n" +
                            "【mac地址】\n" + AppendInfoHelper.getMacAddressValue() + "\n" +
                            "可用存储：" + AppendInfoHelper.getSdAvailableMemoryValue() + "\n" +
                            "【硬件信息】\n" +DeviceInfoUtil.getDeviceInfo()+ "\n");
                }
            });
        }


        public static void setLogAppendInfo(String logAppendInfo) {
            mLogAppendInfo = logAppendInfo;
        }

        public static String getOsVersion() {
            return osVersion;
        }

        public static void setOsVersion(String osVersion) {
            AppendInfoHelper.osVersion = osVersion;
        }

        public static String getBrand() {
            return brand;
        }

        public static void setBrand(String brand) {
            AppendInfoHelper.brand = brand;
        }

        public static String getManufacturer() {
            return manufacturer;
        }

        public static void setManufacturer(String manufacturer) {
            AppendInfoHelper.manufacturer = manufacturer;
        }

        public static String getNetworkType() {
            return networkType;
        }

        public static void setNetworkType(String networkType) {
            AppendInfoHelper.networkType = networkType;
        }

        /**
         * 获取手机当前连接的网络类型
         */
        public static String getNetworkType(Context context) {
            // Only the currently active network is examined.
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (null != info) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    return "wifi";
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Every mobile connection is reported as 4g, whatever its actual generation.
                    return "4g";
                }
            } else {
                return "无网络";
            }
            // An active network that is neither Wi-Fi nor mobile, such as Ethernet, yields an
            // empty string.
            return "";
        }

        public static String getDeviceSerialNumber() {
            return deviceSerialNumber;
        }

        public static void setDeviceSerialNumber(String deviceSerialNumber) {
            AppendInfoHelper.deviceSerialNumber = deviceSerialNumber;
        }

        /**
         * Returns only the collected summary, without the LogConfig prefix that getLogAppendInfo
         * adds.
         */
        public static String getmLogAppendInfo() {
            return mLogAppendInfo;
        }

        public static void setResolution(String resolution) {
            AppendInfoHelper.resolution = resolution;
        }

        public static void setPackageName(String packageName) {
            AppendInfoHelper.packageName = packageName;
        }

        public static void setMacAddress(String macAddress) {
            AppendInfoHelper.macAddress = macAddress;
        }

        public static void setApkVersion(String apkVersion) {
            AppendInfoHelper.apkVersion = apkVersion;
        }

        public static void setSystemMemory(String systemMemory) {
            AppendInfoHelper.systemMemory = systemMemory;
        }

        public static void setAvailableMemory(String availableMemory) {
            AppendInfoHelper.availableMemory = availableMemory;
        }

        public static void setSdAvailableMemory(String sdAvailableMemory) {
            AppendInfoHelper.sdAvailableMemory = sdAvailableMemory;
        }
    }

}
