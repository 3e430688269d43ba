/*
 * Checks the home screen on a fresh install. The first start builds the database behind a progress
 * dialog and then shows every count, and a row with nothing in it opens no screen.
 */
package org.eldano.Proverbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;

import org.eldano.Proverbs.Activities.AppActivity;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class HomeScreenTest extends AppTestCase {
    @Test
    public void firstStartMakesTheDatabaseAndShowsTheCounts() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        idle();
        // The random row shows all sections together: 6 + 5 + 4 = 15.
        AppActivity home = controller.get();
        // Shipped data: Russian 6, Dahl 5, national 4 proverbs; nothing starred yet.
        assertEquals("15", text(home.getWindow().getDecorView(), R.id.tvRandomProverbCount));
        assertEquals("6", text(home.getWindow().getDecorView(), R.id.tvRussianProverbCount));
        assertEquals("5", text(home.getWindow().getDecorView(), R.id.tvDahlProverbCount));
        assertEquals("4", text(home.getWindow().getDecorView(), R.id.tvNationalProverbCount));
        assertEquals("0", text(home.getWindow().getDecorView(), R.id.tvFavoriteCategoryCount));
        assertEquals("0", text(home.getWindow().getDecorView(), R.id.tvFavoriteProverbCount));

        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals(ProgressDialog.class, progress.getClass());
        assertEquals(home.getString(R.string.db_create), shadowOf((ProgressDialog) progress).getMessage().toString());
        // The progress dialog was made with the db_create message, and it is closed once the
        // counts are in.
        assertFalse(progress.isShowing());

        controller.pause().resume();
        idle();
        // Resuming with the database already in place makes no new progress dialog.
        assertSame(progress, ShadowDialog.getLatestDialog());
    }

    @Test
    public void rowWithNoProverbsOpensNothing() {
        AppActivity home = startHome();
        // The favourite proverbs count is 0 here, so the tap starts nothing.
        home.findViewById(R.id.rlFavoriteProverbs).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
