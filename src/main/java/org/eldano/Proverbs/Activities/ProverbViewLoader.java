/*
 * Fills one proverb page. doInBackground asks the activity's shared resolver for the next proverb,
 * and onPostExecute writes its section, category, text, favorite state and position into the
 * page's views on the UI thread. The listeners it attaches reach the activity through this
 * loader's parent field. Because loadPage adds each page before filling it, init's single
 * loadPage(0) sets off a chain: each finished load requests another until the fourth page exists.
 */
package org.eldano.Proverbs.Activities;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.eldano.Proverbs.R;
import org.eldano.Proverbs.model.Category;
import org.eldano.Proverbs.model.CheckableItem;
import org.eldano.Proverbs.model.ItemHolder;
import org.eldano.Proverbs.model.ProverbItem;
import org.eldano.Proverbs.model.ViewItem;

class ProverbViewLoader extends AsyncTask<View,Void,ViewItem> {
	final ProverbActivity parent;

	ProverbViewLoader(ProverbActivity parent) {
		super();
		this.parent=parent;
	}

	@Override
	protected ViewItem doInBackground(View... view) {
		return new ViewItem(view[0],parent.resolver.resolve());
	}

	@Override
	protected void onPostExecute(ViewItem viewItem) {
		super.onPostExecute(viewItem);
		final View view=viewItem.getView();
		final ItemHolder holder=viewItem.getHolder();
		// A null holder means the resolver returned nothing, so the page shows the resolver's
		// error text instead.
		if(holder==null)
			((TextView)view.findViewById(R.id.tvProverbText)).setText(parent.resolver.getErrorMessageId());
		else {
			final ProverbItem proverb=holder.getProverb();
			if(proverb!=null) {
				final Category category=proverb.getCategory();
				// A null proverb or category leaves the page as inflated, and no further page is
				// requested.
				if(category!=null) {
					final ImageView favoriteView=(ImageView)view.findViewById(R.id.ivProverbFavorite);
					final TextView sectionView=(TextView)view.findViewById(R.id.tvProverbSection);
					final TextView categoryView=(TextView)view.findViewById(R.id.tvProverbCategory);
					final TextView textView=(TextView)view.findViewById(R.id.tvProverbText);
					final TextView countView=(TextView)view.findViewById(R.id.tvProverbCount);
					sectionView.setText(proverb.getSection().getName());
					categoryView.setText(category.getName());
					textView.setText(proverb.getText());
					textView.setOnCreateContextMenuListener(new ContextMenuListener(this));
					final CheckableItem favoriteItem=new CheckableItem(proverb.getId(),proverb.isStarred());
					favoriteView.setTag(favoriteItem);
					parent.setFavoriteIcon(favoriteView,favoriteItem.isChecked());
					// Only cyclic resolvers show a position such as 3/120, built from the holder's
					// position and total.
					if(parent.resolver.isCyclic())
						countView.setText(String.format("%d/%d",holder.getPosition(),holder.getTotal()));
					else
						countView.setText("");
					favoriteView.setOnClickListener(new FavoriteClickListener(this));
					// Keep filling the pager until it holds a few pages.
					if(parent.pager.getCount()<4)
						parent.loadPage(0);
				}
			}
		}
	}
}
