/*
 * Streams a raw resource into a file in 8 KB chunks. An IOException from opening the output,
 * reading or writing is logged and swallowed. Callers get no sign of failure and can be left with
 * a partly written file.
 */
package com.videotomp3.ffmpeg;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Utils {

    private static final String TAG = "Utils";

    /**
     * Copies a raw resource, such as the bundled ffmpeg binary, into the given file.
     */
    public static void installBinaryFromRaw(Context context, int resId, File file) {
        try {
            InputStream in = context.getResources().openRawResource(resId);
            // The default FileOutputStream constructor truncates an existing file rather than
            // appending to it.
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int count;
                // Only count bytes are written, since the last read usually fills just part of the
                // buffer.
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                in.close();
                out.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "Failed to install binary " + file, e);
        }
    }
}
