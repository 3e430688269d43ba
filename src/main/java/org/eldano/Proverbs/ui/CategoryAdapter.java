/*
 * Lists the category rows for one proverb type, each with a name, a count and a star icon. Tapping
 * a row header opens the proverb screen for that category, and tapping the star flips its starred
 * state and saves it in a background task. Rows pass data to the click handlers through view tags:
 * the name view holds the category id and the star icon holds a CheckableItem. The favoriteBusy
 * flag lets only one save run at a time, and the task clears it when the save ends.
 */
package org.eldano.Proverbs.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.eldano.Proverbs.Activities.PaperCache;
import org.eldano.Proverbs.Activities.ProverbActivity;
import org.eldano.Proverbs.R;
import org.eldano.Proverbs.core.ProverbFacade;
import org.eldano.Proverbs.model.Category;
import org.eldano.Proverbs.model.CheckableItem;
import org.eldano.Proverbs.model.ImageItem;
import org.eldano.Proverbs.type.ProverbType;

public class CategoryAdapter extends BaseAdapter {

    private final Context context;

    private final LayoutInflater inflater;

    private final ProverbType proverbType;

    private final List categories;

    /**
     * Package-visible so FavoriteToggleTask can reset it when a save ends or fails; while it is
     * true, further star taps are ignored.
     */
    boolean favoriteBusy;

    public CategoryAdapter(Context context, ProverbType proverbType, List categories) {
        this.context = context;
        this.proverbType = proverbType;
        this.categories = categories;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    final ProverbFacade getFacade() {
        return ProverbFacade.getInstance();
    }

    /**
     * The icon's tag must already hold a CheckableItem, which getView sets before calling here;
     * the tag's checked state is updated to match the image shown.
     */
    final void setFavoriteIcon(ImageView favouriteImage, boolean favorite) {
        favouriteImage.setImageResource(favorite ? R.drawable.favorite_on : R.drawable.favorite_off);
        favouriteImage.setVisibility(View.VISIBLE);

        CheckableItem item = (CheckableItem) favouriteImage.getTag();
        item.setChecked(favorite);
        favouriteImage.setTag(item);
    }

    /**
     * The view is the clicked header layout, so the name view must sit inside it; its tag is the
     * Integer category id set in getView.
     */
    public void onCategoryClick(View view) {
        Integer id = (Integer) ((TextView) view.findViewById(R.id.tvCategoryName)).getTag();

        Intent intent = new Intent(context, ProverbActivity.class);
        intent.putExtra("ProverbType", proverbType);
        intent.putExtra("CategoryId", id);
        context.startActivity(intent);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int i) {
        return categories.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id; category ids travel through view tags instead.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Rows are recycled, so every text, tag and listener below is bound again even when an
        // existing view is reused.
        if (view == null) {
            view = inflater.inflate(R.layout.category_item, viewGroup, false);
        }

        // get category
        Category category = (Category) getItem(i);

        RelativeLayout headerLayout = (RelativeLayout) view.findViewById(R.id.rlCategoryHeader);
        TextView tvCategoryName = (TextView) view.findViewById(R.id.tvCategoryName);
        TextView tvCategoryCount = (TextView) view.findViewById(R.id.tvCategoryCount);
        ImageView favouriteImage = (ImageView) view.findViewById(R.id.ivCategoryFavorite);

        headerLayout.setBackgroundDrawable(PaperCache.getInstance(context).getBackground());
		
        // set values
        tvCategoryName.setText(category.getName());
        tvCategoryCount.setText(String.valueOf(category.getCount()));
        // A new CheckableItem is made on each bind, so a recycled row does not carry over the star
        // state of the category it showed before.
        CheckableItem checkable = new CheckableItem(category.getId(), category.isStarred());
        tvCategoryName.setTag(category.getId());
        favouriteImage.setTag(checkable);

        // favorite icon
        setFavoriteIcon(favouriteImage, checkable.isChecked());

        // set listeners
        favouriteImage.setOnClickListener(new FavoriteClickListener(this));

        headerLayout.setOnClickListener(new CategoryClickListener(this));

        return view;

    }

    /**
     * The view is the star icon itself, and findViewById returns a view whose own id matches. The
     * tag's checked state is flipped before saving, but the icon is redrawn only after the task
     * reports success.
     */
    public void onFavoriteClick(View view) {
        if (!favoriteBusy) {
            favoriteBusy = true;

            // get tag and invert check
            ImageView favoriteImage = (ImageView) view.findViewById(R.id.ivCategoryFavorite);
            CheckableItem item = (CheckableItem) favoriteImage.getTag();
            item.setChecked(!item.isChecked());

            // save the change
            new FavoriteToggleTask(this).execute(new ImageItem[]
                    {new ImageItem(favoriteImage, item)});
        }
    }
}
