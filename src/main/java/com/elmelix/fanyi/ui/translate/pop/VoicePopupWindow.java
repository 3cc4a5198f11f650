/*
 * Popup that shows the voice_popup layout and plays the frame animation set as the voice image's
 * background.
 */
package com.elmelix.fanyi.ui.translate.pop;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.elmelix.fanyi.R;
import com.elmelix.fanyi.base.BasePop;
import com.elmelix.fanyi.databinding.VoicePopupBinding;

public class VoicePopupWindow extends BasePop {
    VoicePopupBinding binding;

    public VoicePopupWindow(Context context) {
        super(context);
        ImageView img = findViewById(R.id.img_voice);
        img.setBackgroundResource(R.drawable.voice_img);
        // start is posted to run later rather than called at once, since an AnimationDrawable
        // started before its view is attached may not animate.
        img.post(() -> {
            // The cast requires voice_img to be an animation-list drawable; any other drawable
            // throws a ClassCastException.
            AnimationDrawable animation = (AnimationDrawable) img.getBackground();
            animation.start();
        });
    }

    @Override
    public void onViewCreated(View contentView) {
        binding = VoicePopupBinding.bind(getContentView());
    }

    @Override
    protected void initContentView() {
        setContentView(createPopupById(R.layout.voice_popup));
    }

    @Override
    protected void initView() {
    }
}
