/*
 * Robolectric tests of the profile home for each user category: students, a principal's institute,
 * parents and teachers. Each test builds users in the backend stub store, signs one in with
 * signIn, opens the home screen and waits through Backend.await until the asynchronously filled
 * views are ready. Only then do the assertions read text, visibility and adapter counts through
 * the small view helpers. The click helper pops the next started intent, and assertDials or
 * assertChatsWith check it as a dial or a one-on-one chat. Every test ends with signOut, because
 * UserPref state would otherwise carry into the next test.
 */
package com.garmeto.bcapo;

import static com.garmeto.bcapo.Accounts.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garmeto.bcapo.activities.ChatRoomActivity;
import com.garmeto.bcapo.activities.HomeActivity;
import com.garmeto.util.UserPref;

import backendstub.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The profile home (Home6Fragment) of each category; calling and messaging the people linked there. */
@RunWith(RobolectricTestRunner.class)
public class ProfileHomeTest {

    /** UserPref outlives the test (a static instance): sign out for the tests that follow. */
    @After
    public void signOut() {
        // JUnit runs @After methods even when the test failed, so the next test never starts with
        // this test's user still signed in.
        Accounts.prefs();
    }

    /** A user of the category, signed in as log-in leaves the session. */
    static Store.User signIn(String category, String firstName, String lastName) {
        // The user is created and signed in before any profile fields are set; callers fill the
        // fields after this returns but before home() builds the screen.
        Store.User user = Accounts.user(category, firstName, lastName);
        Accounts.signIn(user, UserPref.SIGN_UP_LOGIN_DONE);
        return user;
    }

    private static Store.User institute(String name, String city) {
        // The institute is only created, not signed in, so it can be linked to students and
        // teachers as their school.
        Store.User school = Accounts.user("SCHOOL_COLLEGE_INSTITUTE", "Office", name);
        school.schoolName = name;
        school.city = city;
        school.educationSystem = "SCHOOL";
        return school;
    }

