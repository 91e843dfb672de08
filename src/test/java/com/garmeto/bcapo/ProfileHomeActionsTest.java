/*
 * Robolectric tests that drive the profile home in HomeActivity through taps on its views, popup
 * menus, dialogs and the activities it starts, then check both the screen text and the fields of
 * backendstub Store users. Each test first creates users in the store, opens the home through
 * home(), and waits with Backend.await until the loaded profile appears before acting. The helpers
 * text, shown, type and click wrap findViewById; pick and find reach items in the latest popup
 * menu; pickPicture chains the avatar tap, the upload sheet, CropImageActivity and a gallery
 * result. Robolectric records started activities instead of running them, so each test builds the
 * next screen itself from the intent that Accounts.started returns.
 */
package com.garmeto.bcapo;

import static com.garmeto.bcapo.Accounts.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garmeto.bcapo.activities.AddCourseAdmissionActivity;
import com.garmeto.bcapo.activities.AddProfessionalParentActivity;
import com.garmeto.bcapo.activities.AfterInterestedSchool;
import com.garmeto.bcapo.activities.HomeActivity;
import com.garmeto.bcapo.fragments.course.AddCourseAdmissionFragment;
import com.garmeto.util.UserPref;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import backendstub.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The actions on the profile home (Home6Fragment). */
@RunWith(RobolectricTestRunner.class)
public class ProfileHomeActionsTest {

    /**
     * JUnit runs this after every test in the class, including failed ones, so Accounts.prefs() is
     * called before each next test begins.
     */
    @After
    public void signOut() {
        Accounts.prefs();
    }

    /**
     * Creates a school-category user through Accounts.user and fills in the fields the home reads.
     * The tests expect schoolName back as the institute line, for example "Green Valley School".
     */
    private static Store.User institute(String name) {
        Store.User school = Accounts.user("SCHOOL_COLLEGE_INSTITUTE", "Office", name);
        school.schoolName = name;
        school.city = "Pune";
        school.educationSystem = "SCHOOL";
        return school;
    }

    /**
     * Signs in a student surnamed Rao and enrols them at a new Green Valley School. The first
     * Enrolment string is the value shown as studying: the class-change test waits for "8", and
     * the college test passes "B.Com" in the same place.
     */
    private static Store.User student(String first) {
        Store.User student = ProfileHomeTest.signIn("STUDENT", first, "Rao");
        student.schools.add(new Store.Enrolment(institute("Green Valley School"), "8", "6", "8"));
        return student;
    }

