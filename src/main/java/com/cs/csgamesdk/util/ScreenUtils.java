/*
 * Draws a dialog's window into a bitmap and writes it as a PNG into the public pictures folder.
 */
package com.cs.csgamesdk.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/** Saves a picture of a dialog to the pictures folder (the new account's name and password). */
public class ScreenUtils {

    public static void screenShot(Context context, Dialog dialog) {
        View view = dialog.getWindow().getDecorView();
        // Uses the decor view's laid-out size, so the dialog must already be shown and measured; a
        // zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The millisecond time in the name keeps successive pictures from overwriting each other.
        File file = new File(dir, "cs_account_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (Exception e) {
            // A failed write is only logged; the caller is not told.
            Log.e("tag", "screenShot failed: " + e);
        }
    }
}
