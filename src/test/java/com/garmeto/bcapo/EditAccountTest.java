/*
 * Tests editing a signed-in student's account. The edit screen is reached from the profile tab's
 * settings sheet. A correct current password on ConfirmPasswordFragment must come before
 * EditProfileInfoFragment's form appears, and a new mobile number is stored only after OtpActivity
 * verifies the code sent to it. setUp leaves the opened UserEditProfileActivity in edit, and the
 * user field is the Store user whose fields are asserted after each save. openLogin walks from the
 * launcher to the log-in screen and is package-visible so other tests can use it.
 */
package com.garmeto.bcapo;

import static com.garmeto.bcapo.Accounts.click;
import static com.garmeto.bcapo.Accounts.dialogShows;
import static com.garmeto.bcapo.Accounts.page;
import static com.garmeto.bcapo.Accounts.started;
import static com.garmeto.bcapo.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.garmeto.bcapo.activities.HomeActivity;
import com.garmeto.bcapo.activities.OnBoardingActivity;
import com.garmeto.bcapo.activities.OtpActivity;
import com.garmeto.bcapo.activities.SignUpLoginActivity;
import com.garmeto.bcapo.activities.UserEditProfileActivity;
import com.garmeto.bcapo.fragments.account.ConfirmPasswordFragment;
import com.garmeto.bcapo.fragments.account.EditProfileInfoFragment;
import com.garmeto.bcapo.fragments.account.LoginFragment;
import com.garmeto.bcapo.fragments.home.Home6Fragment;
import com.garmeto.util.UserPref;

import backendstub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Edit the account's e-mail, mobile or password: password check, then an OTP to the new number. */
@RunWith(RobolectricTestRunner.class)
public class EditAccountTest {

    private Store.User user;
    private UserEditProfileActivity edit;

