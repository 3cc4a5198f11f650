package com.elmelix.fanyi.ui.setting;

/**
 * Shows the list of data shared with third parties from the bundled asset third_info_content.txt.
 */
public class ThirdInfoActivity extends AgreementTextActivity {

    @Override
    protected String getTitleText() {
        return "第三方信息共享清单";
    }

    @Override
    protected String getAssetName() {
        return "third_info_content.txt";
    }
}
