/*
 * Tests accounts. The flow registers from the my page, shows the user there and on the info
 * screen, changes the nickname, logs out and logs back in to the same uid. Other tests cover
 * refusing an empty name or password before any request, and cancelling an account behind an exact
 * typed phrase. signUp is the shared step: it builds LoginActivity from the intent that opened it,
 * fills the name and password, taps register or login and waits for the screen to finish.
 * TokenUtil.getUid tells each test who is logged in, with an empty string for no one.
 */
package com.elmelix.fanyi.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.elmelix.fanyi.AppTest;
import com.elmelix.fanyi.R;
import com.elmelix.fanyi.Screens;
import com.elmelix.fanyi.ui.MainActivity;
import com.elmelix.fanyi.ui.my.MyFragmentTest;
import com.elmelix.fanyi.util.LoginUtil;
import com.elmelix.fanyi.util.TokenUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {

    /** Fills the login screen that loginIntent opens and taps button (register or login) until it closes. */
    public static void signUp(Intent loginIntent, String name, String password, int button) {
        // Fails at once if the intent does not open LoginActivity, so callers can pass whatever
        // activity was started last.
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        ((TextView) login.findViewById(R.id.et_name)).setText(name);
        ((TextView) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(button).performClick();
        // The screen finishing marks the backend answer as handled; callers read the uid only
        // after that.
        Screens.until(login::isFinishing);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void registerShowsTheUserOnMyPageAndInfoThenNicknameLogoutAndLoginAgain() {
        ActivityController<MainActivity> controller = MyFragmentTest.openMyPage();
        MainActivity main = controller.get();
        main.findViewById(R.id.rl_login).performClick();
        // While logged out, the login row starts LoginActivity, and its intent goes to signUp.
        signUp(shadowOf(main).getNextStartedActivity(), "tom", "pw1", R.id.tv_register);
        String uid = TokenUtil.getUid();
        // Kept to compare with the info screen and with the later login.
        assertFalse(uid.isEmpty());

        // The my page asks the backend without naming the user: the token added for its host does.
        controller.pause().resume();
        // Polled until both the name and the info line show.
        Screens.until(() -> text(main, R.id.tv_name).equals("tom") && text(main, R.id.tv_info).startsWith("普通用户"));
        assertFalse(main.findViewById(R.id.tv_login).isShown());

        main.findViewById(R.id.rl_login).performClick();
        // With a user logged in, the same row now starts UserInfoActivity.
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // tv_id fills in after the info screen's request; uid is the expected value.
        Screens.until(() -> text(info, R.id.tv_id).equals(uid));
        assertEquals("tom", text(info, R.id.tv_name));
        // A new account has no nickname and no sex set.
        assertEquals("未设置", text(info, R.id.tv_nickname));
        assertEquals("未设置", text(info, R.id.tv_sex));

        info.findViewById(R.id.ll_nickname).performClick();
        Intent edit = shadowOf(info).getNextStartedActivity();
        UserNameActivity nickname = Robolectric.buildActivity(UserNameActivity.class, edit).setup().get();
        ((TextView) nickname.findViewById(R.id.et_nickname)).setText("Tommy");
        nickname.findViewById(R.id.screens_title_save).performClick();
        Screens.until(nickname::isFinishing);
        // Passes the editor's result code back with no data, so info must fetch the nickname
        // itself to show Tommy.
        shadowOf(info).receiveResult(edit, shadowOf(nickname).getResultCode(), null);
        Screens.until(() -> text(info, R.id.tv_nickname).equals("Tommy"));

        info.findViewById(R.id.tv_logout).performClick();
        // Logout clears the uid at once, with no wait.
        assertEquals("", TokenUtil.getUid());
        assertTrue(info.isFinishing());
        // Pausing and resuming main brings back the logged-out page.
        controller.pause().resume();
        assertTrue(main.findViewById(R.id.tv_login).isShown());

        main.findViewById(R.id.rl_login).performClick();
        signUp(shadowOf(main).getNextStartedActivity(), "tom", "pw1", R.id.tv_login);
        // The same name and password give back the uid from registration.
        assertEquals(uid, TokenUtil.getUid());
    }

    @Test
    public void anEmptyNameOrPasswordIsRefusedBeforeAnythingIsSent() {
        // Built without an intent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_pwd)).setText("pw1");
        login.findViewById(R.id.tv_register).performClick();
        // The name is checked while the password is filled in.
        assertEquals("请输入用户名~", ShadowToast.getTextOfLatestToast());
        ((TextView) login.findViewById(R.id.et_name)).setText("tom");
        ((TextView) login.findViewById(R.id.et_pwd)).setText("");
        login.findViewById(R.id.tv_login).performClick();
        // The password is checked while the name is filled in, this time through the login button.
        assertEquals("请输入密码~", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // Neither tap logged anyone in, and the screen stays open.
        assertEquals("", TokenUtil.getUid());
    }

    @Test
    public void cancelNeedsTheExactPhraseThenDeletesTheAccount() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Because no one is logged in, MainActivity starts the login screen itself; signUp asserts
        // that the started intent opens it.
        assertFalse(LoginUtil.isLogin(main));
        signUp(shadowOf(main).getNextStartedActivity(), "ann", "pw2", R.id.tv_register);
        // Built with no intent.
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();

        info.findViewById(R.id.tv_cancel).performClick();
        TextView notice = Screens.await(R.id.tv_content);
        assertTrue(notice.getText().toString().startsWith("注销账户前，请您仔细阅读以下内容"));
        // ll_agree is tapped before the phrase field is awaited.
        Screens.find(R.id.ll_agree).performClick();
        TextView phrase = Screens.await(R.id.et_sure);
        phrase.setText("注销");
        Screens.find(R.id.tv_pos).performClick();
        // 注销 alone is refused: the toast names the full phrase, and the uid stays.
        assertEquals("请在输入框中输入“注销账户”~", ShadowToast.getTextOfLatestToast());
        assertFalse(TokenUtil.getUid().isEmpty());

        phrase.setText("注销账户");
        Screens.find(R.id.tv_pos).performClick();
        // The exact phrase deletes the account: info finishes and the uid is cleared.
        Screens.until(info::isFinishing);
        assertEquals("", TokenUtil.getUid());
    }
}
