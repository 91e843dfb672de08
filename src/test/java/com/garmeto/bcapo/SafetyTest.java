/*
 * Robolectric tests of the safety features, all reached from the profile page of the home screen:
 * the emergency alert and its map, complaints written by students and parents, and help and
 * support. Users are built in the backend stub store and opened through profile, which signs in
 * and waits for the profile name. The open helpers then click an entry, take the intent the page
 * started and build that screen with setup(). Device location comes from deviceAt through the
 * shadow LocationManager, and the permission result is delivered by hand. Each complaint test
 * later signs the school in to read its reportings tab.
 */
package com.garmeto.bcapo;

import static com.garmeto.bcapo.Accounts.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.garmeto.bcapo.activities.ComplaintActivity;
import com.garmeto.bcapo.activities.ComplaintMessageWriteActivity;
import com.garmeto.bcapo.activities.EmergencyActivity;
import com.garmeto.bcapo.activities.HelpAndSupportActivity;
import com.garmeto.bcapo.activities.HomeActivity;
import com.garmeto.bcapo.fragments.home.Home6Fragment;
import com.garmeto.util.UserPref;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import backendstub.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Emergency alerts, complaints and the school's reportings, help and support. */
@RunWith(RobolectricTestRunner.class)
public class SafetyTest {

    @After
    public void signOut() {
        // Like the profile tests, this clears the signed-in state after each test because UserPref
        // is a static instance.
        Accounts.prefs();
    }

    private static Store.User school(String name) {
        // The school is created but not signed in, so its reportings can be checked later by
        // signing it in.
        Store.User school = Accounts.user("SCHOOL_COLLEGE_INSTITUTE", "Office", name);
        school.schoolName = name;
        school.city = "Pune";
        school.educationSystem = "SCHOOL";
        return school;
    }

    private static Store.User student(Store.User school) {
        // The student is returned without being signed in, so callers can add links before profile
        // signs them in.
        Store.User student = Accounts.user("STUDENT", "Asha", "Rao");
        student.schools.add(new Store.Enrolment(school, "8", "6", "8"));
        return student;
    }

    /** Signs in and opens the profile home, loaded (it stores the current school on the device). */
    private static View profile(Store.User user) {
        Accounts.signIn(user, UserPref.SIGN_UP_LOGIN_DONE);
        HomeActivity home = Accounts.home().get();
        // Waiting until the name shows the first and last name (e.g. "Asha Rao") means the profile
        // has loaded. Per the helper's doc, that includes storing the current school, which
        // complaints depend on.
        Backend.await(() -> user.firstName.concat(" ").concat(user.lastName)
                .equals(((TextView) home.findViewById(R.id.userProfileName)).getText().toString()));
        // The returned view is the Home6Fragment page, not the activity root, so later lookups
        // stay inside that page.
        return Accounts.page(home, Home6Fragment.class);
    }

    /** Clicks the view on the page of the activity and returns the screen it started. */
    private static <T extends Activity> ActivityController<T> open(Activity from, View page, int id, Class<T> screen) {
        page.findViewById(id).performClick();
        // setup() takes the screen through create, start and resume, so its views and listeners
        // are ready when this returns.
        return Robolectric.buildActivity(screen, Accounts.started(from, screen)).setup();
    }

    private static <T extends Activity> ActivityController<T> open(View profile, int id, Class<T> screen) {
        // This works only when the page's context is the activity itself. The help test passes the
        // activity explicitly because its view sits in a dialog.
        return open((Activity) profile.getContext(), profile, id, screen);
    }

