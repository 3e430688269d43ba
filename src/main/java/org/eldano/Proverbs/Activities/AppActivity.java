/*
 * Runs the start screen: it sets up the app-wide context and settings, then loads proverb counts
 * in the background through CountsLoader and shows them on six tiles. The loading flag is shared
 * with CountsLoader; while it is set, taps are ignored and no second load starts, and CountsLoader
 * clears it when done. A tile opens ProverbActivity or SectionActivity only when its count is
 * above zero. Exiting goes through launch, whose EXIT extra makes onResume finish the activity and
 * end the process.
 */
package org.eldano.Proverbs.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import org.eldano.Proverbs.R;
import org.eldano.Proverbs.core.ProverbFacade;
import org.eldano.Proverbs.core.ProverbSession;
import org.eldano.Proverbs.type.ProverbType;
import org.eldano.Proverbs.ui.AppContext;
import org.eldano.Proverbs.ui.AppSettings;
import org.eldano.Proverbs.ui.DeviceUtils;

public class AppActivity extends BaseActivity implements View.OnClickListener {
	TextView randomCountView;
	TextView russianCountView;
	TextView dahlCountView;
	TextView nationalCountView;
	TextView favoriteCategoryCountView;
	TextView favoriteProverbCountView;
	ProgressDialog progressDialog;
	boolean loading;
	
	// Brings this activity back to the top with the EXIT flag so that it closes the app.
	public static void launch(Context context) {
		Intent intent = new Intent(context,AppActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("EXIT",true);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppContext.getInstance().init(getApplicationContext());
		// Made here, once per process: it counts the run, and it writes the default settings
		// before any proverb screen listens for setting changes.
		AppSettings.getInstance();
		boolean useCustomSearch=false;
		// The custom title carries the search icon only before Honeycomb, where no action-bar
		// SearchView exists. requestWindowFeature has to run before setContentView, and
		// setFeatureInt after it.
		if(!DeviceUtils.isHoneycombOrLater())
			useCustomSearch=requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.app_activity);
		if(useCustomSearch) {
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.search_title);
			((ImageView)getWindow().findViewById(R.id.ivSearch)).setOnClickListener(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		final Intent intent=getIntent();
		// Only launch sets this extra; any other start of this activity reloads the counts on each
		// resume.
		if(intent.getBooleanExtra("EXIT",false)) {
			finish();
			System.exit(0);
		} else
			loadCounts();
	}

	/**
	 * Every count shown or checked on this screen comes from this process-wide session.
	 */
	final ProverbSession getSession() {
		return ProverbSession.getInstance();
	}

	private void loadCounts() {
		if(!loading) {
			loading=true;
			// The views are looked up here because CountsLoader writes to these fields in its
			// onPostExecute.
			randomCountView=(TextView)findViewById(R.id.tvRandomProverbCount);
			russianCountView=(TextView)findViewById(R.id.tvRussianProverbCount);
			dahlCountView=(TextView)findViewById(R.id.tvDahlProverbCount);
			nationalCountView=(TextView)findViewById(R.id.tvNationalProverbCount);
			favoriteCategoryCountView=(TextView)findViewById(R.id.tvFavoriteCategoryCount);
			favoriteProverbCountView=(TextView)findViewById(R.id.tvFavoriteProverbCount);
			boolean firstRun=ProverbFacade.isFirstRun();
			// The dialog is dismissed by CountsLoader.onPostExecute, which checks it for null, so it
			// is only created on this path.
			if(firstRun) {
				progressDialog=new ProgressDialog(this);
				progressDialog.setTitle(R.string.app_name);
				progressDialog.setMessage(getString(R.string.db_create));
				progressDialog.show();
			}
			// The argument tells CountsLoader to create the database before it reloads.
			new CountsLoader(this).execute(firstRun);
		}
	}

	@Override
	public void onClick(View item) {
		if(!loading) {
			Intent intent=null;
			switch(item.getId()) {
				case R.id.ivSearch:onSearchRequested(); return;
				case R.id.rlRandomProverbs:
					// Each tile is ignored while its count is zero, so no screen opens with
					// nothing to show.
					if(getSession().getSectionTotal()==0) return;
					intent=new Intent(this,ProverbActivity.class);
					intent.putExtra("ProverbType",ProverbType.RANDOM_PROVERB);
					break;
				case R.id.rlRussianProverbs:
					if(getSession().getRussianSection().getCount()==0) return;
					intent=new Intent(this,SectionActivity.class);
					intent.putExtra("ProverbType",ProverbType.RUSSIAN_PROVERB);
					// SectionActivity unboxes this extra without a null check, so every launch of
					// it from here supplies one.
					intent.putExtra("BackgroundId",R.drawable.russian_proverbs);
					break;
				case R.id.rlDahlProverbs:
					if(getSession().getDahlSection().getCount()==0) return;
					intent=new Intent(this,SectionActivity.class);
					intent.putExtra("ProverbType",ProverbType.DAHL_PROVERB);
					intent.putExtra("BackgroundId",R.drawable.dahl_proverbs);
					break;
				case R.id.rlNationalProverbs:
					if(getSession().getNationalSection().getCount()==0) return;
					intent=new Intent(this,SectionActivity.class);
					intent.putExtra("ProverbType",ProverbType.NATIONAL_PROVERB);
					intent.putExtra("BackgroundId",R.drawable.national_proverbs);
					break;
				case R.id.rlFavoriteCategories:
					if(getSession().getFavoriteCategoryCount()==0) return;
					intent=new Intent(this,SectionActivity.class);
					intent.putExtra("ProverbType",ProverbType.FAVORITE_CATEGORY);
					intent.putExtra("BackgroundId",R.drawable.favorite_categories);
					break;
				case R.id.rlFavoriteProverbs:
					if(getSession().getStarredCount()==0) return;
					intent=new Intent(this,ProverbActivity.class);
					intent.putExtra("ProverbType",ProverbType.FAVORITE_PROVERB);
					break;
			}
			startActivity(intent);
		}
	}

	@Override
	public void onBackPressed() {
		// Back either asks for a vote first or exits the app through launch, the same choice the
		// menu's Exit item makes.
		if(AppSettings.getInstance().shouldShowVote())
			new VoteDialog(this).show(getSupportFragmentManager(),"");
		else
			launch(this);
	}
}
