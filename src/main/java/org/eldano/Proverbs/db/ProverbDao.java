/*
 * Reads and updates the proverb database through a single instance, made on the first getInstance
 * call, that holds one DatabaseConnection. Every SQL text, table name, where clause and column
 * name comes from a string resource, fetched through AppContext at call time. Reads go through the
 * BaseDao query helpers with one row mapper per result shape. Counts go through getTotal, single
 * proverbs through queryProverb, and flag changes through update. Each of these calls closes the
 * shared connection when it is done. The find methods, except the starred one, mark the proverb
 * read right after fetching it.
 */
package org.eldano.Proverbs.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import org.eldano.Proverbs.R;
import org.eldano.Proverbs.data.Catalog;
import org.eldano.Proverbs.data.CategoryProverb;
import org.eldano.Proverbs.ui.AppContext;

public class ProverbDao extends BaseDao {
	/* DATABASE */
	private static ProverbDao instance = null ;
	
	/**
	 * Every query and update here uses this connection, and BaseDao closes it after each call.
	 */
	private DatabaseConnection helper ;
	
	/**
	 * Private, so instances come only from getInstance; the context and the database name are read
	 * from AppContext at creation.
	 */
	private ProverbDao() {
		helper = new DatabaseConnection(AppContext.getInstance().getContext(),
				AppContext.getInstance().getContext().getString(R.string.database_name)) ;
	}
	/* OVERVIEW */
	List loadSections(SQLiteDatabase database) {
		// Runs on the database the caller already opened, so the connection stays open for the
		// next overview query.
		String sections = AppContext.getInstance().getContext().getString(R.string.query_sections) ;
		return query(database, sections, null, new SectionRowMapper(this)) ;
	}
	
	List loadCategories(SQLiteDatabase database) {
		String categories = AppContext.getInstance().getContext().getString(R.string.query_categories) ;
		return query(database, categories, null, new CategoryRowMapper(this)) ;
	}
	
	/**
	 * Sets the star column on the rows matched by the where resource, with selectionArgs bound to
	 * its placeholders. Returns the number of rows updated.
	 */
	private int updateRows(int table, int where, String[] selectionArgs,
			boolean starred) {
		ContentValues values = new ContentValues() ;
		// The star flag goes into ContentValues as a Boolean.
		values.put(AppContext.getInstance().getContext().getString(R.string.query_star_column), Boolean.valueOf(starred)) ;
		return update(helper, AppContext.getInstance().getContext().getString(table), values, 
				AppContext.getInstance().getContext().getString(where), selectionArgs) ;
	}
	
	/**
	 * Creates the instance on the first call; later calls return the same object with the same
	 * connection.
	 */
	public static ProverbDao getInstance() {
		if (instance == null) {
			instance = new ProverbDao() ;
		}
		return instance ;
	}
	
	/**
	 * Runs a count query on the shared connection and closes it afterwards. Zero rows give 0, and
	 * more than one row throws Error. selectionArg, when given, is the only bound argument.
	 */
	int getTotal(String query, String selectionArg) {
		String[] selectionArgs = null ;
		if (selectionArg != null ) {
			selectionArgs = new String[] {selectionArg} ;
		} 
		List list = query(helper, query, selectionArgs, new TotalMapper(this)) ;
		int count = list.size() ;
		int total = 0 ;
		if (count > 1) throw new Error("ProverbDao.getTotal(String, String)") ;
		// The cast holds because TotalMapper turns each row into an Integer.
		if (count == 1) total = ((Integer)list.get(0)).intValue() ;
		return total;
	}
	
	/**
	 * Returns what Cursor.getColumnIndex returns for the column named by the resource id, which is
	 * -1 when that name is absent. All the mappers share it, so the column names live in one
	 * place.
	 */
	int getColumnIndex(Cursor cursor, int id) {
		return cursor.getColumnIndex(AppContext.getInstance().getContext().getString(id)) ;
	}
	
