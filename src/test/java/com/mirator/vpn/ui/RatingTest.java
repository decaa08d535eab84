/*
 * Walks the rating prompt from its trigger to each outcome. RatingPromptTask shows the dialog only
 * once the connect count reaches the interval stored in Prefs, and then resets the count to zero.
 * rate() opens the dialog, optionally taps a star, and presses the rate button. One activity goes
 * through the no-star, low-star, high-star and close paths in turn.
 */
package com.mirator.vpn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.mirator.vpn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.panel.RatingPromptTask;
import prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {

    /** Opens the rating dialog, taps the given star (0 = none) and the rate button. */
    private RatingDialog rate(MainActivity main, int star) {
        main.showRatingDialog();
        RatingDialog rating = main.ratingDialog;
        if (star > 0) {
            // Stars are numbered 1 to 5, so star - 1 indexes the id array.
            rating.dialog.findViewById(new int[]{R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5}[star - 1]).performClick();
        }
        rating.dialog.findViewById(R.id.buttonRateUs).performClick();
        return rating;
    }

    @Test
    public void promptComesAfterTheConfiguredConnectsAndEachRatingLeadsOn() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
        Prefs.put("ratingDialogInterval", "3");
        // A count of 2 is below the interval of 3, so no dialog appears.
        prefs.edit().putInt("connectedCount", 2).apply();
        new RatingPromptTask(main).run();
        assertNull(ShadowDialog.getLatestDialog());
        // A count of 3 reaches the interval: the dialog shows and the count goes back to 0.
        prefs.edit().putInt("connectedCount", 3).apply();
        new RatingPromptTask(main).run();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, prefs.getInt("connectedCount", -1));

        // no star yet: the dialog stays and nothing opens
        RatingDialog none = rate(main, 0);
        assertTrue(none.dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        // a star shows its smiley (the fixed ids 0x7f0801ed..f1) and texts
        RatingDialog low = rate(main, 3);
        // Three stars pick the third smiley and the title at index 2.
        assertEquals(0x7f0801ef, shadowOf(((android.widget.ImageView) low.dialog.findViewById(R.id.ivSmiley)).getDrawable()).getCreatedFromResId());
        assertEquals(main.getResources().getStringArray(R.array.rating_titles)[2],
                ((TextView) low.dialog.findViewById(R.id.tvRateUsTitle)).getText().toString());
        assertFalse(low.dialog.isShowing());
        // A low rating closes the dialog and opens the feedback screen.
        assertEquals(FeedbackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Four stars open the store page for the app's own package.
        rate(main, 4);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(), store.getDataString());

        // Reopened so the close button can be checked on a fresh dialog.
        main.showRatingDialog();
        main.ratingDialog.dialog.findViewById(R.id.buttonClose).performClick();
        assertFalse(main.ratingDialog.dialog.isShowing());
    }
}
