/*
 * Holds the table name and column names shared by DBHelper's CREATE TABLE statement and any code
 * that queries the table. Each constant is the exact SQL identifier, so changing one renames the
 * column only for databases created after the change. Existing installs keep the old schema,
 * because DBHelper's onUpgrade does nothing.
 */
package com.telrira.jokernew.db;

public class JokerTable {
	
	
	/**
	 * Most fields are public static but not final, so any code can reassign them at run time. A
	 * change made after DBHelper is initialised does not affect its CREATE statement.
	 */
	public static String TABLE_NAME = "JokerTable1";	
	public static String ID = "id";
	public static String GAME_TYPE = "game_type";	
	/**
	 * Stored in an INTEGER column, unlike the other data columns, which are all text.
	 */
	public static String PEAR_STATUS = "pear_status";	
	public static String ROUND_NUMBER = "round_number";
	public static String PLAYER_ONE_NAME = "player_one_name";
	public static String PLAYER_TWO_NAME = "player_two_name";
	public static String PLAYER_Tree_NAME = "player_tree_name";
	public static String PLAYER_FOUR_NAME = "player_four_name";
	public static String P1_CALL = "p1_call";	
	public static String P1_VALUE = "p1_value";	
	public static String P2_CALL = "p2_call";
	public static String P2_VALUE = "p2_value";
	public static String P3_CALL = "p3_call";
	public static String P3_VALUE = "p3_value";
	public static String P4_CALL = "p4_call";
	public static String P4_VALUE = "p4_value";
	public static String FIRST_ROUND_P1_SUM = "first_round_p1_sum";
	public static String FIRST_ROUND_P2_SUM = "first_round_p2_sum";
	public static String FIRST_ROUND_P3_SUM = "first_round_p3_sum";
	public static String FIRST_ROUND_P4_SUM = "first_round_p4_sum";	
	public static String SECOND_ROUND_P1_SUM = "second_round_p1_sum";
	public static String SECOND_ROUND_P2_SUM = "second_round_p2_sum";
	public static String SECOND_ROUND_P3_SUM = "second_round_p3_sum";
	public static String SECOND_ROUND_P4_SUM = "second_round_p4_sum";
	/**
	 * These eight are final compile-time constants, so the compiler copies their values into the
	 * classes that use them. The non-final fields are read at run time.
	 */
	public static final String TOTAL_SUM_2_P1_ROUND = "two_round_p1_sum";
	public static final String TOTAL_SUM_2_P2_ROUND = "two_round_p2_sum";
	public static final String TOTAL_SUM_2_P3_ROUND = "two_round_p3_sum";
	public static final String TOTAL_SUM_2_P4_ROUND = "two_round_p4_sum";
	public static final String TOTAL_SUM_3_P1_ROUND = "tree_round_p1_sum";
	public static final String TOTAL_SUM_3_P2_ROUND = "tree_round_p2_sum";
	public static final String TOTAL_SUM_3_P3_ROUND = "tree_round_p3_sum";
	public static final String TOTAL_SUM_3_P4_ROUND = "tree_round_p4_sum";
	public static String THIRD_ROUND_P1_SUM = "third_round_p1_sum";
	public static String THIRD_ROUND_P2_SUM = "third_round_p2_sum";
	public static String THIRD_ROUND_P3_SUM = "third_round_p3_sum";
	public static String THIRD_ROUND_P4_SUM = "third_round_p4_sum";
	public static String FOURTH_ROUND_P1_SUM = "fourth_round_p1_sum";
	public static String FOURTH_ROUND_P2_SUM = "fourth_round_p2_sum";
	public static String FOURTH_ROUND_P3_SUM = "fourth_round_p3_sum";
	public static String FOURTH_ROUND_P4_SUM = "fourth_round_p4_sum";
	public static String TOTAL_SUM_P1 = "total_sum_of_p1";
	public static String TOTAL_SUM_P2 = "total_sum_of_p2";
	public static String TOTAL_SUM_P3 = "total_sum_of_p3";
	public static String TOTAL_SUM_P4 = "total_sum_of_p4";
	/**
	 * Both the creation date and the played time are stored as text, so whatever format the writer
	 * uses is kept as is.
	 */
	public static String CREATE_DATE = "create_date";
	public static String PLAYED_TIME = "played_time";
	
}
