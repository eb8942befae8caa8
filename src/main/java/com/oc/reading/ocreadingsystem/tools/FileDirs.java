/*
 * Returns the absolute path of the primary external storage directory, which the camera helper
 * uses as its base folder.
 */
package com.oc.reading.ocreadingsystem.tools;

import android.os.Environment;

/**
 * 存储目录
 */
public class FileDirs {

    /**
     * SD卡根目录
     */
    public static String getStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
