/*
 * Shows the text read from a photo by OCR and its machine translation. The image path from the
 * launching intent is downscaled and recompressed, then sent to OCR. A text check and a remote
 * switch pick either the Google request or the Baidu request, and the Baidu request first fetches
 * an app id and key. The response fills the source and target text areas. The fields query and
 * translateContent carry the OCR text and the last translation between the async callbacks and the
 * copy, zoom and collect buttons. Retaking a photo runs camera, crop, compress and then loadData
 * again.
 */
package com.elmelix.fanyi.ui.translate;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.elmelix.fanyi.R;
import com.elmelix.fanyi.base.BaseActivity;
import com.elmelix.fanyi.base.MyApp;
import com.elmelix.fanyi.common.Constants;
import com.elmelix.fanyi.databinding.TranslateFragmentBinding;
import com.elmelix.fanyi.request.RetrofitUtil;
import com.elmelix.fanyi.ui.ShortUtil;
import com.elmelix.fanyi.ui.TextCheckUtil;
import com.elmelix.fanyi.ui.ad.ad.BannerInfoAD;
import com.elmelix.fanyi.ui.ad.ad.InsertAD2;
import com.elmelix.fanyi.ui.ad.no_ad.AppStorePop;
import com.elmelix.fanyi.ui.ad.util.AdSwitchUtil;
import com.elmelix.fanyi.ui.collect.dao.Collect;
import com.elmelix.fanyi.ui.translate.entity.AppIdEntity;
import com.elmelix.fanyi.ui.translate.entity.BaiDuEntity;
import com.elmelix.fanyi.ui.translate.entity.LanguageEntity;
import com.elmelix.fanyi.ui.translate.entity.TranslateResultDTO;
import com.elmelix.fanyi.ui.translate.entity.YoudaoEntity;
import com.elmelix.fanyi.ui.translate.ocr.OcrUtil;
import com.elmelix.fanyi.util.DateTimeUtil;
import com.elmelix.fanyi.util.FileUtil;
import com.elmelix.fanyi.util.GsonUtil;
import com.elmelix.fanyi.util.ImageFactory;
import com.elmelix.fanyi.util.LogUtil;
import com.elmelix.fanyi.util.MD5Util;
import com.elmelix.fanyi.util.MainUtil;
import com.elmelix.fanyi.util.StringUtil;
import com.elmelix.fanyi.widget.dialog.ActionSheetDialog;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;

public class PhotoActivity extends BaseActivity {

    /**
     * Created in getLayoutRes; every UI step below reaches views through it, so it must be
     * inflated before initHeaderView runs.
     */
    TranslateFragmentBinding binding;
    /**
     * Path of the compressed copy of the image that OCR reads; it is an empty string when
     * compressImg rejected or failed on the input.
     */
    private String path;
    private static final int CHOSE_PIC = 1;
    private static final int TAKE_PIC = 2;
    /**
     * Uri of the MediaStore row created before the camera starts; it is used when the camera
     * result carries no uri of its own.
     */
    private Uri photoUri;
    /**
     * Both lists point at the same static list, so fromId and toId index one list, and
     * mDataFrom.get(toId) gives the same name as mDataTo.get(toId).
     */
    private static List<LanguageEntity> mDataFrom = Constants.mDataPhotoTengXun;
    private static List<LanguageEntity> mDataTo = Constants.mDataPhotoTengXun;
    /**
     * These defaults match the intent defaults read in initHeaderView; index 0 is treated
     * specially in choseLanguage.
     */
    private int fromId = 0;
    private int toId = 1;
    private int time = 0;
    /**
     * Raw OCR text, set in the OCR callback; the translation requests, the log lines and the
     * collect button read it.
     */
    private String query;
    /**
     * Text of the last successful translation; it is null until one arrives, and copy, zoom and
     * collect use it as it is.
     */
    private String translateContent;

