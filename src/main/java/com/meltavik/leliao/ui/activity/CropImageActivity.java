/*
 * Decodes the picture at the path in the ACTION_CROP_PATH extra into a crop view and rotates it by
 * quarter turns on request. On save it writes the cropped area as a JPEG in the cache directory
 * and returns that file's path under the same extra key.
 */
package com.meltavik.leliao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.cropimage.CropImageView;

import java.io.File;
import java.io.FileOutputStream;

/** Crops the picture at ACTION_CROP_PATH and returns the path of the cropped copy under the same extra. */
public class CropImageActivity extends Activity {
    public static final String ACTION_CROP_PATH = "crop_path";

    CropImageView mImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_crop_image);
        ButterKnife.bind(this);
        Bitmap bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra(ACTION_CROP_PATH));
        // A missing path or an undecodable file gives null; finishing without setResult leaves the
        // caller with RESULT_CANCELED.
        if (bitmap == null) {
            finish();
            return;
        }
        mImageView.setImageBitmap(bitmap);
    }

    void save() {
        // The name is fixed, so each save replaces the previous crop file.
        File file = new File(getCacheDir(), "avatar_crop.jpg");
        // Quality is 90 of 100; try-with-resources closes the stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            mImageView.getCroppedImage().compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(ACTION_CROP_PATH, file.getPath()));
        finish();
    }

    void cancel() {
        finish();
    }

    void rotateLeft() {
        mImageView.rotate(-90);
    }

    void rotateRight() {
        mImageView.rotate(90);
    }
}
