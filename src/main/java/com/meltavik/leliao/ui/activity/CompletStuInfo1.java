/*
 * Lets a student complete the first profile step: an English name, a gender and an optional
 * avatar. The holder binds the views, and its radio listener keeps the gender field current. The
 * title's right text saves the name and gender into Config.student and sends them; on success it
 * opens CompletStuInfo2 and finishes this screen. Tapping the avatar starts a pick, and the camera
 * or gallery result goes to CropImageActivity. The cropped image is shown, uploaded, and its URL
 * put in Config.uploadAvatar before a profile update. The random button asks the server for a name
 * that matches the current gender.
 */
package com.meltavik.leliao.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.R;
import com.meltavik.leliao.api.ProfileApi;
import com.meltavik.leliao.api.UploadApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.EnglishName;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.model.Student;
import com.meltavik.leliao.model.Teacher;
import com.meltavik.leliao.model.Upload;
import com.meltavik.leliao.ui.customview.DialogHelper;
import com.meltavik.leliao.ui.customview.shapImageView.PorterShapeImageView;
import com.meltavik.leliao.utils.AppManager;
import com.meltavik.leliao.utils.SelectorAvatarUtil;
import com.meltavik.leliao.utils.ToastUtil;
import com.meltavik.library.tencentAV.Logger;

import java.io.File;

/**
 * 补全学生信息第一个页面
 */
