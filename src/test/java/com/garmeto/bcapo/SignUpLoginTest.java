/*
 * Robolectric tests cover sign-up and login, started from the onboarding screen and checked
 * against the backend store and the session saved in UserPref. The open helper builds
 * OnBoardingActivity, clicks one of its buttons once enabled, and builds SignUpLoginActivity from
 * the recorded intent. Tests then fill the sign-up or login fragment with type and click. They
 * check field errors, toasts, dialogs, created users and tokens, and which activity was started
 * next. The store is taken in setUp for these lookups, and preferences are reset before and after
 * each test.
 */
package com.garmeto.bcapo;

import static com.garmeto.bcapo.Accounts.click;
import static com.garmeto.bcapo.Accounts.dialogShows;
import static com.garmeto.bcapo.Accounts.page;
import static com.garmeto.bcapo.Accounts.started;
import static com.garmeto.bcapo.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garmeto.bcapo.activities.CreateProfile_StudentActivity;
import com.garmeto.bcapo.activities.HomeActivity;
import com.garmeto.bcapo.activities.OnBoardingActivity;
import com.garmeto.bcapo.activities.SignUpLoginActivity;
import com.garmeto.bcapo.activities.WebViewActivity;
import com.garmeto.bcapo.fragments.account.LoginFragment;
import com.garmeto.bcapo.fragments.account.SignUpFragment;
import com.garmeto.util.UserPref;

import backendstub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sign up, log in, the terms and privacy pages they link to. */
@RunWith(RobolectricTestRunner.class)
public class SignUpLoginTest {

    private Store store;

    @Before
    public void setUp() {
        // The store is read directly so tests can find created users by login and map saved tokens
        // back to users.
        store = Backend.get().store;
        Accounts.prefs();
    }

    /** UserPref outlives the test: leave it signed out for the next test class. */
    @After
    public void tearDown() {
        Accounts.prefs();
    }

    /** The onboarding screen (user type STUDENT, its first page) and the tab its button opens. */
    private SignUpLoginActivity open(int button) {
        OnBoardingActivity onBoarding = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        View btn = onBoarding.findViewById(button);
        // The click waits until the button is enabled, as a user would have to.
        Backend.await(btn::isEnabled);
        btn.performClick();
        Intent next = started(onBoarding, SignUpLoginActivity.class);
        SignUpLoginActivity activity = Robolectric.buildActivity(SignUpLoginActivity.class, next).setup().get();
        Backend.await(() -> true);
        return activity;
    }

    private static void fillSignUp(View form, String first, String email, String mobile, String password) {
        // Every call rewrites all five fields, so in each validation step only the one value under
        // test is wrong.
        type(form, R.id.firstNameET, first);
        type(form, R.id.lastNameET, "Rao");
        type(form, R.id.emailET, email);
        type(form, R.id.mobileET, mobile);
        type(form, R.id.passwdET, password);
    }

    private static CharSequence error(View root, int id) {
        return ((TextView) root.findViewById(id)).getError();
    }

    @Test
    public void signUpStoresTheStudentAndOpensProfileCreation() {
        SignUpLoginActivity activity = open(R.id.signupBtn);
        assertEquals("Student Login", ((TextView) activity.findViewById(R.id.titleTxt)).getText().toString());
        // The sign-up button opens the pager on page 0.
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        View form = page(activity, SignUpFragment.class);
        // The role choice is hidden for students; it is shown only for the institute type.
        assertEquals(View.GONE, form.findViewById(R.id.userRole).getVisibility());

        // A fresh mobile, also used to build the email, keeps this sign-up from colliding with
        // users created earlier.
        String mobile = Accounts.newMobile();
        fillSignUp(form, "Meera", "meera" + mobile + "@mail.example", mobile, "pass1234");
        click(form, R.id.signupBtn);
        // Both the stored user and the saved token appear only after the sign-up reply, so the
        // test waits for both.
        Backend.await(() -> store.findByLogin(mobile) != null && UserPref.getInstance(activity).getUserAccessToken() != null);

        Store.User user = store.findByLogin(mobile);
        assertEquals("STUDENT", user.category);
        assertEquals("Meera", user.firstName);
        assertEquals("pass1234", user.password);
        UserPref prefs = UserPref.getInstance(activity);
        // The saved token belongs to the user just created.
        assertEquals(user, store.userForToken(prefs.getUserAccessToken()));
        assertEquals(String.valueOf(user.id), prefs.getUserId());
        // After sign-up the status is 22, the same value the login test expects for an account
        // whose profile is unfinished.
        assertEquals(22, prefs.getSignupLoginStatus());
        // started checks that the next started activity is profile creation.
        started(activity, CreateProfile_StudentActivity.class);
    }

