/*
 * Runs a callback once a runtime permission is known to be granted. Below Android 6.0, or when the
 * permission is already held, next() runs at once. Otherwise the system request is made with the
 * given code and next() is not called, so the Activity's result callback must handle the outcome.
 */
package com.meltavik.leliao.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {
    /**
     * Request codes passed to requestPermissions so the result callback can match the request.
     */
    public  static  final  int WRITE_EXTERNAL_STORAGE_REQUEST_CODE= 0;
    public  static  final  int   CALL_PHONE_CODE=1;
    public  static  final  int  CAMEAR_CODE=2;
    public  static  final  int  RECORD_AUDIO_CODE=4;
    public  static  void cheakPermission(Activity context, String permission, int PermissionCode, HavePermission havePermission){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            havePermission.next();
            return;
        }
        if (ContextCompat.checkSelfPermission(context,permission)!= PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(context, new String[]{permission}, PermissionCode);
        } else{
            havePermission.next();
        }
    }
    public  interface  HavePermission{
        public  void  next();

    }

}
