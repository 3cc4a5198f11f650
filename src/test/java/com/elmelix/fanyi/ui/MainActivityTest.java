/*
 * Exercises MainActivity's bottom tab bar, its back handling, how it passes on activity results,
 * and recreation. Each tab is a fragment tagged "0" to "3" in RADIOS order. The tests expect a
 * switch to hide the previous fragment and show the chosen one, not replace it. tab clicks a radio
 * inside the bar and idles the main looper, so the fragment transaction commits before the
 * assertions run.
 */
package com.elmelix.fanyi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.elmelix.fanyi.AppTest;
import com.elmelix.fanyi.R;
import com.elmelix.fanyi.Screens;
import com.elmelix.fanyi.ui.collect.CollectFragment;
import com.elmelix.fanyi.ui.my.MyFragment;
import com.elmelix.fanyi.ui.translate.TranslateFragment;
import com.elmelix.fanyi.ui.translate.VoiceFragment;
import com.theartofdev.edmodo.cropper.CropImage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class MainActivityTest extends AppTest {

    /**
     * The index into RADIOS and TABS is also the fragment tag; for example, radio_2 is expected to
     * show tag "1" holding a VoiceFragment.
     */
    private static final int[] RADIOS = {R.id.radio_1, R.id.radio_2, R.id.radio_3, R.id.radio_4};
    private static final Class<?>[] TABS = {TranslateFragment.class, VoiceFragment.class,
            CollectFragment.class, MyFragment.class};

    @Test
    public void tabsSwitchByHideAndShowAndKeepTheirFragments() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fm = main.getSupportFragmentManager();
        // Visits tabs 1, 2 and 3 and then returns to 0, so each fragment is checked right after it
        // is created and tab 0 once more after being hidden.
        for (int i : new int[]{1, 2, 3, 0}) {
            tab(main, RADIOS[i]);
            assertEquals(TABS[i], fm.findFragmentByTag(String.valueOf(i)).getClass());
            for (int j = 0; j < 4; j++) {
                Fragment tab = fm.findFragmentByTag(String.valueOf(j));
                // A tab that was never opened is null and counts as not visible, so only index i
                // may be true.
                assertEquals(i == j, tab != null && tab.isVisible());
            }
        }
        // the tabs left stay, hidden
        for (int j = 1; j < 4; j++) {
            assertTrue(fm.findFragmentByTag(String.valueOf(j)).isHidden());
        }
    }

    @Test
    public void backOnceWarnsAndBackAgainWithinThreeSecondsLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        assertEquals(main.getString(R.string.again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Moves the looper clock on three seconds, so the next press counts as a first press again
        // and only warns; the press after it, inside the window, finishes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void anActivityResultReachesTheVisibleTabOnly() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent picked = new Intent().setData(Uri.parse("content://media/external/images/media/1"));
        tab(main, R.id.radio_2);
        // While the voice tab is visible, a result with request code 1 starts nothing, because the
        // result is expected to reach only the visible fragment.
        shadowOf(main).callOnActivityResult(1, Activity.RESULT_OK, picked);
        assertNull(shadowOf(main).getNextStartedActivityForResult());

        // The text tab takes a picked image (its request code 1) to the crop screen.
        tab(main, R.id.radio_1);
        shadowOf(main).callOnActivityResult(1, Activity.RESULT_OK, picked);
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE,
                shadowOf(main).getNextStartedActivityForResult().requestCode);
    }

    /** A recreated screen keeps its restored tabs: one fragment a tab, and only the chosen one shows. */
    @Test
    public void aRecreatedScreenKeepsOneFragmentATab() {
        agreed();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tab(controller.get(), R.id.radio_4);
        controller.recreate();
        // Lets the network calls started by the recreated tabs be answered and handled before the
        // fragments are counted.
        Screens.untilAnswered();
        FragmentManager fm = controller.get().getSupportFragmentManager();
        // Exactly two tagged fragments are expected: tab 0 from the first start and tab 3 that was
        // chosen, with no duplicate added by the restore.
        assertEquals(2, fm.getFragments().stream().filter(f -> String.valueOf(f.getTag()).matches("[0-3]")).count());
        assertTrue(fm.findFragmentByTag("3").isVisible());
        assertTrue(fm.findFragmentByTag("0").isHidden());
    }

    /** The tab bar's own radio: the tabs hold radios of the same ids. */
    private static void tab(MainActivity main, int radio) {
        // findViewById on the whole activity could return a radio with the same id inside a tab's
        // content; idling the looper commits the switch that the click starts.
        main.findViewById(R.id.bottom_radio).findViewById(radio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
