/*
 * Lists mounted storage volumes and derives the removable ones from them. getAvailableStorageList
 * asks StorageManager for its volume paths through reflection and keeps only those that exist on
 * disk, each with a leading and a trailing slash. getAvailableExtendStorageList then removes the
 * built-in paths that UsbPathList gives for this model. For a model UsbPathList does not know, it
 * removes the primary external storage directory instead.
 */
package com.torrono.tv.lib.utils.info;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class UsbPathUtil {
    /**
     * The context is used only to obtain StorageManager. The result keeps the order of the array
     * the platform returns.
     */
    public static ArrayList<String> getAvailableStorageList(Context context) {

        StorageManager manager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        ArrayList<String> pathList = new ArrayList<>();
        String standardPath;
        // 进一步获取加载的路径，需要反射
        try {
            // getVolumePaths is public on StorageManager but hidden from the SDK, so it is looked
            // up at run time. Any of the four caught exceptions leaves the returned list empty.
            Method getVolumePathsMethod = StorageManager.class.getMethod("getVolumePaths");
            getVolumePathsMethod.setAccessible(true);

            // 反射调用getVolumePaths方法获取挂载路径
            Object invoke = getVolumePathsMethod.invoke(manager);

            for (int i = 0; i < ((String[]) invoke).length; i++) {

                String path = ((String[]) invoke)[i];
                // Paths that do not exist are dropped. Example: "storage/sdcard1" becomes
                // "/storage/sdcard1/" after the two checks, the same form UsbPathList uses.
                if (new File(path).exists()) {
                    standardPath = path;
                    if (!standardPath.endsWith("/")) standardPath = standardPath + "/";
                    if (!standardPath.startsWith("/")) standardPath = "/" + standardPath;
                    pathList.add(standardPath);
                }
            }
        } catch (NoSuchMethodException e1) {
            e1.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return pathList;
    }

    public static ArrayList<String> getAvailableExtendStorageList(Context context) {

        ArrayList<String> storageList = UsbPathUtil.getAvailableStorageList(context);
        ArrayList<String> usbList = new ArrayList<>();

        // An empty volume list gives an empty list, not null.
        if (null == storageList || storageList.size() <= 0) {
            return usbList;
        }

        // Build.MODEL is the lookup key, so the result depends on the model string matching a key
        // exactly.
        String[] innerStorageList = UsbPathList.getUsbPathList(Build.MODEL);

        if (null != innerStorageList && innerStorageList.length > 0) {
            for (String storage : storageList) {
                boolean isInnerStorage = false;
                for (String inner : innerStorageList) {
                    // Each listed path is normalised the same way as the volumes, so equals
                    // compares like with like. Example: volumes "/storage/emulated/0/" and
                    // "/mnt/usb/" with the single listed path "/storage/emulated/0/" leave only
                    // "/mnt/usb/".
                    if (null != inner && !inner.startsWith("/")) {
                        inner = "/".concat(inner);
                    }
                    if (null != inner && !inner.endsWith("/")) {
                        inner = inner.concat("/");
                    }
                    if (storage.equals(inner)) {
                        isInnerStorage = true;
                        break;
                    }
                }
                if (!isInnerStorage) {
                    usbList.add(storage);
                }
            }
        } else {
            // For an unlisted model only the primary external storage path is removed, and every
            // other mounted volume is returned as a USB path.
            String internalStorage = Environment.getExternalStorageDirectory().getAbsolutePath();
            if (null != internalStorage && !internalStorage.startsWith("/")) {
                internalStorage = "/".concat(internalStorage);
            }
            if (null != internalStorage && !internalStorage.endsWith("/")) {
                internalStorage = internalStorage.concat("/");
            }
            // remove(Object) drops only the first equal entry and does nothing when the normalised
            // path is absent. It changes the list built by getAvailableStorageList for this call
            // only.
            storageList.remove(internalStorage);
            usbList.addAll(storageList);
        }

        return usbList;
    }

}
