package com.elmelix.fanyi.ui.ad.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.elmelix.fanyi.AppTest;
import com.elmelix.fanyi.R;
import com.elmelix.fanyi.Screens;
import com.elmelix.fanyi.base.MyApp;
import com.elmelix.fanyi.common.Constants;
import com.elmelix.fanyi.ui.MainActivity;
import com.elmelix.fanyi.ui.ad.util.AdSwitchUtil;
import com.elmelix.fanyi.ui.my.MyFragmentTest;
import com.elmelix.fanyi.util.MainUtil;
import com.huawei.hms.ads.splash.SplashView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class AdsTest extends AppTest {

    /** As after the consent on the splash; the permission prompt of the my page is done. */
    @Before
    public void consent() {
        MainUtil.getInstance().putBoolean("show_private", false);
        MainUtil.getInstance().putBoolean("first_run", false);
        MyApp.getInstances().initUmeng();
    }

    @Test
    public void whenNoAdIsServedTheBannerHidesNoInterstitialShowsAndTheLauncherCallsNoAd() {
        MainActivity main = MyFragmentTest.openMyPage().get();
        View banner = main.getSupportFragmentManager().findFragmentByTag("3").getView().findViewById(R.id.container);
        Screens.until(() -> banner.getVisibility() == View.GONE);
        assertNull(ShadowDialog.getLatestDialog());

        List<String> ends = new ArrayList<>();
        LauncherAD launcher = new LauncherAD(main, Constants.SPLASH_ID, new FrameLayout(main), new SplashView(main));
        launcher.setOnClose(new LauncherAD.OnClose() {
            @Override
            public void skip() {
                ends.add("skip");
            }

            @Override
            public void noAd() {
                ends.add("noAd");
            }
        });
        Screens.until(() -> !ends.isEmpty());
        assertEquals("[noAd]", ends.toString());
    }

    @Test
    public void aUnionCallRefreshesTheVipFlagBeforeTheSwitchAnswers() {
        MainUtil.getInstance().putBoolean("is_vip", true);
        List<Boolean> answers = new ArrayList<>();
        new AdSwitchUtil(RuntimeEnvironment.getApplication(), "20289", true, (reply, on) -> answers.add(on));
        Screens.until(() -> !answers.isEmpty());
        assertTrue(answers.get(0));
        assertFalse(MainUtil.getInstance().getBoolean("is_vip", true));
    }
}
