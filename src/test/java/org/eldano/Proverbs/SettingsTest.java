/*
 * Exercises the two reading preferences, random order and unread only, by setting them and then
 * opening the Russian Work category. One test also opens the settings screen from the menu and
 * checks that both preferences are listed with their titles.
 */
package org.eldano.Proverbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceFragment;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.eldano.Proverbs.Activities.AppActivity;
import org.eldano.Proverbs.Activities.HeadersActivity;
import org.eldano.Proverbs.Activities.ProverbActivity;
import org.eldano.Proverbs.Activities.SectionActivity;
import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

public class SettingsTest extends AppTestCase {
    /** The proverb screen of the Russian "Work" category, opened from the home screen. */
    private static ProverbActivity openWork() throws Exception {
        AppActivity home = startHome();
        SectionActivity section = tap(home, home.findViewById(R.id.rlRussianProverbs));
        return tap(section, row(section, 0).findViewById(R.id.rlCategoryHeader));
    }

    @Test
    public void menuOpensTheSettingsWithBothPreferences() throws Exception {
        AppActivity home = startHome();
        home.onOptionsItemSelected(new RoboMenuItem(R.id.menu_settings));
        HeadersActivity headers = startNext(home);
        // Clicking header 0 shows its preference fragment, which is then found as the first
        // fragment.
        shadowOf(headers.getListView()).performItemClick(0);
        idle();

        PreferenceFragment shown = (PreferenceFragment) headers.getFragmentManager().getFragments().get(0);
        assertEquals("Random order", shown.findPreference("randomProverbs").getTitle());
        assertEquals("Unread only", shown.findPreference("onlyUnread").getTitle());
    }

    @Test
    public void categoryComesInOrderThenAtRandomOnceTheSettingChanges() throws Exception {
        setting("randomProverbs", false);
        ProverbActivity work = openWork();
        List<String> inOrder = shipped("SELECT text FROM proverb WHERE category_id = 1 ORDER BY id");
        assertEquals(inOrder, List.of(text(pages(work).get(0), R.id.tvProverbText),
                text(pages(work).get(1), R.id.tvProverbText), text(pages(work).get(2), R.id.tvProverbText)));

        // Changed while the screen is open, so only pages added afterwards are expected to come at
        // random.
        setting("randomProverbs", true);
        for (int round = 0; round < 4; round++) {
            swipeToEnd(work);
        }
        List<String> counts = new ArrayList<>();
        List<String> wrapped = new ArrayList<>();
        // The first four pages were made in order. subList(4, 16) takes the next twelve, so the
        // swipes must have built at least 16 pages.
        for (View page : pages(work).subList(4, 16)) {
            assertTrue(inOrder.contains(text(page, R.id.tvProverbText)));
            counts.add(text(page, R.id.tvProverbCount));
            // Builds the counters that in-order paging would give from page 4 on: at size 0,
            // (0+1)%3+1 = 2, so 2/3, 3/3, 1/3 and so on.
            wrapped.add((wrapped.size() + 1) % 3 + 1 + "/3");
        }
        // Twelve draws that happen to follow the order have a chance of 3^-12.
        assertNotEquals(wrapped, counts);
    }

    @Test
    public void unreadOnlySkipsReadProverbsAndEndsInTheUnreadMessage() throws Exception {
        setting("onlyUnread", true);
        ProverbActivity work = openWork();
        List<View> pages = pages(work);

        // Three unread proverbs come first, then one page with the unread message.
        assertEquals(4, pages.size());
        assertEquals(3, List.of(text(pages.get(0), R.id.tvProverbText), text(pages.get(1), R.id.tvProverbText),
                text(pages.get(2), R.id.tvProverbText)).stream().distinct().count());
        assertEquals(work.getString(R.string.error_message_unread), text(pages.get(3), R.id.tvProverbText));
        // Every Work proverb is marked read once it has been shown.
        assertEquals(List.of("1", "1", "1"), shipped("SELECT read FROM proverb WHERE category_id = 1"));

        // On reopening nothing is unread, so only the message page appears.
        ProverbActivity again = openWork();
        assertEquals(1, pages(again).size());
        assertEquals(work.getString(R.string.error_message_unread), text(pages(again).get(0), R.id.tvProverbText));
    }
}
