/*
 * A pager adapter over a growing list of views, where each page object is the view itself.
 */
package org.eldano.Proverbs.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {

    private final List views = new ArrayList();

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // A view that is not in the list returns POSITION_NONE, so the pager drops it on refresh.
        int index = views.indexOf(object);
        return index == -1 ? POSITION_NONE : index;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        View view = (View) views.get(i);
        viewGroup.addView(view);
        return view;
    }

    /**
     * Appends at the end; the adapter is detached and attached again around the insert so the
     * pager rebuilds its pages.
     */
    public void addView(ViewPager viewPager, View view) {
        int index = getCount();
        viewPager.setAdapter(null);
        views.add(index, view);
        viewPager.setAdapter(this);
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object object) {
        viewGroup.removeView((View) views.get(i));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check, because instantiateItem returns the page view itself as the key.
        return view == object;
    }
}
