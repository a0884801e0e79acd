/*
 * Writes a list of files into a single new zip archive, one entry per file, copying each through a
 * shared buffer.
 */
package com.torrono.tv.lib.utils.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

    /**
     * Packs the files, each under its own name, into zipFile.
     */
    public static void zipFiles(List<File> files, File zipFile) throws IOException {
        // The 8 KB buffer is reused for every file.
        byte[] buf = new byte[8192];
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            for (File file : files) {
                // The entry name is the file's base name only, so two files with the same name in
                // different folders make ZipOutputStream throw a ZipException for a duplicate
                // entry.
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    int n;
                    // read returns -1 at end of file, which ends the loop.
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                }
                // Each entry is closed before the next one is opened, and the outer try closes the
                // archive, which writes its directory.
                out.closeEntry();
            }
        }
    }
}
