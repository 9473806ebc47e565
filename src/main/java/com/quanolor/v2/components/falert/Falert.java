/*
 * A DialogFragment that collects its settings through chained setters into fields, then applies
 * them all at once in onCreateView when its view is built. onCreateView inflates layout_falert and
 * styles the root and buttons with drawables from shape. It places the caller's view, shows either
 * the single button or the positive and negative pair, and wires each tap to its listener followed
 * by autoDismiss. The listeners and the auto-dismiss flag are read at tap time; every other
 * setting takes effect only when the view is created. Auto-dismiss and callers both close the
 * alert through dismissAlert.
 */
package com.quanolor.v2.components.falert;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.quanolor.v2.databinding.LayoutFalertBinding;

/**
 * Alert on layout_falert: a header icon, the caller's view and one or two buttons as
 * FalertButtonType says. Every setter returns this, so an alert is built in one chain and then
 * shown. With auto-dismiss on, a button tap also closes the alert; otherwise its listener does.
 */
public class Falert extends DialogFragment {

    /**
     * With no setters called, the alert shows one button with white fill and black 14 sp text,
     * square corners and a stroke width of 0, so no visible border.
     */
    private int buttonType = FalertButtonType.ONE_BUTTON;
    private View customView;
    /**
     * All three start true: a tap closes the alert, and the header icon and the button row are
     * shown.
     */
    private boolean autoDismiss = true, headerIconEnable = true, buttonEnable = true;
    private String positiveText, negativeText;
    private int positiveButtonBackground = Color.WHITE, negativeButtonBackground = Color.WHITE;
    private int strokePositiveButtonColor = Color.WHITE, strokeNegativeButtonColor = Color.WHITE;
    private int positiveButtonTextColor = Color.BLACK, negativeButtonTextColor = Color.BLACK;
    private int backgroundColor = Color.WHITE;
    private int strokeButtonsSize, alertRadius, buttonRadius, buttonTextSize = 14;
    private Drawable headerIcon;
    private Typeface typeFace;
    /**
     * The single button calls only singleButtonListener, and the pair calls only
     * doubleButtonListener. If the needed listener is missing, the tap skips the callback but
     * still auto-dismisses.
     */
    private DoubleButtonListener doubleButtonListener;
    private SingleButtonListener singleButtonListener;

    /**
     * The context is not kept: the alert inflates in its host's.
     */
    public Falert(Context context) {
    }

    /**
     * FalertButtonType.ONE_BUTTON or Double_BUTTON.
     */
    public Falert setButtonType(int buttonType) {
        // onCreateView tests only for ONE_BUTTON, so any other value shows the positive and
        // negative pair.
        this.buttonType = buttonType;
        return this;
    }

    /**
     * The view shown between the header icon and the buttons.
     */
    public Falert customView(View customView) {
        // onCreateView detaches the view from any current parent before adding it.
        this.customView = customView;
        return this;
    }

    /**
     * Read when a button is tapped, so it can be changed while the alert is showing.
     */
    public Falert setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    /**
     * Also the text of the single button.
     */
    public Falert setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    /**
     * Used only by the negative button of the pair.
     */
    public Falert setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    /**
     * Colours here are colour ints, the kind GradientDrawable.setColor and setTextColor take, not
     * resource ids.
     */
    public Falert setPositiveButtonBackground(int color) {
        this.positiveButtonBackground = color;
        return this;
    }

    public Falert setNegativeButtonBackground(int color) {
        this.negativeButtonBackground = color;
        return this;
    }

    public Falert setStrokePositiveButtonColor(int color) {
        this.strokePositiveButtonColor = color;
        return this;
    }

    public Falert setStrokeNegativeButtonColor(int color) {
        this.strokeNegativeButtonColor = color;
        return this;
    }

    public Falert setPositiveButtonTextColor(int color) {
        this.positiveButtonTextColor = color;
        return this;
    }

    public Falert setNegativeButtonTextColor(int color) {
        this.negativeButtonTextColor = color;
        return this;
    }

    public Falert setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    /**
     * Replaces the layout's icon only when non-null. With setHeaderIconEnable(false) the icon is
     * hidden whatever is set here.
     */
    public Falert setHeaderIcon(Drawable headerIcon) {
        this.headerIcon = headerIcon;
        return this;
    }

    /**
     * Stroke width of the buttons, in pixels.
     */
    public Falert setstrokeButtonsSize(int size) {
        this.strokeButtonsSize = size;
        return this;
    }

    /**
     * Corner radius of the alert, in pixels.
     */
    public Falert setAlertRadius(int radius) {
        this.alertRadius = radius;
        return this;
    }

    /**
     * Corner radius of the buttons, in pixels.
     */
    public Falert setButtonRadius(int radius) {
        this.buttonRadius = radius;
        return this;
    }

    /**
     * Text size of the buttons, in sp.
     */
    public Falert setButtonTextSize(int size) {
        this.buttonTextSize = size;
        return this;
    }

