/*
 * Work run against an open SQLiteDatabase; BaseDao.execute supplies the database.
 */
package org.eldano.Proverbs.db;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseAction {
	Object run(SQLiteDatabase database) ;
}
