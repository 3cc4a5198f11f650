/*
 * Tests text translation from start to finish. The flow goes from MainActivity's first tab into
 * TranslateActivity, then through the engine radios, copy, zoom, collect and clear; other tests
 * cover recreation, the language sheets, the daily limit and the blocked-word check. Static
 * helpers are shared with the other translate tests. textScreen types a query and builds the
 * screen it starts, and translate sets a query, taps a button and waits for the expected result.
 * awaitText polls a TextView until it equals a string, pick taps a named item in the newest
 * dialog, and withText searches a view tree for a TextView by its text.
 */
package com.elmelix.fanyi.ui.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elmelix.fanyi.AppTest;
import com.elmelix.fanyi.R;
import com.elmelix.fanyi.Screens;
import com.elmelix.fanyi.base.MyApp;
import com.elmelix.fanyi.ui.MainActivity;
import com.elmelix.fanyi.ui.collect.dao.Collect;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TranslateTest extends AppTest {

    @Before
    public void consented() {
        agreed();
    }

    @Test
    public void typedTextComesBackThroughEachEngineAndIsCopiedZoomedCollectedCleared() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TranslateActivity text = textScreen(main, "你好");
        // The result for the typed query appears with no radio tapped.
        awaitText(text, R.id.tv_to_content, "hello");
        // The engine radios are used only once radio_3 is shown.
        Screens.until(() -> text.findViewById(R.id.radio_3).isShown());
        translate(text, R.id.radio_2, "世界", "world");
        translate(text, R.id.radio_3, "谢谢", "thank you");
        // Copy-on-write, because the watcher may add to the list from whichever thread sets the
        // text while the test thread reads it.
        List<Thread> writers = new CopyOnWriteArrayList<>();
        ((TextView) text.findViewById(R.id.tv_to_content)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Records the thread of each change to tv_to_content; the set built from this list
                // must hold only the main thread.
                writers.add(Thread.currentThread());
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // radio_4's answer is the one whose thread is checked, and the one copied, zoomed and
        // collected below.
        translate(text, R.id.radio_4, "朋友", "friend");
        // Youdao's reply comes on OkHttp's thread and is shown on the main thread.
        assertEquals(Collections.singleton(Looper.getMainLooper().getThread()), new HashSet<>(writers));

        text.findViewById(R.id.img_copy).performClick();
        ClipboardManager clip = (ClipboardManager) text.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the shown result, friend, in the clip's first item.
        assertEquals("friend", clip.getPrimaryClip().getItemAt(0).getText().toString());
        text.findViewById(R.id.img_zoom_in).performClick();
        Intent zoom = shadowOf(text).getNextStartedActivity();
        // ZoomInActivity is built from the started intent, so it gets the result only through that
        // intent.
        ZoomInActivity zoomIn = Robolectric.buildActivity(ZoomInActivity.class, zoom).setup().get();
        assertEquals("friend", ((TextView) zoomIn.findViewById(R.id.tv_content)).getText().toString());
        // The same source collected twice keeps one row (FROM_CONTENT is unique).
        text.findViewById(R.id.img_collect).performClick();
        // A second tap on the same source must not add a row.
        text.findViewById(R.id.img_collect).performClick();
        List<Collect> rows = MyApp.getInstances().getDaoSession().loadAll(Collect.class);
        assertEquals(1, rows.size());
        Collect row = rows.get(0);
        // The fields joined by spaces: source, result, from id 0, to id 2, translate type 1 and
        // the source string stored for the radio_4 engine.
        assertEquals("朋友 friend 0 2 1 youdao", row.getFromContent() + " " + row.getToContent() + " "
                + row.getFromId() + " " + row.getToID() + " " + row.getTranslateType() + " " + row.getTranslateSource());

        text.findViewById(R.id.img_clear).performClick();
        // With the field cleared, tapping translate shows the empty-input toast.
        text.findViewById(R.id.img_translate).performClick();
        assertEquals("请输入翻译内容！", ShadowToast.getTextOfLatestToast());
    }

    /** A recreated text screen holds one fragment, of the text type it was opened with. */
    @Test
    public void aRecreatedTextScreenHoldsOneTextFragment() {
        // translateType 1 opens the text screen directly, without MainActivity.
        Intent intent = new Intent(MyApp.getInstances(), TranslateActivity.class).putExtra("translateType", 1);
        ActivityController<TranslateActivity> controller = Robolectric.buildActivity(TranslateActivity.class, intent).setup();
        // recreate destroys the activity and builds it again as a configuration change would; a
        // second fragment afterwards would mean the old one was restored next to a new one.
        controller.recreate();
        Screens.untilAnswered();
        // Exactly one fragment once the answers have settled.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        // No view anywhere in the window shows 拍照翻译.
        assertNull(withText(controller.get().getWindow().getDecorView(), "拍照翻译"));
    }

    /** Sheet positions count from 1; the to sheet leaves out auto; past index 28 only Google. */
    @Test
    public void languageSheetsSetTheStoredPairAndLanguagesPast28OpenOnGoogle() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_from).performClick();
        pick("英语");
        main.findViewById(R.id.tv_to).performClick();
        pick("中文");
        // For example, 英语 is stored as from id 2 and 中文 as to id 1.
        assertEquals(2, MyApp.getInstances().getFromId());
        assertEquals(1, MyApp.getInstances().getToId());
        assertEquals("英语", ((TextView) main.findViewById(R.id.tv_from)).getText().toString());
        assertEquals("中文", ((TextView) main.findViewById(R.id.tv_to)).getText().toString());
        // With the pair set, hello comes back as 你好.
        awaitText(textScreen(main, "hello"), R.id.tv_to_content, "你好");

        main.findViewById(R.id.tv_to).performClick();
        pick("马来语");
        // 马来语 stores 30, which is past 28, so the next text screen opens with radio_3 checked.
        assertEquals(30, MyApp.getInstances().getToId());
        TranslateActivity text = textScreen(main, "hello");
        assertTrue(((RadioButton) text.findViewById(R.id.radio_3)).isChecked());
        // For this pair that engine returns hello unchanged.
        awaitText(text, R.id.tv_to_content, "hello");
    }

    /** The use check "D": the stand-in allows 5 a day, the 6th is refused and nothing is asked. */
    @Test
    public void sixthTextTranslationOfTheDayIsRefused() {
        Intent intent = new Intent(MyApp.getInstances(), TranslateActivity.class).putExtra("translateType", 1);
        TranslateActivity text = Robolectric.buildActivity(TranslateActivity.class, intent).setup().get();
        String[] words = {"你好", "hello", "世界", "world", "谢谢", "thank you", "朋友", "friend", "学校", "school"};
        // i steps by 2 over the ten words: i = 0, 2, 4, 6 and 8 give the five query and answer
        // pairs.
        for (int i = 0; i < words.length; i += 2) {
            translate(text, R.id.img_translate, words[i], words[i + 1]);
        }
        ((TextView) text.findViewById(R.id.et_from_content)).setText("家");
        // 家 is the sixth query of the day.
        text.findViewById(R.id.img_translate).performClick();
        Screens.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("今日免费次数已用完，开通会员可继续使用", shadowOf(refusal).getMessage().toString());
        // The loading text stays in tv_to_content because no result arrives for the refused query.
        assertEquals("正在翻译，请稍等...", ((TextView) text.findViewById(R.id.tv_to_content)).getText().toString());
    }

    /** The text check (api/app/text) refuses a word of its list with its message; no result shows. */
    @Test
    public void aTextWithABlockedWordIsRefusedByTheTextCheck() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TranslateActivity text = textScreen(main, "I gamble");
        // The refusal is a toast that names the word; the poll waits for that exact toast.
        Screens.until(() -> "内容含有违规词“gamble”，请修改后再试".equals(ShadowToast.getTextOfLatestToast()));
        // The result view stays hidden.
        assertFalse(text.findViewById(R.id.tv_to_content).isShown());
    }

    /** Types into tab 0's field and opens the text screen it hands the text to. */
    public static TranslateActivity textScreen(MainActivity main, String query) {
        ((TextView) main.findViewById(R.id.et_from_content)).setText(query);
        // Tapping translate on the main screen starts TranslateActivity, which is built from that
        // intent so the query reaches it.
        main.findViewById(R.id.img_translate).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(TranslateActivity.class, intent).setup().get();
    }

    private static void translate(Activity text, int button, String query, String expected) {
        ((TextView) text.findViewById(R.id.et_from_content)).setText(query);
        text.findViewById(button).performClick();
        awaitText(text, R.id.tv_to_content, expected);
    }

    public static void awaitText(Activity activity, int id, String expected) {
        TextView view = activity.findViewById(id);
        // Matches the whole text exactly, not a prefix.
        Screens.until(() -> expected.equals(view.getText().toString()));
    }

    /** Taps the item with this name in the language sheet that is showing. */
    static void pick(String name) {
        // The sheet is the newest dialog; if withText finds no such name it returns null and the
        // click throws, so the test fails.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), name).performClick();
        Screens.until(() -> true);
    }

    /**
     * Depth-first, with each parent checked before its children: returns the first TextView whose
     * whole text equals text, or null if none does. EditText and Button are TextViews too, so they
     * can match.
     */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The instanceof test in the loop condition makes the loop run zero times for a view that
        // is not a group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
