package com.garmeto.backend.net;

import android.content.Context;

/**
 * RequestCallback that carries the Context on which HttpImp shows its progress and error dialogs.
 */
public abstract class CallbackContext<T> implements ContextRequestCallback<T> {

    private Context context;

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }
}
