/*
 * Robolectric tests cover the school tabs of the home screen and the teacher's class-room and
 * attendance screens, against a backend store the tests seed and read directly. Helpers build an
 * institute, teachers linked to it through teachesAt and a list of class names, and students
 * enrolled in one class. Tests seed news and updates through SchoolRoutes.State, sign a user in
 * and open HomeActivity. They reach pages through two nested ViewPagers and build each started
 * screen from the intent the click recorded. Backend.await waits for views that depend on backend
 * replies, and signOut resets the preferences after each test.
 */
package com.garmeto.bcapo;

import static com.garmeto.bcapo.Accounts.row;
import static com.garmeto.bcapo.Accounts.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListPopupWindow;

import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.activities.ChatRoomActivity;
import com.garmeto.bcapo.activities.ClassRoomActivity;
import com.garmeto.bcapo.activities.HomeActivity;
import com.garmeto.bcapo.activities.SearchTeacherActivity;
import com.garmeto.bcapo.activities.WebViewActivity;
import com.garmeto.bcapo.fragments.home.Home6Fragment;
import com.garmeto.util.UserPref;

import backendstub.SchoolRoutes;
import backendstub.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Base64;

/**
 * School news and its search, classroom updates and their PDF, the teachers (search,
 * call, message), a teacher posting a classroom update, taking and correcting attendance.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolTest {

    /**
     * The same bytes are used for the seeded attachment and for the picked file, so stored media
     * can be compared byte for byte.
     */
    private static final byte[] PDF = "%PDF-1.4 chapter 5 problems".getBytes(StandardCharsets.UTF_8);

    @After
    public void signOut() {
        Accounts.prefs();
    }

    private static SchoolRoutes.State school() {
        // Looked up on each call, so it always reads the store of the backend that Backend.get()
        // returns at that moment.
        return Backend.get().store.school;
    }

    /** An institute with this name (the news data file has entries for "Green Valley School"). */
    private static Store.User institute(String name) {
        Store.User school = Accounts.user("SCHOOL_COLLEGE_INSTITUTE", "Office", name);
        school.schoolName = name;
        return school;
    }

    /**
     * Class names are plain strings such as "8"; classOf resolves them to class objects when
     * updates are shared.
     */
    private static Store.User teacher(Store.User school, String first, String last, String... classes) {
        Store.User teacher = Accounts.user("TEACHER", first, last);
        teacher.teachesAt = school;
        teacher.teachesClasses.addAll(Arrays.asList(classes));
        return teacher;
    }

    /**
     * Every student gets the last name "Rao", which is why the attendance list shows names like
     * "Kiran Rao".
     */
    private static Store.User student(Store.User school, String studyingIn, String first) {
        Store.User student = Accounts.user("STUDENT", first, "Rao");
        student.schools.add(new Store.Enrolment(school, studyingIn, "1", studyingIn));
        return student;
    }

    private static void signIn(Store.User user) {
        Accounts.signIn(user, UserPref.SIGN_UP_LOGIN_DONE);
    }

    /** Page i of the home's tab 0 (News, Classroom, Teachers). */
    private static View home1Page(HomeActivity home, int i) {
        // The home's pager holds tab 0, whose fragment has its own pager, so the inner pager is
        // found through that fragment's view.
        Fragment home1 = HomeActivityTest.page(home.findViewById(R.id.pager), 0);
        return HomeActivityTest.page(home1.getView().findViewById(R.id.pager), i).getView();
    }

    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** Picks the row of the class popup the screen shows. */
    private static void pickClass(int position) {
        // Both checks are needed: after an earlier pick, the latest popup may be one that has
        // already closed.
        Backend.await(() -> ShadowListPopupWindow.getLatestListPopupWindow() != null
                && ShadowListPopupWindow.getLatestListPopupWindow().isShowing());
        ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
        // Positions count from 0, so 0 picks the first class the screen offers.
        popup.performItemClick(position);
        // Waiting for dismissal keeps a later call from mistaking this popup for a new one.
        Backend.await(() -> !popup.isShowing());
    }

    /**
     * Passing true submits the query, as pressing search on the keyboard would, so the screen runs
     * its search.
     */
    private static void search(SearchTeacherActivity screen, String words) {
        ((SearchView) screen.findViewById(R.id.search_viewTeacher)).setQuery(words, true);
    }

    @Test
    public void aStudentReadsTheSchoolsNewsAndClassUpdatesOpensThePdfAndSearchesTheNews() {
        Store.User school = institute("Green Valley School");
        Store.User teacher = teacher(school, "Neha", "Iyer", "8");
        Store.User student = student(school, "8", "Asha");
        signIn(student);
        // What the institute sent and the teacher posted to class 8, and to class 9.
        school().announce(school, null, "Parents meeting", "Parents meet the class teachers on Saturday.", null);
        school().announce(school, "9", "Class 9 trip", "Class 9 goes to the museum.", null);
        // The media is saved from a base64 data URL; the returned key is later turned into a URL
        // by Util.getManagedUrl.
        String pdf = Backend.get().store.saveMedia("data:application/pdf;base64," + Base64.getEncoder().encodeToString(PDF));
        // Only the class 8 update carries the PDF and its content type; the class 9 update has no
        // attachment.
        school().share(teacher, school().classOf(school, "8"), "Chapter 5", "Solve the problems of chapter 5.", pdf, "application/pdf");
        school().share(teacher, school().classOf(school, "9"), "Chapter 2", "Read chapter 2.", null, null);

        HomeActivity home = Accounts.home().get();
        RecyclerView news = home1Page(home, 0).findViewById(R.id.recylerviewHomeTab1_News);
        Backend.await(() -> count(news) == 2); // the data file's note to all, the meeting; not the class 9 notes
        // The data-file entry comes first and the seeded meeting second.
        assertEquals("Annual sports day", text(row(news, 0), R.id.tvCricketMatchParticipation_HomeTab1News));
        assertEquals("Parents meet the class teachers on Saturday.", text(row(news, 1), R.id.tvTitle_Description_HomeTab1News));

        RecyclerView updates = home1Page(home, 1).findViewById(R.id.recylerviewHomeTab1_Classroom);
        Backend.await(() -> count(updates) == 1);
        View update = row(updates, 0);
        assertEquals("Solve the problems of chapter 5.", text(update, R.id.chapter5ProblemClassroom));
        assertEquals("Neha", text(update, R.id.studentProfileName));
        // The label combines "Teacher" with the class the update was shared to.
        assertEquals("Teacher Class 8", text(update, R.id.teacherClassroom));
        update.findViewById(R.id.imageViewDownloadpdf).performClick();
        Intent open = Accounts.started(home, WebViewActivity.class);
        // Tapping the download icon opens the viewer with the attachment's managed URL as the url
        // extra.
        assertEquals(Util.getManagedUrl(pdf), open.getStringExtra("url"));
        WebViewActivity viewer = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        WebView web = viewer.findViewById(R.id.webview_around_web);
        // The viewer does not load the PDF directly: it loads an embedded document viewer with the
        // managed URL Uri-encoded as a parameter.
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(Util.getManagedUrl(pdf)), shadowOf(web).getLastLoadedUrl());

        // The news page's search button opens the same SearchTeacherActivity that the teachers
        // page uses.
        home1Page(home, 0).findViewById(R.id.searchFabHomeTab1News).performClick();
        SearchTeacherActivity finder = Robolectric.buildActivity(SearchTeacherActivity.class,
                Accounts.started(home, SearchTeacherActivity.class)).setup().get();
        RecyclerView found = finder.findViewById(R.id.recyclerViewSearchTeacher);
        // The upper-case query still finds "Saturday" in the meeting's description, so the match
        // ignores case.
        search(finder, "SATURDAY");
        Backend.await(() -> count(found) == 1);
        assertEquals("Parents meeting", text(row(found, 0), R.id.tvCricketMatchParticipation_HomeTab1News));
        search(finder, "museum"); // only to class 9
        // With no match, the list is replaced by the no-results view.
        Backend.await(() -> finder.findViewById(R.id.tvNoResults).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aStudentSeesTheSchoolsTeachersFindsOneAndCallsOrMessagesThem() {
        Store.User school = institute("Green Valley School");
        Store.User neha = teacher(school, "Neha", "Iyer", "8");
        // One teacher of the same school but class 9, and one with the same last name at another
        // institute; they set up the listing and search checks below.
        teacher(school, "Ravi", "Menon", "9");
        teacher(institute("Little Stars"), "Anil", "Iyer", "8");
        signIn(student(school, "8", "Asha"));

        HomeActivity home = Accounts.home().get();
        View page = home1Page(home, 2);
        RecyclerView teachers = page.findViewById(R.id.recylerviewHomeTab1_Teacher);
        // Two rows: both teachers of the student's school, the class 9 one included, and not the
        // other institute's teacher.
        Backend.await(() -> count(teachers) == 2);
        View first = row(teachers, 0);
        // The list row joins first and last name with no space; the search row below puts a space
        // between them.
        assertEquals("NehaIyer", text(first, R.id.tvTeacherName_HomeTab1Teacher));
        assertEquals("8 std.", text(first, R.id.tvStd_TeacherHomeTab1));
        first.findViewById(R.id.imageBtnMessage_HomeTab1Layout).performClick();
        Intent chat = Accounts.started(home, ChatRoomActivity.class);
        // The chat room receives the teacher's id as a string extra.
        assertEquals(String.valueOf(neha.id), chat.getStringExtra("id"));

        page.findViewById(R.id.searchFabHomeTab1Teacher).performClick();
        SearchTeacherActivity finder = Robolectric.buildActivity(SearchTeacherActivity.class,
                Accounts.started(home, SearchTeacherActivity.class)).setup().get();
        RecyclerView found = finder.findViewById(R.id.recyclerViewSearchTeacher);
        search(finder, "iyer");
        Backend.await(() -> count(found) == 1); // not Anil Iyer of another school
        View row = row(found, 0);
        assertEquals("Neha Iyer", text(row, R.id.nameTxtTeacher));
        row.findViewById(R.id.framePhone).performClick();
        // The phone button starts ACTION_DIAL with a tel: URI of the teacher's mobile number,
        // which opens the dialer rather than placing a call.
        Intent dial = shadowOf(finder).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + neha.mobile, dial.getData().toString());
        row.findViewById(R.id.frameMsg).performClick();
        assertEquals(String.valueOf(neha.id), Accounts.started(finder, ChatRoomActivity.class).getStringExtra("id"));
    }

    /** The class-room screen as the teacher's profile home opens it. */
    private static ClassRoomActivity classRoom(Store.User teacher) {
        signIn(teacher);
        HomeActivity home = Accounts.home().get();
        // The classroom entry on the teacher's profile home only records an intent; the screen is
        // built from it on the next line.
        Accounts.page(home, Home6Fragment.class).findViewById(R.id.teacherClassroom).performClick();
        return Robolectric.buildActivity(ClassRoomActivity.class, Accounts.started(home, ClassRoomActivity.class)).setup().get();
    }

    @Test
    public void aTeacherPostsAnUpdateWithAPdfThatTheClassReads() throws Exception {
        Store.User school = institute("Green Valley School");
        Store.User teacher = teacher(school, "Neha", "Iyer", "8", "9");
        Store.User asha = student(school, "8", "Asha");
        ClassRoomActivity screen = classRoom(teacher);
        // The teacher teaches "8" and "9"; position 0 selects 8, as the dropdown text confirms.
        pickClass(0);
        assertEquals("Student/Parents 8", text(screen.getWindow().getDecorView(), R.id.dropdown));

        // The storage permission is granted first, so the attach click goes to the file picker
        // that the next line expects as a started-for-result intent.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.findViewById(R.id.attachFile).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("application/pdf", pick.getType());
        // A real file is written so the screen can read its bytes from the file Uri returned as
        // the picker's result.
        File file = new File(screen.getCacheDir(), "chapter5.pdf");
        Files.write(file.toPath(), PDF);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Backend.await(() -> text(screen.getWindow().getDecorView(), R.id.fileCount).equals("1 file attached"));

        Accounts.type(screen.getWindow().getDecorView(), R.id.topicTxt, "Chapter 5");
        Accounts.type(screen.getWindow().getDecorView(), R.id.description, "Solve the problems of chapter 5.");
        screen.findViewById(R.id.sendBtn).performClick();
        Backend.await(() -> "Update shared with class 8".equals(ShadowToast.getTextOfLatestToast()));
        // A successful send clears the topic field.
        assertEquals("", text(screen.getWindow().getDecorView(), R.id.topicTxt));
        SchoolRoutes.Update update = school().updates.get(0);
        assertEquals("8", update.toClass.name);
        assertEquals("application/pdf", update.contentType);
        // The stored attachment key resolves to exactly the bytes of the picked file.
        assertArrayEquals(PDF, Backend.get().store.media.get(update.attachment));

        // Signing in as the class 8 student replaces the teacher's session before the home is
        // opened again.
        signIn(asha);
        RecyclerView updates = home1Page(Accounts.home().get(), 1).findViewById(R.id.recylerviewHomeTab1_Classroom);
        Backend.await(() -> count(updates) == 1);
        assertEquals("Solve the problems of chapter 5.", text(row(updates, 0), R.id.chapter5ProblemClassroom));
    }

    @Test
    public void postingWithoutTextOrClassIsRefused() {
        Store.User teacher = teacher(institute("Green Valley School"), "Neha", "Iyer", "8");
        ClassRoomActivity screen = classRoom(teacher);
        View form = screen.getWindow().getDecorView();
        screen.findViewById(R.id.sendBtn).performClick();
        // Topic is checked before description, each with its own toast, and neither check sends a
        // request.
        assertEquals("Please write topic", ShadowToast.getTextOfLatestToast());
        Accounts.type(form, R.id.topicTxt, "Chapter 5");
        screen.findViewById(R.id.sendBtn).performClick();
        assertEquals("Please write updates", ShadowToast.getTextOfLatestToast());
        Accounts.type(form, R.id.description, "Solve the problems.");
        screen.findViewById(R.id.sendBtn).performClick(); // no class chosen: the stand-in refuses
        // With both texts filled but no class chosen, the request is made and its failure is
        // reported by toast.
        Backend.await(() -> "Failed to update, please try again".equals(ShadowToast.getTextOfLatestToast()));
        // Filtered by this teacher, so updates from other teachers in the state do not affect the
        // check.
        assertTrue(school().updates.stream().noneMatch(u -> u.teacher == teacher));
    }

    private static int icon(RecyclerView list, int i) {
        // The mark icon is identified by the drawable resource id it was created from, compared
        // with R.drawable.present and absent.
        return shadowOf(((ImageView) row(list, i).findViewById(R.id.presentBtn)).getDrawable()).getCreatedFromResId();
    }

    private static boolean present(Store.User student) {
        // The first attendance record for the student; if none exists, get() throws and the test
        // fails.
        return school().attendance.stream().filter(a -> a.student == student).findFirst().get().present;
    }

    @Test
    public void aTeacherTakesAttendanceCorrectsItAndSeesAMissedDay() {
        Store.User school = institute("Green Valley School");
        Store.User teacher = teacher(school, "Neha", "Iyer", "8");
        Store.User asha = student(school, "8", "Asha");
        Store.User kiran = student(school, "8", "Kiran");
        student(school, "9", "Dev");
        signIn(teacher);
        HomeActivity home = Accounts.home().get();
        ViewPager pager = home.findViewById(R.id.pager);
        // For a teacher, page 2 of the home's pager holds the attendance list.
        View page = HomeActivityTest.page(pager, 2).getView();
        Button done = page.findViewById(R.id.doneBtn);
        RecyclerView list = page.findViewById(R.id.attendanceRecycler);
        Backend.await(() -> true);
        done.performClick();
        // Pressing Done before a class is chosen only shows a toast.
        assertEquals("Please select class", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.tvStudentsList).performClick();
        pickClass(0);
        Backend.await(() -> count(list) == 2); // class 8 only
        // Before attendance is taken for the day, the button reads "Done".
        assertEquals("Done", done.getText().toString());
        assertEquals("Kiran Rao", text(row(list, 1), R.id.studentName));
        row(list, 1).findViewById(R.id.studentLayout).performClick(); // Kiran absent
        done.performClick();
        // After submitting, the button reads "Taken" and the list is looked up again and still has
        // both class 8 students.
        Backend.await(() -> "Taken".contentEquals(done.getText()) && count(page.<RecyclerView>findViewById(R.id.attendanceRecycler)) == 2);
        assertTrue(present(asha));
        assertTrue(!present(kiran));
        // The stored marks match what was submitted: the first student present, the tapped one
        // absent.
        assertEquals(R.drawable.absent, icon(list, 1));

        row(list, 1).findViewById(R.id.studentLayout).performClick(); // correct Kiran: present after all
        // Tapping a row after attendance is taken asks for confirmation instead of toggling at
        // once; the positive button applies the change.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> present(kiran));
        page.findViewById(R.id.tvStudentsList).performClick(); // read the day again
        pickClass(0);
        // Picking the class again reloads the day from the store, so the corrected mark shows as
        // present.
        Backend.await(() -> count(list) == 2 && icon(list, 1) == R.drawable.present);

        page.findViewById(R.id.calenderBtn).performClick(); // yesterday: nothing taken
        Backend.await(() -> true);
        DialogFragment picker = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("DatePicker");
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // DatePickerDialog counts months from 0, so getMonthValue() is lowered by one; March,
        // month 3, is passed as 2.
        dialog.updateDate(yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A past day without taken attendance reads "Missed", and the class list still shows both
        // students.
        Backend.await(() -> "Missed".contentEquals(done.getText()) && count(list) == 2);
    }

    @Test
    public void inAClassOfSixEachRowShowsItsOwnStudentsMark() {
        Store.User school = institute("Green Valley School");
        Store.User teacher = teacher(school, "Neha", "Iyer", "8");
        // Six students, all in class 8, so the list has six rows.
        for (String name : new String[] {"Asha", "Kiran", "Dev", "Mira", "Ravi", "Uma"}) {
            student(school, "8", name);
        }
        signIn(teacher);
        View page = HomeActivityTest.page(Accounts.home().get().findViewById(R.id.pager), 2).getView();
        RecyclerView list = page.findViewById(R.id.attendanceRecycler);
        page.findViewById(R.id.tvStudentsList).performClick();
        pickClass(0);
        Backend.await(() -> count(list) == 6);
        // Only the tapped row changes: row 0 stays present while row 1 turns absent, so each row
        // keeps its own student's mark.
        row(list, 1).findViewById(R.id.studentLayout).performClick(); // the second student absent
        assertEquals(R.drawable.present, icon(list, 0));
        assertEquals(R.drawable.absent, icon(list, 1));
    }
}
