/*
 * Drives the about box and the exit flow of AppActivity through Robolectric. The choose helper
 * taps a menu item and returns the dialog it shows. The startThirdRun helper seeds the stored run
 * count before the screen is built. The assertEndsTheApp helper follows the relaunch intent that
 * exit leaves behind, up to the process exit.
 */
package org.eldano.Proverbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.TextView;

import java.security.Permission;

import org.eldano.Proverbs.Activities.AppActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

public class AboutExitTest extends AppTestCase {
    /** The dialog that a menu item of the home screen shows. */
    private static AlertDialog choose(AppActivity home, int item) {
        // The menu choice shows its dialog through a fragment, so pending transactions are run and
        // the looper is idled before the latest dialog is read.
        home.onOptionsItemSelected(new RoboMenuItem(item));
        home.getSupportFragmentManager().executePendingTransactions();
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Starts the home screen on the third run of the app. */
    private static ActivityController<AppActivity> startThirdRun() {
        // A stored run count of 2 is what these tests treat as the third run, on which exit first
        // asks for a vote. The count is written before the screen is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("runCount", 2).commit();
        ActivityController<AppActivity> home = Robolectric.buildActivity(AppActivity.class).setup();
        idle();
        return home;
    }

    /** Checks that the home screen ends the app when relaunched as it was asked to be. */
    @SuppressWarnings("removal")
    private static void assertEndsTheApp(Intent relaunch) {
        // Exit leaves the screen by relaunching AppActivity with an EXIT extra and CLEAR_TOP.
        assertEquals(AppActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue(relaunch.getBooleanExtra("EXIT", false));
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        ActivityController<AppActivity> home = Robolectric.buildActivity(AppActivity.class, relaunch);
        // The process exit is turned into an exception, so that the test run goes on.
        System.setSecurityManager(new SecurityManager() {
            // Allows every other check, since the default check could refuse the
            // setSecurityManager call in the finally block.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Starting the screen with the relaunch intent must call System.exit with status 0.
            assertEquals("exit 0", assertThrows(SecurityException.class, home::setup).getMessage());
        } finally {
            // Removed straight away, so that the manager is in force only for this one setup call.
            System.setSecurityManager(null);
        }
        assertTrue(home.get().isFinishing());
    }

    @Test
    public void aboutBoxShowsLinkedTextAndOpensTheVotePage() {
        AppActivity home = startHome();
        AlertDialog about = choose(home, R.id.menu_about);

        TextView text = (TextView) about.findViewById(R.id.tvAbout);
        assertEquals(home.getString(R.string.about_text), text.getText().toString());
        // The about text must carry at least one link as a URL span.
        assertTrue(text.getUrls().length > 0);
        about.findViewById(R.id.btnVote).performClick();
        Intent vote = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, vote.getAction());
        assertEquals(Uri.parse(home.getString(R.string.vote_url)), vote.getData());

        about.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertFalse(about.isShowing());
    }

    @Test
    public void exitBeforeTheThirdRunEndsTheApp() {
        AppActivity home = startHome();
        // Before the third run, back press exits at once, with no prompt in between.
        home.onBackPressed();

        assertEndsTheApp(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void voteOnTheThirdRunOpensTheVotePageAndAsksNoMore() {
        AppActivity home = startThirdRun().get();
        AlertDialog prompt = choose(home, R.id.menu_exit);
        // The positive button of the prompt is the vote choice.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        Intent vote = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, vote.getAction());
        assertEquals(Uri.parse(home.getString(R.string.vote_url)), vote.getData());
        // After the vote, the next back press goes straight to the exit relaunch, and no second
        // prompt is read.
        home.onBackPressed();
        assertEndsTheApp(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void quitOnTheThirdRunEndsTheApp() {
        AppActivity home = startThirdRun().get();
        home.onBackPressed();
        home.getSupportFragmentManager().executePendingTransactions();
        idle();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button is the quit choice.
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();

        assertEndsTheApp(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void quitAfterTheDeviceTurnsEndsTheApp() {
        ActivityController<AppActivity> turned = startThirdRun();
        turned.get().onBackPressed();
        turned.get().getSupportFragmentManager().executePendingTransactions();
        // Recreating the activity stands for a device turn while the prompt is up. The prompt is
        // read after recreate, so it must be the one that the fragment manager restored.
        turned.recreate();
        idle();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();

        // The relaunch intent is read from the new activity instance, not from the one that showed
        // the prompt.
        assertEndsTheApp(shadowOf(turned.get()).getNextStartedActivity());
    }
}
