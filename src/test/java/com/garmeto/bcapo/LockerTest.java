/*
 * Drives the student profile, the locker PIN screen, the locker's upload and e-mail sharing, and
 * an institute's gallery through Robolectric, checking both the screens and the backend store's
 * users and messages. The helpers chain together: openLocker opens the locker from the profile
 * tab, pickUpload fills the picker and captures the upload service's start intent, and
 * uploadCertificate runs that intent and waits on titles until the new document appears. The list
 * helper lays out a RecyclerView by hand before any child is read. Sign-in state lives in
 * UserPref, so the @After method resets it after each test.
 */
package com.garmeto.bcapo;

import static com.garmeto.bcapo.Accounts.click;
import static com.garmeto.bcapo.Accounts.page;
import static com.garmeto.bcapo.Accounts.started;
import static com.garmeto.bcapo.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garmeto.bcapo.activities.CreateLockerPinActivity;
import com.garmeto.bcapo.activities.HomeActivity;
import com.garmeto.bcapo.activities.LockerActivity;
import com.garmeto.bcapo.activities.LockerDocumentActivity;
import com.garmeto.bcapo.activities.SchoolCollageDetailActivity;
import com.garmeto.bcapo.fragments.home.Home6Fragment;
import com.garmeto.bcapo.services.UploadImageService;

import backendstub.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Highlights, the locker PIN, the locker's certificates and their sharing, an institute's gallery. */
@RunWith(RobolectricTestRunner.class)
public class LockerTest {

    @After
    public void signOut() {
        // Called only for its effect on UserPref; the returned prefs object is dropped, as in the
        // other test classes' tear-downs.
        Accounts.prefs();
    }

