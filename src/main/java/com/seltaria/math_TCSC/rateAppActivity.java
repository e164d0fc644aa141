/*
 * Shows a rating prompt between a list tap and the content screen single, passing the page extras
 * on unchanged. The first star choice locks the bar and stores a value under season_id in the
 * season_id preferences: 4 for 3.5 stars and up, -2 below. The rate later and close buttons store
 * -2 as well. After a 1500 ms delay, the high branch also opens the app's store page, and both
 * branches swap the rate later button for rating_btn. Each of the three buttons starts single with
 * the same five extras and finishes this activity, so this screen is not left in the back stack.
 */
package com.seltaria.math_TCSC;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class rateAppActivity extends AppCompatActivity {
    int cate_id, page_id, tabs_id;
    String page_title, cate_title;
    TextView txtRatingValue, rate_text;
    ProgressBar progressBar;
    Button ratelater_btn, rating_btn;
    Intent intent, newintent;
    //shardpref var!
    SharedPreferences mySharedPreferences;
    SharedPreferences.Editor editor;
    int season_id;
    ImageButton close_page;

    RatingBar ratingBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rate_app);
        intent = getIntent();
        // getExtras() must not be null here; a missing int key reads as 0 and a missing String key
        // as null.
        cate_id = intent.getExtras().getInt("cate_id");
        page_id = intent.getExtras().getInt("page_id");
        tabs_id = intent.getExtras().getInt("tabs_id");
        page_title = intent.getExtras().getString("page_title");
        cate_title = intent.getExtras().getString("title");
        //shardpref
        mySharedPreferences = getSharedPreferences("season_id", MODE_PRIVATE);
        editor = mySharedPreferences.edit();
        ratingBar = findViewById(R.id.ratingBar);
        rate_text = findViewById(R.id.rate_text);
        progressBar = findViewById(R.id.progressBar);
        txtRatingValue = findViewById(R.id.txtRatingValue);
        ratelater_btn = findViewById(R.id.ratelater_btn);
        rating_btn = findViewById(R.id.rating_btn);
        close_page = findViewById(R.id.close_page);
        progressBar.setVisibility(View.INVISIBLE);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                //set rating as not clickable!
                ratingBar.setClickable(false);
                // An indicator bar takes no more user input, so the listener handles a single
                // choice and the user cannot queue a second delayed runnable.
                ratingBar.setIsIndicator(true);
                //show progressBar!
                progressBar.setVisibility(View.VISIBLE);

                // The listed values split at 3.5: 0.5 to 3.0 count as low and 3.5 to 5.0 as high.
                // A value that matches none of them, such as 0, calls neither method, and the
                // progress bar stays visible.
                if (v == 0.5 || v == 1.0) {
                    is_not_rated();
                }
                if (v == 2.0 || v == 1.5) {
                    is_not_rated();
                }
                if (v == 2.5 || v == 3.0) {
                    is_not_rated();
                }
                if (v == 3.5) {
                    is_rated();
                }
                if (v == 4.0 || v == 4.5) {
                    is_rated();
                }
                if (v == 5.0) {
                    is_rated();
                }

            }
        });
//        rate later btn actions
        ratelater_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // change season id!
                editor.putInt("season_id", -2);
                // commit() writes synchronously, so the value is stored before single starts and
                // before the next list tap reads it.
                editor.commit();

                // The extras repeat the keys single reads in onCreate; cate_title travels under
                // "title", the key single reads it from.
                newintent = new Intent(rateAppActivity.this, single.class);
                newintent.putExtra("page_id", page_id);
                newintent.putExtra("page_title", page_title);
                newintent.putExtra("title", cate_title);
                newintent.putExtra("cate_id", cate_id);
                newintent.putExtra("tabs_id", tabs_id);
                startActivity(newintent);
                finish();


            }
        });
//        close_page_actions
        close_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // change season id!
                editor.putInt("season_id", -2);
                editor.commit();
                newintent = new Intent(rateAppActivity.this, single.class);
                newintent.putExtra("page_id", page_id);
                newintent.putExtra("page_title", page_title);
                newintent.putExtra("title", cate_title);
                newintent.putExtra("cate_id", cate_id);
                newintent.putExtra("tabs_id", tabs_id);
                startActivity(newintent);
                finish();

            }
        });
        //go on to the page after rating
        rating_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newintent = new Intent(rateAppActivity.this, single.class);
                newintent.putExtra("page_id", page_id);
                newintent.putExtra("page_title", page_title);
                newintent.putExtra("title", cate_title);
                newintent.putExtra("cate_id", cate_id);
                newintent.putExtra("tabs_id", tabs_id);
                startActivity(newintent);
                finish();



            }
        });


    }

    //    is-rate-good
    private void is_rated() {
        // change season id!
        editor.putInt("season_id", 4);
        editor.commit();
        //open play store page!
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String appPackageName = getPackageName();
                // Opens the store listing for this app's own package name. The views below are
                // updated after the intent starts, so the screen is already in its final state
                // when the user comes back.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName));
                startActivity(browserIntent);

                progressBar.setVisibility(View.GONE);
                rating_btn.setVisibility(View.VISIBLE);
                rate_text.setText(getString(R.string.rating_text_thank));
                ratingBar.setIsIndicator(true);
                //hide rate later button!
                ratelater_btn.setVisibility(View.GONE);
            }
        }, 1500);

    }
    //    is-rate-not!
    private void is_not_rated() {
        // change season id!
        editor.putInt("season_id", -2);
        // Follows the same commit-then-delay order as is_rated but opens no store page; the screen
        // ends in the same state with the thanks text.
        editor.commit();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                rating_btn.setVisibility(View.VISIBLE);
                rate_text.setText(getString(R.string.rating_text_thank));
                ratingBar.setIsIndicator(true);
                //hide rate later button!
                ratelater_btn.setVisibility(View.GONE);
            }
        }, 1500);

    }
}
