/*
 * Opens and versions a local SQLite database with one table of saved search favorites; new
 * installs get the full schema, while version-1 databases gain the search_term column on upgrade.
 */
package com.prironia.search;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Car2GoDbHelper extends SQLiteOpenHelper {

    public Car2GoDbHelper(Context context) {
        // Version 2; raising it runs onUpgrade on existing databases, so each schema change needs
        // a matching upgrade case.
        super(context, "car2go.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE search_favorites "
                + "(_id INTEGERPRIMARY KEY, "
                + "title TEXT, "
                + "subtitle TEXT, "
                + "search_term TEXT NOT NULL DEFAULT '', "
                + "latitude REAL, "
                + "longitude REAL, "
                + "UNIQUE (title, subtitle))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 1:
                // The '' default lets a NOT NULL column be added to a table that already holds
                // rows.
                db.execSQL("ALTER TABLE search_favorites ADD search_term TEXT NOT NULL DEFAULT ''");
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
