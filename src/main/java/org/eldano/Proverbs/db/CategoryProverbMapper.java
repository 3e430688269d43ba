/*
 * Turns one row of a proverb query into a CategoryProverb. Each column is found through the DAO by
 * a name held in a string resource, so the column order in the query does not matter.
 */
package org.eldano.Proverbs.db;

import android.database.Cursor;

import org.eldano.Proverbs.R;
import org.eldano.Proverbs.data.CategoryProverb;

class CategoryProverbMapper implements RowMapper {
	final ProverbDao dao ;
	
	CategoryProverbMapper(ProverbDao proverbDao) {	
		this.dao = proverbDao ;
	}

	@Override
	public Object mapRow(Cursor cursor) {
		return mapCategoryProverb(cursor) ;
	}

	/**
	 * Maps the current row to CategoryProverb. This reads a category id column and no total
	 * column, unlike CategoryRowMapper.
	 */
	public CategoryProverb mapCategoryProverb(Cursor cursor) {
		int index ;
	    index = dao.getColumnIndex(cursor, R.string.query_id_column) ;	
	    int id = cursor.getInt(index) ;
	    index = dao.getColumnIndex(cursor, R.string.query_section_id_column) ;	
	    int sectionId = cursor.getInt(index) ;
        index = dao.getColumnIndex(cursor, R.string.query_category_id_column) ;
        int categoryId = cursor.getInt(index) ;
        index = dao.getColumnIndex(cursor, R.string.query_text_column) ;
        String text = cursor.getString(index) ;
        index = dao.getColumnIndex(cursor, R.string.query_star_column) ;	
        // Any positive stored value reads as starred, and 0 reads as not starred.
        boolean starred = cursor.getInt(index) > 0 ;
        return new CategoryProverb(id, sectionId, categoryId, text, starred) ;
	}
}
