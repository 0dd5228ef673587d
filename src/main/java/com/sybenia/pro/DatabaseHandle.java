/*
 * Keeps two tables in one SQLite file at schema version 1: contacts rows built from DB_Pojo and
 * favourites rows built from FavModel, each with an autoincrement id. The add methods insert one
 * row with bound parameters and then close the helper. The get methods read every row back in id
 * order, so insertion order is list order and the last element of getAllContacts is the newest
 * registration. Callers construct a new helper for each use.
 */
package com.sybenia.pro;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's SQLite store: this phone's registrations (the last one added is the current one) and
 * the places kept as favourites.
 */
public class DatabaseHandle extends SQLiteOpenHelper {

	public DatabaseHandle(Context context) {
		super(context, "gpstracker.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// No column is unique, so adding the same registration or place twice stores two rows,
		// told apart only by id.
		db.execSQL("CREATE TABLE contacts (id INTEGER PRIMARY KEY AUTOINCREMENT, email TEXT, phone TEXT, refreshtime TEXT)");
		db.execSQL("CREATE TABLE favourites (id INTEGER PRIMARY KEY AUTOINCREMENT, phone TEXT, latitude REAL, longitude REAL, date_time TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void addContact(DB_Pojo contact) {
		getWritableDatabase().execSQL("INSERT INTO contacts (email, phone, refreshtime) VALUES (?, ?, ?)",
				new Object[] { contact.getEmail(), contact.getPhone(), contact.getRefreshtime() });
		close();
	}

	public List<DB_Pojo> getAllContacts() {
		List<DB_Pojo> contacts = new ArrayList<DB_Pojo>();
		// ORDER BY id returns rows oldest first; an empty table gives an empty list.
		Cursor cursor = getReadableDatabase().rawQuery("SELECT email, phone, refreshtime FROM contacts ORDER BY id", null);
		while (cursor.moveToNext()) {
			contacts.add(new DB_Pojo(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
		}
		cursor.close();
		return contacts;
	}

	public void addFavourite(FavModel fav) {
		// The ? placeholders bind each value, so numbers and date texts containing quotes go in
		// unaltered.
		getWritableDatabase().execSQL("INSERT INTO favourites (phone, latitude, longitude, date_time) VALUES (?, ?, ?, ?)",
				new Object[] { fav.getPhone_number(), fav.getLattitude(), fav.getLongtitude(), fav.getDate_time() });
		close();
	}

	public List<FavModel> getAllFavourites() {
		List<FavModel> favourites = new ArrayList<FavModel>();
		Cursor cursor = getReadableDatabase().rawQuery("SELECT phone, latitude, longitude, date_time FROM favourites ORDER BY id", null);
		while (cursor.moveToNext()) {
			favourites.add(new FavModel(cursor.getString(0), cursor.getDouble(1), cursor.getDouble(2), cursor.getString(3)));
		}
		cursor.close();
		close();
		return favourites;
	}
}
