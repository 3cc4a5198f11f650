/*
 * Runs the VIP purchase screen, which reloads its data on every onResume through a chain of
 * network calls and then builds a horizontal list of plans. The chain finds the user (by stored
 * uid, or by device id when none is stored), then fetches the current VIP level, then the plan
 * group. Each request starts only when the one before it returned status 0. The group reply ends
 * in initView and setData. Buying needs login, a selected plan and agreement to the terms, and
 * hands the plan to PayModeActivity.
 */
package com.elmelix.fanyi.ui.ad.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.JsonSyntaxException;
import com.elmelix.fanyi.R;
import com.elmelix.fanyi.base.BaseActivity;
import com.elmelix.fanyi.databinding.VipInfoActivityBinding;
import com.elmelix.fanyi.request.RetrofitUtil;
import com.elmelix.fanyi.ui.ad.entity.VipGroupEntity;
import com.elmelix.fanyi.ui.ad.entity.VipInfoEntity;
import com.elmelix.fanyi.ui.ad.pay.PayModeActivity;
import com.elmelix.fanyi.ui.setting.VipContextActivity;
import com.elmelix.fanyi.ui.user.UserInfoEntity;
import com.elmelix.fanyi.util.GsonUtil;
import com.elmelix.fanyi.util.LogUtil;
import com.elmelix.fanyi.util.LoginUtil;
import com.elmelix.fanyi.util.MobileInfoUtil;
import com.elmelix.fanyi.util.PackageUtil;
import com.elmelix.fanyi.util.ScreenUtil;
import com.elmelix.fanyi.util.TokenUtil;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VipInfoActivity extends BaseActivity {

    VipInfoActivityBinding binding;
    private String uid, deviceId;
    /**
     * Agreement checkbox state. It is not reset in onResume, so agreeing once stays in effect for
     * this screen instance.
     */
    private boolean isAgree = false;
    /**
     * The plan the buy button pays for. It stays null until setData finds at least one plan, which
     * is why buy taps before then do nothing.
     */
    private VipGroupEntity.VipBean selectedPlan;
    /**
     * Plans from the latest group reply with a level above 3, in reply order. The adapter shows
     * this same list, so click positions index straight into it.
     */
    private List<VipGroupEntity.VipBean> mData;
    private VipGroupEntity vipGroupEntity;
    private VipInfoEntity vipInfoEntity;
    private UserInfoEntity userEntity;

    @Override
    protected View getLayoutRes() {
        binding = VipInfoActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setStatusBar(getResources().getColor(R.color.vip_bg));
        ScreenUtil.setMargins(binding.rlTop,0,ScreenUtil.getStatusHeight(this),0,0);
    }

    @Override
    protected void onResume() {
        super.onResume();

        //获取uid
        uid = TokenUtil.getUid();
        //获取设备号
        deviceId = MobileInfoUtil.getDeviceId();
        // Loading restarts on every resume, so coming back from payment refetches everything and
        // setData selects the first plan again. Without a stored uid, the user is looked up by
        // device id instead.
        if (isEmpty(uid)){
            getUid();
        }else {
            getUserInfo();
        }
    }

    /**
     * Looks up the user by package name and device id. On status 0 it stores the returned uid and
     * user and continues with getVipInfo; otherwise it toasts the server message. This path does
     * not fill in the name or avatar.
     */
    private void getUid() {
        RetrofitUtil.getUserRequest().getUserInfoByDeviceId("info", PackageUtil.getPackageName(this), deviceId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Retrofit's body() is null for unsuccessful HTTP replies, and fromJson can
                    // return null for an empty body. Both end in the NullPointerException catch,
                    // so the chain stops with only a stack trace and no toast.
                    String responseString = response.body().string();
                    LogUtil.e(responseString);

                    UserInfoEntity userInfoEntity = GsonUtil.getInstance().fromJson(responseString, UserInfoEntity.class);
                    if (userInfoEntity.getStatus() == 0){
                        uid = userInfoEntity.getUid();
                        userEntity = userInfoEntity;
                        //获取VIP信息
                        getVipInfo();
                    }else {
                        showShortToast(userInfoEntity.getMsg());
                    }

                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    /**
     * Fetches the user profile. On status 0 it shows the display name, falling back to the
     * username when the name is empty, then loads the avatar and continues with getVipInfo.
     */
    private void getUserInfo() {
        RetrofitUtil.getUserRequest().getUserInfo("info", PackageUtil.getPackageName(this)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    String responseString = response.body().string();
                    LogUtil.e(responseString);

                    UserInfoEntity userInfoEntity = GsonUtil.getInstance().fromJson(responseString, UserInfoEntity.class);
                    if (userInfoEntity.getStatus() == 0){
                        userEntity = userInfoEntity;
                        if (VipInfoActivity.this.isEmpty(userInfoEntity.getName())){
                            binding.tvName.setText(userInfoEntity.getUsername());
                        }else {
                            binding.tvName.setText(userInfoEntity.getName());
                        }
                        setUserHead(userEntity);

                        //获取VIP信息
                        getVipInfo();
                    }else {
                        showShortToast(userInfoEntity.getMsg());
                    }

                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    /**
     * Asks for the current VIP level, using a token built from the user's uid plus their gid, so
     * userEntity must already be set, as both callers do. On status 0 it keeps the entity for the
     * renew-or-buy label, shows its name and moves on to getVipGroup. Any other status ends the
     * chain silently.
     */
    private void getVipInfo() {
        RetrofitUtil.getUserRequest().getVipInfoDetail(TokenUtil.getToken(userEntity.getUid()),userEntity.getGid()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    String responseString = response.body().string();
                    LogUtil.e(responseString);
                    VipInfoEntity entity = GsonUtil.getInstance().fromJson(responseString, VipInfoEntity.class);
                    if (entity != null&&entity.getStatus() == 0){
                        vipInfoEntity = entity;
                        binding.tvVipLeave.setText(entity.getName());
                        //获取vip列表
                        getVipGroup();
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    private void getVipGroup() {
        // The token comes from the uid field, which the device-id path fills from its own reply.
        RetrofitUtil.getUserRequest().getVipGroup(TokenUtil.getToken(uid),PackageUtil.getPackageName(this)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    String responseString = response.body().string();
                    LogUtil.e(responseString);
                    VipGroupEntity entity = GsonUtil.getInstance().fromJson(responseString, VipGroupEntity.class);
                    if (entity != null){
                        vipGroupEntity = entity;
                        mData = new ArrayList<>();
                        for (VipGroupEntity.VipBean bean:entity.getResults()){
                            // Only plans with a level greater than 3 are offered, so levels 2, 4
                            // and 5 leave the last two, in that order.
                            if (bean.getDengji() > 3){
                                mData.add(bean);
                            }
                        }
                        // initView runs only here, after the data is stored, because setData
                        // dereferences vipGroupEntity, mData and vipInfoEntity.
                        initView();
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    //用户信息显示
    private void setUserHead(UserInfoEntity userEntity) {
        // Glide refuses a destroyed screen: a reply that comes after it closed shows nothing.
        if (isDestroyed()) {
            return;
        }
        // Sex code 2 gets the female default avatar and anything else the generic one. A non-empty
        // picture URL is loaded with that same default as placeholder and error image, so a failed
        // download still shows a head.
        if (userEntity == null) {
            Glide.with(this).load(R.mipmap.ic_default_head).into(binding.imgUserHead);
        }else if(userEntity.getSex() == 2) {
            if (isEmpty(userEntity.getUserpic())) {
                Glide.with(this).load(R.mipmap.default_head_f).into(binding.imgUserHead);
            }else {
                Glide.with(this).load(userEntity.getUserpic()).placeholder(R.mipmap.default_head_f).error(R.mipmap.default_head_f).into(binding.imgUserHead);
            }
        }else {
            if (isEmpty(userEntity.getUserpic())){
                Glide.with(this).load(R.mipmap.ic_default_head).into(binding.imgUserHead);
            }else {
                Glide.with(this).load(userEntity.getUserpic()).placeholder(R.mipmap.ic_default_head).error(R.mipmap.ic_default_head).into(binding.imgUserHead);
            }
        }
    }

    /**
     * Sets up the horizontal plan list and then fills it through setData.
     */
    @Override
    protected void initView() {
        //布局管理
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        setData();

    }

    /**
     * Selects the first plan by default and labels the buy button. It reveals the list, button and
     * agreement row only when there is at least one plan. A fresh adapter is attached on each
     * load, and its click handler moves the selection and relabels the button.
     */
    @Override
    protected void setData() {
        // This is the same destroyed-screen guard as in setUserHead, needed because Glide loads
        // the banner below.
        if (isDestroyed()) {
            return;
        }
        DecimalFormat df = new DecimalFormat("0.##");
        Glide.with(this).load(vipGroupEntity.getTu1()).into(binding.imgVip);
        if (mData.size() > 0){
            selectedPlan = mData.get(0);
            selectedPlan.setChose(true);
            // Matching the current VIP gid makes the purchase a renewal. At a price of 30.0 the
            // button reads 立即续费30元 (renew now, 30 yuan); otherwise it reads 立即开通30元 (open now).
            if (selectedPlan.getGid().equals(vipInfoEntity.getGid())){
                binding.tvBuy.setText("立即续费"+ df.format(selectedPlan.getJiage())+"元");
            }else {
                binding.tvBuy.setText("立即开通"+ df.format(selectedPlan.getJiage())+"元");
            }
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.tvBuy.setVisibility(View.VISIBLE);
            binding.llVipContext.setVisibility(View.VISIBLE);
        }

        VipBuyAdapter vipBuyAdapter = new VipBuyAdapter(R.layout.vip_buy_item,mData);
        binding.recyclerView.setAdapter(vipBuyAdapter);
        vipBuyAdapter.setOnItemClickListener((adapter, view, position) -> {
            VipGroupEntity.VipBean vipBean = mData.get(position);
            // Only one plan may be chosen at a time, so every flag is cleared before the tapped
            // one is set. notifyDataSetChanged then redraws every card background.
            for (VipGroupEntity.VipBean plan : mData){
                plan.setChose(false);
            }
            vipBean.setChose(true);
            vipBuyAdapter.notifyDataSetChanged();
            selectedPlan = vipBean;
            if (selectedPlan.getGid().equals(vipInfoEntity.getGid())){
                binding.tvBuy.setText("立即续费"+df.format(selectedPlan.getJiage())+"元");
            }else {
                binding.tvBuy.setText("立即开通"+df.format(selectedPlan.getJiage())+"元");
            }
        });
    }

    /**
     * Wires the screen's clicks. The handlers read selectedPlan and vipGroupEntity at tap time, so
     * taps before loading finishes are ignored rather than failing.
     */
    @Override
    protected void onViewClicked() {

        //VIP协议
        binding.tvVipContext.setOnClickListener(v -> startActivity(VipContextActivity.class));

        //选中
        binding.imgVipContext.setOnClickListener(v -> {
            isAgree = !isAgree;
            if (isAgree){
                binding.imgVipContext.setImageResource(R.drawable.ic_chose_s_gold);
            }else {
                binding.imgVipContext.setImageResource(R.drawable.ic_chose);
            }
        });
        //购买
        binding.tvBuy.setOnClickListener(v -> {
            // The checks run in order: a logged-in user, then a selected plan, then agreement to
            // the VIP terms.
            if (LoginUtil.isLogin(this) == false) {
                return;
            }
            if (selectedPlan == null){
                return;
            }
            if (isAgree){
                Intent intent = new Intent(this,PayModeActivity.class);
                // The plan travels under the key data, so PayModeActivity must read that key.
                // Passing it as an object extra requires VipBean to be Serializable or Parcelable.
                intent.putExtra("data",selectedPlan);
                startActivity(intent);
            }else {
                // Without agreement, the terms sheet asks first. Agreeing there records isAgree,
                // ticks the checkbox and opens payment with the same plan, while cancelling
                // changes nothing.
                VipContextPop vipContextPop = new VipContextPop(this);
                vipContextPop.setOnAgreeListener(() -> {
                    isAgree = true;
                    binding.imgVipContext.setImageResource(R.drawable.ic_chose_s_gold);
                    Intent intent = new Intent(this,PayModeActivity.class);
                    intent.putExtra("data",selectedPlan);
                    startActivity(intent);
                });
                vipContextPop.showPopupWindow();
            }
        });
        //返回
        binding.imgBack.setOnClickListener(v -> finish());

        //等级描述
        binding.imgVip.setOnClickListener(v -> {
            // The level description needs the group reply; its four ziduan texts fill NumPop's
            // four lines in order.
            if (vipGroupEntity == null){
                return;
            }
            new NumPop(this,vipGroupEntity.getZiduan1(),vipGroupEntity.getZiduan2(),vipGroupEntity.getZiduan3(),vipGroupEntity.getZiduan4()).showPopupWindow();
        });
    }

    @Override
    protected void loadData() {

    }

}
