/*
 * Drives the admission screens end to end under Robolectric against the backend stub. Each test
 * signs a fresh account in, opens the home, taps an entry on the profile tab (Home6Fragment),
 * searches by a town and follows the first result to the institute page. It then checks what the
 * screens show and what the stub's admission state recorded: ads shown, bookmarks, interests and
 * applications. Screens are opened in the order the app starts them, because each one is built
 * from the intent its predecessor started. Backend.await runs the main looper until an answer has
 * landed. Assertions read the last entry of each state list rather than its size.
 */
package com.garmeto.bcapo;

import static com.garmeto.bcapo.Accounts.click;
import static com.garmeto.bcapo.Accounts.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import com.garmeto.bcapo.activities.AddCourseAdmissionActivity;
import com.garmeto.bcapo.activities.AdmissionSearchActivity;
import com.garmeto.bcapo.activities.AfterInterestedSchool;
import com.garmeto.bcapo.activities.BookMarkActivity;
import com.garmeto.bcapo.activities.HomeActivity;
import com.garmeto.bcapo.activities.SchoolCollageDetailActivity;
import com.garmeto.bcapo.fragments.course.AddCourseAdmissionFragment;
import com.garmeto.bcapo.fragments.home.Home6Fragment;
import com.garmeto.util.UserPref;

import backendstub.AdmissionRoutes;
import backendstub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Bookmarks, admission search and a school's page, "I am interested", a teacher's job application. */
@RunWith(RobolectricTestRunner.class)
public class AdmissionTest {

    /**
     * The stub's admission records. Tests add ads and openings here and read back what the app
     * posted.
     */
    private final AdmissionRoutes.State state = Backend.get().store.admission;
    private String town;
    private Store.User school;

    /** A school, a college and a school elsewhere, in a town of their own so searches see only them. */
    @Before
    public void setUp() {
        // A town made unique by a random number, so a search by it finds only the institutes this
        // setUp adds, not those other tests left in the same store.
        town = "Town" + Accounts.newMobile();
        // Lies in the test's town with board CBSE and classes 1 to 5, so a school search by the
        // town lists it and only it.
        school = institute("Green Valley School", "SCHOOL", town);
        school.board = "CBSE";
        school.classFrom = "1";
        school.classTill = "5";
        school.about = "A school by the river";
        // Same town but a college, so school searches skip it. Its two courses give "Courses 2
        // Courses" and two stream pages in the college test.
        institute("Green Valley College", "COLLEGE", town).courses = "B.Com, B.Sc";
        // Same kind but another city; the single result in the first test shows that the search
        // filters by city.
        institute("Green Valley Academy", "SCHOOL", "Elsewhere");
    }

    @After
    public void signOut() {
        // Clears preferences only after pending answers have settled, so a late answer cannot
        // store this test's session into the next test.
        Accounts.prefs();
    }

    private static Store.User institute(String name, String kind, String city) {
        // The account's last name is the institute name. schoolName is what lists and page titles
        // show.
        Store.User i = Accounts.user("SCHOOL_COLLEGE_INSTITUTE", "Office", name);
        i.schoolName = name;
        i.educationSystem = kind;
        i.city = city;
        i.state = "Maharashtra";
        return i;
    }

