/*
 * Robolectric tests of the exercise page screen, single. They cover loading exercise and
 * correction files into its WebView, moving between exercises, the up button and the toolbar menu,
 * including the ad consent dialog. open builds the screen from the extras a page list hands on,
 * and url reads the last address the WebView was asked to load, so each click is followed by a
 * check of what was loaded.
 */
package com.seltaria.math_TCSC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.mediation.admob.AdMobAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SingleTest {

    /**
     * tabs_id is the one-based tab, as categories passes it on; page_id is zero-based.
     */
    static single open(int cate_id, int tabs_id, int page_id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), single.class)
                .putExtra("cate_id", cate_id).putExtra("tabs_id", tabs_id).putExtra("page_id", page_id)
                .putExtra("page_title", "Fractions").putExtra("title", "Numbers");
        return Robolectric.buildActivity(single.class, intent).setup().get();
    }

    /**
     * The shadow records each requested URL without rendering it, so the screen's webView field
     * can be read directly.
     */
    static String url(single activity) {
        return shadowOf(activity.webView).getLastLoadedUrl();
    }


    @Test
    public void exercisesMoveAndToggleTheirCorrection() {
        single activity = open(1, 1, 0);
        Button next = activity.findViewById(R.id.next_btn), previous = activity.findViewById(R.id.previous_btn);
        Button corrige = activity.findViewById(R.id.btn_corrige);
        // For page_id 0 the file name holds page 1 and exercise 1.
        assertEquals("file:///android_asset/1/1/page_1_1.html", url(activity));
        // The next button is labelled with the number of the exercise it leads to, here 2.
        assertEquals("2", next.getText().toString());
        assertEquals(View.VISIBLE, next.getVisibility());
        // On the first exercise previous is INVISIBLE, which keeps its space in the layout.
        assertEquals(View.INVISIBLE, previous.getVisibility());
        // The correction area is shown because this exercise has a correction file.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_layout).getVisibility());

        corrige.performClick();
        // Clicking the correction button swaps in the corrige file with the same numbers, and the
        // label then names the view a second click returns to.
        assertEquals("file:///android_asset/1/1/corrige_1_1.html", url(activity));
        assertEquals("Exercise", corrige.getText().toString());
        corrige.performClick();
        assertEquals("file:///android_asset/1/1/page_1_1.html", url(activity));
        assertEquals("Correction", corrige.getText().toString());

        next.performClick();
        next.performClick();
        // Two clicks go from exercise 1 to 3, the last one on page 1, so next hides and previous
        // shows 2.
        assertEquals("file:///android_asset/1/1/page_1_3.html", url(activity));
        assertEquals(View.INVISIBLE, next.getVisibility());
        assertEquals("2", previous.getText().toString());
        assertEquals(View.VISIBLE, previous.getVisibility());
    }

    @Test
    public void pageWithoutCorrectionHidesTheButton() {
        // page_id 1 loads page 2, which has a single exercise with no correction.
        single activity = open(1, 1, 1);
        assertEquals("file:///android_asset/1/1/page_2_1.html", url(activity));
        // Without a correction file the whole area is GONE and takes no space.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_layout).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.next_btn).getVisibility());
    }

    @Test
    public void upButtonReturnsToTheSameTabEachTime() {
        single activity = open(1, 1, 0);
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        for (int tap = 0; tap < 2; tap++) {
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                // The toolbar's navigation button is an ImageButton, so clicking every ImageButton
                // child presses up.
                if (toolbar.getChildAt(i) instanceof ImageButton) {
                    toolbar.getChildAt(i).performClick();
                }
            }
            Intent up = shadowOf(activity).getNextStartedActivity();
            assertEquals(categories.class.getName(), up.getComponent().getClassName());
            assertEquals(0, up.getIntExtra("tabs_id", -1));
            assertEquals(1, up.getIntExtra("cate_id", -1));
        }
        // After the up taps, next still moves from exercise 1 to exercise 2, so up leaves the
        // exercise position unchanged.
        activity.findViewById(R.id.next_btn).performClick();
        assertEquals("file:///android_asset/1/1/page_1_2.html", url(activity));
    }

    @Test
    public void toolbarMenu() {
        single activity = open(1, 1, 0);
        shadowOf(activity).clickMenuItem(R.id.menuAbout);
        Intent about = shadowOf(activity).getNextStartedActivity();
        // The about item opens the privacy policy address in a view Intent.
        assertEquals(Intent.ACTION_VIEW, about.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.privacy_policy_url)), about.getData());

        shadowOf(activity).clickMenuItem(R.id.menushare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share goes through a chooser that wraps a text Intent; the text names the app and its
        // store id.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("Maths Exercise Book"));
        assertTrue(text.contains("details?id=com.seltaria.math_TCSC"));

        // ads settings: the choice is offered and non-personalised makes the requests carry npa=1
        assertNull(GDPR.getAdRequest(activity).getNetworkExtrasBundle(AdMobAdapter.class));
        shadowOf(activity).clickMenuItem(R.id.menuSettings);
        // The negative button stores NON_PERSONALIZED, and idling the looper lets the click
        // handler run before the next request is built.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", GDPR.getAdRequest(activity).getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));

        // Once the request location is marked outside the EEA, the settings item shows a toast
        // instead of the consent dialog.
        ConsentInformation.getInstance(activity).setRequestLocationInEeaOrUnknown(false);
        shadowOf(activity).clickMenuItem(R.id.menuSettings);
        assertEquals("This option is available only for European Users", ShadowToast.getTextOfLatestToast());
    }
}
