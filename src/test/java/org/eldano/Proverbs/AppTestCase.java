package org.eldano.Proverbs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.eldano.Proverbs.Activities.AppActivity;
import org.eldano.Proverbs.Activities.PaperCache;
import org.eldano.Proverbs.Activities.ProverbActivity;
import org.eldano.Proverbs.Activities.SectionActivity;
import org.eldano.Proverbs.core.ProverbFacade;
import org.eldano.Proverbs.core.ProverbSession;
import org.eldano.Proverbs.db.ProverbDao;
import org.eldano.Proverbs.ui.AppContext;
import org.eldano.Proverbs.ui.AppSettings;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts each test on a new app: the singletons that outlive a test are dropped, and AsyncTasks
 * run their background step at once, their results coming on the next idle of the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    @Before
    public void newApp() throws Exception {
        for (Class<?> type : new Class<?>[] {AppContext.class, ProverbDao.class, ProverbFacade.class,
                ProverbSession.class, AppSettings.class, PaperCache.class}) {
            setStatic(type, "instance", null);
        }
        setStatic(AppSettings.class, "showVotePrompt", false);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void resetTasks() {
        ShadowPausedAsyncTask.reset();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Sets a preference as the settings screen does. */
    protected static void setting(String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(key, value).commit();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home screen as the launcher starts it, with its counts loaded. */
    protected static AppActivity startHome() {
        AppActivity home = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        return home;
    }

    /** Starts the activity that the given one asked for, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T startNext(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return next;
    }

    /** Taps a view of an activity and starts the activity that the tap asked for. */
    protected static <T extends Activity> T tap(Activity from, View view) throws Exception {
        view.performClick();
        return startNext(from);
    }

    /** A row of a section screen's category list. */
    protected static View row(SectionActivity section, int index) {
        return ((ListView) section.findViewById(R.id.lvSectionCategories)).getChildAt(index);
    }

    private static ViewPager pager(ProverbActivity activity) {
        return (ViewPager) ((ViewGroup) activity.findViewById(R.id.rlDynamicPager)).getChildAt(0);
    }

    /** Swipes to the last page of a proverb screen, which then adds pages. */
    protected static void swipeToEnd(ProverbActivity activity) {
        pager(activity).setCurrentItem(pager(activity).getAdapter().getCount() - 1);
        activity.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        idle();
    }

    /** The pages of a proverb screen, in pager order. */
    @SuppressWarnings("unchecked")
    protected static List<View> pages(ProverbActivity activity) throws Exception {
        Object adapter = pager(activity).getAdapter();
        Field views = adapter.getClass().getDeclaredField("views");
        views.setAccessible(true);
        return (List<View>) views.get(adapter);
    }

    /** The first column of a query on the app's database, read beside the app's own code. */
    protected static List<String> shipped(String sql, String... args) {
        SQLiteDatabase database = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
                .getDatabasePath("proverbs.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = database.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0));
            }
        } finally {
            database.close();
        }
        return rows;
    }

    /** The section and category that the shipped data give a proverb's text, as "section/category". */
    protected static String placeOf(String proverb) {
        return shipped("SELECT s.text || '/' || c.text FROM proverb p JOIN section s ON s.id = p.section_id"
                + " JOIN category c ON c.id = p.category_id WHERE p.text = ?", proverb).get(0);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
