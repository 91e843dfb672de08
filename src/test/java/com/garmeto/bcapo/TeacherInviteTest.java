/*
 * Drives one invitation end to end: a school and a signed-in parent holding a teacher invite are
 * put straight into the backend store, the invite is opened from the notifications, the teacher
 * form is filled, and the store's user fields and the saved user category are checked. It then
 * signs out, logs the same person in again and switches to the teacher home. Screens started by
 * clicks are built by hand from the intents their callers fired, and the test waits with
 * Backend.await wherever the app answers later.
 */
package com.garmeto.bcapo;

import static com.garmeto.bcapo.Accounts.home;
import static com.garmeto.bcapo.Accounts.row;
import static com.garmeto.bcapo.Accounts.text;
import static com.garmeto.bcapo.FriendsTest.notifications;
import static com.garmeto.bcapo.FriendsTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garmeto.bcapo.activities.CreateProfile_TeacherActivity;
import com.garmeto.bcapo.activities.HomeActivity;
import com.garmeto.bcapo.activities.SignUpLoginActivity;
import com.garmeto.bcapo.fragments.account.LoginFragment;
import com.garmeto.util.UserPref;

import backendstub.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** A teaching invitation from the notifications tab leads to the teacher profile. */
@RunWith(RobolectricTestRunner.class)
public class TeacherInviteTest {

    /**
     * Runs after each test so the next one starts signed out with fresh preferences.
     */
    @After
    public void signOut() {
        Accounts.prefs();
    }

    @Test
    public void anInvitedUserCompletesTheTeacherProfileAndGetsTheTeacherHome() {
        Store.User school = Accounts.user("SCHOOL_COLLEGE_INSTITUTE", "Office", "Green Valley School");
        school.schoolName = "Green Valley School";
        // City and school name both appear in the invite row text checked below, as "Green Valley
        // School, Pune".
        school.city = "Pune";
        school.educationSystem = "SCHOOL";
        Store.User user = signIn(Accounts.user("PARENT", "Kavya", "Iyer"));
        // The class id is taken from the store's own class record for class "8", so the invite
        // refers to a class that exists there; the "Maths" given here is not what ends up stored,
        // which comes from the subjects dialog.
        user.teacherInvites.add(new Store.TeacherInvite(school, Backend.get().store.school.classOf(school, "8").id, "8", "Class Teacher", "Maths"));

        HomeActivity home = home().get();
        RecyclerView invites = notifications(home, 0, R.id.recyclerView, 1);
        assertEquals("Teacher Invite", text(row(invites, 0), R.id.frndReqTxt));
        assertTrue(text(row(invites, 0), R.id.nameTxt).endsWith("Green Valley School, Pune requesting you to register as Class Teacher"));
        row(invites, 0).findViewById(R.id.registerNowBtn).performClick();
        // Robolectric does not run activities that a click starts, so the teacher screen is built
        // from the intent the home activity fired.
        CreateProfile_TeacherActivity screen = Robolectric.buildActivity(CreateProfile_TeacherActivity.class,
                Accounts.started(home, CreateProfile_TeacherActivity.class)).setup().get();

        // The invited class, its subjects typed in the subjects dialog.
        RecyclerView classes = screen.findViewById(R.id.recycerSubject);
        View invited = row(classes, 0);
        assertEquals("8", text(invited, R.id.tvClassValue));
        assertEquals("Class Teacher", text(invited, R.id.tvRole));
        invited.findViewById(R.id.enterSubjectLayout).performClick();
        // The dialog appears later; waiting for one that holds saveBtn keeps an earlier dialog
        // from counting.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.saveBtn) != null);
        View subjects = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Accounts.type(subjects, R.id.etEnterSubject, "Maths");
        // Maths is added with the add button, while Science is still in the field when save is
        // pressed; both are kept, giving "2 Subjects" here and "Maths,Science" in the store.
        Accounts.click(subjects, R.id.addSubjectLayout);
        Accounts.type(subjects, R.id.etEnterSubject, "Science");
        Accounts.click(subjects, R.id.saveBtn);
        Backend.await(() -> text(row(classes, 0), R.id.tvSelectSubject).equals("2 Subjects"));

        View form = screen.getWindow().getDecorView();
        Accounts.click(form, R.id.createTeacherProfileBtn);
        // With the years field empty the form is refused with a toast and nothing reaches the
        // store.
        assertEquals("Please enter your Teaching experience", ShadowToast.getTextOfLatestToast());
        Accounts.type(form, R.id.etYears, "5");
        Accounts.click(form, R.id.createTeacherProfileBtn);
        // Saving sets both the store's teacher flag and the saved category, so the wait holds for
        // both.
        Backend.await(() -> user.isTeacher
                && "TEACHER".equals(UserPref.getInstance(RuntimeEnvironment.getApplication()).getUserCategory()));
        // The store keeps the account a parent; the teacher profile sits beside that category
        // while the saved category reads TEACHER.
        assertEquals("PARENT", user.category);
        assertEquals(school, user.teachesAt);
        assertEquals(Arrays.asList("8"), user.teachesClasses);
        assertEquals(Collections.singletonMap("8", "Maths,Science"), user.teachesSubjects);
        // The "5" typed into the years field is stored as "5 years".
        assertEquals("5 years", user.teachingExperience);
        assertEquals("CONFIRMED", user.teacherInvites.get(0).status);

        HomeActivity teacherHome = Robolectric.buildActivity(HomeActivity.class, Accounts.started(screen, HomeActivity.class)).setup().get();
        // The teacher home shows the school's name as the profile source.
        Backend.await(() -> text(teacherHome.getWindow().getDecorView(), R.id.userProfileFrom).equals("Green Valley School"));

        // Signed out, the same person logs in from the launcher's parent page and switches to the teacher home.
        Accounts.prefs();
        SignUpLoginActivity login = EditAccountTest.openLogin(1);
        View loginForm = Accounts.page(login, LoginFragment.class);
        Accounts.type(loginForm, R.id.emailET, user.mobile);
        Accounts.type(loginForm, R.id.passwdET, Accounts.PASSWORD);
        Accounts.click(loginForm, R.id.loginBtn);
        // A successful login finishes the login activity; its start intent for HomeActivity is
        // used next.
        Backend.await(login::isFinishing);
        HomeActivity parentHome = Robolectric.buildActivity(HomeActivity.class, Accounts.started(login, HomeActivity.class)).setup().get();
        View expand = parentHome.findViewById(R.id.expandBtnProfile);
        // The expand button shows only once the home screen has loaded the profiles, so clicking
        // earlier would do nothing.
        Backend.await(() -> expand.getVisibility() == View.VISIBLE);
        expand.performClick();
        // The click starts another HomeActivity, which opens as the teacher home with the school's
        // name.
        HomeActivity switched = Robolectric.buildActivity(HomeActivity.class, Accounts.started(parentHome, HomeActivity.class)).setup().get();
        Backend.await(() -> text(switched.getWindow().getDecorView(), R.id.userProfileFrom).equals("Green Valley School"));
    }
}
