/*
 * Robolectric tests drive the profile home and the school-profile form from start to finish. Each
 * test seeds a user in the backend store, signs in through Accounts and opens HomeActivity. It
 * follows a button to CreateProfile_StudentActivity, fills CreateBcapoProfileFragment with the
 * ProfileCompletionTest pickers, then reads back the store objects and the home's views.
 * Backend.await is used wherever a view or store entry depends on a backend reply. Preferences are
 * reset before and after each test so no session carries over.
 */
package com.garmeto.bcapo;

import static com.garmeto.bcapo.Accounts.click;
import static com.garmeto.bcapo.Accounts.page;
import static com.garmeto.bcapo.Accounts.row;
import static com.garmeto.bcapo.Accounts.started;
import static com.garmeto.bcapo.Accounts.text;
import static com.garmeto.bcapo.Accounts.type;
import static com.garmeto.bcapo.ProfileCompletionTest.pickClass;
import static com.garmeto.bcapo.ProfileCompletionTest.pickPlace;
import static com.garmeto.bcapo.ProfileCompletionTest.search;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garmeto.bcapo.activities.CreateProfile_StudentActivity;
import com.garmeto.bcapo.activities.HomeActivity;
import com.garmeto.bcapo.fragments.account.CreateBcapoProfileFragment;
import com.garmeto.util.UserPref;

import backendstub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** From the profile home: a student adds a school to the history, a parent connects an under-age child's school. */
@RunWith(RobolectricTestRunner.class)
public class SchoolHistoryTest {

    @Before
    public void setUp() {
        // Signing out first keeps a session left by an earlier test class from deciding which
        // screen the home opens.
        Accounts.prefs();
    }

    @After
    public void tearDown() {
        Accounts.prefs();
    }