    private static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // A RecyclerView binds its child rows only during layout, so without these two calls
        // getChildCount and getChildAt would not see the rows; it is redone on every call so rows
        // added or removed since then are picked up.
        list.measure(0, 0);
        // A 4000-pixel height leaves room for several rows, so getChildAt can reach rows below the
        // first.
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /**
     * Clicks a button of the most recently shown dialog, given as a DialogInterface constant such
     * as BUTTON_POSITIVE; the latest dialog must be an AlertDialog or the cast fails.
     */
    private static void pressDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
    }

    @Test
    public void aHighlightIsAddedShownAndRemoved() {
        Store.User student = ProfileHomeTest.signIn("STUDENT", "Asha", "Rao");
        HomeActivity home = Accounts.home().get();
        View profile = page(home, Home6Fragment.class);
        // The highlights list starts with a single row, the entry row with the name and year
        // fields and the add button, so child 0 is that row.
        Backend.await(() -> list(profile, R.id.highlightsRecyclerView).getChildCount() == 1);
        View add = list(profile, R.id.highlightsRecyclerView).getChildAt(0);

        click(add, R.id.hightlightsAddBtn);
        // An empty name and year is refused with a toast before any save.
        assertEquals("Please enter your highlight Name and Year", ShadowToast.getTextOfLatestToast());
        type(add, R.id.awardNameET, "Chess champion");
        type(add, R.id.awardYearET, "2999");
        click(add, R.id.hightlightsAddBtn);
        // Year 2999 is refused as invalid, and the store's highlights stay empty, so nothing
        // reached the backend.
        assertEquals("Please Enter Valid Year", ShadowToast.getTextOfLatestToast());
        assertTrue(student.highlights.isEmpty());

        type(add, R.id.awardYearET, "2019");
        click(add, R.id.hightlightsAddBtn);
        // After a valid add the adapter holds two items, the new highlight and the entry row; the
        // highlight takes position 0, ahead of the entry row, with type Award in the store and its
        // text shown as name, dash, year.
        Backend.await(() -> list(profile, R.id.highlightsRecyclerView).getAdapter().getItemCount() == 2);
        assertEquals("Award", student.highlights.get(0).type);
        View row = list(profile, R.id.highlightsRecyclerView).getChildAt(0);
        assertEquals("Chess champion - 2019", ((TextView) row.findViewById(R.id.nameTxt)).getText().toString());

        click(row, R.id.frameLayoutRemove);
        // Removing asks for confirmation; only after the positive button does the list drop back
        // to the entry row alone and the store's list empty.
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        Backend.await(() -> list(profile, R.id.highlightsRecyclerView).getAdapter().getItemCount() == 1);
        assertTrue(student.highlights.isEmpty());
    }

    /** The settings sheet's locker row opens the PIN screen; a short PIN is refused there. */
    private static CreateLockerPinActivity pinScreen() {
        HomeActivity home = Accounts.home().get();
        // The profile tab is found among the home's fragments as the Home6Fragment; get fails the
        // test if none is attached.
        Fragment profile = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof Home6Fragment).findFirst().get();
        click(profile.getView(), R.id.userProfileEditBtn);
        // The always-true wait lets the click's pending work run before the settings sheet is
        // looked up by its tag.
        Backend.await(() -> true);
        click(((DialogFragment) profile.getChildFragmentManager().findFragmentByTag("FragmentDialogUserSettings")).getView(), R.id.setLockerPin);
        // started yields the intent the click started for CreateLockerPinActivity; building the
        // screen from it keeps whatever extras the app passed.
        return Robolectric.buildActivity(CreateLockerPinActivity.class, started(home, CreateLockerPinActivity.class)).setup().get();
    }

    /**
     * Types a PIN on the create screen and submits it; the outcome shows as a toast, which the
     * caller reads.
     */
    private static void setPin(CreateLockerPinActivity screen, String pin) {
        type(screen.getWindow().getDecorView(), R.id.otpET, pin);
        click(screen.getWindow().getDecorView(), R.id.sendBtn);
    }

    @Test
    public void thePinSetInSettingsOpensTheLockerToEmailAnUploadedCertificate() {
        Store.User student = ProfileHomeTest.signIn("STUDENT", "Asha", "Rao");
        CreateLockerPinActivity screen = pinScreen();
        // A two-digit PIN is refused on the screen; the four-digit 4821 is saved and later unlocks
        // the share form.
        setPin(screen, "12");
        assertEquals("Please select valid pin.", ShadowToast.getTextOfLatestToast());
        setPin(screen, "4821");
        Backend.await(() -> "Locker PIN saved.".equals(ShadowToast.getTextOfLatestToast()));

        LockerActivity locker = uploadCertificate(student, "Class 10");
        View root = locker.getWindow().getDecorView();
        click(root, R.id.shareBtn);
        // The outer list holds groups and each group holds its own inner document list, so the
        // first document of the first group is two list levels down.
        View item = list(list(root, R.id.recyclerView).getChildAt(0), R.id.recyclerView).getChildAt(0);
        // The row title starts with the name typed in the picker.
        assertEquals("Class 10 1 Sheet", ((TextView) item.findViewById(R.id.titleTxt)).getText().toString());
        click(item, R.id.selectBtn);
        click(root, R.id.sendBtn);
        LockerDocumentActivity share = Robolectric.buildActivity(LockerDocumentActivity.class,
                started(locker, LockerDocumentActivity.class)).setup().get();
        View form = share.getWindow().getDecorView();
        // The share form counts the selected documents, one here.
        assertEquals("Sending 1 documents selected", ((TextView) form.findViewById(R.id.sendingDocTxt)).getText().toString());
        type(form, R.id.emailET, "office@school.example");
        // A wrong four-digit PIN is checked as it is typed and the remaining tries show in
        // tryLeftTxt; sending with it then gives a toast, and no message reaches the address.
        enterPin(form, "1111");
        Backend.await(() -> ((TextView) form.findViewById(R.id.tryLeftTxt)).getText().toString().equals("Wrong, 3try left"));
        Backend.await(() -> ((TextView) form.findViewById(R.id.tryLeftTxt)).getText().toString().equals("Wrong, 3try left"));
        click(form, R.id.sendBtn);
        Backend.await(() -> "Wrong PIN.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Backend.get().store.sentTo("office@school.example").isEmpty());
        enterPin(form, "48"); // short: refused here, not sent as a wrong try
        click(form, R.id.sendBtn);
        Backend.settle();
        assertEquals("Please enter correct pin.", ShadowToast.getTextOfLatestToast());

        enterPin(form, "4821");
        // The correct PIN shows the tick, and only then does send succeed, delivering exactly one
        // message whose text lists the document name with its uploaded path.
        Backend.await(() -> form.findViewById(R.id.tickImg).getVisibility() == View.VISIBLE);
        click(form, R.id.sendBtn);
        Backend.await(() -> form.findViewById(R.id.successLayout).getVisibility() == View.VISIBLE);
        List<Store.Message> sent = Backend.get().store.sentTo("office@school.example");
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).text.contains("Class 10: /uploads/"));
    }

    /** Types the PIN as a user does, into an empty field; the field reports it after its pop-in animation. */
    private static void enterPin(View form, String pin) {
        type(form, R.id.otpET, "");
        type(form, R.id.otpET, pin);
        // idleFor moves the paused main looper's clock forward one second, running work posted
        // with a delay up to then, so the field has reported before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Opens the locker from the profile, uploads a picture into the first group and waits for it. */
    private static LockerActivity uploadCertificate(Store.User user, String name) {
        LockerActivity locker = openLocker(user);
        // Robolectric records the service start instead of running it, so the test builds
        // UploadImageService itself and delivers the captured intent with start id 1.
        Robolectric.buildService(UploadImageService.class, pickUpload(locker, name)).create().startCommand(0, 1);
        // A document title carries more text after the name, so the wait matches on the prefix.
        Backend.await(() -> titles(locker).stream().anyMatch(title -> title.startsWith(name)));
        return locker;
    }

    private static LockerActivity openLocker(Store.User user) {
        HomeActivity home = Accounts.home().get();
        // Students reach the locker through lockerLayout; any other category uses
        // videoImagesLayout, which opens the same LockerActivity, here as an institute's gallery.
        click(page(home, Home6Fragment.class), "STUDENT".equals(user.category) ? R.id.lockerLayout : R.id.videoImagesLayout);
        LockerActivity locker = Robolectric.buildActivity(LockerActivity.class, started(home, LockerActivity.class)).setup().get();
        // Waits until the groups list has at least one row, since the helpers below all read the
        // first group.
        Backend.await(() -> list(locker.getWindow().getDecorView(), R.id.recyclerView).getChildCount() > 0);
        return locker;
    }

    /** Names a picture for the first group and picks it from the gallery; returns the upload's start. */
    private static Intent pickUpload(LockerActivity locker, String name) {
        View group = list(locker.getWindow().getDecorView(), R.id.recyclerView).getChildAt(0);
        click(group, R.id.uploadBtn);
        // Same always-true wait, so the picker dialog fragment can be found by tag.
        Backend.await(() -> true);
        DialogFragment picker = (DialogFragment) locker.getSupportFragmentManager().findFragmentByTag("FragmentDialogLockerSelectImage");
        View chooser = picker.getDialog().getWindow().getDecorView();
        type(chooser, R.id.lockerNameEdt, name);
        type(chooser, R.id.lockerYearEdt, "2020");
        click(chooser, R.id.galleryLayout);
        // The gallery row starts an activity for a result; the test answers that request itself
        // with RESULT_OK and the Uri of a freshly written PNG.
        Intent pick = shadowOf(locker).getNextStartedActivityForResult().intent;
        shadowOf(locker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        Application app = RuntimeEnvironment.getApplication();
        // The app reacts by starting UploadImageService; the intent is taken from the
        // application's record of started services and checked but not run, so callers choose when
        // it runs.
        Intent upload = shadowOf(app).getNextStartedService();
        assertEquals(UploadImageService.class.getName(), upload.getComponent().getClassName());
        return upload;
    }

    /** The titles of the first group's documents (its empty slots have none). */
    private static List<String> titles(LockerActivity locker) {
        RecyclerView items = list(list(locker.getWindow().getDecorView(), R.id.recyclerView).getChildAt(0), R.id.recyclerView);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < items.getChildCount(); i++) {
            String title = ((TextView) items.getChildAt(i).findViewById(R.id.titleTxt)).getText().toString();
            if (!title.isEmpty()) {
                titles.add(title);
            }
        }
        return titles;
    }

    @Test
    public void twoUploadsStartedBeforeEitherRunsKeepTheirOwnNames() {
        Store.User student = ProfileHomeTest.signIn("STUDENT", "Asha", "Rao");
        LockerActivity locker = openLocker(student);
        Intent first = pickUpload(locker, "Class 10");
        Intent second = pickUpload(locker, "Class 12");
        List<Runnable> tasks = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(tasks::add); // the first task still waits when the second start comes
        // Both intents go to one service instance, with start ids 1 and 2; withIntent swaps the
        // intent that the second startCommand delivers.
        Robolectric.buildService(UploadImageService.class, first).create().startCommand(0, 1).withIntent(second).startCommand(0, 2);
        // Runs the queued uploads in order on the test thread.
        tasks.forEach(Runnable::run);
        Backend.await(() -> titles(locker).size() == 2);
        Backend.settle();
        // substring(0, 8) keeps each name, since "Class 10" and "Class 12" are both eight
        // characters; sorting makes the check independent of finish order. If both uploads had
        // taken one name, that name would appear twice and the check would fail.
        assertEquals(List.of("Class 10", "Class 12"), titles(locker).stream().map(title -> title.substring(0, 8)).sorted().toList());
    }

    /**
     * Writes an 8 by 8 single-colour bitmap as a PNG to a new temp file and returns it for the
     * gallery pick; an IOException fails the test as an AssertionError carrying the cause.
     */
    private static File picture() {
        try {
            File file = File.createTempFile("pick", ".png");
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xff3366cc);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void anInstituteUploadsAndDeletesAGalleryImage() {
        // An institute uploads through the same locker path as a student, but openLocker reaches
        // it through videoImagesLayout.
        Store.User school = ProfileHomeTest.signIn("SCHOOL_COLLEGE_INSTITUTE", "Asha", "Rao");
        school.educationSystem = "SCHOOL";
        LockerActivity gallery = uploadCertificate(school, "Sports day");
        // The school's page, opened as the admission search opens it, shows the image.
        SchoolCollageDetailActivity page = Robolectric.buildActivity(SchoolCollageDetailActivity.class,
                new Intent(gallery, SchoolCollageDetailActivity.class).putExtra("school_url_id", String.valueOf(school.id))).setup().get();
        // The detail page loads the institute by its id, and its image list must hold exactly the
        // uploaded picture.
        Backend.await(() -> ((RecyclerView) page.findViewById(R.id.imageRecyclerSchColl)).getAdapter().getItemCount() == 1);
        View image = list(list(gallery.getWindow().getDecorView(), R.id.recyclerView).getChildAt(0), R.id.recyclerView).getChildAt(0);
        // A long press on the image comes before the close click; the wait then passes once the
        // first group's inner list holds one item.
        image.findViewById(R.id.imageView).performLongClick();
        click(image, R.id.closeImg);
        Backend.await(() -> list(list(gallery.getWindow().getDecorView(), R.id.recyclerView).getChildAt(0), R.id.recyclerView)
                .getAdapter().getItemCount() == 1);
    }
}
