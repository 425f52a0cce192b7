/*
 * Profile-completion screen where a student sets an English name, sex and avatar before moving to
 * CompleteStuInfo2. The title's next action checks the name and asks the presenter to update the
 * student. onUpdateSuccess then asks for the student again, and onStudentInfoLoaded saves it and
 * syncs the avatar and name to the chat user profile before advancing. Avatar changes pass through
 * a chain of activity results: source choice, camera or gallery, crop, then upload, which starts
 * another update. avatarChanged makes goToNextStep skip one advance.
 */
package com.meltavik.leliao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.presenter.CompleteStuInfoPresenter;
import com.meltavik.leliao.ui.view.CompleteStuInfoView;
import com.meltavik.leliao.util.ImageLoader;
import com.meltavik.leliao.util.Logger;
import com.meltavik.leliao.util.PermissionUtil;
import com.meltavik.leliao.util.StoragePaths;
import com.meltavik.leliao.util.UserSession;
import com.meltavik.leliao.util.acp.PermissionCallback;
import com.meltavik.leliao.util.dialog.DialogUtil;
import com.meltavik.leliaolib.entity.EnglishNameEntity;
import com.meltavik.leliaolib.entity.StudentEntity;
import com.meltavik.leliaolib.entity.Upload;
import com.meltavik.ntclib.lechat.user.UserInfoHelper;
import com.netease.nimlib.sdk.RequestCallbackWrapper;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class CompleteStuInfo1 extends BaseTitleLoadActivity implements TextWatcher, CompleteStuInfoView {
	@Inject UserSession userManager;
	@BindView(R.id.et_name) EditText et_name;
	@BindView(R.id.rg_sex) RadioGroup rgSex;
	@BindView(R.id.psiv_stu_avatar) ImageView psiv_stu_avatar;
	@Inject CompleteStuInfoPresenter presenter;
	private int sex;
	private StudentEntity student;
	private boolean avatarChanged;

	public static void start(Context context) {
		context.startActivity(new Intent(context, CompleteStuInfo1.class));
	}

	private void updateStudentInfo() {
		UserInfoHelper.updateUserInfo(student.getAvatar(), student.getEnname(),new RequestCallbackWrapper() {
			@Override
			public void onResult(int code, Object result, Throwable exception) {
				// Any code other than 200 asks whether to retry. onConfirm retries the sync, and
				// onCancel advances anyway.
				if(code != 200) {
					// While the activity is finishing, no dialog is shown, so neither a retry nor
					// an advance happens.
					if(!isFinishing()) {
						DialogUtil.createDialog(context, "提示", "更新失败，是否重试？", false,
								new DialogUtil.DialogCallback() {
									@Override
									public void onConfirm() {
										updateStudentInfo();
									}

									@Override
									public void onCancel() {
										goToNextStep();
									}
								}).show();
					}
				} else {
					goToNextStep();
				}
			}
		});
	}

	/**
	 * Advances only when the last sync did not follow an avatar change. The flag is cleared either
	 * way, so a later successful sync advances.
	 */
	private void goToNextStep() {
		if(!avatarChanged) {
			CompleteStuInfo2.start(context);
		}
		avatarChanged = false;
	}

	@Override
	public void showEnglishName(EnglishNameEntity entity) {
		et_name.setText(entity.name);
	}

	@Override
	public void onStudentInfoLoaded(StudentEntity t1) {
		// Stores the fresh copy in the session and the presenter before syncing, so later updates
		// start from it.
		student = t1;
		userManager.saveStudent(student);
		presenter.setStudent(student);
		updateStudentInfo();
	}

	@Override
	public void onAvatarUploaded(Upload upload) {
		if(upload != null) {
			// Only the uploaded image URL is sent here; the student argument is null.
			presenter.updateStudent(null, userManager.getToken(), upload.getUrl(), 64);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		String content = s.toString();
		// Strips line separators so the name stays on one line. setText runs this callback again,
		// which then finds none and only moves the cursor.
		if(content.contains(System.getProperty("line.separator", "\n"))) {
			et_name.setText(
					content.replace(System.getProperty("line.separator", "\n"), ""));// 屏蔽换行符
		}
		// Keeps the cursor at the end after every change, including the replacement above.
		et_name.setSelection(et_name.getText().length());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public int getLayoutId() {
		return R.layout.act_stuinfo_complete1;
	}

	@Override
	protected void initView() {
		presenter.attachView(this);
		presenter.loadData();
		student = userManager.getStudent();
		tvTitleTitle.setText("补全个人信息");
		// The back arrow is hidden here and onBackPressed does nothing, so back navigation cannot
		// leave this screen.
		ivTitleBack.setVisibility(View.GONE);
		et_name.addTextChangedListener(this);
		tvTitleRight.setText("下一步");
		tvTitleRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A sex of 0 means no button was picked, and the stored sex is left untouched.
				if(sex != 0) student.setSex(sex);
				String enName = et_name.getText().toString().trim();
				if(TextUtils.isEmpty(enName)) {
					showMessage("英文名不能为空!");
				} else {
					student.setEnname(enName);
					presenter.updateStudent(student, userManager.getToken(), null, 3);
				}
			}
		});

		rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch(checkedId) {
					case R.id.rb_girl:
						sex = 2;
						break;
					case R.id.rb_boy:
						sex = 1;
						break;
					default:
						break;
				}
			}
		});
	}

	@OnClick(R.id.btn_getName)
	void getEnName() {
		// Sends the current sex code as text, which is 0 if no button was picked.
		presenter.getEnglishName(sex + "");
	}

	@Override
	public void injectDependencies() {
		activityComponent.inject(this);
	}

	@Override
	public void onUpdateSuccess() {
		showMessage(getString(R.string.updateSuccess));
		presenter.getStudentInfo();
	}

	@Override
	public void onUpdateFail() {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes chain the avatar flow. 7 returns the chosen source, 8 the camera shot, and
		// 9 the gallery pick; 8 and 9 each open the cropper with 10, whose image is shown and
		// uploaded.
		switch(requestCode) {
			case 7:
				if(resultCode == RESULT_OK && data != null) {
					String choose = data.getStringExtra("image");
					if("takephoto".equals(choose)) {
						ImageLoader.takePhoto(this, 8);
					} else if("choosephoto".equals(choose)) {
						ImageLoader.choosePhoto(this, 9);
					}
				}
				break;
			case 8:
				// The camera result is read from ImageLoader.photoPath rather than from data, and
				// any result except cancel proceeds.
				if(resultCode != RESULT_CANCELED) {
					String path = ImageLoader.photoPath;
					Logger.d("将要进行裁剪的图片的路径是1 = " + path);
					CropImageActivity.start(this, 10, path);
				}

				break;

			case 9:
				if(data != null && resultCode == RESULT_OK) {
					// The returned URI is resolved to a file path; a null path shows an error
					// instead of opening the cropper.
					String path = StoragePaths.getPath(this, data.getData());
					Logger.d("将要进行裁剪的图片的路径是2 = " + path);
					if(path != null) {
						CropImageActivity.start(this, 10, path);
					} else {
						showMessage(getString(R.string.can_not_find_file));
					}

				}
				break;

			case 10:
				if(data != null) {
					String path = data.getStringExtra(CropImageActivity.EXTRA_RESULT_PATH);
					Logger.i("裁剪后得到的图片的路径是 = " + path);
					File avatar = new File(path);
					Bitmap bitmap = BitmapFactory.decodeFile(avatar.getAbsolutePath());
					psiv_stu_avatar.setImageBitmap(bitmap);
					// Set before the upload so the sync that follows the resulting update does not
					// advance.
					avatarChanged = true;
					presenter.uploadAvatar(userManager.getToken(), path);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		presenter.detachView();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void resetAvatarFlag() {
		avatarChanged = false;
	}

	void selectImage() {
		// The image source picker opens only after permissions are granted; a denial does nothing.
		PermissionUtil.request(this, new PermissionCallback() {
			@Override
			public void onPermissionGranted() {
				SelectImageActivity.start(CompleteStuInfo1.this, 7);
			}

			@Override
			public void onPermissionDenied(List<String> deniedPermissions) {
			}
		});
	}

	@OnClick(R.id.psiv_stu_avatar)
	void selectAvatar() {
		selectImage();
	}
}
