/*
 * Forwards star icon clicks to the adapter's onFavoriteClick, which flips and saves that
 * category's starred state.
 */
package org.eldano.Proverbs.ui;

import android.view.View;

class FavoriteClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;

    FavoriteClickListener(CategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.onFavoriteClick(view);
    }
}