    private static View root(Activity activity) {
        // The decor view, so click() finds buttons anywhere in the window.
        return activity.getWindow().getDecorView();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int count(Activity activity, int recyclerId) {
        // The adapter's count, not laid-out children, so rows off screen are counted too.
        return ((RecyclerView) activity.findViewById(recyclerId)).getAdapter().getItemCount();
    }

    private static View row(Activity activity, int recyclerId, int position) {
        // Accounts.row lays the list out 1080 by 5000 first, so the holder at the position exists.
        return Accounts.row((RecyclerView) activity.findViewById(recyclerId), position);
    }

    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        // Asserts that from's last started intent targets screen, then builds screen from that
        // intent and runs it through start-up.
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    private static AdmissionSearchActivity search(AdmissionSearchActivity search, String query) {
        ((SearchView) search.findViewById(R.id.search_viewAdmission)).setQuery(query, false);
        return search;
    }

    private SchoolCollageDetailActivity schoolPage(String category) {
        return page(category, R.id.imageSchoolAdmission, "Green Valley School");
    }

    /** Signed in, an entry of the profile tab, a search by the town, and the first result's page. */
    private SchoolCollageDetailActivity page(String category, int entry, String name) {
        // A new account on each call, so every page visit is by a user with no earlier bookmarks
        // or interests.
        Accounts.signIn(Accounts.user(category, "Asha", "Rao"), UserPref.SIGN_UP_LOGIN_DONE);
        HomeActivity home = Accounts.home().get();
        // The entry sets what the search lists: the school entry lists schools, the college entry
        // colleges.
        click(Accounts.page(home, Home6Fragment.class), entry);
        AdmissionSearchActivity search = search(open(home, AdmissionSearchActivity.class), town);
        Backend.await(() -> count(search, R.id.recyclerViewHistory) > 0);
        row(search, R.id.recyclerViewHistory, 0).performClick();
        SchoolCollageDetailActivity page = open(search, SchoolCollageDetailActivity.class);
        // The page fills its fields from an answer after it is set up, so the wait is on the
        // title.
        Backend.await(() -> text(page, R.id.titleSchoolViewTxt).equals(name));
        return page;
    }

    @Test
    public void aSearchByPlaceAndKindListsTheSchoolsWithTheAdsAndOpensAPage() {
        // An ad by the school for classes 1 and 2, which the app is expected to show on a school
        // search.
        AdmissionRoutes.Ad ad = new AdmissionRoutes.Ad(state, school, "SCHOOL_ADMISSION", List.of("1", "2"), null);
        state.ads.add(ad);
        Store.User student = Accounts.user("STUDENT", "Asha", "Rao");
        Accounts.signIn(student, UserPref.SIGN_UP_LOGIN_DONE);
        HomeActivity home = Accounts.home().get();
        click(Accounts.page(home, Home6Fragment.class), R.id.imageSchoolAdmission);
        // Lower case, so the search must match the town regardless of case.
        AdmissionSearchActivity search = search(open(home, AdmissionSearchActivity.class), town.toLowerCase());
        // Waits both for the single result and for the stub to record the ad as shown to this
        // student.
        Backend.await(() -> count(search, R.id.recyclerViewHistory) == 1 && ad.shownTo.contains(student));
        assertEquals(View.VISIBLE, search.findViewById(R.id.llDisplayAds).getVisibility());
        View result = row(search, R.id.recyclerViewHistory, 0);
        assertEquals("Green Valley School", ((TextView) result.findViewById(R.id.schoolNameTxtSearchAdmission)).getText().toString());
        // The list joins town and state with a comma; the page shows them with a space.
        assertEquals(town + ", Maharashtra", ((TextView) result.findViewById(R.id.schoolAddressTxtSearchAdmission)).getText().toString());

        result.performClick();
        SchoolCollageDetailActivity page = open(search, SchoolCollageDetailActivity.class);
        Backend.await(() -> text(page, R.id.titleSchoolViewTxt).equals("Green Valley School"));
        assertEquals(town + " Maharashtra", text(page, R.id.addressSchoolViewTxt));
        assertEquals("Board CBSE", text(page, R.id.boardTxtSchColl));
        // classFrom 1 and classTill 5 give "From 1 - To 5".
        assertEquals("From 1 - To 5", text(page, R.id.tvFromToSchColl));
        assertEquals("A school by the river", text(page, R.id.schCollDescTxt));
        assertEquals("I am Interested for Admission", text(page, R.id.admissionBtnSchColl));
        assertEquals(1, count(page, R.id.topSchoolRecycler)); // the college in the same town
    }

    @Test
    public void aClearedSearchShowsNoResults() {
        Accounts.signIn(Accounts.user("PARENT", "Ravi", "Rao"), UserPref.SIGN_UP_LOGIN_DONE);
        HomeActivity home = Accounts.home().get();
        click(Accounts.page(home, Home6Fragment.class), R.id.imageCollegeAdmission);
        AdmissionSearchActivity search = search(open(home, AdmissionSearchActivity.class), town);
        Backend.await(() -> count(search, R.id.recyclerViewHistory) == 1);
        // Clearing the query must hide the list and show tvNoResults rather than keep the old
        // results.
        search(search, "");
        Backend.await(() -> search.findViewById(R.id.tvNoResults).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.recyclerViewHistory).getVisibility());
    }

