/*
 * Robolectric tests of how rateAppActivity reacts to the rating bar. Each test sets a star count
 * and then checks three things: the season_id value stored, whether an Intent starts once the main
 * looper has advanced by 1.5 seconds, and which buttons remain visible.
 */
package com.seltaria.math_TCSC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RateAppTest {

    /**
     * The extras are those of a first page, which the screen can forward. The stored value checked
     * next is written in response to setRating.
     */
    rateAppActivity rate(float stars) {
        Intent intent = new Intent().putExtra("cate_id", 1).putExtra("tabs_id", 1).putExtra("page_id", 0)
                .putExtra("page_title", "Fractions").putExtra("title", "Numbers");
        rateAppActivity activity = Robolectric.buildActivity(rateAppActivity.class, intent).setup().get();
        ((RatingBar) activity.findViewById(R.id.ratingBar)).setRating(stars);
        return activity;
    }

    /**
     * Reads the same file and key as MainActivity; 0 means nothing is stored.
     */
    static int season(Context context) {
        return context.getSharedPreferences("season_id", Context.MODE_PRIVATE).getInt("season_id", 0);
    }

    @Test
    public void goodRatingOpensTheStoreAfterADelayAndThanks() {
        rateAppActivity activity = rate(4f);
        // A rating of 4 stores 4, a value MainActivity no longer increments, so the rating page is
        // not offered again.
        assertEquals(4, season(activity));
        // Nothing starts at once; the store Intent is posted with a delay.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Advancing the looper by 1.5 seconds runs the delayed store launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=com.seltaria.math_TCSC"), store.getData());
        assertEquals(activity.getString(R.string.rating_text_thank), ((TextView) activity.findViewById(R.id.rate_text)).getText().toString());
        // After rating, only the rating button stays; the later button is gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rating_btn).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ratelater_btn).getVisibility());
    }

    @Test
    public void lowRatingThanksWithoutTheStore() {
        rateAppActivity activity = rate(2f);
        // A rating of 2 stores -2, the same value as choosing later, so the counter climbs back to
        // 3 over the following starts.
        assertEquals(-2, season(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // A low rating never starts the store, even after the delay.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rating_btn).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ratelater_btn).getVisibility());
    }
}
