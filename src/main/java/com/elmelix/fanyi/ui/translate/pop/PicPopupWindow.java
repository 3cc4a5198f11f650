package com.elmelix.fanyi.ui.translate.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elmelix.fanyi.R;
import com.elmelix.fanyi.base.BasePop;
import com.elmelix.fanyi.base.MyApp;
import com.elmelix.fanyi.common.Constants;
import com.elmelix.fanyi.databinding.PicPopupBinding;
import com.elmelix.fanyi.ui.translate.entity.LanguageEntity;
import com.elmelix.fanyi.widget.dialog.ActionSheetDialog;

import java.util.List;

/**
 * Bottom popup that offers picking a picture or taking one, plus a source/target language pair
 * from Constants.mDataPhotoTengXun. Tapping a language label opens an action sheet, and the lists
 * enforce one pairing rule: index 0 may pair with any other index, and any other source forces the
 * target to 0. Each choice updates both labels, is stored on MyApp through setFromIdPhoto and
 * setToIdPhoto, and is reported through OnChose.choseLanguage. The popup slides up from the bottom
 * and back down over 250 ms.
 */
public class PicPopupWindow extends BasePop {
    PicPopupBinding binding;
    private Context context;
    private TextView tvFrom, tvTo;
    /**
     * Both ids are indexes into mData; the constructor overwrites these defaults.
     */
    private int fromId = 0;
    private int toId = 1;
    private OnChose onChose;
    /**
     * This field refers to the shared list in Constants and does not hold its own copy.
     */
    private List<LanguageEntity> mData = Constants.mDataPhotoTengXun;

    public PicPopupWindow(Context context, int fromId, int toId) {
        super(context);
        this.context = context;
        TextView tvPic = findViewById(R.id.tv_pic);
        TextView tvTakePic = findViewById(R.id.tv_take_pic);
        tvFrom = findViewById(R.id.tv_from);
        tvTo = findViewById(R.id.tv_to);
        // fromId and toId must be valid indexes into mData.
        this.fromId = fromId;
        this.toId = toId;
        tvFrom.setText(mData.get(fromId).getName());
        tvTo.setText(mData.get(toId).getName());
        // The labels report 0 for tv_pic and 1 for tv_take_pic; a tap does nothing until
        // setOnChoseListener has been called.
        tvPic.setOnClickListener(v -> {
            if (onChose != null)
                onChose.chose(0);
        });
        tvTakePic.setOnClickListener(v -> {
            if (onChose != null)
                onChose.chose(1);
        });
        tvFrom.setOnClickListener(v -> {
            choseLanguage(0);
        });
        tvTo.setOnClickListener(v -> {
            choseLanguage(1);
        });

    }

    @Override
    public void onViewCreated(View contentView) {
        binding = PicPopupBinding.bind(getContentView());
    }

    @Override
    protected void initContentView() {
        setContentView(createPopupById(R.layout.pic_popup));
        setPopupGravity(Gravity.BOTTOM);
        setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        setBackground(R.color.black_t50);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Y moves from one full popup height below its place up to its place; the dismiss
        // animation runs the reverse.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(250);
        return translateAnimation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f);
        translateAnimation.setDuration(250);
        return translateAnimation;
    }

    public void setOnChoseListener(OnChose onChoseListener) {
        this.onChose = onChoseListener;
    }

    /**
     * type 0 edits the source language, 1 edits the target.
     */
    private void choseLanguage(int type) {
        // A new sheet is built on every tap, so its items always reflect the current fromId.
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(context);
        actionSheetDialog.builder();
        actionSheetDialog.setCancelable(true);
        actionSheetDialog.setCanceledOnTouchOutside(true);
        int max = mData.size();
        if (type == 0) {
            // Every language is offered as a source, including the current one.
            for (int j = 0; j < max; j++) {
                actionSheetDialog.addSheetItem(mData.get(j).getName(), ActionSheetDialog.SheetItemColor.Blue,
                        which -> {
                            // The subtraction treats which as 1-based, so the sheet item added at
                            // index j maps back to mData index j.
                            fromId = which - 1;
                            // Pairing rule: with source 0 the target is kept unless it is also 0,
                            // in which case it becomes 1; any other source forces the target to 0.
                            // For example, from 0/to 3, choosing source 2 gives 2/0; choosing
                            // source 0 while the target is 0 gives 0/1.
                            if (fromId == 0) {
                                if (toId == 0)
                                    toId = 1;
                            } else {
                                toId = 0;
                            }
                            // Both ids are stored even when only one of them changed.
                            MyApp.getInstances().setFromIdPhoto(fromId);
                            MyApp.getInstances().setToIdPhoto(toId);
                            tvFrom.setText(mData.get(fromId).getName());
                            tvTo.setText(mData.get(toId).getName());
                            if (onChose != null)
                                onChose.choseLanguage(fromId, toId);
                        });
            }
        } else {
            // The target list depends on the current source: source 0 lists indexes 1 to max−1,
            // and any other source offers only index 0.
            if (fromId == 0) {
                for (int j = 1; j < max; j++) {
                    actionSheetDialog.addSheetItem(mData.get(j).getName(), ActionSheetDialog.SheetItemColor.Blue,
                            which -> {
                                // which is used as-is here because the items start at j = 1, so
                                // the first 1-based item maps to index 1.
                                toId = which;
                                MyApp.getInstances().setToIdPhoto(toId);
                                tvTo.setText(mData.get(toId).getName());
                                if (onChose != null)
                                    onChose.choseLanguage(fromId, toId);
                            });
                }
            } else {
                // This single item always sets the target to 0 and ignores which.
                actionSheetDialog.addSheetItem(mData.get(0).getName(), ActionSheetDialog.SheetItemColor.Blue,
                        which -> {
                            toId = 0;
                            MyApp.getInstances().setToIdPhoto(toId);
                            tvTo.setText(mData.get(toId).getName());
                            if (onChose != null)
                                onChose.choseLanguage(fromId, toId);
                        });
            }
        }
        actionSheetDialog.show();
    }

    public interface OnChose {
        void chose(int which);

        void choseLanguage(int fromId, int toId);
    }
}
