/*
 * Maps each row to the Integer in its id column, found by a name held in a string resource; the
 * search methods use it for lists of proverb ids.
 */
package org.eldano.Proverbs.db;

import android.database.Cursor;

import org.eldano.Proverbs.R;

class IdMapper implements RowMapper {
	final ProverbDao dao ;
	
	IdMapper(ProverbDao proverbDao) {	
		this.dao = proverbDao ;
	}

	@Override
	public Object mapRow(Cursor cursor) {
		return mapId(cursor) ;
	}

    public Integer mapId(Cursor cursor) {
    	int index = dao.getColumnIndex(cursor, R.string.query_id_column) ;	
        return Integer.valueOf(cursor.getInt(index)) ;
    }
}
