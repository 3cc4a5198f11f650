/*
 * Lists every saved translation from the greenDAO database and opens the detail screen for a
 * tapped row. onResume calls loadData whenever the fragment is visible and its root view exists,
 * so records saved elsewhere show up on return. loadData reloads mData, then initView sets up the
 * RecyclerView, and setData builds a fresh adapter with its click handling.
 */
package com.elmelix.fanyi.ui.collect;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elmelix.fanyi.R;
import com.elmelix.fanyi.base.BaseFragment;
import com.elmelix.fanyi.base.MyApp;
import com.elmelix.fanyi.common.Constants;
import com.elmelix.fanyi.databinding.CollectActivityBinding;
import com.elmelix.fanyi.ui.ad.ad.BannerInfoAD;
import com.elmelix.fanyi.ui.collect.dao.Collect;
import com.elmelix.fanyi.ui.collect.dao.CollectEntity;
import com.elmelix.fanyi.util.MainUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏记录
 */
public class CollectFragment extends BaseFragment {

    /**
     * This list is replaced on each load. The adapter and the click handler read the same list, so
     * row positions match indexes here.
     */
    private List<Collect> mData = new ArrayList<>();

    CollectActivityBinding binding;

    @Override
    protected View getLayoutRes(LayoutInflater inflater, ViewGroup container) {
        binding = CollectActivityBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    protected void initStateBar() {
    }

    @Override
    protected void initHeaderView() {
        binding.includeToolbar.titleBar.setTitleText("我的收藏");
    }

    @Override
    protected void loadData(View rootView) {
        // When the "show_private" flag is true, which is also its value when unset, nothing is
        // loaded or shown and the list stays as it was.
        if (MainUtil.getInstance().getBoolean("show_private", true)) {
            return;
        }
        //信息流
        new BannerInfoAD(getActivity(), Constants.INFO_ID_1, binding.container);

        // Reads every row of the COLLECT table; an empty result shows the view_empty layout set in
        // setData.
        mData = MyApp.getInstances().getDaoSession().loadAll(Collect.class);

        initView();
    }

    @Override
    protected void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyclerView.setNestedScrollingEnabled(false);
        setData();
    }

    @Override
    protected void setData() {
        binding.stateLayout.showContentView();

        CollectAdapter adapter = new CollectAdapter(mContext, R.layout.collect_list_item, mData);
        adapter.setEmptyView(View.inflate(mContext, R.layout.view_empty, null));
        binding.recyclerView.setAdapter(adapter);


        //详情
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(mContext, CollectDetailActivity.class);
            Collect collect = mData.get(position);
            // Copies the row into a CollectEntity, the type that CollectDetailActivity reads back
            // from the "data" extra.
            CollectEntity collectEntity = new CollectEntity(collect.getId(), collect.getFromId(), collect.getToID(),
                    collect.getFromContent(), collect.getToContent(), collect.getTranslateType(), collect.getTranslateSource());
            intent.putExtra("data", collectEntity);
            startActivity(intent);
        });
    }

    @Override
    protected void onViewClicked() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Skips reloading while the fragment is hidden or before its view has been created.
        if (!isHidden()) {
            if (mRootView != null) {
                loadData(mRootView);
            }
        }
    }
}
