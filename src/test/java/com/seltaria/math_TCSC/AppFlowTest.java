/*
 * Robolectric tests that walk the app's screens and check the launch counter kept in the season_id
 * preferences. Helpers lay out a list, click a row, return the Intent that the click started, and
 * then build the next activity from that Intent. This lets each step check the extras handed from
 * screen to screen: launcher, category tabs, page list, exercise page.
 */
package com.seltaria.math_TCSC;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {
    /**
     * This is the same file and key that MainActivity and the rating screen use, so values written
     * here are the values those activities read.
     */
    SharedPreferences season = RuntimeEnvironment.getApplication().getSharedPreferences("season_id", Context.MODE_PRIVATE);

    /**
     * Measures and lays out the list at a fixed 480 by 800 pixel size and idles the main looper so
     * view holders get bound. A position outside that area has no holder, and the call then fails.
     */
    static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row) {
        return ((TextView) row.findViewById(R.id.row_textview)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the Intent it returns, so a later call sees only activities
     * started after this one.
     */
    static Intent tap(Activity activity, int position) {
        row(activity, position).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Fails early if the click targeted another screen, then builds that screen from the same
     * Intent and its extras.
     */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void assertFirstPage(Intent page, String page_title, String title, int cate_id, int tabs_id) {
        assertEquals(0, page.getIntExtra("page_id", -1));
        assertEquals(page_title, page.getStringExtra("page_title"));
        assertEquals(title, page.getStringExtra("title"));
        assertEquals(cate_id, page.getIntExtra("cate_id", -1));
        assertEquals(tabs_id, page.getIntExtra("tabs_id", -1));
    }

    @Test
    public void fromTheLauncherToAnExerciseOnEachTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Geometry", text(row(main, 1)));
        // The first row leads to category 1 with zero-based tab 0.
        Intent category = tap(main, 0);
        assertEquals(1, category.getIntExtra("cate_id", -1));
        assertEquals(0, category.getIntExtra("tabs_id", -1));
        assertEquals("Numbers", category.getStringExtra("title"));

        categories tabs = start(categories.class, category);
        assertEquals("Numbers", tabs.getSupportActionBar().getTitle());
        assertEquals("Powers", text(row(tabs, 1)));
        Intent page = tap(tabs, 0);
        // The page Intent carries tabs_id 1 while the category screen got 0, because categories
        // passes tab + 1 on to the page list.
        assertFirstPage(page, "Fractions", "Numbers", 1, 1);
        // The asset folders are cate_id, then that one-based tab.
        assertEquals("file:///android_asset/1/1/page_1_1.html", SingleTest.url(start(single.class, page)));

        ((RadioGroup) tabs.findViewById(R.id.tabs)).getChildAt(1).performClick();
        // Clicking the second tab makes the RadioGroup call showTab(1), which loads the titles
        // from pages_1_2.
        assertEquals("Square roots", text(row(tabs, 0)));
        page = tap(tabs, 0);
        // Zero-based tab 1 becomes one-based tabs_id 2.
        assertEquals(2, page.getIntExtra("tabs_id", -1));
        assertEquals("file:///android_asset/1/2/page_1_1.html", SingleTest.url(start(single.class, page)));
    }

    /**
     * Stores a value, runs one MainActivity start, and returns what that start left behind.
     */
    int startsTo(int stored) {
        season.edit().putInt("season_id", stored).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        return season.getInt("season_id", 0);
    }

    @Test
    public void eachStartCountsSeasonUpToThree() {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, season.getInt("season_id", 0));
        // Trace: 2 is below 3, so it becomes 3. A stored 3 is not below 3 and stays. 4 stays as
        // well.
        assertEquals(3, startsTo(2));
        assertEquals(3, startsTo(3));
        assertEquals(4, startsTo(4));
    }

    /**
     * With season_id at 3, the first tap on a page opens the rating screen instead of the page
     * itself.
     */
    @Test
    public void ratingIsAskedOnceThenThePageOpens() {
        season.edit().putInt("season_id", 3).commit();
        Intent category = new Intent().putExtra("cate_id", 2).putExtra("tabs_id", 1).putExtra("title", "Geometry");
        categories tabs = Robolectric.buildActivity(categories.class, category).setup().get();
        rateAppActivity rate = start(rateAppActivity.class, tap(tabs, 0));

        rate.findViewById(R.id.ratelater_btn).performClick();
        // Choosing later stores -2, and the screen then forwards the same first-page Intent it was
        // given.
        assertEquals(-2, season.getInt("season_id", 0));
        Intent page = shadowOf(rate).getNextStartedActivity();
        assertFirstPage(page, "Vectors", "Geometry", 2, 2);
        assertEquals("file:///android_asset/2/2/page_1_1.html", SingleTest.url(start(single.class, page)));

        // With -2 stored, the same row now goes straight to the exercise page.
        assertEquals(single.class.getName(), tap(tabs, 0).getComponent().getClassName());
    }
}
