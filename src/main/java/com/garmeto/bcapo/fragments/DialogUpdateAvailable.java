/*
 * Shows an update notice naming the version stored in UserPref, with one button to open the app's
 * store page and one to postpone. onCreateDialog builds and sizes the window the same way as the
 * job dialog, and initView fills in the text and wires both buttons. Outside touches do not close
 * it. The Later button stores the time in UserPref and then dismisses it.
 */
package com.garmeto.bcapo.fragments;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.garmeto.bcapo.R;
import com.garmeto.util.UserPref;

import java.util.TimeZone;

public class DialogUpdateAvailable extends DialogFragment {

    private TextView mNewFeature;
    private Button mLaterBtn;
    private Button mUpdateBtn;

    private Dialog mDialogs;
    public DialogUpdateAvailable() {
    }

    public static DialogUpdateAvailable getInstance(Bundle extras) {
        DialogUpdateAvailable dialogFragmentResult = new DialogUpdateAvailable();
        dialogFragmentResult.setArguments(extras);
        return dialogFragmentResult;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater factory = LayoutInflater.from(getActivity());
        final View deleteDialogView = factory.inflate(R.layout.fragment_dialog_update_available, null, false);
        deleteDialogView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mDialogs = new Dialog(getActivity());
        mDialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogs.setContentView(deleteDialogView);
        mDialogs.setCanceledOnTouchOutside(false);
        Window window = mDialogs.getWindow();
        window.setLayout(getResources().getDimensionPixelOffset(R.dimen.verify_profile_dialog_pic_width),
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView(deleteDialogView);

        return mDialogs;


    }

    private void initView(View view) {
        mNewFeature = view.findViewById(R.id.newFeature);
        mUpdateBtn = view.findViewById(R.id.updateBtn);
        mLaterBtn = view.findViewById(R.id.laterBtn);

        // The version name is read from UserPref each time the view is built, so the text shows
        // whatever value was last stored there.
        String version_detail = "Recently we have updated new version "+UserPref.getInstance(getActivity()).getUpdatedVersionName()+ " with fixes & improvising features, Updating App will help you have a great experience.";
        mNewFeature.setText(version_detail);
        mUpdateBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // The running app's own package name forms the store link, so the page opened is
                // always this app's listing.
                final String appPackageName = getActivity().getPackageName();
                try {
                    // The market: scheme opens an installed store app. When no activity handles
                    // it, startActivity throws ActivityNotFoundException and the https store page
                    // is tried instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }

            }

        });

        mLaterBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                long curTime = System.currentTimeMillis();
                // Adds the default zone's offset at that instant, daylight saving included, so the
                // stored value is local wall-clock millis rather than UTC. At an offset of +5:30,
                // this adds 19,800,000 ms.
                curTime += TimeZone.getDefault().getOffset(curTime);
                UserPref.getInstance(getActivity()).setUpdateDialogTime(curTime);
                getDialog().dismiss();
            }
        });


    }
}
