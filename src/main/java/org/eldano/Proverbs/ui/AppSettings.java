/*
 * Keeps the random-proverb and only-unread settings in static fields, loaded from the default
 * shared preferences and refreshed by a change listener, and counts app runs to raise a one-time
 * vote prompt. The first getInstance call builds the object, which applies the XML defaults,
 * registers itself as listener, reads both settings and then bumps the run count.
 */
package org.eldano.Proverbs.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.eldano.Proverbs.R;

public class AppSettings implements SharedPreferences.OnSharedPreferenceChangeListener {

    private static AppSettings instance;

    private static boolean randomProverbs;
    private static boolean onlyUnread;
    private static boolean showVotePrompt;

    public AppSettings() {
        Context context = AppContext.getInstance().getContext();

        // With readAgain false the XML defaults are written only if defaults were never applied
        // before, so values the user already chose stay as they are.
        PreferenceManager.setDefaultValues(context, R.xml.settings, false);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.registerOnSharedPreferenceChangeListener(this);

        loadPreference(preferences, "randomProverbs");
        loadPreference(preferences, "onlyUnread");

        incrementRunCount(preferences);
    }

    public static AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }

        return instance;
    }

    /**
     * Counting stops once isVoted is true. Trace: runs one and two store 1 and 2; the third run
     * stores 3, raises the prompt flag and sets isVoted, so later runs skip this block.
     */
    private void incrementRunCount(SharedPreferences preferences) {
        boolean votePrompted = preferences.getBoolean("isVoted", false);
        if (!votePrompted) {
            int runCount = preferences.getInt("runCount", 0) + 1;
            SharedPreferences.Editor editor = preferences.edit();

            if (runCount == 3) {
                showVotePrompt = true;
                editor.putBoolean("isVoted", true);
            }

            editor.putInt("runCount", runCount);
            editor.commit();
        }
    }

    /**
     * Keys other than these two are ignored, so changes to unrelated preferences leave the fields
     * untouched.
     */
    private void loadPreference(SharedPreferences preferences, String key) {
        if (key.equals("randomProverbs")) {
            randomProverbs = preferences.getBoolean(key, true);

        } else if (key.equals("onlyUnread")) {
            onlyUnread = preferences.getBoolean(key, false);
        }
    }

    public boolean isRandomProverbs() {
        return randomProverbs;
    }

    public boolean isOnlyUnread() {
        return onlyUnread;
    }

    public boolean shouldShowVote() {
        return showVotePrompt;
    }
    /**
     * Only clears the in-memory flag; the stored isVoted value keeps the prompt from coming back
     * on later runs.
     */
    public void clearVotePrompt() {
        showVotePrompt = false;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        loadPreference(preferences, key);
    }
}
