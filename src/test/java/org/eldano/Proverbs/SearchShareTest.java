/*
 * Covers search and the long-press menu on proverb pages. Searches start ProverbActivity with an
 * ACTION_SEARCH intent, as the system does, and expected matches come from the shipped database
 * through the same word in a LIKE filter. The share and copy tests open the context menu of the
 * first page and pick an entry. They then check the started chooser intent or the clipboard
 * against the pressed text.
 */
package org.eldano.Proverbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.Menu;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.SearchView;
import android.widget.TextView;

import java.util.List;

import org.eldano.Proverbs.Activities.AppActivity;
import org.eldano.Proverbs.Activities.ProverbActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

public class SearchShareTest extends AppTestCase {
    /** Starts ProverbActivity as Android does when a search is submitted in the app. */
    private static ProverbActivity search(String query) {
        // The query travels in SearchManager.QUERY, the extra the system fills in for a submitted
        // search.
        Intent intent = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query);
        ProverbActivity found = Robolectric.buildActivity(ProverbActivity.class, intent).setup().get();
        idle();
        return found;
    }

    /** Long-presses the text of the first page and taps the context menu item of that title. */
    private static String pressAndChoose(ProverbActivity activity, String title) throws Exception {
        TextView text = (TextView) pages(activity).get(0).findViewById(R.id.tvProverbText);
        text.performLongClick();
        idle();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListAdapter items = menu.getListView().getAdapter();
        // The menu order is fixed, with Share at 0 and Copy at 1.
        assertEquals("Share", items.getItem(0).toString());
        assertEquals("Copy", items.getItem(1).toString());
        // Any title other than Share picks Copy.
        shadowOf(menu).clickOnItem(title.equals("Share") ? 0 : 1);
        idle();
        // Returns the pressed text so that callers can compare it with what was shared or copied.
        return text.getText().toString();
    }

    @Test
    public void searchFromTheActionBarReachesProverbActivity() {
        AppActivity home = startHome();
        Menu menu = new RoboMenu(home);
        home.onCreateOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.menu_search).getActionView() instanceof SearchView);

        // Limited to the app's own package, so this checks the manifest: ACTION_SEARCH must
        // resolve to ProverbActivity, with the searchable XML attached as metadata.
        Intent search = new Intent(Intent.ACTION_SEARCH).setPackage(home.getPackageName());
        List<ResolveInfo> found = home.getPackageManager().queryIntentActivities(search, PackageManager.GET_META_DATA);
        assertEquals(ProverbActivity.class.getName(), found.get(0).activityInfo.name);
        assertEquals(R.xml.searchable, found.get(0).activityInfo.metaData.getInt("android.app.searchable"));
    }

    @Test
    public void searchShowsEachMatchWithItsPlace() throws Exception {
        startHome();
        List<String> matches = shipped("SELECT text FROM proverb WHERE text LIKE '%friend%' ORDER BY id");
        List<View> pages = pages(search("friend"));

        assertEquals(3, matches.size());
        // Four pages are checked for three matches. Page 3 wraps to the first match, so the
        // counter reads 1/3, 2/3, 3/3, 1/3.
        for (int i = 0; i < 4; i++) {
            assertEquals(matches.get(i % 3), text(pages.get(i), R.id.tvProverbText));
            assertEquals((i % 3 + 1) + "/3", text(pages.get(i), R.id.tvProverbCount));
        }
    }

    @Test
    public void searchWithNoMatchShowsTheErrorMessage() throws Exception {
        startHome();
        List<View> pages = pages(search("zebra"));

        // With no match there is a single page, holding the error text in place of a proverb.
        assertEquals(1, pages.size());
        assertEquals("No proverbs found.", text(pages.get(0), R.id.tvProverbText));
    }

    @Test
    public void unreadOnlySearchSkipsMatchesAlreadyRead() throws Exception {
        startHome();
        // Searched before the setting is on. Only 2 of the 3 friend matches are later expected
        // unread, so this search leaves one of them marked read.
        search("old friend");
        setting("onlyUnread", true);
        List<String> unread = shipped("SELECT text FROM proverb WHERE text LIKE '%friend%' AND read = 0 ORDER BY id");
        List<View> pages = pages(search("friend"));

        assertEquals(2, unread.size());
        assertEquals(unread.get(0), text(pages.get(0), R.id.tvProverbText));
        assertEquals(unread.get(1), text(pages.get(1), R.id.tvProverbText));
        // The counter's total counts only unread matches, so it reads 2/2.
        assertEquals("2/2", text(pages.get(1), R.id.tvProverbCount));
    }

    @Test
    public void shareSendsTheProverbsText() throws Exception {
        startHome();
        ProverbActivity found = search("friend");
        String proverb = pressAndChoose(found, "Share");

        Intent chooser = shadowOf(found).getNextStartedActivity();
        // Share wraps a plain-text ACTION_SEND intent with the proverb inside a chooser.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(proverb, send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
    }

    @Test
    public void copyPutsTheProverbsTextOnTheClipboard() throws Exception {
        startHome();
        ProverbActivity found = search("friend");
        String proverb = pressAndChoose(found, "Copy");

        ClipboardManager clipboard = (ClipboardManager) found.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(proverb, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
