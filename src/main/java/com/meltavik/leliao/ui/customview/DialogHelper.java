/*
 * Builds and shows the app's dialogs and a chat popup from static methods, keeping each shown
 * dialog in its own static field so a matching dismiss method can close it later. The
 * teacher-screening flow fills the fixed sex and accent options once, inflates the screening
 * layout and binds a ViewHolder to it. It then adds one titled tag grid per AllTags group and, on
 * OK, hands the static selection lists to the caller's listener. Because those lists are static,
 * every showing passes the same list objects to its adapters and click handlers. Other methods
 * show a two-button message dialog, an OK-only dialog, an upgrade prompt, a one-or-two-option
 * sheet, a download progress dialog and a popup.
 */
package com.meltavik.leliao.ui.customview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavik.leliao.R;
import com.meltavik.leliao.model.AllTags;
import com.meltavik.leliao.model.Children;
import com.meltavik.leliaolib.entity.ClientUpgrade;
import com.meltavik.leliao.model.Teacher;
import com.meltavik.leliao.ui.adapter.SelectTagsAdapter;
import com.meltavik.leliao.ui.customview.loadingDialog.CustomLoadingDialog;
import com.meltavik.leliao.utils.CommonUtils;
import com.meltavik.leliao.utils.TagUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于弹出各种dialog
 */
public class DialogHelper {

    /**
     * Holds the dialog from the eight-argument showDialog until dismissDialog closes it and sets
     * it back to null.
     */
    public static Dialog dialog;
    /**
     * Each field keeps only the latest dialog of its kind; showing another one overwrites the
     * reference without closing the earlier dialog.
     */
    private static Dialog customDialog, dialog1, dialogUpdate, screeningDialog;
    private static PopupWindowHelper popupWindowHelper;
    /**
     * Holder bound to the current screening layout; getParentTag adds the tag groups into its
     * ll_tags.
     */
    private static ViewHolder holder;

    /**
     * Option lists for the fixed sex and accent grids; initTags fills sexList and accentList on
     * the first call only, and initLocation appends to locationList.
     */
    private static List<Children> sexList = new ArrayList<>();
    private static List<Children> locationList = new ArrayList<>();
    private static List<Children> accentList = new ArrayList<>();
    public static List<Children> screeningTags = new ArrayList<>();//用于记录老师的tag（除性别、口音之外的tag）

    /**
     * Selection lists handed to the grid adapters as selectedTags; the click handlers change them,
     * and ViewHolder.ok passes them to onConfirm as they are.
     */
    public static List<Children> selectedSex = new ArrayList<>();
    public static List<Children> selectedLocation = new ArrayList<>();
    public static List<Children> selectedAccent = new ArrayList<>();

    /**
     * 显示加载进度条
     */
    private static CustomLoadingDialog loadingDialog = null;

    /**
     * The progress views are kept statically so refreshDownloadProgress can update the dialog made
     * by showDownloadDialog.
     */
    private static TextView tv_download_progress = null;
    private static ProgressBar pb_download = null;
    private static Dialog downloadDialog = null;

    /**
     * 显示筛选老师的对话框
     *
     * @param listener  用于返回值结果
     */
    public static void showTeacherScreeningDialog(Context context, List<AllTags> allTagses, OnSelectedTagConfirmListener listener) {

        // initTags runs before the input check, so the sex and accent options are filled even when
        // no dialog is shown.
        initTags();

        // A null or empty group list shows nothing, and the listener is never called.
        if (allTagses != null && allTagses.size() >= 1)
            showDialog(context, allTagses, listener);
    }

