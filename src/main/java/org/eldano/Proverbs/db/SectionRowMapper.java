/*
 * Turns one row of the sections query into SectionData, reading the id, name and total columns by
 * names held in string resources. The name comes from the text column, and no star column is read.
 */
package org.eldano.Proverbs.db;

import android.database.Cursor;

import org.eldano.Proverbs.R;
import org.eldano.Proverbs.data.SectionData;

class SectionRowMapper implements RowMapper {
	final ProverbDao dao ;
	
	SectionRowMapper(ProverbDao proverbDao) {	
		this.dao = proverbDao ;
	}

	@Override
	public Object mapRow(Cursor cursor) {
		return mapSection(cursor) ;
	}

    public SectionData mapSection(Cursor cursor) {
    	int index ;
    	index = dao.getColumnIndex(cursor, R.string.query_id_column) ;	
        int sectionId = cursor.getInt(index) ;
        index = dao.getColumnIndex(cursor, R.string.query_text_column) ;	
        String name = cursor.getString(index) ;
        index = dao.getColumnIndex(cursor, R.string.query_total_column) ;	
        int total = cursor.getInt(index) ;
        return new SectionData(sectionId, name, total) ;
    }
}
