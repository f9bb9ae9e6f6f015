/*
 * Fills Robolectric's media provider with video rows, opens the List tab through MainTabActivity,
 * and checks the rows, the names shown and the intent a tap sends to MainActivity. A second test
 * removes the provider to check the empty case.
 */
package com.teltalia.videoformatconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    /** The List tab, as the app starts it. */
    private static VideoActivity listTab() {
        // Going through the tab host makes VideoActivity the current child, as on a real launch.
        // Its onCreate then queries a provider that was filled beforehand.
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        return (VideoActivity) tabs.getCurrentActivity();
    }

    private static void addVideo(String name, long durationMillis) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        // Only a name, folder and duration are given; the provider makes the file path that
        // VideoActivity reads.
        values.put(MediaStore.Video.Media.RELATIVE_PATH, "Movies/");
        values.put(MediaStore.Video.Media.DURATION, durationMillis);
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Test
    public void listsThePhonesVideosAndOpensTheConverterForOne() {
        addVideo("a.mp4", 5000);
        // 3723000 ms is 1 h 2 min 3 s, checked below as 01:02:03.
        addVideo("b.3gp", 3723000);

        ListView list = listTab().getListView();
        // The checks below expect rows in insertion order, a before b.
        assertEquals(2, list.getCount());
        // Robolectric's media provider makes each name unique: "b.3gp" is stored as "b-<n>.3gp".
        assertTrue(((String) list.getItemAtPosition(0)).startsWith("a-"));
        // Taps row 1, the b.3gp video.
        list.performItemClick(null, 1, 1);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        String path = started.getStringExtra("videofilename");
        assertTrue(path, path.contains("/Movies/b-") && path.endsWith(".3gp"));
        // The shown name must equal the last part of the path sent, so name and path come from the
        // same row.
        assertEquals(new File(path).getName(), list.getItemAtPosition(1));
        assertEquals("01:02:03", started.getStringExtra("videoduration"));
    }

    @Test
    public void noCursorIsAnEmptyList() {
        // With no media provider and no cursor set, Robolectric's resolver answers null.
        ShadowContentResolver.registerProviderInternal("media", null);

        // The tab must still open, with no rows, rather than fail on the null cursor.
        assertEquals(0, listTab().getListView().getCount());
    }
}
