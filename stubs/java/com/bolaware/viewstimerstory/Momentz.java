/*
 * Stand-in for com.bolaware.viewstimerstory.Momentz (ViewsTimerStory, not served by any registry).
 * Shows the given views one after another, each for its number of seconds, with one progress bar
 * per view along the top; the bars run on ObjectAnimators, so the show follows the main looper's
 * clock.
 */
package com.bolaware.viewstimerstory;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds itself, filling it, to the given container. start() shows the first view; when a view's
 * time is up the next one follows, and after the last one the callback's done() runs.
 */
public class Momentz extends FrameLayout {

    private static final int MAX = 1000;

    private final List<MomentzView> mViews;
    private final MomentzCallback mCallback;
    private final int[] mDurations;
    private final List<ProgressBar> mBars = new ArrayList<>();
    private final FrameLayout mViewHolder;
    private final ProgressBar mLoader;
    private ObjectAnimator mAnimator;
    private int mIndex = -1;

    public Momentz(Context context, List<MomentzView> views, ViewGroup container, MomentzCallback callback, int progressDrawable) {
        super(context);
        mViews = views;
        mCallback = callback;
        mDurations = new int[views.size()];
        for (int i = 0; i < views.size(); i++) {
            mDurations[i] = views.get(i).getDurationInSeconds();
        }

        mViewHolder = new FrameLayout(context);
        addView(mViewHolder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout barRow = new LinearLayout(context);
        barRow.setOrientation(LinearLayout.HORIZONTAL);
        int gap = (int) (2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < views.size(); i++) {
            ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(MAX);
            bar.setProgressDrawable(ContextCompat.getDrawable(context, progressDrawable));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 4 * gap, 1f);
            params.setMargins(gap, 4 * gap, gap, 0);
            barRow.addView(bar, params);
            mBars.add(bar);
        }
        addView(barRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mLoader = new ProgressBar(context);
        mLoader.setVisibility(GONE);
        addView(mLoader, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        container.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Shows the first view. */
    public void start() {
        show(0);
    }

    /** Moves on to the next view, or ends the show after the last one. */
    public void next() {
        if (mIndex + 1 < mViews.size()) {
            show(mIndex + 1);
        } else {
            stopAnimator();
            mLoader.setVisibility(GONE);
            if (mIndex >= 0) {
                mBars.get(mIndex).setProgress(MAX);
            }
            mCallback.done();
        }
    }

    /** Holds the current view's timer, with a spinning loader when withLoader. */
    public void pause(boolean withLoader) {
        if (mAnimator != null) {
            mAnimator.pause();
        }
        mLoader.setVisibility(withLoader ? VISIBLE : GONE);
    }

    /** Lets the current view's timer run on. */
    public void resume() {
        mLoader.setVisibility(GONE);
        if (mAnimator != null) {
            mAnimator.resume();
        }
    }

    /**
     * Gives a view a new duration; for the current view its timer restarts with it and runs.
     */
    public void editDurationAndResume(int index, int durationInSeconds) {
        mDurations[index] = durationInSeconds;
        if (index == mIndex) {
            mLoader.setVisibility(GONE);
            startAnimator();
        }
    }

    private void show(int index) {
        mIndex = index;
        for (int i = 0; i < mBars.size(); i++) {
            mBars.get(i).setProgress(i < index ? MAX : 0);
        }
        View view = mViews.get(index).getView();
        mViewHolder.removeAllViews();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mViewHolder.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mLoader.setVisibility(GONE);
        startAnimator();
        mCallback.onNextCalled(view, this, index);
    }

    private void startAnimator() {
        stopAnimator();
        mAnimator = ObjectAnimator.ofInt(mBars.get(mIndex), "progress", 0, MAX);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setDuration(mDurations[mIndex] * 1000L);
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                next();
            }
        });
        mAnimator.start();
    }

    private void stopAnimator() {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }
}
