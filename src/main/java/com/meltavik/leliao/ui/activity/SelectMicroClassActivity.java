/*
 * Shows the micro-course names from a string-array resource in a ListView built in code, and
 * returns the tapped name as a result.
 */
package com.meltavik.leliao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.meltavik.leliao.R;

/**
 * Picks a micro-course; the chosen name comes back in the "courseName" extra.
 */
public class SelectMicroClassActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String[] names = getResources().getStringArray(R.array.micro_course_names);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same array the adapter shows; leaving with back sets no
                // result, so the caller gets RESULT_CANCELED.
                setResult(RESULT_OK, new Intent().putExtra("courseName", names[position]));
                finish();
            }
        });
        setContentView(list);
    }
}