	/**
	 * True until the database has been made on this device, that is, on the app's first run.
	 */
	public boolean isMissing() {
		return !helper.exists() ;
	}

	/**
	 * Joins Integer ids with commas, so [3, 7] builds "3,7," and the trailing comma is cut to give
	 * "3,7"; an empty list gives "0".
	 */
	private String joinIds(List list) {
		StringBuilder builder = new StringBuilder() ;
		for (Integer id : (List<Integer>)list) {
			builder.append(String.valueOf(id)).append(",") ;
		}
		int len = builder.length() ;
		return (len > 0 ? builder.substring(0, len-1) : "0") ;
	}
	
	/**
	 * Binds the category id as the single argument of the unread count query.
	 */
	public int countUnreadInCategory(int categoryId) {
		return getTotal(AppContext.getInstance().getContext().getString(R.string.query_proverb_category_unread_count), String.valueOf(categoryId)) ;
	}

	public int countUnreadInSection(int sectionId) {
		return getTotal(AppContext.getInstance().getContext().getString(R.string.query_proverb_section_unread_count), String.valueOf(sectionId)) ;
	}
	
	/**
	 * The joined ids go into the query text through String.format instead of being bound, so the
	 * count has no bound argument.
	 */
	public int countUnreadFavoriteCategory(List categoryIds) {
		String query = String.format(AppContext.getInstance().getContext().getString(R.string.query_proverb_favorite_category_unread_count), 
				joinIds(categoryIds)) ;
		return getTotal(query, null) ;
	}

	/**
	 * Counts unread proverbs with no bound argument.
	 */
	public int countUnread() {
		return getTotal(AppContext.getInstance().getContext().getString(R.string.query_proverb_unread_count), null) ;
	}
	/* PROVERBS */
	
	public Catalog loadOverview() {
		// execute hands OverviewQuery the open database and closes the connection afterwards.
		OverviewQuery query = new OverviewQuery(this) ;
		return (Catalog) execute(helper, query) ;
	}

	// Expects at most one row; the found proverb is marked read when requested.
	private CategoryProverb queryProverb(String query, String[] selectionArgs, boolean read) {
		CategoryProverb data = null ;
	    List list = query(helper, query, selectionArgs, new CategoryProverbMapper(this)) ;
	    int count = list.size() ;
	    // Zero rows leave data null, and null is returned.
	    if (count == 1 ) {
	    	data = (CategoryProverb)list.get(0) ; 
	    	if (read) {
	    		// The read mark is a separate update issued after the query has closed the
	    		// connection; update gets the database again and closes it.
	    		markProverbRead(data.getId(), true) ;
	    	}
	    } else if (count != 0) {
	    	throw new Error("ProverbDao.queryProverb(String, String[], boolean)") ;
	    }
		return data ;
	}
	
	/**
	 * Sets the read column on the proverb row matched by the proverb where clause; the int row
	 * count from update is widened to long.
	 */
	private long markProverbRead(int proverbId, boolean readFlag) {
		ContentValues values = new ContentValues() ;
		values.put(AppContext.getInstance().getContext().getString(R.string.query_read_column), Boolean.valueOf(readFlag)) ;
		String[] updArgs = new String[] {String.valueOf(proverbId)} ;
		return update(helper, AppContext.getInstance().getContext().getString(R.string.query_proverb_table), values, 
				AppContext.getInstance().getContext().getString(R.string.query_proverb_where), updArgs) ; 
	}
	
	/**
	 * Binds the id to the query for one proverb and marks the proverb it finds as read.
	 */
	public CategoryProverb findProverbById(int proverbId) {
		String[] selectionArgs = new String[] {String.valueOf(proverbId)} ;
		return queryProverb(AppContext.getInstance().getContext().getString(R.string.query_proverb_concrete), selectionArgs, true) ;
	}
	
