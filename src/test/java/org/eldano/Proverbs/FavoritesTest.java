/*
 * Stars categories and proverbs through the screens and checks each result three ways: the star
 * icon, the star column in the app's database, and the counts on the home screen. openRussian
 * builds a new home screen and keeps it in the home field, because homeCount later pauses and
 * resumes that same screen to reload its counts. openFriendship turns random order off, so that
 * consecutive pages hold different proverbs.
 */
package org.eldano.Proverbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.List;

import org.eldano.Proverbs.Activities.AppActivity;
import org.eldano.Proverbs.Activities.ProverbActivity;
import org.eldano.Proverbs.Activities.SectionActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class FavoritesTest extends AppTestCase {
    private ActivityController<AppActivity> home;

    private String homeCount(int id) {
        // Pausing and resuming makes the home screen load its counts again, and idle lets the
        // result of that load arrive.
        home.pause().resume();
        idle();
        return text(home.get().getWindow().getDecorView(), id);
    }

    private static int icon(View star) {
        // Compares by the resource id that the drawable was made from, favorite_on or
        // favorite_off.
        return shadowOf(((ImageView) star).getDrawable()).getCreatedFromResId();
    }

    private SectionActivity openRussian() throws Exception {
        home = Robolectric.buildActivity(AppActivity.class).setup();
        idle();
        return tap(home.get(), home.get().findViewById(R.id.rlRussianProverbs));
    }

    /** Stars the Russian "Work" category from its section's list. */
    private void starWork() throws Exception {
        // Row 0 of the Russian section is the Work category.
        View star = row(openRussian(), 0).findViewById(R.id.ivCategoryFavorite);
        star.performClick();
        idle();
        assertEquals(R.drawable.favorite_on, icon(star));
    }

    /** The pages of the Russian "Friendship" category, read in order so that each is another. */
    private List<View> openFriendship() throws Exception {
        setting("randomProverbs", false);
        SectionActivity section = openRussian();
        // Row 1 is Friendship, and tapping its header opens its proverb screen.
        return pages(tap(section, row(section, 1).findViewById(R.id.rlCategoryHeader)));
    }

    private static void star(View page) {
        page.findViewById(R.id.ivProverbFavorite).performClick();
        idle();
    }

    @Test
    public void starredCategoryIsKeptAndCountedOnHome() throws Exception {
        starWork();

        assertEquals(List.of("1"), shipped("SELECT star FROM category WHERE text = 'Work'"));
        // The count is 3, not 1, because the row counts proverbs in starred categories: the
        // favourites screen lists one category yet shows the same count of 3.
        assertEquals("3", homeCount(R.id.tvFavoriteCategoryCount));
    }

    @Test
    public void favouriteCategoriesRowListsTheStarredAndOpensThem() throws Exception {
        starWork();
        homeCount(R.id.tvFavoriteCategoryCount);
        SectionActivity favourites = tap(home.get(), home.get().findViewById(R.id.rlFavoriteCategories));

        assertEquals("Favourite categories", text(favourites.getWindow().getDecorView(), R.id.tvSectionName));
        assertEquals("3", text(favourites.getWindow().getDecorView(), R.id.tvSectionCount));
        assertEquals(1, ((ListView) favourites.findViewById(R.id.lvSectionCategories)).getChildCount());
        assertEquals("Work", text(row(favourites, 0), R.id.tvCategoryName));

        // The Work category has id 1 in the shipped data.
        List<String> work = shipped("SELECT text FROM proverb WHERE category_id = 1");
        for (View page : pages(tap(favourites, row(favourites, 0).findViewById(R.id.rlCategoryHeader)))) {
            assertTrue(work.contains(text(page, R.id.tvProverbText)));
        }
        // The header above the list opens the whole favourites source rather than one row. With
        // only Work starred, every page still comes from Work.
        for (View page : pages(tap(favourites, (View) favourites.findViewById(R.id.tvSectionName).getParent()))) {
            assertTrue(work.contains(text(page, R.id.tvProverbText)));
        }
    }

    @Test
    public void starredProverbIsKeptAndCountedOnHome() throws Exception {
        View page = openFriendship().get(0);
        star(page);

        assertEquals(R.drawable.favorite_on, icon(page.findViewById(R.id.ivProverbFavorite)));
        // Exactly one proverb in the database is starred, and it is the one on the page.
        assertEquals(List.of(text(page, R.id.tvProverbText)), shipped("SELECT text FROM proverb WHERE star > 0"));
        assertEquals("1", homeCount(R.id.tvFavoriteProverbCount));
    }

    @Test
    public void favouriteProverbsRowShowsOnlyTheStarred() throws Exception {
        List<View> pages = openFriendship();
        star(pages.get(0));
        star(pages.get(1));
        homeCount(R.id.tvFavoriteProverbCount);
        ProverbActivity starred = tap(home.get(), home.get().findViewById(R.id.rlFavoriteProverbs));

        List<View> shown = pages(starred);
        assertEquals(2, shown.size());
        // Both lists are sorted before they are compared, because the test fixes no order between
        // the two pages.
        assertEquals(shipped("SELECT text FROM proverb WHERE star > 0").stream().sorted().toList(),
                List.of(text(shown.get(0), R.id.tvProverbText), text(shown.get(1), R.id.tvProverbText))
                        .stream().sorted().toList());
        // Positions are 1-based within the two starred proverbs.
        assertEquals("1/2", text(shown.get(0), R.id.tvProverbCount));
        assertEquals("2/2", text(shown.get(1), R.id.tvProverbCount));
    }

    @Test
    public void secondTapUnstarsTheProverb() throws Exception {
        View page = openFriendship().get(0);
        star(page);
        star(page);

        assertEquals(R.drawable.favorite_off, icon(page.findViewById(R.id.ivProverbFavorite)));
        assertEquals(List.of(), shipped("SELECT text FROM proverb WHERE star > 0"));
        assertEquals("0", homeCount(R.id.tvFavoriteProverbCount));
    }
}
