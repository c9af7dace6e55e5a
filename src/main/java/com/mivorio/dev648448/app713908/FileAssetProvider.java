/*
 * Serves files bundled in the app's assets through content URIs, treating the URI path without its
 * leading slash as an asset path. openAssetFile and openTypedAssetFile hand back an
 * AssetFileDescriptor from AssetManager.openFd. query reports the asset's display name, size when
 * known, a JPEG MIME type and a data column. Insert, update, delete and openFile do nothing.
 * onCreate must run first because it sets the asset manager that every read uses.
 */
package com.mivorio.dev648448.app713908;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Custom content provider that allows sharing a file that is in the
 * applications assets.
 */
public class FileAssetProvider extends ContentProvider {

    /**
     * Set once in onCreate from the provider's context; every open and query reads through it.
     */
    private AssetManager assets;

    /**
     * Builds the localized error text, with the URI filled in, that each FileNotFoundException
     * here carries.
     */
    private static String getUnableToOpenMessage(Uri uri) {
        return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI is reported as JPEG, whatever the asset's real type.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        assets = getContext().getAssets();
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {

        // Drops the leading slash, so "/Gallery116965/a.jpg" becomes "Gallery116965/a.jpg", a path
        // relative to the assets root.
        final String relativePath = uri.getPath().substring(1);

        if (relativePath == null)
            throw new FileNotFoundException(getUnableToOpenMessage(uri));

        try {
            // openFd only succeeds for assets stored uncompressed in the package; any IOException
            // is turned into FileNotFoundException below.
            return assets.openFd(relativePath);
        } catch (IOException e) {
            throw new FileNotFoundException(getUnableToOpenMessage(uri));
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        // The MIME filter and options are ignored, and the asset is opened exactly as in
        // openAssetFile.
        final String relativePath = uri.getPath().substring(1);

        if (relativePath == null)
            throw new FileNotFoundException(getUnableToOpenMessage(uri));

        try {
            return assets.openFd(relativePath);
        } catch (IOException e) {
            throw new FileNotFoundException(getUnableToOpenMessage(uri));
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final String relativePath = uri.getPath().substring(1);
        AssetFileDescriptor descriptor = null;
        // len stays zero when the asset can't be opened or is empty, and the size column is then
        // left out.
        long len = 0;
        if (relativePath != null) {
            try {
                descriptor = assets.openFd(relativePath);
                if (descriptor != null) {
                    // Only the length is needed, so the descriptor is closed at once.
                    len = descriptor.getLength();
                    descriptor.close();
                }
            } catch (IOException e) {
                // Asset can't be opened; no size is reported
            }
        }
        // For "/dir/a.jpg" of 5000 bytes the row is ("a.jpg", 5000, "image/jpeg", "a.jpg"); with
        // no size it is ("a.jpg", "image/jpeg", "a.jpg").
        String[] columns = (len == 0) ? new String[]{OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.Images.Media.DATA} : new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.Images.Media.DATA} ;
        MatrixCursor cursor = new MatrixCursor(columns);
        if (len == 0) {
            cursor.addRow(new Object[]{uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()});
        } else {
            cursor.addRow(new Object[]{uri.getLastPathSegment(), len, "image/jpeg", uri.getLastPathSegment()});
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
