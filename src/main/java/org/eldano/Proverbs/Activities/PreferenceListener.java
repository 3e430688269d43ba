/*
 * Rebuilds ProverbActivity's resolver when the randomProverbs preference changes, so pages loaded
 * afterwards use a resolver made under the new setting.
 */
package org.eldano.Proverbs.Activities;

import android.content.SharedPreferences;

class PreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
	final ProverbActivity activity;

	PreferenceListener(ProverbActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,String key) {
		if(key.equals("randomProverbs"))
			activity.resolver=activity.getProverbResolver();
	}
}
