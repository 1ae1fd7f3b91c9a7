/*
 * Opens the SQLite database that FrameDatabase uses and creates its FlowerFrames table of five
 * TEXT columns on first use. On any version change it drops the table and creates it again.
 */
package com.obrenex.frame.flowerframes.other;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

class FrameDbHelper extends SQLiteOpenHelper {
	final FrameDatabase owner;
	
	public FrameDbHelper(FrameDatabase owner, Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		this.owner = owner;
		// Opens or creates a separate database file at a fixed external path and closes it at
		// once; any failure is only logged.
		try {
			// Create the database file on external storage.
			SQLiteDatabase.openOrCreateDatabase(
					"/sdcard/FlowerFrames",
					null).close();
		} catch (Exception ea) {
			Log.i("Error Create CSDL: ",
					"Here: " + ea.getMessage());
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		String CREATE_TABLE = "CREATE TABLE FlowerFrames("
				+ "id TEXT, " + "server TEXT, " + "bucket TEXT, "
				+ "filename TEXT, " + "name TEXT " + ");";

		Log.i(CREATE_TABLE, CREATE_TABLE);
	
		try {
			db.execSQL(CREATE_TABLE);
		} catch (Exception e) {
			Log.e(e.getMessage(), CREATE_TABLE);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
		// Dropping the table discards every stored row before the table is rebuilt.
		db.execSQL("DROP TABLE IF EXISTS FlowerFrames");
		onCreate(db);
	}
}
