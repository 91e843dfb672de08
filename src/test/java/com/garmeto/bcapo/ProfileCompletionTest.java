/*
 * Signs a student, a parent or an institute up through onboarding and the sign-up form under
 * Robolectric, then completes that role's profile screen, verifies the OTP and opens home. Each
 * test checks what reached the backend store. signUp returns the intent of the screen it opened
 * next, which the test builds itself, and verifyOtp finishes every successful flow. pickPlace,
 * search and pickClass drive the location autocomplete, the institute search and the class popups.
 * Preferences are reset before and after each test, and DeviceGeocoder replaces the platform
 * geocoder for the one test that configures it.
 */
package com.garmeto.bcapo;

import static com.garmeto.bcapo.Accounts.click;
import static com.garmeto.bcapo.Accounts.page;
import static com.garmeto.bcapo.Accounts.row;
import static com.garmeto.bcapo.Accounts.started;
import static com.garmeto.bcapo.Accounts.text;
import static com.garmeto.bcapo.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.garmeto.bcapo.activities.CourseActivity;
import com.garmeto.bcapo.activities.CreateProfile_ParentActivity;
import com.garmeto.bcapo.activities.CreateProfile_StudentActivity;
import com.garmeto.bcapo.activities.HomeActivity;
import com.garmeto.bcapo.activities.OnBoardingActivity;
import com.garmeto.bcapo.activities.OtpActivity;
import com.garmeto.bcapo.activities.SignUpLoginActivity;
import com.garmeto.bcapo.fragments.account.CreateBcapoProfileFragment;
import com.garmeto.bcapo.fragments.account.CreateBcapoProfileParentFragment;
import com.garmeto.bcapo.fragments.account.College_S3_Frag;
import com.garmeto.bcapo.fragments.account.School_S3_Frag;
import com.garmeto.bcapo.fragments.course.CourseFragment;
import com.garmeto.bcapo.fragments.account.SignUpFragment;
import com.garmeto.util.UserPref;
import com.seatgeek.placesautocomplete.PlacesAutocompleteTextView;
import com.seatgeek.placesautocomplete.model.Place;

import backendstub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** A student, a parent, an institute completes the profile after sign-up, up to home. */
@RunWith(RobolectricTestRunner.class)
public class ProfileCompletionTest {

    /**
     * The backend store, looked up by login after each flow to check the saved user.
     */
    private Store store;

    @Before
    public void setUp() {
        store = Backend.get().store;
        Accounts.prefs();
    }

    @After
    public void tearDown() {
        Accounts.prefs();
    }

