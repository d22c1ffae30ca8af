/*
 * Creates the app's SQLite database with one table whose columns are named by the constants in
 * JokerTable. There are columns for game type, pear status, round number, four players' names,
 * calls and values, per-round and total sums, and a creation date and played time.
 * SQLiteOpenHelper calls onCreate once, when the database file does not exist yet.
 */
package com.telrira.jokernew.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper{
	
	/**
	 * Because onUpgrade is empty, raising this number on its own leaves an existing table exactly
	 * as it was.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "JOKER2";
	
	/**
	 * All columns are text except the auto-increment id and the integer pear status. The string is
	 * built once, when DBHelper is initialised, from the JokerTable values at that moment.
	 */
	private static final String CREATE_JOKER_DB_TABLE = 
			"CREATE TABLE " + JokerTable.TABLE_NAME + 
		     "(" +
				JokerTable.ID+" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
				JokerTable.GAME_TYPE + " text," +
				JokerTable.PEAR_STATUS + " INTEGER,"+
				JokerTable.ROUND_NUMBER + " text," +
				JokerTable.P1_CALL + " text,"+ 
				JokerTable.P1_VALUE+" text," +  
				JokerTable.PLAYER_ONE_NAME+" text,"+
				JokerTable.P2_CALL+" text,"+ 
				JokerTable.P2_VALUE+" text," +
				JokerTable.PLAYER_TWO_NAME+" text,"+
				JokerTable.P3_CALL+" text," +                             
				JokerTable.P3_VALUE+" text," +
				JokerTable.PLAYER_Tree_NAME+" text,"+
				JokerTable.P4_CALL+" text," +            
				JokerTable.P4_VALUE+" text," + 
				JokerTable.PLAYER_FOUR_NAME+" text,"+
				JokerTable.FIRST_ROUND_P1_SUM+" text," +          
				JokerTable.FIRST_ROUND_P2_SUM+" text," + 
				JokerTable.FIRST_ROUND_P3_SUM+" text," + 
				JokerTable.FIRST_ROUND_P4_SUM+" text," +
				JokerTable.SECOND_ROUND_P1_SUM+" text," + 
				JokerTable.SECOND_ROUND_P2_SUM+" text," +  
				JokerTable.SECOND_ROUND_P3_SUM+" text," +  
				JokerTable.SECOND_ROUND_P4_SUM+" text,"+    
				JokerTable.TOTAL_SUM_2_P1_ROUND+" text,"+
				JokerTable.TOTAL_SUM_2_P2_ROUND+" text,"+
				JokerTable.TOTAL_SUM_2_P3_ROUND+" text,"+
				JokerTable.TOTAL_SUM_2_P4_ROUND+" text," +
				JokerTable.TOTAL_SUM_3_P1_ROUND+" text,"+
				JokerTable.TOTAL_SUM_3_P2_ROUND+" text,"+
				JokerTable.TOTAL_SUM_3_P3_ROUND+" text,"+
				JokerTable.TOTAL_SUM_3_P4_ROUND+" text,"+
				JokerTable.THIRD_ROUND_P1_SUM+" text," +
				JokerTable.THIRD_ROUND_P2_SUM+" text," +
				JokerTable.THIRD_ROUND_P3_SUM+" text," +
				JokerTable.THIRD_ROUND_P4_SUM+" text," +
				JokerTable.FOURTH_ROUND_P1_SUM+" text," + 
				JokerTable.TOTAL_SUM_P1+" text," + 
				JokerTable.FOURTH_ROUND_P2_SUM+" text," + 
				JokerTable.TOTAL_SUM_P2+" text," + 
				JokerTable.FOURTH_ROUND_P3_SUM+" text," + 
				JokerTable.TOTAL_SUM_P3+" text," + 
				JokerTable.FOURTH_ROUND_P4_SUM+ " text," + 
				JokerTable.TOTAL_SUM_P4+" text," + 
				JokerTable.CREATE_DATE+ " text," +
				JokerTable.PLAYED_TIME+ " text" + 
			");"; 
	
	/**
	 * The superclass opens or creates the database lazily, the first time a readable or writable
	 * database is requested, not in this constructor.
	 */
	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_JOKER_DB_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