    /** A signed-in student opens the settings sheet of the profile tab and its edit-profile row. */
    @Before
    public void setUp() {
        user = Accounts.user("STUDENT", true);
        Accounts.signIn(user, UserPref.SIGN_UP_LOGIN_DONE);
        UserPref prefs = UserPref.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        prefs.setUserEmail(user.email);
        prefs.setUserFirstName(user.firstName);
        prefs.setUserLastName(user.lastName);
        HomeActivity home = Accounts.home().get();
        Fragment profile = null;
        // The scan keeps the last Home6Fragment it finds among the home's fragments.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof Home6Fragment) {
                profile = f;
            }
        }
        click(profile.getView(), R.id.userProfileEditBtn);
        Backend.await(() -> true);
        // The settings sheet is a DialogFragment in the profile fragment's child manager under
        // this tag; its editProfile row starts the edit screen.
        click(((DialogFragment) profile.getChildFragmentManager().findFragmentByTag("FragmentDialogUserSettings")).getView(),
                R.id.editProfile);
        edit = Robolectric.buildActivity(UserEditProfileActivity.class, started(home, UserEditProfileActivity.class)).setup().get();
    }

    @After
    public void tearDown() {
        Accounts.prefs();
    }

    @Test
    public void aNewMobileNumberIsSavedAfterItsOtpAndLogInTakesOnlyIt() {
        // The number is kept before the edit because user.mobile changes once the OTP is verified.
        String oldMobile = user.mobile;
        View check = page(edit, ConfirmPasswordFragment.class);
        type(check, R.id.passwordET, Accounts.PASSWORD);
        click(check, R.id.proceedBtn);
        // Once the password is accepted, the form replaces the check as the first fragment.
        Backend.await(() -> edit.getSupportFragmentManager().getFragments().get(0) instanceof EditProfileInfoFragment);
        View form = page(edit, EditProfileInfoFragment.class);
        // The form opens filled with the current number.
        assertEquals(oldMobile, ((TextView) form.findViewById(R.id.phoneNoET)).getText().toString());

        String mobile = Accounts.newMobile();
        type(form, R.id.phoneNoET, mobile);
        type(form, R.id.firstNameET, "Ashwini");
        click(form, R.id.saveButton);
        // A new number does not save at once: the edit screen finishes, an OTP is sent, and the
        // Store still holds the old number.
        Backend.await(edit::isFinishing);
        assertEquals("Require OTP Verification. OTP Sent!", ShadowToast.getTextOfLatestToast());
        assertEquals(oldMobile, user.mobile);

        OtpActivity otp = Robolectric.buildActivity(OtpActivity.class, started(edit, OtpActivity.class)).setup().get();
        // Accounts.lastOtp(mobile) gives the code sent to the new number.
        type(otp.getWindow().getDecorView(), R.id.otpET, Accounts.lastOtp(mobile));
        click(otp.getWindow().getDecorView(), R.id.verifyBtn);
        Backend.await(otp::isFinishing);
        // Verifying the code ends the OTP screen and starts the home.
        started(otp, HomeActivity.class);
        assertEquals("Profile Saved Successfully", ShadowToast.getTextOfLatestToast());
        // The number and the first name typed earlier are saved together, and UserPref gets the
        // new number too.
        assertEquals(mobile, user.mobile);
        assertEquals("Ashwini", user.firstName);
        assertEquals(mobile, UserPref.getInstance(otp).getUserMobile());

        // Accounts.prefs() is called here, as in tearDown, before the log-in flow starts.
        Accounts.prefs();
        SignUpLoginActivity login = openLogin(0);
        View loginForm = page(login, LoginFragment.class);
        type(loginForm, R.id.emailET, oldMobile);
        type(loginForm, R.id.passwdET, Accounts.PASSWORD);
        click(loginForm, R.id.loginBtn);
        // The old number no longer signs in.
        Backend.await(() -> dialogShows("Invalid login. Please verify your username/password."));
        type(loginForm, R.id.emailET, mobile);
        click(loginForm, R.id.loginBtn);
        Backend.await(login::isFinishing);
        // Signing in with the new number leaves an access token that the Store maps back to this
        // same user.
        assertSame(user, Backend.get().store.userForToken(UserPref.getInstance(login).getUserAccessToken()));
    }

    @Test
    public void aWrongOrEmptyCurrentPasswordStopsTheEdit() {
        View check = page(edit, ConfirmPasswordFragment.class);
        click(check, R.id.proceedBtn);
        // An empty password is refused with a toast.
        assertEquals("Please enter your password", ShadowToast.getTextOfLatestToast());

        type(check, R.id.passwordET, "not-my-password");
        click(check, R.id.proceedBtn);
        TextView wrong = check.findViewById(R.id.pwdMissMatch);
        // A wrong password shows the mismatch message on the same page.
        Backend.await(() -> wrong.getVisibility() == View.VISIBLE);
        assertEquals("Entered Password Wrong, please Try again", wrong.getText().toString());
        // The check page is still the one shown, so the form never opened.
        assertSame(check, page(edit, ConfirmPasswordFragment.class));
    }

    @Test
    public void theSameNumberSavesTheNamesAtOnceAndATakenNumberIsRefused() {
        // The second account owns the number that is used below as a taken number.
        Store.User other = Accounts.user("PARENT", true);
        View check = page(edit, ConfirmPasswordFragment.class);
        type(check, R.id.passwordET, Accounts.PASSWORD);
        click(check, R.id.proceedBtn);
        Backend.await(() -> edit.getSupportFragmentManager().getFragments().get(0) instanceof EditProfileInfoFragment);
        View form = page(edit, EditProfileInfoFragment.class);

        type(form, R.id.phoneNoET, other.mobile);
        click(form, R.id.saveButton);
        TextView error = form.findViewById(R.id.errorMsg);
        Backend.await(() -> error.getText().length() > 0);
        // Another account's number is refused inline in errorMsg.
        assertEquals("Mobile number or email is already registered.", error.getText().toString());

        type(form, R.id.phoneNoET, user.mobile);
        type(form, R.id.lastNameET, "Iyer");
        click(form, R.id.saveButton);
        // Saving with the user's own number and a new last name needs no OTP: both the Store and
        // UserPref get "Iyer".
        Backend.await(() -> "Iyer".equals(user.lastName) && "Iyer".equals(UserPref.getInstance(edit).getUserLastName()));
        // No OTP screen or other activity was started by that save.
        assertNull(org.robolectric.Shadows.shadowOf(edit).getNextStartedActivity());
    }

    /** The log-in of the launcher's page for a user type (0 student, 1 parent). */
    static SignUpLoginActivity openLogin(int page) {
        OnBoardingActivity onBoarding = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        // The button is only clicked once it is enabled. The pager page is set just before the
        // click so the started log-in screen matches that user type.
        View btn = onBoarding.findViewById(R.id.loginBtn);
        Backend.await(btn::isEnabled);
        ((ViewPager) onBoarding.findViewById(R.id.pager)).setCurrentItem(page);
        btn.performClick();
        SignUpLoginActivity login = Robolectric.buildActivity(SignUpLoginActivity.class,
                started(onBoarding, SignUpLoginActivity.class)).setup().get();
        Backend.await(() -> true);
        return login;
    }
}