    /**
     * 处理性别和口音
     */
    private static void showDialog(Context context, List<AllTags> allTagses, OnSelectedTagConfirmListener listener) {

        // screeningDialog is static because ViewHolder's dismissDialog and ok close the dialog
        // through this field, not through a reference of their own.
        screeningDialog = new Dialog(context, R.style.normal_dialog);
        SelectTagsAdapter sexAdapter = new SelectTagsAdapter(context, sexList, selectedSex);
        SelectTagsAdapter nationalAdapter = new SelectTagsAdapter(context, accentList, selectedAccent);

        // The view is toggled first, and the branch then reads its new state. A tag that was
        // checked becomes unchecked and goes to removeTag. An unchecked tag becomes checked, the
        // other items of the same grid are reset, and removeOtherTag gets this grid's full option
        // list to update selectedTags.
        sexAdapter.setOnItemClickListener(new SelectTagsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List<Children> tags, List<Children> selectedTags, View v, int position) {
                TagView tagView = (TagView) v;
                // The click handler assumes every item view is a TagView placed directly inside a
                // MyGridView.
                MyGridView parentView = (MyGridView) tagView.getParent();

                tagView.setChecked(!tagView.isChecked());

                Children tag = tags.get(position);

                if (tagView.isChecked()) {
                    TagUtils.resetOtherItems(parentView, position);
                    TagUtils.removeOtherTag(selectedTags, tags, tag);//先删除集合中前面存在的选项，再添加
                } else {
                    TagUtils.removeTag(selectedTags, tag);
                }
            }
        });

        // Same toggle-then-branch handling as the sex grid, applied to the accent options and
        // selectedAccent.
        nationalAdapter.setOnItemClickListener(new SelectTagsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List<Children> tags, List<Children> selectedTags, View v, int position) {
                TagView tagView = (TagView) v;
                MyGridView parentView = (MyGridView) tagView.getParent();

                tagView.setChecked(!tagView.isChecked());

                Children tag = tags.get(position);

                if (tagView.isChecked()) {
                    TagUtils.resetOtherItems(parentView, position);
                    TagUtils.removeOtherTag(selectedTags, tags, tag);//先删除集合中前面存在的选项，再添加
                } else {
                    TagUtils.removeTag(selectedTags, tag);
                }
            }
        });

        View view = LayoutInflater.from(context).inflate(R.layout.screening_teacher_dialog, null);

        // The holder must be bound before the loop, because getParentTag adds each group into
        // holder.ll_tags.
        holder = new ViewHolder(view, listener);

        // The groups are appended in list order, so the first AllTags entry appears at the top.
        for (int i = 0; i < allTagses.size(); i++) {
            getParentTag(context, allTagses.get(i), holder);
        }

        holder.gv_sex.setAdapter(sexAdapter);
        holder.gv_national.setAdapter(nationalAdapter);

        // Android requires the no-title feature to be requested before setContentView adds
        // content, so this call must come first.
        screeningDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除dialog的标题
        screeningDialog.setContentView(view);
        screeningDialog.setCanceledOnTouchOutside(true);
        screeningDialog.show();

        // Size is set on the window after show(). Index 0 of the screen size becomes the width:
        // 1080 x 1920 gives 918 wide (1080 x 0.85) and 1728 high (1920 x 0.9), truncated by the
        // int cast.
        Window dialogWindow = screeningDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);

        int[] screenSizes = CommonUtils.getScreenSize(context);
        lp.width = (int) (screenSizes[0] * 0.85f);
        lp.height = (int) (screenSizes[1] * 0.9f);
        dialogWindow.setAttributes(lp);
    }

    /**
     * 处理各个tag
     */
    private static void getParentTag(Context context, AllTags allTags, ViewHolder holder) {
        // Builds one block per tag group: the group name as a title over a grid of its children.
        // Every group's adapter shares screeningTags as its selection list, while each click
        // handler passes its own group's tags list.
        String tag_name = allTags.getTag_name();
        List<Children> tags = allTags.getChildren();

        View tagView = View.inflate(context, R.layout.tag_layout, null);
        TextView tv_title = (TextView) tagView.findViewById(R.id.tv_title);
        MyGridView mGridView = (MyGridView) tagView.findViewById(R.id.gv_screening);

        tv_title.setText(tag_name);

        SelectTagsAdapter tagAdapter = new SelectTagsAdapter(context, tags, screeningTags);

        tagAdapter.setOnItemClickListener(new SelectTagsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List<Children> tags, List<Children> selectedTags, View v, int position) {
                TagView tagView = (TagView) v;
                MyGridView parentView = (MyGridView) tagView.getParent();

                tagView.setChecked(!tagView.isChecked());

                Children tag = tags.get(position);

                if (tagView.isChecked()) {
                    TagUtils.resetOtherItems(parentView, position);
                    TagUtils.removeOtherTag(selectedTags, tags, tag);//先删除集合中前面存在的选项，再添加
                } else {
                    TagUtils.removeTag(selectedTags, tag);
                }
            }
        });

        mGridView.setAdapter(tagAdapter);

        holder.ll_tags.addView(tagView);
    }

    /**
     * 初始化性别和口音
     */
    private static void initTags() {

        // The options are static, so without this guard each showing would append duplicates. The
        // accent list sits inside the same guard, so it is filled only when sexList is still
        // empty: the first call adds two sex options and the accents, and later calls add nothing.
        if (sexList.size() <= 0) {
            Children sex_boy = new Children();
            sex_boy.setTag_name("男");
            sex_boy.setId(Teacher.Sex.BOY.getSex());

            Children sex_girl = new Children();
            sex_girl.setTag_name("女");
            sex_girl.setId(Teacher.Sex.GIRL.getSex());

            sexList.add(sex_boy);
            sexList.add(sex_girl);

            ArrayList<Teacher.Accent> accents = Teacher.Accent.getAllAccent();
            initAccent(accents);
        }


    }

    /**
     * Maps each Location to a Children option, with the location name as its label and the
     * nationality value as its id.
     */
    private static void initLocation(ArrayList<Teacher.Location> locations) {
        for (Teacher.Location location : locations) {
            Children location_usa = new Children();
            location_usa.setTag_name(location.getLocationName());
            location_usa.setId(location.getNationality());
            locationList.add(location_usa);
        }
    }

    /**
     * Maps each Accent to a Children option, with the accent name as its label and the accent
     * value as its id.
     */
    private static void initAccent(ArrayList<Teacher.Accent> accents) {
        for (Teacher.Accent accent : accents) {
            Children accent1 = new Children();
            accent1.setTag_name(accent.getName());
            accent1.setId(accent.getAccent());
            accentList.add(accent1);
        }
    }

    /**
     * 显示一个自定义的dialog
     */
    public static void showDialog(Context context, String title, String msg, String cancel_text, String OkText, boolean cancelable, View.OnClickListener cancelListener, View.OnClickListener okListener) {

        // The buttons get only the caller's listeners, so clicking them does not close the dialog
        // unless that listener calls dismissDialog.
        View view = LayoutInflater.from(context).inflate(R.layout.normal_dialog, null);

        TextView cancel = (TextView) view.findViewById(R.id.custom_dialog_cancel);
        TextView ok = (TextView) view.findViewById(R.id.custom_dialog_ok);
        TextView tv_title = (TextView) view.findViewById(R.id.custom_dialog_title);
        TextView tv_msg = (TextView) view.findViewById(R.id.custom_dialog_message);

        tv_msg.setText(msg);
        tv_title.setText(title);
        cancel.setText(cancel_text);
        ok.setText(OkText);
        cancel.setOnClickListener(cancelListener);
        ok.setOnClickListener(okListener);

        dialog = new Dialog(context, R.style.normal_dialog);
        // cancelable decides whether the back key can close the dialog.
        dialog.setCancelable(cancelable);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 窗口不需要时，释放资源
     */
    public static void dismissDialog() {
        // The null check, together with resetting the field to null, makes repeated calls do
        // nothing after the first.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 显示加载进度条
     */
    public static void showProgressDialog(Context context, DialogInterface.OnKeyListener cancelRequstListener) {
        // Only one loading dialog exists at a time. While one is showing, later calls do nothing,
        // and their key listener is dropped as well. Because the dialog is not cancelable, a back
        // press reaches only the key listener given on the first call.
        if (loadingDialog == null) {
            loadingDialog = new CustomLoadingDialog(context);
            loadingDialog.setCancelable(false);
            loadingDialog.setOnKeyListener(cancelRequstListener);
            loadingDialog.show();
        }
    }

    /**
     * 隐藏加载进度条
     */
    public static void dismissProgressDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * @param texts          若只需要显示成一排文字，texts参数只需一个，否则两个，并返回相应的文本内容
     */
    public static void showCustomDialog(Context context, View.OnClickListener listener, View.OnClickListener listener2, String... texts) {

        // The supplied cancel listener reads customDialog when clicked, so it closes whichever
        // sheet was stored last.
        showCustomDialog(context, listener, listener2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        }, texts);

    }

    /**
     * An upgrade prompt built from the ClientUpgrade fields. A force_flag of 1 changes the cancel
     * text to 退出应用. The dialog is not cancelable, so only the caller's button listeners can lead
     * to it closing.
     */
    public static void showUpdateDialog(Context context, ClientUpgrade clientUpgrade, String okText, View.OnClickListener okListener, View.OnClickListener cancelListener) {

        String versionName = clientUpgrade.getVersionname();
        String desc = clientUpgrade.getDescr();
        int force = clientUpgrade.getForce_flag();

        View view = LayoutInflater.from(context).inflate(R.layout.update_dialog, null);
        TextView cancel = (TextView) view.findViewById(R.id.update_dialog_cancel);
        if (force == 1) cancel.setText("退出应用");//强制更新时修改取消按钮的文字

        TextView ok = (TextView) view.findViewById(R.id.update_dialog_ok);
        TextView tv_versionName = (TextView) view.findViewById(R.id.update_versionName);
        TextView tv_desc = (TextView) view.findViewById(R.id.update_info);

        tv_versionName.setText(versionName);
        tv_desc.setText(desc);

        ok.setText(okText);

        tv_desc.setMovementMethod(ScrollingMovementMethod.getInstance());//使textview能够滚动至最后一行

        cancel.setOnClickListener(cancelListener);
        ok.setOnClickListener(okListener);

        dialogUpdate = new Dialog(context, R.style.normal_dialog);
        dialogUpdate.setCancelable(false);
        dialogUpdate.setContentView(view);
        dialogUpdate.show();
    }

    /**
     * Dismisses the upgrade dialog and clears the field, so a second call does nothing.
     */
    public static void dismisssUpdateDialog() {
        if (dialogUpdate != null) {
            dialogUpdate.dismiss();
            dialogUpdate = null;
        }
    }

    /**
     * texts must hold at least one entry, or reading texts[0] throws. One entry hides tv2 and
     * recolours tv1. Two entries set tv2. With three or more, tv2 keeps its layout text and the
     * extra entries are ignored.
     */
    private static void showCustomDialog(Context context, View.OnClickListener listener, View.OnClickListener listener_2, View.OnClickListener cancelListener, String... texts) {

        View view = LayoutInflater.from(context).inflate(R.layout.custom_dialog, null);

        TextView tv1 = (TextView) view.findViewById(R.id.tv1);
        TextView tv2 = (TextView) view.findViewById(R.id.tv2);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);

        tv1.setOnClickListener(listener);
        tv2.setOnClickListener(listener_2);
        cancel.setOnClickListener(cancelListener);

        tv1.setText(texts[0]);

        if (texts.length == 1) {//只需要显示一个option时
            tv2.setVisibility(View.GONE);
            tv1.setTextColor(context.getResources().getColor(R.color.title_color));
        } else if (texts.length == 2) {//需要显示两个option时
            tv2.setText(texts[1]);
        }

        // The view is set after show() because AlertDialog installs its own content when first
        // shown, and that would replace a view set earlier.
        customDialog = new android.app.AlertDialog.Builder(context).create();
        customDialog.setCanceledOnTouchOutside(true);
        customDialog.show();
        customDialog.setContentView(view);

    }

    public static void dismissCustomDialog() {
        customDialog.dismiss();
    }

    /**
     * 显示PopupWindow
     */
    public static void showPopupWindow(Context context, View v, View.OnClickListener deleteListener, View.OnClickListener copyListener) {

        // The popup's listeners come from the caller and don't close it, so dimissPopupWindow has
        // to be called separately.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.edit_chat_msg_popup, null);

        popupWindowHelper = new PopupWindowHelper(popupView);

        View delete = popupView.findViewById(R.id.chat_popup_delete);
        View copy = popupView.findViewById(R.id.chat_popup_copy);

        delete.setOnClickListener(deleteListener);
        copy.setOnClickListener(copyListener);

        // The second argument to showAsPopUp is half of the popup view's measured width.
        int[] viewSizes = CommonUtils.getViewSize(popupView);
        popupWindowHelper.showAsPopUp(v, viewSizes[0] / 2);
    }

    public static void dimissPopupWindow() {
        if (popupWindowHelper != null) {
            popupWindowHelper.dismiss();
            popupWindowHelper = null;
        }
    }

    /**
     * The progress views are stored before the dialog is shown, so refreshDownloadProgress can
     * reach them.
     */
    public static void showDownloadDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_download, null);

        tv_download_progress = (TextView) view.findViewById(R.id.tv_progress);
        pb_download = (ProgressBar) view.findViewById(R.id.pb);

        downloadDialog = new AlertDialog.Builder(context).setView(view).create();
        downloadDialog.setCancelable(false);
        downloadDialog.show();
    }

    /**
     * Updates happen only while the dialog is showing. A progress of 42 sets the label to "42%"
     * and the bar to 42.
     */
    public static void refreshDownloadProgress(int progress) {
        if (downloadDialog != null && downloadDialog.isShowing()) {
            tv_download_progress.setText(progress + "%");
            pb_download.setProgress(progress);
        }
    }

    /**
     * The field is not cleared here, but isShowing turns false, so later refreshDownloadProgress
     * calls make no change.
     */
    public static void dimissDownloadDialog() {
        if (downloadDialog != null) {
            downloadDialog.dismiss();
        }
    }

    /**
     * A message dialog with the cancel button hidden. It can't be cancelled by back or by an
     * outside touch, so closing depends on the caller's OK listener, for example one that calls
     * dismissDialogNoCancel.
     */
    public static void showDialogNoCancel(Context context, String title, String msg, String OkText, View.OnClickListener okListener) {

        View view = LayoutInflater.from(context).inflate(R.layout.normal_dialog, null);
        TextView ok = (TextView) view.findViewById(R.id.custom_dialog_ok);
        TextView cancel = (TextView) view.findViewById(R.id.custom_dialog_cancel);
        TextView tv_title = (TextView) view.findViewById(R.id.custom_dialog_title);
        TextView tv_msg = (TextView) view.findViewById(R.id.custom_dialog_message);

        cancel.setVisibility(View.GONE);
        tv_msg.setText(msg);
        tv_title.setText(title);
        ok.setText(OkText);
        ok.setOnClickListener(okListener);

        dialog1 = new Dialog(context, R.style.normal_dialog);
        dialog1.setContentView(view);
        dialog1.setCancelable(false);//只能点击确定按钮才能退出该dialog
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.show();
    }

    public static void dismissDialogNoCancel() {
        if (dialog1 != null) {
            dialog1.dismiss();
            dialog1 = null;
        }
    }

    /**
     * The generated binder fills the three view fields. The OK and cancel handlers act on the
     * static screeningDialog and the static selection lists.
     */
    static class ViewHolder {
        @Bind(R.id.teacher_gv_screening_sex)
        GridView gv_sex;
        @Bind(R.id.teacher_screening_gv_nationality)
        GridView gv_national;
        @Bind(R.id.ll_tags)
        LinearLayout ll_tags;

        private OnSelectedTagConfirmListener listener;

        @OnClick({R.id.screening_dialog_cancel})
        void dismissDialog() {
            screeningDialog.dismiss();
        }

        /**
         * ok dismisses the dialog first, then passes the four static lists themselves to the
         * listener.
         */
        @OnClick({R.id.screening_dialog_ok})
        void ok() {
            screeningDialog.dismiss();
            listener.onConfirm(screeningTags, selectedSex, selectedLocation, selectedAccent);
        }

        public ViewHolder(View view, OnSelectedTagConfirmListener listener) {
            ButterKnife.bind(this, view);
            this.listener = listener;
        }

    }

    /**
     * Receives the shared tag selections and the chosen sex, location and accent when OK is
     * pressed.
     */
    public interface OnSelectedTagConfirmListener {
        void onConfirm(List<Children> screeningTags, List<Children> selectedSex, List<Children> selectedLocation, List<Children> selectedAccent);
    }

}