    @Test
    public void aSchoolListedAfterOneWithoutBoardShowsItsBoard() {
        String other = "Town" + Accounts.newMobile();
        // A school with no board, alone in its own town, so its row binds with the board view
        // hidden.
        institute("Hill Side School", "SCHOOL", other); // no board, no classes
        Accounts.signIn(Accounts.user("STUDENT", "Asha", "Rao"), UserPref.SIGN_UP_LOGIN_DONE);
        HomeActivity home = Accounts.home().get();
        click(Accounts.page(home, Home6Fragment.class), R.id.imageSchoolAdmission);
        AdmissionSearchActivity search = search(open(home, AdmissionSearchActivity.class), other);
        Backend.await(() -> count(search, R.id.recyclerViewHistory) == 1);
        assertEquals(View.GONE, row(search, R.id.recyclerViewHistory, 0).findViewById(R.id.educationTypeTxtSearchAdmission).getVisibility());
        // The second search rebinds row 0 for a school with a board; the board view must become
        // visible again.
        search(search, town);
        // Row 0 still shows the old school until the answer lands, so the wait is on its name.
        Backend.await(() -> ((TextView) row(search, R.id.recyclerViewHistory, 0).findViewById(R.id.schoolNameTxtSearchAdmission)).getText().toString().equals("Green Valley School"));
        TextView board = row(search, R.id.recyclerViewHistory, 0).findViewById(R.id.educationTypeTxtSearchAdmission);
        assertEquals(View.VISIBLE, board.getVisibility());
        assertEquals("CBSE", board.getText().toString());
    }

