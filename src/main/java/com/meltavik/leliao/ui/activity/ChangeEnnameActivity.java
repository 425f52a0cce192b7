/*
 * Edits the student's English name. initView fills the field from Config.student and turns the
 * title's right text into a save button. updateEnname validates the input and sends the updated
 * student through ProfileApi. On success the callback returns the name to the caller and finishes;
 * on failure it restores the old name and shows the error on the field. Both paths write to
 * Config.student, the shared in-memory student.
 */
package com.meltavik.leliao.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.R;
import com.meltavik.leliao.api.ProfileApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.db.dbhelper.DBHelper;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.model.Student;
import com.meltavik.leliao.utils.CommonUtils;

/**
 * 修改英文名
 */
public class ChangeEnnameActivity extends BaseActivity {
    private ViewHolder mViewHolder;
    private DBHelper db;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.change_enname_activity);
        mViewHolder = new ViewHolder(mContent);
        initView();
    }

    private void initView() {
        db = DBHelper.getInstance(ChangeEnnameActivity.this);
        setTitle("英文名");
        String enname = Config.student.getEnname();
        mViewHolder.et_enname.setText(enname);
        // Places the cursor after the last character of the existing name; skipped for a null or
        // empty name.
        if (!TextUtils.isEmpty(enname) && enname.length() > 0) {
            mViewHolder.et_enname.setSelection(Config.student.getEnname().length());
        }
        titleRightText.setText("保存");
        titleRightText.setVisibility(View.VISIBLE);
        titleRightText.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                updateEnname();
            }
        });
    }

    private void updateEnname() {
        // Example: " Ann Lee " is trimmed to "Ann Lee", then its spaces are removed to give
        // "AnnLee". Only plain spaces are removed.
        final String enname =
                mViewHolder.et_enname.getText().toString().trim().replace(" ", "");

        if (TextUtils.isEmpty(enname)) {
            CommonUtils.setEditTextError(mViewHolder.et_enname, getString(R.string.et_shake_name_hint));
            return;
        }
        // Length is checked after the spaces are removed, so names of 3 to 16 characters pass.
        if (enname.length() < 3 || enname.length() > 16) {
            CommonUtils.setEditTextError(mViewHolder.et_enname,"昵称不能为空、不能超过16个字符、至少3个字符");
            return;
        }

        // student is the same object as Config.student, so the new name is written to the shared
        // value before the request. This lets updateStudentInfo send it. oldEnname is kept so a
        // failure can roll it back.
        final Student student = Config.student;
        final String oldEnname = student.getEnname();
        student.setEnname(enname);
                ProfileApi.getInstance(mContext)
                        .updateStudentInfo(mContext, student, new ProfileApi.OnUpdateCompletedListener() {
                    @Override public void onUpdateSuccess(Student student) {
                        Config.student.setEnname(enname);
                        Intent intent = new Intent();
                        intent.putExtra("enname", enname);
                        // 0 is the value of RESULT_CANCELED, so the caller has to look for the
                        // enname extra rather than checking for RESULT_OK.
                        setResult(0, intent);
                        finish();
                    }

                    @Override public void onUpdateFail(String errorMessage) {
                        // Restores the shared student so memory keeps the name it held before the
                        // failed update.
                        Config.student.setEnname(oldEnname);
                        CommonUtils.setEditTextError(mViewHolder.et_enname, errorMessage);
                    }
                });
    }

    @Override protected void onResume() {
        super.onResume();
        // Resets the row background to white each time the screen resumes.
        mViewHolder.rl_name.setBackgroundColor(Color.WHITE);
    }

    class ViewHolder {
        @Bind(R.id.et_enname) EditText et_enname;
        @Bind(R.id.rl_name) RelativeLayout rl_name;

        /**
         * Empties the field only; nothing is saved until the save text is tapped.
         */
        @OnClick(R.id.iv_clear) void clear() {
            et_enname.setText("");
        }

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
