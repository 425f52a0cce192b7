/*
 * Lets the signed-in student review and edit their profile: the screen fills its rows from the
 * shared Config.student, each row opens a picker screen with its own request code, and
 * onActivityResult applies the returned value. Level, tags, birthday and grade are written into
 * the student and sent through updateInfo, whose success stores the server's copy back in
 * Config.student and redraws the rows through initView. Name and sex results only change the
 * displayed text. The avatar goes from camera or gallery, through cropping, to uploadAvatar, which
 * passes the new URL on through Config.uploadAvatar. On start, getStudyTags loads the learning
 * tags and then getCities, both under one progress dialog.
 */
package com.meltavik.leliao.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.LeLiaoApp;
import com.meltavik.leliao.R;
import com.meltavik.leliao.api.ProfileApi;
import com.meltavik.leliao.api.TeacherApi;
import com.meltavik.leliao.api.UploadApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.AllTags;
import com.meltavik.leliao.model.Children;
import com.meltavik.leliao.model.City;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.model.Student;
import com.meltavik.leliao.model.TagParent;
import com.meltavik.leliao.model.Teacher;
import com.meltavik.leliao.model.Upload;
import com.meltavik.leliao.ui.customview.DialogHelper;
import com.meltavik.leliao.ui.customview.FlowLayout;
import com.meltavik.leliao.ui.customview.shapImageView.PorterShapeImageView;
import com.meltavik.leliao.utils.ImageUtil;
import com.meltavik.leliao.utils.SelectGradeUtil;
import com.meltavik.leliao.utils.SelectorAvatarUtil;
import com.meltavik.leliao.utils.ToastUtil;
import com.meltavik.library.tencentAV.Logger;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class EditStudentInfoActivity extends BaseActivity {
    private ViewHolder mHolder;
    private Student mStudent;
    /**
     * Holds the cropped image from the PHOTO_REQUEST_CUT branch. uploadAvatar sends this file, so
     * it must be set before that call.
     */
    private File file = null;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. They share
     * that switch with SelectorAvatarUtil's photo codes, so a new value must differ from all of
     * them or the switch will not compile.
     */
    public final static int SELECT_PROVINCE = 0;
    public final static int CITY_CHINA = 1;
    public final static int SELECT_LEVEL = 4;
    public final static int SELECT_TAGS = 5;
    public final static int CHANGE_ENNAME = 6;
    public final static int CHANGE_SEX = 7;
    public final static int SELECT_DATE = 8;
    public final static int SELECT_GRADE = 9;


    public List<Children> studentSelectTags;
    /**
     * Full learning tag tree from getStudyTags; each top-level entry goes through getParentTag.
     */
    private List<AllTags> allTagses;
    /**
     * Static copy of the holder's city text view, set in the ViewHolder constructor and cleared in
     * onDestroy.
     */
    public static TextView tv_city;
    /**
     * City list from getCities. It stays null until that request succeeds, and selectCity does
     * nothing while it is null or empty.
     */
    private List<City> cities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.edit_studentinfo_activity);
        // The holder is built before any request starts, because initView and the tag callback
        // both write into its views.
        mHolder = new ViewHolder(mContent);
        getStudyTags();

        initView();
    }

    /**
     * Reads Config.student on every call, so after a successful update it shows the server's copy;
     * with no student the rows keep the layout's defaults. Called from onCreate and again from
     * onUpdateSuccess.
     */
    private void initView() {
        mStudent = Config.student;
        setTitle("修改资料");
        if (mStudent != null) {
            mStudent = Config.student;
            mHolder.tv_student_name.setText(mStudent.getEnname());
            mHolder.tv_sex.setText(getSex(mStudent.getSex()));
            mHolder.tv_birthday.setText(mStudent.getBirthday());
            mHolder.tv_phone.setText(mStudent.getMobile());
            mHolder.tv_city.setText(mStudent.getCity_name());
            mHolder.tv_english_level.setText(getLevel(mStudent.getSelf_level_id()));
            mHolder.tv_grade.setText(SelectGradeUtil.getGrade(mStudent.getGrade_id()));
            ImageUtil.loadImage(mStudent.getAvatar(), mHolder.iv_stu_avatar, R.drawable.stu_default_ava);
            initStuLabel();
        }
    }


    /**
     * 获取性别
     */
    private String getSex(int sex) {
        // A sex code that Teacher.Sex.valueOf maps to neither BOY nor GIRL keeps the starting "男",
        // so the returned text is never empty.
        String s = "男";
        switch (Teacher.Sex.valueOf(sex)) {
            case BOY:
                s = "男";
                break;
            case GIRL:
                s = "女";
                break;
        }
        return s;
    }

    /**
     * 获取级别
     */
    private String getLevel(int level) {
        // Maps 1, 2 and 3 to the three level names and anything else to an empty string. For
        // example, getLevel(2) returns "中级", and getLevel(0), the default from a level result with
        // no extra, returns "".
        String s = "";
        switch (level) {
            case 1:
                s = "初级";
                break;
            case 2:
                s = "中级";
                break;
            case 3:
                s = "高级";
                break;
        }
        return s;
    }

    /**
     * 设置学员相关科目
     */
    private void initStuLabel() {

        LayoutInflater mInflater = LayoutInflater.from(this);
        // Clears the old chips first. This runs on every initView and again when subject tags
        // arrive, and would otherwise add the same tags twice.
        mHolder.mFlowLayout.removeAllViews();
        // Reads the tags from Config.student, not mStudent, and needs both that student and its
        // tag list to be non-null.
        final List<Children> tagList = Config.student.getTags();
        if (tagList.size() != 0) {
            for (int i = 0; i < tagList.size(); i++) {
                // Final copy of i for the click listener below, which runs only after the loop has
                // finished.
                final int j = i;
                // Inflated with attachToRoot false so the chip gets the FlowLayout's layout
                // params. It is added explicitly once its text and listener are set.
                TextView tv = (TextView) mInflater.inflate(
                        R.layout.teacher_info_flow_item, mHolder.mFlowLayout,
                        false);
                tv.setText(tagList.get(i).getTag_name());
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tagList.get(j) != null) {
                            // Tapping a chip opens ScreeningTeacherResultActivity with that tag
                            // under "child"; the Children object is cast to Serializable to fit
                            // the extra.
                            startActivity(new Intent(mContext, ScreeningTeacherResultActivity.class).putExtra("child", (Serializable) tagList.get(j)));
                        }
                    }
                });
                mHolder.mFlowLayout.addView(tv);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent mIntent) {
        super.onActivityResult(requestCode, resultCode, mIntent);
        // Most branches do nothing on a null intent, which is what a picker closed without
        // choosing returns. Only the camera and gallery branches look at resultCode.
        switch (requestCode) {
            case SELECT_PROVINCE:
                if (mIntent != null) {
                    String province = mIntent.getStringExtra("province");
                    Toast.makeText(mContext, province, Toast.LENGTH_SHORT).show();
                }
                break;

            // Both the photo and the gallery step start the crop screen, and its result uploads the
            // avatar.
            case SelectorAvatarUtil.PHOTO_REQUEST_TAKEPHOTO:
                // A camera result carries no intent here, so the photo's location is read from
                // SelectorAvatarUtil.mCurrentPhotoFile instead.
                if (resultCode != RESULT_OK || SelectorAvatarUtil.mCurrentPhotoFile == null) {
                    break;
                }
                Logger.i("将要进行裁剪的图片的路径是 = " + SelectorAvatarUtil.mCurrentPhotoFile.getPath());
                //拿到图片的路径，来进行裁剪
                String currentFilePath = SelectorAvatarUtil.mCurrentPhotoFile.getPath();

                //进行自定义裁剪
                Intent intent = new Intent(EditStudentInfoActivity.this, CropImageActivity.class);
                intent.putExtra(CropImageActivity.ACTION_CROP_PATH, currentFilePath);
                startActivityForResult(intent, SelectorAvatarUtil.PHOTO_REQUEST_CUT);
                break;

            case SelectorAvatarUtil.PHOTO_REQUEST_GALLERY:
                // The early returns here and in the crop branch skip the second
                // super.onActivityResult call at the end of the method.
                if (mIntent != null && resultCode == RESULT_OK) {
                    //获得选择的图片的路径
                    Uri uri = mIntent.getData();

                    //拿到图片的路径，来进行裁剪
                    currentFilePath = SelectorAvatarUtil.getPath(EditStudentInfoActivity.this, uri);


                    // When getPath gives no path for the returned Uri, the user sees
                    // can_not_find_file and no crop starts.
                    if (currentFilePath != null) {
                        Intent intent1 = new Intent(EditStudentInfoActivity.this, CropImageActivity.class);
                        intent1.putExtra(CropImageActivity.ACTION_CROP_PATH, currentFilePath);
                        startActivityForResult(intent1, SelectorAvatarUtil.PHOTO_REQUEST_CUT);
                    } else {
                        ToastUtil.showToast(mContext, getString(R.string.can_not_find_file));
                    }
                } else {
                    return;
                }
                break;

            case SelectorAvatarUtil.PHOTO_REQUEST_CUT:
                // resultCode is not checked here. The path from the crop screen is decoded first,
                // and only a bitmap that decodes is shown, kept in file and uploaded, so an
                // unreadable path changes nothing.
                if (mIntent != null) {

                    String path = mIntent.getStringExtra(CropImageActivity.ACTION_CROP_PATH);
                    Logger.i("裁剪后得到的图片的路径是 = " + path);

                    Bitmap bitmap = BitmapFactory.decodeFile(path);

                    if (bitmap != null) {
                        //view显示图片
                       mHolder. iv_stu_avatar.setImageBitmap(bitmap);

                        file = new File(path);
                        uploadAvatar();
                    }
                } else {
                    return;
                }
                break;

            // The level defaults to 0 when the extra is missing, which getLevel shows as empty
            // after the update.
            case SELECT_LEVEL:
                if(mIntent!=null){
                    int level = mIntent.getIntExtra("level", 0);
                    // mStudent is the same object as Config.student, so this setter changes the
                    // shared student before the server answers; updateInfo then sends it.
                    mStudent.setSelf_level_id(level);
                    updateInfo(mStudent);
                }
                break;
            case SELECT_TAGS:
                if (mIntent != null) {
                    List<Children> selectedTags = (List<Children>) mIntent.getSerializableExtra("selectedTags");
                    mStudent.setTags(selectedTags);
                    updateInfo(mStudent);
                }
                break;
            // Name and sex results only change the text shown; nothing is sent from this screen.
            case CHANGE_ENNAME:
                if (mIntent != null) {
                    final String enname = mIntent.getStringExtra("enname");
                    mHolder.tv_student_name.setText(enname);
                }
                break;
            case CHANGE_SEX:
                if (mIntent != null) {
                    final int sex = mIntent.getIntExtra("sex", 0);
                    mHolder.tv_sex.setText(getSex(sex));
                }
                break;
            case SELECT_DATE:
                if (mIntent != null) {
                    final String birthday = mIntent.getStringExtra("date");
                    mStudent.setBirthday(birthday);
                    updateInfo(mStudent);
                }
                break;

            // Last case in the switch, so it needs no break.
            case SELECT_GRADE:
                if (mIntent != null) {
                    final int gradeId = mIntent.getIntExtra("gradeId", 0);
                    mStudent.setGrade_id(gradeId);
                    updateInfo(mStudent);
                }
        }
        super.onActivityResult(requestCode, resultCode, mIntent);
    }

    /**
     * 上传头像
     */
    private void uploadAvatar() {
        // The dialog stays up until the upload callback dismisses it. Releasing the back key, with
        // no repeat, dismisses it early and cancels the upload through UploadApi. Returning false
        // lets the dialog handle the key too.
        DialogHelper.showProgressDialog(mContext, new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_UP) {
                    DialogHelper.dismissProgressDialog();
                    //取消上传
                    UploadApi.getInstance(mContext).cancelUpload();
                }
                return false;
            }
        });
        //上传头像
        UploadApi.getInstance(mContext).uploadAvatarApi(file, new IApiCallback<Upload>() {
            @Override
            public void onComplete(Result<Upload> obj) {
                // On error the server's message is shown, or request_error when that message is
                // empty. On success the URL goes into Config.uploadAvatar rather than mStudent,
                // and updateInfo is called with null; onUpdateSuccess clears that URL again.
                DialogHelper.dismissProgressDialog();
                //上传失败
                if (obj.isError()) {
                    Logger.e("上传头像失败--" + obj.error_msg);
                    ToastUtil.showToast(mContext, TextUtils.isEmpty(obj.error_msg) ? getString(R.string.request_error) : obj.error_msg);
                } else {
                    //拿到图片的路径
                    Config.uploadAvatar = obj.data.getUrl();
                    //上传成功后再调用updateStudentInfo接口更新
                    updateInfo(null);
                }

            }
        });
    }


    /**
     * Runs only after the tags succeed. Its callback dismisses the progress dialog that
     * getStudyTags opened, so one dialog covers both requests, and "get_cities" is the tag that
     * dialog's back key cancels. A null result shows a network toast; an error result leaves
     * cities unchanged.
     */
    private void getCities(int parent_id) {

        ProfileApi.getInstance(mContext).getCities("get_cities", parent_id, new IApiCallback<List<City>>() {
            //获取城市列表的回调
            @Override
            public void onComplete(Result<List<City>> obj) {
                DialogHelper.dismissProgressDialog();
                if (obj == null) {
                    Toast.makeText(mContext, "网络出现问题啦", Toast.LENGTH_SHORT).show();
                } else if (!obj.isError()) {
                    cities = obj.data;
                }
            }
        });
    }

    /**
     * 更新资料
     */

    private void updateInfo(Student student) {
        //调用接口更新资料接口、
        ProfileApi.getInstance(this).updateStudentInfo(this, student, new ProfileApi.OnUpdateCompletedListener() {
            // On success the server's student replaces Config.student, the pending avatar URL is
            // cleared, and initView redraws every row and the tag chips from it. On failure only
            // the error is shown, and mStudent keeps any value set before the call.
            @Override
            public void onUpdateSuccess(Student student) {
                Config.student = student;
                Config.uploadAvatar = null;
                initView();
            }

            @Override
            public void onUpdateFail(String error) {
                ToastUtil.showToast(mContext, error);
            }
        });


    }

    /**
     * 获取标签
     */
    private void getStudyTags() {
        // The back key on this dialog dismisses it, cancels requests tagged "get_cities" and
        // closes the screen. Returning false leaves the event to the dialog as well.
        DialogHelper.showProgressDialog(mContext, new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                //取消获取城市的请求
                LeLiaoApp.getsInstance().cancelPendingRequests("get_cities");

                DialogHelper.dismissProgressDialog();
                finish();
                return false;
            }
        });

        // Only the error and no-data paths dismiss the dialog here; on success it stays open until
        // getCities answers. Each top-level tag group passes through getParentTag before the city
        // request starts.
        TeacherApi.getInstance(this).getTagListApi("learning", new IApiCallback<List<AllTags>>() {
            @Override
            public void onComplete(Result<List<AllTags>> obj) {
                Logger.e("标签" + obj);

                if (obj == null || obj.isError()) {
                    DialogHelper.dismissProgressDialog();
                } else {
                    if (obj.data == null) {
                        DialogHelper.dismissProgressDialog();
                        ToastUtil.showToast(mContext, "没有标签");
                        // 3.1.1没有标签
                    } else {
                        // 3.1.2获取标签成功
                        allTagses = obj.data;
                        for (AllTags allTags : allTagses) {
                            getParentTag(allTags);
                        }
                        getCities(1);
                    }
                }
            }
        });
    }

    private void getParentTag(AllTags allTags) {
        int parentId = allTags.getId();
        // Only the SUBJECT group is used: its children become Config.studyTags and the student's
        // chips are redrawn. Other groups are ignored.
        switch (TagParent.valueOf(parentId)) {
            case SUBJECT:
                Config.studyTags = allTags.getChildren();
                initStuLabel();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static only if it still points at this screen's view, so a newer instance
        // that has already replaced it keeps its own.
        if (mHolder != null && tv_city == mHolder.tv_city) {
            tv_city = null;
        }
        super.onDestroy();
    }

    /**
     * Inner, non-static class, so its click handlers can call the activity's
     * startActivityForResult and read its fields, such as cities.
     */
    class ViewHolder {
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Runs after bind, so tv_city is already set when it is published to the static field.
            // Disabling swipe turns off the pull-to-refresh gesture.
            EditStudentInfoActivity.tv_city = tv_city;
            swipe.setEnabled(false);
        }

        @OnClick(R.id.rl_avatar)
        void selectedAvatar() {
            // Hands the activity to SelectorAvatarUtil. onActivityResult handles its
            // PHOTO_REQUEST_TAKEPHOTO, PHOTO_REQUEST_GALLERY and PHOTO_REQUEST_CUT codes.
            SelectorAvatarUtil.uploadAvatarDialog(EditStudentInfoActivity.this);
        }

        @OnClick(R.id.rl_enname)
        void changeEnname() {
            Intent intent = new Intent(mContext, ChangeEnnameActivity.class);
            startActivityForResult(intent, CHANGE_ENNAME);
        }

        @OnClick(R.id.rl_sex)
        void changeSex() {
            Intent intent = new Intent(mContext, SelectSexActivity.class);
            startActivityForResult(intent, CHANGE_SEX);
        }

        @OnClick(R.id.rl_city)
        void selectCity() {

            // Started with startActivity, so no result comes back here. Nothing opens until
            // getCities has filled a non-empty list.
            if (cities != null && cities.size() != 0) {
                Intent intent = new Intent(mContext, SelectCityActivity.class);
                intent.putExtra("cities", (Serializable) cities);
                startActivity(intent);
            }
        }

        @OnClick(R.id.rl_birthday)
        void selectBirthday() {
            Intent intent = new Intent(mContext, SelectDateActivity.class);
            startActivityForResult(intent, SELECT_DATE);
        }

        @OnClick(R.id.rl_english_level)
        void selectEnglishLevel() {
            Intent intent = new Intent(mContext, SelectLevelActivity.class);
            startActivityForResult(intent, SELECT_LEVEL);
        }

        @OnClick(R.id.rl_grade)
        void selectGrade() {
            Intent intent = new Intent(mContext, SelectGradeActivity.class);
            startActivityForResult(intent, SELECT_GRADE);
        }

        @OnClick(R.id.rl_targets)
        void selectTargets() {
            Intent intent = new Intent(mContext, SelectTagsActivity.class);
            // Sends the current tags under "selectedTags", the same key the SELECT_TAGS branch
            // reads back.
            intent.putExtra("selectedTags", (Serializable) Config.student.getTags());
            startActivityForResult(intent, SELECT_TAGS);
        }

        @Bind(R.id.fl_student_tag)
        FlowLayout mFlowLayout;
        @Bind(R.id.tv_student_name)
        TextView tv_student_name;
        @Bind(R.id.tv_sex)
        TextView tv_sex;
        @Bind(R.id.tv_birthday)
        TextView tv_birthday;
        @Bind(R.id.tv_phone)
        TextView tv_phone;
        /**
         * The constructor copies this view into the activity's static tv_city.
         */
        @Bind(R.id.tv_city)
        TextView tv_city;
        @Bind(R.id.tv_english_level)
        TextView tv_english_level;
        @Bind(R.id.swipe)
        SwipeRefreshLayout swipe;
        @Bind(R.id.tv_grade)
        TextView tv_grade;
        @Bind(R.id.student_info_stu_avatar)
        PorterShapeImageView iv_stu_avatar;
    }


}
