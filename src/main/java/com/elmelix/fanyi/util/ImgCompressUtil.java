/*
 * Runs the whole compression on a new worker thread. ImageFactory decodes a scaled bitmap and
 * writes it out as a JPEG, and the listener is then called on the main looper through a Handler. A
 * failure anywhere, including running out of memory, becomes an error callback instead of an
 * exception. The bitmap is recycled in every case.
 */
package com.elmelix.fanyi.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

/**
 * Compresses an image off the main thread (scaled to fit 1920 x 1080, JPEG of at most 500 KB, in
 * FileUtil.getCompressPicDirectory) and reports the new file's path, or an error, on the main
 * thread.
 */
public class ImgCompressUtil {

    private static final float MAX_LONG = 1920f;
    private static final float MAX_SHORT = 1080f;
    private static final int MAX_KB = 500;

    public static void compressImgLuban(Context context, String path, CompressListener listener) {
        // The worker thread keeps only the application context, not the calling activity.
        final Context appContext = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    // The box is turned to fit the image. For example, a 4000 x 3000 photo scales
                    // by min(1920/4000, 1080/3000) = 0.36 to 1440 x 1080.
                    bitmap = ImageFactory.getImage(path, MAX_LONG, MAX_SHORT);
                    if (bitmap == null) {
                        throw new IOException("cannot read image " + path);
                    }
                    final String out = FileUtil.getCompressPicDirectory(appContext)
                            + "compress_" + DateTimeUtil.getCurrentTimeTimestamp() + ".jpg";
                    ImageFactory.compressAndGenImage(bitmap, out, MAX_KB);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.finish(out);
                        }
                    });
                } catch (IOException | OutOfMemoryError | RuntimeException e) {
                    e.printStackTrace();
                    // String.valueOf turns a null message into the text "null", so the listener
                    // never receives null.
                    final String error = String.valueOf(e.getMessage());
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.error(error);
                        }
                    });
                } finally {
                    // Once the file is written, or decoding has failed, the pixels are no longer
                    // needed and are freed at once.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }, "img-compress").start();
    }

    public interface CompressListener {
        void finish(String path);

        void error(String error);
    }
}
