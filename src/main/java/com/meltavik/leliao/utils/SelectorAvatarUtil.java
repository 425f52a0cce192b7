/*
 * Lets the user pick an avatar image from the gallery or from the camera through a two-choice
 * dialog. Each choice starts an activity for result on the given Activity with
 * PHOTO_REQUEST_GALLERY or PHOTO_REQUEST_TAKEPHOTO, so the result arrives in that Activity's
 * onActivityResult. A camera shot is written to mCurrentPhotoFile, and getPath turns a gallery
 * content URI into a file path.
 */
package com.meltavik.leliao.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.customview.DialogHelper;

import java.io.File;

public class SelectorAvatarUtil {
    public static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
    public static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    public static final int PHOTO_REQUEST_CUT = 3;// 结果
    public static final String UPDATE_PROFILE_VOLLEY_TAG = "update_profile_tag";
    /**
     * Static so the Activity's result handling can read where the camera wrote the shot; it is
     * reassigned on every camera start.
     */
    public static File mCurrentPhotoFile;// 照相机拍照得到的图片
    public static File file = null;
    /**
     * Fixed name, so every camera shot targets the same file name in Config.IMAGE_DIR.
     */
    private static String TAKE_PHOTO_IMAG_NAME = "avatar.jpg";

    public static void uploadAvatarDialog(final Activity mContext) {
        DialogHelper.showCustomDialog(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_PICK throws ActivityNotFoundException when no app can pick images; the
                // user then sees a toast and the dialog still closes.
                try {
                    Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    mContext.startActivityForResult(i, PHOTO_REQUEST_GALLERY);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.can_not_find_file));
                }
                DialogHelper.dismissCustomDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto(mContext);
                DialogHelper.dismissCustomDialog();
            }
        }, mContext.getString(R.string.choose_gallery), mContext.getString(R.string.take_picture));
    }

    /**
     * 调用系统摄像头
     */
    private static void takePhoto(final Activity mContext) {
        // 检查SDCard
        if (!CommonUtils.isSDCardMounted()) {
            // Without mounted external storage there is nowhere for the shot to go, so the camera
            // is never opened.
            ToastUtil.showToast(mContext, mContext.getString(R.string.SDCard_not_found));
            return;
        }
        try {
            Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, null);
            mCurrentPhotoFile = ImageUtil.getFile(TAKE_PHOTO_IMAG_NAME, Config.IMAGE_DIR);
            // If no file could be obtained, it returns without a toast; the caller's dialog
            // dismissal still runs.
            if (mCurrentPhotoFile == null)
                return;
            // EXTRA_OUTPUT makes the camera save the full image to this file instead of returning
            // it in the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
            mContext.startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
        } catch (Exception e) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.not_find_camera));
        }
        DialogHelper.dismissCustomDialog();
    }

    /**
     * 根据URI获取真实路径
     *
     * @param uri
     * @return
     */
    public static String getPath(final Activity mContext, Uri uri) {
        String path = null;
        // A URI with no authority gives null, so callers must handle a null path.
        if (CommonUtils.isEmpty(uri.getAuthority())) {
            return path;
        }
        String selectedImagePath;
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        // The path is read from the DATA column of the first row of this query.
        Cursor cursor = mContext.managedQuery(uri, filePathColumn, null, null, null);
        cursor.moveToFirst();
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        selectedImagePath = cursor.getString(columnIndex);
        path = selectedImagePath;
        return path;
    }
}
