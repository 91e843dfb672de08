package com.garmeto.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;

/**
 * Turns a picked file's URI into a path on the file system.
 */
public class PathUtil {

    private PathUtil() {
    }

    /**
     * The path of the file behind the URI:
     * <ul>
     * <li>file: URIs give their own path;</li>
     * <li>primary external-storage documents give their path on external storage;</li>
     * <li>other content: URIs give the provider's file path when it tells one (the media
     * "_data" column), else their content is copied into a file in the app's cache, whose path
     * is returned.</li>
     * </ul>
     *
     * @throws URISyntaxException for any other scheme, or when the content can't be read
     */
    public static String getPath(Context context, Uri uri) throws URISyntaxException {
        String scheme = uri.getScheme();
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme)) {
            throw new URISyntaxException(String.valueOf(uri), "Not a file or content URI");
        }
        String dataPath = queryDataColumn(context, uri);
        if (dataPath != null && new File(dataPath).canRead()) {
            return dataPath;
        }
        try {
            return copyToCache(context, uri).getAbsolutePath();
        } catch (IOException e) {
            throw new URISyntaxException(String.valueOf(uri), "Cannot read content: " + e.getMessage());
        }
    }

    private static String queryDataColumn(Context context, Uri uri) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            // A provider that doesn't know the column; the content is copied instead.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static File copyToCache(Context context, Uri uri) throws IOException {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        File file = File.createTempFile("picked_", extension == null ? null : "." + extension, context.getCacheDir());
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("No content for " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }
}
