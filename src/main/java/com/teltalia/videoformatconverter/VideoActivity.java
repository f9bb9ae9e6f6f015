/*
 * Queries MediaStore once for every external video's file path and duration in milliseconds, and
 * shows each file's name in a simple list. Three lists are filled together: paths, durations and
 * the adapter's names. Row n on screen therefore picks entry n of each. onListItemClick sends that
 * entry to MainActivity as the videofilename and videoduration extras.
 */
package com.teltalia.videoformatconverter;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The "List" tab: the phone's videos from MediaStore, one row each. Tapping a row opens the
 * converter screen for that video.
 */
public class VideoActivity extends ListActivity {

    /**
     * Read by row position in onListItemClick, so it must keep the same length and order as
     * durations and the shown names.
     */
    private final List<String> paths = new ArrayList<String>();
    private final List<String> durations = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        List<String> names = new ArrayList<String>();
        // The projection's order fixes the indexes read below: 0 is the file path, 1 the duration
        // in milliseconds. No selection or sort order is given, so rows come in the provider's own
        // order.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION},
                null, null, null);
        // query returns null when there is no provider; that is an empty list too.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                paths.add(path);
                durations.add(formatDuration(cursor.getLong(1)));
                // Only the last path part is shown, e.g. /sdcard/Movies/a.mp4 shows as a.mp4,
                // while the full path stays in paths.
                names.add(new File(path).getName());
            }
            cursor.close();
        }
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("videofilename", paths.get(position));
        intent.putExtra("videoduration", durations.get(position));
        startActivity(intent);
    }

    /**
     * Milliseconds as HH:MM:SS, the form ffmpeg's -t takes: 3723000 gives "01:02:03".
     */
    private static String formatDuration(long millis) {
        // Integer division drops the sub-second part, so 5999 ms gives 00:00:05. Hours are not
        // capped at 24.
        long secs = millis / 1000;
        return String.format("%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60);
    }
}
