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

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.stream.Stream;

public class FeedbackActivityTest extends AppTest {

    /** Feedback requests the stand-in server has logged so far. */
    private static long sent() throws IOException {
        try (Stream<String> lines = Files.lines(Paths.get(System.getProperty("standin.log")))) {
            return lines.filter(line -> line.contains("/api/app/tousu")).count();
        }
    }

    /** The feedback screen as the about screen's row opens it, with this message and phone. */
    private static FeedbackActivity fill(String msg, String tel) {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.tv_feedback).performClick();
        Intent next = shadowOf(about).getNextStartedActivity();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, next).setup().get();
        ((EditText) feedback.findViewById(R.id.et_msg)).setText(msg);
        ((EditText) feedback.findViewById(R.id.et_tel)).setText(tel);
        return feedback;
    }

    @Test
    public void aMessageReachesTheServerWhichThanksAndCloses() throws IOException {
        long before = sent();
        FeedbackActivity feedback = fill("翻译结果不准确", "13800000000");
        feedback.findViewById(R.id.tv_feedback).performClick();
        Screens.until(feedback::isFinishing);
        assertEquals("感谢您的反馈~", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, sent());
    }

    @Test
    public void anEmptyMessageIsRefusedAndNothingIsSent() throws IOException {
        long before = sent();
        FeedbackActivity feedback = fill("  ", "13800000000");
        feedback.findViewById(R.id.tv_feedback).performClick();
        assertEquals("请输入反馈内容~", ShadowToast.getTextOfLatestToast());
        long end = System.currentTimeMillis() + 1000;
        Screens.until(() -> System.currentTimeMillis() > end);
        assertFalse(feedback.isFinishing());
        assertEquals("请输入反馈内容~", ShadowToast.getTextOfLatestToast());
        assertEquals(before, sent());
    }
}
