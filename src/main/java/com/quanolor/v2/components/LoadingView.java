/*
 * Shows a full-screen, non-cancelable dialog whose only content is a looping Lottie animation
 * centered at 72dp. Each constructor calls show() itself, so creating an instance displays it, and
 * that first show triggers onCreate to build the layout. With a LoadingCallBack, the back key
 * dismisses the dialog and notifies the caller; without one, back presses leave it open.
 */
package com.quanolor.v2.components;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.quanolor.v2.R;
import com.quanolor.v2.utils.UnitUtil;

public class LoadingView extends AppCompatDialog {
    /**
     * The initializer runs after super(context) returns, so getContext() already yields the
     * dialog's context here.
     */
    private final LottieAnimationView loading = new LottieAnimationView(getContext());
    private LoadingCallBack loadingCallBack;

    public LoadingView(@NonNull Context context) {
        super(context);
        show();
    }

    public LoadingView(@NonNull Context context, LoadingCallBack loadingListener) {
        super(context);
        this.loadingCallBack = loadingListener;
        show();
    }

    /**
     * The dialog is non-cancelable, so the base handler does not close it; closing happens here
     * only when a callback exists, before the callback runs.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (loadingCallBack != null) {
            dismiss();
            this.loadingCallBack.loadingViewDismissed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(loading);
        setCancelable(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.loadingOpacity)));
            // MATCH_PARENT stretches the tinted background over the whole screen behind the
            // centered animation.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(UnitUtil.dpToPx(72.0F), UnitUtil.dpToPx(72.0F));
        params.gravity = Gravity.CENTER;
        loading.setLayoutParams(params);
        // Set up on the main thread, once the view is attached: the view and its animator need it.
        loading.post(new Runnable() {
            public void run() {
                loading.setAnimation(R.raw.loader);
                loading.setRepeatCount(LottieDrawable.INFINITE);
                loading.setRepeatMode(LottieDrawable.REVERSE);
                loading.playAnimation();
            }
        });
    }

    public interface LoadingCallBack {
        void loadingViewDismissed();
    }
}
