/*
 * Edits the nickname. initHeaderView builds the title bar with an added save button, reads the
 * "sex" and "name" extras and pre-fills the field. Saving trims the input and rejects an empty
 * name. It then sends an update that carries the new nickname along with the sex received. On
 * success it sets RESULT_OK before closing, which tells UserInfoActivity to reload.
 */
package com.elmelix.fanyi.ui.user;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.elmelix.fanyi.R;
import com.elmelix.fanyi.base.BaseActivity;
import com.elmelix.fanyi.base.ResultEntity;
import com.elmelix.fanyi.databinding.UserNameActivityBinding;
import com.elmelix.fanyi.request.RetrofitUtil;
import com.elmelix.fanyi.util.LogUtil;
import com.elmelix.fanyi.util.PackageUtil;
import com.elmelix.fanyi.util.ScreenUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Edits the nickname. Extras: "name" (current nickname) and "sex" (current sex, sent again because
 * the update always carries it). Saving with status 0 returns RESULT_OK and closes.
 */
public class UserNameActivity extends BaseActivity {

    UserNameActivityBinding binding;
    /**
     * Taken from the "sex" extra, 0 if that extra is absent, and sent back unchanged with every
     * save.
     */
    private int sex;

    @Override
    protected View getLayoutRes() {
        binding = UserNameActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("修改昵称");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());
        addSaveButton();

        // The extras are read here, after the binding exists, because the name goes straight into
        // the text field.
        sex = getIntent().getIntExtra("sex", 0);
        String name = getIntent().getStringExtra("name");
        if (!isEmpty(name)) {
            binding.etNickname.setText(name);
            // Puts the cursor after the pre-filled name so typing continues at its end.
            binding.etNickname.setSelection(name.length());
        }
    }

    /**
     * The title bar has no right-hand action of its own, so a "保存" text is added at its end.
     */
    private void addSaveButton() {
        TextView tvSave = new TextView(this);
        // A view made in code has no id unless one is set; this gives it a fixed one from the
        // resources.
        tvSave.setId(R.id.screens_title_save);
        tvSave.setText("保存");
        tvSave.setTextColor(Color.parseColor("#333333"));
        tvSave.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvSave.setGravity(Gravity.CENTER);
        // Converts 16 dp to pixels for the current screen. For example, at density 3.0 this gives
        // 48 px on each side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        tvSave.setPadding(padding, 0, padding, 0);
        // Full bar height with the text centred inside makes the whole right end tappable. The
        // rules below take effect only because the title bar lays out its children as a
        // RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        binding.includeToolbar.titleBar.addView(tvSave, params);
        tvSave.setOnClickListener(v -> save());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void onViewClicked() {
        // Only empties the field. Saving an empty field is then refused by save.
        binding.imgClear.setOnClickListener(v -> binding.etNickname.setText(""));
    }

    private void save() {
        // Trimmed, so a nickname of only spaces is rejected as empty and surrounding spaces are
        // never stored.
        String name = binding.etNickname.getText().toString().trim();
        if (isEmpty(name)) {
            showShortToast("请输入昵称~");
            return;
        }
        // userpic and tel stay null and are left out of the form, so only the nickname (and the
        // unchanged sex) is written.
        RetrofitUtil.getUserRequest().updateUserInfo("update", PackageUtil.getPackageName(this), sex, null, name, null)
                .enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String str = response.body().string();
                            LogUtil.e(str);
                            ResultEntity resultEntity = parseResult(str);
                            // A null result from parseResult ends the handling here with no toast
                            // of its own.
                            if (resultEntity == null) {
                                return;
                            }
                            if (resultEntity.isSuccess()) {
                                showShortToast("修改成功~");
                                // Must come before finish so that UserInfoActivity receives
                                // RESULT_OK in onActivityResult and reloads.
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                showShortToast(resultEntity.getError());
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                            // Covers a failed read, a null body from a non-2xx reply, and
                            // malformed JSON.
                            showShortToast(R.string.data_fail);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Called when no reply arrived; the screen stays open so the user can
                        // retry.
                        showShortToast(R.string.load_result_fail);
                    }
                });
    }
}
