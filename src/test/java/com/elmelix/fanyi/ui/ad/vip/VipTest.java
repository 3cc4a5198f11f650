/*
 * Follows VipInfoActivity for a user who is not a member. Four plans load and the info dialog
 * lists the daily limits. Buying first sends the user to sign up; after the agreement it opens
 * PayModeActivity with the chosen plan, where payment ends unfinished. A second test destroys the
 * screen before any reply arrives and expects the list to get no adapter.
 */
package com.elmelix.fanyi.ui.ad.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.fanyi.AppTest;
import com.elmelix.fanyi.R;
import com.elmelix.fanyi.Screens;
import com.elmelix.fanyi.ui.ad.entity.VipGroupEntity;
import com.elmelix.fanyi.ui.ad.pay.PayModeActivity;
import com.elmelix.fanyi.ui.user.AccountTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class VipTest extends AppTest {

    @Test
    public void plansAboveLevelThreeThenBuyingAsksLoginAndAgreementAndEndsUnpaid() {
        ActivityController<VipInfoActivity> controller = Robolectric.buildActivity(VipInfoActivity.class).setup();
        VipInfoActivity vip = controller.get();
        TextView buy = vip.findViewById(R.id.tv_buy);
        TextView level = vip.findViewById(R.id.tv_vip_leave);
        RecyclerView plans = vip.findViewById(R.id.recycler_view);
        // Waits until the buy button shows, and only then reads the level, the plan count and the
        // first plan's price.
        Screens.until(buy::isShown);
        assertEquals("普通用户", level.getText().toString());
        assertEquals(4, plans.getAdapter().getItemCount());
        assertEquals("立即开通15元", buy.getText().toString());

        vip.findViewById(R.id.img_vip).performClick();
        Screens.await(R.id.tv_sure);
        assertEquals("普通用户：文本、拍照、语音翻译每天各 5 / 5 / 5 次（拍照 / 语音 / 文本）。",
                ((TextView) Screens.find(R.id.tv_info)).getText().toString());
        Screens.find(R.id.tv_sure).performClick();

        buy.performClick();
        // signUp handles the login screen that the buy click opened, registering "ivy" with
        // password "pw3".
        AccountTest.signUp(shadowOf(vip).getNextStartedActivity(), "ivy", "pw3", R.id.tv_register);
        // After pause and resume, the data reloads. A new adapter object plus a holder at position
        // 1 shows that the reload finished, because the old adapter also had items.
        Object before = plans.getAdapter();
        controller.pause().resume();
        Screens.until(() -> plans.getAdapter() != before && plans.findViewHolderForAdapterPosition(1) != null);
        assertEquals("ivy", ((TextView) vip.findViewById(R.id.tv_name)).getText().toString());
        // Choosing the second plan changes the price on the buy button; its gid "5" is then
        // expected on the pay intent.
        plans.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("立即开通38元", buy.getText().toString());

        buy.performClick();
        Screens.await(R.id.tv_agree).performClick();
        Intent pay = shadowOf(vip).getNextStartedActivity();
        assertEquals("5", ((VipGroupEntity.VipBean) pay.getSerializableExtra("data")).getGid());
        PayModeActivity payMode = Robolectric.buildActivity(PayModeActivity.class, pay).setup().get();
        payMode.findViewById(R.id.tv_pay).performClick();
        TextView state = payMode.findViewById(R.id.tv_pay_state);
        // This text appears once the payment check is answered, and the pay screen is expected to
        // stay open.
        Screens.until(() -> state.getText().toString().equals("未完成支付，会员未开通"));
        assertFalse(payMode.isFinishing());

        // Clearing the level text shows that the next resume writes it again from a fresh reply,
        // not from the old view.
        level.setText("");
        controller.pause().resume();
        Screens.until(() -> level.getText().toString().equals("普通用户"));
    }

    /** Replies that come after the screen closed draw nothing into it. */
    @Test
    public void repliesAfterTheScreenClosedAreDropped() {
        ActivityController<VipInfoActivity> controller = Robolectric.buildActivity(VipInfoActivity.class).setup();
        RecyclerView plans = controller.get().findViewById(R.id.recycler_view);
        // Destroying right away leaves the calls made during setup in flight; untilAnswered lets
        // them return and be handled, and the adapter must still be null afterwards.
        controller.pause().stop().destroy();
        Screens.untilAnswered();
        assertNull(plans.getAdapter());
    }
}
