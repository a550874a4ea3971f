package com.prinera.yovoplugin.extra;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import com.prinera.yovoplugin.PrineRa;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;

/**
 * Hands the file that Shareds.SharedImage shares to the app the player picks: not exported, so
 * only the read grant of the share reaches it. The uri's path is the file's own path.
 */
public class SharedsProvider extends ContentProvider
{
    public static Uri GetUri(File p_file)
    {
        return new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
                .authority(PrineRa.GetA().getPackageName() + ".shareds").path(p_file.getAbsolutePath()).build();
    }

    @Override
    public boolean onCreate() { return true; }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException
    {
        return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) { return URLConnection.guessContentTypeFromName(uri.getPath()); }

    /** The name and size that receiving apps ask for. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        File l_file = new File(uri.getPath());
        MatrixCursor l_cursor = new MatrixCursor(new String[] { OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE });
        l_cursor.addRow(new Object[] { l_file.getName(), l_file.length() });
        return l_cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) { return null; }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
}
