/*
 * Drives a translation screen in two modes set by translateType: 0 is an entry page that also
 * offers photo translation and hands typed text to TranslateActivity, and 1 translates in place. A
 * text request runs from getTranslate through a TextCheckUtil check and a CheckNumUtil check, then
 * checkNum dispatches on translateSource to one of four service calls. Their callbacks write the
 * result into translateContent and the output view. The text pair fromId and toId is read from and
 * saved to MyApp, indexes the shared Constants.mData language list, and feeds every request.
 * Photos go from a popup through the gallery or camera and a crop step to PhotoActivity, with
 * their own language pair.
 */
package com.elmelix.fanyi.ui.translate;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.google.gson.JsonSyntaxException;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.elmelix.fanyi.R;
import com.elmelix.fanyi.base.BaseFragment;
import com.elmelix.fanyi.base.MyApp;
import com.elmelix.fanyi.common.Constants;
import com.elmelix.fanyi.databinding.TranslateFragmentBinding;
import com.elmelix.fanyi.request.RetrofitUtil;
import com.elmelix.fanyi.ui.ShortUtil;
import com.elmelix.fanyi.ui.TextCheckUtil;
import com.elmelix.fanyi.ui.ad.ad.BannerInfoAD;
import com.elmelix.fanyi.ui.ad.ad.InsertAD2;
import com.elmelix.fanyi.ui.ad.util.AdSwitchUtil;
import com.elmelix.fanyi.ui.ad.util.CheckNumUtil;
import com.elmelix.fanyi.ui.collect.dao.Collect;
import com.elmelix.fanyi.ui.setting.PermissionEntity;
import com.elmelix.fanyi.ui.setting.PermissionPop;
import com.elmelix.fanyi.ui.setting.PermissionPopUtil;
import com.elmelix.fanyi.ui.translate.entity.AppIdEntity;
import com.elmelix.fanyi.ui.translate.entity.BaiDuEntity;
import com.elmelix.fanyi.ui.translate.entity.LanguageEntity;
import com.elmelix.fanyi.ui.translate.entity.QQEntity;
import com.elmelix.fanyi.ui.translate.entity.TranslateResultDTO;
import com.elmelix.fanyi.ui.translate.entity.YoudaoEntity;
import com.elmelix.fanyi.ui.translate.pop.PicPopupWindow;
import com.elmelix.fanyi.util.DateTimeUtil;
import com.elmelix.fanyi.util.FileUtil;
import com.elmelix.fanyi.util.GsonUtil;
import com.elmelix.fanyi.util.LogUtil;
import com.elmelix.fanyi.util.MD5Util;
import com.elmelix.fanyi.util.SortUtil;
import com.elmelix.fanyi.util.StringUtil;
import com.elmelix.fanyi.widget.dialog.ActionSheetDialog;
import com.elmelix.fanyi.widget.dialog.DetailsDialog;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;

public class TranslateFragment extends BaseFragment {
    TranslateFragmentBinding binding;
    private static final int TAKE_PIC = 2;//拍照时的Request Code
    private static final int CHOSE_PIC = 1;//挑选图片时的Request Code
    private Uri photoUri;//照相后的原图的uri

    /**
     * 0 for the photo entry page and 1 for the text page. initHeaderView, initView, the translate
     * button and the editor action all branch on it, and it is stored with each collected item.
     */
    private int translateType = 0;
    /**
     * Key that checkNum dispatches on: "baidu", "qq" and "youdao" pick their own calls, and any
     * other value falls through to getGoogle. The source radio buttons set it.
     */
    private String translateSource = "baidu";
    /**
     * Text sent to the services. getTranslate rewrites it from the input box with newlines
     * removed, and the Baidu and QQ signatures are computed over this exact string.
     */
    private String query = "";
    /**
     * Latest translated text. It is cleared before each request and filled by the response
     * handlers, and copy, zoom and collect reuse it.
     */
    private String translateContent = "";
    /**
     * Indices into mData for the text pair; initView replaces these defaults with the values held
     * by MyApp.
     */
    private int fromId = 0;
    private int toId = 2;
    /**
     * Language pair for photo translation, kept apart from the text pair. The picture popup
     * changes it, and it is passed to PhotoActivity after cropping.
     */
    private int fromIdPhoto = 0;
    private int toIdPhoto = 1;
    private int time = 0;
    /**
     * Refers to the same list object as Constants.mData, so each id above must stay within its
     * size.
     */
    private List<LanguageEntity> mData = Constants.mData;


