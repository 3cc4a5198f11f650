package com.elmelix.fanyi.ui.setting;

/**
 * Shows the list of personal data the app collects from the bundled asset person_info_content.txt.
 */
public class PersonInfoActivity extends AgreementTextActivity {

    @Override
    protected String getTitleText() {
        return "个人信息收集清单";
    }

    @Override
    protected String getAssetName() {
        return "person_info_content.txt";
    }
}
