package com.garmeto.util;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.res.ResourcesCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;
import android.widget.TextView;

/**
 * Resource look-ups and two-part texts where one part is styled differently.
 */
public class ResUtil {

    private ResUtil() {
    }

    public static int getColor(Resources resources, int colorResId) {
        return ResourcesCompat.getColor(resources, colorResId, null);
    }

    /**
     * Id of the drawable with the given name in this app, or 0 when there is none.
     */
    public static int getDrawableResId(Context context, String drawableName) {
        return context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
    }

    public static float pxFromDp(Context context, float dp) {
        return CommonUtil.dpToPixel(dp, context);
    }

    /**
     * Sets first + second on the text view, with first in the given colour.
     */
    public static void doColorSpanForFirstString(Context context, String first, String second,
                                                 TextView textView, int colorResId) {
        String firstText = String.valueOf(first);
        SpannableString text = new SpannableString(firstText + second);
        text.setSpan(new ForegroundColorSpan(getColor(context.getResources(), colorResId)),
                0, firstText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
    }

    /**
     * Sets first + second on the text view, with second in the given colour.
     */
    public static void doColorSpanForSecondString(Context context, String first, String second,
                                                  TextView textView, int colorResId) {
        String firstText = String.valueOf(first);
        SpannableString text = new SpannableString(firstText + second);
        text.setSpan(new ForegroundColorSpan(getColor(context.getResources(), colorResId)),
                firstText.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
    }

    /**
     * Sets first + second + third on the text view, with second and third in the given colour.
     */
    public static void doColorSpanForSecondThirdString(Context context, String first, String second,
                                                       String third, TextView textView, int colorResId) {
        doColorSpanForSecondString(context, first, second + third, textView, colorResId);
    }

    /**
     * Sets first + second on the text view, with second in the given colour (a resolved colour
     * value, not a resource id), scaled by relativeSize and in the light font. Used for
     * subtitles such as a toolbar title followed by "\nsome hint".
     */
    public static void doSizeAndThinSpanForSecondString(String first, String second, TextView textView,
                                                        int color, float relativeSize) {
        String firstText = String.valueOf(first);
        SpannableString text = new SpannableString(firstText + second);
        int start = firstText.length();
        int end = text.length();
        text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new RelativeSizeSpan(relativeSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new TypefaceSpan("sans-serif-light"), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
    }
}
