/*
 * Checks the about screen and the agreement screens that it and VipInfoActivity lead to. The
 * helper open clicks a row, asserts which activity the click started and builds that activity from
 * the started intent; about builds a fresh AboutActivity, and text reads tv_content. The tests
 * cover the version and filing number together with the row that opens a web page, two agreements
 * with text taken from assets, and the children rules, whose text is awaited because it changes
 * after the screen is built.
 */
package com.elmelix.fanyi.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.elmelix.fanyi.AppTest;
import com.elmelix.fanyi.R;
import com.elmelix.fanyi.Screens;
import com.elmelix.fanyi.ui.ad.vip.VipInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AboutActivityTest extends AppTest {

    /** Clicks the row of from and opens the screen it starts. */
    private static Activity open(Activity from, int row, Class<? extends Activity> screen) {
        from.findViewById(row).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Building from next rather than a bare intent gives the new screen every extra the click
        // put in.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static Activity about() {
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    private static String text(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void showsVersionAndFilingNumberWhoseRowOpensTheRegistryPage() {
        Activity about = about();
        // Read at once after setup, unlike the filing number below, which has to be awaited.
        assertEquals("1.5.8", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        TextView no = about.findViewById(R.id.tv_no);
        // The filing number is set later, so it is polled until it matches.
        Screens.until(() -> no.getText().toString().equals("京ICP备00000000号-1A"));

        Activity web = open(about, R.id.ll_no, WebActivity.class);
        WebView page = web.findViewById(R.id.web_view);
        // The shadow records the last URL passed to loadUrl; the web view renders nothing.
        assertEquals("https://beian.miit.gov.cn", shadowOf(page).getLastLoadedUrl());
    }

    /** The agreement screens share one base: one row of the about screen, and the VIP screen's link. */
    @Test
    public void agreementsShowTheirAssetTextWithTheAppName() {
        // The user agreement must start with its title; the message argument prints the whole text
        // when it does not.
        String user = text(open(about(), R.id.tv_user, UserActivity.class));
        assertTrue(user, user.startsWith("翻译用户协议"));
        Activity vipScreen = Robolectric.buildActivity(VipInfoActivity.class).setup().get();
        // The VIP agreement is reached from VipInfoActivity's link through the same open helper.
        String vip = text(open(vipScreen, R.id.tv_vip_context, VipContextActivity.class));
        assertTrue(vip, vip.startsWith("翻译会员服务协议"));
        // Neither agreement may still contain xxxx.
        assertFalse(user.contains("xxxx") || vip.contains("xxxx"));
    }

    @Test
    public void childrenRulesAreReplacedByTheServersText() {
        // ChildrenActivity shows its asset until the server's text arrives.
        Activity children = open(about(), R.id.tv_children, ChildrenActivity.class);
        // Only the start is compared, so the body the server sends may vary while the title must
        // match.
        Screens.until(() -> text(children).startsWith("翻译 儿童个人信息保护规则"));
        assertFalse(text(children).contains("xxxx"));
    }
}
