/*
 * Second tab host with the same four fragments and the same hide/show switching as MainActivity.
 * Unlike MainActivity, it shows no ad and does not look up restored fragments by tag. Tapping the
 * content container opens the privacy popup. Agreeing closes every activity through MyApp and
 * restarts SplashActivity, refusing only closes every activity, and disagree_in does nothing here.
 * SplashActivity opens this screen when its own popup reports disagree_in.
 */
package com.elmelix.fanyi.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elmelix.fanyi.R;
import com.elmelix.fanyi.base.BaseActivity;
import com.elmelix.fanyi.base.MyApp;
import com.elmelix.fanyi.databinding.MainActivity2Binding;
import com.elmelix.fanyi.ui.collect.CollectFragment;
import com.elmelix.fanyi.ui.my.MyFragment;
import com.elmelix.fanyi.ui.setting.PrivatePop;
import com.elmelix.fanyi.ui.translate.TranslateFragment;
import com.elmelix.fanyi.ui.translate.VoiceFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity2 extends BaseActivity {

    MainActivity2Binding binding;
    private List<Fragment> fragmentList;
    private FragmentManager fragmentManager;

    /**
     * -1 means no tab is shown yet, so the first showFragment has nothing to hide.
     */
    public int curPosition = -1;

    @Override
    protected View getLayoutRes() {
        binding = MainActivity2Binding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void loadData() {
        // Relies on fragmentManager from initHeaderView, then calls initView, which shows tab 0
        // and calls setData. The three must run in that order.
        fragmentList = new ArrayList<>();

        fragmentList.add(new TranslateFragment());
        fragmentList.add(new VoiceFragment());
        fragmentList.add(new CollectFragment());
        fragmentList.add(new MyFragment());

        initView();
    }

    @Override
    protected void initView() {
        showFragment(0);

        binding.bottomRadio.setOnCheckedChangeListener((group, i) -> {
            switch (i) {
                case R.id.radio_1:
                    showFragment(0);
                    break;
                case R.id.radio_2:
                    showFragment(1);
                    break;
                case R.id.radio_3:
                    showFragment(2);
                    break;
                case R.id.radio_4:
                    showFragment(3);
                    break;
                default:
                    break;
            }
        });

        setData();
    }

    @Override
    protected void setData() {

    }

    @Override
    public void onViewClicked() {
        // The listener sits on the container itself, so it fires only for taps that the shown
        // fragment's views do not consume.
        binding.flContent.setOnClickListener(view -> {
            //弹出隐私政策弹窗
            showPrivatePop();
        });
    }

    private void showPrivatePop() {
        PrivatePop privatePop = new PrivatePop(this);
        privatePop.setOnClose(new PrivatePop.OnClose() {
            @Override
            public void agree() {
                //同意后，结束其他页面
                MyApp.finishAllActivity();
                // SplashActivity starts after every activity has been told to finish, so the
                // splash flow, with its own privacy check, becomes the only screen.
                startActivity(SplashActivity.class);
            }

            @Override
            public void disagree() {
                //不同意，关闭应用
                MyApp.finishAllActivity();
            }

            @Override
            public void disagree_in() {

            }
        });
        privatePop.showPopupWindow();
    }

    //显示Fragment
    private void showFragment(int position) {
        // curPosition is updated before the null check. Each fragment is added once under its
        // index tag and afterwards only shown or hidden.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (curPosition != -1) {
            Fragment hideFragment = fragmentList.get(curPosition);
            if (hideFragment != null) {
                fragmentTransaction.hide(hideFragment);
            }
        }

        curPosition = position;
        Fragment fragment = fragmentList.get(curPosition);
        if (fragment == null) {
            return;
        }

        if (!fragment.isAdded()) {
            fragmentTransaction.add(R.id.fl_content, fragment, String.valueOf(curPosition));
        } else {
            fragmentTransaction.show(fragment);
        }
        fragmentTransaction.commit();
    }
}
