/*
 * Part of the stand-in for RxGallery (com.marchinram.rxgallery, not served by any registry): the
 * headless fragment that starts the picker or camera and receives its result.
 */
package com.marchinram.rxgallery;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import io.reactivex.MaybeEmitter;

public class RxGalleryFragment extends Fragment {

    private static final int REQUEST_CODE = 7;

    private MaybeEmitter<Intent> mEmitter;

    void start(Intent intent, MaybeEmitter<Intent> emitter) {
        mEmitter = emitter;
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || mEmitter == null) {
            return;
        }
        MaybeEmitter<Intent> emitter = mEmitter;
        mEmitter = null;
        if (resultCode == Activity.RESULT_OK) {
            emitter.onSuccess(data != null ? data : new Intent());
        } else {
            emitter.onComplete();
        }
    }
}
