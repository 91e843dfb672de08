/*
 * Stand-in for com.bolaware.viewstimerstory.MomentzCallback (ViewsTimerStory, not served by any
 * registry).
 */
package com.bolaware.viewstimerstory;

import android.view.View;

public interface MomentzCallback {

    /** A page has just been put on screen and its timer started. */
    void onNextCalled(View view, Momentz momentz, int index);

    /** The last page's time is up (or next() was called on it). */
    void done();
}
