package com.seltaria.math_TCSC;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

/**
 * One category: a tab strip and the pages of the chosen tab. tabs_id in the Intent is the
 * zero-based tab, and the pages of tab t are read from the assets folder cate_id/(t + 1).
 */
public class categories extends AppCompatActivity {
    RecyclerView recyclerView;
    RadioGroup tabs;
    Intent intent;
    int cate_id, tabs_id;
    String title;
    // page titles per category and tab
    int[][] pages = {{R.array.pages_1_1, R.array.pages_1_2}, {R.array.pages_2_1, R.array.pages_2_2}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);
        intent = getIntent();
        cate_id = intent.getExtras().getInt("cate_id");
        tabs_id = intent.getExtras().getInt("tabs_id");
        title = intent.getExtras().getString("title");
        getSupportActionBar().setTitle(title);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        tabs = findViewById(R.id.tabs);
        String[] tab_names = getResources().getStringArray(R.array.tabs);
        for (int i = 0; i < tab_names.length; i++) {
            RadioButton tab = new RadioButton(this);
            // the tab's id is its index
            tab.setId(i);
            tab.setText(tab_names[i]);
            tabs.addView(tab);
        }
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                showTab(i);
            }
        });
        tabs.check(tabs_id);
    }

    private void showTab(int tab) {
        String[] titles = getResources().getStringArray(pages[cate_id - 1][tab]);
        Integer[] images = new Integer[titles.length];
        Arrays.fill(images, R.drawable.page);
        recyclerView.setAdapter(new recyclerviewadapter(this, titles, images, cate_id, tab + 1, title));
    }
}
