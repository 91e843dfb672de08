/*
 * Drives an institute's home tabs and administration screens against data seeded into the Store.
 * school() builds Green Valley School signed in as its principal, with students, parents and
 * teachers tied to it by enrolments and links, and most tests start from it. Screens are reached
 * through the home pager tabs (tab), the profile page's buttons (open) or a button on a screen
 * already open (next), each building the activity from the intent recorded as started. Dropdown
 * choices go through pick, which waits for the latest list popup and clicks the row with the
 * wanted label. Results are read from the screens and from Backend state: Store lists, the
 * InstituteRoutes state and the media map.
 */
package com.garmeto.bcapo;

import static com.garmeto.bcapo.Accounts.row;
import static com.garmeto.bcapo.Accounts.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.garmeto.bcapo.activities.AdmissionAvailabilityActivity;
import com.garmeto.bcapo.activities.AnnouncementActivity;
import com.garmeto.bcapo.activities.ChatRoomActivity;
import com.garmeto.bcapo.activities.ExtraCuriculamAcitivity;
import com.garmeto.bcapo.activities.FeesStructureActivity;
import com.garmeto.bcapo.activities.HomeActivity;
import com.garmeto.bcapo.activities.ParentSearchListActivity;
import com.garmeto.bcapo.activities.PrimeUpdatesActivity;
import com.garmeto.bcapo.activities.SchCollEditProfileActivity;
import com.garmeto.bcapo.activities.SetLocationActivity;
import com.garmeto.bcapo.activities.StudentSearchListActivity;
import com.garmeto.bcapo.activities.TeachersOnBoardingActivity;
import com.garmeto.bcapo.activities.TeacherSearchHome4SchCollActivity;
import com.garmeto.bcapo.fragments.home.Home6Fragment;
import com.garmeto.util.UserPref;

import backendstub.InstituteRoutes;
import backendstub.SchoolRoutes;
import backendstub.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An institute's lists and administration. */
@RunWith(RobolectricTestRunner.class)
public class InstituteTest {

    @After
    public void signOut() {
        Accounts.prefs();
    }

    /** A school with classes I to XII, signed in; two students, their parents, a teacher. */
    private static Store.User school() {
        Store.User school = Accounts.user("SCHOOL_COLLEGE_INSTITUTE", "Office", "Green Valley");
        school.schoolName = "Green Valley School";
        school.educationSystem = "SCHOOL";
        school.identityType = "PRINCIPAL";
        school.classFrom = "I";
        school.classTill = "XII";
        // Signed in before the other users are created; it is the only session the home screens
        // below load.
        Accounts.signIn(school, UserPref.SIGN_UP_LOGIN_DONE);
        Store.User asha = Accounts.user("STUDENT", "Asha", "Rao");
        // Asha is in VIII and Kiran in IX, so picking a class separates the two.
        asha.schools.add(new Store.Enrolment(school, "VIII", "I", "VIII"));
        // Ravi is confirmed and Meera still requested, so Asha's row reads only father on board
        // and the parents count leaves Meera out.
        asha.father = new Store.Link(Accounts.user("PARENT", "Ravi", "Rao"), "CONFIRMED");
        asha.mother = new Store.Link(Accounts.user("PARENT", "Meera", "Rao"), "REQUESTED");
        Store.User kiran = Accounts.user("STUDENT", "Kiran", "Das");
        kiran.schools.add(new Store.Enrolment(school, "IX", "I", "IX"));
        kiran.mother = new Store.Link(Accounts.user("PARENT", "Lata", "Das"), "CONFIRMED");
        // Kavya teaches IX and Dev VIII, so the teachers filter on VIII lists Dev alone.
        Store.User kavya = Accounts.user("TEACHER", "Kavya", "Iyer");
        kavya.teachesAt = school;
        kavya.teachesClasses.add("IX");
        Store.User dev = Accounts.user("TEACHER", "Dev", "Jain");
        dev.teachesAt = school;
        dev.teachesClasses.add("VIII");
        return school;
    }

    /** The home, its profile loaded (which stores the education system), showing tab i. */
    private static View tab(HomeActivity home, int i) {
        Backend.await(() -> UserPref.getInstance(home).getEducation_system() != null);
        return HomeActivityTest.page(home.findViewById(R.id.pager), i).getView();
    }

    private static int count(View root, int id) {
        return ((RecyclerView) root.findViewById(id)).getAdapter().getItemCount();
    }

