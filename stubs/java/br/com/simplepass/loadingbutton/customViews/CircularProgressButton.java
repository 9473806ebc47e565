/*
 * Stand-in written for this project. It replaces CircularProgressButton of the
 * br.com.simplepass:loading-button-android library, which no registry here serves. Written from
 * the callers in this app (the bottom sheets' submit buttons), with only the members they call;
 * it reads no custom XML attributes.
 */
package br.com.simplepass.loadingbutton.customViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button that shows it is busy: while loading or showing a result it is disabled and draws a
 * spinner or the result mark in place of its text.
 */
public class CircularProgressButton extends AppCompatButton {

    private enum State { IDLE, LOADING, DONE }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private State state = State.IDLE;
    private Drawable idleBackground;
    private Bitmap doneBitmap;

    public CircularProgressButton(Context context) {
        super(context);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Disables the button and turns a spinner in its text colour in place of the text.
     */
    public void startAnimation() {
        leaveIdle();
        state = State.LOADING;
        invalidate();
    }

    /**
     * Fills the button with fillColor and shows bitmap in its middle until revertAnimation.
     */
    public void doneLoadingAnimation(int fillColor, Bitmap bitmap) {
        leaveIdle();
        state = State.DONE;
        doneBitmap = bitmap;
        GradientDrawable fill = new GradientDrawable();
        fill.setColor(fillColor);
        fill.setCornerRadius(getHeight() / 2f);
        setBackground(fill);
    }

    /**
     * Back to its text and idle background, enabled.
     */
    public void revertAnimation() {
        if (state == State.IDLE) {
            return;
        }
        state = State.IDLE;
        doneBitmap = null;
        setBackground(idleBackground);
        setEnabled(true);
    }

    /**
     * Sets the background that the button shows when idle.
     */
    public void setDrawableBackground(Drawable drawable) {
        idleBackground = drawable;
        if (state == State.IDLE) {
            setBackground(drawable);
        }
    }

    private void leaveIdle() {
        if (state == State.IDLE) {
            idleBackground = getBackground();
            setEnabled(false);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (state == State.IDLE) {
            super.onDraw(canvas);
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        if (state == State.LOADING) {
            float stroke = size / 12f;
            float radius = size / 2f - 2 * stroke;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(getTextColors().getDefaultColor());
            bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            canvas.drawArc(bounds, (SystemClock.uptimeMillis() % 1000) * 0.36f, 270, false, paint);
            postInvalidateOnAnimation();
        } else if (doneBitmap != null) {
            float half = size * 0.3f;
            bounds.set(centerX - half, centerY - half, centerX + half, centerY + half);
            canvas.drawBitmap(doneBitmap, null, bounds, null);
        }
    }
}
