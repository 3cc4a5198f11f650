/*
 * Walks the screen of ways to close ads. The VIP row is expected to open VipInfoActivity and the
 * comment row to open CommentUploadActivity. On that screen, sending with no picture shows a
 * prompt toast. After an image result arrives, sending uploads it, and the screen is expected to
 * finish with a success toast.
 */
package com.elmelix.fanyi.ui.ad.no_ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.elmelix.fanyi.AppTest;
import com.elmelix.fanyi.R;
import com.elmelix.fanyi.Screens;
import com.elmelix.fanyi.ui.ad.vip.VipInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class NoAdTest extends AppTest {

    @Test
    public void theWaysAreVipAndAGoodRatingWhoseScreenshotIsUploadedAndSent() throws Exception {
        ADCloseModeActivity modes = Robolectric.buildActivity(ADCloseModeActivity.class).setup().get();
        modes.findViewById(R.id.ll_close_by_vip).performClick();
        assertEquals(VipInfoActivity.class.getName(), shadowOf(modes).getNextStartedActivity().getComponent().getClassName());
        modes.findViewById(R.id.ll_close_by_comment).performClick();
        // Reuses the intent the comment row started, so the rating screen gets whatever extras
        // ADCloseModeActivity put on it.
        CommentUploadActivity rating = Robolectric.buildActivity(CommentUploadActivity.class,
                shadowOf(modes).getNextStartedActivity()).setup().get();

        rating.findViewById(R.id.tv_send).performClick();
        assertEquals("请先选择好评截图", ShadowToast.getTextOfLatestToast());

        rating.findViewById(R.id.img_pic).performClick();
        Intent pick = shadowOf(rating).getNextStartedActivity();
        // A real 60 × 90 red PNG in the cache serves as the screenshot, because the result hands
        // the screen only a file uri.
        File shot = new File(rating.getCacheDir(), "shot.png");
        Bitmap bitmap = Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the picker intent started by the image tap, so the result comes back under that
        // intent's request code.
        shadowOf(rating).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        rating.findViewById(R.id.tv_send).performClick();
        // The upload goes over the network, so the looper runs until the screen finishes before
        // the toast is read.
        Screens.until(rating::isFinishing);
        assertEquals("提交成功，审核通过后将为您关闭广告", ShadowToast.getTextOfLatestToast());
    }
}
