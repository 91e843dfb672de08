package com.garmeto.bcapo.fragments.home;

import android.util.Log;

import com.garmeto.backend.model.ParseUsersHomeSchColl;
import com.garmeto.backend.net.RequestCallback;

/**
 * Handles the principal details response. On success it reloads the school home data; otherwise
 * nothing changes.
 */
class Home6Fragment$15 implements RequestCallback<ParseUsersHomeSchColl.DataBean.PrincipalDetailsBean> {
    final Home6Fragment this$0;

    Home6Fragment$15(Home6Fragment home6Fragment) {
        this.this$0 = home6Fragment;
    }

    public void onNext(ParseUsersHomeSchColl.DataBean.PrincipalDetailsBean principalDetailsBean) {
        if (principalDetailsBean.isSuccess()) {
            this.this$0.getUserHomeDataSchColl();
        }
    }

    /**
     * Errors are only logged; nothing is shown to the user.
     */
    public void onError(Throwable th) {
        Log.i("", "" + th.getMessage());
    }

    public void onComplete(String str) {
        Log.i("", "" + str);
    }
}
