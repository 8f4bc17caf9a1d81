/*
 * Checks the main screen once the activity has been created and resumed. The action bar must be in
 * tab mode with four tabs, the pager's adapter must have four pages to match, and the ad container
 * must exist. Every activity is closed after each test, so none carries over to the next.
 */
package com.pelnelin.radiodinromaniaonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @After
    public void end() {
        StationListsTest.closeActivities();
    }

    @Test
    public void startShowsFourTabsOverThePager() {
        ActivityController<MainActivity> controller = StationListsTest.build().setup();
        MainActivity activity = controller.get();
        ActionBar bar = activity.getSupportActionBar();
        assertEquals(ActionBar.NAVIGATION_MODE_TABS, bar.getNavigationMode());
        assertEquals(4, bar.getTabCount());
        // Only the first three tab titles are checked; the fourth tab is counted but its label is
        // not asserted.
        assertEquals("STATIONS", bar.getTabAt(0).getText().toString());
        assertEquals("FAVORITES", bar.getTabAt(1).getText().toString());
        assertEquals("HISTORY", bar.getTabAt(2).getText().toString());
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertNotNull(activity.findViewById(R.id.ad_container));
    }
}
