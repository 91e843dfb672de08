/*
 * Exercises the launcher screen: loading user types into the intro pager and the dropdown list,
 * refusing a type, comparing the backend's latest version with the app, and routing by the saved
 * sign-up status. setUp takes the shared backend, sets its latest version and resets UserPref;
 * launch builds the screen and waits until loading has enabled the login button. routedTo sets a
 * status and category, starts the screen and reads the activity it starts.
 */
package com.garmeto.bcapo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garmeto.bcapo.activities.CreateProfile_ParentActivity;
import com.garmeto.bcapo.activities.CreateProfile_StudentActivity;
import com.garmeto.bcapo.activities.HomeActivity;
import com.garmeto.bcapo.activities.OnBoardingActivity;
import com.garmeto.bcapo.activities.OtpActivity;
import com.garmeto.bcapo.activities.SignUpLoginActivity;
import com.garmeto.util.UserPref;
import com.google.gson.JsonObject;

import backendstub.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Pick a user type and see the intro; update available; the launcher's routing. */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingActivityTest {

    /**
     * setUp resets only latestVersion on this backend, so a test that edits store.roles restores
     * it itself.
     */
    private BackendStub backend;

    @Before
    public void setUp() {
        backend = Backend.get();
        // The value is a version code and a version name separated by a comma; this one opens no
        // update dialog, while 204,2.0.4 does.
        backend.store.latestVersion = "203,2.0.3";
        Accounts.prefs();
    }

    private OnBoardingActivity launch() {
        OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        View login = activity.findViewById(R.id.loginBtn);
        // The login button being enabled is taken as the sign that loading finished; the checks
        // that follow read the pager and list right away.
        Backend.await(login::isEnabled);
        return activity;
    }

    @Test
    public void rolesLoadIntoPagerAndListAndOpenSignUp() {
        OnBoardingActivity activity = launch();
        assertTrue(activity.findViewById(R.id.signupBtn).isEnabled());
        ViewPager pager = activity.findViewById(R.id.pager);
        // Three roles are paged and listed; the second row's label and click pick PARENT and start
        // sign-up.
        assertEquals(3, pager.getAdapter().getCount());
        TextView title = pager.findViewById(R.id.boardingTitle);
        assertEquals(activity.getString(R.string.onboarding_student_title), title.getText().toString());

        activity.findViewById(R.id.buttonDropdown).performClick();
        RecyclerView list = activity.findViewById(R.id.userTypeRecyclerView);
        Backend.await(() -> list.getChildCount() == 3);
        assertEquals("Parents, Teacher, Principal", ((TextView) list.getChildAt(1).findViewById(R.id.name)).getText().toString());

        list.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignUpLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("PARENT", UserPref.getInstance(activity).getUserCategory());
    }

    @Test
    public void aTypeTheCodeDoesNotEnableShowsItsMessage() {
        // remove(3) takes the fourth role out, and set(2, teacher) puts it in place of the third,
        // returning the role it replaced; the list still shows three rows, the third now being the
        // type the code does not enable.
        JsonObject teacher = backend.store.roles.remove(3).getAsJsonObject();
        JsonObject institute = backend.store.roles.set(2, teacher).getAsJsonObject();
        try {
            OnBoardingActivity activity = launch();
            activity.findViewById(R.id.buttonDropdown).performClick();
            RecyclerView list = activity.findViewById(R.id.userTypeRecyclerView);
            Backend.await(() -> list.getChildCount() == 3);
            list.getChildAt(2).performClick();
            assertEquals("This user is not enabled.", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            // The finally block puts the replaced role back at index 2 and appends the removed
            // one, which restores the original order when index 3 was the last entry.
            backend.store.roles.set(2, institute);
            backend.store.roles.add(teacher);
        }
    }

    @Test
    public void theSameVersionOpensNoUpdateDialog() {
        UserPref prefs = Accounts.prefs();
        // Setting the flag first lets the wait below prove the version check ran and cleared it.
        prefs.setUpdatesAvailable(true);
        OnBoardingActivity same = launch();
        Backend.await(() -> !prefs.isUpdatesAvailable());
        assertNull(same.getSupportFragmentManager().findFragmentByTag("DialogUpdateAvailable"));
    }

    @Test
    public void aNewerVersionOpensTheUpdateDialog() {
        backend.store.latestVersion = "204,2.0.4";
        OnBoardingActivity newer = launch();
        Backend.await(() -> newer.getSupportFragmentManager().findFragmentByTag("DialogUpdateAvailable") != null);
        assertTrue(UserPref.getInstance(newer).isUpdatesAvailable());
        assertEquals("2.0.4", UserPref.getInstance(newer).getUpdatedVersionName());
    }

    @Test
    public void theSavedSignUpStatusRoutesToItsScreen() {
        assertEquals(OtpActivity.class.getName(), routedTo(UserPref.SIGN_UP_OTP_VERICATION_NOT_DONE, "STUDENT"));
        // The raw status values 22 and 23 route by category: a student and an institute go to the
        // student profile screen, a parent to the parent one.
        assertEquals(CreateProfile_StudentActivity.class.getName(), routedTo(22, "STUDENT"));
        assertEquals(CreateProfile_ParentActivity.class.getName(), routedTo(22, "PARENT"));
        assertEquals(CreateProfile_StudentActivity.class.getName(), routedTo(23, "SCHOOL_COLLEGE_INSTITUTE"));
        assertEquals(HomeActivity.class.getName(), routedTo(UserPref.SIGN_UP_LOGIN_DONE, "STUDENT"));
    }

    private String routedTo(int status, String category) {
        UserPref prefs = Accounts.prefs();
        prefs.setUserSignupLoginStatus(status);
        prefs.setUserCategory(category);
        OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        // For each status tried, the launcher finishes at once; getNextStartedActivity returns
        // null when nothing was started, which assertNotNull catches.
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        return next.getComponent().getClassName();
    }
}
