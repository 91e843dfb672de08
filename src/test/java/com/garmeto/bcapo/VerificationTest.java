/*
 * Covers profile verification through the school. A student asks for a check of the own profile
 * and of a chosen friend, and the school confirms each request from its notifications. Another
 * test taps verify twice before the app answers. A third shows a student with no school being told
 * to add one. Users, enrolments, friendships and requests are put straight into the backend store,
 * and the tests then sign in as each side in turn. profile() and confirmIn() wrap the waits needed
 * because the dialogs, lists and toasts appear only after the app answers.
 */
package com.garmeto.bcapo;

import static com.garmeto.bcapo.Accounts.home;
import static com.garmeto.bcapo.Accounts.row;
import static com.garmeto.bcapo.Accounts.text;
import static com.garmeto.bcapo.FriendsTest.notifications;
import static com.garmeto.bcapo.FriendsTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garmeto.bcapo.activities.HomeActivity;

import backendstub.Store;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A student asks the school to verify the profile and friends' profiles; the school vouches. */
@RunWith(RobolectricTestRunner.class)
public class VerificationTest {

    @After
    public void signOut() {
        // Resets the preferences so each test starts signed out.
        Accounts.prefs();
    }

    private static HomeActivity profile(Store.User user) {
        signIn(user);
        HomeActivity home = home().get();
        // The status text is empty until the profile has loaded, so a non-empty text marks the
        // screen as ready.
        Backend.await(() -> !text(home.getWindow().getDecorView(), R.id.userProfileStatus).isEmpty());
        return home;
    }

    /** Clicks the button of the dialog showing last and waits for the toast. */
    private static void confirmIn(int buttonId, String toast) {
        // The button's dialog may not be open yet; waiting on the latest dialog holding the button
        // keeps an older dialog from being used.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(buttonId) != null);
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
        // Only the latest toast is compared, so an earlier toast with other text does not end the
        // wait.
        Backend.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theSchoolVerifiesAStudentAndTheFriendsTheStudentNames() {
        Store.User school = Accounts.user("SCHOOL_COLLEGE_INSTITUTE", "Office", "Green Valley");
        school.schoolName = "Green Valley";
        Store.User student = Accounts.user("STUDENT", "Asha", "Rao");
        // Without an enrolment the own-profile request is refused, as the last test shows.
        student.schools.add(new Store.Enrolment(school, "8", "1", "8"));
        Store.User friend = Accounts.user("STUDENT", "Kiran", "Das");
        // The friend's class "9" shows up later as "Class  9" in the pick dialog.
        friend.schools.add(new Store.Enrolment(school, "9", "1", "9"));
        // Each side holds the other as a confirmed link, so the friend is listed on the student's
        // friends row.
        student.friends.add(new Store.Link(friend, "CONFIRMED"));
        friend.friends.add(new Store.Link(student, "CONFIRMED"));

        HomeActivity home = profile(student);
        View screen = home.getWindow().getDecorView();
        assertEquals("Not Verified", text(screen, R.id.userProfileStatus));
        Accounts.click(screen, R.id.userProfileStatus);
        confirmIn(R.id.verifyMyProfileBtn, "Verification request is sent.");
        // The friend picked on the friends row, then Verify.
        RecyclerView friends = home.findViewById(R.id.frndsRecyclerView);
        // The row helper needs the adapter, which is set only after the friends load.
        Backend.await(() -> friends.getAdapter() != null);
        row(friends, 0).performClick();
        // Picking a friend row is what makes the verify-friends button visible.
        assertEquals(View.VISIBLE, home.findViewById(R.id.verifyMyFrndsBtn).getVisibility());
        Accounts.click(screen, R.id.verifyMyFrndsBtn);
        Backend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.verifyMyFriendProfileBtn) != null);
        RecyclerView picked = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerViewVerify_myfriend_profile_dialogue_hometab6);
        // The dialog lists only the picked friend, so exactly one row is expected.
        Backend.await(() -> picked.getAdapter().getItemCount() == 1);
        assertEquals("Class  9", text(row(picked, 0), R.id.friendProfileStudyingValue)); // the friend's "Studying" line
        confirmIn(R.id.verifyMyFriendProfileBtn, "Successfully requested.");
        // One record for the own profile and one for the friend, both with the student as
        // requester, compared by identity.
        assertEquals(2, Backend.get().store.verifications.stream().filter(v -> v.requester == student).count());

        // The school's notifications: the student's own request, then the friend's.
        signIn(school);
        RecyclerView requests = notifications(home().get(), 1, R.id.verifyStudentRecyclerviewSchColl, 2);
        // " +" accepts one or more spaces between "in" and "class".
        assertTrue(text(row(requests, 0), R.id.studentDescriptionTxt).matches("I Asha Rao studying in +class 8 is requesting you to verify My Profile"));
        row(requests, 0).findViewById(R.id.btnVerifyStudent).performClick();
        // Verifying the first row drops it from the list, 2 to 1, and verifies only the student.
        Backend.await(() -> requests.getAdapter().getItemCount() == 1);
        assertEquals("Profile verified", ShadowToast.getTextOfLatestToast());
        assertTrue(student.verified);
        assertFalse(friend.verified);
        assertTrue(text(row(requests, 0), R.id.allStudentDescriptionTxt).endsWith("verify My Friend Profile"));
        // The remaining row is the friend request; confirming it empties the list and verifies the
        // friend.
        row(requests, 0).findViewById(R.id.btnVerifyAllStudent).performClick();
        Backend.await(() -> requests.getAdapter().getItemCount() == 0);
        assertTrue(friend.verified);

        // Signing the student in again shows the new status on the own profile.
        assertEquals("Verified", text(profile(student).getWindow().getDecorView(), R.id.userProfileStatus));
    }

    @Test
    public void aSecondTapOnVerifyLeavesTheOtherRequestListed() {
        Store.User school = Accounts.user("SCHOOL_COLLEGE_INSTITUTE", "Office", "Green Valley");
        Store.User student = Accounts.user("STUDENT", "Asha", "Rao");
        student.schools.add(new Store.Enrolment(school, "8", "1", "8"));
        Store.User friend = Accounts.user("STUDENT", "Kiran", "Das");
        // Requests are added straight to the store, first the student's own and then the one
        // naming the friend; row 0 is the own-profile request.
        Backend.get().store.addVerification(student, school, List.of(student));
        Backend.get().store.addVerification(student, school, List.of(friend));

        signIn(school);
        RecyclerView requests = notifications(home().get(), 1, R.id.verifyStudentRecyclerviewSchColl, 2);
        View verify = row(requests, 0).findViewById(R.id.btnVerifyStudent);
        verify.performClick();
        // The second click comes before the first answer, so one request succeeds and the other
        // reports failure.
        verify.performClick(); // again, before the answer
        Backend.await(() -> ShadowToast.showedToast("Profile verified") && ShadowToast.showedToast("Failed to verify"));
        // The own-profile row is gone and the friend's request is still listed and not verified.
        assertEquals(1, requests.getAdapter().getItemCount());
        assertFalse(friend.verified);
    }

    @Test
    public void aStudentWithoutASchoolIsToldToAddOne() {
        // The user has no enrolment, so the request cannot name a school.
        View screen = profile(Accounts.user("STUDENT", "Om", "Pai")).getWindow().getDecorView();
        Accounts.click(screen, R.id.userProfileStatus);
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.verifyMyProfileBtn).performClick();
        // The refusal is shown as a dialog, not a toast.
        Backend.await(() -> Accounts.dialogShows("Add your current school to get your profile verified"));
    }
}
