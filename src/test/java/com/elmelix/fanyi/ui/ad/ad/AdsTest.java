package com.elmelix.fanyi.ui.ad.ad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.elmelix.fanyi.AppTest;
import com.elmelix.fanyi.R;
import com.elmelix.fanyi.Screens;
import com.elmelix.fanyi.base.MyApp;
import com.elmelix.fanyi.ui.MainActivity;
import com.elmelix.fanyi.ui.my.MyFragmentTest;
import com.elmelix.fanyi.util.MainUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AdsTest extends AppTest {

    /**
     * A VIP flag left from an earlier day is refreshed by the first union call (the device's user is
     * no VIP), so the no-ad row shows; with no ad served the banner hides and no interstitial shows.
     */
    @Test
    public void unionCallsRefreshTheVipFlagAndWithNoAdServedNothingShows() {
        // As after the consent on the splash; the permission prompt of the my page is done.
        MainUtil.getInstance().putBoolean("show_private", false);
        MainUtil.getInstance().putBoolean("first_run", false);
        MainUtil.getInstance().putBoolean("is_vip", true);
        MyApp.getInstances().initUmeng();
        MainActivity main = MyFragmentTest.openMyPage().get();
        View banner = main.getSupportFragmentManager().findFragmentByTag("3").getView().findViewById(R.id.container);
        Screens.until(() -> main.findViewById(R.id.ll_no_ad).isShown() && banner.getVisibility() == View.GONE);
        assertFalse(MainUtil.getInstance().getBoolean("is_vip", true));
        Screens.untilAnswered();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
