package com.elmelix.fanyi.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    /**
     * A file path for a file:// or content:// uri. A content uri's content is copied into the
     * cache and that copy's path is given. Null when the uri cannot be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return copyToCache(context, uri);
        }
        return null;
    }

    /**
     * The folder compressed pictures are written to, with a trailing separator.
     */
    public static String getCompressPicDirectory(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, "compress_pic");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /** The copy keeps an image suffix (from the uri's MIME type) so callers can tell its kind. */
    private static String copyToCache(Context context, Uri uri) {
        String type = context.getContentResolver().getType(uri);
        String suffix = "image/png".equals(type) ? ".png" : ".jpg";
        File dir = new File(context.getCacheDir(), "uri_copy");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File out = new File(dir, DateTimeUtil.getCurrentTimeTimestamp() + suffix);
        InputStream in = null;
        OutputStream os = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) return null;
            os = new FileOutputStream(out);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (os != null) os.close();
            } catch (IOException ignored) {
            }
        }
    }
}
