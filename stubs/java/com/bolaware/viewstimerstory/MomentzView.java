/*
 * Stand-in for com.bolaware.viewstimerstory.MomentzView (ViewsTimerStory, not served by any
 * registry).
 */
package com.bolaware.viewstimerstory;

import android.view.View;

/**
 * One page of a Momentz show: the view and how many seconds it stays.
 */
public class MomentzView {

    private final View mView;
    private final int mDurationInSeconds;

    public MomentzView(View view, int durationInSeconds) {
        mView = view;
        mDurationInSeconds = durationInSeconds;
    }

    public View getView() {
        return mView;
    }

    public int getDurationInSeconds() {
        return mDurationInSeconds;
    }
}