    private static String text(HomeActivity home, int id) {
        // Every id passed here must be a TextView on the screen, or the cast throws.
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static int count(HomeActivity home, int recyclerId) {
        // The view is assumed to be a RecyclerView.
        RecyclerView.Adapter<?> adapter = ((RecyclerView) home.findViewById(recyclerId)).getAdapter();
        // It returns -1 while no adapter is attached, so conditions such as count(...) > 0 or == 7
        // stay false until the list has loaded.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private static boolean shown(HomeActivity home, int id) {
        return home.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Clicks the view and returns the intent the screen started. */
    private static Intent click(HomeActivity home, int id) {
        // This assumes the view is on the screen and its listener starts an activity directly.
        home.findViewById(id).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each click is
        // checked against its own intent and not an earlier one. It returns null if nothing was
        // started.
        return shadowOf(home).getNextStartedActivity();
    }

    private static void assertDials(String number, Intent intent) {
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        // A dial intent carries the number as a tel: URI, for example "tel:" followed by the
        // linked user's stored mobile.
        assertEquals("tel:" + number, intent.getData().toString());
    }

    private static void assertChatsWith(Store.User other, Intent intent) {
        assertEquals(ChatRoomActivity.class.getName(), intent.getComponent().getClassName());
        // The chat screen gets the user id as a string extra, so the numeric id is converted
        // before comparing.
        assertEquals(String.valueOf(other.id), intent.getStringExtra("id"));
        assertEquals(other.firstName, intent.getStringExtra("name"));
        assertEquals("ONE_ON_ONE", intent.getStringExtra("chatType"));
    }

    /** A student at Green Valley (before that Little Stars), father linked, mother invited. */
    private static Store.User student() {
        // The student is signed in first, and all fields below are set before any test opens the
        // home screen.
        Store.User student = signIn("STUDENT", "Asha", "Rao");
        student.email = "asha@example.com";
        student.verified = true;
        student.bloodGroup = "B+";
        student.allergic = "No";
        student.schools.add(new Store.Enrolment(institute("Little Stars", "Nashik"), "5", "1", "5"));
        // The second enrolment is the one the profile shows as current. The first one only appears
        // after the previous-schools toggle.
        student.schools.add(new Store.Enrolment(institute("Green Valley School", "Pune"), "8", "6", "8"));
        // A CONFIRMED link gives the father call and message buttons. The REQUESTED mother only
        // gets the sent marker below.
        student.father = new Store.Link(Accounts.user("PARENT", "Ravi", "Rao"), "CONFIRMED");
        student.mother = new Store.Link(Accounts.user("PARENT", "Meera", "Rao"), "REQUESTED");
        student.friends.add(new Store.Link(Accounts.user("STUDENT", "Kiran", "Das"), "CONFIRMED"));
        student.friends.add(new Store.Link(Accounts.user("STUDENT", "Dev", "Jain"), "REQUESTED"));
        student.highlights.add(new Store.Highlight(1, "AWARD", "Chess champion", "2019"));
        return student;
    }

    @Test
    public void aStudentSeesTheirSchoolsParentsFriendsAndHighlights() {
        student();
        HomeActivity home = home().get();
        // The condition covers each part that loads on its own: the institute text, the father
        // slot, the friends list and the highlights list. The assertions below then read views
        // that are already filled.
        Backend.await(() -> text(home, R.id.userProfileInstitute).equals("Green Valley School") && shown(home, R.id.tvFatherName)
                && count(home, R.id.frndsRecyclerView) > 0 && count(home, R.id.highlightsRecyclerView) > 1);
        assertEquals("Asha Rao", text(home, R.id.userProfileName));
        assertEquals("asha@example.com", text(home, R.id.userProfileId));
        assertEquals("8", text(home, R.id.userProfileStudyingValue));
        assertEquals("Pune", text(home, R.id.userProfileInstituteLocation));
        assertEquals("Verified", text(home, R.id.userProfileStatus));
        assertEquals("B+", text(home, R.id.bloodGrpValue));
        assertEquals("No", text(home, R.id.alergicValue));
        // A confirmed parent's slot joins the name and the relation word in one text, e.g. "Ravi
        // Rao" + " Father".
        assertEquals("Ravi Rao Father", text(home, R.id.tvFatherName));
        assertTrue(shown(home, R.id.fatherCallBtn));
        assertEquals("Meera Rao", text(home, R.id.motherNameTxt));
        assertTrue(shown(home, R.id.motherSentTxt));
        assertFalse(shown(home, R.id.motherCallBtn));
        assertEquals(7, count(home, R.id.frndsRecyclerView)); // two friends and five free slots
        assertEquals(2, count(home, R.id.highlightsRecyclerView)); // the highlight and the add row
        // Loading the profile also writes the current school's name into UserPref, and this reads
        // it back.
        assertEquals("Green Valley School", UserPref.getInstance(home).getCurrent_school());

        // Two schools: the current one shows, the earlier ones behind the toggle.
        assertEquals(1, count(home, R.id.schoolProfileRecyclerView));
        assertEquals("View Previous School Details", text(home, R.id.viewPreviousSchoolTxt));
        home.findViewById(R.id.viewPreviousSchoolTxt).performClick();
        // The toggle adds the earlier school as a second row: the count goes from 1 to 2 and the
        // label flips to the hide text.
        Backend.await(() -> count(home, R.id.schoolProfileRecyclerView) == 2);
        assertEquals("Hide Previous Schools", text(home, R.id.viewPreviousSchoolTxt));
    }

    @Test
    public void aStudentWithOneSchoolAndNoParentsGetsInviteSlots() {
        Store.User student = signIn("STUDENT", "Neel", "Roy");
        student.schools.add(new Store.Enrolment(institute("Hill Top School", "Ooty"), "3", "1", "3"));
        HomeActivity home = home().get();
        // The count of 7 holds even with no friends linked, so the list is all free slots here.
        Backend.await(() -> count(home, R.id.schoolProfileRecyclerView) == 1 && count(home, R.id.frndsRecyclerView) == 7);
        assertFalse(shown(home, R.id.viewPreviousSchoolTxt));
        assertEquals("Not Verified", text(home, R.id.userProfileStatus));
        // With no father linked, the contact field is open for typing, but its send button starts
        // disabled.
        assertFalse(home.findViewById(R.id.fatherContactSendBtn).isEnabled());
        assertTrue(home.findViewById(R.id.fatherContactEt).isEnabled());
        assertFalse(shown(home, R.id.fatherCallBtn));
    }

    @Test
    public void anInstituteSeesItsDetailsPeopleActivitiesAndVisits() {
        Store.User school = signIn("SCHOOL_COLLEGE_INSTITUTE", "Sunita", "Mehta");
        // The role set here is what UserPref reports as the user type once the home screen has
        // loaded.
        school.identityType = "PRINCIPAL"; // the role its registrant picked at sign-up
        school.schoolName = "Green Valley School";
        school.city = "Pune";
        school.location = "MG Road, Pune";
        school.educationSystem = "SCHOOL";
        school.board = "CBSE";
        school.affiliatedTo = "CBSE Delhi";
        school.classFrom = "1";
        school.classTill = "12";
        school.about = "A school by the river.";
        school.addOns = "CCTV on every floor";
        school.educationOfferings = "Science, Commerce";
        school.extraCurriculars.add("Chess");
        school.extraCurriculars.add("Football");
        school.profileVisits = 12;
        school.founder = new Store.Link(Accounts.user("PARENT", "Anil", "Shah"), "CONFIRMED");
        school.admin = new Store.Link(Accounts.user("PARENT", "Priya", "Nair"), "REQUESTED");
        // It is written before home() builds the screen, so the stored education system is already
        // there when the institute profile loads.
        UserPref.getInstance(RuntimeEnvironment.getApplication()).setEducation_system("SCHOOL"); // stored by the institute's registration

        ActivityController<HomeActivity> controller = home();
        HomeActivity home = controller.get();
        Backend.await(() -> text(home, R.id.descriptionSchoolTxt).equals("A school by the river.")
                && count(home, R.id.recyclerViewExtraCurriculam) == 2 && text(home, R.id.twentyOneTxt).equals("12"));
        assertEquals("PRINCIPAL", UserPref.getInstance(home).getUserType());
        assertEquals("Anil Shah", text(home, R.id.ownerNameTxt));
        assertEquals("Founder", text(home, R.id.ownerTxt));
        assertDials(school.founder.user.mobile, click(home, R.id.ownerCallSendBtn));
        assertChatsWith(school.founder.user, click(home, R.id.ownerMessageSendBtn));
        assertEquals("Sunita Mehta", text(home, R.id.principalNameTxt));
        // The signed-in registrant fills the principal slot as "You", and there is no call button
        // for calling oneself.
        assertEquals("You", text(home, R.id.principalTxt));
        assertFalse(shown(home, R.id.principalCallSendBtn));
        assertEquals("Admin", text(home, R.id.studentNameTxt));
        // For the REQUESTED admin, the slot shows the label "Admin" as the name and the mobile
        // number in the sub text, plus the sent marker.
        assertEquals(school.admin.user.mobile, text(home, R.id.studentTxt));
        assertTrue(shown(home, R.id.studentSentTxt));
        assertEquals("CCTV on every floor", text(home, R.id.descriptionSecurityEt));
        assertEquals("Science, Commerce", text(home, R.id.scienceArtsTxt));

        // The profile card reads the institute's name stored by the institute home: on coming back
        // to the screen it shows whatever order the answers came in.
        controller.pause().resume();
        Backend.await(() -> text(home, R.id.userProfileName).equals("Green Valley School"));
        assertEquals("MG Road, Pune", text(home, R.id.userProfileId));
        // The expected labels keep the double space exactly as the screen prints it.
        assertEquals("Board  CBSE", text(home, R.id.userProfileBoard));
        assertEquals("Affiliated to  CBSE Delhi", text(home, R.id.userProfileInstituteLocation));
        assertEquals("From  1", text(home, R.id.userProfileFrom));
        assertEquals("- To 12", text(home, R.id.userProfileTo));
    }

    @Test
    public void familyMembersAreCalledAndMessagedOnceLinked() {
        Store.User student = student();
        HomeActivity home = home().get();
        Backend.await(() -> shown(home, R.id.fatherCallBtn));
        assertDials(student.father.user.mobile, click(home, R.id.fatherCallBtn));
        Intent chat = click(home, R.id.fatherMsgBtn);
        assertChatsWith(student.father.user, chat);
        // The chat screen is built from the exact intent the message button produced, which proves
        // the extras are enough to open the room.
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, chat).setup().get();
        assertEquals("Chatting", ((TextView) room.findViewById(R.id.chatting)).getText().toString());

        // A second sign-in in the same test switches the session to the parent. A new home() then
        // loads the parent's view of the same family.
        Store.User parent = signIn("PARENT", "Ravi", "Rao");
        parent.gender = "M";
        parent.children.add(new Store.Link(Accounts.user("STUDENT", "Asha", "Rao"), "CONFIRMED"));
        parent.partner = new Store.Link(Accounts.user("PARENT", "Meera", "Rao"), "CONFIRMED");
        HomeActivity parentHome = home().get();
        Backend.await(() -> shown(parentHome, R.id.fatherCallBtn) && shown(parentHome, R.id.motherCallBtn));
        // For a parent, the father slot holds the child and the mother slot holds the partner, so
        // the same ids are reused with other relation words.
        assertEquals("Asha Rao Child", text(parentHome, R.id.tvFatherName));
        // With gender "M", the partner is labelled "Wife".
        assertEquals("Meera Rao Wife", text(parentHome, R.id.tvMotherName));
        assertDials(parent.children.get(0).user.mobile, click(parentHome, R.id.fatherCallBtn));
        assertDials(parent.partner.user.mobile, click(parentHome, R.id.motherCallBtn));
        assertChatsWith(parent.partner.user, click(parentHome, R.id.motherMsgBtn));
    }

    @Test
    public void schoolPeopleAreCalledAndMessaged() {
        Store.User school = institute("Green Valley School", "Pune");
        school.founder = new Store.Link(Accounts.user("PARENT", "Anil", "Shah"), "CONFIRMED");
        school.principal = new Store.Link(Accounts.user("TEACHER", "Sunita", "Mehta"), "CONFIRMED");
        school.admin = new Store.Link(Accounts.user("PARENT", "Priya", "Nair"), "CONFIRMED");
        // The school is linked to the teacher only after sign-in, through teachesAt, and is never
        // signed in itself.
        Store.User teacher = signIn("TEACHER", "Kavya", "Iyer");
        teacher.teachesAt = school;
        teacher.teachesClasses.add("Class 8");
        HomeActivity home = home().get();
        // The admin row has its own call image. The founder and principal reuse the father and
        // mother slots, so waiting on both admin and mother covers all three links.
        Backend.await(() -> shown(home, R.id.admiCallImg) && shown(home, R.id.motherCallBtn));
        assertEquals("Green Valley School", text(home, R.id.userProfileFrom));
        assertEquals("Anil Shah", text(home, R.id.tvFounderNameInTeacher));
        assertEquals("Priya Nair", text(home, R.id.adminName));
        assertDials(school.founder.user.mobile, click(home, R.id.fatherCallBtn));
        assertDials(school.principal.user.mobile, click(home, R.id.motherCallBtn));
        assertDials(school.admin.user.mobile, click(home, R.id.admiCallImg));
        assertChatsWith(school.principal.user, click(home, R.id.motherMsgBtn));
        assertChatsWith(school.admin.user, click(home, R.id.adminChatImg));
    }
}
