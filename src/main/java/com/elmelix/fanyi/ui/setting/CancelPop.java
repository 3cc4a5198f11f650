/*
 * A confirmation pop for deleting the account. The user must type the exact phrase shown in the
 * title before the cancel request is sent. A successful reply clears the stored uid, calls the
 * OnClose listener and closes the pop, while any failure keeps it open with a toast. Closing also
 * hides the soft keyboard.
 */
package com.elmelix.fanyi.ui.setting;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.JsonSyntaxException;
import com.elmelix.fanyi.R;
import com.elmelix.fanyi.base.BasePop;
import com.elmelix.fanyi.base.ResultEntity;
import com.elmelix.fanyi.databinding.CancelPopBinding;
import com.elmelix.fanyi.request.RetrofitUtil;
import com.elmelix.fanyi.util.LogUtil;
import com.elmelix.fanyi.util.PackageUtil;
import com.elmelix.fanyi.util.ScreenUtil;
import com.elmelix.fanyi.util.TokenUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CancelPop extends BasePop {

    CancelPopBinding binding;
    public OnClose onClose;

    /**
     * As in CancelInfoPop, binding is used right after super(context), so it must already have
     * been bound by onViewCreated.
     */
    public CancelPop(Context context) {
        super(context);
        binding.tvTitle.setText(Html.fromHtml("请在输入框中输入<font color='#7B68EE'>注销账户</font>完成注销"));
    }

    @Override
    public void onViewCreated(View contentView) {
        binding = CancelPopBinding.bind(getContentView());
    }

    @Override
    protected void initContentView() {
        setContentView(createPopupById(R.layout.cancel_pop));
        setPopupGravity(Gravity.CENTER);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth((int) (ScreenUtil.getScreenWidth(context) * 0.9));
        setBackground(R.color.black_t50);
    }

    /**
     * Back press and outside touch both return false. The buttons in initView and the success path
     * are the code's own ways to close the pop.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onOutSideTouch(MotionEvent event, boolean eventOutSide, boolean keyboardShowing) {
        return false;
    }

    @Override
    protected void initView() {
        binding.tvNeg.setOnClickListener(v -> dismiss());
        binding.tvPos.setOnClickListener(v -> {
            // The typed text must equal the phrase exactly, with no trimming, so a stray space or
            // different wording only brings the hint toast.
            if (binding.etSure.getText().toString().equals("注销账户")) {
                cancelAccount();
            } else {
                showShortToast("请在输入框中输入“注销账户”~");
            }
        });
    }

    private void cancelAccount() {
        RetrofitUtil.getUserRequest().cancel("zhuxiao", PackageUtil.getPackageName(getContext()))
                .enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String str = response.body().string();
                            LogUtil.e(str);
                            ResultEntity resultEntity = parseResult(str);
                            // A failed result leaves the pop open and shows the server's
                            // error. A null result ends in the caught NullPointerException,
                            // told as a failed load.
                            if (resultEntity.isSuccess()) {
                                showShortToast("账户已注销~");
                                // An empty uid is what MyFragment.loadData treats as logged out,
                                // so the profile tab shows the login prompt on its next resume.
                                TokenUtil.setUid("");
                                if (onClose != null) {
                                    onClose.cancel();
                                }
                                dismiss();
                            } else {
                                showShortToast(resultEntity.getError());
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

    @Override
    public void dismiss() {
        super.dismiss();
        // The keyboard is hidden after the pop closes, using the input field's window token
        // because that field may still hold focus. The isActive check skips the call when no view
        // is active in the input method.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);//强制隐藏键盘
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(binding.etSure.getWindowToken(), 0);
        }
    }

    public void setOnClose(OnClose onClose) {
        this.onClose = onClose;
    }

    public interface OnClose {
        void cancel();
    }
}
