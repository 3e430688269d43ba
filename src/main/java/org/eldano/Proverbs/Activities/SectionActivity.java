/*
 * Lists the categories of one proverb section, or the favorite categories, under a header with the
 * source's name and count. The type from the intent picks the ProverbSource, whose categories feed
 * a CategoryAdapter. A click opens ProverbActivity for the same type without a category id, so
 * that activity builds a whole-section or favorite-category resolver.
 */
package org.eldano.Proverbs.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.eldano.Proverbs.R;
import org.eldano.Proverbs.core.source.ProverbSource;
import org.eldano.Proverbs.core.source.FavoriteCategorySource;
import org.eldano.Proverbs.core.source.SectionSource;
import org.eldano.Proverbs.type.ProverbType;
import org.eldano.Proverbs.ui.CategoryAdapter;

public class SectionActivity extends BaseActivity {
	private ProverbType proverbType;
	private ProverbSource categorySource;

	private void initSection() {
		setContentView(R.layout.section_activity);
		final Intent intent=getIntent();
		proverbType=(ProverbType)intent.getSerializableExtra("ProverbType");
		// Every SectionActivity intent built in AppActivity carries this extra.
		final int backgroundId=(Integer)intent.getSerializableExtra("BackgroundId");
		categorySource=getCategorySource();
		final CategoryAdapter categoryAdapter = new CategoryAdapter(this,proverbType,categorySource.getCategories());
		final TextView categoryName=(TextView)findViewById(R.id.tvSectionName);
		final TextView categoryCount=(TextView)findViewById(R.id.tvSectionCount);
		final ListView categoryList=(ListView)findViewById(R.id.lvSectionCategories);
		categoryName.setBackgroundResource(backgroundId);
		categoryName.setText(categorySource.getName());
		categoryCount.setText(String.valueOf(categorySource.getCount()));
		categoryList.setAdapter(categoryAdapter);
	}

	private ProverbSource getCategorySource() {
		switch(proverbType) {
			case NATIONAL_PROVERB:
			case RUSSIAN_PROVERB:
			case DAHL_PROVERB:
				return new SectionSource(proverbType);
			case FAVORITE_CATEGORY:
				return new FavoriteCategorySource(getString(R.string.app_star_categories));
		}
		// Reached for types not listed above, such as RANDOM_PROVERB, which AppActivity sends to
		// ProverbActivity instead.
		throw new Error("SectionActivity.getCategorySource()");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initSection();
	}

	@Override
	protected void onResume() {
		super.onResume();
		final ListView categoryList=(ListView)findViewById(R.id.lvSectionCategories);
		// The rows are redrawn each time this screen returns, so they match the adapter's data as
		// it now stands.
		categoryList.invalidateViews();
	}

	public void onClick(View item) {
		final Intent intent=new Intent(this,ProverbActivity.class);
		intent.putExtra("ProverbType",proverbType);
		startActivity(intent);
	}
}
