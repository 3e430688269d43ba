/*
 * Forwards header clicks to the adapter's onCategoryClick, which opens the proverbs of that
 * category.
 */
package org.eldano.Proverbs.ui;

import android.view.View;

class CategoryClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;

    CategoryClickListener(CategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.onCategoryClick(view);
    }
}
