/*
 * A horizontal LinearLayout made of a title TextView followed by an ImageView that works as a
 * check indicator. Styled attributes set the title text, size, caps, the gap, the image width, the
 * two title colors and the checked and unchecked drawables. A click toggles the stored selection,
 * which swaps the title color and the indicator image.
 */
package com.garmeto.bcapo.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmeto.bcapo.R;

public class CustomCheckBox extends LinearLayout implements View.OnClickListener {


    private TextView mTextView;
    private ImageView mImageView;
    boolean isSelected;
    int titleImgGap, checkImg, uncheckImg, titleTxtSize, titleSelColor, titleUnSelColor;


    public CustomCheckBox(Context context) {
        super(context);
        init(context, null);
    }

    public CustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private float dpFromPx(float px) {
        return px / getContext().getResources().getDisplayMetrics().density;
    }

    /**
     * Converts dp to pixels by multiplying by screen density; at density 2, 18 dp gives 36 px.
     */
    private float pxFromDp(float dp) {
        return dp * getContext().getResources().getDisplayMetrics().density;
    }


    private void init(Context context, AttributeSet attrs) {

        setOrientation(LinearLayout.HORIZONTAL);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomCheckBox, 0, 0);
        String title = a.getString(R.styleable.CustomCheckBox_title);
        //title color and attr


        isSelected = a.getBoolean(R.styleable.CustomCheckBox_isSelected, false);
        boolean isAllCaps = a.getBoolean(R.styleable.CustomCheckBox_isAllCaps, false);
        titleTxtSize = a.getDimensionPixelSize(R.styleable.CustomCheckBox_titleTextSize, (int) pxFromDp(5));
        titleImgGap = a.getDimensionPixelSize(R.styleable.CustomCheckBox_titleImgGap, (int) pxFromDp(2));
        int imgWidth = a.getDimensionPixelSize(R.styleable.CustomCheckBox_imgWidth, (int) pxFromDp(18));


        // Both colors default to white, so unless one is set in XML the title color looks the same
        // in both states.
        titleSelColor = a.getColor(R.styleable.CustomCheckBox_titleSelColor, Color.rgb(255, 255, 255));
        titleUnSelColor = a.getColor(R.styleable.CustomCheckBox_titleUnSelColor, Color.rgb(255, 255, 255));

        // A value of 0 means the attribute was not set in XML.
        checkImg = a.getResourceId(R.styleable.CustomCheckBox_checkImg, 0);
        uncheckImg = a.getResourceId(R.styleable.CustomCheckBox_uncheckImg, 0);


        if (a != null) {
            a.recycle();
        }

        setOnClickListener(this);

        mTextView = new TextView(context);
        mImageView = new ImageView(context);

        mImageView.setDuplicateParentStateEnabled(false);
        mTextView.setDuplicateParentStateEnabled(false);

        mTextView.setText(title);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTxtSize);
        if (isAllCaps) mTextView.setAllCaps(true);
        else mTextView.setAllCaps(false);

        // This must run after both children exist, because setSelected writes to them directly.
        setSelected(isSelected);

        // Being the only weighted child, the image gets its fixed width plus any leftover
        // horizontal space, while the text keeps its wrapped width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgWidth, ViewGroup.LayoutParams.MATCH_PARENT, 16);

        // The title-to-image gap is applied as right padding on the text.
        mTextView.setPadding(0, 0, titleImgGap, 0);

        addView(mTextView);
        addView(mImageView, params);
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
        if (isSelected) {
            mTextView.setTextColor(titleSelColor);
            mImageView.setImageResource(checkImg);
        } else {
            mTextView.setTextColor(titleUnSelColor);
            mImageView.setImageResource(uncheckImg);

        }
    }

    public void setToggle() {
        isSelected = !isSelected;
        if (isSelected) {
            mTextView.setTextColor(titleSelColor);
            mImageView.setImageResource(checkImg);
        } else {
            mTextView.setTextColor(titleUnSelColor);
            mImageView.setImageResource(uncheckImg);
        }
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Returns the text as set; the all-caps display transformation does not change what getText
     * returns.
     */
    public String getTitleName() {
        return mTextView.getText().toString();
    }

    @Override
    public void onClick(View view) {
        setToggle();
    }
}
