/*
 * Hosts a single TranslateFragment, built from the intent's translateType (default 0) and query
 * extras, in fl_content, and forwards each activity result to it.
 */
package com.elmelix.fanyi.ui.translate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elmelix.fanyi.R;
import com.elmelix.fanyi.base.BaseActivity;
import com.elmelix.fanyi.databinding.BaseLayoutBinding;

/**
 * 翻译
 */
public class TranslateActivity extends BaseActivity {

    /**
     * Assigned in initHeaderView; onActivityResult relies on this having happened.
     */
    FragmentManager fragmentManager;
    BaseLayoutBinding binding;

    @Override
    protected void setData() {

    }

    @Override
    protected View getLayoutRes() {
        binding = BaseLayoutBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        int translateType = getIntent().getIntExtra("translateType", 0);
        String query = getIntent().getStringExtra("query");

        fragmentManager = getSupportFragmentManager();
        // The type and query are passed straight to the fragment's constructor, so the fragment
        // starts with them set.
        Fragment fragment = new TranslateFragment(translateType, query);
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The tag "0" must match the lookup in onActivityResult, which forwards results to this
        // fragment. Replace drops the fragment restored after a recreation, which lacks the type.
        transaction.replace(R.id.fl_content, fragment, "0");
        // Marks the new fragment as visible to the user before the transaction commits.
        fragment.setUserVisibleHint(true);
        transaction.commit();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewClicked() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The lookup by tag assumes the fragment added in initHeaderView is still attached, and it
        // passes every request code through.
        fragmentManager.findFragmentByTag("0").onActivityResult(requestCode, resultCode, data);
    }

}
