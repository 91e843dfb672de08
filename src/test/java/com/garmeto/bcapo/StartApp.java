/*
 * Launches the onboarding activity under Robolectric with native graphics, waits for its login
 * button to become enabled, then walks the window's view tree to print every visible non-empty
 * text before rendering that tree to a PNG. printTexts is the only helper; the output goes to
 * standard output and a file relative to the working directory.
 */
package com.garmeto.bcapo;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmeto.bcapo.activities.OnBoardingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test suite): starts the backend stand-in, launches
 * the launcher OnBoardingActivity, prints the texts of its first screen and writes a screenshot to
 * target/screenshots/onboarding.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in at " + Backend.get().apiUrl());
        // setup() drives the activity through create, start and resume, so the views are inflated
        // and laid out when get() returns.
        OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        View login = activity.findViewById(R.id.loginBtn);
        // The texts and the screenshot are read only once the login button reports enabled.
        Backend.await(login::isEnabled);
        View root = activity.getWindow().getDecorView();
        printTexts(root);

        // Width and height come from the layout done during setup; a zero size would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/onboarding.png");
        // The return value is ignored; if the directory still does not exist, the FileOutputStream
        // below throws instead.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument has no effect; compress returning false
            // fails the run.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    /**
     * Walks depth first in layout order and returns at any view that is not VISIBLE, so the
     * children of an INVISIBLE or GONE group are never printed even if they are visible
     * themselves; Button and EditText are TextViews and print too.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
