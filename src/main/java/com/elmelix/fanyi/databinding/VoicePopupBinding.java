/*
 * Binds the voice_popup layout, rooted at a LinearLayout, to its single image view. inflate builds
 * the view tree and hands its root to bind. bind finds img_voice and wraps it together with the
 * root, or throws a NullPointerException naming img_voice when it is absent.
 */
package com.elmelix.fanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmelix.fanyi.R;

/**
 * 录音弹窗
 * */

public final class VoicePopupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgVoice;

    private VoicePopupBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgVoice) {
        this.rootView = rootView;
        this.imgVoice = imgVoice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoicePopupBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoicePopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.voice_popup, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoicePopupBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the block can only exit to the throw with id equal to
        // R.id.img_voice.
        missingId: {
            id = R.id.img_voice;
            ImageView imgVoice = rootView.findViewById(id);
            if (imgVoice == null) {
                break missingId;
            }

            return new VoicePopupBinding((LinearLayout) rootView, imgVoice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
