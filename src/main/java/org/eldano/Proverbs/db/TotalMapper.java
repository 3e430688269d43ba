/*
 * Maps each row to the Integer in its total column; getTotal uses it for count queries, which
 * should return one row.
 */
package org.eldano.Proverbs.db;

import android.database.Cursor;

import org.eldano.Proverbs.R;

class TotalMapper implements RowMapper {
	final ProverbDao dao ;
	
	TotalMapper(ProverbDao proverbDao) {	
		this.dao = proverbDao ;
	}

	@Override
	public Object mapRow(Cursor cursor) {
		return mapTotal(cursor) ;
	}

    public Integer mapTotal(Cursor cursor) {
    	int index = dao.getColumnIndex(cursor, R.string.query_total_column) ;	
        return Integer.valueOf(cursor.getInt(index)) ;
    }
}
