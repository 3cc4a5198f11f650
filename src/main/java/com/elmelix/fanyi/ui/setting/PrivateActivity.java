package com.elmelix.fanyi.ui.setting;

/**
 * Shows the privacy policy from the bundled asset private_content.txt.
 */
public class PrivateActivity extends AgreementTextActivity {

    @Override
    protected String getTitleText() {
        return "隐私政策";
    }

    @Override
    protected String getAssetName() {
        return "private_content.txt";
    }
}
