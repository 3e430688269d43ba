package org.eldano.Proverbs.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Scanner;

import org.eldano.Proverbs.R;

/**
 * The app's own SQLite database. It is made on first use from the script in res/raw, which holds
 * the schema and the proverbs; statements there end with a semicolon at the end of a line.
 */
public class DatabaseConnection extends SQLiteOpenHelper {
	private final Context context ;

	public DatabaseConnection(Context context, String name) {
		super(context, name, null, 1) ;
		this.context = context ;
	}

	/**
	 * Opens the database, making it first if it is not there yet.
	 */
	public SQLiteDatabase getDatabase() {
		return getWritableDatabase() ;
	}

	/**
	 * True once the database has been made on this device.
	 */
	public boolean exists() {
		return context.getDatabasePath(getDatabaseName()).exists() ;
	}

	/**
	 * Makes the database if it is not there yet, and closes it again.
	 */
	public void create() {
		try {
			getDatabase() ;
		} finally {
			close() ;
		}
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		Scanner script = new Scanner(context.getResources().openRawResource(R.raw.proverbs), "UTF-8") ;
		try {
			script.useDelimiter(";\\s*(\\n|$)") ;
			while (script.hasNext()) {
				String statement = script.next().trim() ;
				if (statement.length() > 0) {
					database.execSQL(statement) ;
				}
			}
		} finally {
			script.close() ;
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
	}
}
