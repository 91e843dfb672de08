/*
 * Drives the forgot-password flow under Robolectric. setUp opens SignUpLoginActivity on its login
 * tab and follows the forgot link. requestCode sends an address and opens OtpActivity from the
 * intent the page started, verify types a code and builds ChangePasswordActivity from the intent
 * the OTP screen started, and newPassword fills and submits the reset form. Each helper builds the
 * next activity from the intent the previous one recorded, so they must run in that order. Results
 * are checked on screen (toasts, dialogs, visibility) and in the Store.User record, whose password
 * field the reset rewrites.
 */
package com.garmeto.bcapo;

import static com.garmeto.bcapo.Accounts.click;
import static com.garmeto.bcapo.Accounts.dialogShows;
import static com.garmeto.bcapo.Accounts.page;
import static com.garmeto.bcapo.Accounts.started;
import static com.garmeto.bcapo.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.garmeto.bcapo.activities.ChangePasswordActivity;
import com.garmeto.bcapo.activities.OtpActivity;
import com.garmeto.bcapo.activities.SignUpLoginActivity;
import com.garmeto.bcapo.fragments.account.ForgotPasswdFragment;
import com.garmeto.bcapo.fragments.account.LoginFragment;
import com.garmeto.util.UserPref;

import backendstub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Forgot password: OTP by mobile or e-mail, verify it, set a new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    /**
     * Created fresh in each setUp; the tests read its mobile, email and password straight from
     * this record rather than from the screens.
     */
    private Store.User user;
    /**
     * The activity opened on index 1; requestCode reads the forgot page from it and looks up the
     * intents it started.
     */
    private SignUpLoginActivity login;

    /** The login tab, switched to its forgot-password page by the link. */
    @Before
    public void setUp() {
        user = Accounts.user("STUDENT", true);
        // Set before buildActivity so the category is already stored when the activity is created
        // and set up.
        Accounts.prefs().setUserCategory("STUDENT");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignUpLoginActivity.class);
        // Index 1 asks for the login tab; the first test reads the same extra back from the intent
        // the password change starts, so both sides must agree on this value.
        intent.putExtra("openIndex", 1);
        login = Robolectric.buildActivity(SignUpLoginActivity.class, intent).setup().get();
        click(page(login, LoginFragment.class), R.id.forgotPasswd);
        // Called with a condition that is already true, only for whatever Backend.await does
        // before it returns, so the page switch can settle before the title checks.
        Backend.await(() -> true);
        ViewPager pager = login.findViewById(R.id.pager);
        // Checks that the link switched the pager's current page in place rather than starting
        // another screen.
        assertEquals("Forgot Password", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        assertEquals("Enter Your Details", ((TextView) login.findViewById(R.id.titleTxt)).getText().toString());
    }

    /** UserPref outlives the test: leave it signed out for the next test class. */
    @After
    public void tearDown() {
        Accounts.prefs();
    }

    /** Sends the address; the stand-in texts or mails the code; the page offers the OTP screen. */
    private OtpActivity requestCode(String address, int openButton) {
        // openButton differs by address type: callers pass R.id.enterOtpBtn for a mobile number
        // and R.id.successTxtBtn for an e-mail.
        View forgot = page(login, ForgotPasswdFragment.class);
        type(forgot, R.id.emailET, address);
        click(forgot, R.id.sendBtn);
        // The open button turning visible marks an accepted request; the next line then pins that
        // the send button is hidden at that point.
        Backend.await(() -> forgot.findViewById(openButton).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, forgot.findViewById(R.id.sendBtn).getVisibility());
        click(forgot, openButton);
        // Robolectric records started activities without launching them, so the OTP screen is
        // rebuilt below from this recorded intent and its extras.
        Intent otp = started(login, OtpActivity.class);
        // The false default makes a missing extra fail the check instead of passing it.
        assertTrue(otp.getBooleanExtra("isFromForgotPass", false));
        assertEquals(address, otp.getStringExtra("emailOrMobile"));
        return Robolectric.buildActivity(OtpActivity.class, otp).setup().get();
    }

    /** Enters the code; a right one opens ChangePasswordActivity. */
    private ChangePasswordActivity verify(OtpActivity otp, String code) {
        View screen = otp.getWindow().getDecorView();
        type(screen, R.id.otpET, code);
        click(screen, R.id.verifyBtn);
        // The OTP screen finishes itself once the code is accepted, so isFinishing is the signal
        // that verification succeeded.
        Backend.await(otp::isFinishing);
        return Robolectric.buildActivity(ChangePasswordActivity.class,
                started(otp, ChangePasswordActivity.class)).setup().get();
    }

    /**
     * Does not wait: callers await the toast or the finishing that the submitted form produces.
     */
    private static void newPassword(ChangePasswordActivity change, String password, String again) {
        View screen = change.getWindow().getDecorView();
        type(screen, R.id.newPwdET, password);
        type(screen, R.id.confNewPwdEditTxt, again);
        click(screen, R.id.resetBtn);
    }

    @Test
    public void aCodeByMobileResetsThePasswordAndTheOldOneFails() {
        // A mobile address makes the enter-OTP button appear; the e-mail test waits on a different
        // view.
        OtpActivity otp = requestCode(user.mobile, R.id.enterOtpBtn);
        assertEquals(user.mobile, ((TextView) page(login, ForgotPasswdFragment.class).findViewById(R.id.mobileNumTxt)).getText().toString());
        // Accounts.lastOtp returns the code most recently delivered for this address, so verify
        // receives the real code.
        ChangePasswordActivity change = verify(otp, Accounts.lastOtp(user.mobile));

        newPassword(change, "fresh-pass", "fresh-pass");
        // Finishing is awaited before the toast is read, so the toast checked is the one shown
        // after the reset.
        Backend.await(change::isFinishing);
        assertEquals("Password changed successfully.", ShadowToast.getTextOfLatestToast());
        // The Store record itself changed, not only the screen.
        assertEquals("fresh-pass", user.password);
        Intent back = started(change, SignUpLoginActivity.class);
        // -1 as the default means a missing extra fails instead of matching.
        assertEquals(1, back.getIntExtra("openIndex", -1));

        SignUpLoginActivity again = Robolectric.buildActivity(SignUpLoginActivity.class, back).setup().get();
        View form = page(again, LoginFragment.class);
        type(form, R.id.emailET, user.mobile);
        // Logs in with the old Accounts.PASSWORD. It must be refused, and no access token may be
        // stored for the new session.
        type(form, R.id.passwdET, Accounts.PASSWORD);
        click(form, R.id.loginBtn);
        Backend.await(() -> dialogShows("Invalid login. Please verify your username/password."));
        assertNull(UserPref.getInstance(again).getUserAccessToken());
    }

    @Test
    public void aCodeByEmailWithAWrongCodeAndMismatchedPasswords() {
        // The e-mail path shows the address in mailIDText and opens the OTP screen from
        // successTxtBtn.
        OtpActivity otp = requestCode(user.email, R.id.successTxtBtn);
        View forgot = page(login, ForgotPasswdFragment.class);
        assertEquals(user.email, ((TextView) forgot.findViewById(R.id.mailIDText)).getText().toString());
        String code = Accounts.lastOtp(user.email);

        View screen = otp.getWindow().getDecorView();
        // Picks a code that is sure to differ from the real one. If the sent code is 1111 it types
        // 2222; for any other code, e.g. 4821, it types 1111.
        type(screen, R.id.otpET, code.equals("1111") ? "2222" : "1111");
        click(screen, R.id.verifyBtn);
        Backend.await(() -> "OTP does not match".equals(ShadowToast.getTextOfLatestToast()));
        // Null means the wrong code started no screen, so the verify call below still works on the
        // same OTP activity.
        assertNull(shadowOf(otp).getNextStartedActivity());

        ChangePasswordActivity change = verify(otp, code);
        // The confirmation lacks one letter; the form must refuse it with a toast before any
        // change reaches the record.
        newPassword(change, "fresh-pass", "fresh-pas");
        Backend.await(() -> "Passwords do not match.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Accounts.PASSWORD, user.password);
        // The same screen accepts a corrected pair afterwards; a refused attempt does not close
        // it.
        newPassword(change, "fresh-pass", "fresh-pass");
        Backend.await(change::isFinishing);
        assertEquals("fresh-pass", user.password);
    }

    @Test
    public void anEmptyMalformedOrUnknownAddressIsRefused() {
        View forgot = page(login, ForgotPasswdFragment.class);
        TextView error = forgot.findViewById(R.id.errorTxt);
        // An empty field is refused with a toast, not with errorTxt.
        click(forgot, R.id.sendBtn);
        assertEquals("Plese enter Email Id or Mobile Number", ShadowToast.getTextOfLatestToast());

        // Checked without awaiting, so the malformed text is rejected on the screen itself before
        // any request.
        type(forgot, R.id.emailET, "not an address");
        click(forgot, R.id.sendBtn);
        assertEquals("email ID or mobile number entered is wrong or not registered", error.getText().toString());

        // Outbox size before the attempt: an unregistered number must not trigger a code, so the
        // count has to stay the same.
        int sent = Backend.get().store.outbox.size();
        type(forgot, R.id.emailET, Accounts.newMobile());
        click(forgot, R.id.sendBtn);
        Backend.await(() -> "User does not exist.".equals(error.getText().toString()));
        // The send button stays visible after the refusal, so the user can correct the address and
        // send again.
        assertEquals(View.VISIBLE, forgot.findViewById(R.id.sendBtn).getVisibility());
        assertEquals(sent, Backend.get().store.outbox.size());
    }
}
