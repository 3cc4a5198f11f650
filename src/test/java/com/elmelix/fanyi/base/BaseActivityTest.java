/*
 * Checks what MainActivity does when it comes back from the background, based on the
 * "last_run_time" value it stores on stop. returnAfter pauses and stops the screen, moves that
 * stamp back by the given minutes, then restarts and resumes it. The two tests fix the boundary.
 * At 10 minutes the screen is expected to finish and start the splash with data 0. At 9 minutes it
 * stays and starts the splash over itself with data 1.
 */
package com.elmelix.fanyi.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.elmelix.fanyi.AppTest;
import com.elmelix.fanyi.ui.MainActivity;
import com.elmelix.fanyi.ui.SplashActivity;
import com.elmelix.fanyi.util.MainUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

public class BaseActivityTest extends AppTest {

    /** The main screen, left for the background {@code minutes} ago and brought back. */
    private MainActivity returnAfter(int minutes) {
        // Marks the privacy prompt as done, as after consent on the splash.
        MainUtil.getInstance().putBoolean("show_private", false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.emptyList());
        controller.pause().stop();
        long stopped = MainUtil.getInstance().getLong("last_run_time");
        // Confirms that stopping wrote a fresh stamp, so the shift below starts from now; 10
        // minutes moves it back 600 000 ms.
        assertTrue(System.currentTimeMillis() - stopped < 60_000);
        // as if onStop had run that long ago
        MainUtil.getInstance().putLong("last_run_time", stopped - minutes * 60_000L);
        return controller.restart().resume().get();
    }

    @Test
    public void tenMinutesAwayRestartsAtTheSplash() {
        MainActivity main = returnAfter(10);
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra falls back to 0, so this check also passes when the intent carries no "data"
        // extra.
        assertEquals(0, next.getIntExtra("data", 0));
    }

    @Test
    public void nineMinutesAwayShowsTheSplashOverTheStack() {
        MainActivity main = returnAfter(9);
        assertFalse(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("data", 0));
    }
}