    /** The device gets a fix at the place (and keeps it as its last known location). */
    private static void deviceAt(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // The fix is stamped with the current time before it is handed to the shadow
        // LocationManager.
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix);
        Backend.await(() -> true);
    }

    private static GoogleMap map(EmergencyActivity screen) {
        // The one-element array lets the lambda store the map, since a lambda cannot assign to a
        // local variable.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.emergency_map)).getMapAsync(m -> map[0] = m);
        // getMapAsync delivers the map through the callback, so this waits until the callback has
        // run.
        Backend.await(() -> map[0] != null);
        return map[0];
    }

    @Test
    public void anAlertFromTheDevicesPlaceReachesALinkedParentWhoSeesThatPlace() {
        Store.User asha = student(school("Green Valley School"));
        Store.User father = Accounts.user("PARENT", "Ravi", "Rao");
        Store.User mother = Accounts.user("PARENT", "Meera", "Rao");
        asha.father = new Store.Link(father, "CONFIRMED");
        // Only CONFIRMED links are alerted: the toast below counts 1 person and the mother's push
        // list stays empty.
        asha.mother = new Store.Link(mother, "REQUESTED"); // not linked yet: not alerted
        View profile = profile(asha);
        deviceAt(18.5204, 73.8567); // where her phone is
        ActivityController<EmergencyActivity> sos = open(profile, R.id.emergencyLayout, EmergencyActivity.class);
        EmergencyActivity screen = sos.get();
        Backend.await(() -> true);

        // First use: the screen and its location lookup both ask; Android answers a second request at
        // once as cancelled, and the user grants the first in the dialog, which paused the screen.
        screen.onRequestPermissionsResult(1001, new String[0], new int[0]);
        // The screen is paused before the grant because the permission dialog covers it. Resuming
        // afterwards drives the location lookup with the permission in place.
        sos.pause();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        screen.onRequestPermissionsResult(EmergencyActivity.MY_PERMISSIONS_REQUEST_LOCATION,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        sos.resume();
        Backend.await(() -> true);
        GoogleMap map = map(screen);
        // The first marker sits at the device's fix. The 1e-9 tolerance only allows for double
        // rounding.
        LatLng marked = map.getMarkers().get(0).getPosition();
        assertEquals(18.5204, marked.latitude, 1e-9);
        assertEquals(73.8567, marked.longitude, 1e-9);
        assertTrue(map.isMyLocationEnabled());

        screen.findViewById(R.id.notn_parent_frnds_img_view).performClick();
        // Sending finishes the screen, so the wait ends once the alert has been handed off.
        Backend.await(screen::isFinishing);
        assertEquals("Emergency alert sent to 1 person", ShadowToast.getTextOfLatestToast());
        List<Store.Message> pushes = Backend.get().store.sentTo("push:" + father.id);
        assertEquals(1, pushes.size());
        // The push text ends with the sender's coordinates, "at 18.5204,73.8567", and the
        // receiver's screen places her with them.
        assertTrue(pushes.get(0).text.endsWith("at 18.5204,73.8567"));
        assertTrue(Backend.get().store.sentTo("push:" + mother.id).isEmpty());

        // The father taps the notification; his phone is about 1.1 km north of her.
        Accounts.signIn(father, UserPref.SIGN_UP_LOGIN_DONE);
        // Moving north by 0.01 degrees of latitude (18.5304 − 18.5204) is about 111.2 km × 0.01 ≈
        // 1.11 km, which gives the "- 1.11 Kms Only" shown below.
        deviceAt(18.5304, 73.8567);
        EmergencyActivity alert = Robolectric.buildActivity(EmergencyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EmergencyActivity.class).putExtra("from", "emergency_alert")).setup().get();
        Backend.await(() -> true);
        assertEquals(View.GONE, alert.findViewById(R.id.emergencyLayout).getVisibility());
        DialogFragment dialog = (DialogFragment) alert.getSupportFragmentManager().findFragmentByTag("FragmentDialogEmergencyConnectAll");
        View shown = dialog.getDialog().getWindow().getDecorView();
        Backend.await(() -> text(shown, R.id.emergencyStudentName).equals("Asha Rao"));
        assertEquals("8", text(shown, R.id.studentClass));
        assertEquals("- 1.11 Kms Only", text(shown, R.id.distanceInKM));
        shown.findViewById(R.id.startNavigateBtn).performClick();
        // The started intent is a chooser, so the directions intent is read from its EXTRA_INTENT
        // extra. Its daddr is the student's position.
        Intent directions = shadowOf(alert).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://maps.google.com/maps?f=d&daddr=18.5204 73.8567&dirflg=d&layer=t", directions.getData().toString());
        shown.findViewById(R.id.callBtn).performClick();
        assertEquals("tel:" + asha.mobile, shadowOf(alert).getNextStartedActivity().getData().toString());
    }

    @Test
    public void aStudentsComplaintShowsInTheirListAndInTheSchoolsReportings() {
        Store.User school = school("Green Valley School");
        // The student is signed in through profile, and the complaint list opens from the profile
        // page.
        ActivityController<ComplaintActivity> list = open(profile(student(school)), R.id.complaintLayout, ComplaintActivity.class);
        RecyclerView rows = list.get().findViewById(R.id.recyclerView);
        ComplaintMessageWriteActivity write = Robolectric.buildActivity(ComplaintMessageWriteActivity.class,
                openFab(list.get())).setup().get();
        // Clicking raggingTxt picks the complaint type. The list row later shows this same label
        // as its name.
        write.findViewById(R.id.raggingTxt).performClick();
        Accounts.type(write.getWindow().getDecorView(), R.id.msgET, "Seniors block the canteen");
        write.findViewById(R.id.reportBtn).performClick();
        Backend.await(() -> "Your report is sent successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful send, the message field is cleared on the write screen.
        assertEquals("", text(write.getWindow().getDecorView(), R.id.msgET));

        list.pause().resume(); // back from the write screen: the list reloads
        Backend.await(() -> rows.getChildCount() == 1);
        // The expected name is read from the write screen's own label, so a change to that label's
        // text doesn't break the check.
        assertEquals(text(write.getWindow().getDecorView(), R.id.raggingTxt), text(rows.getChildAt(0), R.id.nameTxt));
        assertEquals("Seniors block the canteen", text(rows.getChildAt(0), R.id.statusTxt));

        Accounts.signIn(school, UserPref.SIGN_UP_LOGIN_DONE);
        HomeActivity home = Accounts.home().get();
        // Page 4 of the home pager holds a nested pager, and its first page is the school's
        // reportings list.
        ViewPager tabs = HomeActivityTest.page(home.findViewById(R.id.pager), 4).getView().findViewById(R.id.pager);
        RecyclerView reportings = HomeActivityTest.page(tabs, 0).getView().findViewById(R.id.reportingRecycler);
        // A report sent the same day yields a "Today" header row and then the report row, so the
        // list has 2 children.
        Backend.await(() -> reportings.getChildCount() == 2); // the day, then the report
        assertEquals("Today", text(reportings.getChildAt(0), R.id.todayTxt));
        View report = reportings.getChildAt(1);
        assertEquals("Asha Rao", text(report, R.id.reporterName));
        assertEquals("Class 8.", text(report, R.id.reporterClassValue));
        assertEquals("Seniors block the canteen", text(report, R.id.reportingMsg));
    }

    private static Intent openFab(ComplaintActivity list) {
        list.findViewById(R.id.fab).performClick();
        // The FAB starts the write screen, and Accounts.started returns the intent for it so the
        // caller can build it.
        return Accounts.started(list, ComplaintMessageWriteActivity.class);
    }

    @Test
    public void aParentReportsToTheChildsSchoolAndEmptyReportsAreRefused() {
        Store.User school = school("Hill Top School");
        Store.User child = student(school);
        Store.User parent = Accounts.user("PARENT", "Ravi", "Rao");
        parent.gender = "M";
        child.father = new Store.Link(parent, "CONFIRMED");
        // The link is set on both sides: the child's father link and the parent's children list.
        parent.children.add(new Store.Link(child, "CONFIRMED"));
        ActivityController<ComplaintActivity> list = open(profile(parent), R.id.complaintLayout, ComplaintActivity.class);
        ComplaintMessageWriteActivity write = Robolectric.buildActivity(ComplaintMessageWriteActivity.class,
                openFab(list.get())).setup().get();
        View form = write.getWindow().getDecorView();
        write.findViewById(R.id.reportBtn).performClick();
        // The empty form is refused with the same message as the form that has only the message
        // typed.
        assertEquals("All fields are required.", ShadowToast.getTextOfLatestToast());
        Accounts.type(form, R.id.msgET, "The bus was late");
        write.findViewById(R.id.reportBtn).performClick(); // no type picked
        assertEquals("All fields are required.", ShadowToast.getTextOfLatestToast());

        // For a parent, this field opens a popup listing the children's schools. The report goes
        // to the school picked there.
        write.findViewById(R.id.autoCompTV).performClick(); // the children's schools
        Backend.await(() -> popupList() != null && popupList().getChildCount() > 0);
        ListView schools = popupList();
        assertEquals("Hill Top School", text(schools.getChildAt(0), R.id.nameTxt));
        // Picking row 0 selects the only linked child's school.
        schools.performItemClick(schools.getChildAt(0), 0, 0);
        write.findViewById(R.id.leaveTxt).performClick();
        write.findViewById(R.id.reportBtn).performClick();
        Backend.await(() -> "Your report is sent successfully.".equals(ShadowToast.getTextOfLatestToast()));

        Accounts.signIn(school, UserPref.SIGN_UP_LOGIN_DONE);
        HomeActivity home = Accounts.home().get();
        ViewPager tabs = HomeActivityTest.page(home.findViewById(R.id.pager), 4).getView().findViewById(R.id.pager);
        RecyclerView reportings = HomeActivityTest.page(tabs, 0).getView().findViewById(R.id.reportingRecycler);
        Backend.await(() -> reportings.getChildCount() == 2);
        View report = reportings.getChildAt(1);
        // A parent's report shows the category with a leading space and names the child it
        // concerns.
        assertEquals(" Father", text(report, R.id.reporterCategory));
        assertEquals("Asha Rao", text(report, R.id.childName));
        assertEquals("The bus was late", text(report, R.id.reportingMsg));
    }

    private static ListView popupList() {
        ListPopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
        // Only a popup that is still showing counts, so an earlier, dismissed popup never
        // satisfies the wait.
        return popup == null || !popup.isShowing() ? null : popup.getListView();
    }

    @Test
    public void helpAndSupportTakesATopicAndAMessage() {
        View page = profile(student(school("Hill Top School")));
        page.findViewById(R.id.userProfileEditBtn).performClick();
        Backend.await(() -> true);
        HomeActivity home = (HomeActivity) page.getContext();
        DialogFragment sheet = null;
        // The settings sheet is a child fragment of the Home6Fragment that owns this page, so the
        // loop matches the fragment by its view and looks the tag up in its child manager.
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof Home6Fragment && f.getView() == page) {
                sheet = (DialogFragment) f.getChildFragmentManager().findFragmentByTag("FragmentDialogUserSettings");
            }
        }
        // The activity is passed explicitly because the sheet's view belongs to a dialog, not
        // directly to the activity.
        HelpAndSupportActivity help = open(home, sheet.getView(), R.id.help, HelpAndSupportActivity.class).get();
        View form = help.getWindow().getDecorView();
        help.findViewById(R.id.sendBtn1).performClick();
        // The topic is checked before the message, so an empty form reports the missing topic
        // first.
        assertEquals("Please select Topic", text(form, R.id.error));
        help.findViewById(R.id.tvTechnical).performClick();
        help.findViewById(R.id.sendBtn1).performClick();
        assertEquals("Please write something", text(form, R.id.error));
        Accounts.type(form, R.id.etContent, "The timetable does not load");
        help.findViewById(R.id.sendBtn1).performClick();
        Backend.await(() -> help.findViewById(R.id.Msg1).getVisibility() == View.VISIBLE);
        // On success, the confirmation shows and the send button is made INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, help.findViewById(R.id.sendBtn1).getVisibility());
    }
}
