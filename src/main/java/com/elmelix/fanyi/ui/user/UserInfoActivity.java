/*
 * Shows and edits the logged-in account. loadData requests the "info" reply, keeps it in
 * userEntity and calls setData to fill the views. Each edit reloads the account afterwards instead
 * of changing the views itself. A nickname edit goes to UserNameActivity and reloads when that
 * screen returns RESULT_OK. A sex choice sends an update and reloads when it succeeds. Logging out
 * clears the stored uid. Cancelling the account runs two popups in a row and closes the screen
 * once the second one is dismissed.
 */
package com.elmelix.fanyi.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.JsonSyntaxException;
import com.elmelix.fanyi.R;
import com.elmelix.fanyi.base.BaseActivity;
import com.elmelix.fanyi.base.ResultEntity;
import com.elmelix.fanyi.databinding.UserInfoActivityBinding;
import com.elmelix.fanyi.request.RetrofitUtil;
import com.elmelix.fanyi.ui.setting.CancelInfoPop;
import com.elmelix.fanyi.ui.setting.CancelPop;
import com.elmelix.fanyi.util.GsonUtil;
import com.elmelix.fanyi.util.LogUtil;
import com.elmelix.fanyi.util.PackageUtil;
import com.elmelix.fanyi.util.ScreenUtil;
import com.elmelix.fanyi.util.TokenUtil;
import com.elmelix.fanyi.widget.dialog.ActionSheetDialog;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The logged-in account: user name, id, nickname, sex and avatar. The nickname and sex can be
 * changed; the screen also logs out and cancels the account.
 */
public class UserInfoActivity extends BaseActivity {

    /**
     * Lets onActivityResult tell the nickname editor's result apart from any other request.
     */
    private static final int REQUEST_NICKNAME = 1;

    UserInfoActivityBinding binding;
    /**
     * The last user info read; null until the first reply arrives.
     */
    private UserInfoEntity userEntity;

