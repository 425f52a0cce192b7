package com.meltavik.leliao.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.format.Formatter;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.LeLiaoApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helpers for the app's folders on the external storage (Config.*_DIR).
 */
public class FileUtil {

    public static boolean fileIsExists(String path) {
        return path != null && new File(path).exists();
    }

    /** Writes the bytes to fileName in dir of the external storage and returns that file. */
    public static File getFile(byte[] data, String fileName, String dir) {
        File folder = new File(Environment.getExternalStorageDirectory() + dir);
        folder.mkdirs();
        File file = new File(folder, fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            out.close();
        } catch (IOException e) {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            file.delete();
        }
        return file;
    }

    /** The path of fileName + suffix in dirPath when that file was already downloaded, else null. */
    public static String isAlreadyLoad(String dirPath, String suffix, String fileName) {
        File file = new File(dirPath, fileName + suffix);
        return file.exists() ? file.getAbsolutePath() : null;
    }

    public static void installApk(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The size of the download, image and audio folders, e.g. "1.20 MB". */
    public static String getCacheSize() {
        long size = 0;
        for (String dir : new String[]{Config.DOWNLOAD_DIR, Config.IMAGE_DIR, Config.CACHE_AUDIO_DIR}) {
            size += sizeOf(new File(Environment.getExternalStorageDirectory() + dir));
        }
        return Formatter.formatFileSize(LeLiaoApp.getsInstance(), size);
    }

    private static long sizeOf(File file) {
        File[] files = file.listFiles();
        if (files == null) return file.isFile() ? file.length() : 0;
        long size = 0;
        for (File f : files) size += sizeOf(f);
        return size;
    }
}
