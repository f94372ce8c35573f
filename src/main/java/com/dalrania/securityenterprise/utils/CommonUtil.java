/*
 * Writes a bitmap as a PNG file into the shared Pictures folder and then asks the media scanner to
 * index it, so the picture shows up in the gallery.
 */
package com.dalrania.securityenterprise.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Small helpers of the screens.
 */
public class CommonUtil {

    /** Saves the picture as a PNG in the shared Pictures folder and has the gallery list it. */
    public static void saveBitmap2file(Bitmap bitmap, Context context) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The millisecond timestamp gives each save its own name, in the form
        // screenshot_<millis>.png.
        File file = new File(dir, "screenshot_" + System.currentTimeMillis() + ".png");
        try {
            // The folder is created only when it is absent. A failed mkdirs becomes the
            // IOException below, so nothing is written and only a log line reports the failure.
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The scan runs after try-with-resources has closed the stream, so the media index
            // sees the finished file.
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        } catch (IOException e) {
            Log.e("CommonUtil", "cannot save " + file, e);
        }
    }
}
