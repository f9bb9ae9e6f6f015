/*
 * Starts MainTabActivity under Robolectric and checks the tab host it builds. There must be two
 * tabs: List first, holding VideoActivity, and Library second, holding Converted. Launching must
 * also create the Video Format Converter folder on external storage. A second test checks that
 * back still finishes the activity.
 */
package com.teltalia.videoformatconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.TabHost;

import com.videoformatconverter.adapter.Converted;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

    @Test
    public void launchShowsListAndLibraryTabsAndMakesTheOutputFolder() {
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        TabHost tabHost = activity.getTabHost();

        assertEquals(2, tabHost.getTabWidget().getTabCount());
        assertEquals("List", tabHost.getCurrentTabTag());
        assertTrue(activity.getCurrentActivity() instanceof VideoActivity);
        // getCurrentActivity is read again after the switch, since it then names the Library tab's
        // activity.
        tabHost.setCurrentTab(1);
        assertEquals("Library", tabHost.getCurrentTabTag());
        assertTrue(activity.getCurrentActivity() instanceof Converted);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Video Format Converter").isDirectory());
    }

    @Test
    public void backStillLeavesWithTheAdCallsInPlace() {
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();

        // Passes only if back closes the screen; a screen left open fails it.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
