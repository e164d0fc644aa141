package com.seltaria.math_TCSC;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.InterstitialAd;

/**
 * The launcher: lists the categories. Each start counts season_id up to 3, the value that makes
 * recyclerviewadapter show the rating page; rateAppActivity writes -2 (ask again later) or 4.
 */
public class MainActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    //shardpref var!
    SharedPreferences mySharedPreferences;
    int season_id;
    //ads
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //shardpref
        mySharedPreferences = getSharedPreferences("season_id", MODE_PRIVATE);
        season_id = mySharedPreferences.getInt("season_id", 0);
        // 3 (rating due) and 4 (rated) stay; -2 reaches 3 again five starts on.
        if (season_id < 3) {
            mySharedPreferences.edit().putInt("season_id", season_id + 1).commit();
        }

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new recycler_btn(this, getResources().getStringArray(R.array.categories)));

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.loadAd(GDPR.getAdRequest(this));
    }

    public void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
