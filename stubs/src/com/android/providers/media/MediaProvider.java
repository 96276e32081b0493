package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

/**
 * Stands in for Android's MediaStore provider (authority "media"), which Robolectric lacks.
 * Registered by the tests and the start harness, not by the app. A "_data = ?" query on a
 * file that exists answers one row with its "_id"; a delete of ".../<_id>" deletes that file.
 */
public class MediaProvider extends ContentProvider {
    private final ArrayList<String> paths = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
        if ("_data = ?".equals(selection) && new File(selectionArgs[0]).isFile()) {
            if (!paths.contains(selectionArgs[0])) {
                paths.add(selectionArgs[0]);
            }
            cursor.addRow(new Object[]{paths.indexOf(selectionArgs[0]) + 1L});
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int index = Integer.parseInt(uri.getLastPathSegment()) - 1;
        return index >= 0 && index < paths.size() && new File(paths.get(index)).delete() ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
