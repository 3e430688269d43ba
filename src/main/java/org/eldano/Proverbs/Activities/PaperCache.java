/*
 * Loads one nine-patch background and a set of paper bitmaps from app resources, then hands them
 * out on request. getInstance builds the single shared instance on its first call and decodes
 * every image at that point. Later calls ignore their context argument. getRandomPaper wraps a
 * randomly chosen cached bitmap in a new drawable on each call, so callers share the bitmaps but
 * never the drawables.
 */
package org.eldano.Proverbs.Activities;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import java.util.Random;

import org.eldano.Proverbs.R;

public final class PaperCache {
	private static Context appContext;
	private static PaperCache instance;
	private Drawable background;
	private Bitmap[] papers;

	private PaperCache(Context context) {
		PaperCache.appContext = context;
		Bitmap bitmap = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.description), null, null);
		background = new NinePatchDrawable(context.getResources(), bitmap, bitmap.getNinePatchChunk(), new Rect(), null);
		final TypedArray array = context.getResources().obtainTypedArray(R.array.proverb_paper);
		// The number of papers equals the length of the proverb_paper resource array, and slot i
		// holds that array's i-th image.
		int count = array.length();
		papers = new Bitmap[count];
		for (int i=0; i<count; i++) {
			bitmap = BitmapFactory.decodeStream(context.getResources().openRawResource(array.getResourceId(i, 0)), null, null);
			papers[i] = bitmap;
		}
		array.recycle();
	}

	public static PaperCache getInstance(Context context) {
		if (instance == null)
			instance = new PaperCache(context);
		return instance;
	}

	public Drawable getBackground() {
		return background;
	}
	
	public Drawable getRandomPaper() {
		Random random = new Random();
		// nextInt throws when given zero, so the proverb_paper array must hold at least one entry.
		Bitmap bitmap = papers[random.nextInt(papers.length)];
		return new BitmapDrawable(appContext.getApplicationContext().getResources(), bitmap);
	}
}
