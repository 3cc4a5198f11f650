/*
 * Drives the three choices of SplashActivity's privacy prompt. Agree is expected to store
 * "show_private" as false and move on to MainActivity. Disagree finishes with no next screen and
 * leaves the flag unset. Browse opens MainActivity2, where a tap on the content raises the prompt
 * again, and agreeing there restarts at the splash. Screens.await and until run the main looper,
 * where the prompt appears and the screen changes happen.
 */
package com.elmelix.fanyi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.elmelix.fanyi.AppTest;
import com.elmelix.fanyi.R;
import com.elmelix.fanyi.Screens;
import com.elmelix.fanyi.util.MainUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class StartTest extends AppTest {

    @Test
    public void agreeStoresConsentAndGoesToMainWhenNoAdIsServed() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.await(R.id.tv_private_agree).performClick();
        // Read with default true, so the check passes only if false was actually written.
        assertFalse(MainUtil.getInstance().getBoolean("show_private", true));
        ShadowActivity shadow = shadowOf(splash);
        Screens.until(splash::isFinishing);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void disagreeClosesTheSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.await(R.id.tv_private_disagree).performClick();
        Screens.until(splash::isFinishing);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The default true holds here: a refusal writes nothing, or writes true.
        assertTrue(MainUtil.getInstance().getBoolean("show_private", true));
    }

    @Test
    public void browsingWithoutConsentAsksAgainOnATapOnTheContent() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.await(R.id.tv_private_browse).performClick();
        Screens.until(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), next.getComponent().getClassName());

        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class, next).setup().get();
        // Waits until no window holds a prompt, so the later await meets a newly raised prompt
        // rather than the splash's.
        Screens.until(() -> Screens.find(R.id.tv_private_agree) == null);
        // A tap on a tab's own button: the content frame takes it and asks for consent again.
        View child = main.findViewById(R.id.img_take_pic);
        // The tap is built at the button's centre in window coordinates and sent to the decor
        // view, so it goes through every parent and the content frame can take it; performClick on
        // the button would skip that path.
        int[] at = new int[2];
        child.getLocationInWindow(at);
        float x = at[0] + child.getWidth() / 2f;
        float y = at[1] + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, which makes one tap.
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Screens.await(R.id.tv_private_agree).performClick();

        assertFalse(MainUtil.getInstance().getBoolean("show_private", true));
        assertTrue(main.isFinishing());
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }
}
