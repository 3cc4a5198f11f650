/*
 * Hosts four tab fragments in one container and switches between them by hiding the current one
 * and showing or adding the chosen one, tagged with its list index. loadData builds the list,
 * swaps in any fragments the FragmentManager restored under those tags, then calls initView, which
 * shows tab 0 and wires the bottom radio group. Results of started activities are forwarded to the
 * visible tab, and back must be pressed twice within three seconds to leave.
 */
package com.elmelix.fanyi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elmelix.fanyi.R;
import com.elmelix.fanyi.base.BaseActivity;
import com.elmelix.fanyi.common.Constants;
import com.elmelix.fanyi.databinding.MainActivityBinding;
import com.elmelix.fanyi.ui.ad.ad.InsertAD2;
import com.elmelix.fanyi.ui.collect.CollectFragment;
import com.elmelix.fanyi.ui.my.MyFragment;
import com.elmelix.fanyi.ui.translate.TranslateFragment;
import com.elmelix.fanyi.ui.translate.VoiceFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    MainActivityBinding binding;
    private List<Fragment> fragmentList;
    private FragmentManager fragmentManager;

    private boolean isExit = false;

    /**
     * Index in fragmentList of the tab now shown. It is -1 until the first showFragment call,
     * which tells showFragment there is nothing to hide.
     */
    public int curPosition = -1;

    @Override
    protected View getLayoutRes() {
        binding = MainActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        new InsertAD2(this, Constants.INSERT_ID_6);
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void loadData() {
        // Reads fragmentManager, which is set in initHeaderView, so initHeaderView must run before
        // this method.
        fragmentList = new ArrayList<>();

        fragmentList.add(new TranslateFragment());
        fragmentList.add(new VoiceFragment());
        fragmentList.add(new CollectFragment());
        fragmentList.add(new MyFragment());

        // After a recreation the restored tabs are kept, so no second fragment takes their tags.
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment restored = fragmentManager.findFragmentByTag(String.valueOf(i));
            if (restored != null) {
                fragmentList.set(i, restored);
            }
        }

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
    protected void onViewClicked() {

    }

    //显示Fragment
    private void showFragment(int position) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (curPosition != -1) {
            Fragment hideFragment = fragmentList.get(curPosition);
            if (hideFragment != null) {
                fragmentTransaction.hide(hideFragment);
            }
        }

        // Example: on tab 0, choosing radio_3 hides fragmentList[0] and sets curPosition to 2. On
        // the first visit it adds fragmentList[2] under tag "2"; later visits only show it again.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each fragment is added under its index as tag, so looking up curPosition's tag finds the
        // visible tab.
        Fragment fragment = fragmentManager.findFragmentByTag(String.valueOf(curPosition));
        fragment.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        // The first press only arms isExit and schedules its reset. A second press before the 3000
        // ms message arrives falls through to the normal back behaviour.
        if (!isExit) {
            isExit = true;
            showShortToast(R.string.again_exit);

            handlerExit.sendEmptyMessageDelayed(0, 3000);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Built during construction on the main thread, so the reset runs on the same thread that
     * reads isExit in onBackPressed.
     */
    Handler handlerExit = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };
}
