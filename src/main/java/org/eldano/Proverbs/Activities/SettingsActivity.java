package org.eldano.Proverbs.Activities;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import org.eldano.Proverbs.R;

/**
 * The settings screen below API 11: the preferences of R.xml.settings in one list.
 */
public class SettingsActivity extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
