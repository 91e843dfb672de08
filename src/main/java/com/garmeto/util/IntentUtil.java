/*
 * Launches the app's screens and dialog fragments from any caller that holds a Context or a
 * FragmentManager, with no state of its own. Activity openers build an Intent for one target
 * class, attach extras under literal string keys, and call startActivity. Dialog openers pack a
 * Bundle, pass it to the fragment's static getInstance factory, and show the result under a tag
 * equal to the fragment's class name. Some dialog openers return the shown fragment so the caller
 * can attach a listener. Each key here must match, in spelling and case, the key the target reads.
 */
package com.garmeto.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.garmeto.backend.model.BankListDetails;
import com.garmeto.backend.model.NotificationModel;
import com.garmeto.backend.model.chat.ChatRoom;
import com.garmeto.backend.model.chat.SingleUserMessaged;
import com.garmeto.backend.model.postsModel.PostsDataBean;
import com.garmeto.backend.model.postsModel.SportsDataBean;
import com.garmeto.bcapo.activities.AdDetailsTeacherJobActivity;
import com.garmeto.bcapo.activities.AddBankAccountActivity;
import com.garmeto.bcapo.activities.AddFriendsToChatActivity;
import com.garmeto.bcapo.activities.AddProfessionalParentActivity;
import com.garmeto.bcapo.activities.AdmissionAvailabilityActivity;
import com.garmeto.bcapo.activities.AfterInterestedSchool;
import com.garmeto.bcapo.activities.AnnouncementActivity;
import com.garmeto.bcapo.activities.BankAccountDetailsActivity;
import com.garmeto.bcapo.activities.BookMarkActivity;
import com.garmeto.bcapo.activities.ChangePasswordActivity;
import com.garmeto.bcapo.activities.ChatRoomActivity;
import com.garmeto.bcapo.activities.ChatRoomActivityFromChatMessages;
import com.garmeto.bcapo.activities.ClassRoomActivity;
import com.garmeto.bcapo.activities.CollectDetailsActivity;
import com.garmeto.bcapo.activities.CommentActivity;
import com.garmeto.bcapo.activities.ComplaintActivity;
import com.garmeto.bcapo.activities.ComplaintMessageWriteActivity;
import com.garmeto.bcapo.activities.CreateAdActivity;
import com.garmeto.bcapo.activities.CreateLockerPinActivity;
import com.garmeto.bcapo.activities.CreateProfile_ParentActivity;
import com.garmeto.bcapo.activities.CreateProfile_StudentActivity;
import com.garmeto.bcapo.activities.CreateProfile_TeacherActivity;
import com.garmeto.bcapo.activities.EmergencyActivity;
import com.garmeto.bcapo.activities.ExtraCuriculamAcitivity;
import com.garmeto.bcapo.activities.FeePaymentSelectionActivity;
import com.garmeto.bcapo.activities.FeesPaymentActivity;
import com.garmeto.bcapo.activities.FeesPaymentHistory;
import com.garmeto.bcapo.activities.FeesStructureActivity;
import com.garmeto.bcapo.activities.FullScreenImageActivity;
import com.garmeto.bcapo.activities.HelpAndSupportActivity;
import com.garmeto.bcapo.activities.HomeActivity;
import com.garmeto.bcapo.activities.InviteFriendsActivity;
import com.garmeto.bcapo.activities.LockerActivity;
import com.garmeto.bcapo.activities.LockerDocumentActivity;
import com.garmeto.bcapo.activities.OnBoardingActivity;
import com.garmeto.bcapo.activities.OtpActivity;
import com.garmeto.bcapo.activities.ParentSearchListActivity;
import com.garmeto.bcapo.activities.PrimeUpdatesActivity;
import com.garmeto.bcapo.activities.SchCollEditProfileActivity;
import com.garmeto.bcapo.activities.SchoolFeesHistoryListActivity;
import com.garmeto.bcapo.activities.SearchFriendsActivity;
import com.garmeto.bcapo.activities.SearchTeacherActivity;
import com.garmeto.bcapo.activities.SetLocationActivity;
import com.garmeto.bcapo.activities.SignUpLoginActivity;
import com.garmeto.bcapo.activities.StudentSearchListActivity;
import com.garmeto.bcapo.activities.TeacherSearchHome4SchCollActivity;
import com.garmeto.bcapo.activities.TeachersOnBoardingActivity;
import com.garmeto.bcapo.activities.UserEditProfileActivity;
import com.garmeto.bcapo.activities.WebViewActivity;
import com.garmeto.bcapo.fragments.DialogFragmentApplyJob;
import com.garmeto.bcapo.fragments.DialogUpdateAvailable;
import com.garmeto.bcapo.fragments.course.AddAdmissionCourseFragment;
import com.garmeto.bcapo.fragments.course.FD_CourseFilter;
import com.garmeto.bcapo.fragments.home.FragmentDialogEmergencyConnectAll;
import com.garmeto.bcapo.fragments.home.FragmentDialogLockerSelectImage;
import com.garmeto.bcapo.fragments.home.FragmentDialogUploadProfilePicture;
import com.garmeto.bcapo.fragments.home.FragmentDialogUserSettings;
import com.garmeto.bcapo.fragments.home.FragmentDialogVerifyMyFriendsProfile;
import com.garmeto.bcapo.fragments.home.FragmentDialogVerifyUserProfile;
import com.garmeto.bcapo.fragments.home.SaveDialogueFragment;
import com.garmeto.model.LockerInnerViewTypeModel;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/**
 * Opens the app's screens and dialogs. Each method puts the extras (or arguments) that its target
 * reads, under the keys the target reads them by.
 */
