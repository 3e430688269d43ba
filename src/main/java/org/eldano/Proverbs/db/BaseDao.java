/*
 * Runs SQL for the data-access classes on the SQLiteDatabase of a DatabaseConnection and turns
 * result rows into objects through a RowMapper. The update, execute and query helpers are
 * synchronized on the DAO instance, so calls on one DAO run one at a time. The helpers that take a
 * connection close it in a finally block, so the next call must get the database again. The query
 * overload that takes an SQLiteDatabase leaves it open, which lets a DatabaseAction run several
 * queries on one open database.
 */
package org.eldano.Proverbs.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDao {
	
	/**
	 * Walks the cursor from its first row and collects one mapped object per row. A null cursor,
	 * zero rows or zero columns give an empty list, never null. The cursor is left where it
	 * stopped, and the caller closes it.
	 */
	private List readRows(Cursor cursor, RowMapper rowMapper) {
	    List result = new ArrayList();
	    if (cursor != null) {
			int colCount = cursor.getColumnCount() ;
			int rowCount = cursor.getCount() ;
			if (rowCount > 0) {
				boolean done = true ;
			    if (cursor.moveToFirst()) {
			        do {
			            // If the cursor reports itself past the last row, the loop ends without
			            // mapping that position.
			            if (cursor.isAfterLast()) {
			                done = false;
			            } else {
			                if (colCount > 0) {
			                    Object item = rowMapper.mapRow( cursor) ; 
			                    result.add(item) ;
			                } 
			            }
			        } while ((done == true) && cursor.moveToNext());
			    } 	
			}
		}
		return result ;
	}

	/**
	 * Returns the row count from SQLiteDatabase.update, and the connection is closed even when the
	 * update throws.
	 */
	protected synchronized int update(DatabaseConnection connection,
			String table, ContentValues values, String where, String[] selectionArgs) {
		try {
			SQLiteDatabase database = connection.getDatabase() ;
			return database.update(table, values, where, selectionArgs) ;
		} finally {
			connection.close() ;
		}
	}
	
	/**
	 * Hands the open database to the action and returns its result; the connection closes right
	 * after, so the action must not keep the database.
	 */
	protected synchronized Object execute(DatabaseConnection connection, DatabaseAction action) {
		try {
			return action.run(connection.getDatabase()) ;
		} finally {
			connection.close() ;
		}
	}
	/** 
	 * Runs the query on an already open database; the database stays open.
	 */
	protected synchronized List query(SQLiteDatabase database,
			String query, String[] selectionArgs, 
			RowMapper rowMapper) {
		// Stays null when the query is null, so callers get null rather than an empty list in that
		// case.
		List list = null ;
		if (query != null) {
		    Cursor cursor = null;
		    try {
			    cursor = database.rawQuery(query, selectionArgs) ;
			    list = readRows(cursor, rowMapper) ;
		    } finally {
		    	if (cursor != null) {
					cursor.close() ;
				}
			}
		}
		return list ;
	}
	/** 
	 * Runs the query on the connection's database and closes the connection afterwards.
	 */
	protected synchronized List query(DatabaseConnection connection,
			String query, String[] selectionArgs, 
			RowMapper rowMapper) {
		List list = null ;
		// A null query still closes the connection, so the connection is closed on every path, and
		// null is returned.
		if (query == null) {
			connection.close();
		} else {
		    Cursor cursor = null;
		    try {
		    	SQLiteDatabase database = connection.getDatabase() ;
			    cursor = database.rawQuery(query, selectionArgs) ;
			    list = readRows(cursor, rowMapper) ;
		    } finally {
		    	if (cursor != null) {
					cursor.close() ;
				}
		    	connection.close();
			}
		}
		return list ;
	}
}
