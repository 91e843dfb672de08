package com.garmeto.bcapo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garmeto.bcapo.activities.HomeActivity;
import com.garmeto.bcapo.activities.OnBoardingActivity;
import com.garmeto.util.UserPref;

import backendstub.Store;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/** Accounts in the stand-in and on the device for the account tests; screen helpers. */
final class Accounts {

    static final String PASSWORD = "secret12";

    private Accounts() {}

    /** A free, valid mobile number. */
    static String newMobile() {
        return "9" + (100_000_000 + ThreadLocalRandom.current().nextInt(900_000_000));
    }

    /** An account as a finished sign-up leaves it in the stand-in. */
    static Store.User user(String category, boolean signUpCompleted) {
        Store.User user = user(category, "Asha", "Rao");
        user.signUpCompleted = signUpCompleted;
        return user;
    }

    /** A signed-up account with these names. */
    static Store.User user(String category, String firstName, String lastName) {
        Store.User user = Backend.get().store.addUser();
        user.firstName = firstName;
        user.lastName = lastName;
        user.mobile = newMobile();
        user.email = "asha" + user.mobile + "@mail.example";
        user.password = PASSWORD;
        user.category = category;
        user.signUpCompleted = true;
        return user;
    }

    /**
     * The device's preferences, emptied. UserPref is a process-wide singleton that outlives each
     * test's application, so every test starts by clearing it, once the answers still under way
     * have landed (they store their user's session).
     */
    static UserPref prefs() {
        Backend.settle();
        UserPref prefs = UserPref.getInstance(RuntimeEnvironment.getApplication());
        prefs.clearUserData();
        return prefs;
    }

    /** The user signed in on the device, as LoginFragment leaves it, with the given status. */
    static String signIn(Store.User user, int status) {
        String token = Backend.get().store.issueToken(user);
        UserPref prefs = prefs();
        prefs.setUserAccessToken(token);
        prefs.setUserId(String.valueOf(user.id));
        prefs.setUserCategory(user.category);
        prefs.setUserMobile(user.mobile);
        prefs.setUserSignupLoginStatus(status);
        return token;
    }

    /** The home as the launcher opens it for a signed-in user. */
    static ActivityController<HomeActivity> home() {
        OnBoardingActivity launcher = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        return Robolectric.buildActivity(HomeActivity.class, started(launcher, HomeActivity.class)).setup();
    }

    /** The latest code the stand-in "sent" to the address. */
    static String lastOtp(String address) {
        List<Store.Message> sent = Backend.get().store.sentTo(address);
        String text = sent.get(sent.size() - 1).text;
        return text.substring(text.length() - 4);
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    /** Whether the latest dialog shows with this message (an alert of HttpImp or Alerts). */
    static boolean dialogShows(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return dialog != null && dialog.isShowing() && text != null && message.equals(text.getText().toString());
    }

    /** The view of the first attached fragment of the type (pager pages hold same-named ids). */
    static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null && f.getView().getParent() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The screen the activity started last, asserted to be of the given class. */
    static Intent started(Activity activity, Class<? extends Activity> target) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null || !target.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + target.getSimpleName() + ", started " + next);
        }
        return next;
    }

    /** The row the list shows at the position, the list laid out tall enough for every row. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
