/*
 * Shows one exercise page from the app's bundled assets in a WebView, and lets the user step
 * through numbered exercises and toggle their correction. Files sit in the asset folder
 * <cate_id>/<tabs_id> as page_<p>_<n>.html and corrige_<p>_<n>.html, where p is the received
 * page_id plus one and n is exercic_cum, starting at 1. update() is the one place that loads a
 * page; the three buttons change exercic_cum or co_ex and then call it. The toolbar adds a back
 * link to categories and a menu for the privacy policy, ad consent and sharing, and a banner ad
 * loads at the end of onCreate.
 */
package com.seltaria.math_TCSC;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

public class single extends AppCompatActivity {
    WebView webView;
    Button btn_corrige, btn_next, btn_previous;
    String[] fileList;
    Intent intent;

    //    dynamic app
    int cate_id, page_id, tabs_id;
    String page_title, cate_title;
    /**
     * co_ex true means the current exercise's correction file is shown instead of the exercise
     * itself. exercic_cum is the one-based exercise number, and update() recomputes the next and
     * previous numbers from it.
     */
    boolean exrcics, co_ex;
    int exercic_cum = 1, next_exercic_cum, previous_exercic_cum;
    int season_id;
    //toolbar
    private Toolbar toolbar;
    //ads
    private AdView adView;
    LinearLayout layout_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single);
        webView = findViewById(R.id.web_view);
        co_ex = false;
