package com.elmelix.fanyi.ui.setting;

/**
 * Shows what each system permission is used for from the bundled asset permission_content.txt.
 */
public class PermissionActivity extends AgreementTextActivity {

    @Override
    protected String getTitleText() {
        return "应用权限说明";
    }

    @Override
    protected String getAssetName() {
        return "permission_content.txt";
    }
}
