/*
 * Builds a full-screen, untitled dialog with a transparent background around a single emergency
 * icon, and listens for taps on that icon. A tap finishes the hosting activity, which closes the
 * dialog with it. The bundle passed to getInstance is stored as arguments but is not read in this
 * class.
 */
package com.garmeto.bcapo.fragments.home;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.garmeto.bcapo.R;

public class FragmentDialogParentEmergency extends DialogFragment implements View.OnClickListener {
    private Dialog mDialogs;
    ImageView mEmergencyImage;

    public static FragmentDialogParentEmergency getInstance(Bundle bundle) {
        FragmentDialogParentEmergency dialogFragment = new FragmentDialogParentEmergency();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_parent_emergency, null, false);
        mEmergencyImage = view.findViewById(R.id.emergencyImgIcon);
        mEmergencyImage.setOnClickListener(this);
        mDialogs = new Dialog(getActivity());
        mDialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogs.setContentView(view);
        mDialogs.setCanceledOnTouchOutside(true);

        // Clearing the window background and stretching the window to match its parent removes the
        // default dialog frame and margins, so the inflated layout alone is what the user sees
        // across the screen.
        mDialogs.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mDialogs.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        return mDialogs;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.emergencyImgIcon) {
            // Finishing the activity, not merely dismissing, ends the whole screen; the dialog
            // fragment lives inside that activity and goes with it.
            getActivity().finish();
        }
    }
}
