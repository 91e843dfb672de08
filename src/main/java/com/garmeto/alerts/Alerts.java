package com.garmeto.alerts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.garmeto.bcapo.R;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.callbacks.AlertDialogClickListener;
import com.garmeto.util.ValidationUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * Toasts, snackbars, dialogs and the no-network layout, shown the same way on every screen.
 */
public class Alerts {

    private static final String TAG = "Alerts";

    /**
     * Offset of a top toast from the top edge, in px.
     */
    private static final int TOAST_TOP_OFFSET = 20;

    private Alerts() {
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A long toast at the top of the screen.
     */
    public static void showToastAtTop(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, TOAST_TOP_OFFSET);
        toast.show();
    }

    public static void showToastAtTop(Context context, int msgResId) {
        showToastAtTop(context, context.getString(msgResId));
    }

    /**
     * A long snackbar over the activity's content.
     */
    public static void showSnackbar(Activity activity, String msg) {
        Snackbar.make(activity.findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG).show();
    }

    /**
     * A snackbar that stays until its action is tapped; the action runs the given listener.
     */
    public static void showSnackbarInfinite(Activity activity, int msgResId, int actionResId,
                                            View.OnClickListener listener) {
        Snackbar.make(activity.findViewById(android.R.id.content), activity.getString(msgResId),
                Snackbar.LENGTH_INDEFINITE)
                .setAction(activity.getString(actionResId), listener)
                .show();
    }

    /**
     * A message dialog with a single OK button that only closes it. An empty title shows none.
     */
    public static void showAlertDialogOKBtn(Context context, String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!ValidationUtil.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(msg);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * A question with Yes and No. Either answer closes the dialog and passes requestCode back to
     * the listener. Closing it any other way (Back, outside tap) answers nothing.
     */
    public static void showAlertDialogWithYesNo(Context context, String msg, final int requestCode,
                                                final AlertDialogClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                listener.alertDialogClickYes(requestCode);
            }
        });
        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                listener.alertDialogClickNo(requestCode);
            }
        });
        builder.show();
    }

    /**
     * Shows an error message with an OK button as a dialog fragment, so it survives rotation.
     */
    public static void showErrorDailog(FragmentManager fragmentManager, String title, String msg) {
        ErrorDialogFragment.newInstance(title, msg).show(fragmentManager, ErrorDialogFragment.TAG);
    }

    /**
     * Shows the no-network layout for a connection failure (no connection or timeout), with the
     * matching message. Any other error is only logged and nothing is shown.
     *
     * @return true when the layout was shown, so the caller can hide the content it replaces
     */
    public static boolean showNoNetworkLayout(Context context, Throwable e, NoNetworkLayout noNetworkLayout) {
        if (e instanceof ConnectException) {
            noNetworkLayout.setVisibility(View.VISIBLE);
            noNetworkLayout.setFailureMsg(context.getString(R.string.no_network_text));
            return true;
        } else if (e instanceof SocketTimeoutException) {
            noNetworkLayout.setVisibility(View.VISIBLE);
            noNetworkLayout.setFailureMsg(context.getString(R.string.time_out_text));
            return true;
        }
        Log.i(TAG, "" + e);
        return false;
    }

    /**
     * Title and message dialog with an OK button.
     */
    public static class ErrorDialogFragment extends DialogFragment {

        static final String TAG = "ErrorDialogFragment";
        private static final String ARG_TITLE = "title";
        private static final String ARG_MSG = "msg";

        private static ErrorDialogFragment newInstance(String title, String msg) {
            ErrorDialogFragment fragment = new ErrorDialogFragment();
            Bundle args = new Bundle();
            args.putString(ARG_TITLE, title);
            args.putString(ARG_MSG, msg);
            fragment.setArguments(args);
            return fragment;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            String title = getArguments().getString(ARG_TITLE);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            if (!ValidationUtil.isEmpty(title)) {
                builder.setTitle(title);
            }
            builder.setMessage(getArguments().getString(ARG_MSG));
            builder.setPositiveButton(android.R.string.ok, null);
            return builder.create();
        }
    }
}
