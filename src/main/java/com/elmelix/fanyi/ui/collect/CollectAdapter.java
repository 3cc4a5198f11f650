/*
 * Binds each saved translation to one list row, putting its source text into tv_from and its
 * translated text into tv_to; the row layout and the data list come from the caller.
 */
package com.elmelix.fanyi.ui.collect;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elmelix.fanyi.R;
import com.elmelix.fanyi.ui.collect.dao.Collect;

import java.util.List;

public class CollectAdapter extends BaseQuickAdapter<Collect, BaseViewHolder> {

    private Context mContext;

    public CollectAdapter(Context context, int layoutResId, List<Collect> data) {
        super(layoutResId, data);
        mContext = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, Collect item) {
        helper.setText(R.id.tv_from, item.getFromContent());
        helper.setText(R.id.tv_to, item.getToContent());
    }
}
