/*
 * Builds the "my" tab. When the header is set up it shows entries switched on remotely and a
 * one-time permission prompt. On each visible resume it loads the signed-in user's profile. With
 * no stored uid it shows the login prompt and the default avatar. Otherwise the user-info reply
 * fills in the name, starts a second request for VIP details and loads the avatar. Every network
 * reply writes straight into the shared binding, and clicks open the feedback, ad-free, about, VIP
 * and profile screens.
 */
package com.elmelix.fanyi.ui.my;

import android.Manifest;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.google.gson.JsonSyntaxException;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.elmelix.fanyi.R;
import com.elmelix.fanyi.base.BaseFragment;
import com.elmelix.fanyi.common.Constants;
import com.elmelix.fanyi.databinding.MyFragmentBinding;
import com.elmelix.fanyi.request.RetrofitUtil;
import com.elmelix.fanyi.ui.ad.ad.BannerInfoAD;
import com.elmelix.fanyi.ui.ad.entity.VipInfoEntity;
import com.elmelix.fanyi.ui.ad.no_ad.ADCloseModeActivity;
import com.elmelix.fanyi.ui.ad.no_ad.AppStorePop;
import com.elmelix.fanyi.ui.ad.util.AdSwitchUtil;
import com.elmelix.fanyi.ui.ad.vip.VipInfoActivity;
import com.elmelix.fanyi.ui.setting.AboutActivity;
import com.elmelix.fanyi.ui.setting.FeedbackActivity;
import com.elmelix.fanyi.ui.setting.PermissionEntity;
import com.elmelix.fanyi.ui.setting.PermissionPop;
import com.elmelix.fanyi.ui.setting.PermissionPopUtil;
import com.elmelix.fanyi.ui.user.UserInfoActivity;
import com.elmelix.fanyi.ui.user.UserInfoEntity;
import com.elmelix.fanyi.util.DateTimeUtil;
import com.elmelix.fanyi.util.GsonUtil;
import com.elmelix.fanyi.util.LogUtil;
import com.elmelix.fanyi.util.LoginUtil;
import com.elmelix.fanyi.util.MainUtil;
import com.elmelix.fanyi.util.PackageUtil;
import com.elmelix.fanyi.util.TokenUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFragment extends BaseFragment {

    /**
     * Set in getLayoutRes. Every other method and callback reads views through it, so they all
     * rely on inflation having happened first.
     */
    MyFragmentBinding binding;

    @Override
    protected View getLayoutRes(LayoutInflater inflater, ViewGroup container) {
        binding = MyFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void initStateBar() {

    }

    @Override
    protected void initHeaderView() {
        loadAD();
        initPermissions();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setData() {

    }

    /**
     * Shows the explanation pop and the system request at most once. Nothing happens while
     * "show_private" is true, which is also its value when it was never stored. "first_run" is
     * cleared before the pop appears, so a later call returns early even if the request is never
     * answered.
     */
    private void initPermissions() {
        if (MainUtil.getInstance().getBoolean("show_private", true)) {
            return;
        }
        boolean firstRun = MainUtil.getInstance().getBoolean("first_run", true);
        if (!firstRun) {
            return;
        }
        MainUtil.getInstance().putBoolean("first_run", false);
        // The pop explains why location and device information are wanted and is given the same
        // three permissions that XXPermissions asks for below. It stays up while the request runs,
        // and the callbacks close it.
        final PermissionPop pop = PermissionPopUtil.showPermissionPop(mContext, new ArrayList<>(Arrays.asList(
                new PermissionEntity("定位", "基于粗略位置用于校正用户的地域分布数据，实现反舞弊功能，使报表数据更加准确。"),
                new PermissionEntity("设备信息", "用于识别用户，保障您的账号、网络、运营以系统安全，同时此权限可以实现广告归因、剔除作弊设备功能。"))),
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        XXPermissions.with(this)
                .permission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A partial grant (all is false) leaves the pop open here. Only a full
                        // grant or a denial closes it.
                        if (all) {
                            if (pop != null) {
                                pop.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (pop != null) {
                            pop.dismiss();
                        }
                    }
                });
    }

    /**
     * Each AdSwitchUtil takes a switch id and reports isOpen through its callback. An open switch
     * only makes a hidden entry visible and never hides it again.
     */
    private void loadAD() {
        new AdSwitchUtil(mContext, "20293", false, (reply, isOpen) -> {
            if (isOpen) {
                binding.flVip.setVisibility(View.VISIBLE);
            }
        });
        new AdSwitchUtil(mContext, "20289", true, (reply, isOpen) -> {
            if (isOpen) {
                binding.llNoAd.setVisibility(View.VISIBLE);
            }
        });
        // The app store pop is skipped when the stored "last_show_ad_time" equals today's ymd
        // string, which limits it to once per day. This class only reads that key. A reply that
        // comes after the fragment left its screen shows no pop.
        new AdSwitchUtil(mContext, "20288", true, (reply, isOpen) -> {
            if (isOpen && getActivity() != null && !MainUtil.getInstance().getString("last_show_ad_time").equals(DateTimeUtil.getCurrentTime_ymd())) {
                new AppStorePop(getActivity()).showPopupWindow();
            }
        });

        // The info banner goes into binding.container only once "show_private" is false, the same
        // gate that initPermissions uses.
        if (MainUtil.getInstance().getBoolean("show_private", true)) {
            return;
        }
        new BannerInfoAD(getActivity(), Constants.INFO_ID_1, binding.container);
    }

    @Override
    protected void loadData(View rootView) {
        // An empty uid means logged out. The profile row is hidden, the login prompt shown and the
        // default avatar loaded, and no request is made.
        if (isEmpty(TokenUtil.getUid())) {
            binding.llUserInfo.setVisibility(View.GONE);
            binding.tvLogin.setVisibility(View.VISIBLE);
            setUserHead(null);
            return;
        }

        // Status 0 is the success code. Any other status shows the server's message and leaves the
        // views as they were.
        RetrofitUtil.getUserRequest().getUserInfo("info", PackageUtil.getPackageName(mContext))
                .enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // Retrofit returns a null body for non-2xx responses. The
                            // NullPointerException that follows is caught with I/O and parse
                            // errors and told as a failed load.
                            String str = response.body().string();
                            LogUtil.e(str);
                            UserInfoEntity entity = GsonUtil.getInstance().fromJson(str, UserInfoEntity.class);
                            if (entity.getStatus() == 0) {
                                binding.llUserInfo.setVisibility(View.VISIBLE);
                                binding.tvLogin.setVisibility(View.GONE);
                                // The shown name falls back to the username when the name is
                                // empty.
                                if (isEmpty(entity.getName())) {
                                    binding.tvName.setText(entity.getUsername());
                                } else {
                                    binding.tvName.setText(entity.getName());
                                }
                                // The VIP request is built from this entity's uid and gid, so it
                                // starts only after a successful profile load.
                                getVipInfo(entity);
                                setUserHead(entity);
                            } else {
                                showShortToast(entity.getMsg());
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                            showShortToast(R.string.load_result_fail);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        showShortToast(R.string.load_result_fail);
                    }
                });
    }

    /**
     * Picks the avatar by sex code: 2 uses default_head_f, and every other code, like a null
     * entity, uses ic_default_head. A non-empty userpic is loaded as a URL with that same image as
     * placeholder and error fallback, so a sex-2 user with a broken link still sees
     * default_head_f.
     */
    private void setUserHead(UserInfoEntity entity) {
        Integer userHead = R.mipmap.ic_default_head;
        if (entity == null) {
            Glide.with(this).load(userHead).into(binding.imgUserHead);
            return;
        }
        if (entity.getSex() == 2) {
            if (isEmpty(entity.getUserpic())) {
                Glide.with(this).load(R.mipmap.default_head_f).into(binding.imgUserHead);
            } else {
                Glide.with(this).load(entity.getUserpic()).placeholder(R.mipmap.default_head_f).error(R.mipmap.default_head_f).into(binding.imgUserHead);
            }
        } else {
            if (isEmpty(entity.getUserpic())) {
                Glide.with(this).load(userHead).into(binding.imgUserHead);
            } else {
                Glide.with(this).load(entity.getUserpic()).placeholder(R.mipmap.ic_default_head).error(R.mipmap.ic_default_head).into(binding.imgUserHead);
            }
        }
    }

    /**
     * Fills tvInfo with the VIP level name. A youxiaoqi of 9999 shows the name alone; any other
     * value adds the user's endtime after two spaces, e.g. name "VIP" and endtime "E" give "VIP
     * E". Read and parse errors are only logged, while a network failure shows a toast.
     */
    private void getVipInfo(UserInfoEntity userEntity) {
        RetrofitUtil.getUserRequest().getVipInfoDetail(TokenUtil.getToken(userEntity.getUid()), userEntity.getGid()).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String str = response.body().string();
                    LogUtil.e(str);
                    VipInfoEntity entity = GsonUtil.getInstance().fromJson(str, VipInfoEntity.class);
                    if (entity == null) {
                        return;
                    }
                    if (entity.getStatus() == 0) {
                        // The uid is checked again because it can be cleared while this reply is
                        // pending, as CancelPop does on account cancel.
                        if (!isEmpty(TokenUtil.getUid())) {
                            if (entity.getYouxiaoqi() == 9999) {
                                binding.tvInfo.setText(entity.getName());
                            } else {
                                binding.tvInfo.setText(entity.getName() + "  " + userEntity.getEndtime());
                            }
                        }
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

    @Override
    protected void onViewClicked() {
        binding.rlLogin.setOnClickListener(v -> {
            // The profile screen opens only when LoginUtil.isLogin returns true; otherwise this
            // listener does nothing more.
            if (LoginUtil.isLogin(mContext)) {
                startActivity(UserInfoActivity.class);
            }
        });
        binding.llFeedback.setOnClickListener(v -> startActivity(FeedbackActivity.class));
        binding.llNoAd.setOnClickListener(v -> startActivity(ADCloseModeActivity.class));
        binding.llAbout.setOnClickListener(v -> startActivity(AboutActivity.class));
        binding.flVip.setOnClickListener(v -> startActivity(VipInfoActivity.class));
    }

    /**
     * Reloads the profile on every resume while the fragment is not hidden, so a login, logout or
     * account cancel made on another screen shows when the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            loadData(mRootView);
        }
    }
}