public class IntentUtil {

    /**
     * The class holds only static methods, so the private constructor stops anyone from creating
     * an instance.
     */
    private IntentUtil() {
    }

    // account

    public static void openOnBoardActivity(Context context) {
        // No flags are added here or in most openers below. The new screen joins the caller's
        // task, and the platform can reject startActivity from a Context that is not an Activity
        // unless FLAG_ACTIVITY_NEW_TASK is set. Only openHome with clearStack sets that flag.
        context.startActivity(new Intent(context, OnBoardingActivity.class));
    }

    /** openIndex: 0 sign-up tab, 1 login tab. */
    public static void openSignupLogin(Context context, int openIndex) {
        // The tab index travels as an int extra, so the target has to read it with getIntExtra.
        // Reading it as a String would return null.
        Intent intent = new Intent(context, SignUpLoginActivity.class);
        intent.putExtra("openIndex", openIndex);
        context.startActivity(intent);
    }

    /**
     * Every argument is stored, including null Strings, which the target then gets back as null.
     * The two booleans isFromForgotPass and isFromEditProfile tell the OTP screen which flow
     * started it. The other values are carried so that screen can finish that flow once the code
     * is checked.
     */
    public static void openOtp(Context context, boolean isAutoSMSRead, boolean isFromForgotPass,
                               String emailOrMobile, boolean isFromEditProfile, String email,
                               String mobile, String password, String metadata,
                               String verificationId) {
        Intent intent = new Intent(context, OtpActivity.class);
        intent.putExtra("isAutoSMSRead", isAutoSMSRead);
        intent.putExtra("isFromForgotPass", isFromForgotPass);
        intent.putExtra("emailOrMobile", emailOrMobile);
        intent.putExtra("isFromEditProfile", isFromEditProfile);
        intent.putExtra("email", email);
        intent.putExtra("mobile", mobile);
        intent.putExtra("password", password);
        intent.putExtra("metadata", metadata);
        // This key is snake_case, while the other extras in this method reuse the parameter names
        // unchanged. A reader looking for "verificationId" would find nothing.
        intent.putExtra("verification_id", verificationId);
        context.startActivity(intent);
    }

    public static void openChangePassword(Context context) {
        context.startActivity(new Intent(context, ChangePasswordActivity.class));
    }

    /** Resumes profile creation: a parent's screen for a PARENT, else CreateProfile_StudentActivity, which picks the step from the sign-up status. */
    public static void openCreateProfile(Context context, String from) {
        // Calling equalsIgnoreCase on the constant means a null category from UserPref yields
        // false instead of throwing. For example, "parent" or "Parent" goes to the parent screen,
        // while null or "STUDENT" goes to the student path.
        if ("PARENT".equalsIgnoreCase(UserPref.getInstance(context).getUserCategory())) {
            // The parent branch does not pass "from" on, so the parent profile screen starts
            // without it.
            openCreateProfile_Parent(context);
        } else {
            openCreateProfile_Student(context, from);
        }
    }