    /**
     * Hidden with GONE, so the icon's space collapses too.
     */
    public Falert setHeaderIconEnable(boolean enable) {
        this.headerIconEnable = enable;
        return this;
    }

    /**
     * Hides the whole button row for either button type. With no button to tap, the alert closes
     * only through dismissAlert or the dialog's own cancelling.
     */
    public Falert setButtonEnable(boolean enable) {
        this.buttonEnable = enable;
        return this;
    }

    /**
     * Applied only to the buttons, not to the custom view.
     */
    public Falert setTypeFace(Typeface typeFace) {
        this.typeFace = typeFace;
        return this;
    }

    public Falert setDoubleButtonListener(DoubleButtonListener listener) {
        this.doubleButtonListener = listener;
        return this;
    }

    public Falert setSingleButtonListener(SingleButtonListener listener) {
        this.singleButtonListener = listener;
        return this;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container, because the DialogFragment adds the returned view itself.
        LayoutFalertBinding binding = LayoutFalertBinding.inflate(inflater, container, false);
        // getDialog() is null when the fragment is not shown as a dialog. The window setup is then
        // skipped, and the view is still built.
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Before the dialog's content is set; the transparent window lets the rounded
            // background show its corners.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // A stroke width of 0 gives the alert's background no border. The radius rounds all four
        // corners.
        binding.root.setBackground(shape(backgroundColor, alertRadius, 0, 0));

        binding.falertIcon.setVisibility(headerIconEnable ? View.VISIBLE : View.GONE);
        if (headerIcon != null)
            binding.falertIcon.setImageDrawable(headerIcon);

        if (customView != null) {
            // addView throws if the view still has a parent. That happens, for example, when one
            // view instance is passed to a second alert.
            if (customView.getParent() != null)
                ((ViewGroup) customView.getParent()).removeView(customView);
            binding.frameLayoutFalert.addView(customView);
        }

        binding.buttonRoot.setVisibility(buttonEnable ? View.VISIBLE : View.GONE);
        // For example, a button type of Double_BUTTON or any other value that is not ONE_BUTTON
        // makes this false, which shows the positive and negative buttons and hides the single
        // one.
        boolean single = buttonType == FalertButtonType.ONE_BUTTON;
        binding.falertSingleButton.setVisibility(single ? View.VISIBLE : View.GONE);
        binding.falertPositiveButton.setVisibility(single ? View.GONE : View.VISIBLE);
        binding.falertNegativeButton.setVisibility(single ? View.GONE : View.VISIBLE);

        // The single button shares the positive text and colours. All three buttons are styled,
        // including the hidden ones.
        style(binding.falertSingleButton, positiveText, positiveButtonTextColor, positiveButtonBackground, strokePositiveButtonColor);
        style(binding.falertPositiveButton, positiveText, positiveButtonTextColor, positiveButtonBackground, strokePositiveButtonColor);
        style(binding.falertNegativeButton, negativeText, negativeButtonTextColor, negativeButtonBackground, strokeNegativeButtonColor);

        // The callback runs before the auto-dismiss check, so the listener sees the alert still
        // open.
        binding.falertSingleButton.setOnClickListener(v -> {
            if (singleButtonListener != null)
                singleButtonListener.onClick();
            autoDismiss();
        });
        binding.falertPositiveButton.setOnClickListener(v -> {
            if (doubleButtonListener != null)
                doubleButtonListener.onClickPositive();
            autoDismiss();
        });
        binding.falertNegativeButton.setOnClickListener(v -> {
            if (doubleButtonListener != null)
                doubleButtonListener.onClickNegative();
            autoDismiss();
        });
        return binding.getRoot();
    }

    /**
     * Each button gets its own new drawable from shape, so the three do not share drawable state.
     */
    private void style(TextView button, String text, int textColor, int background, int stroke) {
        // Without a text the button keeps the one its layout gives.
        if (text != null)
            button.setText(text);
        button.setTextColor(textColor);
        button.setTextSize(buttonTextSize);
        if (typeFace != null)
            button.setTypeface(typeFace);
        button.setBackground(shape(background, buttonRadius, strokeButtonsSize, stroke));
    }

    /**
     * A new GradientDrawable is a rectangle. The radius in pixels rounds each corner, and a stroke
     * width of 0 draws no border.
     */
    private GradientDrawable shape(int color, int radius, int strokeSize, int strokeColor) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(radius);
        shape.setStroke(strokeSize, strokeColor);
        return shape;
    }

    /**
     * Checks the flag at tap time, not when the view was built.
     */
    private void autoDismiss() {
        if (autoDismiss)
            dismissAlert();
    }

    /**
     * Closes the alert, also after the host has saved its state, which dismiss() refuses. Does
     * nothing once the alert is gone.
     */
    public void dismissAlert() {
        if (isAdded())
            dismissAllowingStateLoss();
    }
}
