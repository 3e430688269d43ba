package org.eldano.Proverbs.db;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import org.eldano.Proverbs.R;
import org.eldano.Proverbs.data.Catalog;
import org.eldano.Proverbs.data.CategoryData;
import org.eldano.Proverbs.data.SectionData;
import org.eldano.Proverbs.ui.AppContext;

class OverviewQuery implements DatabaseAction {
	final ProverbDao dao ;
	
	OverviewQuery(ProverbDao dao) {
		this.dao = dao ;
	}

	@Override
	public Object run(SQLiteDatabase database) {
		return loadOverview(database) ;
	}
	
	/**
	 * Sections and categories are read from the open database passed in. The starred total
	 * instead goes through getTotal on the DAO's own connection, and that call closes the
	 * connection.
	 */
	public Catalog loadOverview(SQLiteDatabase database) {
		List<SectionData> sections = dao.loadSections(database) ;
		List<CategoryData> categories = dao.loadCategories(database) ;
		int starredCount = dao.getTotal(AppContext.getInstance().getContext().getString(R.string.query_proverb_star_count), null) ;
		return new Catalog(sections, categories, starredCount) ;
	}
}
