/*
 * Keeps the last bitmap it was given. rotate sets a rotated copy, so turns add up. getCroppedImage
 * cuts the largest centred square from the current bitmap. Both need a bitmap set first.
 */
package com.meltavik.leliao.customview.cropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Shows a picture that can be turned by quarter turns; the crop is its centred square. */
public class CropImageView extends ImageView {
    private Bitmap bitmap;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public void rotate(float degrees) {
        Matrix m = new Matrix();
        m.postRotate(degrees);
        // Going through setImageBitmap stores the rotated copy as bitmap. A 90 degree turn swaps
        // its width and height.
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true));
    }

    public Bitmap getCroppedImage() {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // For 400x300, side is 300 and the square starts at x 50, y 0.
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
    }
}
