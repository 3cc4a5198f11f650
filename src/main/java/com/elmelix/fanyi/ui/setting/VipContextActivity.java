package com.elmelix.fanyi.ui.setting;

/**
 * Shows the VIP service agreement from the bundled asset vip_content.txt.
 */
public class VipContextActivity extends AgreementTextActivity {

    @Override
    protected String getTitleText() {
        return "会员服务协议";
    }

    @Override
    protected String getAssetName() {
        return "vip_content.txt";
    }
}