    @Override
    protected View getLayoutRes() {
        binding = TranslateFragmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        // Compression runs first, so OCR never sees the full-size original; a null path or a
        // non-image suffix yields an empty string here.
        path = compressImg(getIntent().getStringExtra("path"));
        fromId = getIntent().getIntExtra("fromId", 0);
        toId = getIntent().getIntExtra("toId", 1);
        binding.includeToolbar.titleBar.setTitleText("拍照翻译");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());
        // The language labels are filled here from fromId and toId, which are already read from
        // the intent at this point.
        initView();
    }

    private void loadAd() {
        // The banner is placed in the container of the result area.
        new BannerInfoAD(this, Constants.INFO_ID_1, binding.includeTranslateTo.container);
    }

    /**
     * Called at the top of each successful translation callback, before the body is parsed, so the
     * ads load even when parsing then fails.
     */
    private void showAd() {
        loadAd();
        new InsertAD2(this, Constants.INSERT_ID_1);
    }

    @Override
    protected void loadData() {
        // Both areas show a waiting message until OCR returns; on an OCR error only a toast is
        // shown and the message stays.
        binding.includeTranslateFrom.etFromContent.setText("OCR识别中，请稍等...");
        binding.includeTranslateTo.tvToContent.setText("OCR识别中，请稍等...");
        new OcrUtil().ocr(this, "B", path, new OcrUtil.OcrListener() {
            @Override
            public void onResult(String result) {
                // The result is stored before checkText because every translation path reads query
                // from the field rather than from a parameter.
                query = result;
                checkText();
            }

            @Override
            public void onError(String error) {
                showShortToast(error);
            }
        });
    }

    /**
     * Translation starts only when the text check passes; otherwise nothing further happens and
     * the areas keep their current text.
     */
    private void checkText() {
        new TextCheckUtil(this, query, (passed, text) -> {
            if (passed) {
                // The switch callback's flag picks the route: true goes straight to Google, false
                // goes to Baidu, which needs its key fetched first.
                new AdSwitchUtil(this, "51008", false, (data, isGoogle) -> { //判断广告切换开关
                    if (isGoogle) {
                        getGoogle();
                    } else {
                        getBaiDuKey();
                    }
                });
            }
        });
    }

    private void getYoudao() {
        if (isEmpty(query)) {
            binding.includeTranslateFrom.etFromContent.setText("OCR识别失败，请重新拍照~");
            binding.includeTranslateTo.tvToContent.setText("OCR识别失败，请重新拍照~");
        } else {
            String from = mDataFrom.get(fromId).getShortName();
            String to = mDataTo.get(toId).getShortName();
            // Builds the type parameter as FROM2TO, for example "zh" and "en" give "zh2en", which
            // is upper-cased to "ZH2EN"; an "auto" source gives "AUTO".
            String fromTo = from + "2" + to;
            if (from.equals("auto")) {
                fromTo = "auto";
            }

            fromTo = fromTo.toUpperCase(Locale.ROOT);

            LogUtil.e("翻译内容:" + query + "，" + "翻译方式: youdao" + ", from:" + from + ", to:" + to);
            getYoudao("http://fanyi.youdao.com/translate?doctype=json&dt=t&type=" + fromTo + "&i=" + StringUtil.encode(query));
        }
    }

    private void getYoudao(String url) {
        LogUtil.e(url);
        // A new client is built for each call; its callback runs on an OkHttp thread.
        OkHttpClient client = new OkHttpClient();
        final Request request = new Request.Builder().url(url).get().build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showShortToast(R.string.load_result_fail);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    showAd();
                    String result = response.body().string();
                    LogUtil.e(result);
                    YoudaoEntity mResponseBean = GsonUtil.getInstance().fromJson(result, YoudaoEntity.class);

                    // Gson returns null for an empty body, and in that case nothing is shown.
                    if (mResponseBean == null) {
                        return;
                    }

                    // Only the first entry of the first group is displayed, for example
                    // [[{tgt:"a"},{tgt:"b"}]] shows "a".
                    if (mResponseBean.getTranslateResult().size() > 0 && mResponseBean.getTranslateResult().get(0).size() > 0) {
                        TranslateResultDTO resultBean = mResponseBean.getTranslateResult().get(0).get(0);

                        translateContent = resultBean.getTgt();

                        binding.includeTranslateFrom.etFromContent.setText(query);
                        binding.includeTranslateTo.tvToContent.setText(translateContent);
                        binding.includeTranslateTo.tvToTitle.setText(mDataFrom.get(toId).getName());
                    }

                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getGoogle() {
        if (isEmpty(query)) {
            binding.includeTranslateFrom.etFromContent.setText("OCR识别失败，请重新拍照~");
            binding.includeTranslateTo.tvToContent.setText("OCR识别失败，请重新拍照~");
        } else {
            String from = mDataFrom.get(fromId).getShortName();
            String to = mDataTo.get(toId).getShortName();
            // The list's short codes are mapped to the codes the Google request expects; the Baidu
            // path uses the same helper with "baidu".
            from = ShortUtil.initFrom(from, "google");
            to = ShortUtil.initFrom(to, "google");
            LogUtil.e("翻译内容:" + query + "，" + "翻译方式:google" + ", from:" + from + ", to:" + to);

            final retrofit2.Call<ResponseBody> call = RetrofitUtil.getTranslateRequest("https://translate.googleapis.com/").translateGoogle(query, from, to);
            call.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> responses) {
                    try {
                        showAd();
                        String result = responses.body().string();
                        LogUtil.e(result);

                        try {
                            //这里是解析json
                            JSONArray jsonArray = new JSONArray(result);
                            // Element 0 of the top-level array is the list of segments, and
                            // element 0 of each segment is its translated piece.
                            JSONArray segments = (JSONArray) jsonArray.get(0);

                            translateContent = "";
                            // The pieces are joined with no separator, for example segments
                            // ["Hello ", ...] and ["world", ...] give "Hello world".
                            for (int i = 0; i < segments.length(); i++) {
                                JSONArray segment = (JSONArray) segments.get(i);
                                translateContent += segment.get(0).toString();
                            }

                            binding.includeTranslateFrom.etFromContent.setText(query);
                            binding.includeTranslateTo.tvToContent.setText(translateContent);
                            binding.includeTranslateTo.tvToTitle.setText(mDataFrom.get(toId).getName());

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
                public void onFailure(retrofit2.Call<ResponseBody> call, Throwable e) {
                    showShortToast(R.string.load_result_fail);
                }
            });
        }
    }

    /**
     * 是否需要弹出评分
     */
    private void showPop() {
        // The item shows only when the switch says so and the stored day string differs from
        // today's date, so it appears at most once for each stored day.
        new AdSwitchUtil(this, "20288", true, (data, needShow) -> { //判断广告切换开关
            if (needShow && !MainUtil.getInstance().getString("last_show_ad_time").equals(DateTimeUtil.getCurrentTime_ymd())) {
                new AppStorePop(this).showPopupWindow();
            }
        });
    }

    private void getBaiDuKey() {
        // The request argument 2 is passed as is; the response carries a status, an id and a key.
        retrofit2.Call<ResponseBody> call = RetrofitUtil.getRequest().getAppId(2);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                try {
                    String result = response.body().string();

                    AppIdEntity appIdBean = GsonUtil.getInstance().fromJson(result, AppIdEntity.class);
                    // Status 0 means the id and key can be used; any other status puts the server
                    // message into both text areas instead of translating.
                    if (appIdBean.getStatus() == 0) {
                        // The id and key pass through StringUtil transforms before use, and
                        // getBaidu relies on the transformed values for both the request and the
                        // signature.
                        appIdBean.setAppid(StringUtil.getBaiduID(appIdBean.getAppid()));
                        appIdBean.setAppkey(StringUtil.getBaiduKey(appIdBean.getAppkey()));
                        getBaidu(appIdBean);
                    } else {
                        binding.includeTranslateFrom.etFromContent.setText(appIdBean.getMsg());
                        binding.includeTranslateTo.tvToContent.setText(appIdBean.getMsg());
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
     * 调用百度翻译
     */
    private void getBaidu(AppIdEntity appIdBean) {
        String from = mDataFrom.get(fromId).getShortName();
        String to = mDataTo.get(toId).getShortName();
        from = ShortUtil.initFrom(from, "baidu");
        to = ShortUtil.initFrom(to, "baidu");

        // The salt is 10 random characters and is sent with the request, so the same value must go
        // into both the signature and the call.
        String salt = StringUtil.getRandomStringNum(10);
        // The signature is the MD5 of app id, query, salt and key joined in that order; changing
        // the order or any one part changes the hash.
        String sign = MD5Util.encode(appIdBean.getAppid() + query + salt + appIdBean.getAppkey());

        LogUtil.e("翻译内容:" + query + "，" + "翻译方式:baidu" + ", from:" + from + ", to:" + to);

        final retrofit2.Call<ResponseBody> call = RetrofitUtil.getTranslateRequest("https://fanyi-api.baidu.com/api/trans/vip/").getTranslate(query, from, to, appIdBean.getAppid(), salt, sign);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                try {
                    showAd();
                    String result = response.body().string();
                    LogUtil.e(result);
                    BaiDuEntity mResponseBean = GsonUtil.getInstance().fromJson(result, BaiDuEntity.class);
                    // Each entry's dst is appended with no separator, for example entries "A" and
                    // "B" give "AB".
                    if (mResponseBean.getTrans_result() != null) {
                        StringBuilder builder = new StringBuilder();
                        for (BaiDuEntity.TransResultBean resultBean : mResponseBean.getTrans_result()) {
                            builder.append(resultBean.getDst());
                        }

                        translateContent = builder.toString();

                        binding.includeTranslateFrom.etFromContent.setText(query);
                        binding.includeTranslateTo.tvToContent.setText(translateContent);
                        binding.includeTranslateTo.tvToTitle.setText(mDataFrom.get(toId).getName());

                    } else {
                        if (isEmpty(mResponseBean.getError_code())) {
                            binding.includeTranslateTo.tvToContent.setText(mResponseBean.getError_code() + mResponseBean.getError_msg());
                        }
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
    protected void setData() {

    }

    @Override
    protected void initView() {
        // The result panel is made visible, and the source-selection radio and the clear button
        // are hidden, because this screen has one fixed input.
        binding.includeTranslateTo.llToInfo.setVisibility(View.VISIBLE);
        binding.includeTranslateFrom.tvFromTitle.setText("OCR识别结果");
        // Both labels read the same shared list, so either list field gives the same names.
        binding.includeTranslateFrom.tvFrom.setText(mDataTo.get(fromId).getName());
        binding.includeTranslateFrom.tvTo.setText(mDataFrom.get(toId).getName());
        binding.includeTranslateTo.sourceRadio.setVisibility(View.INVISIBLE);
        binding.includeTranslateFrom.imgClear.setVisibility(View.INVISIBLE);
        binding.imgTakePicMore.setVisibility(View.VISIBLE);
        // Removing the key listener stops typing but keeps the text selectable and scrollable.
        binding.includeTranslateFrom.etFromContent.setKeyListener(null);//设置为不可编辑
        binding.includeTranslateFrom.etFromContent.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // 通知父view不要抢夺触事件
                v.getParent().requestDisallowInterceptTouchEvent(true);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // 当手离开时，恢复
                v.getParent().requestDisallowInterceptTouchEvent(false);
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                // 当事件由父view进行拦截时也需要恢复
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            // Returning false leaves normal scrolling and selection to the view itself; only the
            // parent's interception is changed.
            return false;
        });

        binding.includeTranslateTo.tvToContent.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // 通知父view不要抢夺触事件
                v.getParent().requestDisallowInterceptTouchEvent(true);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // 当手离开时，恢复
                v.getParent().requestDisallowInterceptTouchEvent(false);
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                // 当事件由父view进行拦截时也需要恢复
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });
    }

    @Override
    protected void onViewClicked() {
        // Argument 0 opens the source list and 1 opens the target list; changing either only
        // updates the labels and does not retranslate.
        binding.includeTranslateFrom.tvFrom.setOnClickListener(v -> choseLanguage(0));
        binding.includeTranslateFrom.tvTo.setOnClickListener(v -> choseLanguage(1));
        binding.includeTranslateFrom.imgClear.setOnClickListener(v -> {

        });

        binding.includeTranslateTo.imgCollect.setOnClickListener(v -> {
            // Saves the current ids, query and translateContent with the fixed values 2 and
            // "baidu"; the icon is then set to selected without checking the insert.
            MyApp.getInstances().getDaoSession().insertOrReplace(new Collect(null, fromId, toId, query, translateContent, 2, "baidu"));

            binding.includeTranslateTo.imgCollect.setImageResource(R.mipmap.collect_selected);
        });

        binding.includeTranslateTo.imgCopy.setOnClickListener(v -> {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies translateContent as it is, so before any translation arrives a null text is
            // placed on the clipboard.
            ClipData clip = ClipData.newPlainText("Label", translateContent);
            clipboardManager.setPrimaryClip(clip);
            showShortToast("复制成功");
        });

        binding.includeTranslateTo.imgZoomIn.setOnClickListener(v -> {
            // The zoom screen receives the current translation under the key "data".
            startActivity(ZoomInActivity.class, "data", translateContent);
        });

        binding.imgTakePicMore.setOnClickListener(v -> takePic());
    }

    private void takePic() {
        //调用相机拍照
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A MediaStore row is inserted first so the camera writes the full image to photoUri; the
        // uri is kept in a field because the result intent may carry none.
        intentCamera.putExtra("mime_type", "image/jpeg");

        String fileName = DateTimeUtil.getCurrentTimeTimestamp();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.TITLE, fileName);
        photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // The result comes back in onActivityResult under TAKE_PIC and leads to cropping.
        startActivityForResult(intentCamera, TAKE_PIC);
    }

    private void cropImage(Uri sourceUri) {
        try {
            CropImage.activity(sourceUri)
                    .setGuidelines(CropImageView.Guidelines.OFF)
                    .setActivityTitle("裁剪")
                    .setCropShape(CropImageView.CropShape.RECTANGLE)
                    .setCropMenuCropButtonTitle("完成")
                    .start(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the previous path and text stay on screen.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_PIC:
                    // photoUri is the fallback and is replaced only when the intent carries a
                    // non-null uri.
                    Uri imageUri = photoUri;
                    if (data != null && data.getData() != null) {
                        imageUri = data.getData();
                    }
                    cropImage(imageUri);
                    break;
                case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    // The cropped uri is turned into a file path, compressed again, and then
                    // loadData reruns OCR and translation on it.
                    path = FileUtil.getPath(this, result.getUri());
                    path = compressImg(path);

                    loadData();
                    break;
            }
        }
    }

    private String compressImg(String path) {
        // Only the listed suffixes pass, in all-lowercase or all-uppercase form; a mixed-case
        // ".Jpg" or a null path returns an empty string.
        if (path != null && (path.endsWith(".png") || path.endsWith(".PNG") ||
                path.endsWith(".jpg") || path.endsWith(".JPG") || path.endsWith(".JPEG") ||
                path.endsWith(".jpeg"))) {
            String targetPath;
            Bitmap scaledImage = null;
            try {
                String suffix = "jpg";
                // The suffix is taken after the last dot, so "/a/b.photo.JPG" gives "JPG"; a path
                // with no dot would keep the whole path as the suffix, but the check above already
                // requires one.
                String[] splitPath = path.split("\\.");
                if (splitPath.length > 0) {
                    suffix = splitPath[splitPath.length - 1];
                }
                // The output name is the compress directory plus a timestamp plus the original
                // suffix.
                targetPath = FileUtil.getCompressPicDirectory(this) + DateTimeUtil.getCurrentTimeTimestamp() + "." + suffix;

                // The image is scaled against the bounds 1920 and 1080 and then written out with
                // the size argument 500.
                scaledImage = ImageFactory.getImage(path, 1920f, 1080f);
                ImageFactory.compressAndGenImage(scaledImage, targetPath, 500);
                return targetPath;

            } catch (OutOfMemoryError | IOException e) {
                e.printStackTrace();
            } finally {
                // The scaled bitmap is recycled even on success, so the returned file is the only
                // lasting output.
                if (scaledImage != null && !scaledImage.isRecycled()) {
                    scaledImage.recycle();
                }
                System.gc();
            }
            return "";
        } else {
            return "";
        }
    }

    private void choseLanguage(int type) {
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        List<LanguageEntity> mData;
        if (type == 0) {
            mData = mDataFrom;
        } else {
            mData = mDataTo;
        }

        // In the source sheet, item numbers are turned into indexes by subtracting 1, so the first
        // item gives index 0.
        int listSize = mData.size();
        if (type == 0) {
            for (int i = 0; i < listSize; i++) {
                dialog.addSheetItem(mData.get(i).getName(), ActionSheetDialog.SheetItemColor.Blue,
                        which -> {
                            // Choosing source index 0 moves a target of 0 to 1; any other source
                            // forces the target to 0. For example, tapping the third item gives
                            // fromId 2 and toId 0.
                            fromId = which - 1;
                            if (fromId == 0) {
                                if (toId == 0) {
                                    toId = 1;
                                }
                            } else {
                                toId = 0;
                            }

                            // Both ids are saved on the application object so that later screens
                            // can read the choice.
                            MyApp.getInstances().setFromIdPhoto(fromId);
                            MyApp.getInstances().setToIdPhoto(toId);

                            binding.includeTranslateFrom.tvFrom.setText(mData.get(fromId).getName());
                            binding.includeTranslateFrom.tvTo.setText(mData.get(toId).getName());

                        });
            }
        } else {
            // With source 0, the target sheet lists indexes 1 and up, and the item number is used
            // directly as the index; otherwise only index 0 is offered.
            if (fromId == 0) {
                for (int i = 1; i < listSize; i++) {
                    dialog.addSheetItem(mData.get(i).getName(), ActionSheetDialog.SheetItemColor.Blue,
                            which -> {
                                toId = which;

                                MyApp.getInstances().setToIdPhoto(toId);
                                binding.includeTranslateFrom.tvTo.setText(mData.get(toId).getName());
                            });
                }
            } else {
                //源语言不是第一项时，目标语言只能选第一项
                dialog.addSheetItem(mData.get(0).getName(), ActionSheetDialog.SheetItemColor.Blue,
                        which -> {
                            toId = 0;

                            MyApp.getInstances().setToIdPhoto(toId);
                            binding.includeTranslateFrom.tvTo.setText(mData.get(toId).getName());
                        });
            }
        }
        dialog.show();
    }
}
