/*
 * Covers the home screen's EULA overlay, the settings sheet's terms row, a user's log-out, and the
 * log-out forced by an ended token. setUp creates a student, signs in with login done and keeps
 * the access token, so the home screen opens directly; each test then checks the backend store's
 * tokens and UserPref. settings finds the profile fragment and opens the sheet that two tests
 * click into, and tearDown resets UserPref.
 */
package com.garmeto.bcapo;

import static com.garmeto.bcapo.Accounts.click;
import static com.garmeto.bcapo.Accounts.dialogShows;
import static com.garmeto.bcapo.Accounts.started;
import static com.garmeto.bcapo.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import com.garmeto.bcapo.activities.HomeActivity;
import com.garmeto.bcapo.activities.OnBoardingActivity;
import com.garmeto.bcapo.activities.OtpActivity;
import com.garmeto.bcapo.activities.WebViewActivity;
import com.garmeto.bcapo.fragments.home.Home6Fragment;
import com.garmeto.util.UserPref;

import backendstub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The EULA overlay and the terms row of the settings sheet; log out, and the forced log-out. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    /**
     * The signed-in student and the token from sign-in; both are set anew before each test.
     */
    private Store.User user;
    private String token;

    @Before
    public void setUp() {
        user = Accounts.user("STUDENT", true);
        token = Accounts.signIn(user, UserPref.SIGN_UP_LOGIN_DONE);
    }

    /** UserPref outlives the test: leave it signed out for the next test class. */
    @After
    public void tearDown() {
        Accounts.prefs();
    }

    /** The settings sheet, opened by the profile tab's settings button. */
    private View settings(HomeActivity home) {
        Fragment profile = null;
        // The last Home6Fragment found is used; if none is attached, profile stays null and the
        // click below throws.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof Home6Fragment) {
                profile = f;
            }
        }
        profile.getView().findViewById(R.id.userProfileEditBtn).performClick();
        // Same always-true wait; the sheet is then found by tag in the profile's child fragment
        // manager.
        Backend.await(() -> true);
        return ((DialogFragment) profile.getChildFragmentManager()
                .findFragmentByTag("FragmentDialogUserSettings")).getView();
    }

    @Test
    public void theEulaShowsUntilAcceptedAndTheTermsOpenFromSettings() {
        HomeActivity home = Accounts.home().get();
        View eula = home.findViewById(R.id.layout_eula);
        assertEquals(View.VISIBLE, eula.getVisibility());
        assertEquals("https://api.app.example/api/v1/content_delivery/eula",
                shadowOf((WebView) home.findViewById(R.id.webViewEula)).getLastLoadedUrl());
        click(eula, R.id.buttonEula);
        assertEquals(View.GONE, eula.getVisibility());
        // Acceptance is stored as the eula flag in MyPref, which is why a second HomeActivity
        // opens with the overlay already hidden.
        assertTrue(home.getSharedPreferences("MyPref", 0).getBoolean("eula", false));
        assertEquals(View.GONE, Accounts.home().get().findViewById(R.id.layout_eula).getVisibility());

        click(settings(home), R.id.termsConditions);
        WebViewActivity terms = Robolectric.buildActivity(WebViewActivity.class,
                started(home, WebViewActivity.class)).setup().get();
        assertEquals("https://api.app.example/api/v1/content_delivery/tnc/",
                shadowOf((WebView) terms.findViewById(R.id.webview_around_web)).getLastLoadedUrl());
    }

    @Test
    public void logoutEndsTheTokenClearsTheDeviceAndReturnsToOnboarding() {
        // A second token for the same user plays another device: log-out must end only this
        // device's token.
        String otherDevice = Backend.get().store.issueToken(user);
        HomeActivity home = Accounts.home().get();
        click(settings(home), R.id.logout);
        Backend.await(home::isFinishing);
        assertNull(Backend.get().store.userForToken(token));
        assertEquals(user, Backend.get().store.userForToken(otherDevice));
        // The device forgets its token and its sign-up status goes back to none; started confirms
        // OnBoardingActivity was launched.
        assertNull(UserPref.getInstance(home).getUserAccessToken());
        assertEquals(UserPref.SIGN_UP_LOGIN_NONE, UserPref.getInstance(home).getSignupLoginStatus());
        started(home, OnBoardingActivity.class);
    }

    @Test
    public void aCallWithAnEndedTokenLogsOut() {
        UserPref.getInstance(RuntimeEnvironment.getApplication()).setUserSignupLoginStatus(UserPref.SIGN_UP_OTP_VERICATION_NOT_DONE);
        // Ending the token in the store makes the verify call below fail with an authentication
        // error.
        Backend.get().store.endToken(token);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtpActivity.class);
        OtpActivity otp = Robolectric.buildActivity(OtpActivity.class, intent).setup().get();
        type(otp.getWindow().getDecorView(), R.id.otpET, "1234");
        click(otp.getWindow().getDecorView(), R.id.verifyBtn);
        Backend.await(() -> dialogShows("Authentication error: unknown or expired access token"));

        // Back leaves the alert up, so only Ok (the log-out) closes it.
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        alert.onBackPressed();
        assertTrue(alert.isShowing());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> true);
        // The log-out intent is resolved through the package manager rather than read from its
        // component, and setClass then gives it an explicit target so Robolectric can build the
        // activity from it.
        Intent logout = shadowOf(otp).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(),
                otp.getPackageManager().resolveActivity(logout, 0).activityInfo.name);
        logout.setClass(otp, OnBoardingActivity.class);
        OnBoardingActivity onBoarding = Robolectric.buildActivity(OnBoardingActivity.class, logout).setup().get();
        // With the status reset to none, the onboarding screen stays open instead of routing away
        // and finishing, as it does for the statuses in OnBoardingActivityTest.
        assertFalse(onBoarding.isFinishing());
        assertNull(UserPref.getInstance(onBoarding).getUserAccessToken());
        assertEquals(UserPref.SIGN_UP_LOGIN_NONE, UserPref.getInstance(onBoarding).getSignupLoginStatus());
    }
}
