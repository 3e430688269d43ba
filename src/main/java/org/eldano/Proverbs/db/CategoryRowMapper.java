/*
 * Turns one row of the categories query into CategoryData. Each column is found through the DAO by
 * a name held in a string resource, so the query's column order does not matter.
 */
package org.eldano.Proverbs.db;

import android.database.Cursor;

import org.eldano.Proverbs.R;
import org.eldano.Proverbs.data.CategoryData;

class CategoryRowMapper implements RowMapper {
	final ProverbDao dao ;
	
	CategoryRowMapper(ProverbDao proverbDao) {	
		this.dao = proverbDao ;
	}

	@Override
	public Object mapRow(Cursor cursor) {
		return mapCategory(cursor) ;
	}

	/**
	 * Maps the current row to CategoryData: id, section id, name and total, plus a star flag.
	 */
	public CategoryData mapCategory(Cursor cursor) {
		int index ;
	    index = dao.getColumnIndex(cursor, R.string.query_id_column) ;	
	    int id = cursor.getInt(index) ;
	    index = dao.getColumnIndex(cursor, R.string.query_section_id_column) ;	
	    int sectionId = cursor.getInt(index) ;
        index = dao.getColumnIndex(cursor, R.string.query_text_column) ;
        // Here the text column carries the category name.
        String name = cursor.getString(index) ;
        index = dao.getColumnIndex(cursor, R.string.query_total_column) ;	
        int total = cursor.getInt(index) ;
        index = dao.getColumnIndex(cursor, R.string.query_star_column) ;	
        // Any positive stored star value reads as true.
        boolean starred = cursor.getInt(index) > 0 ;
        return new CategoryData(id, sectionId, name, total, starred) ;
	}
}
