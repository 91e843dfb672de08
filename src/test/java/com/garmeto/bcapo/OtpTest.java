/*
 * Drives OtpActivity after sign-up: the code is requested with resend, then typed or delivered as
 * an SMS broadcast, and the backend store must mark the mobile verified before home opens. setUp
 * reaches the screen the way the launcher does and keeps its controller so a test can pause and
 * resume it. deliverPdu builds the raw SMS the broadcast carries.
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

import android.content.Intent;
import android.provider.Telephony;
import android.view.View;

import com.garmeto.bcapo.activities.HomeActivity;
import com.garmeto.bcapo.activities.OnBoardingActivity;
import com.garmeto.bcapo.activities.OtpActivity;
import com.garmeto.bcapo.activities.SignUpLoginActivity;
import com.garmeto.util.UserPref;

import backendstub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

/** Verify the mobile number by OTP after sign-up: typed, or read from the SMS. */
@RunWith(RobolectricTestRunner.class)
public class OtpTest {

    private Store.User user;
    /**
     * Kept so a test can drive the activity lifecycle after setup.
     */
    private ActivityController<OtpActivity> controller;
    private OtpActivity activity;
    private View screen;

    /** A student whose profile is done and whose OTP is pending: the launcher opens OtpActivity. */
    @Before
    public void setUp() {
        user = Accounts.user("STUDENT", false);
        Accounts.signIn(user, UserPref.SIGN_UP_OTP_VERICATION_NOT_DONE);
        OnBoardingActivity launcher = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        Intent otp = started(launcher, OtpActivity.class);
        // The default passed here is true, so reading false shows the launcher set the extra to
        // false.
        assertFalse(otp.getBooleanExtra("isFromForgotPass", true));
        controller = Robolectric.buildActivity(OtpActivity.class, otp).setup();
        activity = controller.get();
        screen = activity.getWindow().getDecorView();
    }

    /** UserPref outlives the test: leave it signed out for the next test class. */
    @After
    public void tearDown() {
        Accounts.prefs();
    }

    /** Resend: the stand-in makes a code and "texts" it to the user's mobile. */
    private String requestCode() {
        // The count taken before the click lets the wait tell a new message from older ones.
        int sent = Backend.get().store.sentTo(user.mobile).size();
        click(screen, R.id.resendOtpTxt);
        Backend.await(() -> Backend.get().store.sentTo(user.mobile).size() > sent);
        Backend.await(() -> "OTP sent".equals(ShadowToast.getTextOfLatestToast()));
        return Accounts.lastOtp(user.mobile);
    }

    private void assertVerified() {
        Backend.await(() -> user.mobileVerified);
        // peek leaves the started intent in place so started below can still read it.
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(UserPref.SIGN_UP_LOGIN_DONE, UserPref.getInstance(activity).getSignupLoginStatus());
        // Verification sets the login-done status and opens HomeActivity with from set to
        // OtpScreen.
        assertEquals("OtpScreen", started(activity, HomeActivity.class).getStringExtra("from"));
    }

    @Test
    public void theTypedCodeVerifiesTheMobileAndOpensHome() {
        String code = requestCode();
        type(screen, R.id.otpET, code);
        click(screen, R.id.verifyBtn);
        assertVerified();
    }

    @Test
    public void theCodeReadFromTheSmsIsVerified() {
        requestCode();
        // The first message sent to the mobile carries the code; its full text goes into the PDU,
        // so the app must pick the code out itself.
        String text = Backend.get().store.sentTo(user.mobile).get(0).text;
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        sms.putExtra("pdus", new Object[] {deliverPdu("+919800000000", text)});
        // format names the PDU encoding; 3gpp matches the GSM layout built by deliverPdu.
        sms.putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        assertVerified();
    }

    @Test
    public void theCodeReadFromTheSmsIsVerifiedAfterTheScreenWasPaused() {
        requestCode();
        controller.pause().resume(); // the user looked at the SMS app and came back
        String text = Backend.get().store.sentTo(user.mobile).get(0).text;
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        sms.putExtra("pdus", new Object[] {deliverPdu("+919800000000", text)});
        sms.putExtra("format", "3gpp");
        // The SMS receiver must still be active after the pause and resume.
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        assertVerified();
    }

    @Test
    public void anEmptyOrWrongCodeIsRefused() {
        // Verify with an empty field is refused locally with a toast.
        click(screen, R.id.verifyBtn);
        assertEquals("Please Enter OTP", ShadowToast.getTextOfLatestToast());

        String code = requestCode();
        // Any code other than the real one will do; the choice only avoids hitting the real code
        // by chance.
        type(screen, R.id.otpET, code.equals("1111") ? "2222" : "1111");
        click(screen, R.id.verifyBtn);
        Backend.await(() -> dialogShows("Invalid OTP."));
        assertFalse(user.mobileVerified);
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.onBackPressed();
        // Back returns to SignUpLoginActivity with openIndex 0 and finishes this screen; -1 would
        // mean the extra was missing.
        assertEquals(0, started(activity, SignUpLoginActivity.class).getIntExtra("openIndex", -1));
        assertTrue(activity.isFinishing());
    }

    /** A GSM SMS-DELIVER PDU (3gpp) from the number with the text in the 7-bit alphabet. */
    static byte[] deliverPdu(String from, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no service centre
        pdu.write(0x04); // SMS-DELIVER
        String digits = from.replace("+", "");
        // The address length counts digits, not bytes, so the plus sign is stripped first.
        pdu.write(digits.length());
        pdu.write(0x91);
        // An odd count is padded with F so the digits fill whole bytes.
        String padded = digits.length() % 2 == 0 ? digits : digits + "F";
        for (int i = 0; i < padded.length(); i += 2) {
            // Each byte holds two digits with the second in the high half, so the pair "91" is
            // written as 0x19.
            pdu.write(Integer.parseInt("" + padded.charAt(i + 1) + padded.charAt(i), 16));
        }
        pdu.write(0x00); // protocol
        pdu.write(0x00); // 7-bit default alphabet
        pdu.writeBytes(new byte[] {0x42, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00}); // time stamp
        // The length is the number of characters, since each takes 7 bits rather than a byte.
        pdu.write(text.length());
        int bits = 0;
        int acc = 0;
        for (char c : text.toCharArray()) {
            // Characters are packed low bits first, each masked to 7 bits, and a byte is written
            // as soon as 8 bits collect. For "AB", A gives acc 0x41 with 7 bits; B adds 0x42
            // shifted by 7 for 0x2141 and 14 bits, so 0x41 is written and 0x21 remains with 6
            // bits.
            acc |= (c & 0x7f) << bits;
            bits += 7;
            while (bits >= 8) {
                pdu.write(acc & 0xff);
                acc >>>= 8;
                bits -= 8;
            }
        }
        // Leftover bits, 0x21 in that example, go out as a last partial byte.
        if (bits > 0) {
            pdu.write(acc & 0xff);
        }
        return pdu.toByteArray();
    }
}
