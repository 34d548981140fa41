/*
 * Stand-in for libpd's IoUtils (pd-for-android is not on Maven Central): really unzips an archive
 * into a folder with java.util.zip, overwriting existing files only when asked.
 */
package org.puredata.core.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class IoUtils {
    private IoUtils() {
    }

    public static List<File> extractZipResource(InputStream in, File directory, boolean overwrite) throws IOException {
        List<File> files = new ArrayList<File>();
        ZipInputStream zin = new ZipInputStream(in);
        try {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                File file = new File(directory, entry.getName());
                files.add(file);
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                if (file.exists() && !overwrite) {
                    continue;
                }
                OutputStream out = new FileOutputStream(file);
                try {
                    int n;
                    while ((n = zin.read(buffer)) > 0) out.write(buffer, 0, n);
                } finally {
                    out.close();
                }
            }
        } finally {
            zin.close();
        }
        return files;
    }
}
