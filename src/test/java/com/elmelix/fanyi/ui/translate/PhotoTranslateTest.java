/*
 * Exercises photo translation from MainActivity's photo tab: the gallery path through the picker,
 * cropper and PhotoActivity, the language pair stored for photos, and the camera path's permission
 * request. The gallery test plays each outside step by hand. It reads the intent MainActivity
 * started, writes a real PNG with AWT and feeds each result back through the shadow's
 * receiveResult, so the app code after each result runs as it would on a device.
 * TranslateTest.pick chooses from whichever language sheet is showing.
 */
package com.elmelix.fanyi.ui.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.elmelix.fanyi.AppTest;
import com.elmelix.fanyi.R;
import com.elmelix.fanyi.Screens;
import com.elmelix.fanyi.base.MyApp;
import com.elmelix.fanyi.ui.MainActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

public class PhotoTranslateTest extends AppTest {

    @Test
    public void galleryImageIsCroppedReadAndTranslated() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // img_take_pic switches the main screen to photo translation; the await waits for that
        // screen to appear.
        Screens.await(R.id.img_take_pic).performClick();
        Screens.await(R.id.tv_from).performClick();
        // Choosing 英语 as the source puts 中文 in tv_to, which the next line reads back.
        TranslateTest.pick("英语");
        assertEquals("中文", ((TextView) Screens.find(R.id.tv_to)).getText().toString());
        Screens.find(R.id.tv_pic).performClick();
        ShadowActivity shadow = shadowOf(main);
        Intent pick = shadow.getNextStartedActivity();
        // The gallery is asked with ACTION_PICK; nothing answers it until receiveResult below.
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // Robolectric's canvas draws no pixels: the image is drawn by the JVM.
        System.setProperty("java.awt.headless", "true");
        // 900 by 260 RGB pixels, filled white, then black 80-point sans-serif text drawn from x 40
        // with its baseline at y 160, so the words lie inside the frame.
        BufferedImage image = new BufferedImage(900, 260, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 900, 260);
        g.setColor(java.awt.Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 80));
        g.drawString("HELLO WORLD", 40, 160);
        // Written to the activity's cache dir so that a file Uri can point to it.
        File file = new File(main.getCacheDir(), "words.png");
        ImageIO.write(image, "png", file);
        // RESULT_OK with the file's Uri as data plays the gallery's answer.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        // The pick result makes MainActivity start the cropper next.
        Intent crop = shadow.getNextStartedActivity();
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        // Clicking android.R.id.button1 in CropImageActivity makes it set its result; that code
        // and intent are then passed back to MainActivity as the crop's answer.
        cropper.findViewById(android.R.id.button1).performClick();
        shadow.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // The crop result makes MainActivity start PhotoActivity, which is built from that intent.
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, shadow.getNextStartedActivity()).setup().get();
        TextView result = photo.findViewById(R.id.tv_to_content);
        // Recognition and translation finish later; once 你好 appears, the trimmed full results are
        // checked.
        Screens.until(() -> result.getText().toString().contains("你好"));
        assertEquals("你好世界", result.getText().toString().trim());
        // The recognised source text shows in et_from_content.
        assertEquals("HELLO WORLD", ((TextView) photo.findViewById(R.id.et_from_content)).getText().toString().trim());
    }

    /** A source other than 中文 (stored from an earlier choice) takes only 中文 as its target. */
    @Test
    public void storedPhotoPairKeepsItsRuleInThePop() {
        // Stored photo ids of 1 for from and 0 for to, set before MainActivity is built.
        MyApp.getInstances().setFromIdPhoto(1);
        MyApp.getInstances().setToIdPhoto(0);
        Robolectric.buildActivity(MainActivity.class).setup();
        Screens.await(R.id.img_take_pic).performClick();
        Screens.await(R.id.tv_to).performClick();
        // 英语 is absent from the to sheet that is now showing.
        assertNull(TranslateTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "英语"));
        TranslateTest.pick("中文");
        // After picking 中文 the stored pair is still 1 and 0.
        assertEquals(1, MyApp.getInstances().getFromIdPhoto());
        assertEquals(0, MyApp.getInstances().getToIdPhoto());
    }

    @Test
    public void cameraExplainsAndAsksItsPermissionsThenStarts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.await(R.id.img_take_pic).performClick();
        Screens.await(R.id.tv_take_pic).performClick();
        View explanation = Screens.await(R.id.ll_permission);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.CAMERA));
        // Granting in the shadow application makes later permission checks pass; the results array
        // alone only answers the callback.
        shadowOf(main.getApplication()).grantPermissions(request.requestedPermissions);
        // new int[length] is all zeros, and 0 is PackageManager.PERMISSION_GRANTED for each
        // permission.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        Screens.until(() -> !explanation.isShown());
        // After the grant, the camera intent with ACTION_IMAGE_CAPTURE is the next started
        // activity.
        Intent camera = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
    }
}
