/*
 * Chat-style bubble that inflates one layout holding a robot variant and a user variant, then
 * shows just one. Text, size, colour, theme and side come from XML attributes or from setInit.
 * Nothing appears until init runs, and no constructor calls it, so setInit (or init after
 * inflation from XML) must follow construction. The theme chooses the robot text colour through
 * getTextColor; user text is always black.
 */
package com.quanolor.v2.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.quanolor.v2.R;
import com.quanolor.v2.utils.UnitUtil;

public class BubbleView  extends FrameLayout {

    private boolean isRobot;
    private String text ;
    private Integer textColor ;
    private float textSize = UnitUtil.dpToPx(14);
    private Integer theme  = LIGHT ;
    private static final int DARK = 1;
    private static final int LIGHT = 2;
    private static final int ERROR = 3;
    private static final int DISABLED = 4;

    private void setAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BubbleView);
        try {
            // Theme is read first because the textColor default two lines below is derived from
            // it.
            theme = a.getInt(R.styleable.BubbleView_viewTheme, theme);
            text = a.getString(R.styleable.BubbleView_text);
            // The default is cast to int, so a fractional fallback such as 36.75 px becomes 36.
            textSize = a.getDimension(R.styleable.BubbleView_textSize, (int) textSize);
            // With theme 3 (ERROR) and no textColor attribute, the colour resolves to red.
            textColor = a.getColor(R.styleable.BubbleView_textColor,getTextColor(theme));
            isRobot = a.getBoolean(R.styleable.BubbleView_isRobot , isRobot);
        } finally {
            a.recycle();
        }

    }

    public BubbleView(Context context) {
        super(context);
        // Without attributes the colour follows the default LIGHT theme, and text stays null until
        // setInit.
        textColor = getTextColor(theme);
    }

    public BubbleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setAttributes(context, attrs);
    }

    public BubbleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAttributes(context, attrs);

    }

    public void init(){
        // The layout is inflated with no parent and added at the end; each call to init appends
        // another copy as a child.
        View v = inflate(getContext() , R.layout.model_bubble ,null); 
        View robotView = v.findViewById(R.id.robotView);
        View userView = v.findViewById(R.id.userView);
        TextView robotText = v.findViewById(R.id.robotTv);
        TextView userText = v.findViewById(R.id.userTv);
        // Both variants are hidden first, and then only the chosen one is shown.
        robotView.setVisibility(View.GONE);
        userView.setVisibility(View.GONE);

        if(isRobot){
            robotText.setText(text);
            robotView.setVisibility(View.VISIBLE);
            userView.setVisibility(View.GONE);
        }else {
            userText.setText(text);
            userView.setVisibility(View.VISIBLE);
            // User text is forced to black; textColor applies only to the robot text below.
            userText.setTextColor(getResources().getColor(R.color.black));
            robotView.setVisibility(View.GONE);
        }
        robotText.setTextColor(textColor);
        // Pixel units, because textSize already holds pixels from dpToPx or getDimension.
        robotText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        userText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        addView(v);

    }

    public  Integer getTextColor(Integer theme){
        // Any value other than 1 to 4, such as 0, falls through to black.
        switch (theme){
            case DARK:
                return ContextCompat.getColor(getContext(), R.color.textColorPrimaryDark);
            case LIGHT:
                return ContextCompat.getColor(getContext(), R.color.textColorPrimary);
            case ERROR:
                return ContextCompat.getColor(getContext(), R.color.red);
            case DISABLED:
                return ContextCompat.getColor(getContext(), R.color.disableColor);
            default:
                return ContextCompat.getColor(getContext(), R.color.black);
        }
    }
    /**
     * Stores side and text, then builds the bubble at once, so call it once per bubble.
     */
    public  void setInit(boolean isRobot , String text){
        this.isRobot = isRobot;
        this.text = text;
        init();
    }
}
