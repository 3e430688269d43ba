/*
 * Shows proverbs one per page in a ProverbPager that grows as the user swipes. The intent picks a
 * proverb type and an optional category or search query. From these, getProverbResolver builds the
 * resolver shared with ProverbViewLoader, which fills each page in the background. Tapping a
 * page's favorite icon runs FavoriteTask, guarded by favoriteBusy, and long-pressing the text
 * stores it in currentText for the Share and Copy items.
 */
package org.eldano.Proverbs.Activities;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.eldano.Proverbs.R;
import org.eldano.Proverbs.core.ProverbFacade;
import org.eldano.Proverbs.core.ProverbSession;
import org.eldano.Proverbs.core.resolver.FavoriteCategoryResolver;
import org.eldano.Proverbs.core.resolver.IdResolver;
import org.eldano.Proverbs.core.resolver.ProverbResolver;
import org.eldano.Proverbs.core.resolver.RandomSectionResolver;
import org.eldano.Proverbs.core.resolver.SearchResolver;
import org.eldano.Proverbs.core.resolver.SectionResolver;
import org.eldano.Proverbs.core.resolver.StarredResolver;
import org.eldano.Proverbs.model.CheckableItem;
import org.eldano.Proverbs.model.ImageItem;
import org.eldano.Proverbs.type.ProverbType;
import org.eldano.Proverbs.ui.ProverbPager;

public class ProverbActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	private ProverbType proverbType;
	private Integer categoryId;
	private String query;
	boolean favoriteBusy;
	ProverbResolver resolver;
	ProverbPager pager;
	CharSequence currentText;
	private AdView adView;
	// Preferences hold their listeners weakly, so this field keeps the listener alive.
	private PreferenceListener preferenceListener;

	/**
	 * Keeps the icon and its CheckableItem tag in step, so the next tap flips the state that is
	 * shown.
	 */
	void setFavoriteIcon(ImageView item,boolean isFavorite) {
		item.setImageResource(isFavorite?R.drawable.favorite_on:R.drawable.favorite_off);
		item.setVisibility(View.VISIBLE);
		final CheckableItem tag=(CheckableItem)item.getTag();
		tag.setChecked(isFavorite);
		item.setTag(tag);
	}

	private View createPageView(int position) {
		final LayoutInflater inflater=LayoutInflater.from(this);
		final View pageView=inflater.inflate(R.layout.proverb_page,null);
		final RelativeLayout proverbHeader=(RelativeLayout)pageView.findViewById(R.id.rlProverbHeader);
		final RelativeLayout proverbContent=(RelativeLayout)pageView.findViewById(R.id.rlProverbContent);
		proverbHeader.setBackgroundDrawable(PaperCache.getInstance(this).getBackground());
		proverbContent.setBackgroundDrawable(PaperCache.getInstance(this).getRandomPaper());
		// The page joins the pager before it is filled, so the page count grows at once and the
		// loader fills the page later.
		pager.addPageAndShow(pageView,position);
		return pageView;
	}

	final void loadPage(int position) {
		// Favorites stop adding pages once the pager holds as many pages as there are starred
		// proverbs; with 2 starred, a third loadPage returns without creating a page.
		if(proverbType==ProverbType.FAVORITE_PROVERB
			&&pager.getCount()>=ProverbSession.getInstance().getStarredCount())
			return;
		new ProverbViewLoader(this).execute(createPageView(position));
	}

	final ProverbFacade getFacade() {
		return ProverbFacade.getInstance();
	}

	final ProverbResolver getProverbResolver() {
		switch(proverbType) {
			case RANDOM_PROVERB: return new RandomSectionResolver();
			case NATIONAL_PROVERB:
			case RUSSIAN_PROVERB:
			case DAHL_PROVERB:
				// Without a category id the resolver covers the whole section; with one, it covers
				// only that category.
				if(categoryId==null) return new SectionResolver(proverbType);
				return new IdResolver(categoryId);
			case FAVORITE_CATEGORY:
				if(categoryId==null) return new FavoriteCategoryResolver();
				return new IdResolver(categoryId);
			case FAVORITE_PROVERB: return new StarredResolver();
			case SEARCH_PROVERBS: return new SearchResolver(query);
		}
		// Reached only for a type that none of the cases handle.
		throw new Error("ProverbActivity.getProverbResolver()");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
		// The ad view is looked up after init because init sets the content view that holds it.
		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	private void init() {
		final Intent intent=getIntent();
		setContentView(R.layout.proverb_activity);
		// A search intent carries only the query; other launches carry the type and a category id,
		// which is null when that extra is absent.
		if(Intent.ACTION_SEARCH.equals(intent.getAction())) {
			proverbType=ProverbType.SEARCH_PROVERBS;
			query=intent.getStringExtra(SearchManager.QUERY);
		} else {
			proverbType=(ProverbType)intent.getSerializableExtra("ProverbType");
			categoryId=(Integer)intent.getSerializableExtra("CategoryId");
		}
		preferenceListener=new PreferenceListener(this);
		PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(preferenceListener);
		// The resolver must exist before loadPage(0), since the loader reads it.
		resolver=getProverbResolver();
		PaperCache.getInstance(this);
		pager=new ProverbPager(getApplicationContext());
		pager.setOnPageChangeListener(this);
		final RelativeLayout mainView=(RelativeLayout)findViewById(R.id.rlDynamicPager);
		mainView.addView(pager);
		loadPage(0);
	}

	public void onFavoriteClick(View item) {
		if(!favoriteBusy) {
			favoriteBusy=true;
			final ImageView view=(ImageView)item.findViewById(R.id.ivProverbFavorite);
			final CheckableItem tag=(CheckableItem)view.getTag();
			// The tag is flipped before saving, so FavoriteTask writes the new state; the icon
			// changes only when the save succeeds.
			tag.setChecked(!tag.isChecked());
			new FavoriteTask(this).execute(new ImageItem(view,tag));
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		switch(item.getItemId()) {
			// Ids 0 and 1 match the Share and Copy items added by ContextMenuListener.
			case 0:
				final Intent sIntent=new Intent();
				sIntent.setAction(Intent.ACTION_SEND);
				sIntent.putExtra(Intent.EXTRA_TEXT,currentText);
				sIntent.setType("text/plain");
				startActivity(Intent.createChooser(sIntent,getResources().getText(R.string.menu_share)));
				break;
			case 1:
				ClipboardManager clipboard=(ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setText(currentText);
				break;
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Once scrolling stops near the end, append pages so that more stay ahead of the current one.
		if(state==ViewPager.SCROLL_STATE_IDLE) {
			int currentPageId=pager.getCurrentItem();
			// Example: with 6 pages and the user on page 4, addLimit is 6-3-1=2, so two loadPage
			// calls run, and the resulting 8 pages leave three after the current one. The loop
			// does nothing while the current page is at or before addLimit.
			int addLimit=pager.getCount()-3-1;
			if(currentPageId>addLimit)
				for(int i=0;i<currentPageId-addLimit;i++)
					loadPage(currentPageId);
		}
	}

	@Override
	public void onPageScrolled(int position,float positionOffset,int positionOffsetPixels) {
	}
	
	@Override
	public void onPageSelected(int position) {
	}
}
