/*
 * Builds a panel tile from view_panel_item that shows either a text-and-image item or a separate
 * add view, one at a time. XML attributes are read into fields before init() inflates the layout.
 * updateState() then copies those fields onto the child views, and setData and setAddMode change
 * the fields and rerun it. Text color comes from an explicit color, or else from a theme code
 * mapped by getTextColor, and a DataType tag is kept for callers to read back.
 */
package com.quanolor.v2.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.quanolor.v2.R;
import com.quanolor.v2.config.SystemConfig;
import com.quanolor.v2.utils.UnitUtil;

public class PanelItem extends FrameLayout {
    /**
     * Theme codes are matched against the viewTheme attribute; for example, viewTheme 3 with no
     * textColor gives red text.
     */
    private static final int DARK = 1;
    private static final int LIGHT = 2;
    private static final int ERROR = 3;
    private static final int DISABLED = 4;
    private Integer theme = LIGHT;
    private String text;
    private float textSize = UnitUtil.dpToPx(14.0F);
    private Integer textColor;
    private boolean isAddMode;
    private Integer image = 0;
    private Drawable imageDrawable = null;
    private ImageView itemImg;
    private TextView itemTv;
    private View itemView;
    private View addView;
    private SystemConfig.DataType dataType = SystemConfig.DataType.None;

    /**
     * Skips attribute reading, so textColor stays null and updateState falls back to the LIGHT
     * theme color, with no text or image.
     */
    public PanelItem(Context context) {
        super(context);
        init();
    }

    public PanelItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAttributes(context, attrs);
        init();
    }

    public PanelItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setAttributes(context, attrs);
        init();
    }

    /**
     * Each default is the field's current value, so an attribute absent from the XML keeps the
     * field initializer. Recycling in finally releases the array even if a read throws.
     */
    private void setAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PanelItem);
        try {
            theme = array.getInt(R.styleable.PanelItem_viewTheme, theme);
            text = array.getString(R.styleable.PanelItem_text);
            // The fallback is cut to whole pixels; both values are pixel sizes, matching
            // COMPLEX_UNIT_PX in updateState.
            textSize = array.getDimension(R.styleable.PanelItem_textSize, (int) textSize);
            textColor = array.getColor(R.styleable.PanelItem_textColor, getTextColor(theme));
            isAddMode = array.getBoolean(R.styleable.PanelItem_isAddMode, isAddMode);
            image = array.getResourceId(R.styleable.PanelItem_image, image);
        } finally {
            array.recycle();
        }
    }

    public void init() {
        // Inflated without a parent, then attached at the end, after the child lookups and the
        // first updateState.
        View view = inflate(getContext(), R.layout.view_panel_item, null);
        itemTv = view.findViewById(R.id.itemTv);
        itemImg = view.findViewById(R.id.itemImg);
        itemView = view.findViewById(R.id.itemView);
        addView = view.findViewById(R.id.addView);
        updateState();
        this.addView(view);
    }

    private void updateState() {
        itemTv.setText(text);
        itemTv.setTextColor(textColor == null ? getTextColor(theme) : textColor);
        itemTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // A drawable from setData wins over the resource id; with neither, the image view keeps
        // what the layout gave it.
        if (imageDrawable != null) {
            itemImg.setImageDrawable(imageDrawable);
        } else if (image != 0) {
            itemImg.setImageResource(image);
        }
        // Toggled as a pair so exactly one of the two views is visible.
        itemView.setVisibility(isAddMode ? View.GONE : View.VISIBLE);
        addView.setVisibility(isAddMode ? View.VISIBLE : View.GONE);
    }

    public Integer getTextColor(Integer theme) {
        switch (theme) {
            case LIGHT:
                return ContextCompat.getColor(getContext(), R.color.textColorPrimary);
            case DARK:
                return ContextCompat.getColor(getContext(), R.color.textColorPrimaryDark);
            case ERROR:
                return ContextCompat.getColor(getContext(), R.color.red);
            case DISABLED:
                return ContextCompat.getColor(getContext(), R.color.disableColor);
            default:
                return ContextCompat.getColor(getContext(), R.color.black);
        }
    }

    //Getters and setters
    public void setText(String text) {
        // Writes only the view and not the text field, so the next updateState, for example from
        // setAddMode, restores the stored text; setImageDrawable behaves the same way.
        itemTv.setText(text);
    }

    public void setImageDrawable(Drawable drawable) {
        itemImg.setImageDrawable(drawable);
    }

    public boolean isAddMode() {
        return isAddMode;
    }

    public void setAddMode(boolean addMode) {
        isAddMode = addMode;
        updateState();
    }

    /**
     * Forces add mode off; the four-argument overload sets it explicitly.
     */
    public void setData(String text, Drawable imageDrawable, SystemConfig.DataType dataType) {
        this.text = text;
        this.imageDrawable = imageDrawable;
        this.isAddMode = false;
        this.dataType = dataType;
        updateState();
    }

    public void setData(String text, Drawable imageDrawable, SystemConfig.DataType dataType, boolean isAddMode) {
        this.text = text;
        this.imageDrawable = imageDrawable;
        this.isAddMode = isAddMode;
        this.dataType = dataType;
        updateState();
    }

    public SystemConfig.DataType getDataType() {
        return dataType;
    }

    /**
     * Only stores the tag and does not refresh the views, since updateState does not read it.
     */
    public void setDataType(SystemConfig.DataType type) {
        this.dataType = type;
    }
}
