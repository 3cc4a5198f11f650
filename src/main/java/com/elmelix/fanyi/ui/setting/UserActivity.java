package com.elmelix.fanyi.ui.setting;

/**
 * Shows the user agreement from the bundled asset user_content.txt.
 */
public class UserActivity extends AgreementTextActivity {

    @Override
    protected String getTitleText() {
        return "用户协议";
    }

    @Override
    protected String getAssetName() {
        return "user_content.txt";
    }
}
