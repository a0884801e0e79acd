/*
 * Maps a device model string to the storage paths that count as built-in on that model, so the
 * remaining mounted volumes can be treated as USB drives. The map is filled lazily on the first
 * getUsbPathList call and then reused. A model not in the map returns null, which callers treat as
 * having no list. Keys are compared exactly, so two spellings of one model, with and without a
 * space, need separate entries.
 */
package com.torrono.tv.lib.utils.info;

import java.util.HashMap;

public class UsbPathList {

    // 由于目前大多都是内置usb, 搜索起来比较麻烦, 所以只能设置直接的usb列表，当然有些电视usb列表是空的，也没关系，当你检测当前storage列表后，把一些系统默认storage路径去掉之后，剩余的自然就是usb列表
    // 1. 思路是所有的codename都指定一个inner storage path，不管usb有没有
    // 2. 由codename从inner storage path取inner storage list
    // 3. 从当前的storage path去掉inner storage list之后，剩余的自然就是usb列表
    // ----------------------------------------------------------------------------------------

    public static final String KEY_USB_HUAWEI_DEVICE_A = "M321";
    /**
     * Key constants are model strings compared with Build.MODEL. Each A and B pair stands for
     * distinct model strings, each with its own entry.
     */
    public static final String KEY_USB_HUAWEI_DEVICE_B = "EC6108V9";

    public static final String KEY_USB_XIAOMI_DEVICE_A = "MiBOX_iCNTV";

    public static final String KEY_USB_COCOO_DEVICE_A = "Skyworth 8A16 K1";

    public static final String KEY_USB_ALIBABA_DEVICE_A = "MagicBox2";
    public static final String KEY_USB_ALIBABA_DEVICE_B = "MagicBox";

    public static final String KEY_USB_SKYWORTH_DEVICE_A = "E8205";
    public static final String KEY_USB_SKYWORTH_DEVICE_B = "E910";

    public static final String KEY_USB_ZTE_DEVICE_A = "B760E";  // 中兴

    public static final String KEY_USB_LETV_DEVICE_A = "LetvT1S";
    public static final String KEY_USB_LETV_DEVICE_B = "Letv T1S";

    public static final String KEY_USB_DM_DEVICE_A = "DM1001";

    /**
     * Each listed path already ends with "/". UsbPathUtil still adds a missing leading or trailing
     * slash before comparing these paths with the mounted volumes. Several arrays have equal
     * contents but are separate array objects.
     */
    public static final String[] VALUE_USB_COCOO_PATH_A = {"/mnt/sdcard/", "/mnt/sd/"};
    public static final String[] VALUE_USB_ALIBABA_PATH_A = {"/storage/emulated/0/"};
    public static final String[] VALUE_USB_ALIBABA_PATH_B = {"/storage/emulated/0/", "/storage/external_storage/sdcard1/"};
    public static final String[] VALUE_USB_ZTE_PATH_A = {"/mnt/sdcard/", "/mnt/vold/usbdisk1/", "/mnt/vold/usbdisk2/", "/mnt/vold/usbdisk3/", "/mnt/vold/satahdd/", "/mnt/vold/sdcard_ext/"};
    public static final String[] VALUE_USB_HUAWEI_PATH_A = {"/storage/emulated/0/"};
    public static final String[] VALUE_USB_HUAWEI_PATH_B = {"/mnt/sdcard/"};
    public static final String[] VALUE_USB_LETV_PATH_A = {"/storage/emulated/0/", "/storage/sdcard0/"};
    public static final String[] VALUE_USB_LETV_PATH_B = {"/storage/emulated/0/", "/storage/sdcard0/"};
    public static final String[] VALUE_USB_DM_PATH_A = {"/storage/emulated/0/", "/storage/external_storage/sdcard1/"};

    public static final String[] VALUE_USB_SKYWORTH_PATH_A = {"/mnt/sdcard/", "/mnt/vold/usbdisk1/", "/mnt/vold/usbdisk2/", "/mnt/vold/usbdisk3/", "/mnt/vold/satahdd/", "/mnt/sdcard_ext/"};
    public static final String[] VALUE_USB_SKYWORTH_PATH_B = {"/storage/emulated/0/", "/storage/sdcard1/"};
    public static final String[] VALUE_USB_XIAOMI_PATH_A = {"/mnt/sdcard/", "/storage/emulated/0/", "/storage/sdcard1/"};

    /**
     * Null until loadData runs; after that it keeps the same entries for the life of the class.
     */
    private static HashMap<String, String[]> mUsbList;

    /**
     * Lookup is exact and case-sensitive on the key. Example: a model listed with two paths
     * returns that two-element array, while any unlisted model returns null.
     */
    public static String[] getUsbPathList(String codeName) {
        if (null == mUsbList) {
            loadData();
        }
        return mUsbList.get(codeName);
    }

    /**
     * Creates the map only when it is absent. Running the puts again would just replace each entry
     * with the same array.
     */
    private static void loadData() {
        if (null == mUsbList) {
            mUsbList = new HashMap<>();
        }
        mUsbList.put(KEY_USB_COCOO_DEVICE_A, VALUE_USB_COCOO_PATH_A);

        mUsbList.put(KEY_USB_ALIBABA_DEVICE_A, VALUE_USB_ALIBABA_PATH_A);   // 天猫盒子
        mUsbList.put(KEY_USB_ALIBABA_DEVICE_B, VALUE_USB_ALIBABA_PATH_B);   // 天猫盒子

        mUsbList.put(KEY_USB_ZTE_DEVICE_A, VALUE_USB_ZTE_PATH_A);   // 中兴

        mUsbList.put(KEY_USB_HUAWEI_DEVICE_A, VALUE_USB_HUAWEI_PATH_A);   // 华为M321
        mUsbList.put(KEY_USB_HUAWEI_DEVICE_B, VALUE_USB_HUAWEI_PATH_B);   // 华为EC6108V9

        mUsbList.put(KEY_USB_LETV_DEVICE_A, VALUE_USB_LETV_PATH_A);     // 乐视
        mUsbList.put(KEY_USB_LETV_DEVICE_B, VALUE_USB_LETV_PATH_B);     // 乐视

        mUsbList.put(KEY_USB_DM_DEVICE_A, VALUE_USB_DM_PATH_A);     // DM1001

        mUsbList.put(KEY_USB_SKYWORTH_DEVICE_A, VALUE_USB_SKYWORTH_PATH_A);     // 创维E8205
        mUsbList.put(KEY_USB_SKYWORTH_DEVICE_B, VALUE_USB_SKYWORTH_PATH_B);     // 创维E910

        mUsbList.put(KEY_USB_XIAOMI_DEVICE_A, VALUE_USB_XIAOMI_PATH_A);     // 小米盒子
    }

}
