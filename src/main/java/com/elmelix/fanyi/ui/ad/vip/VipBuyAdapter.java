/*
 * Binds each VIP plan to a card in the purchase list. It sizes the card so three fit across the
 * screen, shows the name and price, and shows or hides three optional text lines. It picks the
 * card background from the plan's chosen flag, which the owning screen sets before calling
 * notifyDataSetChanged.
 */
package com.elmelix.fanyi.ui.ad.vip;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elmelix.fanyi.R;
import com.elmelix.fanyi.ui.ad.entity.VipGroupEntity;
import com.elmelix.fanyi.util.ScreenUtil;
import com.elmelix.fanyi.util.StringUtil;

import java.text.DecimalFormat;
import java.util.List;

public class VipBuyAdapter extends BaseQuickAdapter<VipGroupEntity.VipBean, BaseViewHolder> {

    public VipBuyAdapter(int layoutResId, List<VipGroupEntity.VipBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipGroupEntity.VipBean item) {
        FrameLayout frameLayout = helper.getView(R.id.fl_item);
        int width = ScreenUtil.getScreenWidth(getContext());
        ViewGroup.LayoutParams params = frameLayout.getLayoutParams();
        // Three cards share the screen after 42dp of spacing. With 1080 pixels and 42dp converting
        // to 126 pixels, each card is (1080 - 126) / 3 = 318 pixels wide and (int) 381.6 = 381
        // tall.
        params.width = (width-ScreenUtil.dp2px(getContext(),42))/3;
        params.height = (int) ((params.width)*1.2);
        helper.setText(R.id.tv_name,item.getName());
        // The format drops trailing zeros and keeps at most two decimals, so 30.0 shows as 30 and
        // 29.9 as 29.9.
        DecimalFormat df = new DecimalFormat("0.##");
        helper.setText(R.id.tv_price, df.format(item.getJiage()));
        // Each optional line sets its visibility both ways because recycled holders keep the state
        // of the item they last showed.
        if (StringUtil.isEmpty(item.getZi1())){
            helper.setGone(R.id.tv_info,true);
        }else {
            helper.setGone(R.id.tv_info,false);
            helper.setText(R.id.tv_info,item.getZi1());
        }
        if (StringUtil.isEmpty(item.getZi2())){
            helper.setGone(R.id.tv_time,true);
        }else {
            helper.setGone(R.id.tv_time,false);
            helper.setText(R.id.tv_time,"/"+ item.getZi2());
        }
        if (StringUtil.isEmpty(item.getZi3())){
            helper.setGone(R.id.tv_original_price,true);
        }else {
            try {
                helper.setGone(R.id.tv_original_price,false);
                TextView textView = helper.getView(R.id.tv_original_price);
                textView.setText(item.getZi3());
            }catch (NumberFormatException e){
            }
        }

        if (item.isChose()){
            helper.setImageResource(R.id.img_bg,R.drawable.corner_bar_gold_goldt);
        }else {
            helper.setImageResource(R.id.img_bg,R.drawable.corner_bar_line_white);
        }
    }
}
