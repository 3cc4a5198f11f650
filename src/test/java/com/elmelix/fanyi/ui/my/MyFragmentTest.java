/*
 * Drives the my tab of MainActivity under Robolectric. openMyPage builds the activity, taps the
 * last bottom-bar radio and waits for the login row; both tests here and AccountTest start from
 * it. The first test checks the logged-out page, the permission explanation and the pop holding
 * tv_store_later, that each row starts its own screen, and that a second open asks for neither
 * again. The second test turns three backend switches off before opening and checks that the
 * switched rows and the pop stay hidden.
 */
package com.elmelix.fanyi.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.elmelix.fanyi.AppTest;
import com.elmelix.fanyi.R;
import com.elmelix.fanyi.Screens;
import com.elmelix.fanyi.ui.MainActivity;
import com.elmelix.fanyi.ui.ad.no_ad.ADCloseModeActivity;
import com.elmelix.fanyi.ui.ad.vip.VipInfoActivity;
import com.elmelix.fanyi.ui.setting.AboutActivity;
import com.elmelix.fanyi.ui.setting.FeedbackActivity;
import com.elmelix.fanyi.ui.user.LoginActivity;
import com.elmelix.fanyi.util.DateTimeUtil;
import com.elmelix.fanyi.util.MainUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import standin.server.StandInServer;


public class MyFragmentTest extends AppTest {

    /** As after the consent on the splash (StartTest): the union is asked from now on. */
    @Before
    public void consented() {
        agreed();
    }

    /** Taps the last tab of the bottom bar (the fragments have radio ids of their own). */
    public static ActivityController<MainActivity> openMyPage() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the tab is tapped.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Searching inside bottom_radio keeps a same-id radio inside a fragment from being clicked
        // instead.
        controller.get().findViewById(R.id.bottom_radio).findViewById(R.id.radio_4).performClick();
        // Returns only once the login row is on screen, so callers can click rl_login straight
        // away.
        Screens.await(R.id.rl_login);
        return controller;
    }

    @Test
    public void withoutLoginTheSwitchedRowsShowAndThePermissionAndRatingPopsComeOnce() {
        MainActivity main = openMyPage().get();
        // With no one logged in, the login prompt shows and the user info block does not.
        assertTrue(main.findViewById(R.id.tv_login).isShown());
        assertFalse(main.findViewById(R.id.ll_user_info).isShown());
        // The first open explains the permissions while the system asks; a denial closes it.
        View explanation = Screens.await(R.id.ll_permission);
        // The request the page made while the explanation was up; it must include
        // READ_PHONE_STATE.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_PHONE_STATE));
        // Three results of -1, which is PackageManager.PERMISSION_DENIED, one for each of three
        // requested permissions.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1, -1});
        Screens.until(() -> !explanation.isShown());
        // Tapping the pop's later button stores today's date, in DateTimeUtil's ymd form, under
        // last_show_ad_time; the second open below checks the pop no longer shows.
        Screens.await(R.id.tv_store_later).performClick();
        assertEquals(DateTimeUtil.getCurrentTime_ymd(), MainUtil.getInstance().getString("last_show_ad_time"));
        Screens.until(() -> main.findViewById(R.id.fl_vip).isShown() && main.findViewById(R.id.ll_no_ad).isShown());

        // Parallel arrays: clicking rows[i] must start screens[i]. getNextStartedActivity takes
        // each started intent off the queue, so each check sees only the latest click.
        int[] rows = {R.id.rl_login, R.id.ll_feedback, R.id.ll_no_ad, R.id.ll_about, R.id.fl_vip};
        Class<?>[] screens = {LoginActivity.class, FeedbackActivity.class, ADCloseModeActivity.class,
                AboutActivity.class, VipInfoActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // A new MainActivity in the same test, opened after the date and the permission answer
        // were stored.
        MainActivity again = openMyPage().get();
        Screens.untilAnswered();
        assertTrue(again.findViewById(R.id.ll_no_ad).isShown());
        // Null means this second activity requested no permissions at all.
        assertNull(shadowOf(again).getLastRequestedPermission());
        View pop = Screens.find(R.id.tv_store_later);
        // The pop may be absent or merely hidden; either passes.
        assertTrue(pop == null || !pop.isShown());
    }

    @Test
    public void switchesOffKeepTheRowsAndThePopHidden() {
        // Each code is set to 0 before the page is built.
        for (String code : new String[]{"20288", "20289", "20293"}) {
            StandInServer.setSwitch(code, 0);
        }
        MainActivity main = openMyPage().get();
        // The hidden checks come only after untilAnswered returns; checked earlier, rows not yet
        // shown would pass regardless of the switches.
        Screens.untilAnswered();
        assertFalse(main.findViewById(R.id.fl_vip).isShown());
        assertFalse(main.findViewById(R.id.ll_no_ad).isShown());
        // find returns null: the pop's view was never added.
        assertNull(Screens.find(R.id.tv_store_later));
    }
}