    @Test
    public void aStudentAddsASchoolAndTogglesThePreviousOnes() {
        Store.User student = Accounts.user("STUDENT", "Meghna", "Kulkarni");
        Store.User first = Accounts.user("SCHOOL_COLLEGE_INSTITUTE", "Office", "Hill School");
        first.schoolName = "Hill School";
        first.city = "Pune";
        // With one enrolment stored, the home lists exactly one school and the previous-schools
        // toggle stays hidden, as checked below.
        student.schools.add(new Store.Enrolment(first, "VI", "I", "VI"));
        Accounts.signIn(student, UserPref.SIGN_UP_LOGIN_DONE);
        // The controller is kept, not just the activity, so the test can pause and resume the home
        // after the form closes.
        ActivityController<HomeActivity> controller = Accounts.home();
        HomeActivity home = controller.get();
        // The decor view is the root that the click and text helpers search for ids.
        View profile = home.getWindow().getDecorView();
        RecyclerView schools = home.findViewById(R.id.schoolProfileRecyclerView);
        Backend.await(() -> schools.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, home.findViewById(R.id.viewPreviousSchoolTxt).getVisibility());

        click(profile, R.id.addNewSchoolProfileBtn);
        // The click only records an intent; the test builds the profile-creation screen from that
        // intent.
        CreateProfile_StudentActivity activity = Robolectric.buildActivity(CreateProfile_StudentActivity.class,
                started(home, CreateProfile_StudentActivity.class)).setup().get();
        View form = page(activity, CreateBcapoProfileFragment.class);
        click(form, R.id.createBcapoProfileBtnSchColl);
        assertEquals(1, student.schools.size()); // nothing chosen: nothing sent
        pickPlace(form, R.id.locationET, "Mysuru");
        click(form, R.id.schoolTxt);
        // The search helper returns the result view, and clicking it selects the school found for
        // "green".
        search(activity, form, "green", 1).performClick();
        pickClass(form, R.id.standardTxt, 10, 4); // the school's classes I to X
        click(form, R.id.createBcapoProfileBtnSchColl);
        // The form finishes only after a successful save, so awaiting this means the new enrolment
        // is in the store.
        Backend.await(activity::isFinishing);
        // The new enrolment is appended after the existing one, at index 1.
        assertEquals("Green Valley Public School", student.schools.get(1).institute.schoolName);

        controller.pause().resume(); // back on the profile: the newest shows, the toggle offers the rest
        TextView toggle = home.findViewById(R.id.viewPreviousSchoolTxt);
        Backend.await(() -> toggle.getVisibility() == View.VISIBLE);
        // Two enrolments exist, but the collapsed list shows only the newest.
        assertEquals(1, schools.getAdapter().getItemCount());
        Backend.await(() -> "Green Valley Public School".equals(text(profile, R.id.userProfileInstitute)));
        assertEquals("V", text(profile, R.id.userProfileStudyingValue));
        assertEquals("Green Valley Public School", text(row(schools, 0), R.id.txtSchoolName_hometab6));
        // The first click expands the list to both schools, with the older one second, and
        // relabels the toggle; the second click collapses it to one row again.
        toggle.performClick();
        Backend.await(() -> schools.getAdapter().getItemCount() == 2);
        assertEquals("Hill School", text(row(schools, 1), R.id.txtSchoolName_hometab6));
        assertEquals("Hide Previous Schools", toggle.getText().toString());
        toggle.performClick();
        Backend.await(() -> schools.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aParentConnectsAnUnderAgeChildWithTheChildsSchool() {
        Store.User parent = Accounts.user("PARENT", "Vikram", "Bhat");
        // Gender "M" is what makes the self-declaration below read "Father".
        parent.gender = "M";
        Accounts.signIn(parent, UserPref.SIGN_UP_LOGIN_DONE);
        HomeActivity home = Accounts.home().get();
        Backend.await(() -> home.findViewById(R.id.connectSchoolBtn).getVisibility() == View.VISIBLE); // no child on the app

        click(home.getWindow().getDecorView(), R.id.connectSchoolBtn);
        CreateProfile_StudentActivity activity = Robolectric.buildActivity(CreateProfile_StudentActivity.class,
                started(home, CreateProfile_StudentActivity.class)).setup().get();
        View form = page(activity, CreateBcapoProfileFragment.class);
        // In the parent's flow the submit button is relabelled.
        assertEquals("Verify and connect", text(form, R.id.createBcapoProfileBtnSchColl));
        click(form, R.id.createBcapoProfileBtnSchColl);
        // Pressing submit with every field empty is rejected locally with a toast.
        assertEquals("All fields are mandatory", ShadowToast.getTextOfLatestToast());
        click(form, R.id.maleBtn);
        type(form, R.id.tvChildName, "Chintu");
        pickPlace(form, R.id.locationET, "Mysuru");
        click(form, R.id.schoolTxt);
        search(activity, form, "green", 1).performClick();
        pickClass(form, R.id.standardTxt, 10, 1); // II
        click(form, R.id.createBcapoProfileBtnSchColl);
        // The child is written to the parent's store record only once the connect request is
        // answered.
        Backend.await(() -> !parent.underAgeChildren.isEmpty());
        // Each under-age child is a JSON object; the school name sits in its nested school_details
        // object.
        assertEquals("Chintu", parent.underAgeChildren.get(0).get("child_name").getAsString());
        assertEquals("Green Valley Public School",
                parent.underAgeChildren.get(0).getAsJsonObject("school_details").get("name").getAsString());

        // Connected: the child's details, to be verified by the school.
        Fragment host = activity.getSupportFragmentManager().findFragmentByTag("Step2");
        // The verify dialog is a child fragment of the Step2 fragment, so it is looked up through
        // that fragment's child manager once it appears.
        Backend.await(() -> host.getChildFragmentManager().findFragmentByTag("FragmentDialogVerifyUserProfile") != null);
        Dialog dialog = ((DialogFragment) host.getChildFragmentManager().findFragmentByTag("FragmentDialogVerifyUserProfile")).getDialog();
        View details = dialog.getWindow().getDecorView();
        assertEquals("Verify My Child", text(details, R.id.verifyMyProfileBtn));
        // The location line joins the school's name with its stored address fields, separated by
        // commas.
        assertEquals("Green Valley Public School, Sayyaji Rao Road, Mysuru, Karnataka", text(details, R.id.currentSchoolAndLocationTxt));
        // The sentence is built from the parent's full name, "Father" from the gender, the child's
        // name and class II.
        assertEquals("I Vikram Bhat Father of Chintu studying in class II is requesting you to Verify Profile",
                text(details, R.id.selfDeclarationTxt));
    }

}
