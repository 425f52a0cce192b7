/*
 * Edits the user's English name and saves it to the NIM user profile before returning it to the
 * caller. The starting text comes from the "enname" extra. The title bar's right control runs the
 * check and the save. Only a save acknowledged with code 200 finishes the screen with RESULT_OK
 * and the new value; any other code leaves the screen open with no message.
 */
package com.meltavik.leliao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.ClearEditText;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.HashMap;
import java.util.Map;

public class EditEnnameActivity extends BaseSwipeTitleLoadActivity {

    @BindView(R.id.et_enname)
    ClearEditText etEnname;
    private String enname;

    /**
     * The value to edit comes in as the "enname" extra, and the saved value comes back under the
     * same key.
     */
    public static void start(Activity context, int requestCode, String enname) {
        Intent intent = new Intent(context, EditEnnameActivity.class).putExtra("enname", enname);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_edit_enname;
    }

    @Override
    protected void initViews() {
        tvTitleTitle.setText("英文名");
        tvTitleRight.setText("保存");
        enname = getIntent().getStringExtra("enname");
        etEnname.setText(enname);
        // Puts the cursor after the last character; the empty check skips setSelection when there
        // is no text.
        if (!TextUtils.isEmpty(enname)) {
            etEnname.setSelection(enname.length());
        }
    }

    /**
     * Overridden with an empty body, so whatever the base class does for its back action does not
     * run on this screen.
     */
    @Override
    public void onBackClick() {
    }

    @OnClick(R.id.tvTitleRight)
    public void onButterKnifeClick(View v) {
        switch (v.getId()) {
            case R.id.tvTitleRight://保存
                saveEnname();
                break;
        }
    }

    private void saveEnname() {
        // All spaces are removed, including inner ones: "a b c" becomes "abc", whose length of 3
        // is accepted.
        final String s = etEnname.getText().toString().trim().replace(" ", "");
        if (TextUtils.isEmpty(s)) {
            showInputError(etEnname, "昵称不能为空");
        } else if (s.length() < 3 || s.length() > 16) {
            showInputError(etEnname, getString(R.string.et_shake_name_hint));
        } else {
            Map<UserInfoFieldEnum, Object> fields = new HashMap<>();
            // The value is stored in the profile's Name field.
            fields.put(UserInfoFieldEnum.Name, s);
            NIMClient.getService(UserService.class)
                    .updateUserInfo(fields)
                    .setCallback(new RequestCallbackWrapper<Void>() {
                        @Override
                        public void onResult(int code, Void result, Throwable exception) {
                            if (code == 200) {
                                setResult(Activity.RESULT_OK, new Intent().putExtra("enname", s));
                                finish();
                            }
                        }
                    });
        }
    }
}
