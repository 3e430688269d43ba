/*
 * Maps the row the cursor is on to one object; BaseDao.readRows calls it once per row.
 */
package org.eldano.Proverbs.db;

import android.database.Cursor;

public interface RowMapper {
	Object mapRow(Cursor cursor) ;
}