    @Test
    public void signUpChecksEachFieldAndTheRegisteredMobile() {
        SignUpLoginActivity activity = open(R.id.signupBtn);
        View form = page(activity, SignUpFragment.class);
        int users = store.users.size();

        fillSignUp(form, "", "x@mail.example", Accounts.newMobile(), "pass1234");
        click(form, R.id.signupBtn);
        assertEquals("Please enter first name", error(form, R.id.firstNameET));

        fillSignUp(form, "Meera", "not-an-email", Accounts.newMobile(), "pass1234");
        click(form, R.id.signupBtn);
        assertEquals("Please enter valid email", error(form, R.id.emailET));

        fillSignUp(form, "Meera", "x@mail.example", "12345", "pass1234");
        click(form, R.id.signupBtn);
        assertEquals("Please enter valid mobile number", error(form, R.id.mobileET));

        fillSignUp(form, "Meera", "x@mail.example", Accounts.newMobile(), "");
        click(form, R.id.signupBtn);
        assertEquals("Please enter password", error(form, R.id.passwdET));
        // None of the invalid forms reached the backend, so the user count is unchanged.
        assertEquals(users, store.users.size());

        Store.User taken = Accounts.user("STUDENT", true);
        // The mobile number of an existing account, with a different email, so only the mobile
        // clashes.
        fillSignUp(form, "Meera", "other@mail.example", taken.mobile, "pass1234");
        click(form, R.id.signupBtn);
        Backend.await(() -> dialogShows("Mobile number or email is already registered."));
        // The one extra user is the account made just above; the rejected sign-up added none.
        assertEquals(users + 1, store.users.size());
        assertNull(UserPref.getInstance(activity).getUserAccessToken());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anInstituteMustPickItsRole() {
        OnBoardingActivity onBoarding = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        Backend.await(onBoarding.findViewById(R.id.signupBtn)::isEnabled);
        ((ViewPager) onBoarding.findViewById(R.id.pager)).setCurrentItem(2);
        click(onBoarding.getWindow().getDecorView(), R.id.signupBtn);
        SignUpLoginActivity activity = Robolectric.buildActivity(SignUpLoginActivity.class,
                started(onBoarding, SignUpLoginActivity.class)).setup().get();
        assertEquals("School Login", ((TextView) activity.findViewById(R.id.titleTxt)).getText().toString());
        View form = page(activity, SignUpFragment.class);
        RadioGroup roles = form.findViewById(R.id.userRole);
        assertEquals(View.VISIBLE, roles.getVisibility());

        String mobile = Accounts.newMobile();
        fillSignUp(form, "Ravi", "ravi" + mobile + "@mail.example", mobile, "pass1234");
        click(form, R.id.signupBtn);
        assertEquals("Please select your role to proceed", ShadowToast.getTextOfLatestToast());
        // Without a role the form is stopped locally, so no user is stored under that mobile.
        assertNull(store.findByLogin(mobile));

        roles.getChildAt(0).performClick(); // "Admin" signs up as OWNER
        click(form, R.id.signupBtn);
        // peek leaves the intent in place so that started can still check it below.
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("SCHOOL_COLLEGE_INSTITUTE", store.findByLogin(mobile).category);
        assertEquals("OWNER", store.findByLogin(mobile).identityType);
        started(activity, CreateProfile_StudentActivity.class);
    }

    @Test
    public void loginStoresTheSessionAndOpensHome() {
        Store.User user = Accounts.user("STUDENT", true);
        SignUpLoginActivity activity = open(R.id.loginBtn);
        // The login button opens the same pager, on page 1.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        View form = page(activity, LoginFragment.class);
        // The login field accepts a mobile number here and an email in the next test.
        type(form, R.id.emailET, user.mobile);
        type(form, R.id.passwdET, Accounts.PASSWORD);
        click(form, R.id.loginBtn);
        Backend.await(activity::isFinishing);

        UserPref prefs = UserPref.getInstance(activity);
        assertEquals(user, store.userForToken(prefs.getUserAccessToken()));
        assertEquals("STUDENT", prefs.getUserCategory());
        assertTrue(prefs.isSignupCompleted());
        assertEquals(UserPref.SIGN_UP_LOGIN_DONE, prefs.getSignupLoginStatus());
        assertEquals(user.email, prefs.getUserEmail());
        // Home is told it was opened from the login fragment through the "from" extra.
        assertEquals("loginFragment", started(activity, HomeActivity.class).getStringExtra("from"));
    }

    @Test
    public void loginByEmailBeforeTheProfileIsDoneResumesProfileCreation() {
        Store.User user = Accounts.user("STUDENT", false);
        SignUpLoginActivity activity = open(R.id.loginBtn);
        View form = page(activity, LoginFragment.class);
        type(form, R.id.emailET, user.email);
        type(form, R.id.passwdET, Accounts.PASSWORD);
        click(form, R.id.loginBtn);
        Backend.await(() -> UserPref.getInstance(activity).getUserAccessToken() != null);
        // A user whose profile is not complete gets status 22 and is sent to profile creation, not
        // home.
        assertEquals(22, UserPref.getInstance(activity).getSignupLoginStatus());
        started(activity, CreateProfile_StudentActivity.class);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void loginRejectsBadInputWrongPasswordAndOtherCategory() {
        Store.User user = Accounts.user("STUDENT", true);
        Store.User parent = Accounts.user("PARENT", true);
        SignUpLoginActivity activity = open(R.id.loginBtn);
        View form = page(activity, LoginFragment.class);

        // "12345" is neither an email nor a valid mobile number, so the check fails before any
        // request.
        type(form, R.id.emailET, "12345");
        type(form, R.id.passwdET, Accounts.PASSWORD);
        click(form, R.id.loginBtn);
        assertEquals("Please enter valid Email or Mobile number.", error(form, R.id.emailET));

        type(form, R.id.emailET, user.mobile);
        type(form, R.id.passwdET, "");
        click(form, R.id.loginBtn);
        assertEquals("Please enter password.", error(form, R.id.passwdET));

        type(form, R.id.passwdET, "wrong-password");
        click(form, R.id.loginBtn);
        // A wrong password is rejected by the backend and shown in a dialog, not as a field error.
        Backend.await(() -> dialogShows("Invalid login. Please verify your username/password."));

        type(form, R.id.emailET, parent.mobile);
        type(form, R.id.passwdET, Accounts.PASSWORD);
        click(form, R.id.loginBtn);
        // The parent's correct credentials are refused on the student screen because the account's
        // category differs.
        Backend.await(() -> dialogShows("This account is not registered as STUDENT."));

        assertNull(UserPref.getInstance(activity).getUserAccessToken());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void termsAndPrivacyLinksOpenTheirPages() {
        SignUpLoginActivity activity = open(R.id.signupBtn);
        View form = page(activity, SignUpFragment.class);

        click(form, R.id.privacyTxt);
        assertPage(started(activity, WebViewActivity.class), "Privacy Policy",
                "https://api.app.example/api/v1/content_delivery/privacy_policy/");

        TextView terms = form.findViewById(R.id.tcTxt);
        Spanned text = (Spanned) terms.getText();
        // The terms link is a ClickableSpan inside the text, not a separate view; the first span
        // covers the terms part of the sentence.
        ClickableSpan[] link = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("BCAPO Terms & ", text.subSequence(text.getSpanStart(link[0]), text.getSpanEnd(link[0])).toString());
        // Calling onClick directly does what a tap inside that span would.
        link[0].onClick(terms);
        assertPage(started(activity, WebViewActivity.class), "Terms And Conditions",
                "https://api.app.example/api/v1/content_delivery/tnc/");
    }

    /** The page WebViewActivity shows for the intent: its title and the URL its WebView loads. */
    private static void assertPage(Intent intent, String title, String url) {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The page title comes from the intent, and the WebView must have loaded the matching
        // backend URL.
        assertEquals(title, ((TextView) page.findViewById(R.id.termsTxt)).getText().toString());
        assertEquals(url, shadowOf((android.webkit.WebView) page.findViewById(R.id.webview_around_web)).getLastLoadedUrl());
        // The back button finishes the page.
        click(page.getWindow().getDecorView(), R.id.backBtn);
        assertTrue(page.isFinishing());
    }
}
