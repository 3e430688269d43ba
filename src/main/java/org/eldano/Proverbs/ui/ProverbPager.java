/*
 * A ViewPager with its own list adapter. addPageAndShow appends a page, refreshes the pager and
 * moves to the given index, which need not be the new page.
 */
package org.eldano.Proverbs.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ProverbPager extends ViewPager {

    private final ViewListPagerAdapter viewAdapter = new ViewListPagerAdapter();

    public ProverbPager(Context context) {
        super(context);
        setAdapter(viewAdapter);
    }

    public void addPageAndShow(View view, int index) {
        viewAdapter.addView(this, view);
        viewAdapter.notifyDataSetChanged();
        setCurrentItem(index);
    }

    public int getCount() {
        return viewAdapter.getCount();

    }
}
