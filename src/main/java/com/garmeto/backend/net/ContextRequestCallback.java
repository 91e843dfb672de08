/*
 * Extends RequestCallback so a callback can also store an Android Context and hand it back.
 */
package com.garmeto.backend.net;

import android.content.Context;

public interface ContextRequestCallback<T> extends RequestCallback<T> {
    void setContext(Context context);

    Context getContext();
}
