/*
 * Lets the user pick study-goal tags from a grid and hands the picks back to the calling screen.
 * On create, the activity reads the earlier selection from the intent and then fetches the
 * "learning" tag tree. The callback scans each top-level group. For the SUBJECT group, it stores
 * the children in the shared Config.studyTags and builds or refreshes the grid adapter. A tap
 * toggles a tag view and adds or removes the matching tag in the selection list, and the save
 * button puts that list back into the result intent.
 */
package com.meltavik.leliao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.R;
import com.meltavik.leliao.api.TeacherApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.AllTags;
import com.meltavik.leliao.model.Children;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.model.TagParent;
import com.meltavik.leliao.ui.adapter.SelectTagsAdapter;
import com.meltavik.leliao.ui.customview.DialogHelper;
import com.meltavik.leliao.ui.customview.MyGridView;
import com.meltavik.leliao.ui.customview.TagView;
import com.meltavik.leliao.utils.TagUtils;
import com.meltavik.leliao.utils.ToastUtil;
import com.meltavik.library.tencentAV.Logger;

import java.io.Serializable;
import java.util.List;

public class SelectTagsActivity extends BaseActivity {

    /**
     * Holds the tag grid and binds it against a given root view.
     */
    class ViewHolder{
        @Bind(R.id.gv_student_tag)
        MyGridView gv_student_tag;

        public ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }

    private List<Children> selectedTags;
    private ViewHolder mHolder;
    private SelectTagsAdapter mAdapter;
    private List<AllTags> allTagses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.select_tags_activity);
        // The holder binds against mContent, so this line must follow baseSetContentView.
        mHolder = new ViewHolder(mContent);

        initView();
    }

    private void getStudyTags(){

        DialogHelper.showProgressDialog(mContext, null);

        TeacherApi.getInstance(this).getTagListApi("learning",new IApiCallback<List<AllTags>>() {
            @Override
            public void onComplete(Result<List<AllTags>> obj) {
                // The progress dialog closes first, whatever the outcome.
                DialogHelper.dismissProgressDialog();

                Logger.e("标签"+obj);

                // An error or a null result ends here with no message; only a null data list gets
                // the no-tags toast below.
                if (obj == null || obj.isError()) {
                    return;
                }

                if (obj.data == null) {
                    ToastUtil.showToast(mContext, "没有标签");
                    return;
                }

                allTagses = obj.data;

                // Each group goes through getParentTag; if more than one group maps to SUBJECT,
                // each one overwrites Config.studyTags, and the last one is what the grid shows.
                for (AllTags allTags : allTagses){
                    getParentTag(allTags);
                }
            }
        });
    }

    private void getParentTag(AllTags allTags){
        int parentId = allTags.getId();
        TagParent parent = TagParent.valueOf(parentId);

        // Only SUBJECT is handled; any other constant does nothing.
        switch (parent){
            case SUBJECT:
                Config.studyTags = allTags.getChildren();
                initTags();
                break;
        }
    }

    private void initView(){

        // The caller may send no selection, and then selectedTags stays null and is passed to the
        // adapter as is.
        selectedTags = (List<Children>) getIntent().getSerializableExtra("selectedTags");

        setTitle("学习目标");
        titleRightText.setText("保存");
        titleRightText.setVisibility(View.VISIBLE);
        titleRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                if (selectedTags != null){
                    intent.putExtra("selectedTags", (Serializable) selectedTags);
                }

                // The list goes back under the same "selectedTags" key it arrived with, with
                // result code RESULT_CANCELED.
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });

        getStudyTags();
    }

    private void initTags(){

        // The adapter is created and attached to the grid once; later SUBJECT results only refresh
        // it with the new Config.studyTags.
        if(mAdapter == null){
            mAdapter = new SelectTagsAdapter(mContext, Config.studyTags, selectedTags);
            mAdapter.setOnItemClickListener(new SelectTagsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(List<Children> tags, List<Children> selectedTags, View v, int position) {
                    TagView tagView = (TagView) v;
                    // The checked state flips first, and the new state decides between add and
                    // remove. Example: the first tap on position 2 checks it and appends
                    // Config.studyTags.get(2); a second tap unchecks it and removes that tag.
                    tagView.setChecked(!tagView.isChecked());

                    Children tag = Config.studyTags.get(position);

                    if (tagView.isChecked()) {
                        selectedTags.add(tag);
                    } else {
                        TagUtils.removeTag(selectedTags, tag);
                    }
                }
            });

            mHolder.gv_student_tag.setAdapter(mAdapter);
        }else {
            mAdapter.refreshAdapter(Config.studyTags);
        }

    }
}