    /**
     * The cast means the id must name a TextView or one of its subclasses, such as a Button; any
     * other view type throws ClassCastException.
     */
    private static String text(Activity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both give false.
     */
    private static boolean shown(Activity home, int id) {
        return home.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void type(Activity home, int id, String text) {
        ((TextView) home.findViewById(id)).setText(text);
    }

    /**
     * performClick runs the click listener synchronously on the test thread, so its direct effects
     * are visible on the next line. Network answers still need Backend.await.
     */
    private static void click(Activity home, int id) {
        home.findViewById(id).performClick();
    }

    /** Picks the item with this title in the popup menu showing last. */
    private static void pick(String title) {
        // If no popup was ever shown this is null and the next line throws NullPointerException,
        // not the AssertionError below.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = find(popup.getContentView(), ListView.class);
        // Items are matched by String.valueOf, so the title must equal each item's toString
        // exactly. The first match wins.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // performItemClick calls the list's OnItemClickListener with a freshly made row
                // view, the way a tap on that row would.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no item " + title);
    }

    /**
     * Depth-first, pre-order search: the root is checked before its children, and children are
     * checked in index order. It returns the first match, or null when the tree has none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the avatar, picks a 40 x 20 picture from the gallery and comes back from the cropper. */
    private static void pickPicture(ActivityController<HomeActivity> controller) throws Exception {
        HomeActivity home = controller.get();
        click(home, R.id.userProfileImage);
        // Idling the main looper runs the pending fragment transaction, so the sheet can be found
        // by its tag on the next line.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("FragmentDialogUploadProfilePicture");
        sheet.getDialog().findViewById(R.id.galleryLayout).performClick();
        // The intent the home sent toward the cropper is captured here and replayed below to build
        // the cropper by hand.
        Intent cropIntent = Accounts.started(home, CropImageActivity.class);

        // A real 40 by 20 PNG goes into the cache directory, because the cropper decodes the file
        // under NATIVE graphics mode.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Once set up, the cropper asks for a picture itself. That request is checked to be
        // ACTION_GET_CONTENT and is answered with the file's Uri, as the gallery would answer.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        Intent gallery = shadowOf(crop).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(crop).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(crop.isFinishing());
        controller.pause().resume(); // back from the cropper: the sheet hands the picture on
        // The check passes whether the sheet's dialog is gone or is still present but hidden.
        assertFalse(sheet.getDialog() != null && sheet.getDialog().isShowing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decoded and cropped for real
    public void aPictureFromTheGalleryIsCroppedUploadedAndServed() throws Exception {
        // Each test waits for the institute line before acting, so the profile has loaded first.
        Store.User student = student("Asha");
        ActivityController<HomeActivity> controller = home();
        HomeActivity home = controller.get();
        Backend.await(() -> text(home, R.id.userProfileInstitute).equals("Green Valley School"));
        pickPicture(controller);
        Backend.await(() -> student.profileImage != null);
        // The profile names it: on the next opening the device keeps the stored path.
        home().get();
        // A second opening of the home must leave the stored media path in the device's
        // preferences.
        Backend.await(() -> student.profileImage.equals(UserPref.getInstance(home).getProfile_image()));
        // media maps the profile image path to the uploaded bytes. decodeByteArray gives null for
        // non-image bytes, so the width check would then throw.
        byte[] stored = Backend.get().store.media.get(student.profileImage);
        Bitmap uploaded = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        // Worked case: a 40 by 20 source comes back as 20 by 20, a square whose side is the
        // shorter edge.
        assertEquals(20, uploaded.getWidth()); // cropped square
        assertEquals(20, uploaded.getHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTeachersPictureGoesToTheTeacherProfile() throws Exception {
        // A teacher's institute appears in userProfileFrom, not in userProfileInstitute as it does
        // for students.
        Store.User teacher = ProfileHomeTest.signIn("TEACHER", "Kavya", "Iyer");
        teacher.teachesAt = institute("Green Valley School");
        ActivityController<HomeActivity> controller = home();
        HomeActivity home = controller.get();
        Backend.await(() -> text(home, R.id.userProfileFrom).equals("Green Valley School"));
        pickPicture(controller);
        Backend.await(() -> teacher.profileImage != null);
        home().get();
        Backend.await(() -> teacher.profileImage.equals(UserPref.getInstance(home).getProfile_image()));
        // A non-null entry proves the bytes reached media under the teacher's path.
        assertNotNull(Backend.get().store.media.get(teacher.profileImage));
    }

    @Test
    public void bloodGroupAndAllergyAreSavedAndShownAfterReload() {
        Store.User student = student("Neel");
        HomeActivity home = home().get();
        Backend.await(() -> text(home, R.id.userProfileInstitute).equals("Green Valley School"));

        // Not in edit mode, a tap on the value offers nothing.
        click(home, R.id.bloodGrpValue);
        // Outside edit mode no popup of any kind has appeared, so the latest popup is still null.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        click(home, R.id.additionalInfoEditBtn);
        // The first tap switches the panel to edit mode and relabels the button "Save".
        assertEquals("Save", text(home, R.id.additionalInfoEditBtn));
        click(home, R.id.bloodGrpValue);
        pick("AB-");
        click(home, R.id.alergicValue);
        pick("Yes");
        Backend.await(() -> "Yes".equals(student.allergic)); // sent as soon as picked
        click(home, R.id.additionalInfoEditBtn);
        // The blood group is checked only after Save, while the allergy answer is checked as soon
        // as it is picked.
        Backend.await(() -> "AB-".equals(student.bloodGroup));
        assertEquals("Tap to Edit", text(home, R.id.additionalInfoEditBtn));

        // A fresh home has to load both values from the store, so this proves they were persisted
        // and not just kept on screen.
        HomeActivity again = home().get();
        Backend.await(() -> text(again, R.id.bloodGrpValue).equals("AB-"));
        assertEquals("Yes", text(again, R.id.alergicValue));
    }

    @Test
    public void aSchoolStudentChangesClass() {
        Store.User student = student("Tara");
        Store.User school = student.schools.get(0).institute;
        // A urlId and a class range of 1 to 10 give the class list 10 − 1 + 1 = 10 rows, which the
        // await below expects.
        school.urlId = "green-valley-pune";
        school.classFrom = "1";
        school.classTill = "10";
        HomeActivity home = home().get();
        Backend.await(() -> text(home, R.id.userProfileStudyingValue).equals("8"));

        click(home, R.id.expandBtnProfile);
        // button1 is the positive button of the confirmation dialog.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick(); // yes
        // Idling lets the start of AfterInterestedSchool be recorded before Accounts.started looks
        // for it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AfterInterestedSchool classes = Robolectric.buildActivity(AfterInterestedSchool.class,
                Accounts.started(home, AfterInterestedSchool.class)).setup().get();
        RecyclerView list = classes.findViewById(R.id.interestedClassRecycler);
        Backend.await(() -> list.getAdapter().getItemCount() == 10);
        click(classes, R.id.applyBtn); // nothing chosen
        Backend.await(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));

        // A RecyclerView creates view holders only after it is laid out. Without measure and
        // layout, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        // Position = class − classFrom, so position 8 with classes from 1 is class 9.
        list.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.radioBtn).performClick(); // class 9
        click(classes, R.id.applyBtn);
        // The screen finishes only after a class has been applied.
        Backend.await(classes::isFinishing);
        // The enrolment's studyingIn changes from "8" to "9" in the store.
        assertEquals("9", student.schools.get(0).studyingIn);

        // The tap cleared the fragment's reload-on-resume flag: the next opening shows the class.
        HomeActivity again = home().get();
        Backend.await(() -> text(again, R.id.userProfileStudyingValue).equals("9"));
    }

    @Test
    public void aCollegeStudentChangesCourse() {
        Store.User student = ProfileHomeTest.signIn("STUDENT", "Ira", "Sen");
        Store.User college = institute("City College");
        college.educationSystem = "COLLEGE";
        college.urlId = "city-college";
        // The list keeps the order of this string, so the two UG courses are B.Com at position 0
        // and BBA at position 1.
        college.courses = "B.Com, BBA, MBA"; // MBA is PG
        student.schools.add(new Store.Enrolment(college, "B.Com", null, null));
        HomeActivity home = home().get();
        Backend.await(() -> text(home, R.id.userProfileStudyingValue).equals("B.Com"));

        click(home, R.id.expandBtnProfile);
        AddCourseAdmissionActivity courses = Robolectric.buildActivity(AddCourseAdmissionActivity.class,
                Accounts.started(home, AddCourseAdmissionActivity.class)).setup().get();
        // The level filter is a dialog fragment under this tag; the course page stays empty until
        // a level is picked.
        Backend.await(() -> courses.getSupportFragmentManager().findFragmentByTag("AddAdmissionCourseFragment") != null);
        DialogFragment filter = (DialogFragment) courses.getSupportFragmentManager().findFragmentByTag("AddAdmissionCourseFragment");
        filter.getDialog().findViewById(R.id.UGLayout).performClick(); // UG courses only
        // Picking UG keeps two of the three courses; coursePage may be null until the page's view
        // exists, so the await checks for null first.
        Backend.await(() -> coursePage(courses) != null && coursePage(courses).getAdapter().getItemCount() == 2);
        RecyclerView page = coursePage(courses);
        // Laying the page out creates view holders; position 1 is BBA in the course order above.
        page.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1000, 2000);
        page.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.selectCourseLayout).performClick(); // BBA
        click(courses, R.id.doneBtn);
        Backend.await(courses::isFinishing);
        // The store records the course chosen on this screen in place of B.Com.
        assertEquals("BBA", student.schools.get(0).studyingIn);
    }

    /** The course list of the first page the course screen shows. */
    private static RecyclerView coursePage(AddCourseAdmissionActivity courses) {
        // The first AddCourseAdmissionFragment that has a view is treated as the shown page. Null
        // means no such page yet, and the await in the test simply polls again.
        for (android.support.v4.app.Fragment f : courses.getSupportFragmentManager().getFragments()) {
            if (f instanceof AddCourseAdmissionFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    @Test
    public void anInstituteWritesAboutAndAddOns() {
        Store.User school = ProfileHomeTest.signIn("SCHOOL_COLLEGE_INSTITUTE", "Sunita", "Mehta");
        // identityType and schoolName decide which institute panel the home shows.
        school.identityType = "PRINCIPAL";
        school.schoolName = "Hill Top School";
        school.educationSystem = "SCHOOL";
        HomeActivity home = home().get();
        Backend.await(() -> shown(home, R.id.expandBtnProfile));

        // The first tap opens the about text for editing; the second tap saves it while it is
        // still empty.
        click(home, R.id.teacherVerificationStatusTxt);
        click(home, R.id.teacherVerificationStatusTxt); // "Save" with nothing written
        assertEquals("Please write something about your School", ShadowToast.getTextOfLatestToast());
        // The refusal is only a toast: about stays null in the store.
        assertNull(school.about);

        type(home, R.id.descriptionSchoolTxt, "A school on the hill.");
        // The add-on panel has the same pattern: one tap to edit, type, then a tap to save.
        click(home, R.id.verificationStatusAddOnTxt);
        type(home, R.id.descriptionSecurityEt, "Bus from every stop");
        click(home, R.id.verificationStatusAddOnTxt);
        // The answer clears both fields and flips the button; the home's reload then refills them.
        Backend.await(() -> "Tap to edit".equals(text(home, R.id.verificationStatusAddOnTxt))
                && text(home, R.id.descriptionSchoolTxt).equals("A school on the hill."));
        // Both fields are in the store even though the about text was never saved on its own
        // button, so saving the add-ons sends the about text too.
        assertEquals("Bus from every stop", school.addOns);
        assertEquals("A school on the hill.", school.about);
        assertEquals("Bus from every stop", text(home, R.id.descriptionSecurityEt));
        assertEquals("Tap to edit", text(home, R.id.verificationStatusAddOnTxt));
    }

    @Test
    public void aStudentInvitesFatherAndMother() {
        Store.User student = student("Kiran");
        Store.User father = Accounts.user("PARENT", "Ravi", "Rao");
        Store.User classmate = Accounts.user("STUDENT", "Dev", "Jain");
        HomeActivity home = home().get();
        Backend.await(() -> text(home, R.id.userProfileInstitute).equals("Green Valley School"));

        // The father is found by his mobile number.
        type(home, R.id.fatherContactEt, father.mobile);
        click(home, R.id.fatherContactSendBtn);
        Backend.await(() -> shown(home, R.id.fatherSentTxt));
        assertEquals(father, student.father.user);
        // The request stays REQUESTED until the father acts on it.
        assertEquals("REQUESTED", student.father.status); // the father's notifications list it
        // After sending, the field is locked against a second request.
        assertFalse(home.findViewById(R.id.fatherContactEt).isEnabled());

        // A number that isn't a parent's is refused.
        type(home, R.id.motherContactEt, classmate.mobile);
        click(home, R.id.motherContactSendBtn);
        // The classmate's number belongs to a student, not a parent, so the mother request is
        // refused and nothing is stored.
        Backend.await(() -> Accounts.dialogShows("This number is already registered, Try other"));
        assertNull(student.mother);
        assertFalse(shown(home, R.id.motherSentTxt));
    }

    @Test
    public void aParentInvitesThePartnerByEmail() {
        Store.User parent = ProfileHomeTest.signIn("PARENT", "Ravi", "Rao");
        Store.User partner = Accounts.user("PARENT", "Meera", "Rao");
        HomeActivity home = home().get();
        Backend.await(() -> shown(home, R.id.connectSchoolBtn));
        // The partner field takes an email as well as a mobile number.
        type(home, R.id.motherContactEt, partner.email);
        click(home, R.id.motherContactSendBtn);
        Backend.await(() -> parent.partner != null && shown(home, R.id.motherSentTxt));
        // The partner link points to the user with that email.
        assertEquals(partner, parent.partner.user);
    }

    @Test
    public void aParentLinksChildAndPartner() {
        Store.User parent = ProfileHomeTest.signIn("PARENT", "Ravi", "Rao");
        // The parent is set to male before the home is opened.
        parent.gender = "M";
        Store.User child = Accounts.user("STUDENT", "Asha", "Rao");
        Store.User partner = Accounts.user("PARENT", "Meera", "Rao");
        HomeActivity home = home().get();
        Backend.await(() -> shown(home, R.id.connectSchoolBtn)); // no child yet: under age

        click(home, R.id.fatherNameTxt); // "Connect with Child" offers the contact field
        type(home, R.id.fatherContactEt, child.email);
        click(home, R.id.fatherContactSendBtn);
        // The child is found by email, and the link is stored on the parent as REQUESTED.
        Backend.await(() -> !parent.children.isEmpty() && shown(home, R.id.fatherSentTxt));
        assertEquals(child, parent.children.get(0).user);
        assertEquals("REQUESTED", parent.children.get(0).status);

        // A number no user has: the partner isn't on the app.
        type(home, R.id.motherContactEt, Accounts.newMobile());
        click(home, R.id.motherContactSendBtn);
        Backend.await(() -> Accounts.dialogShows("Sorry, Your partner is not on BCAPO"));
        // After the refusal the field is emptied and no partner is stored.
        assertEquals("", text(home, R.id.motherContactEt));
        assertNull(parent.partner);

        type(home, R.id.motherContactEt, partner.mobile);
        click(home, R.id.motherContactSendBtn);
        Backend.await(() -> parent.partner != null && shown(home, R.id.motherSentTxt));
        assertEquals(partner, parent.partner.user);
        assertEquals("REQUESTED", parent.partner.status);
        // On success the field keeps the number that was sent.
        assertEquals(partner.mobile, text(home, R.id.motherContactEt));

        // The same child again: refused.
        click(home, R.id.fatherNameTxt);
        type(home, R.id.fatherContactEt, child.mobile);
        click(home, R.id.fatherContactSendBtn);
        // Sending the same child again, now by mobile, is refused, and the message is the same one
        // used for a number that is not on the app.
        Backend.await(() -> Accounts.dialogShows("Sorry, Your child is not on BCAPO"));
        // The refusal adds no second child.
        assertEquals(1, parent.children.size());
    }

    @Test
    public void aParentAddsCompanyAndDesignation() {
        Store.User parent = ProfileHomeTest.signIn("PARENT", "Ravi", "Rao");
        ActivityController<HomeActivity> controller = home();
        HomeActivity home = controller.get();
        // With no company, the line offers company details instead.
        Backend.await(() -> text(home, R.id.userProfileFrom).startsWith("Enter Company Details"));

        click(home, R.id.userProfileFrom);
        AddProfessionalParentActivity form = Robolectric.buildActivity(AddProfessionalParentActivity.class,
                Accounts.started(home, AddProfessionalParentActivity.class)).setup().get();
        type(form, R.id.etCompanyName, "Tata Motors");
        type(form, R.id.etDesignation, "Engineer");
        type(form, R.id.etQualification, "B.E.");
        click(form, R.id.addProfessionalBtn);
        // Three of the four fields are filled; the missing location keeps the form open.
        assertEquals("All fields are required", ShadowToast.getTextOfLatestToast()); // no location
        type(form, R.id.etLocation, "Pimpri, Pune");
        click(form, R.id.addProfessionalBtn);
        Backend.await(form::isFinishing);
        assertEquals("Tata Motors", parent.company);

        // Pausing and resuming the same home, without opening a new one, is enough to show the new
        // company and location.
        controller.pause().resume();
        Backend.await(() -> text(home, R.id.userProfileFrom).equals("Tata Motors"));
        assertEquals("Pimpri, Pune", text(home, R.id.userProfileInstituteLocation));
    }

    @Test
    public void aFounderSwitchesToTheInstituteAndBack() {
        Store.User school = institute("Green Valley School");
        Store.User parent = ProfileHomeTest.signIn("PARENT", "Anil", "Shah");
        // A CONFIRMED founder link to this parent lets the parent switch to the school.
        school.founder = new Store.Link(parent, "CONFIRMED");
        HomeActivity home = home().get();
        Backend.await(() -> shown(home, R.id.expandBtnProfile));

        UserPref prefs = UserPref.getInstance(home);
        click(home, R.id.expandBtnProfile);
        // The switch rewrites category and type in the device's preferences before the new home
        // starts.
        Backend.await(() -> "SCHOOL_COLLEGE_INSTITUTE".equals(prefs.getUserCategory()));
        Intent next = Accounts.started(home, HomeActivity.class);
        assertEquals("SCHOOL_COLLEGE_INSTITUTE", prefs.getUserCategory());
        assertEquals("FOUNDER", prefs.getUserType());
        // The saved access token now resolves to the school user in the store.
        assertEquals(school, Backend.get().store.userForToken(prefs.getUserAccessToken()));

        // The school's home is built from the intent the switch sent.
        HomeActivity schoolHome = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // On the school's home the founder row reads "You".
        Backend.await(() -> text(schoolHome, R.id.ownerTxt).equals("You"));
        click(schoolHome, R.id.expandBtnProfile);
        // The same button switches back, and the token again resolves to the parent.
        Backend.await(() -> "PARENT".equals(prefs.getUserCategory()));
        Accounts.started(schoolHome, HomeActivity.class);
        assertEquals(parent, Backend.get().store.userForToken(prefs.getUserAccessToken()));
    }

    @Test
    public void aParentWhoTeachesSwitchesToTheTeacherProfileOnTheDevice() {
        Store.User parent = ProfileHomeTest.signIn("PARENT", "Kavya", "Iyer");
        // A parent flagged as a teacher gets the switch button; it opens the teacher profile by
        // storing the category TEACHER on the device.
        parent.isTeacher = true;
        HomeActivity home = home().get();
        Backend.await(() -> shown(home, R.id.expandBtnProfile));
        click(home, R.id.expandBtnProfile);
        Accounts.started(home, HomeActivity.class);
        assertEquals("TEACHER", UserPref.getInstance(home).getUserCategory());
    }

    @Test
    public void anInstituteInvitesAFounderAndRemovesItsAdmin() {
        Store.User school = ProfileHomeTest.signIn("SCHOOL_COLLEGE_INSTITUTE", "Sunita", "Mehta");
        school.identityType = "PRINCIPAL";
        school.schoolName = "Hill Top School";
        Store.User founder = Accounts.user("PARENT", "Anil", "Shah");
        school.admin = new Store.Link(Accounts.user("PARENT", "Priya", "Nair"), "CONFIRMED");
        HomeActivity home = home().get();
        // The admin row shows the linked admin's name once the profile has loaded.
        Backend.await(() -> text(home, R.id.studentNameTxt).equals("Priya Nair"));

        // A number no user has: nothing is stored and the row stays open.
        type(home, R.id.ownerTxt, Accounts.newMobile());
        // This first send targets a number no user has, so school.founder stays null; the email
        // send that follows stores the founder.
        click(home, R.id.ownerMessageSendBtn);
        type(home, R.id.ownerTxt, founder.email);
        click(home, R.id.ownerMessageSendBtn);
        // After success the row is titled "Founder" and shows the sent marker.
        Backend.await(() -> school.founder != null && text(home, R.id.ownerNameTxt).equals("Founder"));
        assertEquals(founder, school.founder.user);
        assertEquals("REQUESTED", school.founder.status);
        assertTrue(shown(home, R.id.ownerSentTxt));

        // A principal may remove the admin: long-press, then Remove.
        home.findViewById(R.id.studentNameTxt).performLongClick();
        // button1 of the confirmation dialog is Remove.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick(); // Remove
        Backend.await(() -> school.admin == null);
        // Removing the admin leaves the founder link in place.
        assertNotNull(school.founder);
    }

    @Test
    public void anOwnerLongPressesThePrincipalRowBeforeAPrincipalIsLinked() {
        Store.User school = ProfileHomeTest.signIn("SCHOOL_COLLEGE_INSTITUTE", "Sunita", "Mehta");
        // The identity is OWNER and no principal is linked, so the row offers an invitation.
        school.identityType = "OWNER";
        school.schoolName = "Hill Top School";
        HomeActivity home = home().get();
        Backend.await(() -> text(home, R.id.principalNameTxt).equals("Invite Principal"));
        // The latest dialog is saved so the check below can see that the long-press opened none.
        Dialog latest = ShadowDialog.getLatestDialog();
        home.findViewById(R.id.principalNameTxt).performLongClick(); // no one to remove yet
        // The latest dialog is still the same one, so the long-press opened nothing.
        assertEquals(latest, ShadowDialog.getLatestDialog());
    }
}
