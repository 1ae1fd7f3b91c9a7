/*
 * Stores ImageInfo rows in the FlowerFrames table of a SQLite database reached through
 * FrameDbHelper. open creates the helper, gets a writable database and starts a transaction. close
 * marks that transaction successful, ends it and closes the helper, so everything inserted between
 * the two calls is committed together. insertImage depends on a prior open, while queryAll calls
 * open and close itself.
 */
package com.obrenex.frame.flowerframes.other;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FrameDatabase {

	private FrameDbHelper helper;
	private SQLiteDatabase database;
	private String databaseName = "KhungHinhHoaFrames";
	private Context context;

	public FrameDatabase(Context context) {
		this.context = context;
	}

	public long insertImage(ImageInfo image) {

		ContentValues values = new ContentValues();

		values.put("id", image.id);
		values.put("server", image.server);
		values.put("bucket", image.bucket);
		values.put("filename", image.filename);
		values.put("name", image.name);

		// Stays 0 if insert throws; SQLiteDatabase.insert itself returns -1 when an insert fails.
		long rowId = 0;

		try {
			rowId = database.insert("FlowerFrames", null, values);
		} catch (Exception e) {
			Log.e(e.getMessage(), databaseName);
		}

		return rowId;
	}

	public FrameDatabase open() {
		try {

			helper = new FrameDbHelper(this, context, databaseName, null, 1);
			database = helper.getWritableDatabase();
			database.beginTransaction();

		} catch (Exception e) {
			e.printStackTrace();
			Log.i("Error Open CSDL: ", "Here: " + e.getMessage());
		}
		return this;
	}

	public void close() {
		database.setTransactionSuccessful();
		database.endTransaction();
		helper.close();

	}

	public List queryAll() {
		List list = new ArrayList();
		open();

		try {

			String[] columns = { "id", "server", "bucket", "filename",
					"name" };
			Cursor c = database.query("FlowerFrames", columns, null, null, null,
					null, null);

			int count = c.getCount();
			// An empty table skips the loop and returns an empty list.
			if (count > 0) {
				c.moveToFirst();
				do {

					// Columns map to the constructor in id, server, bucket, filename, name order.
					ImageInfo f = new ImageInfo(c.getString(c
							.getColumnIndex("id")), c.getString(c
							.getColumnIndex("server")),
							c.getString(c.getColumnIndex("bucket")), c
									.getString(c
											.getColumnIndex("filename")), c
									.getString(c
											.getColumnIndex("name")));

					list.add(f);

				} while (c.moveToNext());
			}
			c.close();

		} catch (Exception ex) {
			Log.e(ex.getMessage(), databaseName);
		}
		close();
		return list;

	}

}
