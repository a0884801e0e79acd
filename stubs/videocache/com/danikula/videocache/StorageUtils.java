// Stand-in for AndroidVideoCache's StorageUtils (com.danikula.videocache), which no registry serves:
// deletes a cache file or every file of the cache folder.
package com.danikula.videocache;

import java.io.File;

public final class StorageUtils {

    private StorageUtils() {
    }

    /** True when no file is left at the path. */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    /** True when every file in the folder was deleted. */
    public static boolean deleteFiles(File dir) {
        File[] files = dir.listFiles();
        boolean ok = true;
        if (files != null) {
            for (File file : files) {
                ok &= file.isDirectory() ? deleteFiles(file) && file.delete() : file.delete();
            }
        }
        return ok;
    }
}