    /** Signs up from the onboarding page of the user type (0 student, 1 parent, 2 institute); the screen opened next. */
    private Intent signUp(int userType, String mobile) {
        OnBoardingActivity onBoarding = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        // The sign-up button is used only once it is enabled; the pager page index then chooses
        // the user type.
        Backend.await(onBoarding.findViewById(R.id.signupBtn)::isEnabled);
        ((ViewPager) onBoarding.findViewById(R.id.pager)).setCurrentItem(userType);
        click(onBoarding.getWindow().getDecorView(), R.id.signupBtn);
        SignUpLoginActivity activity = Robolectric.buildActivity(SignUpLoginActivity.class,
                started(onBoarding, SignUpLoginActivity.class)).setup().get();
        Backend.await(() -> true);
        View form = page(activity, SignUpFragment.class);
        type(form, R.id.firstNameET, "Kiran");
        type(form, R.id.lastNameET, "Rao");
        // The email is built from the mobile, so each sign-up with a fresh number also uses a
        // distinct email, such as "kiran" followed by the digits.
        type(form, R.id.emailET, "kiran" + mobile + "@mail.example");
        type(form, R.id.mobileET, mobile);
        type(form, R.id.passwdET, "pass1234");
        // Only the institute form taps a role, the first button of the userRole group.
        if (userType == 2) {
            ((RadioGroup) form.findViewById(R.id.userRole)).getChildAt(0).performClick();
        }
        click(form, R.id.signupBtn);
        // Peeks until a screen was started, then takes that intent off the queue with
        // getNextStartedActivity and returns it.
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The OTP screen: the code the stand-in sent to the mobile, then home. */
    private void verifyOtp(Intent intent, String mobile) {
        OtpActivity otp = Robolectric.buildActivity(OtpActivity.class, intent).setup().get();
        View screen = otp.getWindow().getDecorView();
        // Accounts.lastOtp gives the code last sent to this mobile, so the right code is always
        // entered.
        type(screen, R.id.otpET, Accounts.lastOtp(mobile));
        click(screen, R.id.verifyBtn);
        Backend.await(() -> shadowOf(otp).peekNextStartedActivity() != null);
        assertEquals(UserPref.SIGN_UP_LOGIN_DONE, UserPref.getInstance(otp).getSignupLoginStatus());
        // Building home from the OTP screen's next intent checks that home opens once sign-up is
        // done.
        Robolectric.buildActivity(HomeActivity.class, started(otp, HomeActivity.class)).setup();
        assertTrue(store.findByLogin(mobile).mobileVerified);
        assertTrue(store.findByLogin(mobile).signUpCompleted);
    }

    @Test
    public void aParentLinksChildAndPartnerThenVerifiesAndReachesHome() {
        Store.User child = Accounts.user("STUDENT", "Anu", "Rao");
        Store.User partner = Accounts.user("PARENT", "Mohan", "Rao");
        String mobile = Accounts.newMobile();
        Intent next = signUp(1, mobile);
        // The parent's user exists in the store straight after sign-up, before the profile is
        // completed, so its links can be checked as they are made.
        Store.User parent = store.findByLogin(mobile);
        CreateProfile_ParentActivity activity = Robolectric.buildActivity(CreateProfile_ParentActivity.class, next).setup().get();
        View form = page(activity, CreateBcapoProfileParentFragment.class);

        click(form, R.id.femaleParent);
        // Typing a registered child's mobile shows a result row with that user's name.
        type(form, R.id.mobileNumParentEt, child.mobile);
        View found = form.findViewById(R.id.contactResultLayout);
        Backend.await(() -> found.getVisibility() == View.VISIBLE);
        assertEquals("Anu Rao", text(form, R.id.tvName));
        click(form, R.id.connectImg);
        Backend.await(() -> "Request Sent Successfully".equals(text(form, R.id.tvMsg)));
        // After a request is sent, the skip label reads "Done", and the child link is the very
        // user made above.
        assertEquals("Done", text(form, R.id.skipTxt));
        assertSame(child, parent.children.get(0).user);

        // Skip now moves the same form on from the child to the partner.
        click(form, R.id.skipTxt); // on to the partner
        assertEquals("Add your Husband", text(form, R.id.engageChildTxt));
        type(form, R.id.mobileNumParentEt, partner.mobile);
        Backend.await(() -> found.getVisibility() == View.VISIBLE);
        assertEquals("Mohan Rao", text(form, R.id.tvName));
        click(form, R.id.connectImg);
        // The partner link appears only after the backend answers; until then it is null.
        Backend.await(() -> parent.partner != null);
        assertSame(partner, parent.partner.user);
        assertEquals("REQUESTED", parent.partner.status);

        click(form, R.id.skipTxt);
        // The last skip finishes the screen; the gender tapped at the start is stored as "F".
        Backend.await(activity::isFinishing);
        assertEquals("F", parent.gender);
        verifyOtp(started(activity, OtpActivity.class), mobile);
    }

    @Test
    public void aMobileNumberNoUserHasIsToldApart() {
        Intent next = signUp(1, Accounts.newMobile());
        CreateProfile_ParentActivity activity = Robolectric.buildActivity(CreateProfile_ParentActivity.class, next).setup().get();
        View form = page(activity, CreateBcapoProfileParentFragment.class);
        click(form, R.id.maleParent);
        type(form, R.id.mobileNumParentEt, Accounts.newMobile());
        // A number no user has gives the "not on BCAPO" message and keeps the result row hidden,
        // first for the child and then for the partner step.
        Backend.await(() -> "Sorry, Your child is not on BCAPO".equals(text(form, R.id.tvMsg)));
        assertEquals(View.GONE, form.findViewById(R.id.contactResultLayout).getVisibility());

        click(form, R.id.skipTxt);
        type(form, R.id.mobileNumParentEt, Accounts.newMobile());
        Backend.await(() -> "Sorry, Your partner is not on BCAPO".equals(text(form, R.id.tvMsg)));
        assertEquals(View.GONE, form.findViewById(R.id.bcapoApplicationTxt).getVisibility());
    }

    @Test
    public void aStudentPicksPlaceSchoolAndClassThenVerifiesAndReachesHome() {
        String mobile = Accounts.newMobile();
        Intent next = signUp(0, mobile);
        CreateProfile_StudentActivity activity = Robolectric.buildActivity(CreateProfile_StudentActivity.class, next).setup().get();
        View form = page(activity, CreateBcapoProfileFragment.class);
        click(form, R.id.createBcapoProfileBtnSchColl);
        // Submitting the empty form is refused with a toast.
        assertEquals("All fields are required.", ShadowToast.getTextOfLatestToast());

        click(form, R.id.maleBtn);
        pickPlace(form, R.id.locationET, "Mysuru");
        click(form, R.id.schoolTxt);
        View row = search(activity, form, "green", 1);
        assertEquals("Green Valley Public School", text(row, R.id.nameTxt));
        row.performClick();
        assertEquals("Green Valley Public School", text(form, R.id.enterInstituteET));
        pickClass(form, R.id.standardTxt, 10, 4); // the school's classes I to X
        assertEquals("V", text(form, R.id.standardTxt));
        click(form, R.id.createBcapoProfileBtnSchColl);
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Store.User student = store.findByLogin(mobile);
        assertEquals("M", student.gender);
        // The stored location is the full description of the first place suggestion for "Mysuru".
        assertEquals("Sayyaji Rao Road, Mysuru, Karnataka", student.location);
        assertEquals("Green Valley Public School", student.schools.get(0).institute.schoolName);
        assertEquals("V", student.schools.get(0).studyingIn);
        verifyOtp(started(activity, OtpActivity.class), mobile);
    }

    @Test
    public void aRecreatedStudentScreenKeepsOneFormThatStillSearches() {
        // Recreating the screen right after setup must still leave exactly one profile form, and
        // that form must still search.
        ActivityController<CreateProfile_StudentActivity> screen = Robolectric.buildActivity(
                CreateProfile_StudentActivity.class, signUp(0, Accounts.newMobile())).setup().recreate();
        CreateProfile_StudentActivity activity = screen.get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CreateBcapoProfileFragment).count());
        View form = page(activity, CreateBcapoProfileFragment.class);
        pickPlace(form, R.id.locationET, "Mysuru");
        click(form, R.id.schoolTxt);
        assertEquals("Green Valley Public School", text(search(activity, form, "green", 1), R.id.nameTxt));
    }

    @Test
    public void aClassPickedForSchoolIsNotSentWhenTheStudentSwitchesToCollege() {
        CreateProfile_StudentActivity activity = Robolectric.buildActivity(CreateProfile_StudentActivity.class,
                signUp(0, Accounts.newMobile())).setup().get();
        View form = page(activity, CreateBcapoProfileFragment.class);
        click(form, R.id.maleBtn);
        pickPlace(form, R.id.locationET, "Mysuru");
        click(form, R.id.schoolTxt);
        search(activity, form, "green", 1).performClick();
        pickClass(form, R.id.standardTxt, 10, 4);
        // Switching to college after choosing a school and class leaves the form incomplete, so
        // submitting is refused.
        click(form, R.id.collageTxt);
        click(form, R.id.createBcapoProfileBtnSchColl);
        assertEquals("All fields are required.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSchoolAddsItselfSetsBoardAndClassesThenVerifiesAndReachesHome() {
        String mobile = Accounts.newMobile();
        Intent next = signUp(2, mobile);
        CreateProfile_StudentActivity activity = Robolectric.buildActivity(CreateProfile_StudentActivity.class, next).setup().get();
        View form = page(activity, CreateBcapoProfileFragment.class);
        pickPlace(form, R.id.locationET1, "Koramangala");
        click(form, R.id.schoolTxt);
        // No institute matches "Sunrise Academy", so the single row offers to add it.
        View row = search(activity, form, "Sunrise Academy", 1);
        assertEquals("Add Now", text(row, R.id.addNowBtn));
        click(row, R.id.addNowBtn);
        Backend.await(() -> "Sunrise Academy".equals(text(form, R.id.enterInstituteET)));
        click(form, R.id.createBcapoProfileBtnSchColl);
        // The status in preferences moves to SIGN_UP_CREATE_BCAPO_PROFILE_23 when the school step
        // is accepted, and only then is step 3 used.
        Backend.await(() -> UserPref.getInstance(activity).getSignupLoginStatus() == UserPref.SIGN_UP_CREATE_BCAPO_PROFILE_23);

        View step3 = page(activity, School_S3_Frag.class);
        click(step3, R.id.amazingStartBtn);
        assertEquals("All fields are required.", ShadowToast.getTextOfLatestToast());
        click(step3, R.id.CBSETxt);
        click(step3, R.id.AICTExt);
        // The class list here has 15 entries. Position 6 is stored as "IV" and position 14 as
        // "XII", so choosing position 2 as the to-class puts it below the from-class and is
        // refused.
        pickClass(step3, R.id.fromET, 15, 6);
        pickClass(step3, R.id.toET, 15, 2);
        click(step3, R.id.amazingStartBtn);
        assertEquals("To Class must be higher than From Class", ShadowToast.getTextOfLatestToast());
        pickClass(step3, R.id.toET, 15, 14);
        click(step3, R.id.amazingStartBtn);
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Store.User school = store.findByLogin(mobile);
        assertEquals("Sunrise Academy", school.schoolName);
        // The city comes from the details of the "Koramangala" place suggestion.
        assertEquals("Bengaluru", school.city);
        assertEquals("SCHOOL", school.educationSystem);
        assertEquals("IV", school.classFrom);
        assertEquals("XII", school.classTill);
        assertTrue(school.affiliatedTo.contains("AICTE"));
        for (Store.User u : store.users) { // the added entry became the account
            assertTrue(u == school || !"Sunrise Academy".equals(u.schoolName));
        }
        verifyOtp(started(activity, OtpActivity.class), mobile);
    }

    @Test
    public void aCollegeClaimsItsEntryPicksCoursesThenVerifiesAndReachesHome() {
        String mobile = Accounts.newMobile();
        CreateProfile_StudentActivity activity = Robolectric.buildActivity(CreateProfile_StudentActivity.class,
                signUp(2, mobile)).setup().get();
        View form = page(activity, CreateBcapoProfileFragment.class);
        pickPlace(form, R.id.locationET1, "Koramangala");
        click(form, R.id.collageTxt);
        search(activity, form, "greenfield", 1).performClick();
        click(form, R.id.createBcapoProfileBtnSchColl);
        Backend.await(() -> UserPref.getInstance(activity).getSignupLoginStatus() == UserPref.SIGN_UP_CREATE_BCAPO_PROFILE_23);

        View step3 = page(activity, College_S3_Frag.class);
        click(step3, R.id.amazingStartBtn);
        assertEquals("Please select courses.", ShadowToast.getTextOfLatestToast());
        click(step3, R.id.selectCourseBtn);
        // The course picker is started for a result, so the test builds it and hands its result
        // back itself.
        Intent pick = started(activity, CourseActivity.class);
        CourseActivity courses = Robolectric.buildActivity(CourseActivity.class, pick).setup().get();
        // The filter dialog is attached after setup, so the test waits for it by tag.
        Backend.await(() -> courses.getSupportFragmentManager().findFragmentByTag("FD_CourseFilter") != null);
        View filter = ((DialogFragment) courses.getSupportFragmentManager().findFragmentByTag("FD_CourseFilter")).getView();
        click(filter, R.id.PGLayout);
        Backend.await(() -> "PG Courses".equals(text(courses.getWindow().getDecorView(), R.id.tvFilteredCourse)));
        // Choosing PG gives the pager three pages, and the first page lists "M.A" first.
        assertEquals(3, ((ViewPager) courses.findViewById(R.id.pager)).getAdapter().getCount());
        RecyclerView list = page(courses, CourseFragment.class).findViewById(R.id.recyclerView);
        assertEquals("M.A", text(row(list, 0), R.id.titleTxt)); // the PG courses of the one catalogue
        click(row(list, 1), R.id.checkImg);
        click(courses.getWindow().getDecorView(), R.id.doneBtn);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(courses).getResultIntent());
        assertEquals("1 Courses Selected", text(step3, R.id.selectedCourseCount));
        // Ticking the second row selects one course, "MBA", which is also what the store keeps as
        // the college's courses.
        assertEquals("MBA", text(step3, R.id.universityEt));

        click(step3, R.id.PrivateTxt);
        click(step3, R.id.UGCTxt);
        click(step3, R.id.amazingStartBtn);
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Store.User college = store.findByLogin(mobile);
        assertEquals("Greenfield College of Engineering", college.schoolName);
        assertEquals("COLLEGE", college.educationSystem);
        assertEquals("MBA", college.courses);
        assertTrue(college.affiliatedTo.contains("UGC"));
        assertTrue(college.instituteOperation.contains("Private"));
        verifyOtp(started(activity, OtpActivity.class), mobile);
    }

    /**
     * The platform geocoder of the device: Robolectric's answers only on the instance a test set, and
     * the screen makes its own, so this one answers every instance from the addresses set here.
     */
    @Implements(android.location.Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static and shared by every geocoder instance, since the screen makes its own; the test
         * replaces the list before opening the screen.
         */
        static java.util.List<android.location.Address> addresses = new java.util.ArrayList<>();

        /**
         * Reporting a geocoder as present lets the screen try to turn the location into an
         * address.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * Ignores the coordinates and the maximum and always answers with the list set by the
         * test.
         */
        @Implementation
        protected java.util.List<android.location.Address> getFromLocation(double lat, double lng, int max) {
            return addresses;
        }
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void theCurrentLocationButtonFillsTheAddressOfTheDeviceLocation() {
        Intent next = signUp(0, Accounts.newMobile());
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager manager = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        // The GPS provider is enabled and given a last known location at the coordinates below,
        // with the current time as the fix time.
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(12.9352);
        here.setLongitude(77.6245);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, here);
        android.location.Address address = new android.location.Address(java.util.Locale.getDefault());
        address.setSubLocality("Koramangala");
        address.setLocality("Bengaluru");
        address.setAdminArea("Karnataka");
        address.setPostalCode("560034");
        // The postal code is set but left out of the address text the field is expected to show.
        DeviceGeocoder.addresses = java.util.Collections.singletonList(address);

        CreateProfile_StudentActivity activity = Robolectric.buildActivity(CreateProfile_StudentActivity.class, next).setup().get();
        View form = page(activity, CreateBcapoProfileFragment.class);
        click(form, R.id.crtLocationBtn);
        Backend.await(() -> "Koramangala, Bengaluru, Karnataka".equals(text(form, R.id.locationET)));
    }

    /** Types into the place field and takes the first suggestion, as a tap on it does; waits for its details. */
    static void pickPlace(View form, int id, String typed) {
        // Focuses the field and types the text, then waits until the adapter has suggestions.
        PlacesAutocompleteTextView field = form.findViewById(id);
        field.requestFocus();
        field.setText(typed);
        Backend.await(() -> field.getAdapter().getCount() > 0);
        // A tap on the suggestion: its text replaces the typed one and the field's item listener hears of it.
        field.setText(((Place) field.getAdapter().getItem(0)).description);
        // The listener is called with null parent and view at position 0, so it must work from the
        // position alone.
        field.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // Waits until the chosen place's details have been saved as the full location in
        // preferences.
        Backend.await(() -> !UserPref.getInstance(field.getContext()).getFullLocation().isEmpty());
    }

    /** Opens the institute search from the form, submits the query and returns the row at the position. */
    static View search(Activity activity, View form, String query, int rows) {
        // Tapping the institute field opens the search view within the same activity; editText
        // finds the text box inside it.
        click(form, R.id.enterInstituteET);
        EditText box = editText(activity.findViewById(R.id.search_view));
        box.setText(query);
        // The editor's search action submits the query as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits until the list holds exactly the given number of rows, then returns the first row
        // whatever that number is.
        Backend.await(() -> list.getAdapter().getItemCount() == rows);
        return row(list, 0);
    }

    /** Taps the class field until its popup lists the expected count, and picks the entry at the position. */
    static void pickClass(View form, int id, int count, int position) {
        // Each try taps the field and checks the newest popup. A popup that is showing but has the
        // wrong count is dismissed, so the next tap opens a fresh one; the wait ends when a popup
        // lists exactly the expected count.
        Backend.await(() -> {
            click(form, id);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            boolean ready = popup != null && popup.isShowing() && ((ListView) popup.getContentView()).getCount() == count;
            if (popup != null && !ready) {
                popup.dismiss();
            }
            return ready;
        });
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The entry is clicked with the position also used as its id.
        list.performItemClick(null, position, position);
    }

    /**
     * Depth-first search that returns the first EditText at or under the view, or null if there is
     * none. A view that is not a ViewGroup ends the loop at once.
     */
    static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

}
