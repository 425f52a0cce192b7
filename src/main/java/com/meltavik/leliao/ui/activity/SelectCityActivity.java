/*
 * Shows the names from the City list passed in the cities extra and sends a tapped city to the
 * profile update call. Only on success is its name written into the edit screen's static tv_city
 * view, before this screen closes.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.meltavik.leliao.R;
import com.meltavik.leliao.api.ProfileApi;
import com.meltavik.leliao.model.City;
import com.meltavik.leliao.model.Student;

import java.util.ArrayList;
import java.util.List;

/** Lists the cities handed over in the "cities" extra; a tap saves the city and shows it on the edit screen. */
public class SelectCityActivity extends BaseActivity {
    ListView lvCity;
    private List<City> cities;

    @Override
    public int getLayoutId() {
        return R.layout.act_select_city;
    }

    @Override
    protected void initViews() {
        tvTitleTitle.setText("选择城市");
        cities = (List<City>) getIntent().getSerializableExtra("cities");
        List<String> names = new ArrayList<>();
        // names is built in the same order as cities, so a list position indexes both.
        for (City city : cities) {
            names.add(city.getName());
        }
        lvCity.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final City city = cities.get(position);
        ProfileApi.getInstance(this).updateStudentInfo(this, city.getId(), new ProfileApi.OnUpdateCompletedListener() {
            @Override
            public void onUpdateSuccess(Student student) {
                // tv_city is static and may be null when the edit screen is not around, so it is
                // checked first.
                if (EditStudentInfoActivity.tv_city != null) {
                    EditStudentInfoActivity.tv_city.setText(city.getName());
                }
                finish();
            }

            @Override
            public void onUpdateFail(String errorMsg) {
                // On failure the screen stays open so that another city can be picked.
                showMessage(errorMsg);
            }
        });
    }
}
