/*
 * Records microphone audio into a file under lechat/record on external storage, named with the
 * current time. start must precede stop: start builds and starts a MediaRecorder and sets
 * recording. stop releases the recorder only while recording is true, so it does nothing after a
 * failed or missing start.
 */
package com.meltavik.leliao.utils;

import android.media.MediaRecorder;
import android.os.Environment;

import com.meltavik.library.tencentAV.Logger;

import java.io.File;
import java.util.Calendar;

public class RecordUtil {
    private MediaRecorder mediaRecorder;
    private boolean recording;
    public void start() {

        try {
            // Any existing entry at this path is deleted and then recreated; File.delete removes
            // only a file or an empty directory.
            File file = new File(Environment.getExternalStorageDirectory(), "lechat/record");

            Logger.e("创建目录");
            if (file.exists()) {
                file.delete();
            }
            file.mkdirs();

            mediaRecorder = new MediaRecorder();
            // MediaRecorder requires this order: source, then format, then encoder and output
            // file, then prepare before start. Other orders throw IllegalStateException.
            mediaRecorder.reset();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);//设置录音来源
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);//设置输出格式
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);//设置音频编码格式
            Logger.e("file-----"+ file.getAbsolutePath());
            // The name comes from getDate, so two starts within the same second write to the same
            // path.
            mediaRecorder.setOutputFile(file.getAbsolutePath()+"/"+getDate()+".amr");//设置输出文件的路径
            mediaRecorder.prepare();
            mediaRecorder.start();
            recording=true;
            Logger.e("开始录音");

        } catch (Exception e) {
             Logger.e("-------"+e.getMessage());
             e.printStackTrace();
            // On failure the recorder is released and the fields are reset, so a later stop() does
            // nothing.
            if (recording) {
                mediaRecorder.stop();
            }
            mediaRecorder.release();
            mediaRecorder = null;
            recording=false;


        }


    }

    public void stop() {
        if (recording) {
            mediaRecorder.stop();
            mediaRecorder.release();
            mediaRecorder = null;
            recording=false;
            Logger.e("录音结束");
        }
    }

    /**
     * Joins year, month, day, hour, minute and second without padding or separators. Calendar.HOUR
     * is the 12-hour field (0-11), and month 1 with day 12 reads the same as month 11 with day 2.
     */
    public  String getDate(){
        Calendar ca = Calendar. getInstance();//得到一个Calendar的实例

        int year = ca.get(Calendar. YEAR); //获取年份

        int month = ca.get(Calendar. MONTH)+1;//获取月份

        int day = ca.get(Calendar. DATE); //获取日

        int minute = ca.get(Calendar. MINUTE); //分

        int hour = ca.get(Calendar. HOUR); //小时

        int second = ca.get(Calendar. SECOND); //秒
        String string=year+""+month+day+hour+minute+second;

        return string;
    }
}
