package com.elvevex.tonghui.utils;

import android.content.Context;

import java.io.File;

/**
 * Files of the OCR camera screens.
 */
public class FileUtil {

    /**
     * The file the OCR camera writes its photo to, in the app's files directory.
     */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }

    /**
     * Deletes the file, or the directory with everything in it.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }
}
