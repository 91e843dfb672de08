/*
 * Stand-in for com.marchinram.rxgallery.RxGallery (RxGallery, not served by any registry). Opens
 * the platform's picker (ACTION_GET_CONTENT) or camera (MediaStore.ACTION_IMAGE_CAPTURE) from a
 * headless fragment on the calling activity; the result comes back through that activity's
 * onActivityResult to the fragment. A cancelled pick completes without a value.
 */
package com.marchinram.rxgallery;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.functions.Function;

public final class RxGallery {

    static final String TAG = "RxGallery";

    /** What the gallery may offer; images when none is given. */
    public enum MimeType {
        PDF("application/pdf");

        private final String mValue;

        MimeType(String value) {
            mValue = value;
        }
    }

    private RxGallery() {
    }

    /**
     * Lets the user pick one item, or several when multiSelectEnabled, of the given type (callers
     * pass at most one; images when none). Emits the picked items' URIs; completes empty when
     * nothing is picked.
     */
    public static Maybe<List<Uri>> gallery(FragmentActivity activity, boolean multiSelectEnabled, MimeType... mimeTypes) {
        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiSelectEnabled);
        intent.setType(mimeTypes.length == 0 ? "image/*" : mimeTypes[0].mValue);
        return start(activity, intent).flatMap(new Function<Intent, Maybe<List<Uri>>>() {
            @Override
            public Maybe<List<Uri>> apply(Intent data) {
                List<Uri> uris = new ArrayList<>();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        uris.add(clipData.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
                return uris.isEmpty() ? Maybe.<List<Uri>>empty() : Maybe.just(uris);
            }
        });
    }

    /**
     * Takes a photo with the camera. Callers always pass a null outputUri, so the camera returns
     * its result in the data: a URI, emitted as is, or a thumbnail, saved as a JPEG in the cache
     * folder and emitted as that file's URI.
     */
    public static Maybe<Uri> photoCapture(final FragmentActivity activity, Uri outputUri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        return start(activity, intent).flatMap(new Function<Intent, Maybe<Uri>>() {
            @Override
            public Maybe<Uri> apply(Intent data) throws Exception {
                if (data.getData() != null) {
                    return Maybe.just(data.getData());
                }
                Bitmap thumbnail = data.getParcelableExtra("data");
                if (thumbnail == null) {
                    return Maybe.empty();
                }
                File file = new File(activity.getCacheDir(), "capture_" + System.currentTimeMillis() + ".jpg");
                FileOutputStream out = new FileOutputStream(file);
                try {
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } finally {
                    out.close();
                }
                return Maybe.just(Uri.fromFile(file));
            }
        });
    }

    /**
     * Starts the intent when subscribed; emits the result data of RESULT_OK (an empty Intent if
     * none came back) and completes empty on any other result.
     */
    private static Maybe<Intent> start(final FragmentActivity activity, final Intent intent) {
        return Maybe.create(new MaybeOnSubscribe<Intent>() {
            @Override
            public void subscribe(MaybeEmitter<Intent> emitter) {
                FragmentManager manager = activity.getSupportFragmentManager();
                RxGalleryFragment fragment = (RxGalleryFragment) manager.findFragmentByTag(TAG);
                if (fragment == null) {
                    fragment = new RxGalleryFragment();
                    manager.beginTransaction().add(fragment, TAG).commitNow();
                }
                fragment.start(intent, emitter);
            }
        });
    }
}
