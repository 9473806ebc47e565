/*
 * A compound Android button that inflates a card holding an optional icon, a loading spinner and a
 * label, and styles them from XML attributes or setters. init() inflates the layout and applies
 * the stored title, colours, icon and paddings, so fields must be set before it runs.
 * startBtnLoading() and stopBtnLoading() chain three posted Runnables on this view's message
 * queue, swapping the icon and spinner with fades, each step SHORT_DELAY apart.
 */
package com.quanolor.v2.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.quanolor.v2.R;
import com.quanolor.v2.utils.AnimationHelper;
import com.quanolor.v2.utils.UnitUtil;
import com.wang.avi.AVLoadingIndicatorView;

public class CustomButtonVertical extends RelativeLayout {
    private final Context context;

    private View layout;

    private CardView cardView;
    private FrameLayout iconFl;
    private AppCompatImageView viewImgv;
    private AVLoadingIndicatorView buttonLoading;
    private TextView viewTv;

    private String title;
    private int icon;
    private int titleColor;
    private int loadingColor;

    private float paddingRight;
    private float paddingLeft;
    private float paddingTop;
    private float paddingBottom;

    private final Runnable loadingDelayedShow = new Runnable() {
        public void run() {
            buttonLoading.smoothToShow();
            // Drops any further queued postings of this same Runnable, so a repeated start shows
            // the spinner once.
            removeCallbacks(loadingDelayedShow);
        }
    };

    private final Runnable buttonViewDelayedShow = new Runnable() {
        public void run() {
            viewImgv.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
            viewImgv.setVisibility(VISIBLE);
            viewImgv.setEnabled(true);
            removeCallbacks(buttonViewDelayedShow);
        }
    };

    /**
     * Re-enables the view at once, but the icon fades back only after a second SHORT_DELAY, so a
     * stop shows the icon two delays after it is called.
     */
    private final Runnable allViewDelayShow = new Runnable() {
        public void run() {
            buttonLoading.smoothToHide();
            postDelayed(buttonViewDelayedShow, AnimationHelper.SHORT_DELAY);
            setEnabled(true);
        }
    };

    /**
     * Reads no attributes, so paddings stay 0 and icon stays 0, which hides the icon frame in
     * init().
     */
    public CustomButtonVertical(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CustomButtonVertical(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public CustomButtonVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomButtonVertical);
        // Paddings are in pixels; the defaults are 24dp and 16dp.
        loadingColor = typedArray.getColor(R.styleable.CustomButtonVertical_loadingColor, titleColor);
        icon = typedArray.getResourceId(R.styleable.CustomButtonVertical_icon, 0);
        paddingRight = typedArray.getDimension(R.styleable.CustomButtonVertical_paddingRight, UnitUtil.dpToPx(24));
        paddingLeft = typedArray.getDimension(R.styleable.CustomButtonVertical_paddingLeft, UnitUtil.dpToPx(24));
        paddingTop = typedArray.getDimension(R.styleable.CustomButtonVertical_paddingTop, UnitUtil.dpToPx(16));
        paddingBottom = typedArray.getDimension(R.styleable.CustomButtonVertical_paddingBottom, UnitUtil.dpToPx(16));
        this.context = context;
        init();
        typedArray.recycle();
    }

    @Override
    public boolean isInEditMode() {
        return super.isInEditMode();
    }

    /**
     * Must run after the fields are filled, since it copies their current values into the child
     * views.
     */
    public void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = inflater.inflate(R.layout.custom_button_vertical, null, false);
        addView(layout);

        cardView = layout.findViewById(R.id.cardView);
        iconFl = layout.findViewById(R.id.iconFl);
        viewImgv = layout.findViewById(R.id.viewImgv);
        buttonLoading = layout.findViewById(R.id.buttonLoading);
        viewTv = layout.findViewById(R.id.viewTv);

        // getDimension returns floats while setContentPadding takes ints, so values are rounded,
        // for example 59.5 becomes 60.
        int pr = Math.round(paddingRight);
        int pl = Math.round(paddingLeft);
        int pt = Math.round(paddingTop);
        int pb = Math.round(paddingBottom);

        viewTv.setText(title);
        viewTv.setTextColor(titleColor);
        // A resource id of 0 means no icon was given, so the whole icon frame is removed from
        // layout rather than showing an empty image.
        if (icon == 0) {
            iconFl.setVisibility(GONE);
        } else {
            viewImgv.setImageResource(icon);
        }

        buttonLoading.setIndicatorColor(loadingColor);
        cardView.setContentPadding(pl, pt, pr, pb);
    }

    public void setBtnEnabled(boolean enabled) {
        // Only the disabled case recolours; passing true changes the enabled state alone and keeps
        // the disableColor tint.
        if (!enabled) {
            viewImgv.setColorFilter(ContextCompat.getColor(context, R.color.disableColor));
            viewTv.setTextColor(ContextCompat.getColor(context, R.color.disableColor));
        }
        setEnabled(enabled);
    }

    public void setText(String title) {
        this.title = title;
        viewTv.setText(this.title);
    }

    public void setTextColor(int titleColor) {
        this.titleColor = titleColor;
        viewTv.setTextColor(titleColor);
        // Overrides any loadingColor from XML, so the spinner always follows the last text colour
        // set.
        loadingColor = titleColor;
        buttonLoading.setIndicatorColor(titleColor);
    }

    public void setColorFilter(int colorFilter) {
        viewImgv.setColorFilter(colorFilter);
    }

    public void setCardBackgroundColor(int cardBackgroundColor) {
        cardView.setCardBackgroundColor(cardBackgroundColor);
    }

    public AppCompatImageView getImageView() {
        // Undoes the GONE set in init() for a missing icon, so callers can fill the returned image
        // view.
        iconFl.setVisibility(VISIBLE);
        return viewImgv;
    }

    public void startBtnLoading() {
        // The icon's visibility doubles as the loading flag: a second call while loading does
        // nothing. INVISIBLE keeps the icon's space so the card size does not change.
        if (viewImgv.getVisibility() == VISIBLE) {
            viewImgv.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out));
            viewImgv.setVisibility(INVISIBLE);
            viewImgv.setEnabled(false);
            setEnabled(false);
            this.postDelayed(loadingDelayedShow, AnimationHelper.SHORT_DELAY);
        }
    }

    public void stopBtnLoading() {
        // Only acts while the icon is hidden, i.e. after startBtnLoading(); calling it otherwise
        // does nothing.
        if (viewImgv.getVisibility() != VISIBLE) {
            this.postDelayed(allViewDelayShow, AnimationHelper.SHORT_DELAY);
        }
    }
}
