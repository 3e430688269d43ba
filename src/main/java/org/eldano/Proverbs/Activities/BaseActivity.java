/*
 * Provides the options menu shared by the app's screens. About opens AboutDialog, Settings opens
 * the screen suited to the Android version, and Exit either shows the vote dialog or exits through
 * AppActivity.launch. On Honeycomb and later, the menu's search item is wired to this activity's
 * system search setup.
 */
package org.eldano.Proverbs.Activities;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.SearchView;

import org.eldano.Proverbs.R;
import org.eldano.Proverbs.ui.AppSettings;
import org.eldano.Proverbs.ui.DeviceUtils;

public class BaseActivity extends FragmentActivity {
	private void openSettings() {
		final Intent intent;
		// Preference headers exist only from Honeycomb on, so older devices get the plain settings
		// screen.
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.HONEYCOMB)
			intent=new Intent(this,SettingsActivity.class);
		else
			intent=new Intent(this,HeadersActivity.class);
		startActivity(intent);
	}

	private void showAbout() {
		new AboutDialog().show(getSupportFragmentManager(),"");
	}

	private void confirmExit() {
		if(AppSettings.getInstance().shouldShowVote())
			new VoteDialog(this).show(getSupportFragmentManager(),"");
		else
			AppActivity.launch(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater=getMenuInflater();
		inflater.inflate(R.menu.menu,menu);
		if(DeviceUtils.isHoneycombOrLater()) {
			SearchManager searchManager=(SearchManager)getSystemService(SEARCH_SERVICE);
			// The search item's action view is a SearchView only where the action bar exists,
			// which is why this block runs only on Honeycomb and later.
			SearchView searchView=(SearchView)menu.findItem(R.id.menu_search).getActionView();
			searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
			case R.id.menu_about:
				showAbout();
				break;
			case R.id.menu_settings:
				openSettings();
				break;
			case R.id.menu_exit:
				confirmExit();
				break;
		}
		return super.onOptionsItemSelected(item);
	}
}
