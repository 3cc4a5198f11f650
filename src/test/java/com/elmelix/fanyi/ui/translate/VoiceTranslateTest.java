/*
 * Tests the voice tab. Holding the voice button records: the recognised text fills the source
 * field while the button is held, and the translation follows on release. Copy and collect act on
 * that result, and an empty recognition shows 未识别 in both fields. The recognised words come from a
 * temporary file named by the standin.asr.file system property. The test rewrites that file
 * between presses, and the @After method clears the property and deletes the file.
 */
package com.elmelix.fanyi.ui.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.elmelix.fanyi.AppTest;
import com.elmelix.fanyi.R;
import com.elmelix.fanyi.Screens;
import com.elmelix.fanyi.base.MyApp;
import com.elmelix.fanyi.ui.MainActivity;
import com.elmelix.fanyi.ui.collect.dao.Collect;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class VoiceTranslateTest extends AppTest {

    /**
     * Temporary file read as what was heard; null until the test creates it.
     */
    private File heard;

    @After
    public void forgetWhatWasHeard() {
        System.clearProperty("standin.asr.file");
        // Null when the test failed before creating the file.
        if (heard != null) {
            heard.delete();
        }
    }

    @Test
    public void heldButtonHearsAndTranslatesOrShowsNothingHeard() throws Exception {
        heard = File.createTempFile("heard", ".txt");
        // UTF-8 bytes of 你好世界: during the hold 你好 shows, and after release the full phrase shows.
        Files.write(heard.toPath(), "你好世界".getBytes(StandardCharsets.UTF_8));
        System.setProperty("standin.asr.file", heard.getPath());
        MyApp.getInstances().initUmeng(); // as after the consent: the collection's database opens
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // radio_2 is the voice tab of the bottom bar.
        main.findViewById(R.id.bottom_radio).findViewById(R.id.radio_2).performClick();
        // The tab is tagged by its index; recording needs the app id it fetches first.
        FragmentManager fragments = main.getSupportFragmentManager();
        // Both the fragment and its appId field must be set before the first press; appId is read
        // by reflection.
        Screens.until(() -> fragments.findFragmentByTag("1") != null
                && ReflectionHelpers.getField(fragments.findFragmentByTag("1"), "appId") != null);
        Fragment voice = fragments.findFragmentByTag("1");
        View button = voice.getView().findViewById(R.id.img_voice);
        TextView from = voice.getView().findViewById(R.id.et_from_content);
        TextView to = voice.getView().findViewById(R.id.tv_to_content);

        // The first press only brings the RECORD_AUDIO request; the release after the grant ends
        // that attempt.
        touch(button, MotionEvent.ACTION_DOWN);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));
        shadowOf(main.getApplication()).grantPermissions(request.requestedPermissions);
        // All-zero results, each one PERMISSION_GRANTED, sent after granting in the shadow
        // application so that later checks pass too.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        touch(button, MotionEvent.ACTION_UP);

        // The second press records, and 你好 shows while the button is still held.
        touch(button, MotionEvent.ACTION_DOWN);
        Screens.until(() -> from.getText().toString().equals("你好"));
        touch(button, MotionEvent.ACTION_UP);
        // Release brings the full source and its translation.
        Screens.until(() -> to.getText().toString().contains("hello"));
        assertEquals("你好世界", from.getText().toString());
        assertEquals("hello world", to.getText().toString());

        voice.getView().findViewById(R.id.img_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello world", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        voice.getView().findViewById(R.id.img_collect).performClick();
        // get(0) expects the collection to start empty; a voice entry is stored with translate
        // type 3.
        Collect saved = MyApp.getInstances().getDaoSession().loadAll(Collect.class).get(0);
        assertEquals("你好世界 hello world 3", saved.getFromContent() + " " + saved.getToContent() + " " + saved.getTranslateType());

        // An empty file means nothing is heard on the next press.
        Files.write(heard.toPath(), new byte[0]);
        touch(button, MotionEvent.ACTION_DOWN);
        // The in-progress text shows while the button is held.
        Screens.until(() -> from.getText().toString().startsWith("语音输入中"));
        touch(button, MotionEvent.ACTION_UP);
        Screens.until(() -> to.getText().toString().equals("未识别"));
        // With nothing heard, both fields show 未识别.
        assertEquals("未识别", from.getText().toString());
    }

    private static void touch(View view, int action) {
        // The arguments are downTime 0, eventTime 0, the action, x 0, y 0 and metaState 0; down
        // and up use the same point.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
        Screens.until(() -> true);
    }
}