    @Test
    public void aBookmarkedSchoolIsListedFromSettingsAndRemoved() {
        SchoolCollageDetailActivity page = schoolPage("STUDENT");
        // Tapping the bookmark icon posts the bookmark; the toast confirms the answer arrived.
        click(root(page), R.id.bookmarkImg);
        Backend.await(() -> "Bookmark added".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(school, state.bookmarks.get(state.bookmarks.size() - 1).institute);

        // A new home, whose profile tab leads to the settings dialog.
        HomeActivity home = Accounts.home().get();
        Home6Fragment profile = (Home6Fragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof Home6Fragment).findFirst().get();
        click(profile.getView(), R.id.userProfileEditBtn);
        // The condition already holds, so this only idles the looper once, letting the dialog
        // fragment commit before it is looked up by tag.
        Backend.await(() -> true);
        click(((DialogFragment) profile.getChildFragmentManager().findFragmentByTag("FragmentDialogUserSettings")).getView(), R.id.bookmarks);
        BookMarkActivity bookmarks = open(home, BookMarkActivity.class);
        Backend.await(() -> count(bookmarks, R.id.bookmarkRecycler) == 2); // the day and the bookmark
        View bookmark = row(bookmarks, R.id.bookmarkRecycler, 1);
        assertEquals("Green Valley School", ((TextView) bookmark.findViewById(R.id.tvSchoolName)).getText().toString());
        // tvCount shows one bookmark, although the list has two rows.
        assertEquals("1", text(bookmarks, R.id.tvCount));
        assertEquals("From 1 - To 5", ((TextView) bookmark.findViewById(R.id.tvFromAndTo)).getText().toString());

        click(bookmark, R.id.deleteBookMarkImg);
        Backend.await(() -> text(bookmarks, R.id.tvNoBookmark).equals("No Bookmarks to display!"));
        // Compares by identity: no stored bookmark may still point at this school's record.
        assertTrue(state.bookmarks.stream().noneMatch(b -> b.institute == school));
    }

    @Test
    public void anInterestForAClassIsKeptForTheSchool() {
        SchoolCollageDetailActivity page = schoolPage("PARENT");
        click(root(page), R.id.admissionBtnSchColl);
        // Tapping interest finishes the page and starts the class list.
        Backend.await(() -> page.isFinishing());
        AfterInterestedSchool classes = open(page, AfterInterestedSchool.class);
        // Five rows, one per class from 1 to 5.
        Backend.await(() -> count(classes, R.id.interestedClassRecycler) == 5);
        assertEquals("Green Valley School", text(classes, R.id.tvSchoolName));
        click(root(classes), R.id.applyBtn);
        // Checked without waiting: with nothing selected the toast shows and no request is made.
        assertEquals("Please select the course that you are interested.", ShadowToast.getTextOfLatestToast());

        // Row 2 is class 3, which is why the interest wants "3".
        row(classes, R.id.interestedClassRecycler, 2).performClick();
        click(root(classes), R.id.applyBtn);
        Backend.await(classes::isFinishing);
        AdmissionRoutes.Interest interest = state.interests.get(state.interests.size() - 1);
        assertEquals(school, interest.institute);
        assertEquals(List.of("3"), interest.wanted);
        assertEquals("Your interest is sent to Green Valley School", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anInterestForCollegeCoursesIsKeptForTheCollege() {
        SchoolCollageDetailActivity page = page("STUDENT", R.id.imageCollegeAdmission, "Green Valley College");
        // Two courses from "B.Com, B.Sc" give this count.
        assertEquals("Courses 2 Courses", text(page, R.id.tvFromToSchColl));
        click(root(page), R.id.admissionBtnSchColl);
        AddCourseAdmissionActivity courses = open(page, AddCourseAdmissionActivity.class);
        ViewPager streams = courses.findViewById(R.id.pager);
        Backend.await(() -> streams.getAdapter().getCount() == 2);
        assertEquals("Medicine & Science", streams.getAdapter().getPageTitle(1)); // B.Sc's stream
        click(root(courses), R.id.doneBtn);
        assertEquals("Please select course", ShadowToast.getTextOfLatestToast());
        RecyclerView list = Accounts.page(courses, AddCourseAdmissionFragment.class).findViewById(R.id.recyclerView);
        // Row 0 of the first stream's page is B.Com, the only course selected.
        click(Accounts.row(list, 0), R.id.selectCourseLayout);
        click(root(courses), R.id.doneBtn);
        Backend.await(() -> "Your interest is sent to Green Valley College".equals(ShadowToast.getTextOfLatestToast()));
        AdmissionRoutes.Interest interest = state.interests.get(state.interests.size() - 1);
        assertEquals("Green Valley College", interest.institute.schoolName);
        assertEquals(List.of("B.Com"), interest.wanted);
    }

    @Test
    public void aSchoolWithoutClassesSaysSo() {
        // With no class range the interest button shows a dialog instead of opening the class
        // list.
        school.classFrom = null;
        school.classTill = null;
        SchoolCollageDetailActivity page = schoolPage("STUDENT");
        click(root(page), R.id.admissionBtnSchColl);
        Backend.await(() -> Accounts.dialogShows("Currently no courses available for this School"));
    }

    @Test
    public void aTeacherAppliesToAnOpening() {
        // An opening at the school, the only one the job list should show.
        AdmissionRoutes.Opening opening = new AdmissionRoutes.Opening(state, school, "Maths Teacher");
        state.openings.add(opening);
        Store.User teacher = Accounts.user("TEACHER", "Meera", "Iyer");
        Accounts.signIn(teacher, UserPref.SIGN_UP_LOGIN_DONE);
        HomeActivity home = Accounts.home().get();
        Home6Fragment profile = (Home6Fragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof Home6Fragment).findFirst().get();
        // Apply for a job opens a dialog fragment; its "like a professional" choice leads on to
        // the search.
        click(profile.getView(), R.id.applyNewJobLayout);
        Backend.await(() -> true);
        // The dialog's views live in its own window, so they are found through that window's decor
        // view.
        click(((DialogFragment) profile.getChildFragmentManager().findFragmentByTag("DialogFragmentApplyJob")).getDialog()
                .getWindow().getDecorView(), R.id.applyLikeProfessional);
        AdmissionSearchActivity search = search(open(home, AdmissionSearchActivity.class), town);
        Backend.await(() -> count(search, R.id.recyclerViewHistory) == 2); // the school and the college: any kind
        row(search, R.id.recyclerViewHistory, 0).performClick();
        SchoolCollageDetailActivity page = open(search, SchoolCollageDetailActivity.class);
        Backend.await(() -> text(page, R.id.titleSchoolViewTxt).equals("Green Valley School"));
        // For a teacher the page's button offers a job instead of admission.
        assertEquals("I am Interested for Job", text(page, R.id.admissionBtnSchColl));
        click(root(page), R.id.admissionBtnSchColl);
        Backend.await(() -> page.isFinishing());
        AfterInterestedSchool jobs = open(page, AfterInterestedSchool.class);
        // One row per opening at the school.
        Backend.await(() -> count(jobs, R.id.interestedClassRecycler) == 1);
        row(jobs, R.id.interestedClassRecycler, 0).performClick();
        click(root(jobs), R.id.applyBtn);
        Backend.await(jobs::isFinishing);
        // The last application must pair this teacher with this opening.
        AdmissionRoutes.Application applied = state.applications.get(state.applications.size() - 1);
        assertEquals(teacher, applied.teacher);
        assertEquals(opening, applied.opening);
        assertEquals("Applied for Maths Teacher at Green Valley School", ShadowToast.getTextOfLatestToast());
    }
}
