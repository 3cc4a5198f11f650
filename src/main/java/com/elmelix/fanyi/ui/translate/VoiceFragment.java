/*
 * Runs a hold-to-talk voice translation screen. loadData fetches credentials over Retrofit, and a
 * successful reply both sets appId and, through initClient, builds the TransAsrClient with its
 * config and result listener. Pressing the microphone image checks permissions and, once appId is
 * set and CheckNumUtil's callback runs, starts recognition and shows popVoice; releasing the image
 * stops it. The listener writes recognized text into query and translation into translateContent,
 * which the collect, copy and zoom buttons then read. fromId and toId index mData and mDataAll and
 * are saved through MyApp, so initView can restore them.
 */
package com.elmelix.fanyi.ui.translate;

import static android.view.MotionEvent.ACTION_CANCEL;
import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_UP;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.translate.asr.OnRecognizeListener;
import com.baidu.translate.asr.TransAsrClient;
import com.baidu.translate.asr.TransAsrConfig;
import com.google.gson.JsonSyntaxException;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.elmelix.fanyi.R;
import com.elmelix.fanyi.base.BaseFragment;
import com.elmelix.fanyi.base.MyApp;
import com.elmelix.fanyi.common.Constants;
import com.elmelix.fanyi.databinding.TranslateFragmentBinding;
import com.elmelix.fanyi.request.RetrofitUtil;
import com.elmelix.fanyi.ui.ad.ad.BannerInfoAD;
import com.elmelix.fanyi.ui.ad.ad.InsertAD2;
import com.elmelix.fanyi.ui.ad.no_ad.AppStorePop;
import com.elmelix.fanyi.ui.ad.util.AdSwitchUtil;
import com.elmelix.fanyi.ui.ad.util.CheckNumUtil;
import com.elmelix.fanyi.ui.collect.dao.Collect;
import com.elmelix.fanyi.ui.setting.PermissionEntity;
import com.elmelix.fanyi.ui.setting.PermissionPop;
import com.elmelix.fanyi.ui.setting.PermissionPopUtil;
import com.elmelix.fanyi.ui.translate.entity.AppIdEntity;
import com.elmelix.fanyi.ui.translate.entity.LanguageEntity;
import com.elmelix.fanyi.ui.translate.pop.VoicePopupWindow;
import com.elmelix.fanyi.util.DateTimeUtil;
import com.elmelix.fanyi.util.GsonUtil;
import com.elmelix.fanyi.util.LogUtil;
import com.elmelix.fanyi.util.MainUtil;
import com.elmelix.fanyi.util.StringUtil;
import com.elmelix.fanyi.widget.dialog.ActionSheetDialog;
import com.elmelix.fanyi.widget.dialog.DetailsDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Description: 语音翻译
 */
public class VoiceFragment extends BaseFragment {
    /**
     * Stays null until the credential request succeeds; startRecord uses its emptiness to decide
     * whether recognition may start at all.
     */
    private String appId;
    TranslateFragmentBinding binding;
    private TransAsrClient client;
    private TransAsrConfig config;
    private VoicePopupWindow popVoice;

    /**
     * translateType and translateSource are only stored, unchanged, with each Collect row.
     */
    private int translateType = 3; //翻译类型
    private String translateSource = "baidu"; //翻译来源
    /**
     * query and translateContent hold the latest recognized text and translation, or the
     * placeholder set in startRecognize, and are what collect, copy and zoom act on.
     */
    private String query = ""; //要翻译内容
    private String translateContent = ""; //翻译结果
    private int fromId = 0; //原文语言id
    private int toId = 0; //目标语言id
    /**
     * These refer to the shared lists in Constants. fromId indexes the voice source list and toId
     * indexes the full target list.
     */
    private List<LanguageEntity> mData = Constants.mDataVoice;
    private List<LanguageEntity> mDataAll = Constants.mData;
    /**
     * Set true only inside CheckNumUtil's callback, just before recognition starts, and cleared on
     * release, so a release never stops a session that never began.
     */
    private boolean isRecognizing = false;

