/*
 * Tests the collect tab and CollectDetailActivity on top of the greenDAO store. Before each test,
 * consent is given and MainActivity is built with the third tab shown. A test adds rows either
 * through the text translate screen or straight into the DAO session, then opens them from the
 * list by position. tab clicks a bar radio and runs the looper once. open waits for a row's
 * holder, clicks it and builds the detail screen from the intent that click started.
 */
package com.elmelix.fanyi.ui.collect;

import static com.elmelix.fanyi.ui.translate.TranslateTest.awaitText;
import static com.elmelix.fanyi.ui.translate.TranslateTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.fanyi.AppTest;
import com.elmelix.fanyi.R;
import com.elmelix.fanyi.Screens;
import com.elmelix.fanyi.base.MyApp;
import com.elmelix.fanyi.ui.MainActivity;
import com.elmelix.fanyi.ui.collect.dao.Collect;
import com.elmelix.fanyi.ui.collect.dao.DaoMaster;
import com.elmelix.fanyi.ui.translate.TranslateActivity;
import com.elmelix.fanyi.ui.translate.TranslateTest;
import com.elmelix.fanyi.ui.translate.ZoomInActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class CollectTest extends AppTest {

    /**
     * collectTab sets both again before each test; list is the collect tab's RecyclerView.
     */
    private MainActivity main;
    private RecyclerView list;

    /** Where the splash leaves a user who agreed: consent stored, database open; tab 2 shown. */
    @Before
    public void collectTab() {
        agreed();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab is shown first so that its fragment's view, and the RecyclerView in it, exist
        // when looked up.
        tab(R.id.radio_3);
        list = main.findViewById(R.id.recycler_view);
    }

    @Test
    public void collectedResultIsListedAndOpensWithItsLanguagesAndSource() {
        // With an empty store, the list is expected to show the empty text, which withText finds.
        Screens.until(() -> withText(list, "暂无收藏") != null);
        tab(R.id.radio_1);
        TranslateActivity text = TranslateTest.textScreen(main, "你好");
        // The translation comes from the server, so awaitText runs the looper until the result
        // view reads "hello".
        awaitText(text, R.id.tv_to_content, "hello");
        text.findViewById(R.id.img_collect).performClick();
        tab(R.id.radio_3);

        CollectDetailActivity detail = open(0);
        // No source language was chosen, so the row is expected to show auto-detection as the
        // source and English as the target, with radio_1 checked.
        assertEquals("源语言：自动检测", textOf(detail, R.id.tv_from_title));
        assertEquals("英语", textOf(detail, R.id.tv_to_title));
        assertEquals("你好", textOf(detail, R.id.et_from_content));
        assertEquals("hello", textOf(detail, R.id.tv_to_content));
        assertTrue(((RadioButton) detail.findViewById(R.id.radio_1)).isChecked());
        detail.findViewById(R.id.img_copy).performClick();
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello", clip.getPrimaryClip().getItemAt(0).getText().toString());
        detail.findViewById(R.id.img_zoom_in).performClick();
        Intent zoom = shadowOf(detail).getNextStartedActivity();
        assertEquals(ZoomInActivity.class.getName(), zoom.getComponent().getClassName());
        assertEquals("hello", zoom.getStringExtra("data"));
    }

    /** Photo rows (type 2) name both languages from the photo list, voice rows (3) the source from the voice list. */
    @Test
    public void detailNamesLanguagesFromTheListOfItsType() {
        // Rows go straight into the session, skipping the translate screens, with types 2, 3 and 1
        // in that order.
        MyApp.getInstances().getDaoSession().insertOrReplace(new Collect(null, 1, 0, "hello", "你好", 2, "baidu"));
        MyApp.getInstances().getDaoSession().insertOrReplace(new Collect(null, 1, 1, "world", "世界", 3, "baidu"));
        MyApp.getInstances().getDaoSession().insertOrReplace(new Collect(null, 1, 30, "谢谢", "terima kasih", 1, "google"));
        tab(R.id.radio_1);
        // Leaving the tab and coming back reloads the list, so the new rows appear.
        tab(R.id.radio_3);
        // Expected source and target titles in pairs by position; position 2 reads titles[4] and
        // titles[5].
        String[] titles = {"源语言：英语", "中文", "源语言：英语", "中文", "源语言：中文", "马来语"};
        for (int i = 0; i < 3; i++) {
            CollectDetailActivity detail = open(i);
            assertEquals(titles[2 * i], textOf(detail, R.id.tv_from_title));
            assertEquals(titles[2 * i + 1], textOf(detail, R.id.tv_to_title));
        }
        // Position 2 is the third row inserted, as its titles above show, and its detail screen is
        // expected to check radio_3.
        assertTrue(((RadioButton) open(2).findViewById(R.id.radio_3)).isChecked());
    }

    /** An app update that raises the schema version keeps the saved rows. */
    @Test
    public void aSchemaUpgradeKeepsTheSavedRows() {
        MyApp.getInstances().getDaoSession().insertOrReplace(new Collect(null, 0, 2, "你好", "hello", 1, "baidu"));
        // Calls onUpgrade from version 1 to 2 directly on the open database, then expects the one
        // saved row to load.
        new DaoMaster.DevOpenHelper(main, "collect_db", null)
                .onUpgrade(MyApp.getInstances().getDaoSession().getDatabase(), 1, 2);
        assertEquals(1, MyApp.getInstances().getDaoSession().loadAll(Collect.class).size());
    }

    private void tab(int radio) {
        main.findViewById(R.id.bottom_radio).findViewById(radio).performClick();
        // until(() -> true) runs one 50 ms round of the looper, enough for the tab switch to
        // commit.
        Screens.until(() -> true);
    }

    private CollectDetailActivity open(int position) {
        // Waits until the row at this position is bound and laid out, so its holder can be
        // clicked.
        Screens.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The click starts the detail screen from main, so the intent is taken from main's shadow
        // and used to build a new controller.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(CollectDetailActivity.class, intent).setup().get();
    }

    private static String textOf(CollectDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }
}
