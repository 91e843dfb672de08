/*
 * Common base for screens: it inflates the layout a subclass names in getLayoutResFile. When that
 * layout has a view with id toolbar, it installs that CustomToolbar as the action bar with the
 * action bar's own title suppressed, and routes its back click here. Subclasses set their visible
 * title through getToolbar() after super.onCreate.
 */
package com.garmeto.bcapo.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.garmeto.bcapo.R;
import com.garmeto.bcapo.views.CustomToolbar;
import com.garmeto.util.CommonUtil;

public abstract class BaseActivity extends AppCompatActivity implements CustomToolbar.OnBackClickListener {
    public static final String TO_CLEAR_TOP_SCREEN = "toClearTopScreen";

    private CustomToolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            setContentView(getLayoutResFile());
        } catch (Exception e) {
            // Any failure from the superclass or from inflating the layout is rethrown unchecked,
            // so the activity fails at once.
            throw new RuntimeException(e);
        }

        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(" ");
            mToolbar.setTitle(null);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            mToolbar.setOnBackClickListener(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected abstract int getLayoutResFile();

    /**
     * Returns null when the layout has no toolbar view, so subclasses that call setTitle on it
     * rely on their layout providing one.
     */
    public CustomToolbar getToolbar() {
        return this.mToolbar;
    }

    @Override
    public void onBackClickListener() {
        FragmentManager manager = getSupportFragmentManager();
        // Back pops one fragment back-stack entry if there is one, and finishes the activity only
        // when the stack is empty. The keyboard is hidden in both cases.
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            finish();
        }

        if (mToolbar != null) {
            CommonUtil.hideKeyboard(mToolbar);
        }
    }

}
