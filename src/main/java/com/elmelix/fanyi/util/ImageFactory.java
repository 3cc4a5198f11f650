package com.elmelix.fanyi.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFactory {

    /**
     * Decodes the image file scaled down (never up) so it fits a boxWidth x boxHeight box, the box turned to
     * the image's orientation (the longer side against the larger bound). Null when the file
     * cannot be decoded.
     */
    public static Bitmap getImage(String srcPath, float boxWidth, float boxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int w = options.outWidth;
        int h = options.outHeight;
        if (w <= 0 || h <= 0) return null;

        float maxLong = Math.max(boxWidth, boxHeight);
        float maxShort = Math.min(boxWidth, boxHeight);
        float longSide = Math.max(w, h);
        float shortSide = Math.min(w, h);
        float scale = Math.min(1f, Math.min(maxLong / longSide, maxShort / shortSide));

        // Decode at the largest power-of-two reduction that stays at or above the target size,
        // then scale exactly.
        int sample = 1;
        while ((w / (sample * 2)) >= w * scale && (h / (sample * 2)) >= h * scale) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) return null;

        int targetW = Math.max(1, Math.round(w * scale));
        int targetH = Math.max(1, Math.round(h * scale));
        if (bitmap.getWidth() == targetW && bitmap.getHeight() == targetH) {
            return bitmap;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, targetW, targetH, true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /**
     * Writes the image as a JPEG of at most maxSize KB to outPath, lowering the quality step by
     * step (down to 10) until it fits.
     */
    public static void compressAndGenImage(Bitmap image, String outPath, int maxSize) throws IOException {
        if (image == null) {
            throw new IOException("no image to compress");
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, os);
        while (os.size() / 1024 > maxSize && quality > 10) {
            os.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, os);
        }
        FileOutputStream fos = new FileOutputStream(outPath);
        try {
            os.writeTo(fos);
            fos.flush();
        } finally {
            fos.close();
        }
    }
}
