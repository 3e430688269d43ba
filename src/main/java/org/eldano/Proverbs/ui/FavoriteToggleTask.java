/*
 * Saves a category's starred state on a worker thread, then updates its star icon on the UI
 * thread. Whatever the outcome, the adapter's favoriteBusy flag is cleared so the next tap is
 * accepted.
 */
package org.eldano.Proverbs.ui;

import android.os.AsyncTask;

import org.eldano.Proverbs.model.ImageFlag;
import org.eldano.Proverbs.model.CheckableItem;
import org.eldano.Proverbs.model.ImageItem;

class FavoriteToggleTask extends AsyncTask {
    final CategoryAdapter adapter;

    FavoriteToggleTask(CategoryAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Only the first item is used. A false result from setCategoryStarred yields null, which leaves the icon
     * unchanged.
     */
    protected ImageFlag toggleFavorite(ImageItem... items) {
        try {
            CheckableItem item = items[0].getItem();

            if (adapter.getFacade().setCategoryStarred(item.getId(), item.isChecked())) {
                return new ImageFlag(items[0].getView(), item.isChecked());
            } else {
                return null;
            }

        } catch (Exception e) {
            // The flag is reset before the exception is rethrown, so a failed save does not block
            // later taps.
            adapter.favoriteBusy = false;
            throw new Error(e);
        }
    }

    protected void applyFavoriteResult(ImageFlag flag) {
        super.onPostExecute(flag);

        if (flag == null) {
            adapter.favoriteBusy = false;

        } else {
            // The finally block clears the flag even if redrawing the icon throws.
            try {
                adapter.setFavoriteIcon(flag.getView(), flag.isFlag());
            } finally {
                adapter.favoriteBusy = false;
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // The cast holds because onFavoriteClick passes an ImageItem array to execute.
        return toggleFavorite((ImageItem[]) objects);
    }

    @Override
    protected void onPostExecute(Object object) {
        applyFavoriteResult((ImageFlag) object);
    }
}