    /**
     * No-argument form the framework uses when it recreates the fragment, which leaves
     * translateType at 0 and query empty.
     */
    public TranslateFragment() {
    }

    /**
     * Opens the page in the given mode with text to show; initView puts a non-empty query into the
     * input box and starts its translation.
     */
    public TranslateFragment(int translateType, String query) {
        this.translateType = translateType;
        this.query = query;
    }

    @Override
    protected View getLayoutRes(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        binding = TranslateFragmentBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void initHeaderView() {
        // The photo title is the default, so any type other than 1 shows it.
        String title="拍照翻译";
        if (translateType==0){
            title = "拍照翻译";
        }else if (translateType==1){
            title = "文本翻译";
        }
        binding.includeToolbar.titleBar.setTitleText(title);
        // Only the text page gets a back arrow, and tapping it finishes the whole host activity.
        if (translateType==1){
            binding.includeToolbar.titleBar.isShowBackImageView(true);
            binding.includeToolbar.titleBar.setOnLeftClickListener(v -> {
                getActivity().finish();
            });
        }
        // The view is first filled here; onResume repeats this for a visible photo page.
        initView();
    }

    private void loadAd(){
        // Skipped while hidden, so no banner is built into a page that cannot be seen; the banner
        // goes into the result area's container.
        if (!isHidden()){
            new BannerInfoAD(getActivity(), Constants.INFO_ID_1,binding.includeTranslateTo.container);
        }
    }

    private void showAd(){
        // Called at the start of each response handler, so one interstitial is requested per
        // answered translation request.
        new InsertAD2(getActivity(), Constants.INSERT_ID_3);
    }

    @Override
    protected void initView() {
        // Read from MyApp on every call, so a pair saved through MyApp, here or on another page,
        // is picked up when onResume reruns this method.
        fromId = MyApp.getInstances().getFromId();
        toId = MyApp.getInstances().getToId();
        binding.includeTranslateFrom.tvFrom.setText(mData.get(fromId).getName());
        binding.includeTranslateFrom.tvTo.setText(mData.get(toId).getName());

        fromIdPhoto = MyApp.getInstances().getFromIdPhoto();
        toIdPhoto = MyApp.getInstances().getToIdPhoto();

        binding.includeTranslateFrom.tvFromTitle.setText("源语言：" + mData.get(fromId).getName());

        // The photo page shows both the translate and camera buttons, while the text page shows
        // only the translate button.
        if (translateType==0){
            binding.imgTranslate.setVisibility(View.VISIBLE);
            binding.imgTakePic.setVisibility(View.VISIBLE);
        }else if (translateType==1){
            binding.imgTranslate.setVisibility(View.VISIBLE);
        }
        // This must run before the query block below, because checking radio3 starts a translation
        // only through the listener that initRadio sets.
        initRadio();
        if (!isEmpty(query)){
            binding.includeTranslateFrom.etFromContent.setText(query);
            binding.includeTranslateFrom.etFromContent.setSelection(query.length());
            // If either index is above 28, the third source is checked, and its listener sets
            // "google" and translates. For example, fromId 30 takes that route, while fromId 5
            // with toId 2 translates at once with the current source.
            if (fromId>28||toId>28){
                binding.includeTranslateTo.radio3.setChecked(true);
            }else {
                getTranslate();
            }
        }

        //内容监听
        binding.includeTranslateFrom.etFromContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the clear icon's space, so the layout does not
                // shift as text appears.
                if (s.length() > 0) {
                    binding.includeTranslateFrom.imgClear.setVisibility(View.VISIBLE);
                } else {
                    binding.includeTranslateFrom.imgClear.setVisibility(View.INVISIBLE);
                }
            }
        });

        //滑动问题处理
        binding.includeTranslateFrom.etFromContent.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });

        //滑动问题处理
        binding.includeTranslateTo.tvToContent.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });
    }

    private void initEdit(){
        //软键盘点击确认
        binding.includeTranslateFrom.etFromContent.setOnEditorActionListener((v, actionId, event) -> {
            // IME_NULL with a non-null event is the Enter key case. The photo page hands the text
            // to a new TranslateActivity in text mode, and the text page translates in place.
            // Empty text does nothing, and returning false lets the editor carry on with its
            // default handling.
            if (actionId == EditorInfo.IME_NULL && event != null) {
                String content = binding.includeTranslateFrom.etFromContent.getText().toString();
                if (!isEmpty(content)){
                    if (translateType==0){
                        Intent intent = new Intent(mContext,TranslateActivity.class);
                        intent.putExtra("query",content);
                        intent.putExtra("translateType",1);
                        startActivity(intent);
                    }else {
                        getTranslate();
                    }
                }
            }
            return false;
        });
    }

    private void initRadio(){
        // An AdSwitchUtil reply decides whether the third source button is shown; GONE also
        // removes its space from the group.
        new AdSwitchUtil(mContext, "51008", false, (reply, isOpen) -> {
            if (isOpen){
                binding.includeTranslateTo.radio3.setVisibility(View.VISIBLE);
            }else {
                binding.includeTranslateTo.radio3.setVisibility(View.GONE);
            }
        });

        // Each source choice sets translateSource and translates the current input right away, so
        // switching sources resends the text. A RadioGroup reports only a change of the checked
        // button.
        binding.includeTranslateTo.sourceRadio.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radio_1:
                    translateSource = "baidu";
                    getTranslate();
                    break;
                case R.id.radio_2:
                    translateSource = "qq";
                    getTranslate();
                    break;
                case R.id.radio_3:
                    translateSource = "google";
                    getTranslate();
                    break;
                case R.id.radio_4:
                    translateSource = "youdao";
                    getTranslate();
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    protected void initStateBar() {
    }

    @Override
    protected void onViewClicked() {
        // choseLanguage(0) edits the source language and choseLanguage(1) edits the target.
        binding.includeTranslateFrom.tvFrom.setOnClickListener(v -> choseLanguage(0));
        binding.includeTranslateFrom.tvTo.setOnClickListener(v -> choseLanguage(1));
        binding.includeTranslateFrom.imgClear.setOnClickListener(v->{
            query = "";
            binding.includeTranslateFrom.etFromContent.setText("");
        });
        binding.includeTranslateTo.imgCollect.setOnClickListener(v->{
            // Stores a Collect built from the current pair, query, result, mode and source, with
            // null as its first argument, then shows the star as selected.
            MyApp.getInstances().getDaoSession().insertOrReplace(new Collect(null,fromId,toId,query,translateContent,translateType,translateSource));
            binding.includeTranslateTo.imgCollect.setImageResource(R.mipmap.collect_selected);
        });
        //复制
        binding.includeTranslateTo.imgCopy.setOnClickListener(v -> {
            // Copies translateContent rather than the view's text. A waiting or error message
            // shown in the view is therefore not copied, because those messages never go into
            // translateContent.
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", translateContent));
            showShortToast("复制成功");
        });
        //放大
        binding.includeTranslateTo.imgZoomIn.setOnClickListener(view -> {
            // The zoom page receives translateContent under the key "data".
            startActivity(ZoomInActivity.class,"data",translateContent);
        });

        binding.imgTranslate.setOnClickListener(v -> {
            // The photo page forwards the text unchanged to TranslateActivity in text mode. The
            // text page translates here, where getTranslate refuses empty input with a toast.
            String content = binding.includeTranslateFrom.etFromContent.getText().toString();
            if (translateType==0){
                Intent intent = new Intent(mContext,TranslateActivity.class);
                intent.putExtra("translateType",1);
                intent.putExtra("query",content);
                startActivity(intent);
            }else if (translateType==1){
                getTranslate();
            }
        });
        //拍照
        binding.imgTakePic.setOnClickListener(view -> {
            initPopPic();
        });
        initEdit();
    }

    private void initPopPic(){
        // The popup is seeded with the current photo pair. Choice 0 opens the gallery and choice 1
        // the camera, and its choseLanguage callback stores a new photo pair.
        PicPopupWindow popPic = new PicPopupWindow(mContext,fromIdPhoto,toIdPhoto);
        popPic.setPopupGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
        popPic.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popPic.setBackground(0);
        popPic.setOnChoseListener(new PicPopupWindow.OnChose() {
            @Override
            public void chose(int type) {
                if (type==0){
                    // Picks from the shared image store; the result comes back to onActivityResult
                    // under CHOSE_PIC.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, CHOSE_PIC);
                }else if (type==1){
                    // The explanation popup is shown together with the system request for the same
                    // three permissions, and the callbacks below close it.
                    PermissionPop pop = PermissionPopUtil.showPermissionPop(mContext, new ArrayList<>(Arrays.asList(
                                    new PermissionEntity("相机", "拍摄照片，需要开启相机权限")
                                    ,new PermissionEntity("存储", "把拍摄的照片存储到您的手机中，需要开启存储空间权限")
                    )),Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                    XXPermissions.with(mContext)
                            .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // The camera starts only if every requested permission was
                                    // granted. The explanation popup is dismissed then, or on a
                                    // denial.
                                    if (all) {
                                        takePic();
                                        if (pop!=null)pop.dismiss();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // The explanation is closed first. A permanent denial sends
                                    // the user to the permission settings through XXPermissions,
                                    // and any other denial shows an explanatory dialog.
                                    if (pop!=null)pop.dismiss();
                                    if (never){
                                        XXPermissions.startPermissionActivity(getActivity(), permissions);
                                    }else {
                                        DetailsDialog.showDetailsDialog(getActivity());
                                    }
                                }
                            });
                }
                // Closes the popup right after either choice has been started.
                popPic.dismiss();
            }

            @Override
            public void choseLanguage(int source, int target) {
                // Only these fields change here; onActivityResult passes them to PhotoActivity
                // after a crop.
                fromIdPhoto = source;
                toIdPhoto = target;
            }
        });
        popPic.showPopupWindow();
    }

    private void takePic() {
        //调用相机的Intent
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("mime_type", "image/jpeg");//设置图片类型
        // A timestamp from DateTimeUtil titles a new image row in the media store. That row's URI
        // is kept in photoUri so the result handler can fall back to it when the camera returns no
        // data.
        String fileName = DateTimeUtil.getCurrentTimeTimestamp();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, fileName);
        photoUri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        //指定照相后图片路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, TAKE_PIC);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When a visible photo page comes back to the front, the view is filled again, picking up
        // language changes saved through MyApp.
        if (!isHidden() && translateType==0){
            initView();
        }
    }
    private void choseLanguage(int index) {
        final ActionSheetDialog dialog = new ActionSheetDialog(mContext);
        // builder() has to run before any sheet item is added or any option is set.
        dialog.builder();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        List<LanguageEntity> mData = this.mData;
        int size = mData.size();
        for (int i = 0; i < size; i++) {
            LanguageEntity item = mData.get(i);
            // Entry 0 is skipped only for the target list, so it can be chosen as a source but
            // never as a target.
            if (index==1&&i==0)continue;
            dialog.addSheetItem(item.getName(), ActionSheetDialog.SheetItemColor.Blue, which -> {
                if (index == 0) {
                    // The source list shows every entry and sets which-1, while the target list
                    // starts at entry 1 and sets which. If which counts rows from 1, both map a
                    // row back to its mData index; for example, the first target row, which 1,
                    // selects entry 1. The choice is saved to MyApp but does not start a
                    // translation.
                    fromId = which-1;
                    MyApp.getInstances().setFromId(fromId);
                    binding.includeTranslateFrom.tvFrom.setText(mData.get(fromId).getName());
                    binding.includeTranslateFrom.tvFromTitle.setText("源语言：" + mData.get(fromId).getName());
                } else if (index == 1) {
                    toId = which;
                    MyApp.getInstances().setToId(toId);
                    binding.includeTranslateFrom.tvTo.setText(mData.get(toId).getName());
                    binding.includeTranslateTo.tvToTitle.setText(mData.get(toId).getName());
                }
            });
        }
        dialog.show();
    }

    private void getTranslate(){
        // Newlines are removed first, so multi-line input is sent as one line and the signatures
        // use the same string; for example "a\nb" becomes "ab".
        query = binding.includeTranslateFrom.etFromContent.getText().toString().replace("\n","");
        if (isEmpty(query)) {
            showShortToast("请输入翻译内容！");
            return;
        }

        // No request is sent unless TextCheckUtil reports flag true. Then the result panel shows a
        // waiting text, and translateContent is cleared so an old result is not copied or
        // collected.
        new TextCheckUtil(mContext,query,(flag,queryCheck)->{
            if (flag){
                binding.includeTranslateTo.llToInfo.setVisibility(View.VISIBLE);
                binding.includeTranslateTo.tvToTitle.setText(mData.get(toId).getName());
                binding.includeTranslateTo.tvToContent.setText("正在翻译，请稍等...");
                translateContent = "";
                checkNum();
            }
        });
    }

    private void checkNum(){
        // The service call runs only from CheckNumUtil's callback, and the banner is loaded just
        // before the source is chosen.
        new CheckNumUtil(getActivity(),"D",()->{
            loadAd();
            if (translateSource.equals("baidu")) {
                getBaiDuKey();
            } else if (translateSource.equals("qq")) {
                getQQ();
            } else if (translateSource.equals("youdao")) {
                getYoudao();
            } else {
                getGoogle();
            }
        });
    }

    /**
     * 有道翻译
     */
    private void getYoudao() {
        // ShortUtil maps the short names for this source, and they are joined as FROM2TO. For
        // example, "zh" and "en" give "ZH2EN", and "auto" on either side makes the whole type
        // "AUTO".
        String from = mData.get(fromId).getShortName();
        String to = mData.get(toId).getShortName();
        String fromShort = ShortUtil.initFrom(from,translateSource);
        String toShort = ShortUtil.initFrom(to,translateSource);
        String fromTo = fromShort + "2" + toShort;
        if (fromShort.equals("auto") || toShort.equals("auto")) {
            fromTo = "auto";
        }
        fromTo = fromTo.toUpperCase(Locale.ROOT);

        LogUtil.e("翻译内容:" + query+"，翻译方式:"+translateSource+", from:"+fromShort+", to:"+toShort);
        // Everything goes in the query string of a GET request, and only the text is encoded
        // through StringUtil.
        String url = "http://fanyi.youdao.com/translate?doctype=json&dt=t&type=" + fromTo + "&i=" + StringUtil.encode(query);
        getYoudao(url);
    }

    private void getYoudao(String url){
        LogUtil.e(url);
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).get().build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's thread; the reply is shown on the main thread.
                String mMessage;
                try {
                    mMessage = response.body().string();
                } catch (IOException e) {
                    // A failure to read the body goes to the same handler as a network failure.
                    onFailure(call, e);
                    return;
                }
                binding.getRoot().post(() -> {
                    try {
                        showAd();
                        // A null field or malformed JSON is caught and told as a failed load.
                        LogUtil.e(mMessage);
                        YoudaoEntity entity = GsonUtil.getInstance().fromJson(mMessage, YoudaoEntity.class);
                        // A null parse result ends quietly, leaving the waiting text in place.
                        if (entity == null) {
                            return;
                        }
                        // Only the first item of the first group is shown. For example, groups
                        // [[a, b]] show only a's target text.
                        if (entity.getTranslateResult().size() > 0) {
                            if (entity.getTranslateResult().get(0).size() > 0) {
                                TranslateResultDTO data = entity.getTranslateResult().get(0).get(0);
                                translateContent = data.getTgt();
                                binding.includeTranslateTo.tvToContent.setText(translateContent);
                            }
                        }
                    } catch (NullPointerException | JsonSyntaxException e) {
                        e.printStackTrace();
                        showShortToast(R.string.load_result_fail);
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    private void getGoogle() {
        // ShortUtil maps the short names for this source, and they are sent with the text. The
        // reply is read as a raw JSON array instead of being mapped to an entity.
        String from = mData.get(fromId).getShortName();
        String to = mData.get(toId).getShortName();
        String fromShort = ShortUtil.initFrom(from,translateSource);
        String toShort = ShortUtil.initFrom(to,translateSource);
        LogUtil.e("翻译内容:" + query+"，翻译方式:"+translateSource+", from:"+fromShort+", to:"+toShort);
        RetrofitUtil.getTranslateRequest("https://translate.googleapis.com/").translateGoogle(query, fromShort, toShort)
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                        // Retrofit delivers these callbacks on the main thread on Android, so the
                        // views are set directly here without posting.
                        try {
                            showAd();
                            String mMessage = response.body().string();
                            LogUtil.e(mMessage);
                            JSONArray jsonArray;
                            try {
                                jsonArray = new JSONArray(mMessage);
                                // The reply is nested arrays, and element 0 of each inner array is
                                // one translated segment. For example [[["Hello ","你好
                                // "],["world","世界"]]] gives "Hello world". A parse error is
                                // told as a failed load.
                                JSONArray lastJsonArray = (JSONArray) jsonArray.get(0);
                                translateContent = "";
                                for (int i = 0; i < lastJsonArray.length(); i++) {
                                    JSONArray arrayItem = (JSONArray) lastJsonArray.get(i);
                                    translateContent += arrayItem.get(0).toString();
                                }
                                binding.includeTranslateTo.tvToContent.setText(translateContent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                showShortToast(R.string.load_result_fail);
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                            showShortToast(R.string.load_result_fail);
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                        showShortToast(R.string.load_result_fail);
                    }
                });
    }

    /**
     * QQ翻译
     */
    private void getQQ() {
        String from = mData.get(fromId).getShortName();
        String to = mData.get(toId).getShortName();
        // All six entries in the map are signed together: SortUtil builds one string from them,
        // and the upper-case MD5 of that string is sent as sign. translateQQ must get the same
        // app_id, timestamp, nonce, text and language values, or the sign no longer covers what is
        // sent.
        String timeStamp = DateTimeUtil.get10timestamp();
        String nonce_str = StringUtil.getRandomStringNum(32);
        String fromShort = ShortUtil.initFrom(from,translateSource);
        String toShort = ShortUtil.initFrom(to,translateSource);
        Map<String, String> map = new HashMap<>();
        map.put("app_id", "YOUR_QQ_APP_ID");
        map.put("time_stamp", timeStamp);
        map.put("nonce_str", nonce_str);
        map.put("text", query);
        map.put("source", fromShort);
        map.put("target", toShort);
        String signString = SortUtil.generateSignature(map);
        String sign = MD5Util.encode(signString).toUpperCase();
        LogUtil.e("翻译内容:" + query+"，翻译方式:"+translateSource+", from:"+from+", to:"+to);
        RetrofitUtil.getTranslateRequest("https://api.ai.qq.com/fcgi-bin/nlp/").translateQQ("YOUR_QQ_APP_ID", timeStamp, nonce_str, sign, query, fromShort, toShort)
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                        try {
                            showAd();
                            String mMessage = response.body().string();
                            LogUtil.e(mMessage);
                            QQEntity entity = GsonUtil.getInstance().fromJson(mMessage, QQEntity.class);
                            int ret = entity.getRet();
                            // ret 0 is the success case. Any other ret is shown as the number
                            // directly followed by msg, and translateContent keeps its cleared
                            // value.
                            if (ret == 0) {
                                translateContent = entity.getData().getTarget_text();
                                binding.includeTranslateTo.tvToContent.setText(translateContent);
                            } else {
                                binding.includeTranslateTo.tvToContent.setText(entity.getRet() + entity.getMsg());
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                            showShortToast(R.string.load_result_fail);
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                        showShortToast(R.string.load_result_fail);
                    }
                });
    }


    private void getBaiDuKey() {
        // A Baidu request takes two round trips: id and key are fetched from the app's own API
        // first. Status 0 lets getBaidu run after StringUtil transforms both values. Any other
        // status shows msg in both the input and the output box, replacing the typed text.
        RetrofitUtil.getRequest().getAppId(3).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                try {
                    String mMessage = response.body().string();
                    AppIdEntity appIdEntity = GsonUtil.getInstance().fromJson(mMessage, AppIdEntity.class);
                    if (appIdEntity.getStatus()==0){
                        appIdEntity.setAppid(StringUtil.getBaiduID(appIdEntity.getAppid()));
                        appIdEntity.setAppkey(StringUtil.getBaiduKey(appIdEntity.getAppkey()));
                        getBaidu(appIdEntity);
                    }else {
                        binding.includeTranslateFrom.etFromContent.setText(appIdEntity.getMsg());
                        binding.includeTranslateTo.tvToContent.setText(appIdEntity.getMsg());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                    showShortToast(R.string.load_result_fail);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                showShortToast(R.string.load_result_fail);
            }
        });
    }


    /**
     * 百度翻译
     */
    private void getBaidu(AppIdEntity appIdEntity) {
        String from = mData.get(fromId).getShortName();
        String to = mData.get(toId).getShortName();
        String fromShort = ShortUtil.initFrom(from,translateSource);
        String toShort = ShortUtil.initFrom(to,translateSource);
        // Uses a 10-character salt from getRandomStringNum. The sign is the MD5 of appid, query,
        // salt and key joined in that order, so query must be the same string passed to
        // getTranslate.
        String salt = StringUtil.getRandomStringNum(10);
        String sign = MD5Util.encode(appIdEntity.getAppid() + query + salt + appIdEntity.getAppkey());
        LogUtil.e("翻译内容:" + query+"，翻译方式:"+translateSource+", from:"+fromShort+", to:"+toShort);
        RetrofitUtil.getTranslateRequest("https://fanyi-api.baidu.com/api/trans/vip/").getTranslate(query, fromShort, toShort, appIdEntity.getAppid(), salt, sign)
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                        try {
                            showAd();
                            String mMessage = response.body().string();
                            LogUtil.e(mMessage);
                            BaiDuEntity entity = GsonUtil.getInstance().fromJson(mMessage, BaiDuEntity.class);
                            // Each trans_result item holds one translated segment, and the
                            // segments are joined with no separator; for example, dst values
                            // "Hello" and "world" give "Helloworld". With no result list, a
                            // non-empty error_code is shown followed by its message; otherwise the
                            // waiting text stays.
                            if (entity.getTrans_result() != null) {
                                StringBuilder stringBuilder = new StringBuilder();
                                for (BaiDuEntity.TransResultBean bean : entity.getTrans_result()) {
                                    stringBuilder.append(bean.getDst());
                                }
                                translateContent = stringBuilder.toString();
                                binding.includeTranslateTo.tvToContent.setText(translateContent);
                            } else if (!isEmpty(entity.getError_code())) {
                                binding.includeTranslateTo.tvToContent.setText(entity.getError_code() + entity.getError_msg());
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                            showShortToast(R.string.load_result_fail);
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                        showShortToast(R.string.load_result_fail);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled pick, capture or crop does nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CHOSE_PIC) {
                if (data == null) {
                    return;
                }
                // The gallery returns the chosen image's URI in data, and that URI goes straight
                // to the cropper.
                Uri uri = data.getData();
                cropImage(uri);
            } else if (requestCode == TAKE_PIC) {
                Uri uri;
                // A URI returned in data is used when present; otherwise the row reserved in
                // takePic is used. This relies on photoUri still holding the value set there.
                if (data != null && data.getData() != null) {
                    uri = data.getData();
                } else {
                    uri = photoUri;
                }
                cropImage(uri);
            }else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                // The cropped image's URI is turned into a path by FileUtil. PhotoActivity then
                // starts in mode 2 with that path and the photo pair.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                String path = FileUtil.getPath(mContext,result.getUri());
                Intent intent = new Intent(mContext,PhotoActivity.class);
                intent.putExtra("translateType",2);
                intent.putExtra("path",path);
                intent.putExtra("fromId",fromIdPhoto);
                intent.putExtra("toId",toIdPhoto);
                startActivity(intent);
            }
        }
    }

    private void cropImage(Uri uri) {
        try {
            // Opens the cropper on a rectangle with no guidelines and the given title and button
            // text, started from the host activity. Any exception is printed, and no crop takes
            // place.
            CropImage.activity(uri)
                    .setGuidelines(CropImageView.Guidelines.OFF)
                    .setActivityTitle("裁剪")
                    .setCropShape(CropImageView.CropShape.RECTANGLE)
                    .setCropMenuCropButtonTitle("完成")
                    .start(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadData(View view) {
    }
}