public class CompletStuInfo1 extends BaseActivity implements View.OnClickListener {
	/**
	 * onActivityResult dispatches on these codes: camera and gallery results are matched against 1
	 * and 2, and 3 is the code this class passes when it starts the crop screen.
	 */
	private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
	private static final int PHOTO_REQUEST_CUT = 3;// 裁剪
	private String GET_ENGLISH_NAME = "get_english_name";
	/**
	 * Holds the last cropped image; it is set just before uploadAvatar reads it.
	 */
	private File file = null;
	private ViewHolder mHolder;
	private String name;
	/**
	 * Written only by the radio listener. It is sent both with the saved profile and with each
	 * random-name request.
	 */
	private int gender;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.complete_stuinfo_activity1);
		// The boy button is checked once, when the screen is first set up; that check fires the
		// holder's listener, which sets gender to the boy value.
		mHolder = new ViewHolder(mContent);
		initView();
		mHolder.rg_sex.check(R.id.rb_boy);
		AppManager.getAppManager().addActivity(this);
	}

	private void initView() {
		setTitle("补全个人信息");
		setTitleRightText("下一步");
		// The back arrow is hidden and onBackPressed does nothing, so saving is the only way
		// forward from this screen.
		goBackIV.setVisibility(View.GONE);
		titleRightText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.base_title_right_tv:
				// Only an empty field is rejected; the error is shown on the field and no request
				// is sent.
				if (!TextUtils.isEmpty(mHolder.et_name.getText().toString())) {
					// 如果参数都没问题，那么设置学生信息
					Config.student.setEnname(mHolder.et_name.getText().toString());
					Config.student.setSex(gender);
					updateStudentInfo(Config.student);
				} else {
					mHolder.et_name.setError("英文名不能为空");
				}
				break;
		}
	}

	/**
	 * 设置学生的个人信息
	 */
	private void updateStudentInfo(Student student) {
		// No key listener is passed here, and both callbacks dismiss the dialog.
		DialogHelper.showProgressDialog(mContext, null);
		ProfileApi.getInstance(mContext).updateStudentInfo(this, student, new ProfileApi.OnUpdateCompletedListener() {
			@Override
			public void onUpdateSuccess(Student student) {
				DialogHelper.dismissProgressDialog();
				// The server's student replaces the local one. finish removes this screen, so
				// going back from the next one does not return here.
				Config.student = student;
				Intent intent = new Intent(mContext, CompletStuInfo2.class);
				startActivity(intent);
				finish();
			}

			@Override
			public void onUpdateFail(String error) {
				DialogHelper.dismissProgressDialog();
				ToastUtil.showToast(mContext, error);
			}
		});
	}


	//从相册中选择图片，以及调用系统相机
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent mIntent) {
		super.onActivityResult(requestCode, resultCode, mIntent);
		// Any result other than RESULT_OK, such as a cancel, returns at once. The super call at
		// the end therefore runs only for OK results.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case PHOTO_REQUEST_TAKEPHOTO:
					// The camera path comes from SelectorAvatarUtil's static photo file field, not
					// from the result intent.
					Logger.i("将要进行裁剪的图片的路径是 = " + SelectorAvatarUtil.mCurrentPhotoFile.getPath());
					String currentFilePath2 = SelectorAvatarUtil.mCurrentPhotoFile.getPath();
					Intent intent2 = new Intent(this, CropImageActivity.class);
					intent2.putExtra(CropImageActivity.ACTION_CROP_PATH, currentFilePath2);
					startActivityForResult(intent2, PHOTO_REQUEST_CUT);
					break;
				case PHOTO_REQUEST_GALLERY:
					Uri uri = mIntent.getData();
					// If the gallery uri gives no file path, a toast is shown and no crop is
					// started.
					String currentFilePath = SelectorAvatarUtil.getPath(this,
							uri);
					if (currentFilePath != null) {
						Intent intent = new Intent(this, CropImageActivity.class);
						intent.putExtra(CropImageActivity.ACTION_CROP_PATH,
								currentFilePath);
						startActivityForResult(intent, PHOTO_REQUEST_CUT);
					} else {
						ToastUtil.showToast(mContext, getString(R.string.can_not_find_file));
					}

					break;
				case PHOTO_REQUEST_CUT:
					// The crop screen returns its output path under the same extra key that was
					// used to send the input path.
					String path = mIntent
							.getStringExtra(CropImageActivity.ACTION_CROP_PATH);
					Logger.i("裁剪后得到的图片的路径是 = " + path);
					// If decoding returns null, nothing is shown, file is not changed and no
					// upload starts.
					Bitmap bitmap = BitmapFactory.decodeFile(path);
					if (bitmap != null) {
						mHolder.avatar.setImageBitmap(bitmap);
						file = new File(path);
						uploadAvatar();
					}
					break;
				default:
					break;
			}
		} else {
			return;
		}
		super.onActivityResult(requestCode, resultCode, mIntent);
	}

	private void uploadAvatar() {
		// A back-key release that is not a repeat closes the dialog and cancels the upload.
		// Returning false leaves the key event unconsumed.
		DialogHelper.showProgressDialog(mContext, new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
						&& event.getAction() == KeyEvent.ACTION_UP) {
					DialogHelper.dismissProgressDialog();
					UploadApi.getInstance(mContext).cancelUpload();
				}
				return false;
			}
		});
		UploadApi.getInstance(mContext).uploadAvatarApi(file, new IApiCallback<Upload>() {
			@Override
			public void onComplete(Result<Upload> obj) {
				DialogHelper.dismissProgressDialog();
				if (obj.isError()) {
					Logger.e("上传头像失败--" + obj.error_msg);
					ToastUtil.showToast(mContext, TextUtils.isEmpty(obj.error_msg) ? getString(R.string.request_error) : obj.error_msg);
				} else {
					// The URL stays in Config.uploadAvatar for the update that follows, and it is
					// cleared once that update succeeds.
					Config.uploadAvatar = obj.data.getUrl();
					updateInfo(null);
				}
			}
		});
	}

	/**
	 * Left empty so that the back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {
	}

	private void updateInfo(Student student) {
		// A null student is passed here, unlike the save path, which sends Config.student.
		ProfileApi.getInstance(this).updateStudentInfo(this, student, new ProfileApi.OnUpdateCompletedListener() {
			@Override
			public void onUpdateSuccess(Student student) {
				Config.student = student;
				Config.uploadAvatar = null;
				// Runs the title setup again after the avatar update succeeds.
				initView();
			}

			@Override
			public void onUpdateFail(String error) {
				ToastUtil.showToast(mContext, error);
			}
		});
	}

	/**
	 * 获取随机的英文名
	 */
	private void getEnglishName() {
		// The button stays unclickable until the callback runs. Both branches restore it, so
		// requests do not overlap.
		mHolder.btn_random_englishName.setClickable(false);
		DialogHelper.showProgressDialog(mContext, null);
		ProfileApi.getInstance(mContext).getEnglishName(GET_ENGLISH_NAME, gender, new IApiCallback<EnglishName>() {
			@Override
			public void onComplete(Result<EnglishName> obj) {
				DialogHelper.dismissProgressDialog();
				// A name is applied only when data is present and the result is not an error. The
				// cursor is then moved to the end, so for a 4-letter name the selection is set to
				// 4.
				if (obj.data != null && !obj.isError()) {
					name = obj.data.getName();
					if (name != null) {
						mHolder.et_name.setText(name);
						mHolder.et_name.setSelection(name.length());
					}
				} else {
					ToastUtil.showToast(mContext, obj.error_msg);
				}
				mHolder.btn_random_englishName.setClickable(true);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * An inner class, so its listener can write the activity's gender field.
	 */
	class ViewHolder {
		@Bind(R.id.psiv_stu_avatar)
		PorterShapeImageView avatar;
		@Bind(R.id.rg_sex)
		RadioGroup rg_sex;
		@Bind(R.id.et_name)
		EditText et_name;
		@Bind(R.id.btn_random)
		Button btn_random_englishName;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
			rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					// Any other id, such as the value passed when the group is cleared, leaves
					// gender unchanged.
					switch (checkedId) {
						case R.id.rb_boy:
							gender = Teacher.Sex.BOY.getSex();
							break;
						case R.id.rb_girl:
							gender = Teacher.Sex.GIRL.getSex();
							break;
					}
				}
			});
		}

		@OnClick(R.id.psiv_stu_avatar)
		void selectAvatar() {
			// 选择头像
			SelectorAvatarUtil.uploadAvatarDialog(CompletStuInfo1.this);
		}

		@OnClick(R.id.btn_random)
		void randomEnglishName() {
			// 随机英文名
			getEnglishName();
		}
	}
}
