package org.eldano.Proverbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.NinePatchDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.eldano.Proverbs.Activities.AppActivity;
import org.eldano.Proverbs.Activities.ProverbActivity;
import org.eldano.Proverbs.Activities.SectionActivity;
import org.junit.Test;

public class ReadingTest extends AppTestCase {
    private static List<String> texts(ProverbActivity activity) throws Exception {
        List<String> texts = new ArrayList<>();
        for (View page : pages(activity)) {
            texts.add(text(page, R.id.tvProverbText));
        }
        return texts;
    }

    private static SectionActivity openRussian() throws Exception {
        AppActivity home = startHome();
        home.findViewById(R.id.rlRussianProverbs).performClick();
        return startNext(home);
    }

    @Test
    public void randomRowShowsProverbsWithTheirPlacesAndAddsPagesNearTheEnd() throws Exception {
        AppActivity home = startHome();
        home.findViewById(R.id.rlRandomProverbs).performClick();
        ProverbActivity random = startNext(home);

        List<View> pages = pages(random);
        assertEquals(4, pages.size());
        for (View page : pages) {
            String shown = text(page, R.id.tvProverbSection) + "/" + text(page, R.id.tvProverbCategory);
            assertEquals(placeOf(text(page, R.id.tvProverbText)), shown);
            assertTrue(page.findViewById(R.id.rlProverbHeader).getBackground() instanceof NinePatchDrawable);
            assertTrue(page.findViewById(R.id.rlProverbContent).getBackground() != null);
        }

        ViewPager pager = (ViewPager) ((ViewGroup) random.findViewById(R.id.rlDynamicPager)).getChildAt(0);
        pager.setCurrentItem(3);
        random.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        idle();
        assertEquals(7, pages(random).size());
    }

    @Test
    public void sectionRowListsTheSectionsCategories() throws Exception {
        SectionActivity section = openRussian();

        View header = section.findViewById(R.id.tvSectionName);
        assertEquals("Russian proverbs", text(section.getWindow().getDecorView(), R.id.tvSectionName));
        assertEquals(R.drawable.russian_proverbs, shadowOf(header.getBackground()).getCreatedFromResId());
        assertEquals("6", text(header.getRootView(), R.id.tvSectionCount));
        ListView list = (ListView) section.findViewById(R.id.lvSectionCategories);
        assertEquals(2, list.getChildCount());
        assertEquals("Work", text(list.getChildAt(0), R.id.tvCategoryName));
        assertEquals("3", text(list.getChildAt(0), R.id.tvCategoryCount));
        assertEquals("Friendship", text(list.getChildAt(1), R.id.tvCategoryName));
        assertEquals(R.drawable.favorite_off, shadowOf(((android.widget.ImageView) list.getChildAt(1)
                .findViewById(R.id.ivCategoryFavorite)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void categoryRowShowsThatCategorysProverbs() throws Exception {
        SectionActivity section = openRussian();
        ListView list = (ListView) section.findViewById(R.id.lvSectionCategories);
        list.getChildAt(1).findViewById(R.id.rlCategoryHeader).performClick();
        ProverbActivity category = startNext(section);

        List<String> friendship = shipped("SELECT text FROM proverb WHERE category_id = 2");
        for (View page : pages(category)) {
            assertTrue(friendship.contains(text(page, R.id.tvProverbText)));
            assertTrue(text(page, R.id.tvProverbCount).endsWith("/3"));
        }
    }

    @Test
    public void categoryReadInOrderCountsItsPlaceAndWraps() throws Exception {
        setting("randomProverbs", false);
        SectionActivity section = openRussian();
        ListView list = (ListView) section.findViewById(R.id.lvSectionCategories);
        list.getChildAt(0).findViewById(R.id.rlCategoryHeader).performClick();
        ProverbActivity category = startNext(section);

        List<String> work = shipped("SELECT text FROM proverb WHERE category_id = 1 ORDER BY id");
        List<View> pages = pages(category);
        assertEquals(List.of(work.get(0), work.get(1), work.get(2), work.get(0)), texts(category));
        assertEquals("1/3", text(pages.get(0), R.id.tvProverbCount));
        assertEquals("3/3", text(pages.get(2), R.id.tvProverbCount));
        assertEquals("1/3", text(pages.get(3), R.id.tvProverbCount));
    }

    @Test
    public void sectionHeaderShowsProverbsOfTheWholeSection() throws Exception {
        SectionActivity section = openRussian();
        ((View) section.findViewById(R.id.tvSectionName).getParent()).performClick();
        ProverbActivity whole = startNext(section);

        List<String> russian = shipped("SELECT text FROM proverb WHERE section_id = 1");
        List<View> pages = pages(whole);
        assertEquals(4, pages.size());
        for (View page : pages) {
            assertTrue(russian.contains(text(page, R.id.tvProverbText)));
            assertEquals("", text(page, R.id.tvProverbCount));
        }
    }
}
