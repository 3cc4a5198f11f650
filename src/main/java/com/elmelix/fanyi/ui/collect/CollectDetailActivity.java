/*
 * Shows one saved translation read-only, reusing the translate screen's layout. initHeaderView
 * reads the CollectEntity passed under the "data" extra, sets up the toolbar and then calls
 * initView. initView looks up language names by index in the shared lists from Constants, fills
 * both text areas, and turns off editing and the source selector. translateContent, set in
 * initView, is the text that the copy and zoom buttons wired in onViewClicked work on.
 */
package com.elmelix.fanyi.ui.collect;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.elmelix.fanyi.R;
import com.elmelix.fanyi.base.BaseActivity;
import com.elmelix.fanyi.common.Constants;
import com.elmelix.fanyi.databinding.TranslateFragmentBinding;
import com.elmelix.fanyi.ui.collect.dao.CollectEntity;
import com.elmelix.fanyi.ui.translate.ZoomInActivity;
import com.elmelix.fanyi.ui.translate.entity.LanguageEntity;

import java.util.List;

public class CollectDetailActivity extends BaseActivity {
    private CollectEntity collectEntity;

    private List<LanguageEntity> mDataAll = Constants.mData;
    private List<LanguageEntity> mDataPhoto = Constants.mDataPhotoBaiDu;
    private List<LanguageEntity> mDataVoice = Constants.mDataVoice;

    private int fromId;
    private int toId;
    private String query;
    private String translateContent;

    TranslateFragmentBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = TranslateFragmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        // This must be set before initView runs, because initView fills nothing when the extra is
        // missing or is not present.
        collectEntity = (CollectEntity) getIntent().getSerializableExtra("data");
        binding.includeToolbar.titleBar.setTitleText("我的收藏");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());
        initView();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        if (collectEntity != null) {
            fromId = collectEntity.getFromId();
            toId = collectEntity.getToID();

            // Voice translations show the source language from the voice list but the target from the full list
            List<LanguageEntity> fromList = mDataAll;
            List<LanguageEntity> toList = mDataAll;
            // Translate type 2 uses the photo list for both languages and type 3 swaps only the
            // source list; any other type keeps the full list for both, and fromId and toId are
            // used as positions in whichever list applies.
            if (collectEntity.getTranslateType() == 2) {
                fromList = mDataPhoto;
                toList = mDataPhoto;
            } else if (collectEntity.getTranslateType() == 3) {
                fromList = mDataVoice;
            }
            binding.includeTranslateFrom.llLanguage.setVisibility(View.GONE);
            binding.includeTranslateTo.llToInfo.setVisibility(View.VISIBLE);

            // fromId is an index into fromList, so it must be within that list's size.
            binding.includeTranslateFrom.tvFromTitle.setText("源语言：" + fromList.get(fromId).getName());
            // A target index past the end of toList is looked up in the full list instead; for
            // example, toId 40 with a 20-entry photo list reads mDataAll.get(40).
            if (toId < toList.size()) {
                binding.includeTranslateTo.tvToTitle.setText(toList.get(toId).getName());
            } else {
                binding.includeTranslateTo.tvToTitle.setText(mDataAll.get(toId).getName());
            }

            query = collectEntity.getFromContent();
            binding.includeTranslateFrom.etFromContent.setText(query);

            translateContent = collectEntity.getToContent();
            binding.includeTranslateTo.tvToContent.setText(translateContent);

            // Removing the key listener stops keyboard input, so the saved source text cannot be
            // changed on this screen.
            binding.includeTranslateFrom.etFromContent.setKeyListener(null);
            // While a finger is down, the parent is told not to intercept touches, so a long
            // source text scrolls inside its own box; UP and CANCEL hand touch handling back to
            // the parent.
            binding.includeTranslateFrom.etFromContent.setOnTouchListener((view, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false leaves the event to the EditText's own handling, which does the
                // scrolling.
                return false;
            });

            binding.includeTranslateFrom.imgClear.setVisibility(View.INVISIBLE);

            // The collect icon is shown as selected because every record opened here is already
            // saved.
            binding.includeTranslateTo.imgCollect.setImageResource(R.mipmap.collect_selected);

            // The source is shown only as a checked state: "baidu" checks radio1, "google" checks
            // radio3, and "qq" or any other value checks neither. The stored source must be
            // non-null, since equals is called on it.
            binding.includeTranslateTo.sourceRadio.setEnabled(false);
            String source = collectEntity.getTranslateSource();
            if (source.equals("baidu")) {
                binding.includeTranslateTo.radio1.setChecked(true);
            } else if (source.equals("qq")) {

            } else if (source.equals("google")) {
                binding.includeTranslateTo.radio3.setChecked(true);
            }

            binding.includeTranslateTo.radio1.setEnabled(false);
            binding.includeTranslateTo.radio3.setEnabled(false);
        }
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void onViewClicked() {
        binding.includeTranslateTo.imgCopy.setOnClickListener(v -> {
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // Copies the stored translation, not the source text, to the clipboard as plain text.
            ClipData clipData = ClipData.newPlainText("Label", translateContent);
            cmb.setPrimaryClip(clipData);
            showShortToast("复制成功");
        });

        binding.includeTranslateTo.imgZoomIn.setOnClickListener(v -> {
            // Opens the zoom screen and passes the translation under the "data" extra.
            startActivity(ZoomInActivity.class, "data", translateContent);
        });
    }
}
