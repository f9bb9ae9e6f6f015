/*
 * Opens the Library tab of MainTabActivity after putting files into the Video Format Converter
 * folder, or removing that folder. It then checks the rows and the ACTION_VIEW intent a tap sends.
 */
package com.videoformatconverter.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;

import com.teltalia.videoformatconverter.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConvertedTest {

    /**
     * The same folder that Converted lists and that MainTabActivity creates on launch.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "Video Format Converter");

    /** The Library tab, as the app starts it, opened after the given files are put in place (none: no folder). */
    private Converted libraryTab(String... files) throws Exception {
        // Setting up the tabs first makes the folder, so files can be created in it, or the folder
        // deleted, before Library opens.
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        for (String file : files) {
            // createNewFile returns false for a name already there, so each name may be given only
            // once.
            assertTrue(new File(folder, file).createNewFile());
        }
        if (files.length == 0) {
            // delete succeeds only on an existing, empty folder, which holds here since no file
            // was added.
            assertTrue(folder.delete());
        }
        // Converted is created only at this switch, so it lists the folder as prepared above.
        tabs.getTabHost().setCurrentTab(1);
        return (Converted) tabs.getCurrentActivity();
    }

    @Test
    public void listsTheConvertedFilesAndOpensOne() throws Exception {
        ListView list = libraryTab("a.mp4", "b.avi").getListView();
        assertEquals(2, list.getCount());
        List<Object> names = Arrays.asList(list.getItemAtPosition(0), list.getItemAtPosition(1));
        // Order is not checked, as listFiles promises none.
        assertTrue(names.contains("a.mp4") && names.contains("b.avi"));
        list.performItemClick(null, 1, 1);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The expected URI is built from the name shown at row 1, which ties the tap to that row's
        // file whatever the order.
        assertEquals(Uri.fromFile(new File(folder, (String) names.get(1))), started.getData());
        assertEquals("video/*", started.getType());
    }

    @Test
    public void aMissingFolderIsAnEmptyList() throws Exception {
        // With the folder gone, the tab must open with no rows.
        assertEquals(0, libraryTab().getListView().getCount());
    }
}
