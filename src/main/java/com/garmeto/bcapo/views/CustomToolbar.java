/*
 * A Toolbar that inflates its own back image and title text into itself. Its setTitle and
 * setNavigationIcon overrides write to those views instead of the built-in title and navigation
 * slots. Back-image clicks go to an optional OnBackClickListener.
 */
package com.garmeto.bcapo.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmeto.bcapo.R;

public class CustomToolbar extends Toolbar {

    private ImageView mBackImageView;
    private TextView mTitleTextView;
    View view;

    private OnBackClickListener mOnBackClickListener;

    public CustomToolbar(Context context) {
        super(context);
        init(context);
    }

    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        // The Toolbar superclass constructor can call the overridden setters, which run init
        // before this class's constructors do. The field keeps its value because it has no
        // initializer, so this guard stops a second inflation.
        if (view != null) return;
        view = LayoutInflater.from(context).inflate(R.layout.toolbar_only_back_and_title, this, true);
        mTitleTextView = (TextView) findViewById(R.id.title);
        mBackImageView = (ImageView) findViewById(R.id.back);
        mBackImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnBackClickListener != null) mOnBackClickListener.onBackClickListener();
            }
        });
    }

    public void setToolbarTextSize(int size) {
        // The size is read as dp, so 18 gives 18 dp, scaled by density.
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (mTitleTextView == null) init(getContext());
        mTitleTextView.setText(title);
    }

    @Override
    public void setTitle(int resId) {
        mTitleTextView.setText(resId);
    }

    @Override
    public void setNavigationIcon(Drawable icon) {
        if (mBackImageView == null) init(getContext());
        // A null icon clears the old drawable and removes the back image from layout, and a
        // non-null icon shows it.
        if (icon == null) {
            mBackImageView.setImageDrawable(icon);
            mBackImageView.setVisibility(GONE);
        } else {
            mBackImageView.setImageDrawable(icon);
            mBackImageView.setVisibility(VISIBLE);
        }
    }

    public TextView getTitleView() {
        return mTitleTextView;
    }

    public ImageView getBackView() {
        return mBackImageView;
    }

    public void hideBackBtn() {
        mBackImageView.setVisibility(GONE);
    }

    public void showBackBtn() {
        mBackImageView.setVisibility(VISIBLE);
    }


    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.mOnBackClickListener = onBackClickListener;
    }

    /**
     * The title's layout params are cast to LinearLayout params, so its parent in the inflated
     * layout must be a LinearLayout. The title gets a fixed width from the dimen resource and
     * centered gravity.
     */
    public void makeTitleInCenter() {
        LinearLayout.LayoutParams imgBlockParamsLand = (LinearLayout.LayoutParams) mTitleTextView.getLayoutParams();
        imgBlockParamsLand.width = getResources().getDimensionPixelSize(R.dimen.toolbar_maxwidth);
        imgBlockParamsLand.gravity = Gravity.CENTER;
        mTitleTextView.setLayoutParams(imgBlockParamsLand);
        mTitleTextView.setGravity(Gravity.CENTER);
    }

    public interface OnBackClickListener {
        void onBackClickListener();

    }
}
