package com.garmeto.bcapo.fragments.home;

import com.google.gson.JsonElement;
import com.garmeto.backend.net.CallbackContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a raw JSON response for the partner's contact. The success field is read as a string.
 */
class Home6Fragment$27 extends CallbackContext<JsonElement> {
    final Home6Fragment this$0;

    Home6Fragment$27(Home6Fragment home6Fragment) {
        this.this$0 = home6Fragment;
    }

    public void onNext(JsonElement jsonElement) {
        String response = jsonElement.toString();
        try {
            // Matches "true" in any case. A missing success key throws JSONException, which is
            // only printed.
            if (new JSONObject(response).getString("success").equalsIgnoreCase("true")) {
                this.this$0.getParentHomeData(false);
            } else {
                this.this$0.showAlert("Sorry, Your partner is not on BCAPO", false);
                // Clears the mother number so the user can enter another.
                this.this$0.mMotherContactEt.setText("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Network errors and completion are ignored here, with no log and no alert.
     */
    public void onError(Throwable th) {
    }

    public void onComplete(String str) {
    }
}
