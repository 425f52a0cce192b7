package com.meltavik.leliao.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meltavik.leliao.Config;
import com.meltavik.leliao.LeLiaoApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image helpers: network images through Glide, local pictures decoded to a size, files under the
 * app's folder on the external storage.
 */
public class ImageUtil {

    public static void loadImage(String url, ImageView imageView, int defaultRes) {
        Glide.with(imageView.getContext()).load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
    }

    public static void loadImage(String url, int defaultRes, ImageView imageView) {
        loadImage(url, imageView, defaultRes);
    }

    /** Clears Glide's memory cache now and its disk cache on a worker thread. */
    public static void removeCache() {
        final Glide glide = Glide.get(LeLiaoApp.getsInstance());
        glide.clearMemory();
        new Thread() {
            @Override
            public void run() {
                glide.clearDiskCache();
            }
        }.start();
    }

    /** The file name in dir (e.g. Config.IMAGE_DIR) of the external storage; null if dir can't be made. */
    public static File getFile(String name, String dir) {
        File folder = new File(Environment.getExternalStorageDirectory() + dir);
        if (!folder.exists() && !folder.mkdirs()) return null;
        return new File(folder, name);
    }

    /** A local picture decoded down to about the size of the view that shows it. */
    public static Bitmap getImageThumbnail(ImageView imageView, String path) {
        int w = imageView.getMaxWidth() > 0 && imageView.getMaxWidth() < Integer.MAX_VALUE ? imageView.getMaxWidth() : 200;
        int h = imageView.getMaxHeight() > 0 && imageView.getMaxHeight() < Integer.MAX_VALUE ? imageView.getMaxHeight() : 200;
        return decode(path, w, h);
    }

    /** Writes a copy of the picture shrunk to fit width x height as JPEG; its path, or null. */
    public static String compressBySize(String path, int width, int height) {
        Bitmap bitmap = decode(path, width, height);
        File file = getFile(System.currentTimeMillis() + ".jpg", Config.IMAGE_DIR);
        if (bitmap == null || file == null) return null;
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            bitmap.recycle();
        }
    }

    private static Bitmap decode(String path, int width, int height) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        while (opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height) sample *= 2;
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, opts);
    }
}
