package com.elmelix.fanyi.common;

import com.elmelix.fanyi.ui.translate.entity.LanguageEntity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Ad position ids (decimal numbers, sent as the union's "code" header) and the language lists.
 * Short names are Baidu language codes; ShortUtil turns them into the other engines' codes.
 */
public class Constants {

    /** 开屏广告 */
    public static final String SPLASH_ID = "30001";
    /** 插屏广告：拍照翻译 */
    public static final String INSERT_ID_1 = "30011";
    /** 插屏广告：语音翻译 */
    public static final String INSERT_ID_2 = "30012";
    /** 插屏广告：文本翻译 */
    public static final String INSERT_ID_3 = "30013";
    /** 插屏广告：首页 */
    public static final String INSERT_ID_6 = "30016";
    /** 信息流广告 */
    public static final String INFO_ID_1 = "30021";

    /**
     * Text translation languages. 0 is auto (a source only), 1 Chinese, 2 English. Entries 0-28
     * are the languages Baidu translates; the entries past 28 only Google translates, so their
     * short names are Google codes.
     */
    public static final List<LanguageEntity> mData = Collections.unmodifiableList(Arrays.asList(
            new LanguageEntity("自动检测", "auto"),
            new LanguageEntity("中文", "zh"),
            new LanguageEntity("英语", "en"),
            new LanguageEntity("粤语", "yue"),
            new LanguageEntity("文言文", "wyw"),
            new LanguageEntity("日语", "jp"),
            new LanguageEntity("韩语", "kor"),
            new LanguageEntity("法语", "fra"),
            new LanguageEntity("西班牙语", "spa"),
            new LanguageEntity("泰语", "th"),
            new LanguageEntity("阿拉伯语", "ara"),
            new LanguageEntity("俄语", "ru"),
            new LanguageEntity("葡萄牙语", "pt"),
            new LanguageEntity("德语", "de"),
            new LanguageEntity("意大利语", "it"),
            new LanguageEntity("希腊语", "el"),
            new LanguageEntity("荷兰语", "nl"),
            new LanguageEntity("波兰语", "pl"),
            new LanguageEntity("保加利亚语", "bul"),
            new LanguageEntity("爱沙尼亚语", "est"),
            new LanguageEntity("丹麦语", "dan"),
            new LanguageEntity("芬兰语", "fin"),
            new LanguageEntity("捷克语", "cs"),
            new LanguageEntity("罗马尼亚语", "rom"),
            new LanguageEntity("斯洛文尼亚语", "slo"),
            new LanguageEntity("瑞典语", "swe"),
            new LanguageEntity("匈牙利语", "hu"),
            new LanguageEntity("繁体中文", "cht"),
            new LanguageEntity("越南语", "vie"),
            new LanguageEntity("印尼语", "id"),
            new LanguageEntity("马来语", "ms"),
            new LanguageEntity("土耳其语", "tr"),
            new LanguageEntity("印地语", "hi"),
            new LanguageEntity("乌克兰语", "uk")
    ));

    /**
     * Languages the speech service hears (the source of voice translation; no auto).
     */
    public static final List<LanguageEntity> mDataVoice = Collections.unmodifiableList(Arrays.asList(
            new LanguageEntity("中文", "zh"),
            new LanguageEntity("英语", "en"),
            new LanguageEntity("日语", "jp"),
            new LanguageEntity("韩语", "kor"),
            new LanguageEntity("法语", "fra"),
            new LanguageEntity("西班牙语", "spa"),
            new LanguageEntity("俄语", "ru"),
            new LanguageEntity("葡萄牙语", "pt"),
            new LanguageEntity("德语", "de"),
            new LanguageEntity("意大利语", "it"),
            new LanguageEntity("泰语", "th"),
            new LanguageEntity("阿拉伯语", "ara")
    ));

    /**
     * Photo translation languages. Entry 0 (Chinese) is one side of every pair: a source of 0
     * goes to any other entry, any other source goes to 0 (PicPopupWindow.choseLanguage).
     */
    public static final List<LanguageEntity> mDataPhotoTengXun = Collections.unmodifiableList(Arrays.asList(
            new LanguageEntity("中文", "zh"),
            new LanguageEntity("英语", "en"),
            new LanguageEntity("日语", "jp"),
            new LanguageEntity("韩语", "kor"),
            new LanguageEntity("法语", "fra"),
            new LanguageEntity("西班牙语", "spa"),
            new LanguageEntity("俄语", "ru"),
            new LanguageEntity("葡萄牙语", "pt"),
            new LanguageEntity("德语", "de"),
            new LanguageEntity("意大利语", "it"),
            new LanguageEntity("泰语", "th"),
            new LanguageEntity("越南语", "vie")
    ));

    /**
     * The photo languages as the collection names them. Same entries at the same indexes as
     * mDataPhotoTengXun, because a saved photo translation stores indexes into that list.
     */
    public static final List<LanguageEntity> mDataPhotoBaiDu = mDataPhotoTengXun;
}
