/*
 * Copies a bundled asset to a file path, and classifies a URL as video by the extension after its
 * last dot.
 */
package com.torrono.tv.lib.utils.resource;

import android.text.TextUtils;

import com.torrono.tv.lib.utils.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.regex.Pattern;

public class FileUtil {
    public static void copyAssetsFileToAppFiles(String assetsFileName, String appFilePath) {
        InputStream istream = null;
        FileOutputStream ostream = null;
        try {
            istream = AppContext.getContext().getAssets().open(assetsFileName);

            File file = new File(appFilePath);
            if (file.exists()) {
                file.delete();
            }
            ostream = new FileOutputStream(file);
            byte data[] = new byte[1024];
            int length = -1;
            // Copies in 1 KB chunks until read returns -1; any failure is printed rather than
            // thrown, so callers cannot tell that the copy failed.
            while ((length = istream.read(data)) != -1) {
                ostream.write(data, 0, length);
            }
            ostream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                istream.close();
                ostream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isVideo(String url) {
        if (TextUtils.isEmpty(url) || !url.contains(".")) {
            return false;
        }
        // The match is case-sensitive and must cover the whole extension, so "MP4" or "mp4x" do
        // not count.
        return Pattern.matches("mp4|avi|m3u8|rmvb|rm|flv|3gp|mkv|mov|wmv|mpg|mpeg|ts|mts|dat|vob|asf|divx|dv|f4v|f4p|f4a|f4b",
                getFileExtension(url));
    }

    public static String getFileExtension(String url) {
        // Drops everything from the first '?' onward, then takes the text after the last dot, e.g.
        // "a/b.mkv?t=1" gives "mkv".
        String urlWithoutParam = url.split("\\?")[0];
        return urlWithoutParam.substring(urlWithoutParam.lastIndexOf(".") + 1);
    }
}
