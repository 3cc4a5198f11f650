/*
 * Shows one plan from the intent and buys it in two steps. order asks the backend for an order id,
 * and pay passes that id, with the plan's name and price, to the billing library. The pay button
 * stays disabled from the order request until failed re-enables it or a paid result closes the
 * screen. tvState shows each stage and every error.
 */
package com.elmelix.fanyi.ui.ad.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elmelix.fanyi.R;
import com.elmelix.fanyi.base.BaseActivity;
import com.elmelix.fanyi.request.RetrofitUtil;
import com.elmelix.fanyi.ui.ad.entity.VipGroupEntity;
import com.elmelix.fanyi.util.LogUtil;
import com.elmelix.fanyi.util.PackageUtil;
import com.elmelix.fanyi.widget.TitleBar;

import java.io.IOException;
import java.text.DecimalFormat;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import standin.billing.Billing;

/**
 * Pays for the plan in extra "data": asks the backend for an order (oppoPay) and hands it to the
 * store's billing. The screen shows the billing's answer; the VIP level itself is granted only by
 * the backend, so an unpaid order leaves the user as he was.
 */
public class PayModeActivity extends BaseActivity {

    private VipGroupEntity.VipBean bean;
    private TextView tvPay;
    private TextView tvState;

    @Override
    protected View getLayoutRes() {
        return getLayoutInflater().inflate(R.layout.pay_mode_activity, null);
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        TitleBar titleBar = findViewById(R.id.include_toolbar);
        titleBar.setTitleText(getString(R.string.ad_pay_title));
        titleBar.isShowBackImageView(true);
        titleBar.setOnLeftClickListener(v -> finish());
        // A missing plan closes the screen, and the return keeps initView from reading a null
        // bean.
        bean = (VipGroupEntity.VipBean) getIntent().getSerializableExtra("data");
        if (bean == null) {
            finish();
            return;
        }
        initView();
    }

    @Override
    protected void initView() {
        tvPay = findViewById(R.id.tv_pay);
        tvState = findViewById(R.id.tv_pay_state);
        setData();
    }

    @Override
    protected void setData() {
        // "0.##" drops trailing zeros and rounds to two decimals: 30.0 shows as "30", 12.5 as
        // "12.5" and 9.999 as "10".
        DecimalFormat df = new DecimalFormat("0.##");
        ((TextView) findViewById(R.id.tv_pay_name)).setText(bean.getName());
        ((TextView) findViewById(R.id.tv_pay_price)).setText(getString(R.string.ad_pay_price, df.format(bean.getJiage())));
        TextView tvInfo = findViewById(R.id.tv_pay_info);
        // A plan without zi1 hides the info line instead of showing it empty.
        if (isEmpty(bean.getZi1())) {
            tvInfo.setVisibility(View.GONE);
        } else {
            tvInfo.setText(bean.getZi1());
        }
    }

    @Override
    protected void onViewClicked() {
        findViewById(R.id.tv_pay).setOnClickListener(v -> order());
    }

    private void order() {
        // Disabled here and enabled again only in failed, so one tap starts one order.
        tvPay.setEnabled(false);
        tvState.setText(R.string.ad_pay_ordering);
        RetrofitUtil.getUserRequest().oppoPay(bean.getGid(), PackageUtil.getChannel(this)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String orderId = null;
                String msg = null;
                try {
                    String json = response.body().string();
                    LogUtil.e(json);
                    JSONObject object = new JSONObject(json);
                    msg = object.optString("msg");
                    JSONObject results = object.optJSONObject("results");
                    // The order id is taken only from a reply with status 0 and a results object.
                    // Anything else, including an unreadable body, leaves it empty and goes to
                    // failed, with the server's msg when there is one; for example
                    // {"status":1,"msg":"sold out"} shows "sold out".
                    if (object.optInt("status", -1) == 0 && results != null) {
                        orderId = results.optString("orderid");
                    }
                } catch (IOException | NullPointerException | JSONException e) {
                    e.printStackTrace();
                }
                if (isEmpty(orderId)) {
                    failed(isEmpty(msg) ? getString(R.string.ad_pay_order_fail) : msg);
                } else {
                    pay(orderId);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                failed(getString(R.string.ad_pay_order_fail));
            }
        });
    }

    private void pay(String orderId) {
        tvState.setText(R.string.ad_pay_paying);
        // Any code other than PAID counts as unpaid and makes the button usable again. A paid
        // result only closes the screen, because the level itself is granted by the backend.
        Billing.pay(this, orderId, bean.getName(), bean.getJiage(), (code, id) -> {
            if (code == Billing.PAID) {
                tvState.setText(R.string.ad_pay_paid);
                showShortToast(R.string.ad_pay_paid);
                finish();
            } else {
                failed(getString(R.string.ad_pay_unpaid));
            }
        });
    }

    /**
     * Shared end of every failure path: the reason goes to the state line and a toast, and the
     * button is enabled again so the user can retry.
     */
    private void failed(String msg) {
        tvState.setText(msg);
        showShortToast(msg);
        tvPay.setEnabled(true);
    }

    @Override
    protected void loadData() {
    }
}