    /** Picks the row with this label in the dropdown the screen showed last. */
    private static void pick(String label) {
        Backend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().isShowing());
        pick(shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView(), label);
    }

    /**
     * Takes a ListView directly, for dropdowns shown as a plain PopupWindow rather than a
     * ListPopupWindow.
     */
    private static void pick(ListView list, String label) {
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, null, list);
            Object item = adapter.getItem(i);
            // String items are matched by value; other items by the text of their rendered row,
            // which is cast to TextView, so such rows must be plain TextViews.
            if (label.equals(item instanceof String ? item : ((TextView) view).getText().toString())) {
                // Passes the position as the id too, and returns after the first match, so a
                // duplicate label picks the earlier row.
                list.performItemClick(view, i, i);
                Backend.await(() -> true);
                return;
            }
        }
        // No matching label fails with its name, e.g. "no row XIII".
        throw new AssertionError("no row " + label);
    }

    private static void search(SearchView view, String query) {
        // The true argument submits the query, not just fills the field.
        view.setQuery(query, true);
    }

    private static void assertChatsWith(Store.User other, Intent intent) {
        assertEquals(ChatRoomActivity.class.getName(), intent.getComponent().getClassName());
        // The chat screen receives the other user's numeric id as a string and a one-on-one chat
        // type.
        assertEquals(String.valueOf(other.id), intent.getStringExtra("id"));
        assertEquals("ONE_ON_ONE", intent.getStringExtra("chatType"));
    }

    /** The latest user of that first name. */
    private static Store.User named(String first) {
        Store.User found = null;
        for (Store.User u : Backend.get().store.users) {
            found = first.equals(u.firstName) ? u : found;
        }
        return found;
    }

    @Test
    public void studentsAreListedByClassSearchedAndMessaged() {
        Store.User school = school();
        HomeActivity home = Accounts.home().get();
        View students = tab(home, 0);
        // The count label starts at the whole school, here Asha and Kiran.
        Backend.await(() -> text(students, R.id.tvSixtyStudents_HomeTab1).equals("2 students"));
        assertEquals("All students", text(students, R.id.tvSrKG_HomeTab1));

        // The filter label opens the class dropdown that pick answers.
        students.findViewById(R.id.tvSrKG_HomeTab1).performClick();
        pick("VIII");
        Backend.await(() -> text(students, R.id.tvSixtyStudents_HomeTab1).equals("1 students"));
        View asha = row(students.findViewById(R.id.recyclerViewSchCollHomeTab1), 0);
        assertEquals("Asha Rao", text(asha, R.id.nameTxtStudent));
        assertEquals("Only Father on board", text(asha, R.id.motherFatherOnBoardTxt));
        asha.findViewById(R.id.imageMsgStdnt).performClick();
        // named is used because school() returns only the institute, not the users it created.
        assertChatsWith(named("Asha"), shadowOf(home).getNextStartedActivity());

        // Added after the home has loaded. The IX pick below must list her, so choosing a class
        // fetches the list again.
        Accounts.user("STUDENT", "Neha", "Kaur").schools.add(new Store.Enrolment(school, "IX", "I", "IX")); // no parent on board
        students.findViewById(R.id.tvSrKG_HomeTab1).performClick();
        pick("IX");
        Backend.await(() -> text(students, R.id.tvSixtyStudents_HomeTab1).equals("2 students"));
        RecyclerView ix = students.findViewById(R.id.recyclerViewSchCollHomeTab1);
        // Kiran, whose mother is confirmed, is row 0; Neha, who has no parent linked, is row 1.
        assertEquals("Only Mother on board", text(row(ix, 0), R.id.motherFatherOnBoardTxt));
        assertEquals("No parent on board.", text(row(ix, 1), R.id.motherFatherOnBoardTxt));

        students.findViewById(R.id.searchFabHomeTab1SchColl).performClick();
        StudentSearchListActivity search = Robolectric.buildActivity(StudentSearchListActivity.class,
                Accounts.started(home, StudentSearchListActivity.class)).setup().get();
        // A lowercase fragment of the first name is enough to find Kiran.
        search((SearchView) search.findViewById(R.id.search_viewStudent), "kir");
        Backend.await(() -> count(search.getWindow().getDecorView(), R.id.recyclerViewSearchStudent) == 1);
        assertEquals("Kiran Das", text(row(search.findViewById(R.id.recyclerViewSearchStudent), 0), R.id.studentNameTxtSearch));
        search((SearchView) search.findViewById(R.id.search_viewStudent), "nobody");
        // A query with no match shows the no-results view.
        Backend.await(() -> search.findViewById(R.id.tvNoResults).getVisibility() == View.VISIBLE);
    }

    @Test
    public void parentsAreListedByClassSearchedCalledAndMessaged() {
        school();
        HomeActivity home = Accounts.home().get();
        View parents = tab(home, 2);
        Backend.await(() -> text(parents, R.id.tvSixtyStudents_HomeTab3).equals("2 parents")); // Meera has not accepted
        parents.findViewById(R.id.tvSrKG_HomeTab3).performClick();
        // IX is Kiran's class, so only his mother Lata is listed.
        pick("IX");
        Backend.await(() -> text(parents, R.id.tvSixtyStudents_HomeTab3).equals("1 parents"));
        View lata = row(parents.findViewById(R.id.recyclerViewHomeTab3), 0);
        assertEquals("Lata Das", text(lata, R.id.tvParentListName_HomeTab3Layout));
        lata.findViewById(R.id.imageBtnPhone).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        // The phone button starts a dial intent whose data is tel: followed by the parent's Store
        // mobile.
        assertEquals("tel:" + named("Lata").mobile, dial.getData().toString());

        parents.findViewById(R.id.searchFabHomeTab3).performClick();
        ParentSearchListActivity search = Robolectric.buildActivity(ParentSearchListActivity.class,
                Accounts.started(home, ParentSearchListActivity.class)).setup().get();
        search((SearchView) search.findViewById(R.id.search_viewParent), "ravi");
        Backend.await(() -> count(search.getWindow().getDecorView(), R.id.recyclerViewSearchParent) == 1);
        View ravi = row(search.findViewById(R.id.recyclerViewSearchParent), 0);
        // The parent's row shows the child's name, with the relation in its own field.
        assertEquals("Asha Rao", text(ravi, R.id.tvStudentName_HomeTab3Layout));
        // The relation text is compared exactly, leading space included.
        assertEquals(" Father", text(ravi, R.id.tvParentListGender));
        ravi.findViewById(R.id.imageBtnMessage_HomeTab3Layout).performClick();
        assertChatsWith(named("Ravi"), shadowOf(search).getNextStartedActivity());
        // The list of all parents the screen reloads on the adapter's request.
        search.re_getParentList();
        // Reloading lists every confirmed parent, Ravi and Lata, so the count goes back to two.
        Backend.await(() -> count(search.getWindow().getDecorView(), R.id.recyclerViewSearchParent) == 2);
    }

    @Test
    public void teachersAreListedByClassSearchedCalledAndMessaged() {
        school();
        HomeActivity home = Accounts.home().get();
        View teachers = tab(home, 3);
        Backend.await(() -> text(teachers, R.id.tvSixtyTeachers_HomeTab4).equals("2 teachers"));
        // The teachers tab opens its class dropdown from the down arrow, not from the count label.
        teachers.findViewById(R.id.tvDownArrow_HomeTab4).performClick();
        pick("VIII");
        Backend.await(() -> text(teachers, R.id.tvSixtyTeachers_HomeTab4).equals("1 teachers"));
        View dev = row(teachers.findViewById(R.id.recyclerViewHomeTab4), 0);
        assertEquals("Dev Jain", text(dev, R.id.tvTeacherName_HomeTab4));
        dev.findViewById(R.id.imageBtnPhone_HomeTab4).performClick();
        // Phone then message, each checked against the next started intent, in the order clicked.
        assertEquals("tel:" + named("Dev").mobile, shadowOf(home).getNextStartedActivity().getData().toString());
        dev.findViewById(R.id.imageBtnMessage_HomeTab4).performClick();
        assertChatsWith(named("Dev"), shadowOf(home).getNextStartedActivity());

        teachers.findViewById(R.id.searchFabHomeSchCollTab4).performClick();
        TeacherSearchHome4SchCollActivity search = Robolectric.buildActivity(TeacherSearchHome4SchCollActivity.class,
                Accounts.started(home, TeacherSearchHome4SchCollActivity.class)).setup().get();
        search((SearchView) search.findViewById(R.id.search_viewTeacher), "kavya");
        Backend.await(() -> count(search.getWindow().getDecorView(), R.id.recyclerViewSearchTeacher) == 1);
        // Only the start of the name text is checked.
        assertTrue(text(row(search.findViewById(R.id.recyclerViewSearchTeacher), 0), R.id.nameTxtTeacher).startsWith("Kavya"));
    }

    /** The home's profile page loaded; the screen its view opens, built from the intent it started. */
    private static <T extends android.app.Activity> T open(HomeActivity home, int id, Class<T> target) {
        Backend.await(() -> UserPref.getInstance(home).getEducation_system() != null);
        Accounts.page(home, Home6Fragment.class).findViewById(id).performClick();
        return Robolectric.buildActivity(target, Accounts.started(home, target)).setup().get();
    }

    /**
     * Same as open, but from a screen already built; the started intent is looked up on that
     * screen.
     */
    private static <T extends android.app.Activity> T next(android.app.Activity from, int id, Class<T> target) {
        from.findViewById(id).performClick();
        return Robolectric.buildActivity(target, Accounts.started(from, target)).setup().get();
    }

    /**
     * Polls the latest toast, for messages that appear only after a request returns.
     */
    private static void toast(String text) {
        Backend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anAnnouncementGoesToAClass() {
        Store.User school = school();
        AnnouncementActivity screen = open(Accounts.home().get(), R.id.anouncementLayout, AnnouncementActivity.class);
        Accounts.type(screen.getWindow().getDecorView(), R.id.etReminder, "Sports day");
        Accounts.click(screen.getWindow().getDecorView(), R.id.tvReportOrSend);
        // Checked without waiting, so the missing class is refused on the screen before any
        // request.
        assertEquals("All Fields are required", ShadowToast.getTextOfLatestToast()); // no class chosen

        Accounts.click(screen.getWindow().getDecorView(), R.id.studentListLayout);
        pick("VIII");
        Accounts.type(screen.getWindow().getDecorView(), R.id.etMessage, "Friday, 9 am on the ground.");
        // One picture attached; the count text confirms the screen accepted it.
        attachFromGallery(screen, false);
        assertEquals("1 file selected", text(screen.getWindow().getDecorView(), R.id.fileCount));
        Accounts.click(screen.getWindow().getDecorView(), R.id.tvReportOrSend);
        toast("Announcement sent to VIII");
        assertTrue(screen.isFinishing());
        // The newest announcement in the Store is the one just sent.
        SchoolRoutes.Announcement sent = last(Backend.get().store.school.announcements);
        assertEquals(school, sent.institute);
        assertEquals("VIII", sent.toClass);
        assertEquals("Sports day", sent.topic);
        assertEquals("Friday, 9 am on the ground.", sent.message);
        // The attachment is a key into the Store's media map, whose bytes must be non-empty for
        // the picture to count as uploaded.
        assertTrue(Backend.get().store.media.get(sent.attachment).length > 0);
    }

    @Test
    public void anAnnouncementGoesWithoutTheTwoPicturesItRefused() {
        school();
        AnnouncementActivity screen = open(Accounts.home().get(), R.id.anouncementLayout, AnnouncementActivity.class);
        Accounts.type(screen.getWindow().getDecorView(), R.id.etReminder, "Sports day");
        Accounts.click(screen.getWindow().getDecorView(), R.id.studentListLayout);
        pick("VIII");
        Accounts.type(screen.getWindow().getDecorView(), R.id.etMessage, "Friday, 9 am on the ground.");
        // Two pictures at once: the screen refuses them with a dialog and keeps no attachment, so
        // the announcement goes out without one.
        attachFromGallery(screen, true);
        assertTrue(Accounts.dialogShows("You can send only one attachment at a time"));
        Accounts.click(screen.getWindow().getDecorView(), R.id.tvReportOrSend);
        toast("Announcement sent to VIII");
        // A null attachment shows the refused pick left nothing behind.
        assertNull(last(Backend.get().store.school.announcements).attachment);
    }

    /** Picks a picture (twice, when asked) in the gallery the screen's gallery button opens. */
    private static void attachFromGallery(android.app.Activity screen, boolean twice) {
        // Granted first so the gallery button opens the picker rather than asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Accounts.click(screen.getWindow().getDecorView(), R.id.galleryBtn);
        Backend.await(() -> true);
        // The picker is started for a result; its recorded request is answered below through
        // receiveResult.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A real 8 by 8 PNG in the screen's cache, so whatever reads the picked Uri finds an image
        // file.
        java.io.File picture = new java.io.File(screen.getCacheDir(), "sports.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        Intent picked = new Intent().setData(android.net.Uri.fromFile(picture));
        // The clip starts with the picture's Uri and gets it again as a second item, so the result
        // carries two picks.
        if (twice) { // a multiple pick comes back as ClipData
            picked.setClipData(android.content.ClipData.newRawUri("", picked.getData()));
            picked.getClipData().addItem(new android.content.ClipData.Item(picked.getData()));
        }
        // Answers the recorded request with RESULT_OK and the picked data, as the picker would.
        shadowOf(screen).receiveResult(pick.intent, android.app.Activity.RESULT_OK, picked);
        Backend.await(() -> true);
    }

    /**
     * An empty list throws IndexOutOfBoundsException, so a missing record fails the test.
     */
    private static <T> T last(java.util.List<T> list) {
        return list.get(list.size() - 1);
    }

    @Test
    public void aSchoolBusIsAdded() {
        Store.User school = school();
        PrimeUpdatesActivity prime = open(Accounts.home().get(), R.id.primeUpdateLayout, PrimeUpdatesActivity.class);
        View form = prime.getWindow().getDecorView();
        Accounts.type(form, R.id.etDriverName, "Ramesh");
        Accounts.type(form, R.id.etVehicleNumber, "MH12 AB 1234");
        Accounts.click(form, R.id.tvUpdate);
        // The mobile field is still empty, so the first check refuses the form as incomplete.
        assertEquals("Please fill all the details", ShadowToast.getTextOfLatestToast());
        Accounts.type(form, R.id.etMobileNum, "12345");
        Accounts.click(form, R.id.tvUpdate);
        // Five digits are refused as an invalid mobile, a separate check from the empty field.
        assertEquals("Please enter valid mobile number", ShadowToast.getTextOfLatestToast());

        Accounts.type(form, R.id.etMobileNum, "9876543210");
        Accounts.click(form, R.id.tvUpdate);
        toast("Successfully Updated");
        // A successful update clears the form, shown by the driver field going empty.
        assertEquals("", text(form, R.id.etDriverName));
        // Buses are stored as JSON objects in the InstituteRoutes state; the latest is this one.
        com.google.gson.JsonObject bus = last(InstituteRoutes.state(Backend.get()).buses);
        assertEquals(school.id, bus.get("school_id").getAsInt());
        assertEquals("MH12 AB 1234", bus.get("vehicle_number").getAsString());
        assertEquals("9876543210", bus.get("mobile").getAsString());
    }

    @Test
    public void aClassTeacherIsInvitedIntoAClass() {
        Store.User school = school();
        Store.User teacher = Accounts.user("TEACHER", "Nisha", "Kapoor");
        PrimeUpdatesActivity prime = open(Accounts.home().get(), R.id.primeUpdateLayout, PrimeUpdatesActivity.class);
        // The class teacher screen is opened from the prime updates screen, not from the profile
        // page.
        TeachersOnBoardingActivity invite = next(prime, R.id.tvClassTeacherList, TeachersOnBoardingActivity.class);
        View form = invite.getWindow().getDecorView();
        assertTrue(!invite.findViewById(R.id.send_btn).isEnabled()); // until a class is chosen
        Accounts.click(form, R.id.tv_selectType);
        pick("X");
        Accounts.type(form, R.id.mobileNum_1, "12345");
        Accounts.click(form, R.id.send_btn);
        assertEquals("Please enter valid mobile number", ShadowToast.getTextOfLatestToast());

        Accounts.type(form, R.id.mobileNum_1, teacher.mobile);
        Accounts.click(form, R.id.send_btn);
        toast("Invitation sent to 1 number");
        assertTrue(invite.isFinishing());
        // The invite records the institute, a teacher list, the class-teacher role, the class and
        // a pending link to the invited user.
        Store.ClassInvite sent = last(Backend.get().store.classInvites);
        assertEquals(school, sent.institute);
        assertEquals("TEACHER", sent.listType);
        assertEquals("CLASS_TEACHER", sent.role);
        assertEquals("X", sent.className);
        assertEquals(teacher, sent.invitee.user);
        assertEquals("REQUESTED", sent.invitee.status);
        // The message sent to the teacher's number names the school.
        assertTrue(last(Backend.get().store.sentTo(teacher.mobile)).text.contains("Green Valley School"));
    }

    /** The rate or seats field of row i of the list. */
    private static android.widget.EditText field(android.app.Activity screen, int listId, int i) {
        return row(screen.findViewById(listId), i).findViewById(R.id.etRupeeValue);
    }

    @Test
    public void theFeesStructureIsPublishedPerDuration() {
        Store.User school = school();
        PrimeUpdatesActivity prime = open(Accounts.home().get(), R.id.primeUpdateLayout, PrimeUpdatesActivity.class);
        FeesStructureActivity fees = next(prime, R.id.tvFeesStructure, FeesStructureActivity.class);
        // The row count alone is not enough: the adapter's feesDuration field, read by reflection,
        // becomes non-null only once the fees for a duration have arrived.
        Backend.await(() -> count(fees.getWindow().getDecorView(), R.id.primeRecycler) == 12 // classes I to XII, then their fees
                && org.robolectric.util.ReflectionHelpers.getField(((RecyclerView) fees.findViewById(R.id.primeRecycler)).getAdapter(), "feesDuration") != null);
        assertEquals("I", text(row(fees.findViewById(R.id.primeRecycler), 0), R.id.tvClass));
        field(fees, R.id.primeRecycler, 0).setText("24000");
        field(fees, R.id.primeRecycler, 11).setText("36000");
        // Eleven digits exceed Integer.MAX_VALUE, 2147483647.
        field(fees, R.id.primeRecycler, 1).setText("99999999999"); // past int range: left as it was
        Accounts.click(fees.getWindow().getDecorView(), R.id.saveBtn);
        toast("Fees structure saved");
        // Row 11, class XII, is read back from the YEARLY fees the school saved.
        assertEquals(Integer.valueOf(36000), InstituteRoutes.state(Backend.get()).fees.get(school).get("YEARLY").get(15));

        // Another duration starts empty; the yearly fees show when the screen opens again.
        Accounts.click(fees.getWindow().getDecorView(), R.id.sortImg);
        pick("MONTHLY");
        Backend.await(() -> text(fees.getWindow().getDecorView(), R.id.tvDuration).equals("MONTHLY")
                && field(fees, R.id.primeRecycler, 0).getText().toString().isEmpty());
        // A new screen from the prime updates screen, not a recreation of the old one; it opens on
        // the yearly fees.
        FeesStructureActivity again = next(prime, R.id.tvFeesStructure, FeesStructureActivity.class);
        Backend.await(() -> count(again.getWindow().getDecorView(), R.id.primeRecycler) == 12
                && field(again, R.id.primeRecycler, 0).getText().toString().equals("24000"));
    }

    @Test
    public void admissionAvailabilityIsPublishedPerSession() {
        Store.User school = school();
        PrimeUpdatesActivity prime = open(Accounts.home().get(), R.id.primeUpdateLayout, PrimeUpdatesActivity.class);
        AdmissionAvailabilityActivity seats = next(prime, R.id.tvAdmissionAvailability, AdmissionAvailabilityActivity.class);
        // The adapter's data list, read by reflection, fills only after the saved seats arrive;
        // the row count alone would pass earlier.
        Backend.await(() -> count(seats.getWindow().getDecorView(), R.id.admissionRecycler) == 15 // the classes, then their seats
                && !((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(((RecyclerView) seats.findViewById(R.id.admissionRecycler)).getAdapter(), "data")).isEmpty());
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        // The session is the current calendar year and the next, joined by a dash, as the screen
        // labels it.
        String session = year + "-" + (year + 1);
        assertEquals("Updating for " + session, text(seats.getWindow().getDecorView(), R.id.tvSelectSession));
        field(seats, R.id.admissionRecycler, 0).setText("30"); // Nursery
        field(seats, R.id.admissionRecycler, 1).setText("99999999999"); // past int range: left as it was
        Accounts.click(seats.getWindow().getDecorView(), R.id.saveBtn);
        toast("Admission availability saved for " + session);
        // The Nursery value is read back under this school and session.
        assertEquals(Integer.valueOf(30), InstituteRoutes.state(Backend.get()).seats.get(school).get(session).get(1));

        // The next session has none yet; this one shows what was saved when the screen opens again.
        Accounts.click(seats.getWindow().getDecorView(), R.id.tvSelectSession);
        // The following session, one year later than the current one, is offered in the same
        // dropdown.
        String nextSession = (year + 1) + "-" + (year + 2);
        pick(nextSession);
        Backend.await(() -> text(seats.getWindow().getDecorView(), R.id.tvSelectSession).equals("Updating for " + nextSession)
                && field(seats, R.id.admissionRecycler, 0).getText().toString().isEmpty());
        // Reopening starts a new screen on the current session, which shows the 30 saved before.
        AdmissionAvailabilityActivity again = next(prime, R.id.tvAdmissionAvailability, AdmissionAvailabilityActivity.class);
        Backend.await(() -> count(again.getWindow().getDecorView(), R.id.admissionRecycler) == 15
                && field(again, R.id.admissionRecycler, 0).getText().toString().equals("30"));
    }

    @Test
    public void extraCurricularActivitiesAreChosen() {
        Store.User school = school();
        school.extraCurriculars.add("Chess");
        HomeActivity home = Accounts.home().get();
        // The profile page lists the one activity seeded on the school before the editor opens.
        Backend.await(() -> count(Accounts.page(home, Home6Fragment.class), R.id.recyclerViewExtraCurriculam) == 1);
        ExtraCuriculamAcitivity screen = open(home, R.id.tvAddRemove, ExtraCuriculamAcitivity.class);
        View view = screen.getWindow().getDecorView();
        // Six choices are offered; Chess, already chosen, is row 0.
        Backend.await(() -> count(view, R.id.recyclerViewSports) == 6);
        assertEquals("1 Selected", text(view, R.id.tvSelected));
        RecyclerView sports = screen.findViewById(R.id.recyclerViewSports);
        // Chess is turned off, leaving none selected, so Done is refused with a toast.
        row(sports, 0).findViewById(R.id.circleImageviewSports).performClick(); // Chess off
        Accounts.click(view, R.id.btnDoneSports);
        assertEquals("Select at least one sports", ShadowToast.getTextOfLatestToast());

        row(sports, 1).findViewById(R.id.circleImageviewSports).performClick(); // Football
        row(sports, 4).findViewById(R.id.circleImageviewSports).performClick(); // Music
        assertEquals("2 Selected", text(view, R.id.tvSelected));
        Accounts.click(view, R.id.btnDoneSports);
        toast("Extra-curricular activities saved");
        assertTrue(screen.isFinishing());
        // The saved list replaces the old one, in row order: Chess is gone and the two new choices
        // remain.
        assertEquals(java.util.Arrays.asList("Football", "Music"), school.extraCurriculars);
    }

    @Test
    public void theInstitutesPlaceIsSetOnTheMap() {
        Store.User school = school();
        SetLocationActivity screen = open(Accounts.home().get(), R.id.setLocationLayout, SetLocationActivity.class);
        android.widget.AutoCompleteTextView place = screen.findViewById(R.id.setLocationET);
        place.requestFocus();
        place.setText("Koramangala");
        // Waits for the single suggestion the typed place returns.
        Backend.await(() -> place.getAdapter().getCount() == 1);
        // Calls the listener directly with position 0 and null views, since no dropdown row is
        // shown; this works only while the listener reads the position alone.
        place.getOnItemClickListener().onItemClick(null, null, 0, 0);
        Backend.await(() -> Accounts.dialogShows("Do you want to set this location for this Institute?"));
        // button1 is the dialog's positive button, which confirms the location.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        toast("Location has been set for this Institute");
        assertTrue(screen.isFinishing());
        // The school record stores the chosen place as one comma-joined text.
        assertEquals("12.9352,77.6245", school.markedLocation);
    }

    @Test
    public void theInstituteProfileIsEdited() {
        Store.User school = school();
        school.board = "CBSE";
        school.affiliatedTo = "AICTE";
        school.educationOfferings = "Science";
        // From X to V is a range the form refuses, so the first save must fail.
        school.classFrom = "X"; // a range the form refuses
        school.classTill = "V";
        HomeActivity home = Accounts.home().get();
        // Waits for the profile's streams, so the editor opens with the seeded offerings.
        Backend.await(() -> "Science".equals(UserPref.getInstance(home).getStreams()));
        SchCollEditProfileActivity edit = open(home, R.id.editBtnProfileSchColl, SchCollEditProfileActivity.class);
        View form = edit.getWindow().getDecorView();
        // The Step3School fragment's class list, read by reflection, must be loaded before the
        // form can be used.
        Backend.await(() -> form.findViewById(R.id.amazingStartBtn) != null && org.robolectric.util.ReflectionHelpers.getField(
                edit.getSupportFragmentManager().findFragmentByTag("Step3School"), "mSelectedStandardList") != null); // the classes loaded
        assertEquals("X", text(form, R.id.fromET));
        Accounts.click(form, R.id.amazingStartBtn);
        assertEquals("To Class must be higher than From Class", ShadowToast.getTextOfLatestToast());

        // Board and affiliation are toggled by clicking their texts; the UGC click adds to the
        // existing affiliation.
        Accounts.click(form, R.id.ICSETxt);
        Accounts.click(form, R.id.UGCxt);
        Accounts.click(form, R.id.toET);
        // The To dropdown is a PopupWindow whose content is a ListView, so the ListView form of
        // pick is used directly.
        pick((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "XII");
        Accounts.click(form, R.id.amazingStartBtn);
        toast("Profile Saved Successfully");
        // A successful save returns to the home screen.
        Accounts.started(edit, HomeActivity.class);
        assertEquals("ICSE", school.board);
        // The existing affiliation is kept and the new one appended after a space.
        assertEquals("AICTE UGC", school.affiliatedTo);
        assertEquals("X", school.classFrom);
        assertEquals("XII", school.classTill);
    }

    @Test
    public void aStreamRemovedInTheEditIsNotSentAgainAfterARefusedSave() {
        Store.User school = school();
        school.board = "CBSE";
        school.affiliatedTo = "AICTE";
        school.educationOfferings = "SCIENCE,ARTS";
        school.classFrom = "X";
        school.classTill = "V";
        HomeActivity home = Accounts.home().get();
        Backend.await(() -> "SCIENCE,ARTS".equals(UserPref.getInstance(home).getStreams()));
        SchCollEditProfileActivity edit = open(home, R.id.editBtnProfileSchColl, SchCollEditProfileActivity.class);
        View form = edit.getWindow().getDecorView();
        Backend.await(() -> form.findViewById(R.id.amazingStartBtn) != null && org.robolectric.util.ReflectionHelpers.getField(
                edit.getSupportFragmentManager().findFragmentByTag("Step3School"), "mSelectedStandardList") != null);
        // Removing a stream asks for confirmation; the positive button confirms it.
        Accounts.click(form, R.id.SCIENCETxt);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        Backend.await(() -> !form.findViewById(R.id.SCIENCETxt).isSelected());
        // The save is refused for the range, after the stream was already removed.
        Accounts.click(form, R.id.amazingStartBtn);
        assertEquals("To Class must be higher than From Class", ShadowToast.getTextOfLatestToast());
        Accounts.click(form, R.id.toET);
        pick((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "XII");
        Accounts.click(form, R.id.amazingStartBtn);
        toast("Profile Saved Successfully");
        // The removed stream stays out after the refused save; only ARTS is stored.
        assertEquals("ARTS", school.educationOfferings);
    }

    @Test
    public void aCollegeFiltersByCourseAndATeacherByTheClassesTaken() {
        Store.User college = Accounts.user("SCHOOL_COLLEGE_INSTITUTE", "Office", "Hill College");
        college.schoolName = "Hill College";
        college.educationSystem = "COLLEGE";
        college.identityType = "OWNER";
        college.courses = "103,108"; // B.Sc and BBA, a course of the course catalogue
        Accounts.signIn(college, UserPref.SIGN_UP_LOGIN_DONE);
        for (String[] s : new String[][]{{"Neel", "B.Sc"}, {"Ira", "BBA"}}) {
            // College enrolments carry only a course name; the other two values are null.
            Accounts.user("STUDENT", s[0], "Sen").schools.add(new Store.Enrolment(college, s[1], null, null));
        }
        HomeActivity home = Accounts.home().get();
        View students = tab(home, 0);
        Backend.await(() -> text(students, R.id.tvSixtyStudents_HomeTab1).equals("2 students"));
        students.findViewById(R.id.tvSrKG_HomeTab1).performClick();
        pick("BBA");
        // BBA leaves Ira alone on the list.
        Backend.await(() -> text(students, R.id.tvSixtyStudents_HomeTab1).equals("1 students"));
        assertEquals("Ira Sen", text(row(students.findViewById(R.id.recyclerViewSchCollHomeTab1), 0), R.id.nameTxtStudent));
        AnnouncementActivity announce = open(home, R.id.anouncementLayout, AnnouncementActivity.class);
        Accounts.click(announce.getWindow().getDecorView(), R.id.studentListLayout);
        pick("B.Sc"); // only the college's own courses are offered
        // The chosen course becomes the text of the class field.
        assertEquals("B.Sc", text(announce.getWindow().getDecorView(), R.id.studentListLayout));

        Store.User teacher = Accounts.user("TEACHER", "Uma", "Pai");
        teacher.teachesAt = college;
        teacher.teachesClasses.add("B.Sc");
        // The teacher's sign-in replaces the college's session.
        Accounts.signIn(teacher, UserPref.SIGN_UP_LOGIN_DONE);
        HomeActivity teacherHome = Accounts.home().get();
        // A teacher's student list is tab 1, the Home1SchCollFragment that follows Home1Fragment
        // in the teacher's tabs.
        View list = HomeActivityTest.page(teacherHome.findViewById(R.id.pager), 1).getView();
        // Before filtering, the teacher sees both of the college's students.
        Backend.await(() -> text(list, R.id.tvSixtyStudents_HomeTab1).equals("2 students"));
        list.findViewById(R.id.tvSrKG_HomeTab1).performClick();
        pick("B.Sc");
        // Filtering on the course the teacher takes leaves only Neel.
        Backend.await(() -> text(list, R.id.tvSixtyStudents_HomeTab1).equals("1 students"));
        assertEquals("Neel Sen", text(row(list.findViewById(R.id.recyclerViewSchCollHomeTab1), 0), R.id.nameTxtStudent));
    }
}
