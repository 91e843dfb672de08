/*
 * Shows a small untitled dialog with two choices, each of which starts another screen.
 * onCreateDialog inflates the layout, builds a plain Dialog around it, and sizes and styles its
 * window. initView then wires the two rows. The dialog closes on a touch outside it.
 */
package com.garmeto.bcapo.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.garmeto.bcapo.R;
import com.garmeto.bcapo.activities.AdmissionSearchActivity;
import com.garmeto.bcapo.activities.NotifyAllSchoolActivity;

public class DialogFragmentApplyJob extends DialogFragment {

    private RelativeLayout mApplyLikeProfessional;
    private RelativeLayout mNotifySchool;
    private Dialog mDialogs;

    public DialogFragmentApplyJob() {
    }

    public static DialogFragmentApplyJob getInstance(Bundle extras) {
        DialogFragmentApplyJob dialogFragmentResult = new DialogFragmentApplyJob();
        dialogFragmentResult.setArguments(extras);
        return dialogFragmentResult;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater factory = LayoutInflater.from(getActivity());
        // Inflated with no parent, so the view gets no layout params from one; the params set next
        // give it full width and height inside the dialog.
        final View deleteDialogView = factory.inflate(R.layout.dialog_fragment_apply_job, null, false);
        deleteDialogView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mDialogs = new Dialog(getActivity());
        mDialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogs.setContentView(deleteDialogView);
        mDialogs.setCanceledOnTouchOutside(true);
        // Window sizing comes after setContentView. The width is a fixed dimension resource, and
        // the height wraps the content.
        Window window = mDialogs.getWindow();
        window.setLayout(getResources().getDimensionPixelOffset(R.dimen.verify_profile_dialog_pic_width),
                WindowManager.LayoutParams.WRAP_CONTENT);
        // A transparent window background lets only the layout's own background show, without the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView(deleteDialogView);

        return mDialogs;


    }

    private void initView(View view) {
        mApplyLikeProfessional = view.findViewById(R.id.applyLikeProfessional);
        mNotifySchool = view.findViewById(R.id.notifyAllSchool);
        mNotifySchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the notify screen with no extras.
                Intent intent = new Intent(getActivity(), NotifyAllSchoolActivity.class);
                startActivity(intent);
            }
        });

        mApplyLikeProfessional.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AdmissionSearchActivity.class);
                // Two string extras go to the admission search screen: "Search" with SCHOOL and
                // "is_from" with jobs.
                intent.putExtra("Search","SCHOOL");
                intent.putExtra("is_from","jobs");
                startActivity(intent);
            }
        });
    }
}
