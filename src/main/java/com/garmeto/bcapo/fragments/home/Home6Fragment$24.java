package com.garmeto.bcapo.fragments.home;

import android.util.Log;

import com.google.gson.JsonElement;
import com.garmeto.backend.net.CallbackContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a raw JSON response for the father's contact. The success field is read as a string.
 */
class Home6Fragment$24 extends CallbackContext<JsonElement> {
    final Home6Fragment this$0;

    Home6Fragment$24(Home6Fragment home6Fragment) {
        this.this$0 = home6Fragment;
    }

    public void onNext(JsonElement jsonElement) {
        String response = jsonElement.toString();
        try {
            // Matches "true" in any case. A missing success key throws JSONException, which is
            // only printed.
            if (new JSONObject(response).getString("success").equalsIgnoreCase("true")) {
                // Reloads the parent home data; false is passed through unchanged.
                this.this$0.getParentHomeData(false);
            } else {
                this.this$0.showAlert("Sorry, Your child is not on BCAPO", false);
                // Clears the father number so the user can enter another.
                this.this$0.mFatherContactEt.setText("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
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
