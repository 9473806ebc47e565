/*
 * Builds a horizontal row in the constructor: an optional left icon, an EditText that takes the
 * spare width, and an optional right icon, all set up from the layout attributes. Taps on either
 * icon go to the one listener given to setIconListener. The click handler reads that listener at
 * tap time, so it can be set or replaced after construction. The other public methods are thin
 * accessors over the inner EditText.
 */
package com.quanolor.v2.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanolor.v2.utils.UnitUtil;

/**
 * An edit field between two optional icons, built in code. From its layout it reads the framework
 * attributes android:text, hint, maxLength, inputType and imeOptions for the field, and
 * android:drawableLeft and drawableRight for the icons; an icon without a drawable stays hidden.
 */
public class CustomEditText extends LinearLayout {

    /**
     * Tap callbacks of the two icons.
     */
    public interface CustomEditTextInterface {
        void leftIconListener();

        void rightIconListener();
    }

    /**
     * obtainStyledAttributes needs these in ascending id order; the indices below follow it.
     */
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.hint, android.R.attr.maxLength,
            android.R.attr.drawableLeft, android.R.attr.drawableRight, android.R.attr.inputType, android.R.attr.imeOptions};

    /**
     * Created before the attributes are read so they can be applied to it.
     */
    private final EditText editText;
    private CustomEditTextInterface iconListener;

    public CustomEditText(Context context) {
        this(context, null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);

        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        // In ATTRS, index 3 is drawableLeft and index 4 is drawableRight. Adding the left icon,
        // then the field, then the right icon fixes their order in the row.
        addIcon(a.getDrawable(3), true);
        // A width of 0 with weight 1 makes the field fill whatever width the icons leave.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addIcon(a.getDrawable(4), false);
        // -1 is the "attribute absent" default, so the field keeps its own input type and IME
        // options unless the layout sets them.
        int inputType = a.getInt(5, -1);
        if (inputType != -1)
            editText.setInputType(inputType);
        int imeOptions = a.getInt(6, -1);
        if (imeOptions != -1)
            editText.setImeOptions(imeOptions);
        int maxLength = a.getInt(2, -1);
        // A missing or negative maxLength leaves the filters untouched. A value of 0 or more
        // replaces the field's filters with one LengthFilter; for example, 10 stops input at 10
        // characters.
        if (maxLength >= 0)
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.setHint(a.getText(1));
        editText.setText(a.getText(0));
        // Returns the TypedArray to the framework's pool, so it must not be read after this.
        a.recycle();
    }

    /**
     * Adds one 36 dp square icon with 4 dp padding, or nothing when the drawable is null. A layout
     * with neither drawable therefore holds only the field.
     */
    private void addIcon(Drawable drawable, boolean left) {
        if (drawable == null)
            return;
        ImageView icon = new ImageView(getContext());
        icon.setImageDrawable(drawable);
        int padding = UnitUtil.dpToPx(4);
        icon.setPadding(padding, padding, padding, padding);
        // The captured left flag routes the tap. A tap before any listener is set is ignored.
        icon.setOnClickListener(v -> {
            if (iconListener == null)
                return;
            if (left)
                iconListener.leftIconListener();
            else
                iconListener.rightIconListener();
        });
        addView(icon, new LayoutParams(UnitUtil.dpToPx(36), UnitUtil.dpToPx(36)));
    }

    public EditText getEditText() {
        return editText;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public boolean isEmpty() {
        // Counts characters, so input made only of spaces is not empty.
        return getLength() == 0;
    }

    public int getLength() {
        return editText.length();
    }

    public void clearInput() {
        editText.setText("");
    }

    public void setIconListener(CustomEditTextInterface iconListener) {
        this.iconListener = iconListener;
    }
}