    @Override
    protected View getLayoutRes() {
        binding = UserInfoActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("个人信息");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());
    }

    @Override
    protected void initView() {

    }

    /**
     * Reads userEntity without a null check, so it is only called from the info reply after that
     * field has been assigned.
     */
    @Override
    protected void setData() {
        binding.tvName.setText(userEntity.getUsername());
        // The uid is a String, so this call sets text. An int here would be taken as a resource
        // id.
        binding.tvId.setText(userEntity.getUid());
        // An empty nickname is shown as 未设置 ("not set") rather than as a blank line.
        binding.tvNickname.setText(isEmpty(userEntity.getName()) ? "未设置" : userEntity.getName());
        binding.tvSex.setText(getSexText(userEntity.getSex()));
        setUserHead(userEntity);
    }

    /**
     * Sex 1 is male, 2 is female, anything else is unset.
     */
    private String getSexText(int sex) {
        if (sex == 1) {
            return "男";
        } else if (sex == 2) {
            return "女";
        }
        return "未设置";
    }

    /**
     * Same choice as the my page: sex 2 uses default_head_f, any other ic_default_head, both as
     * placeholder and error image of a remote picture.
     */
    private void setUserHead(UserInfoEntity entity) {
        // For example, sex 2 gives default_head_f, and sex 1 or 0 gives ic_default_head.
        int defaultHead = entity.getSex() == 2 ? R.mipmap.default_head_f : R.mipmap.ic_default_head;
        // With no picture URL the local default is loaded directly; otherwise it only stands in
        // while the URL loads or if it fails.
        if (isEmpty(entity.getUserpic())) {
            Glide.with(this).load(defaultHead).into(binding.imgUserHead);
        } else {
            Glide.with(this).load(entity.getUserpic()).placeholder(defaultHead).error(defaultHead).into(binding.imgUserHead);
        }
    }

    @Override
    protected void loadData() {
        // Also serves as the refresh after each successful edit, so the screen always shows what
        // the server returns.
        RetrofitUtil.getUserRequest().getUserInfo("info", PackageUtil.getPackageName(this))
                .enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // A reply after the screen closed has no screen to fill (Glide refuses it).
                        if (isDestroyed()) {
                            return;
                        }
                        try {
                            // A non-2xx reply has a null body; the NullPointerException is caught
                            // below and shown as data_fail.
                            String str = response.body().string();
                            LogUtil.e(str);
                            UserInfoEntity entity = GsonUtil.getInstance().fromJson(str, UserInfoEntity.class);
                            // Gson yields null for an empty body.
                            if (entity == null) {
                                showShortToast(R.string.data_fail);
                                return;
                            }
                            if (entity.getStatus() == 0) {
                                // Assigned before setData, which reads this field.
                                userEntity = entity;
                                setData();
                            } else {
                                showShortToast(entity.getMsg());
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                            showShortToast(R.string.data_fail);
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
        binding.llNickname.setOnClickListener(v -> {
            // Before the first reply arrives there is no current nickname or sex to hand to the
            // editor, so the tap only shows a toast.
            if (userEntity == null) {
                showShortToast("正在获取用户信息，请稍候~");
                return;
            }
            // The update always sends sex, so the current one travels along to be kept.
            Intent intent = new Intent(this, UserNameActivity.class);
            intent.putExtra("name", userEntity.getName());
            intent.putExtra("sex", userEntity.getSex());
            // The reply comes back in onActivityResult under REQUEST_NICKNAME.
            startActivityForResult(intent, REQUEST_NICKNAME);
        });
        binding.llSex.setOnClickListener(v -> choseSex());
        binding.tvLogout.setOnClickListener(v -> {
            // An empty uid is the logged-out state that LoginActivity replaces on a successful
            // login.
            TokenUtil.setUid("");
            showShortToast("已退出登录~");
            finish();
        });
        binding.tvCancel.setOnClickListener(v -> {
            // The first popup only informs. Closing it opens the second popup, and closing that
            // one closes this screen.
            CancelInfoPop cancelInfoPop = new CancelInfoPop(this);
            cancelInfoPop.setOnClose(() -> {
                CancelPop cancelPop = new CancelPop(this);
                // CancelPop has already cleared the uid when this runs.
                cancelPop.setOnClose(() -> finish());
                cancelPop.showPopupWindow();
            });
            cancelInfoPop.showPopupWindow();
        });
    }

    private void choseSex() {
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Sheet positions start at 1, which matches the sex codes: 1 male, 2 female.
        dialog.addSheetItem("男", ActionSheetDialog.SheetItemColor.Blue, which -> updateSex(which));
        dialog.addSheetItem("女", ActionSheetDialog.SheetItemColor.Blue, which -> updateSex(which));
        dialog.show();
    }

    /**
     * Null String fields are left out of the form, so only sex changes.
     */
    private void updateSex(int sex) {
        // The argument order is sex, userpic, nickname, tel, as the nickname editor's call also
        // shows.
        RetrofitUtil.getUserRequest().updateUserInfo("update", PackageUtil.getPackageName(this), sex, null, null, null)
                .enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String str = response.body().string();
                            LogUtil.e(str);
                            ResultEntity resultEntity = parseResult(str);
                            // A null result from parseResult ends the handling here without a
                            // toast of its own.
                            if (resultEntity == null) {
                                return;
                            }
                            if (resultEntity.isSuccess()) {
                                showShortToast("修改成功~");
                                // Reloads so the shown sex is the server's value rather than the
                                // option that was tapped.
                                loadData();
                            } else {
                                showShortToast(resultEntity.getError());
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                            showShortToast(R.string.data_fail);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        showShortToast(R.string.load_result_fail);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the editor leaves the result as RESULT_CANCELED, so only a saved nickname
        // triggers a reload.
        if (requestCode == REQUEST_NICKNAME && resultCode == RESULT_OK) {
            loadData();
        }
    }
}
