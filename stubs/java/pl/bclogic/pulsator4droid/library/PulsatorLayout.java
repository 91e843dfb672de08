/*
 * Stand-in for pl.bclogic.pulsator4droid.library.PulsatorLayout (Pulsator4Droid, not served by any
 * registry). A RelativeLayout that, once started, draws circles growing from its centre and
 * fading out, one after another, until it leaves the window. It reads no app: attributes: 4 pulses, 7 s each, in
 * the library's default blue.
 */
package pl.bclogic.pulsator4droid.library;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class PulsatorLayout extends RelativeLayout {

    private static final int COUNT = 4;
    private static final int DURATION = 7000;
    private static final int COLOR = Color.rgb(0, 116, 193);

    private final List<View> mPulses = new ArrayList<>();
    private AnimatorSet mAnimatorSet;

    public PulsatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts pulsing; a running pulse starts over. */
    public void start() {
        stop();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(COLOR);
        List<Animator> animators = new ArrayList<>();
        for (int i = 0; i < COUNT; i++) {
            View pulse = new PulseView(getContext(), paint);
            pulse.setScaleX(0);
            pulse.setScaleY(0);
            pulse.setAlpha(1);
            addView(pulse, i, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mPulses.add(pulse);
            long delay = (long) i * DURATION / COUNT;
            animators.add(pulseAnimator(ObjectAnimator.ofFloat(pulse, "scaleX", 0f, 1f), delay));
            animators.add(pulseAnimator(ObjectAnimator.ofFloat(pulse, "scaleY", 0f, 1f), delay));
            animators.add(pulseAnimator(ObjectAnimator.ofFloat(pulse, "alpha", 1f, 0f), delay));
        }
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(animators);
        mAnimatorSet.setInterpolator(new LinearInterpolator());
        mAnimatorSet.setDuration(DURATION);
        mAnimatorSet.start();
    }

    /** Stops pulsing and removes the circles. */
    private void stop() {
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
        for (View pulse : mPulses) {
            removeView(pulse);
        }
        mPulses.clear();
    }

    /** The pulses repeat forever, so they stop when the view goes. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
    }

    private static ObjectAnimator pulseAnimator(ObjectAnimator animator, long delay) {
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setStartDelay(delay);
        return animator;
    }

    /** A filled circle as large as fits in the layout. */
    private static class PulseView extends View {

        private final Paint mPaint;

        PulseView(Context context, Paint paint) {
            super(context);
            mPaint = paint;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
        }
    }
}
