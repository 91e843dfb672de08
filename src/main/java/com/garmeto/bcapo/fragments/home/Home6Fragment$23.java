package com.garmeto.bcapo.fragments.home;

import android.util.Log;

import com.garmeto.backend.model.ParseAddParentDetail;
import com.garmeto.backend.net.RequestCallback;

/**
 * Handles the add-parent response. On success it reloads the parents' details.
 */
class Home6Fragment$23 implements RequestCallback<ParseAddParentDetail> {
    final Home6Fragment this$0;

    Home6Fragment$23(Home6Fragment home6Fragment) {
        this.this$0 = home6Fragment;
    }

    public void onNext(ParseAddParentDetail parseAddParentDetail) {
        if (parseAddParentDetail.isSuccess()) {
            this.this$0.getParentsDetails();
        } else {
            // Every unsuccessful response is reported to the user as an already registered number.
            this.this$0.showAlert("This number is already registered, Try other", false);
        }
    }

    /**
     * Network errors are only logged.
     */
    public void onError(Throwable th) {
        Log.i("", "" + th.getMessage());
    }

    public void onComplete(String str) {
        Log.i("", "" + str);
    }
}
