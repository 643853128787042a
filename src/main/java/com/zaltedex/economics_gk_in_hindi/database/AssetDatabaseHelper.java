/*
 * Keeps only a context and a file name. Each openDataBase call resolves the app-private database
 * file, copies the same-named asset there when the file is absent, and returns a new read-only
 * connection that the caller must close, as CategoryActivity does.
 */
package com.zaltedex.economics_gk_in_hindi.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens a database shipped in the assets. The asset is copied to the app's database path the first
 * time, then opened from there.
 */
public class AssetDatabaseHelper {
    private final Context context;
    private final String databaseName;

    public AssetDatabaseHelper(Context context, String databaseName) {
        this.context = context;
        this.databaseName = databaseName;
    }

    public SQLiteDatabase openDataBase() {
        File databaseFile = context.getDatabasePath(databaseName);
        // Only existence is checked: once any file is there, later asset contents are never copied
        // over it.
        if (!databaseFile.exists()) {
            copyDataBase(databaseFile);
        }
        return SQLiteDatabase.openDatabase(databaseFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    private void copyDataBase(File databaseFile) {
        // Creates the databases directory, which may not exist yet on a fresh install; the result
        // is ignored.
        databaseFile.getParentFile().mkdirs();
        try {
            InputStream input = context.getAssets().open(databaseName);
            OutputStream output = new FileOutputStream(databaseFile);
            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1 KB chunks until read returns -1 at the end of the asset.
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
            output.close();
            input.close();
        } catch (IOException e) {
            // Turns a missing asset or a write failure into an unchecked exception, which escapes
            // from openDataBase to the calling activity.
            throw new RuntimeException("Cannot copy database " + databaseName, e);
        }
    }
}