    public static void openCreateProfile_Student(Context context, String from) {
        Intent intent = new Intent(context, CreateProfile_StudentActivity.class);
        // The same activity serves first-time profile creation and adding another institute. This
        // extra is the only thing that tells the two apart.
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /** from is "ADD_NEW_SCHOOL_PROFILE". */
    public static void addSchoolOrCollegeActivity(Context context, String from) {
        // This is a plain alias that adds nothing beyond the "from" value the caller gives.
        openCreateProfile_Student(context, from);
    }

    public static void openCreateProfile_Parent(Context context) {
        context.startActivity(new Intent(context, CreateProfile_ParentActivity.class));
    }

    public static void openCreateTeacherProfileActivity(Context context,
                                                        ArrayList<NotificationModel.NotificationReqBean.TeacherRoleDetailsBean> teacherSignupData,
                                                        String schoolUrlId) {
        Intent intent = new Intent(context, CreateProfile_TeacherActivity.class);
        // putParcelableArrayListExtra requires a list of Parcelable elements, so
        // TeacherRoleDetailsBean must stay Parcelable or this line stops compiling.
        intent.putParcelableArrayListExtra("teacher_signup_data", teacherSignupData);
        // The school's URL id goes alongside the role list so the teacher profile screen knows
        // which institute the roles belong to.
        intent.putExtra("school_url_id", schoolUrlId);
        context.startActivity(intent);
    }

    public static void showUserEditProfileActivity(Context context, String from) {
        context.startActivity(new Intent(context, UserEditProfileActivity.class));
    }

    /** from is the page title ("Terms And Conditions", "Privacy Policy"). */
    public static void showWebViewActivity(Context context, String from, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // The title and the address go as two separate extras. WebViewActivity shows "from" as the
        // page heading and loads "url".
        intent.putExtra("from", from);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    // home

    /**
     * Opens the home tabs. clearStack starts a fresh home on an empty task (after sign-in, or when
     * the role and so the tabs change); otherwise a home already in the task is brought back and
     * gets "from" through onNewIntent.
     */
    public static void openHome(Context context, String from, boolean clearStack) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("from", from);
        if (clearStack) {
            // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK, so
            // both are set. Every activity in the task is finished and Home starts as the task's
            // new root, so Back from Home then leaves the app instead of returning to sign-in.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            // CLEAR_TOP finishes everything above an existing Home, and SINGLE_TOP keeps that Home
            // instance instead of destroying and recreating it. For example, with a task of Home,
            // Settings, ChangePassword, this finishes the last two and hands the intent to Home's
            // onNewIntent. If no Home is in the task, a new one is simply started on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        context.startActivity(intent);
    }

    /** Institutes use the same home activity; HomePagerAdapter picks their tabs. */
    public static void openHomeSchColl(Context context, String from, boolean clearStack) {
        // This delegates with the same arguments, so both the flag choice and the "from" handling
        // are shared with openHome.
        openHome(context, from, clearStack);
    }

    // profile and school

    public static void openAddProfessionalParent(Context context) {
        context.startActivity(new Intent(context, AddProfessionalParentActivity.class));
    }

    public static void openSearchFriendScreen(Context context, String from) {
        // The search screen reads "from" to know which list or mode the user came from.
        Intent intent = new Intent(context, SearchFriendsActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    public static void openInviteFriends(Context context, int index) {
        context.startActivity(new Intent(context, InviteFriendsActivity.class));
    }

    /** from is a string resource id (R.string.interested_for_admission and the like). */
    public static void openInterestedSchool(Context context, int from, String schoolName,
                                            String schoolId, String adId) {
        Intent intent = new Intent(context, AfterInterestedSchool.class);
        // "from" is put as an int here, not a String, so the target must read it with getIntExtra.
        // Note the mixed-case keys "School_name" and "School_id" next to the lower-case "ad_id".
        intent.putExtra("from", from);
        intent.putExtra("School_name", schoolName);
        intent.putExtra("School_id", schoolId);
        intent.putExtra("ad_id", adId);
        context.startActivity(intent);
    }

    public static void openSchCollEditProfileActivity(Context context) {
        context.startActivity(new Intent(context, SchCollEditProfileActivity.class));
    }

    public static void openSetLocationActivity(Context context) {
        context.startActivity(new Intent(context, SetLocationActivity.class));
    }

    public static void openExtraCurriculam(Context context, ArrayList<SportsDataBean> selectedSports) {
        Intent intent = new Intent(context, ExtraCuriculamAcitivity.class);
        // Despite its name, this key carries the whole list of selected SportsDataBean objects,
        // which must be Parcelable for this overload.
        intent.putParcelableArrayListExtra("selectedSportsCount", selectedSports);
        context.startActivity(intent);
    }

    public static void openPrimeUpdateActivity(Context context) {
        context.startActivity(new Intent(context, PrimeUpdatesActivity.class));
    }

    public static void openFeesStructureActivity(Context context) {
        context.startActivity(new Intent(context, FeesStructureActivity.class));
    }

    public static void openAdmissionAvailability(Context context) {
        context.startActivity(new Intent(context, AdmissionAvailabilityActivity.class));
    }

    /** from is the list label: "Teacher", "HOD", "Student", "Parent" or "Class Teacher". */
    public static void openTeacherOnBoardActivity(Context context, String from) {
        Intent intent = new Intent(context, TeachersOnBoardingActivity.class);
        // The label is passed unchanged, and the onboarding screen decides from it which kind of
        // member it lists and invites.
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    public static void openAnnouncementActivity(Context context) {
        context.startActivity(new Intent(context, AnnouncementActivity.class));
    }

    public static void openClassRoomUpdatesActivity(Context context) {
        context.startActivity(new Intent(context, ClassRoomActivity.class));
    }

    public static void openCollectDetailsActivity(Context context) {
        context.startActivity(new Intent(context, CollectDetailsActivity.class));
    }

    public static void openBookMarkActivity(Context context) {
        context.startActivity(new Intent(context, BookMarkActivity.class));
    }

    public static void openHelpAndSupportScreen(Context context) {
        context.startActivity(new Intent(context, HelpAndSupportActivity.class));
    }

    public static void openEmergencySupportScreen(Context context) {
        context.startActivity(new Intent(context, EmergencyActivity.class));
    }

    public static void openComplaintActivity(Context context) {
        context.startActivity(new Intent(context, ComplaintActivity.class));
    }

    public static void openComplaintMessageWriteActivity(Context context) {
        context.startActivity(new Intent(context, ComplaintMessageWriteActivity.class));
    }

    // locker

    public static void openLockerActivity(Context context, boolean isGallery) {
        context.startActivity(new Intent(context, LockerActivity.class));
    }

    public static void openLockerDocumentActivity(Context context,
                                                  ArrayList<LockerInnerViewTypeModel> allSelectedDoc) {
        Intent intent = new Intent(context, LockerDocumentActivity.class);
        // The documents already chosen in the locker are passed as a Parcelable list, so
        // LockerInnerViewTypeModel must implement Parcelable.
        intent.putParcelableArrayListExtra("allSelectedDoc", allSelectedDoc);
        context.startActivity(intent);
    }

    public static void openCreateLockerPinActivity(Context context) {
        context.startActivity(new Intent(context, CreateLockerPinActivity.class));
    }

    /**
     * The upload chooser of a locker section. viewType and title are the section's (title is its
     * attachment type); userCategory tells the upload service which call to make.
     */
    public static void showLockerSelectImageFrom(FragmentManager fragmentManager, int viewType,
                                                 String title, String userCategory, boolean isVideo) {
        // Every value goes into the fragment's argument Bundle. The dialog reads them back by
        // these four keys.
        Bundle bundle = new Bundle();
        bundle.putInt("viewType", viewType);
        bundle.putString("title", title);
        bundle.putString("userCategory", userCategory);
        bundle.putBoolean("isVideo", isVideo);
        // show commits a fragment transaction, so calling it after the host's state has been saved
        // raises IllegalStateException. The tag lets findFragmentByTag locate the open dialog
        // later.
        FragmentDialogLockerSelectImage.getInstance(bundle)
                .show(fragmentManager, "FragmentDialogLockerSelectImage");
    }

    // search lists

    public static void openSearchStudentListActivity(Context context) {
        context.startActivity(new Intent(context, StudentSearchListActivity.class));
    }

    public static void openSearchParentListActivity(Context context) {
        context.startActivity(new Intent(context, ParentSearchListActivity.class));
    }

    /** Without "from", SearchTeacherActivity searches teachers. */
    public static void openSearchTeacherListActivity(Context context) {
        context.startActivity(new Intent(context, SearchTeacherActivity.class));
    }

    public static void openSearchTeacherListSchCollActivity(Context context) {
        context.startActivity(new Intent(context, TeacherSearchHome4SchCollActivity.class));
    }

    // posts and chat

    public static void openCommentActivity(Context context, PostsDataBean postsDataBean,
                                           String profileImageUrl) {
        Intent intent = new Intent(context, CommentActivity.class);
        // The post is passed whole, so CommentActivity can show it without fetching it again. The
        // avatar URL travels separately under a snake_case key.
        intent.putExtra("postsDataBean", postsDataBean);
        intent.putExtra("profile_image_url", profileImageUrl);
        context.startActivity(intent);
    }

    /** imageUrl is the server path of the image, as the posts hold it. */
    public static void openFullScreenImage(Context context, String imageUrl) {
        Intent intent = new Intent(context, FullScreenImageActivity.class);
        // The path is passed as given. FullScreenImageActivity is the one that turns the server
        // path into something it can load.
        intent.putExtra("image_url", imageUrl);
        context.startActivity(intent);
    }

    public static void openAddFriendToChatActivity(Context context) {
        context.startActivity(new Intent(context, AddFriendsToChatActivity.class));
    }

    /** chatType: 0 one-to-one, 1 group. */
    public static void openChatRoomActivity(Context context, ChatRoom chatRoom,
                                            SingleUserMessaged singleUserMessaged, boolean isNew,
                                            String name, int chatType) {
        Intent intent = new Intent(context, ChatRoomActivity.class);
        // Both chat objects go in as extras and may describe an existing room or a single peer.
        // isNew tells the chat screen whether a conversation still has to be created.
        intent.putExtra("chatRoom", chatRoom);
        intent.putExtra("singleUserMessaged", singleUserMessaged);
        intent.putExtra("isNew", isNew);
        intent.putExtra("name", name);
        // The key is "ChatType" with a capital C and holds an int, for example 0 for a one-to-one
        // chat.
        intent.putExtra("ChatType", chatType);
        context.startActivity(intent);
    }

    /** Starts (or resumes) a one-to-one chat with the given user. */
    public static void openSingleChatRoom(Context context, String name, String id,
                                          String profileImage) {
        // This opens the same ChatRoomActivity but passes only the peer's id, name and image, not
        // ChatRoom objects. isNew is always true, so the screen has to look up or create the room
        // itself.
        Intent intent = new Intent(context, ChatRoomActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("id", id);
        intent.putExtra("profileImage", profileImage);
        // Extra keys are case-sensitive, so "chatType" here is a different extra from "ChatType"
        // above. It holds a String, which must be read with getStringExtra.
        intent.putExtra("chatType", "ONE_ON_ONE");
        intent.putExtra("isNew", true);
        context.startActivity(intent);
    }

    /** chatType: 0 one-to-one, 1 group. */
    public static void opneChatRoomActivityFromChatMessages(Context context, String userName,
                                                           int chatType, String id,
                                                           ArrayList<String> profileImages,
                                                           String lastMessaged) {
        Intent intent = new Intent(context, ChatRoomActivityFromChatMessages.class);
        intent.putExtra("userName", userName);
        intent.putExtra("ChatType", chatType);
        intent.putExtra("id", id);
        // The avatars go as a String list, for a group chat one per member. lastMessaged is the
        // preview text of the latest message.
        intent.putStringArrayListExtra("profileImages", profileImages);
        intent.putExtra("lastMessaged", lastMessaged);
        context.startActivity(intent);
    }

    // advertisement

    /** adDetails is the comma-joined job list for "AdForJob", else empty. */
    public static void openAdvertisementActivity(Context context, String from, String adDetails) {
        // CreateAdActivity serves every ad kind, and "from" picks the form. ad_details carries the
        // comma-joined jobs only in the job case.
        Intent intent = new Intent(context, CreateAdActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("ad_details", adDetails);
        context.startActivity(intent);
    }

    /** from is "AdDetails" or "AdForAdmission"; the two lists are paired by index. */
    public static void openAdActivityForAdmision(Context context, String from,
                                                 ArrayList<String> classRoles,
                                                 ArrayList<Integer> classIds) {
        Intent intent = new Intent(context, CreateAdActivity.class);
        intent.putExtra("from", from);
        intent.putStringArrayListExtra("class_roles", classRoles);
        // Index i of class_roles belongs with index i of class_Ids. For example, roles ["Class 1",
        // "Class 2"] with ids [11, 12] pair "Class 2" with 12, so both lists must have the same
        // length and order.
        intent.putIntegerArrayListExtra("class_Ids", classIds);
        context.startActivity(intent);
    }

    public static void openAdDetailsTeacherJobActivity(Context context) {
        context.startActivity(new Intent(context, AdDetailsTeacherJobActivity.class));
    }

    // bank and fees

    public static void openBankAccountDetailsActivity(Context context) {
        context.startActivity(new Intent(context, BankAccountDetailsActivity.class));
    }

    public static void openAddBankAccountDetails(Context context) {
        context.startActivity(new Intent(context, AddBankAccountActivity.class));
    }

    public static void openSchoolFeesPaymentList(Context context) {
        context.startActivity(new Intent(context, SchoolFeesHistoryListActivity.class));
    }

    public static void openFeesPaymentActivity(Context context, String childId) {
        Intent intent = new Intent(context, FeesPaymentActivity.class);
        // The child id tells the payment screen whose fees to list and pay.
        intent.putExtra("child_id", childId);
        context.startActivity(intent);
    }

    /** The account goes in the "bank_bundle" extra under "bank_data", for the confirmation screen. */
    public static void openFeePaymentSelctionActivity(Context context, int bankId, String bankName,
                                                      BankListDetails.DataBean bankData,
                                                      int schoolId, String childId) {
        Bundle bankBundle = new Bundle();
        // putSerializable requires DataBean to implement Serializable. The target unpacks this in
        // two steps: getBundleExtra("bank_bundle"), then getSerializable("bank_data").
        bankBundle.putSerializable("bank_data", bankData);
        Intent intent = new Intent(context, FeePaymentSelectionActivity.class);
        intent.putExtra("bank_id", bankId);
        intent.putExtra("bank_name", bankName);
        intent.putExtra("bank_bundle", bankBundle);
        // school_id is an int and child_id a String, so each must be read back with the matching
        // typed getter.
        intent.putExtra("school_id", schoolId);
        intent.putExtra("child_id", childId);
        context.startActivity(intent);
    }

    public static void showFeesPaymentHistory(Context context, boolean paymentSuccess, String childId) {
        Intent intent = new Intent(context, FeesPaymentHistory.class);
        // payment_success tells the history screen whether it was reached straight after a
        // completed payment.
        intent.putExtra("payment_success", paymentSuccess);
        intent.putExtra("child_id", childId);
        context.startActivity(intent);
    }

    // dialogs

    public static void showUpdateAvailableDialog(FragmentManager fragmentManager) {
        // Passing null gives the fragment no arguments. The tag keeps the dialog findable so a
        // second copy can be detected.
        DialogUpdateAvailable.getInstance(null).show(fragmentManager, "DialogUpdateAvailable");
    }

    public static void showApplyJobDialog(FragmentManager fragmentManager) {
        // This dialog also starts without arguments, so anything it needs must come from
        // elsewhere.
        DialogFragmentApplyJob.getInstance(null).show(fragmentManager, "DialogFragmentApplyJob");
    }

    public static void showUserProfileSettingDialogs(FragmentManager fragmentManager, String childId,
                                                     boolean hasNoChild) {
        // This factory takes the values directly instead of a prepared Bundle. hasNoChild lets the
        // settings dialog leave out child-specific entries.
        FragmentDialogUserSettings.getInstance(childId, hasNoChild)
                .show(fragmentManager, "FragmentDialogUserSettings");
    }

    /** The caller sets the result listener on the returned dialog. */
    public static FragmentDialogUploadProfilePicture showUploadProfilePicDialogs(
            FragmentManager fragmentManager, String title, boolean isRemoveOptionVisible,
            boolean isFromProfile, double imageSize) {
        Bundle bundle = new Bundle();
        // Only these two values reach the dialog's arguments. Whether the upload comes from the
        // profile screen, and the image size, are what the dialog reads from its Bundle.
        bundle.putBoolean("isFromProfile", isFromProfile);
        bundle.putDouble("imageSize", imageSize);
        FragmentDialogUploadProfilePicture dialog = FragmentDialogUploadProfilePicture.getInstance(bundle);
        dialog.show(fragmentManager, "FragmentDialogUploadProfilePicture");
        // show only schedules the transaction, so a listener the caller sets on the returned
        // dialog right after this call is in place before the dialog's views are created.
        return dialog;
    }

    /** The student's own verification request; the dialog reads its child keys only for parents. */
    public static void showVerifyUserProfileDialogs(FragmentManager fragmentManager) {
        // The empty Bundle has none of the child keys, which is what steers the shared dialog to
        // the student's own request.
        FragmentDialogVerifyUserProfile.getInstance(new Bundle())
                .show(fragmentManager, "FragmentDialogVerifyUserProfile");
    }

    /** A parent's declaration for a child joining a school. */
    public static void showVerifyMyChildDialogs(FragmentManager fragmentManager, String childName,
                                                String schoolName, String schoolLocation,
                                                String currentClass) {
        // The same dialog class and tag as the student case are used. The presence of these four
        // child keys is what switches it to the parent's declaration for that child.
        Bundle bundle = new Bundle();
        bundle.putString("child_name", childName);
        bundle.putString("school_name", schoolName);
        bundle.putString("school_location", schoolLocation);
        bundle.putString("current_class", currentClass);
        FragmentDialogVerifyUserProfile.getInstance(bundle)
                .show(fragmentManager, "FragmentDialogVerifyUserProfile");
    }

    public static void showVerifyMyFriendsProfileDialogs(FragmentManager fragmentManager,
                                                         ArrayList<String> selectedFriend) {
        Bundle bundle = new Bundle();
        // The chosen friends' entries go as a String list under "selectedFriend" for the dialog to
        // send the verification requests.
        bundle.putStringArrayList("selectedFriend", selectedFriend);
        FragmentDialogVerifyMyFriendsProfile.getInstance(bundle)
                .show(fragmentManager, "FragmentDialogVerifyMyFriendsProfile");
    }

    public static void showDialogEmergencyConnectAll(FragmentManager fragmentManager, LatLng latLng) {
        // latLng is dereferenced at once, so a null location throws NullPointerException before
        // any dialog is shown.
        Bundle bundle = new Bundle();
        bundle.putDouble("lat", latLng.latitude);
        // The longitude is stored under the key "lang", and the dialog must read that exact key to
        // get it back.
        bundle.putDouble("lang", latLng.longitude);
        FragmentDialogEmergencyConnectAll.getInstance(bundle)
                .show(fragmentManager, "FragmentDialogEmergencyConnectAll");
    }

    /** The host activity implements SaveDialogueFragment.onCompleteListener. */
    public static void showAddSubjectDialogs(FragmentManager fragmentManager, String classTitle) {
        Bundle bundle = new Bundle();
        // The class title tells the save dialog which class the new subject is added to. The
        // result comes back through the host's listener.
        bundle.putString("class_title", classTitle);
        SaveDialogueFragment.getInstance(bundle).show(fragmentManager, "SaveDialogueFragment");
    }

    /** The caller sets the filter listener on the returned sheet. */
    public static FD_CourseFilter showCourseFilterDialogs(FragmentManager fragmentManager,
                                                          Bundle filterBundle) {
        // The caller's Bundle becomes the sheet's arguments as is, so the current filter state the
        // caller put in it is what the sheet starts with.
        FD_CourseFilter dialog = FD_CourseFilter.getInstance(filterBundle);
        dialog.show(fragmentManager, "FD_CourseFilter");
        return dialog;
    }

    /** The caller sets the filter listener on the returned sheet. */
    public static AddAdmissionCourseFragment showAddCourseAddmissionFilterDialogs(
            FragmentManager fragmentManager, Bundle filterBundle) {
        // This works like the course filter: the Bundle is handed over unchanged and the shown
        // sheet is returned for the caller to attach its listener.
        AddAdmissionCourseFragment dialog = AddAdmissionCourseFragment.getInstance(filterBundle);
        dialog.show(fragmentManager, "AddAdmissionCourseFragment");
        return dialog;
    }
}
