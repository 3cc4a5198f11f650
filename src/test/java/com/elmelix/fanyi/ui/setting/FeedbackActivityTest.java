/*
 * Walks the feedback flow from the about screen. A message of only spaces is refused by a toast
 * and the screen stays open; then a real message is sent and thanked, and the screen finishes. The
 * toast count at the end proves the blank attempt never reached the server.
 */
package com.elmelix.fanyi.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.elmelix.fanyi.AppTest;
import com.elmelix.fanyi.R;
import com.elmelix.fanyi.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FeedbackActivityTest extends AppTest {

    @Test
    public void anEmptyMessageIsRefusedThenTheTypedOneIsSentThankedAndTheScreenCloses() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // FeedbackActivity is built from the intent this row started, so it gets the same extras a
        // user's tap would give.
        about.findViewById(R.id.tv_feedback).performClick();
        Intent next = shadowOf(about).getNextStartedActivity();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, next).setup().get();
        EditText msg = feedback.findViewById(R.id.et_msg);
        // Two spaces count as empty: the refusal toast below shows that whitespace alone is not
        // accepted as a message.
        msg.setText("  ");
        ((EditText) feedback.findViewById(R.id.et_tel)).setText("13800000000");
        feedback.findViewById(R.id.tv_feedback).performClick();
        assertEquals("请输入反馈内容~", ShadowToast.getTextOfLatestToast());
        // The refusal comes before any sending, so the screen is still open.
        assertFalse(feedback.isFinishing());

        // Had the empty message gone out too, the server's refusal ("反馈内容不能为空") would be a
        // third toast.
        msg.setText("翻译结果不准确");
        feedback.findViewById(R.id.tv_feedback).performClick();
        // The screen finishing marks the reply as handled; the toast is read only after that.
        Screens.until(feedback::isFinishing);
        assertEquals("感谢您的反馈~", ShadowToast.getTextOfLatestToast());
        // Exactly two toasts: the refusal and the thanks.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