//       intent_action
        intent = getIntent();
        // getExtras() must not be null; missing int extras read as 0.
        cate_id = intent.getExtras().getInt("cate_id");
        page_id = intent.getExtras().getInt("page_id");


        tabs_id = intent.getExtras().getInt("tabs_id");
        page_title = intent.getExtras().getString("page_title");
        cate_title = intent.getExtras().getString("title");


        // update toolbar title!
        configureToolBar();

        layout_layout = findViewById(R.id.layout_layout);

        btn_corrige = findViewById(R.id.btn_corrige);
        btn_corrige.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                co_ex = !co_ex;
                update();
            }
        });
        btn_next = findViewById(R.id.next_btn);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moving to another exercise returns to the exercise view. The button is visible
                // only when update() found the target file, so these buttons keep exercic_cum on
                // pages that exist.
                exercic_cum++;
                co_ex = false;
                update();
            }
        });
        btn_previous = findViewById(R.id.previous_btn);
        btn_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exercic_cum--;
                co_ex = false;
                update();
            }
        });
        // hide the correction layout until a corrige file is found
        layout_layout.setVisibility(View.GONE);

        // Converts the zero-based list position into the one-based number used in asset names; for
        // example, position 2 gives page_3_1.html. This must run before checkfileexite and update.
        // update must also come after all the buttons are looked up, because it sets their
        // visibility.
        page_id++;
        checkfileexite();
        //update page content
        update();


        loadBannerAd();


    }

    //loadBannerAd
    private void loadBannerAd() {

        adView = findViewById(R.id.adView);
        // The request comes from GDPR.getAdRequest; every listener callback is empty, so ad load
        // results do not change the layout.
        adView.loadAd(GDPR.getAdRequest(this));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }
        });

    }

    // create toolbar!
    private void configureToolBar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar set just above, which is why it can be used
        // here without a null check.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(page_title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a new categories screen without finishing this one, so single stays in
                // the back stack beneath it.
                Intent inte = new Intent(single.this, categories.class);
                // categories receives one less than this screen's tabs_id: its tabs are
                // zero-based, the asset folders one-based.
                inte.putExtra("cate_id", cate_id);
                inte.putExtra("tabs_id", tabs_id - 1);
                inte.putExtra("title", cate_title);
                startActivity(inte);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // menuAbout opens the privacy policy page. Every item, unknown ones included, returns true
        // as handled.
        switch (item.getItemId()) {
            case R.id.menuAbout:
                privcyPolicy();
                break;
            case R.id.menuSettings:
                adsSetting();
                break;
            case R.id.menushare:
                shareApps();
                break;
            default:
                break;
        }
        return true;
    }

    //Share the app
    private void shareApps() {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        String app_url = getPackageName();
        String shareBody = getString(R.string.app_name);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
        String content = "\n" + shareBody + "\n\n";
        // The shared text is the app name between blank lines, followed by the store link built
        // from this package name.
        intent.putExtra(android.content.Intent.EXTRA_TEXT, content + "https://play.google.com/store/apps/details?id=" + app_url + " \n\n");
        startActivity(Intent.createChooser(intent, "share using"));
    }

    //For Rate the app
    private void rateApps() {
        String app_url = getPackageName();
        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + app_url));
        startActivity(browserIntent);
    }

    //For More apps
    private void moreApps() {
        // The developer page is addressed by the developper_name string resource.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/developer?id=" + getString(R.string.developper_name)));
        startActivity(browserIntent);
    }

    //For Privacy Policy
    private void privcyPolicy() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.privacy_policy_url)));
        startActivity(browserIntent);
    }

    //For Ads Setting
    private void adsSetting() {

        ConsentInformation consentInformation = ConsentInformation.getInstance(getBaseContext());
        // A location counted as EEA or unknown takes the consent path; only requests known to be
        // outside it get the toast.
        boolean isEEA = consentInformation.isRequestLocationInEeaOrUnknown();
        if (isEEA) {
            GDPR.updateConsentStatus(single.this);
        } else {
            Toast.makeText(single.this, "This option is available only for European Users", Toast.LENGTH_LONG).show();
        }

    }

    public void update() {
        // hide and display exrcice! btn
        btn_next.setVisibility(View.INVISIBLE);
        btn_previous.setVisibility(View.INVISIBLE);
        next_exercic_cum = exercic_cum + 1;
        previous_exercic_cum = exercic_cum - 1;
        btn_next.setText("" + next_exercic_cum);

        btn_previous.setText("" + previous_exercic_cum);
//        search if the exrecics existe in assets folder
        try {
            // Only page_ files decide the buttons, matched by exact name.
            for (String ss : getAssets().list(cate_id + "/" + tabs_id)) {
                if (ss.equals("page_" + page_id + "_" + next_exercic_cum + ".html")) {
                    btn_next.setVisibility(View.VISIBLE);
                }
                if (ss.equals("page_" + page_id + "_" + previous_exercic_cum + ".html")) {
                    btn_previous.setVisibility(View.VISIBLE);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (co_ex) {
            btn_corrige.setText(getString(R.string.btn_exercice));
            btn_corrige.setBackgroundResource(R.color.btn_exercice);
            webView.getSettings().setBuiltInZoomControls(true);
            // For example, cate_id 2, tabs_id 1, page_id 3 and exercise 2 load
            // 2/1/corrige_3_2.html from the assets.
            webView.loadUrl("file:///android_asset/" + cate_id + "/" + tabs_id + "/corrige_" + page_id + "_" + exercic_cum + ".html");
        } else {
            btn_corrige.setText(getString(R.string.btn_corrige));
            btn_corrige.setBackgroundResource(R.color.btn_corrige);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.loadUrl("file:///android_asset/" + cate_id + "/" + tabs_id + "/page_" + page_id + "_" + exercic_cum + ".html");

        }
    }

    //    search for corrige file!!
    public void checkfileexite() {
        try {
            // The correction layout is shown if the folder holds corrige_<p>.html or
            // corrige_<p>_1.html. The check runs once in onCreate and only ever sets VISIBLE, so
            // the layout does not change as the exercise number moves.
            for (String exiting_exx : getAssets().list(cate_id + "/" + tabs_id)) {
                if ((exiting_exx.equals("corrige_" + page_id + ".html")) || exiting_exx.equals("corrige_" + page_id + "_1.html")) {
                    layout_layout.setVisibility(View.VISIBLE);

                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

}
