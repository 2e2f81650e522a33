/*
 * Checks that each of the four app buttons opens the store details page of its own package, in
 * button order, and that the toolbar's back control finishes the activity.
 */
package com.lanmefen.magical.lyricallyvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageButton;

import org.junit.Test;

public class FreeAppActivityTest extends HostTest {

    @Test
    public void storeLinksAndBack() {
        FreeAppActivity a = launch(FreeAppActivity.class, intent(FreeAppActivity.class));
        View[] buttons = {a.binding.videoMakerButton, a.binding.collageButton, a.binding.quotesButton, a.binding.girlsQuotesButton};
        String[] apps = {"appone", "apptwo", "appthree", "appfour"};
        for (int i = 0; i < 4; i++) {
            buttons[i].performClick();
            assertEquals("https://play.google.com/store/apps/details?id=com.example." + apps[i],
                    shadowOf(a).getNextStartedActivity().getDataString());
        }
        // Clicks every ImageButton child of the toolbar, which is how Toolbar holds its navigation
        // icon; afterwards the activity must be finishing.
        for (int i = 0; i < a.binding.toolbar.getChildCount(); i++) {
            if (a.binding.toolbar.getChildAt(i) instanceof ImageButton) {
                a.binding.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(a.isFinishing());
    }
}
