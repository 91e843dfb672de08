/*
 * Keeps the signed-in user's profile, session and app-state values in one private
 * SharedPreferences file, reached through a single lazily created instance. Callers get that
 * instance from getInstance(context) and then use paired setters and getters that share one key
 * string each. Every setter writes through one shared editor and commits before it returns.
 * Getters read straight from the preferences with a per-key default, usually null, so a key never
 * written reads as that default. clearUserData empties the whole file, and sign-up/login progress
 * is stored as an int whose allowed values are checked at compile time by the SignUpLoginStatus
 * annotation.
 */
package com.garmeto.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UserPref {

    /**
     * Sign-up/login progress codes stored under "signUpLoginStatus"; the numbers are not
     * contiguous (1, 3, 4, 22, 23, 24), so compare against these constants rather than ordering
     * them.
     */
    public static final int SIGN_UP_OTP_VERICATION_NOT_DONE = 1;
    public static final int SIGN_UP_OTP_VERICATION_DONE = 3;
    public static final int SIGN_UP_LOGIN_DONE = 4;
    /**
     * The value getSignupLoginStatus returns when no status has been stored; it is a default, not
     * one of the values listed in SignUpLoginStatus.
     */
    public static final int SIGN_UP_LOGIN_NONE=-1;
    public static final int SIGN_UP_CREATE_BCAPO_PROFILE_22 = 22;
    public static final int SIGN_UP_CREATE_BCAPO_PROFILE_23 = 23;
    public static final int SIGN_UP_CREATE_BCAPO_PROFILE_24 = 24;

    /**
     * SOURCE retention means only lint and the IDE check callers of setUserSignupLoginStatus; at
     * runtime any int is accepted and stored.
     */
    @IntDef({SIGN_UP_OTP_VERICATION_NOT_DONE,
            SIGN_UP_OTP_VERICATION_DONE,
            SIGN_UP_LOGIN_DONE,SIGN_UP_CREATE_BCAPO_PROFILE_22,SIGN_UP_CREATE_BCAPO_PROFILE_23,SIGN_UP_CREATE_BCAPO_PROFILE_24})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SignUpLoginStatus {
    }

    /**
     * All getters read from this; it points at the "bcapo.xml" file opened in the constructor.
     */
    private SharedPreferences mPreferences;
    /**
     * One editor, created once, is shared by every setter; each setter stages its puts and then
     * commits them on this same editor.
     */
    private SharedPreferences.Editor mEditor;
    /**
     * The process-wide instance, built on the first successful getInstance call and reused
     * afterwards.
     */
    private static UserPref mUser;

    /**
     * Opens "bcapo.xml" in MODE_PRIVATE and creates the shared editor once, so later setters never
     * call edit() again.
     */
    private UserPref(Context context) {
        try {
            mPreferences = context.getSharedPreferences("bcapo.xml", context.MODE_PRIVATE);
            mEditor = mPreferences.edit();
        }catch (NumberFormatException e){

        }
    }

    /**
     * Only the context passed on the first successful call is used; later contexts are ignored. If
     * construction throws, the exception is swallowed, mUser stays null, null is returned, and the
     * next call tries again.
     */
    public static final UserPref getInstance(Context context) {
        if (mUser == null) {
            try {
                mUser = new UserPref(context);
            } catch (Exception e) {
            }

        }
        return mUser;
    }

    /**
     * Writes four keys in one commit. "userCategory" is the same key setUserCategory writes, so
     * whichever runs last wins. "userTypeId" is an int and is separate from the string "user_type"
     * written by the setUserType(String) overload.
     */
    public void setUserType(int userType, String userCategory, String userBannerDrawableName, String userCaId) {
        mEditor.putInt("userTypeId", userType);
        mEditor.putString("userCategory", userCategory);
        mEditor.putString("userBannerDrawableName", userBannerDrawableName);
        mEditor.putString("userCaId", userCaId);
        // commit writes to disk synchronously, so the values are persisted by the time this
        // returns; on the main thread that write blocks.
        mEditor.commit();
    }

    /**
     * Returns -1 when setUserType(int, ...) has never run or after clearUserData.
     */
    public int getUserTypeId() {
        return mPreferences.getInt("userTypeId", -1);
    }

    /**
     * Returns the stored drawable name, or "app" when none has been saved.
     */
    public String getuserBannerResId() {
        return mPreferences.getString("userBannerDrawableName", "app");
    }

    /**
     * Defaults to an empty string rather than null, unlike most getters here.
     */
    public String getUserCaId() {
        return mPreferences.getString("userCaId", "");
    }

    public void setUserId(String userId) {
        mEditor.putString("userId", userId);
        mEditor.commit();
    }

    public String getUserId() {
        return mPreferences.getString("userId", null);
    }

    public void setUserAccessToken(String accessToken) {
        mEditor.putString("accessToken", accessToken);
        mEditor.commit();
    }

    public String getUserAccessToken() {
        return mPreferences.getString("accessToken", null);
    }

    /**
     * Stores a string under "user_type", independent of the int "userTypeId" written by the
     * four-argument overload.
     */
    public void setUserType(String userType) {
        mEditor.putString("user_type", userType);
        mEditor.commit();
    }

    public String getUserType() {
        return mPreferences.getString("user_type", null);
    }

    public void setUserMobile(String mobile) {
        mEditor.putString("mobile", mobile);
        mEditor.commit();
    }

    public String getUserMobile() {
        return mPreferences.getString("mobile", null);
    }

    public void setUserGender(String gender) {
        mEditor.putString("gender", gender);
        mEditor.commit();
    }

    public String getUserGender() {
        return mPreferences.getString("gender", null);
    }

    public void setOwnerMobile(String mobile) {
        mEditor.putString("Ownermobile", mobile);
        mEditor.commit();
    }

    public String getOwnerMobile() {
        return mPreferences.getString("Ownermobile", null);
    }

    /**
     * A null category is stored as "", so after a null set getUserCategory returns "" and not
     * null; null is returned only when the key was never written.
     */
    public void setUserCategory(String category) {
        if(category==null){
            category="";
        }
        mEditor.putString("userCategory", category);
        mEditor.commit();
    }

    public String getUserCategory() {
        return mPreferences.getString("userCategory", null);
    }

    public void setUserSignupCompleted(boolean status) {
        mEditor.putBoolean("isSignUpCompleted", status);
        mEditor.commit();
    }

    /**
     * Defaults to false, so a fresh install or a cleared file reads as sign-up not completed.
     */
    public boolean isSignupCompleted() {
        return mPreferences.getBoolean("isSignUpCompleted", false);
    }

    /**
     * Stored as a long; getUpdateDialogTime returns 0 when nothing was saved.
     */
    public void setUpdateDialogTime(long time) {
        mEditor.putLong("dialog_time", time);
        mEditor.commit();
    }

    public long getUpdateDialogTime() {
        return mPreferences.getLong("dialog_time", 0);
    }

    /**
     * The annotation restricts the argument only at compile time; the int is stored unchanged.
     */
    public void setUserSignupLoginStatus(@SignUpLoginStatus int resId) {
        mEditor.putInt("signUpLoginStatus", resId);
        mEditor.commit();
    }

    /**
     * Returns SIGN_UP_LOGIN_NONE (-1) when no status is stored, for example right after
     * clearUserData.
     */
    public int getSignupLoginStatus() {
        return mPreferences.getInt("signUpLoginStatus", SIGN_UP_LOGIN_NONE);
    }

    public void setUserFirstName(String firstName) {
        mEditor.putString("firstName", firstName);
        mEditor.commit();
    }

    public String getUserFirstName() {
        return mPreferences.getString("firstName", null);
    }

    public void setUserLastName(String lastName) {
        mEditor.putString("lastName", lastName);
        mEditor.commit();
    }

    public String getUserLastName() {
        return mPreferences.getString("lastName", null);
    }

    public void setUserEmail(String email) {
        mEditor.putString("email", email);
        mEditor.commit();
    }

    public String getUserEmail() {
        return mPreferences.getString("email", null);
    }

    public void setStudying_in(String studying_in) {
        mEditor.putString("studying_in", studying_in);
        mEditor.commit();
    }

    public String getStudying_in () {
        return mPreferences.getString("studying_in", null);
    }

    /**
     * As with the category, null is turned into "" before storing, so a later read returns ""
     * rather than null.
     */
    public void setEducation_system(String education_system) {
        if(education_system==null){
            education_system="";
        }
        mEditor.putString("education_system", education_system);
        mEditor.commit();
    }

    public String getEducation_system() {
        return mPreferences.getString("education_system", null);
    }

    /**
     * The value is stored exactly as given, null included.
     */
    public void setProfile_image (String profile_image) {
        if(profile_image!=null) {
            profile_image.contains("http");
        }
        mEditor.putString("profile_image", profile_image);
        mEditor.commit();
    }

    public String getProfile_image () {
        return mPreferences.getString("profile_image", null);
    }

    public void setCurrent_school (String current_school) {
        mEditor.putString("current_school", current_school);
        mEditor.commit();
    }

    public String getCurrent_school () {
        return mPreferences.getString("current_school", null);
    }

    /**
     * The school setters share a parameter name but each writes its own key: "school_address"
     * here, then "school_url", "institute_type" and "school_id" below.
     */
    public void setCurrentSchool_Address (String current_school) {
        mEditor.putString("school_address", current_school);
        mEditor.commit();
    }

    public String getCurrentSchoolAddress () {
        return mPreferences.getString("school_address", null);
    }

    public void setCurrentSchUrl (String current_school) {
        mEditor.putString("school_url", current_school);
        mEditor.commit();
    }

    public String getCurrentSchUrl () {
        return mPreferences.getString("school_url", null);
    }

    public void setInstituteType (String current_school) {
        mEditor.putString("institute_type", current_school);
        mEditor.commit();
    }

    public String getInstituteType () {
        return mPreferences.getString("institute_type", null);
    }

    /**
     * Paired with getCurrentSchId, which reads the same "school_id" key despite the different
     * method name.
     */
    public void setCurrentSchoolId (String schoolId) {
        mEditor.putString("school_id", schoolId);
        mEditor.commit();
    }

    public String getCurrentSchId () {
        return mPreferences.getString("school_id", null);
    }

    public void setLocation (String location) {
        mEditor.putString("location", location);
        mEditor.commit();
    }

    public String getLocation () {
        return mPreferences.getString("location", null);
    }

    public void setCurrent_class (String current_class) {
        mEditor.putString("current_class", current_class);
        mEditor.commit();
    }

    public String getCurrent_class () {
        return mPreferences.getString("current_class", null);
    }

    public void setSchool_name (String school_name) {
        mEditor.putString("school_name", school_name);
        mEditor.commit();
    }

    public String getSchool_name () {
        return mPreferences.getString("school_name", null);
    }

    public void setPassword (String password) {
        mEditor.putString("password", password);
        mEditor.commit();
    }

    public String getPassword () {
        return mPreferences.getString("password", null);
    }

    public void setVerificationId(String verificationid) {
        mEditor.putString("verification_id", verificationid);
        mEditor.commit();
    }

    public String getVerificationId() {
        return mPreferences.getString("verification_id", null);
    }

    public void setStreams (String streams) {
        mEditor.putString("streams", streams);
        mEditor.commit();
    }

    public String getStreams () {
        return mPreferences.getString("streams", null);
    }

    public void setEducationBoard (String board) {
        mEditor.putString("educationBoard", board);
        mEditor.commit();
    }

    public String getEducationBoard () {
        return mPreferences.getString("educationBoard", null);
    }

    public void setAffilatedTo (String affilatedTo) {
        mEditor.putString("affilatedTo", affilatedTo);
        mEditor.commit();
    }

    public String getAffilatedTo () {
        return mPreferences.getString("affilatedTo", null);
    }

    public void setSchoolCollFrom (String schCollFrom) {
        mEditor.putString("schoolCollFrom", schCollFrom);
        mEditor.commit();

    }

    public String getSchoolCollFrom() {
        return mPreferences.getString("schoolCollFrom", null);
    }

    /**
     * Writes "schoolCollTo"; the parameter name matches setSchoolCollFrom, but the key is
     * different.
     */
    public void setSchoolCollTo (String schCollFrom) {
        mEditor.putString("schoolCollTo", schCollFrom);
        mEditor.commit();

    }

    public String getSchoolCollTo () {
        return mPreferences.getString("schoolCollTo", null);
    }

    /**
     * Accepts any object. Null becomes "", and anything else is stored as its String.valueOf text,
     * so Integer 2 is stored as "2" and Boolean true as "true".
     */
    public void setInstituteOperation (Object operation) {
        if(operation==null){
            operation="";
        }
        mEditor.putString("institute_operation", String.valueOf(operation));
        mEditor.commit();

    }

    public String getInstituteOperation () {
        return mPreferences.getString("institute_operation", null);
    }

    public void setFullLocation (String location) {
        mEditor.putString("full_location", location);
        mEditor.commit();
    }

    public String getFullLocation () {
        return mPreferences.getString("full_location", null);
    }

    /**
     * Stored under "company_name" and read back by getParentCurrentCompany.
     */
    public void setParentCurrrentCompany (String company) {
        mEditor.putString("company_name", company);
        mEditor.commit();
    }

    public String getParentCurrentCompany () {
        return mPreferences.getString("company_name", null);
    }

    public void setParentDesignation (String designation) {
        mEditor.putString("designation", designation);
        mEditor.commit();
    }

    public String getParentDesignation () {
        return mPreferences.getString("designation", null);
    }

    public void setRegistrationToken (String registrationToken) {
        mEditor.putString("registration_token", registrationToken);
        mEditor.commit();
    }

    public String getRegistrationToken () {
        return mPreferences.getString("registration_token", null);
    }

    /**
     * Flag defaulting to false when unset.
     */
    public void setVideoToUpload (boolean visible) {
        mEditor.putBoolean("isVideo", visible);
        mEditor.commit();
    }

    public boolean isVideoToUpload () {
        return mPreferences.getBoolean("isVideo", false);
    }


    /**
     * Read back by isNewNotificationMessage from the same "isNewMsg" key, which defaults to false.
     */
    public void setIsNewMessageNotification(boolean hasNewMsg) {
        mEditor.putBoolean("isNewMsg", hasNewMsg);
        mEditor.commit();
    }

    public boolean isNewNotificationMessage() {
        return mPreferences.getBoolean("isNewMsg", false);
    }

    /**
     * Uses the key "user_id", which is separate from the "userId" key written by setUserId, so the
     * two ids never overwrite each other.
     */
    public void setMessageruserId(String userId) {
        mEditor.putString("user_id", userId);
        mEditor.commit();
    }

    /**
     * Defaults to "" rather than null when never set.
     */
    public String getMessagerUserId () {
        return mPreferences.getString("user_id", "");
    }

    /**
     * Clears every key in "bcapo.xml", not just the profile fields: update flags, version name,
     * dialog time and the login status go too. Afterwards each getter returns its default, for
     * example getUserTypeId gives -1 and isSignupCompleted gives false.
     */
    public void clearUserData () {
        mEditor.clear();
        mEditor.commit();
    }

    /**
     * Stored under "school_url_id", a separate key from "school_url" written by setCurrentSchUrl.
     */
    public void setCurrrentSchoolUrlId (String id) {
        mEditor.putString("school_url_id", id);
        mEditor.commit();
    }

    public String getCurrrentSchoolUrlId () {
        return mPreferences.getString("school_url_id", null);
    }

    /**
     * Together with setUpdatedVersionName this records a pending update; both are also wiped by
     * clearUserData.
     */
    public void setUpdatesAvailable(boolean updatesAvailable) {
        mEditor.putBoolean("isUpdate", updatesAvailable);
        mEditor.commit();

    }

    public boolean isUpdatesAvailable() {
        return mPreferences.getBoolean("isUpdate", false);
    }

    public void setUpdatedVersionName(String version) {
        mEditor.putString("versionName", version);
        mEditor.commit();

    }

    /**
     * Returns null when no version name has been saved.
     */
    public String getUpdatedVersionName() {
        return mPreferences.getString("versionName", null);
    }

    /**
     * Stored under "isFilled"; isJobOrCourseFilled reads false until this is set to true.
     */
    public void setJobOrCourseFilled(boolean flag) {
        mEditor.putBoolean("isFilled", flag);
        mEditor.commit();
    }

    public boolean isJobOrCourseFilled() {
        return mPreferences.getBoolean("isFilled", false);
    }

}
