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

import org.junit.Test;
import org.robolectric.Robolectric;

public class AboutActivityTest extends AppTest {

    private AboutActivity about;

    /** Clicks the about screen's row and opens the screen it starts. */
    private Activity open(int row, Class<? extends Activity> screen) {
        about.findViewById(row).performClick();
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static String text(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void showsVersionAndFilingNumberWhoseRowOpensTheRegistryPage() {
        about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("1.5.8", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        TextView no = about.findViewById(R.id.tv_no);
        Screens.until(() -> no.getText().toString().equals("京ICP备00000000号-1A"));

        Activity web = open(R.id.ll_no, WebActivity.class);
        WebView page = web.findViewById(R.id.web_view);
        assertEquals("https://beian.miit.gov.cn", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void eachAgreementRowShowsItsTextWithTheAppName() {
        about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // ChildrenActivity shows its asset until the server's text arrives: see the next test.
        int[] rows = {R.id.tv_user, R.id.tv_private, R.id.tv_third_info, R.id.tv_person_info,
                R.id.tv_permissions};
        Class<?>[] screens = {UserActivity.class, PrivateActivity.class, ThirdInfoActivity.class,
                PersonInfoActivity.class, PermissionActivity.class};
        String[] titles = {"用户协议", "隐私政策", "第三方信息共享清单", "个人信息收集清单", "应用权限说明"};
        for (int i = 0; i < rows.length; i++) {
            @SuppressWarnings("unchecked")
            String shown = text(open(rows[i], (Class<? extends Activity>) screens[i]));
            assertTrue(shown, shown.startsWith("翻译" + titles[i]));
            assertFalse(shown.contains("xxxx"));
        }
    }

    @Test
    public void childrenRulesAreReplacedByTheServersText() {
        about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Activity children = open(R.id.tv_children, ChildrenActivity.class);
        Screens.until(() -> text(children).startsWith("翻译 用户协议"));
        assertFalse(text(children).contains("xxxx"));
    }
}