    @Override
    protected View getLayoutRes(LayoutInflater inflater, ViewGroup container) {
        binding = TranslateFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView() {
        binding.includeToolbar.titleBar.setTitleText("语音翻译");
        initView();
    }

    private void loadAd() {
        // The banner goes into the translation area only while the fragment is visible.
        if (!isHidden()) {
            new BannerInfoAD(getActivity(), Constants.INFO_ID_1, binding.includeTranslateTo.container);
        }
    }

    private void showAd() {
        loadAd();
        new InsertAD2(getActivity(), Constants.INSERT_ID_2);
    }

    @Override
    protected void initStateBar() {

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void loadData(View view) {
        loadBaidu();
    }

    /**
     * The body is parsed as AppIdEntity. On status 0 the id and key pass through
     * StringUtil.getBaiduID and getBaiduKey before being kept. Any other status shows the server
     * message in both text areas. Read errors, a null body or bad JSON are caught and end in the
     * failure toast, as does a network failure.
     */
    private void loadBaidu() {
        //获取appId
        RetrofitUtil.getRequest().getAppId(1).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    AppIdEntity appIdEntity = GsonUtil.getInstance().fromJson(result, AppIdEntity.class);
                    if (appIdEntity.getStatus() == 0) {
                        appIdEntity.setAppid(StringUtil.getBaiduID(appIdEntity.getAppid()));
                        appIdEntity.setAppkey(StringUtil.getBaiduKey(appIdEntity.getAppkey()));
                        // appId is assigned just before initClient creates client and config, so
                        // startRecord can treat a non-empty appId as a sign that both are ready.
                        appId = appIdEntity.getAppid();
                        initClient(appIdEntity);
                    } else {
                        binding.includeTranslateFrom.etFromContent.setText(appIdEntity.getMsg());
                        binding.includeTranslateTo.tvToContent.setText(appIdEntity.getMsg());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                    showShortToast(R.string.load_result_fail);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    @Override
    protected void initView() {
        // Called from initHeaderView and again from onResume, so each call restores the saved
        // language ids and rebuilds popVoice and the touch listeners.
        fromId = MyApp.getInstances().getFromIdVoice();
        toId = MyApp.getInstances().getToId();
        binding.includeTranslateFrom.tvFrom.setText(mData.get(fromId).getName());
        binding.includeTranslateFrom.tvTo.setText(mDataAll.get(toId).getName());

        binding.imgVoice.setVisibility(View.VISIBLE);
        binding.imgVoice.setOnTouchListener(buttonListener);
        binding.includeTranslateFrom.tvFromTitle.setText("语音识别内容：");
        // With no key listener the source box cannot be typed into; it only shows recognized text.
        binding.includeTranslateFrom.etFromContent.setKeyListener(null);
        popVoice = new VoicePopupWindow(mContext);
        popVoice.setPopupGravity(Gravity.CENTER);
        popVoice.setBackground(0);
        binding.includeTranslateTo.sourceRadio.setVisibility(View.INVISIBLE);
        binding.includeTranslateFrom.imgClear.setVisibility(View.INVISIBLE);
        // While a finger is down, the parent is asked not to intercept touches, so this text can
        // scroll inside a scrolling parent; up or cancel hands control back. Returning false
        // leaves normal handling to the view.
        binding.includeTranslateFrom.etFromContent.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == ACTION_DOWN) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
            } else if (motionEvent.getAction() == ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            } else if (motionEvent.getAction() == ACTION_CANCEL) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });
        // Same touch handling as the source box, applied to the translation text.
        binding.includeTranslateTo.tvToContent.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == ACTION_DOWN) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
            } else if (motionEvent.getAction() == ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            } else if (motionEvent.getAction() == ACTION_CANCEL) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });
    }

    @Override
    protected void onViewClicked() {
        //选择原文语言
        binding.includeTranslateFrom.tvFrom.setOnClickListener(view -> choseLanguage(0));
        //目标语言
        binding.includeTranslateFrom.tvTo.setOnClickListener(view -> choseLanguage(1));
        //点击收藏
        binding.includeTranslateTo.imgCollect.setOnClickListener(view -> {
            // Saves the current text pair with both language ids, translateType and
            // translateSource, then shows the collected icon; startRecognize resets the icon for
            // the next session.
            MyApp.getInstances().getDaoSession().insertOrReplace(new Collect(null, fromId, toId,
                    query, translateContent, translateType, translateSource));
            binding.includeTranslateTo.imgCollect.setImageResource(R.mipmap.collect_selected);
        });
        //点击复制
        binding.includeTranslateTo.imgCopy.setOnClickListener(view -> {
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies translateContent as it stands, which is the placeholder text while
            // recognition is still running.
            cmb.setPrimaryClip(ClipData.newPlainText("Label", translateContent));
            showShortToast("复制成功");
        });
        //点击放大
        binding.includeTranslateTo.imgZoomIn.setOnClickListener(view -> {
            startActivity(ZoomInActivity.class, "data", translateContent);
        });
    }

    /**
     * Press starts and release or cancel stops. Returning true claims the whole gesture, so the up
     * event also reaches this listener.
     */
    private View.OnTouchListener buttonListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            if (action == ACTION_DOWN) {
                // All three permissions are needed. If any is missing, the press only starts the
                // request, and recording needs a new press after granting.
                if (XXPermissions.isGranted(mContext, Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    startRecord();
                } else {
                    requestAudioPermission();
                }
            } else if (action == ACTION_UP || action == ACTION_CANCEL) {
                // The image always returns to its released state, but stopRecognize runs only if
                // recognition actually started. For example, a release with appId still empty only
                // restores the icon.
                binding.imgVoice.setImageResource(R.mipmap.btn_loose);
                if (isRecognizing) {
                    isRecognizing = false;
                    stopRecognize();
                    popVoice.dismiss();
                }
            }
            return true;
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // While the fragment is hidden the views are left alone; once visible they are refreshed
        // from the ids saved in MyApp.
        if (!isHidden()) {
            initView();
        }
    }

    /**
     * 选择语言
     *
     * @param type 0：原文 1：目标
     */
    private void choseLanguage(int type) {
        ActionSheetDialog dialogAction = new ActionSheetDialog(mContext);
        dialogAction.builder();
        dialogAction.setCancelable(true);
        dialogAction.setCanceledOnTouchOutside(true);
        // Type 0 lists the voice source languages and type 1 lists the full target list.
        List<LanguageEntity> languages = type == 0 ? mData : mDataAll;
        int size = languages.size();
        for (int i = 0; i < size; i++) {
            LanguageEntity language = languages.get(i);
            // Entry 0 of the target list is never offered, so toId can never become 0 from this
            // dialog.
            if (type == 1 && i == 0) {
                continue;
            } else {
                dialogAction.addSheetItem(language.getName(), ActionSheetDialog.SheetItemColor.Blue, index -> {
                    if (type == 0) {
                        // The offsets match an index that counts shown items from 1. For the
                        // source, the first item is mData entry 0, and index 1 gives fromId 0. For
                        // the target, entry 0 is skipped, so the first item shown is mDataAll
                        // entry 1, and index 1 gives toId 1.
                        fromId = index - 1;
                        MyApp.getInstances().setFromIdVoice(fromId);
                        binding.includeTranslateFrom.tvFrom.setText(languages.get(fromId).getName());
                    } else if (type == 1) {
                        toId = index;
                        MyApp.getInstances().setToId(toId);
                        binding.includeTranslateFrom.tvTo.setText(languages.get(toId).getName());
                    }
                });
            }
        }
        dialogAction.show();
    }

    /**
     * An explanation popup for recording and storage is shown alongside the system request. It
     * closes when all permissions are granted or any is denied, and stays open if only some are
     * granted. A permanent denial opens the permission settings page; any other denial shows
     * DetailsDialog.
     */
    private void requestAudioPermission() {
        ArrayList<PermissionEntity> permissionEntities = new ArrayList<>(Arrays.asList(
                new PermissionEntity("录音", "语音翻译，需要开启录音权限"),
                new PermissionEntity("存储", "把录取的音频存储到您的手机中，需要开启存储空间权限")));
        PermissionPop pop = PermissionPopUtil.showPermissionPop(
                mContext, permissionEntities, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        XXPermissions.with(this).permission(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            if (pop != null) {
                                pop.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (pop != null) {
                            pop.dismiss();
                        }
                        if (never) {
                            XXPermissions.startPermissionActivity(getActivity(), permissions);
                        } else {
                            DetailsDialog.showDetailsDialog(getActivity());
                        }
                    }
                });
    }

    private void startRecord() {
        // Cleared first so that a release arriving before CheckNumUtil's callback does not call
        // stopRecognize.
        isRecognizing = false;
        binding.imgVoice.setImageResource(R.mipmap.btn_press);
        // Without appId the client has not been built, so the press only reveals the result area
        // and loads the banner.
        if (isEmpty(appId)) {
            binding.includeTranslateTo.llToInfo.setVisibility(View.VISIBLE);
            loadAd();
        } else {
            // Recognition begins only inside this callback, so the check CheckNumUtil makes for
            // "C" decides whether a session starts.
            new CheckNumUtil(getActivity(), "C", () -> {
                isRecognizing = true;
                startRecognize();
                popVoice.showPopupWindow();
            });
        }
    }

    /**
     * 初始化client
     */
    private void initClient(AppIdEntity appIdEntity) {
        // step1: set config info
        config = new TransAsrConfig(appIdEntity.getAppid(), appIdEntity.getAppkey());
        // step2: create object
        client = new TransAsrClient(mContext, config);
        // step3: set result listener
        client.setRecognizeListener((resultType, recognitionResult) -> {
            // Partial results update only query and the source box. translateContent keeps its
            // placeholder until the final result.
            if (resultType == OnRecognizeListener.TYPE_PARTIAL_RESULT) {
                // 连续识别中间结果输出
                LogUtil.e("中间识别结果：" + recognitionResult.getAsrResult());
                query = recognitionResult.getAsrResult();
                binding.includeTranslateFrom.etFromContent.setText(query);
            } else if (resultType == OnRecognizeListener.TYPE_FINAL_RESULT) {
                // 最终识别结果输出
                showAd();
                //识别结束后，判断error error=0识别正确，否则识别错误
                if (recognitionResult.getError() == 0) {
                    LogUtil.e("最终识别结果：" + recognitionResult.getAsrResult());
                    LogUtil.e("翻译结果：" + recognitionResult.getTransResult());
                    query = recognitionResult.getAsrResult();
                    binding.includeTranslateFrom.etFromContent.setText(query);
                    translateContent = recognitionResult.getTransResult();
                    binding.includeTranslateTo.tvToContent.setText(translateContent);
                } else {
                    // On error only the displayed text changes. query and translateContent keep
                    // their placeholder values, so collecting or copying now uses those.
                    binding.includeTranslateFrom.etFromContent.setText("未识别");
                    binding.includeTranslateTo.tvToContent.setText("未识别");
                    LogUtil.e("语音翻译出错 错误码：" + recognitionResult.getError() + " 错误信息：" + recognitionResult.getErrorMsg());
                }
            }
        });
    }

    private void showPop() {
        new AdSwitchUtil(mContext, "20288", true, (reply, isOpen) -> {
            if (isOpen && !MainUtil.getInstance().getString("last_show_ad_time").equals(DateTimeUtil.getCurrentTime_ymd())) {
                new AppStorePop(getActivity()).showPopupWindow();
            }
        });
    }

    /**
     * Relies on client and config from initClient, which startRecord guarantees through its appId
     * check. The target title is set, both boxes get the placeholder, and the collect icon is
     * reset. The config flags are reapplied before each start, and the selected languages' short
     * names are passed to the client.
     */
    private void startRecognize() {
        LogUtil.i("开始语音识别");
        binding.includeTranslateTo.llToInfo.setVisibility(View.VISIBLE);
        binding.includeTranslateTo.tvToTitle.setText(mDataAll.get(toId).getName());
        query = "语音输入中，请稍后...";
        translateContent = "语音输入中，请稍后...";
        binding.includeTranslateFrom.etFromContent.setText(query);
        binding.includeTranslateTo.tvToContent.setText(translateContent);
        binding.includeTranslateTo.imgCollect.setImageResource(R.mipmap.collect);
        config.setPartialCallbackEnabled(true);
        config.setAutoPlayTts(true);//自动朗读配置
        config.setTtsEnglishType(0);
        config.setRecognizeStartAudioRes(R.raw.bdspeech_recognition_start);
        client.setConfig(config);
        client.startRecognize(mData.get(fromId).getShortName(), mDataAll.get(toId).getShortName());
    }

    /**
     * Reached only from the button release when isRecognizing is true, so client has been created.
     */
    private void stopRecognize() {
        LogUtil.i("语音识别结束");
        client.stopRecognize();
    }
}