	/**
	 * onlyUnread selects the unread-only search. The text is bound as an argument, not formatted
	 * into the SQL. Returns a list of proverb ids.
	 */
	public List searchProverbs(String text, boolean onlyUnread) {
		String query = null ;
		if (onlyUnread) {
			query = AppContext.getInstance().getContext().getString(R.string.query_proverb_search_unread) ;
		} else {
			query = AppContext.getInstance().getContext().getString(R.string.query_proverb_search) ;
		}
		String[] selectionArgs = new String[] {text} ;
		// Each row maps to its Integer id through IdMapper.
		return query(helper, query, selectionArgs, new IdMapper(this)) ;
	}
	
	
	/**
	 * Binds the category id and then start, in that order, to the query's placeholders; the
	 * proverb found is marked read.
	 */
	public CategoryProverb findInCategory(int categoryId, int start) {
		String[] selectionArgs = new String[] {String.valueOf(categoryId), String.valueOf(start)} ;
		return queryProverb(AppContext.getInstance().getContext().getString(R.string.query_proverb_category), selectionArgs, true) ;
	}
	
	/**
	 * Binds the category id and then start; the proverb found is marked read.
	 */
	public CategoryProverb findUnreadInCategory(int categoryId, int start) {
		String[] selectionArgs = new String[] {String.valueOf(categoryId), String.valueOf(start)} ;
		return queryProverb(AppContext.getInstance().getContext().getString(R.string.query_proverb_category_unread), selectionArgs, true) ;
	}

	/**
	 * Binds the section id and then start; the proverb found is marked read.
	 */
	public CategoryProverb findUnreadInSection(int sectionId, int start) {
		String[] selectionArgs = new String[] {String.valueOf(sectionId), String.valueOf(start)} ;
		return queryProverb(AppContext.getInstance().getContext().getString(R.string.query_proverb_section_unread), selectionArgs, true) ;
	}
		
	/**
	 * The ids go into the query text through String.format; only start is bound.
	 */
	public CategoryProverb findUnreadInFavoriteCategory(List categoryIds, int start) {
		String query = String.format(AppContext.getInstance().getContext().getString(R.string.query_proverb_favorite_category_unread), 
				joinIds(categoryIds)) ;
		String[] selectionArgs = new String[] {String.valueOf(start)} ;
		return queryProverb(query, selectionArgs, true) ;
	}
	
	/**
	 * Start is the only bound argument; the proverb found is marked read.
	 */
	public CategoryProverb findUnreadProverb(int start) {
		String[] selectionArgs = new String[] {String.valueOf(start)} ;
		return queryProverb(AppContext.getInstance().getContext().getString(R.string.query_proverb_unread), selectionArgs, true) ;
	}

	/**
	 * Passes read as false, so browsing starred proverbs leaves their read state unchanged.
	 */
	public CategoryProverb findStarredProverb(int start) {
		String[] selectionArgs = new String[] {String.valueOf(start)} ;
		return queryProverb(AppContext.getInstance().getContext().getString(R.string.query_proverb_star), selectionArgs, false) ;
	}
	/** Mark proverb 'Starred'.
	 */
	public int setProverbStarred(int proverbId, boolean starredFlag) {
		// The proverb id fills the single placeholder of the proverb where clause.
		String[] selectionArgs = new String[] {String.valueOf(proverbId)} ;
		return updateRows(R.string.query_proverb_table, R.string.query_proverb_where, selectionArgs, starredFlag) ;
	}
	/** Mark category 'Starred'
	 */
	public int setCategoryStarred(int categoryId, boolean starredFlag) {
		// The category id fills the single placeholder of the category where clause, so only the
		// category table row changes.
		String[] selectionArgs = new String[] {String.valueOf(categoryId)} ;
		return updateRows(R.string.query_category_table, R.string.query_category_where, selectionArgs, starredFlag) ;
	}
	
	/**
	 * Makes the database through the helper. The cached instance stays in place and keeps the same
	 * helper.
	 */
	public void create() {
		helper.create() ;
	}
}
