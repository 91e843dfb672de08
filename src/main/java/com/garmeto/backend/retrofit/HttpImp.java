/*
 * Wraps the backend endpoints exposed by ServiceFactory in static helpers. Each helper builds a
 * request body, runs the call on a new background thread and, in most cases, delivers the result
 * on the Android main thread. Results reach callers in one of two ways. getSubscribe forwards
 * every event unchanged to a RequestCallback. getErrorHandledSubscribe and
 * getErrorHandledSubscribe2 hold a blocking progress dialog open for the call, check the
 * response's success flag, turn server-side failures into an alert, and dismiss the dialog on the
 * first result or on error. Some helpers reshape the response before delivery: they pad the
 * friends list, group locker and media items by type, mark the user's own likes, and flatten chat
 * payloads into date-header and message rows. Three chat fetches poll every two seconds until the
 * caller disposes the returned Disposable.
 */
package com.garmeto.backend.retrofit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.garmeto.backend.R;
import com.garmeto.backend.body.AddFriendsForChat;
import com.garmeto.backend.body.ShareLockerCertificate;
import com.garmeto.backend.body.newSchoolBody.AddNewSchoolLocation;
import com.garmeto.backend.model.BaseModel;
import com.garmeto.backend.model.BaseModel2;
import com.garmeto.backend.model.FeesModelClass;
import com.garmeto.backend.model.FriendsBean;
import com.garmeto.backend.model.InviteContactUsersModel;
import com.garmeto.backend.model.LockerDataBean;
import com.garmeto.backend.model.Parent.AttendanceBody;
import com.garmeto.backend.model.Parent.TeacherAfterSignUpBody;
import com.garmeto.backend.model.ParseFriendsList;
import com.garmeto.backend.model.ParseLockerData;
import com.garmeto.backend.model.SchoolCollageSearch;
import com.garmeto.backend.model.UserDetailsBean;
import com.garmeto.backend.model.chat.ChatDataWrapper;
import com.garmeto.backend.model.chat.ChatMessage;
import com.garmeto.backend.model.chat.ChatMsgData;
import com.garmeto.backend.model.chat.GroupMembersBean;
import com.garmeto.backend.model.chat.GrpChat;
import com.garmeto.backend.model.chat.OTOChat;
import com.garmeto.backend.model.chat.ParseGetAllGrpMsg;
import com.garmeto.backend.model.chat.ParseGetAllOneToOneMsg;
import com.garmeto.backend.model.chat.SingleUserMessaged;
import com.garmeto.backend.model.chat.UserMessaged;
import com.garmeto.backend.model.flyout.CreateFlyOutRequest;
import com.garmeto.backend.model.flyout.SeenFlyOutRequest;
import com.garmeto.backend.model.postsModel.HideReportRequest;
import com.garmeto.backend.model.postsModel.LikesBean;
import com.garmeto.backend.model.postsModel.Posts;
import com.garmeto.backend.model.postsModel.PostsDataBean;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.util.Util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HttpImp {

    /**
     * The constructor is private and every member is static, so callers use HttpImp.method(...)
     * directly and never hold an instance or any per-instance state.
     */
    private HttpImp() {}

    /**
     * Shows a modal alert for a failed call. Ok always dismisses it. When the message contains
     * "Authentication error" and the context is an AppCompatActivity, Ok first starts the activity
     * for the com.logout.onboarding action with isFromAuthenticationError set to true, then
     * finishes the task's activities. A null or empty title leaves the dialog untitled. It is
     * called from subscriber lambdas that are observed on the main thread, so the dialog is built
     * on the UI thread as Android requires.
     */
    private static void showErrorAlertDialog(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null && !TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        // The match is a case-sensitive substring test. "Authentication error:
                        // token expired" triggers the logout; "authentication error" in lower case
                        // does not, and its alert just closes.
                        if (message != null && message.contains("Authentication error")) {
                            if (context instanceof AppCompatActivity) {
                                Intent intent = new Intent("com.logout.onboarding");
                                intent.putExtra("isFromAuthenticationError", true);
                                ((AppCompatActivity) context).startActivity(intent);
                                // finishAffinity closes this activity and the ones below it in the
                                // same task. After the new activity starts, none of the earlier
                                // screens remain in the back stack to return to.
                                ActivityCompat.finishAffinity((AppCompatActivity) context);
                            }
                        }
                        dialog.dismiss();
                    }
                });
        // This later setCancelable call replaces the false set above, so Back can close an
        // ordinary alert. An authentication error stays non-cancelable so the Ok handler and its
        // logout always run.
        builder.setCancelable(message == null || !message.contains("Authentication error"));
        // create or show can throw, for example when the activity behind the context has already
        // finished and its window token is no longer valid. The catch drops such failures so that
        // a response arriving late cannot crash the app; in that case the message is simply not
        // shown.
        try {
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Inflates progress_dialog_layout into a dialog, shows it at once and returns it so the
     * subscriber can dismiss it when the request ends. A null context returns null, and every
     * dismiss site checks for null before calling dismiss. The dialog is shown synchronously on
     * the calling thread, so callers invoke this from the UI thread before the request is
     * subscribed. That way the dialog is already visible while the network call runs.
     */
    private static AlertDialog showProgressDialog(Context context) {
        AlertDialog progressDialog = null;
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rootLayout = inflater.inflate(R.layout.progress_dialog_layout, null);
            builder.setView(rootLayout);
            progressDialog = builder.create();
            // With outside touches and Back both disabled, only the dismiss calls in the
            // error-handled subscribers can remove the dialog. If neither onNext nor onError ever
            // fires, it stays on screen.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            Window window = progressDialog.getWindow();
            // The transparent window background removes the default dialog frame, so only the
            // inflated layout is visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.show();
        }
        return progressDialog;
    }

    /**
     * Subscribes and forwards each item, the error and the completion straight to the callback,
     * with no dialogs and no success check. A null callback turns every event into a no-op, but
     * the request still runs. The returned Disposable lets the caller stop delivery. Since some
     * methods pass a CallbackContext here, CallbackContext is itself a RequestCallback.
     */
    private static <T> Disposable getSubscribe(Observable<T> observable, RequestCallback requestCallback) {
        return observable.subscribe(response -> {
                    Log.i("", "");
                    if (requestCallback != null) {
                        requestCallback.onNext(response);
                    }
                }, throwable -> {
                    Log.i("", "");
                    if (requestCallback != null) {
                        requestCallback.onError(throwable);
                    }
                }, () -> {
                    if (requestCallback != null) {
                        // RxJava ends a stream with either onError or onComplete, never both. A
                        // failed request therefore reports only onError, and a successful
                        // single-response call reports onNext followed by onComplete with an empty
                        // string.
                        requestCallback.onComplete("");
                    }
                });
    }

    /**
     * The success handler calls onNext only when both the callback and its context are non-null. A
     * BaseModel response whose isSuccess is false goes to an alert instead, so callers never
     * receive a failed BaseModel through onNext; any other response type is passed through
     * unchanged. The dialog is dismissed on the first item or on error, not on completion. If
     * onNext or the alert throws, RxJava disposes the subscription and routes the exception to the
     * error handler, which reports onError and dismisses the dialog.
     */
    private static <T> Disposable getErrorHandledSubscribe(final AlertDialog progressDialog, Observable<T> observable, CallbackContext callbackContext, String api) {
        return observable.subscribe(response -> {
                    Log.i("", "");
                    if (callbackContext != null && callbackContext.getContext() != null) {
                        if (response instanceof BaseModel) {
                            BaseModel baseModel = (BaseModel) response;
                            if (baseModel.isSuccess()) {
                                callbackContext.onNext(response);
                            } else {
                                String titleStr = "Message";
                                String msgStr = baseModel.getMessage();
                                // The fallback uses the first errors entry when message is null or
                                // empty. For example, message "" with errors ["invalid otp"] gives
                                // title "Error" and body "invalid otp". Message "" with an empty
                                // errors list keeps the title "Message" and shows the empty text.
                                if (msgStr == null || TextUtils.isEmpty(msgStr)) {
                                    if (baseModel.getErrors() != null && baseModel.getErrors().size() > 0) {
                                        // The cast assumes each errors entry is a String. A
                                        // non-string entry throws ClassCastException here, and
                                        // RxJava delivers that exception to the error handler
                                        // below.
                                        msgStr = (String) baseModel.getErrors().get(0);
                                        titleStr = "Error";
                                    }
                                }
                                showErrorAlertDialog(callbackContext.getContext(), titleStr, msgStr);
                            }
                        } else if ( response instanceof JsonElement){
                            callbackContext.onNext(response);
                        }else {
                            callbackContext.onNext(response);
                        }
                    }
                    // The dismiss sits outside the context check. The dialog therefore closes even
                    // when the callback was skipped because its context is gone, or when a failed
                    // BaseModel was shown as an alert.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }, throwable -> {
                    Log.i("", "");
                    // Unlike getErrorHandledSubscribe2, this error path shows no alert. The
                    // callback receives the throwable and decides what, if anything, the user
                    // sees.
                    if (callbackContext != null) {
                        callbackContext.onError(throwable);
                    }
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }, () -> {
                    // After a failed BaseModel the stream still completes. onComplete can
                    // therefore arrive without any preceding onNext, and callers must not assume
                    // they were given data.
                    if (callbackContext != null) {
                        callbackContext.onComplete("");
                    }
                });
    }

    /**
     * Follows the same pattern for BaseModel2, whose getErrors returns a single String rather than
     * a list. There are two differences. A response that is not a BaseModel2 shows an alert titled
     * "BaseModel2" and never reaches onNext. A transport or parsing error shows an "Error!" alert
     * before onError is called. Because this helper is private, its one caller in this class is
     * acceptOrRejectFrndRequest.
     */
    private static <T> Disposable getErrorHandledSubscribe2(final AlertDialog progressDialog, Observable<T> observable, CallbackContext callbackContext) {
        return observable.subscribe(response -> {
                    Log.i("", "");
                    if (callbackContext != null && callbackContext.getContext() != null) {
                        if (response instanceof BaseModel2) {
                            BaseModel2 baseModel = (BaseModel2) response;
                            if (baseModel.isSuccess()) {
                                callbackContext.onNext(response);
                            } else {
                                String titleStr = "Message";
                                String msgStr = baseModel.getMessage();
                                if (msgStr == null || TextUtils.isEmpty(msgStr)) {
                                    if (baseModel.getErrors() != null) {
                                        // The whole errors string becomes the alert body, titled
                                        // "Error", but only when message is null or empty. A
                                        // non-empty message wins even if errors is also set.
                                        msgStr = baseModel.getErrors();
                                        titleStr = "Error";
                                    }
                                }
                                showErrorAlertDialog(callbackContext.getContext(), titleStr, msgStr);
                            }
                        } else {
                            // This branch catches a service method whose declared response type is
                            // not BaseModel2. The user sees the alert and the callback never gets
                            // onNext for that response.
                            showErrorAlertDialog(callbackContext.getContext(), "BaseModel2", "Please use BaseModel2");
                        }
                    }
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }, throwable -> {
                    Log.i("", "");
                    if (callbackContext != null) {
                        // getMessage can return null, for example for some network exceptions,
                        // which yields an alert with no body. The alert needs a live context,
                        // while onError is called whenever the callback is non-null.
                        String msg = throwable.getMessage();
                        if(callbackContext.getContext() != null) {
                            showErrorAlertDialog(callbackContext.getContext(), "Error!", msg);
                        }
                        callbackContext.onError(throwable);
                    }
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }, () -> {
                    if (callbackContext != null) {
                        callbackContext.onComplete("");
                    }
                });
    }

    //APIS starts here

    public static final void checkUpdates(RequestCallback requestCallback) {
        // Asks the update-check endpoint with the platform value "android" and forwards the result
        // unchanged. The Disposable from getSubscribe is discarded, so a caller cannot cancel this
        // request once it has started.
        Observable<?> users = ServiceFactory.getServiceAPIs()
                .checkUpdate("android")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(users, requestCallback);
    }

    /**
     * Fetches the user type list with no access token and no dialog. The raw response goes to the
     * RequestCallback, and the Disposable is returned so the caller can stop delivery.
     */
    public static final Disposable getUserTypes(RequestCallback requestCallback) {
        Observable<?> users = ServiceFactory
                .getServiceAPIs()
                .getUserTypeList()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getSubscribe(users, requestCallback);
    }

    /**
     * Uses the same endpoint as the RequestCallback overload but through the error-handled path.
     * Java evaluates the showProgressDialog argument before getErrorHandledSubscribe subscribes,
     * so the dialog is on screen before the request starts. A null callbackContext throws
     * NullPointerException right there, before any request is made.
     */
    public static final Disposable getUserTypes(CallbackContext callbackContext) {
        Observable<?> users = ServiceFactory
                .getServiceAPIs()
                .getUserTypeList()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(showProgressDialog(callbackContext.getContext()), users, callbackContext, "getUserTypes");
    }

    /**
     * Builds the login body from the credentials. userCategory is upper-cased with the default
     * locale and sent twice, as user_category and identity_type; for example, "student" becomes
     * "STUDENT" under both keys. userCategory must therefore be non-null. device_type is always
     * "android", and the body goes to the service's login call with an application/json content
     * type argument.
     */
    public static final Disposable login(CallbackContext callbackContext, String userName, String password, String deviceToken, String userCategory) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Map<String, String> map = new HashMap<>();
        map.put("username", userName);
        map.put("password", password);
        map.put("device_token", deviceToken);
        map.put("user_category", userCategory.toUpperCase());
        map.put("identity_type", userCategory.toUpperCase());
        map.put("device_type", "android");

        Observable<?> users = ServiceFactory
                .getServiceAPIs()
                .login("application/json", map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, users, callbackContext, "login");
    }

    /**
     * Unregisters the device token for platform "android" without a dialog. The CallbackContext
     * goes through getSubscribe, so a BaseModel with isSuccess false reaches onNext as an ordinary
     * response rather than an alert, and the caller must check it.
     */
    public static final Disposable unregisterUser(CallbackContext callbackContext, String deviceToken) {

        Map<String, String> map = new HashMap<>();
        map.put("device_token", deviceToken);
        map.put("device_type", "android");

        Observable<?> unregisterUser = ServiceFactory
                .getServiceAPIs()
                .unRegisterUserApi("application/json", map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        return getSubscribe(unregisterUser, callbackContext);
    }

    /**
     * Only userCategory is upper-cased here; identityType is sent exactly as given. login, by
     * contrast, derives identity_type from userCategory. A null userCategory throws
     * NullPointerException while the map is built, after the progress dialog is already showing.
     */
    public static final Disposable signUpStage1(CallbackContext callbackContext,
                                                String email,
                                                String phone,
                                                String password,
                                                String firstName,
                                                String lastName,
                                                String userCategory,
                                                String identityType,
                                                String deviceToken) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Map<String, String> map = new HashMap<>();
        map.put("email", email);
        map.put("mobile", phone);
        map.put("password", password);
        map.put("first_name", firstName);
        map.put("last_name", lastName);
        map.put("user_category", userCategory.toUpperCase());
        map.put("device_token", deviceToken);
        map.put("device_type", "android");
        map.put("identity_type", identityType);

        Observable<?> signUp = ServiceFactory
                .getServiceAPIs()
                .signUpStage1("application/json", map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, signUp, callbackContext, "signUpStage1");
    }

    /**
     * Fetches the standards list with no access token and no dialog, forwarding the raw response
     * and returning the Disposable.
     */
    public static final Disposable getSchoolCollageStandard(RequestCallback requestCallback) {
        Observable<?> schoolCollageStandards = ServiceFactory
                .getServiceAPIs()
                .getSchoolCollageStandard()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getSubscribe(schoolCollageStandards, requestCallback);
    }

    /**
     * Passes the query string and the AddNewSchoolLocation object straight to the service. Each
     * call opens its own progress dialog, which its own subscriber closes on the first response or
     * on error.
     */
    public static final Disposable searchSchoolCollege(CallbackContext callbackContext, String query, AddNewSchoolLocation locationDetails) {
        Observable<?> schoolCollageSearch = ServiceFactory
                .getServiceAPIs()
                .searchSchoolCollege(query, locationDetails)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(showProgressDialog(callbackContext.getContext()), schoolCollageSearch, callbackContext, "searchSchoolCollege");
    }

    /**
     * Sends addNewSchoolLocation as the request body with the access token and an application/json
     * content type argument, under a progress dialog. The result goes through the BaseModel
     * success check before reaching onNext.
     */
    public static final Disposable addNewSchoolOrCollage_WithProgress(CallbackContext callbackContext,
                                                                      String accessToken,
                                                                      SchoolCollageSearch schoolCollageSearch,
                                                                      AddNewSchoolLocation addNewSchoolLocation) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Log.i("", "" + addNewSchoolLocation);
        Observable<?> addNewSchool = ServiceFactory
                .getServiceAPIs()
                .addNewSchoolOrCollage("application/json", accessToken, addNewSchoolLocation)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, addNewSchool, callbackContext, "addNewSchoolOrCollage_WithProgress");
    }

    /**
     * Sends fifteen profile fields in one string map to the service's signUp2 call. Parameter
     * names do not always match keys: systemPreferance becomes system_preference, classFrom
     * becomes from_class and classTill becomes to_class. Null arguments are still put into the
     * map, and how they are serialized is left to the service layer.
     */
    public static final Disposable signUpStage2(CallbackContext callbackContext,
                                                String accessToken,
                                                String gender,
                                                String location,
                                                String studyingIn,
                                                String currentClass,
                                                String currentSchool,
                                                String systemPreferance,
                                                String educationBoard,
                                                String classFrom,
                                                String classTill,
                                                String affiliatedTo,
                                                String streamProvided,
                                                String acceptOnlineFees,
                                                String schoolType,
                                                String aboutSchool,
                                                String educationSystem) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Map<String, String> map = new HashMap<>();
        map.put("gender", gender);
        map.put("location", location);
        map.put("studying_in", studyingIn);
        map.put("current_class", currentClass);
        map.put("current_school", currentSchool);
        map.put("system_preference", systemPreferance);
        map.put("education_board", educationBoard);
        map.put("from_class", classFrom);
        map.put("to_class", classTill);
        map.put("affiliated_to", affiliatedTo);
        map.put("streams_provided", streamProvided);
        map.put("accept_online_fees", acceptOnlineFees);
        map.put("school_type", schoolType);
        map.put("about_school", aboutSchool);
        map.put("education_system", educationSystem);

        Observable<?> signUp2 = ServiceFactory
                .getServiceAPIs()
                .signUp2("application/json", accessToken, map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, signUp2, callbackContext, "signUpStage2");
    }

    /**
     * Goes through the same signUp2 service call as signUpStage2, with a different set of keys.
     * The class range keys here are class_from and class_till, where stage 2 uses from_class and
     * to_class.
     */
    public static final Disposable signUpStage3(CallbackContext callbackContext,
                                                String accessToken,
                                                String educationBoard,
                                                String classFrom,
                                                String classTill,
                                                String educationOfferings,
                                                String streamProvided,
                                                String approvedBy,
                                                String appointBcapoAsCounselor) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Map<String, String> map = new HashMap<>();
        map.put("education_board", educationBoard);
        map.put("class_from", classFrom);
        map.put("class_till", classTill);
        map.put("education_offerings", educationOfferings);
        map.put("streams_provided", streamProvided);
        map.put("approved_by", approvedBy);
        map.put("appoint_bcapo_as_counselor", appointBcapoAsCounselor);

        Observable<?> signUp3 = ServiceFactory
                .getServiceAPIs()
                .signUp2("application/json", accessToken, map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, signUp3, callbackContext, "signUpStage3");
    }

    /**
     * Also uses the signUp2 service call, sending four keys: institute_operation, courses,
     * approved_by and appoint_bcapo_as_counselor. The result passes the BaseModel check under a
     * progress dialog.
     */
    public static final Disposable signUpStage3College(CallbackContext callbackContext,
                                                       String accessToken,
                                                       String instituteOperation,
                                                       String courses,
                                                       String approvedBy,
                                                       String appointBcapoAsCounselor) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Map<String, String> map = new HashMap<>();
        map.put("institute_operation", instituteOperation);
        map.put("courses", courses);
        map.put("approved_by", approvedBy);
        map.put("appoint_bcapo_as_counselor", appointBcapoAsCounselor);

        Observable<?> signUp3 = ServiceFactory
                .getServiceAPIs()
                .signUp2("application/json", accessToken, map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, signUp3, callbackContext, "signUpStage3College");
    }

    /**
     * Requests an OTP with the access token, with no dialog. The raw response, including a failed
     * BaseModel, is forwarded to the RequestCallback.
     */
    public static final Disposable OTPGet(RequestCallback requestCallback, String accessToken) {
        Observable<?> otpGet = ServiceFactory
                .getServiceAPIs()
                .otpGet("application/json", accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getSubscribe(otpGet, requestCallback);
    }

    /**
     * Sends verification_id and otp along with the access token under a progress dialog. Compare
     * verifyOTP further down, which sends the same two keys without a token and without a dialog.
     */
    public static final Disposable OTPVerify(CallbackContext callbackContext,
                                             String accessToken,
                                             String verificationId,
                                             String otp) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Map<String, String> map = new HashMap<>();
        map.put("verification_id", verificationId);
        map.put("otp", otp);

        Observable<?> otpVerify = ServiceFactory
                .getServiceAPIs()
                .otpVerify("application/json", accessToken, map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        return getErrorHandledSubscribe(progressDialog, otpVerify, callbackContext, "OTPVerify");
    }

    /**
     * The try covers only the synchronous setup. A null callbackContext makes getContext throw
     * before any request is made, and the catch turns that into a null return, so callers must
     * null-check the Disposable. Failures after subscription still arrive through onError on the
     * main thread, not through this catch.
     */
    public static final Disposable getStudentHomeData(CallbackContext callbackContext,
                                                      String accessToken) {
        try {
            AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());

            Observable<?> homeStudentResponseObservable = ServiceFactory
                    .getServiceAPIs()
                    .getStudentHomeData("application/json", accessToken)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread());

            return getErrorHandledSubscribe(progressDialog, homeStudentResponseObservable, callbackContext, "getStudentHomeData");
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Same shape as getStudentHomeData but without the NullPointerException guard. A null
     * callbackContext therefore throws to the caller instead of returning null.
     */
    public static final Disposable getSchoolCollegeHomeData(CallbackContext callbackContext,
                                                            String accessToken) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());

        Observable<?> homeStudentResponseObservable = ServiceFactory
                .getServiceAPIs()
                .getSchoolCollegeHomeData("application/json", accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        return getErrorHandledSubscribe(progressDialog, homeStudentResponseObservable, callbackContext, "getSchoolCollegeHomeData");
    }

    /**
     * Sends the profileImage string as given under the profile_image key through the service's
     * updateUserProfile2 call. Any encoding of the image is the caller's job, and there is no
     * dialog.
     */
    public static final Disposable updateUserProfile(RequestCallback requestCallback,
                                                     String accessToken,
                                                     String profileImage) {
        HashMap<String, String> requestBody = new HashMap<>();
        requestBody.put("profile_image", profileImage);

        Observable<?> updateProfileResponseObservable = ServiceFactory
                .getServiceAPIs()
                .updateUserProfile2(accessToken, requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        return getSubscribe(updateProfileResponseObservable, requestCallback);
    }

    /**
     * Mirrors updateUserProfile, but uses the key teacher_profile_image and the teacher-specific
     * service call.
     */
    public static final Disposable updateTeacherProfilePic(RequestCallback requestCallback,
                                                     String accessToken,
                                                     String profileImage) {
        HashMap<String, String> requestBody = new HashMap<>();
        requestBody.put("teacher_profile_image", profileImage);

        Observable<?> teacherProfileResponseObservable = ServiceFactory
                .getServiceAPIs()
                .updateTeacherProfilePic(accessToken, requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        return getSubscribe(teacherProfileResponseObservable, requestCallback);
    }

    /**
     * Fetches the friends list, then pads it on the background thread before delivery. The
     * subscription gives no completion callback and the Disposable is not returned, so the caller
     * cannot cancel it. An exception inside the mapping function reaches onError like a network
     * failure.
     */
    public static final void getFriendsList(RequestCallback requestCallback, String accessToken) {
        ServiceFactory.getServiceAPIs()
                .getFriendsList(accessToken)
                .subscribeOn(Schedulers.newThread())
                .map(new Function<ParseFriendsList, ArrayList<FriendsBean>>() {
                    @Override
                    public ArrayList<FriendsBean> apply(ParseFriendsList parseFriendsList) throws Exception {
                        ArrayList<FriendsBean> data = new ArrayList<>();
                        // A null data list is guarded here and again in the padding test below, so
                        // null behaves exactly like an empty list.
                        if (parseFriendsList.getData() != null) {
                            data.addAll(parseFriendsList.getData());
                        }
                        // Pad the list to 7 entries; with no friends at all the slots invite new friends
                        if (parseFriendsList.getData() == null || parseFriendsList.getData().size() == 0) {
                            for (int i = 0; i < 7; i++) {
                                FriendsBean item = new FriendsBean();
                                item.setId("RequestForNewFriend");
                                data.add(item);
                            }
                        } else if (parseFriendsList.getData().size() < 7) {
                            // With 3 friends, remaining is 4 and the result has 7 items; the last
                            // four are blank beans with no id, unlike the empty-list case where
                            // every slot carries the id RequestForNewFriend. With 7 or more
                            // friends nothing is added, so a list of 10 stays at 10.
                            int remaining = 7 - parseFriendsList.getData().size();
                            for (int i = 0; i < remaining; i++) {
                                FriendsBean item = new FriendsBean();
                                data.add(item);
                            }
                        }
                        return data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<FriendsBean>>() {
                    @Override
                    public void accept(ArrayList<FriendsBean> friendsBeans) throws Exception {
                        if (requestCallback != null) {
                            requestCallback.onNext(friendsBeans);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (requestCallback != null) {
                            requestCallback.onError(throwable);
                        }
                    }
                });
    }

    /**
     * Hits the same endpoint as getFriendsList, but delivers the raw response with no padding,
     * under a progress dialog and the BaseModel check. getFriendsListForChat makes the same call.
     */
    public static final Disposable getFriendList(CallbackContext callbackContext, String accessToken) {
        // Progress Dialog
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());

        Observable<?> friendObservable = ServiceFactory
                .getServiceAPIs()
                .getFriendsList(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        return getErrorHandledSubscribe(progressDialog, friendObservable, callbackContext, "getFriendList");
    }

    /**
     * Sends the search string with the access token under a progress dialog. Each search opens its
     * own dialog, and the result passes the BaseModel success check.
     */
    public static final Disposable searchFriends(CallbackContext callbackContext,
                                                 String accessToken,
                                                 String queryString) {

        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());

        Observable<?> searchResponseObservable = ServiceFactory
                .getServiceAPIs()
                .searchFriends(accessToken, queryString)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        return getErrorHandledSubscribe(progressDialog, searchResponseObservable, callbackContext, "searchFriends");
    }

    /**
     * Sends friend_id with no dialog and forwards the raw response. The Disposable is discarded,
     * so the caller cannot cancel the request.
     */
    public static final void addFriend(RequestCallback requestCallback, String accessToken, String friendId) {
        Map<String, String> map = new HashMap<>();
        map.put("friend_id", friendId);

        Observable<?> basicResponseObservable = ServiceFactory
                .getServiceAPIs()
                .addFriend(accessToken, map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        getSubscribe(basicResponseObservable, requestCallback);
    }

    /**
     * Passes friendId directly to the delete call under a progress dialog. The method returns
     * void, so unlike most error-handled helpers its subscription cannot be disposed by the
     * caller.
     */
    public static final void deleteFriend(CallbackContext callbackContext, String accessToken, String friendId) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());

        Observable<?> basicResponseObservable = ServiceFactory
                .getServiceAPIs()
                .deleteFriend(accessToken, friendId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        getErrorHandledSubscribe(progressDialog, basicResponseObservable, callbackContext, "deleteFriend");
    }

    /**
     * Sends friend_mobile, friend_email and gender together. All three keys are always put, even
     * when one contact value is null or empty, so the service receives both fields every time.
     */
    public static final Disposable addFriendWithDialogByMobileOrEmail(CallbackContext callbackContext,
                                                                      String accessToken,
                                                                      String mobile,
                                                                      String email,
                                                                      String gender) {

        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());

        Map<String, String> map = new HashMap<>();
        map.put("friend_mobile", mobile);
        map.put("friend_email", email);
        map.put("gender", gender);

        Observable<?> basicResponseObservable = ServiceFactory
                .getServiceAPIs()
                .addFriendByMobileOrEmail(accessToken, map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        return getErrorHandledSubscribe(progressDialog, basicResponseObservable, callbackContext, "addFriendWithDialogByMobileOrEmail");
    }

    /**
     * Sends the same body through the same addFriend service call as addFriend. The only
     * differences are the progress dialog, the BaseModel alert handling and the returned
     * Disposable.
     */
    public static final Disposable addFriendWithDialogByFriendId(CallbackContext callbackContext, String accessToken, String friendId) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());

        Map<String, String> map = new HashMap<>();
        map.put("friend_id", friendId);

        Observable<?> basicResponseObservable = ServiceFactory
                .getServiceAPIs()
                .addFriend(accessToken, map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        return getErrorHandledSubscribe(progressDialog, basicResponseObservable, callbackContext, "addFriendWithDialogByFriendId");
    }

    /**
     * Fetches pending friend-request notifications with no dialog and forwards the raw response.
     * The Disposable is discarded.
     */
    public static final void getNotificationOfFriendsRequest(RequestCallback requestCallback, String accessToken) {
        Observable<?> basicResponseObservable = ServiceFactory
                .getServiceAPIs()
                .getNotificationOfFriendsRequest(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        getSubscribe(basicResponseObservable, requestCallback);
    }

    /**
     * Fetches profile visit data with no dialog. The void return means the caller cannot cancel
     * delivery.
     */
    public static final void getProfileCollectVisits(RequestCallback requestCallback, String accessToken) {
        Observable<?> profileCollectResponseObservable = ServiceFactory
                .getServiceAPIs()
                .getProfileCollectVisits(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        getSubscribe(profileCollectResponseObservable, requestCallback);
    }

    /**
     * Sends request_id to the confirm-verification call with no dialog, forwarding whatever the
     * service returns, including failures reported in the body.
     */
    public static final void confirmVerificationRequest(RequestCallback requestCallback, String accessToken, String requestId) {
        Map<String, String> requestBody = new HashMap<>();
        requestBody.put("request_id", requestId);

        Observable<?> basicResponseObservable = ServiceFactory
                .getServiceAPIs()
                .confirmVerification(accessToken, requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        getSubscribe(basicResponseObservable, requestCallback);
    }

    /**
     * Maps the boolean to the decision string: true sends "ACCEPTED" and false sends "REJECTED".
     * This is the one caller of getErrorHandledSubscribe2, so the service's response must be a
     * BaseModel2. Any other type shows the "Please use BaseModel2" alert instead of reaching
     * onNext.
     */
    public static final Disposable acceptOrRejectFrndRequest(CallbackContext callbackContext,
                                                             String accessToken,
                                                             String friendRequestId,
                                                             boolean accept) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());

        String decisionStr = accept ? "ACCEPTED" : "REJECTED";
        Map<String, String> map = new HashMap<>();
        map.put("friend_request_id", friendRequestId);
        map.put("decision", decisionStr);

        Observable<?> basicResponseObservable = ServiceFactory
                .getServiceAPIs()
                .acceptOrRejectFrndRequest(accessToken, map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        return getErrorHandledSubscribe2(progressDialog, basicResponseObservable, callbackContext);
    }

    /**
     * Uses the same ACCEPTED/REJECTED mapping as the friend-request helper, but under the key
     * child_request_id and with no dialog. The raw response goes to the RequestCallback.
     */
    public static final void accepptOrRejectChildReq(RequestCallback requestCallback,
                                                     String accessToken,
                                                     String childRequestId,
                                                     boolean accept) {
        String decisionStr = accept ? "ACCEPTED" : "REJECTED";
        HashMap<String, String> requestBody = new HashMap<>();
        requestBody.put("child_request_id", childRequestId);
        requestBody.put("decision", decisionStr);

        Observable<?> basicResponseObservable = ServiceFactory
                .getServiceAPIs()
                .acceptOrRejectChildRequest(accessToken, requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        getSubscribe(basicResponseObservable, requestCallback);
    }

    /**
     * Fetches classroom updates under a progress dialog. The result passes the BaseModel check
     * before onNext.
     */
    public static final Disposable getClassroomUpdates(CallbackContext callbackContext, String accessToken) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());

        Observable<?> callList = ServiceFactory
                .getServiceAPIs()
                .getClassroomUpdatesList(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, callList, callbackContext, "getClassroomUpdates");
    }

    /**
     * Fetches classroom updates through the teacher-side service call, otherwise identical to
     * getClassroomUpdates.
     */
    public static final Disposable getClassroomUpdatesTeacher(CallbackContext callbackContext, String accessToken) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());

        Observable<?> callList = ServiceFactory
                .getServiceAPIs()
                .getClassroomUpdatesTeacher(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, callList, callbackContext, "getClassroomUpdatesTeacher");
    }

    /**
     * Fetches the teacher list under a progress dialog and returns the Disposable so the screen
     * can stop delivery.
     */
    public static final Disposable getTeacherList(CallbackContext callbackContext, String accessToken) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> lists = ServiceFactory
                .getServiceAPIs()
                .getTeacherLists(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, lists, callbackContext, "getTeacherList");
    }

    /**
     * Fetches the news list under a progress dialog, with the same success check and dismiss rules
     * as the other error-handled calls.
     */
    public static final Disposable getNewsList(CallbackContext callbackContext, String accessToken) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> lists = ServiceFactory
                .getServiceAPIs()
                .getNews(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, lists, callbackContext, "getNewsList");
    }

    /**
     * Sends to_class, topic, message and attachment as strings with no dialog. The attachment is
     * sent exactly as the caller prepared it.
     */
    public static void addAnnouncement(RequestCallback requestCallback, String accessToken, String toClass,
                                       String topic, String message, String attachment) {
        HashMap<String, String> params = new HashMap<>();
        params.put("to_class", toClass);
        params.put("topic", topic);
        params.put("message", message);
        params.put("attachment", attachment);

        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .addAnnouncement(accessToken, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        getSubscribe(observable, requestCallback);
    }

    /**
     * Decodes the image and encodes it to PNG synchronously on the calling thread before any
     * subscription. A large file therefore costs time on whichever thread calls this. The request
     * has no observeOn, so onNext, onError and onComplete run on the background thread, and
     * callbacks that touch views must switch back to the main thread themselves.
     */
    public static final Disposable addCertificateInLocker(RequestCallback requestCallback,
                                                          String accessToken,
                                                          File file,
                                                          String name,
                                                          String attachmentType,
                                                          String year) {
        HashMap<String, String> params = new HashMap<>();
        // decodeFile opens and closes the file itself, and gives null for a missing or unreadable one.
        Bitmap bm = BitmapFactory.decodeFile(file.getPath());
        if (bm == null) {
            // A missing or unreadable image becomes an IOException error stream, so the caller
            // receives it through onError, on a new thread, just like a network failure, and no
            // request is sent.
            return getSubscribe(Observable.error(new IOException("Unable to read image " + file)).subscribeOn(Schedulers.newThread()), requestCallback);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect. Whatever the file's original
        // format, the bytes handed to Util.createBase64Img are PNG; a JPEG photo, for example, is
        // re-encoded as PNG.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        String attachment = Util.createBase64Img(baos.toByteArray());
        params.put("attachment", attachment);
        params.put("name", name);
        params.put("attachment_type", attachmentType);
        params.put("year", year);

        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .addCertificateInLocker(accessToken, params)
                .subscribeOn(Schedulers.newThread());

        return getSubscribe(observable, requestCallback);
    }

    /**
     * Fetches locker items and regroups them into a map keyed by attachment type before delivery.
     * A null data list makes the loop throw inside map, which RxJava delivers to onError. The
     * subscription gives no completion callback and cannot be disposed by the caller.
     */
    public static final void getCertificatesOfLocker(RequestCallback requestCallback, String accessToken) {
        ServiceFactory.getServiceAPIs()
                .getCertificatesOfLocker(accessToken)
                .subscribeOn(Schedulers.newThread())
                .map(new Function<ParseLockerData, HashMap<String, List<LockerDataBean>>>() {
                    @Override
                    public HashMap<String, List<LockerDataBean>> apply(ParseLockerData parseLockerData) throws Exception {
                        List<LockerDataBean> data = parseLockerData.getData();
                        HashMap<String, List<LockerDataBean>> map = new HashMap<String, List<LockerDataBean>>();
                        // Items keep their response order within each group. Types "A", "B", "A"
                        // produce {"A": [first, third], "B": [second]}. A null attachment type is
                        // grouped under the null key, which HashMap allows.
                        for (LockerDataBean item : data) {
                            String attachmentType = item.getAttachment_type();
                            List<LockerDataBean> list = map.get(attachmentType);
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            list.add(item);
                            // For a type already in the map, this put stores the same list again.
                            // Only the first item of each type actually adds a new map entry.
                            map.put(attachmentType, list);
                        }
                        return map;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HashMap<String, List<LockerDataBean>>>() {
                    @Override
                    public void accept(HashMap<String, List<LockerDataBean>> response) throws Exception {
                        if (requestCallback != null) {
                            requestCallback.onNext(response);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (requestCallback != null) {
                            requestCallback.onError(throwable);
                        }
                    }
                });
    }

    /**
     * Sends the pin as a string under the key pin, under a progress dialog. A failed BaseModel
     * shows an alert rather than reaching onNext.
     */
    public static Disposable createLockerPin(CallbackContext callbackContext, String accessToken, String pin) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        HashMap<String, String> params = new HashMap<>();
        params.put("pin", pin);
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .createLockerPin(accessToken, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "createLockerPin");
    }

    /**
     * Sends the pin for validation with no dialog. A failed validation reported in the body
     * reaches onNext, so the caller must check the response itself.
     */
    public static void validateLockerPin(RequestCallback requestCallback, String accessToken, String pin) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pin", pin);
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .validateLockerPin(accessToken, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * Wraps the certificate id, its type and the friends JsonArray in a ShareLockerCertificate
     * body. The method returns void, so the dialog-backed request cannot be cancelled by the
     * caller.
     */
    public static void shareLockerItem(CallbackContext callbackContext, String accessToken, String certificateId,
                                       String certificateType, JsonArray friends) {
        ShareLockerCertificate slc = new ShareLockerCertificate(certificateId, certificateType, friends);

        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .shareLockerCertificate(accessToken, slc)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getErrorHandledSubscribe(progressDialog, observable, callbackContext, "shareLockerItem");
    }

    /**
     * Sends emergency_type and start_coordinates, the caller's coordinate string as given, with no
     * dialog. Nothing on screen blocks while the alert request runs.
     */
    public static final void emergencyAlerts(RequestCallback requestCallback, String accessToken, String type, String latLon) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("emergency_type", type);
        hashMap.put("start_coordinates", latLon);
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .emergencyAlerts(accessToken, hashMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        getSubscribe(observable, requestCallback);
    }

    /**
     * Fetches one page of posts at the given offset and marks those the current user liked. The
     * map function runs on the background thread. The value delivered to onNext is the post list,
     * not the Posts wrapper.
     */
    public static final void getPosts(CallbackContext callbackContext,
                                      String accessToken,
                                      int offset,
                                      String myId) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<Object> observable = ServiceFactory
                .getServiceAPIs()
                .getPosts(accessToken, offset)
                .subscribeOn(Schedulers.newThread())
                .map(new Function<Posts, Object>() {
                    @Override
                    public Object apply(Posts posts) throws Exception {
                        ArrayList<PostsDataBean> newData = posts.getData();
                        // For each post, a probe LikesBean holding only myId is matched with
                        // indexOf, so LikesBean.equals decides the match. If the likes come from
                        // users 4 and 9 and myId is "9", index 1 is found and both that like and
                        // the post are flagged. If myId is "5", indexOf returns -1 and nothing
                        // changes. A null likes list throws here, which ends the call through
                        // onError.
                        for (PostsDataBean item : newData) {
                            List<LikesBean> likeList = item.getLikes();
                            LikesBean myLike = new LikesBean();
                            myLike.setUser_id(myId);
                            int index = likeList.indexOf(myLike);
                            if (index != -1) {
                                likeList.get(index).setLikedByUser(true);
                                item.setPostLikedByUser(true);
                            }

                        }


                        // Returning newData instead of posts means the subscriber receives an
                        // ArrayList<PostsDataBean>. Any paging fields on Posts outside getData are
                        // not delivered.
                        return newData;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

        getErrorHandledSubscribe(progressDialog, observable, callbackContext, "getPosts");
    }

    /**
     * Converts the int post id to a decimal string for the post_id key, so 42 is sent as "42".
     * There is no dialog, and the Disposable is discarded.
     */
    public static final void addLikeToPost(RequestCallback requestCallback,
                                           String accessToken,
                                           int postId) {
        HashMap<String, String> parms = new HashMap<>();
        parms.put("post_id", String.valueOf(postId));
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .addLikeToPost(accessToken, parms)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * Appends the id to "" to turn it into a decimal string for the removeLike path argument, so
     * 42 becomes "42". The raw response goes to the RequestCallback.
     */
    public static final void unlikePost(RequestCallback requestCallback,
                                        String accessToken,
                                        int postId) {
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .removeLike(accessToken, postId + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * Fetches the friends' flyouts with no dialog and forwards the raw response.
     */
    public static final void fetchFiendsFlyout(RequestCallback requestCallback,
                                               String accessToken) {

        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getFriendsFlyouts(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * Fetches the user's own flyouts with no dialog. The caller cannot cancel the request because
     * the Disposable is discarded.
     */
    public static final void fetchMyFlyout(RequestCallback requestCallback, String accessToken) {
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getMyFlyouts(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * Sends the SeenFlyOutRequest object as the body, unchanged, with no dialog.
     */
    public static final void seenFlyoutFriend(RequestCallback requestCallback,
                                              String accessToken,
                                              SeenFlyOutRequest request) {

        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .seenFlyoutApi(accessToken, request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * Sends post_id as a decimal string, as addLikeToPost does, with no dialog.
     */
    public static final void addShareToPost(RequestCallback requestCallback,
                                            String accessToken,
                                            int postId) {
        HashMap<String, String> parms = new HashMap<>();
        parms.put("post_id", String.valueOf(postId));
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .addShareToPost(accessToken, parms)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * Sends post_id as a decimal string and the comment text under comment. The text is not
     * trimmed or checked here.
     */
    public static final void addCommentToPost(RequestCallback requestCallback,
                                              String accessToken,
                                              int postId,
                                              String message) {

        HashMap<String, String> parms = new HashMap<>();
        parms.put("post_id", String.valueOf(postId));
        parms.put("comment", message);
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .addCommentToPost(accessToken, parms)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * Takes postId as a String, while the like and comment helpers take an int, and passes it
     * straight through under a progress dialog.
     */
    public static final void getCommentsOfParticularPost(CallbackContext callbackContext,
                                                         String accessToken,
                                                         String postId) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getCommentsOfParticularPost(accessToken, postId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getErrorHandledSubscribe(progressDialog, observable, callbackContext, "getCommentsOfParticularPost");
    }

    /**
     * Passes the int comment id to the delete call with no dialog and forwards the raw response.
     */
    public static final void deleteComment(RequestCallback requestCallback,
                                           String accessToken,
                                           int commentId) {
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .deleteComment(accessToken, commentId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * Sends the post text under user_post and the attachment string as given, under a progress
     * dialog. The method returns void, so the caller cannot dispose the subscription.
     */
    public static final void addPosts(CallbackContext callbackContext,
                                      String accessToken,
                                      String message,
                                      String attachment) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        HashMap<String, String> parms = new HashMap<>();
        parms.put("user_post", message);
        parms.put("attachment", attachment);
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .addPosts(accessToken, parms)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getErrorHandledSubscribe(progressDialog, observable, callbackContext, "addPosts");
    }

    /**
     * Sends the HideReportRequest object as the body under a progress dialog. Its result goes
     * through the BaseModel check like any other error-handled call.
     */
    public static final void hideOrReport(CallbackContext callbackContext,
                                          String accessToken,
                                          String postId,
                                          HideReportRequest request) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .hideReportPost(accessToken, request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getErrorHandledSubscribe(progressDialog, observable, callbackContext, "post");
    }

    /**
     * Makes the same friends-list call as getFriendList, raw and unpadded, under a progress
     * dialog. The method returns void, so the subscription cannot be disposed.
     */
    public static final void getFriendsListForChat(CallbackContext callbackContext,
                                                   String accessToken) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());

        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getFriendsList(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getErrorHandledSubscribe(progressDialog, observable, callbackContext, "getFriendsListForChat");
    }

    /**
     * Wraps the chatroom id and the friend ids JsonArray in an AddFriendsForChat body and sends it
     * under a progress dialog.
     */
    public static final void addFriendsForChat(CallbackContext callbackContext,
                                               String accessToken,
                                               String chatroomId,
                                               JsonArray friendsId) {
        AddFriendsForChat data = new AddFriendsForChat(chatroomId, friendsId);

        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());

        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .addFriendsForChat(accessToken, data)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getErrorHandledSubscribe(progressDialog, observable, callbackContext, "addFriendsForChat");
    }

    /**
     * Sends chatroom_id, message and from_user_id for a group message. Every send opens its own
     * progress dialog, which blocks the screen until the response or error arrives.
     */
    public static final void sendMessage(CallbackContext callbackContext,
                                         String accessToken,
                                         String chatroomId,
                                         String msg,
                                         String myId) {
        AlertDialog alertDialog = showProgressDialog(callbackContext.getContext());
        HashMap<String, String> params = new HashMap<>();
        params.put("chatroom_id", chatroomId);
        params.put("message", msg);
        params.put("from_user_id", myId);
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .sendMessage(accessToken, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getErrorHandledSubscribe(alertDialog, observable, callbackContext, "sendMessage");
    }

    /**
     * Addresses the one-to-one message by the recipient's id under the key to. Unlike sendMessage,
     * the body carries no sender id.
     */
    public static final void sendOneToOneMessage(CallbackContext callbackContext,
                                                 String accessToken,
                                                 String toUserId,
                                                 String msg) {
        AlertDialog alertDialog = showProgressDialog(callbackContext.getContext());

        HashMap<String, String> params = new HashMap<>();
        params.put("to", toUserId);
        params.put("message", msg);
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .sendOneToOneMessage(accessToken, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getErrorHandledSubscribe(alertDialog, observable, callbackContext, "sendOneToOneMessage");
    }

    // Polls the group chat messages every 2 seconds, starting immediately
    public static final Disposable getAllMessages(CallbackContext callbackContext,
                                            String accessToken,
                                            String chatroomId,
                                            int offset) {

        // interval(0, 2, SECONDS) emits at once and then every two seconds, and each tick starts a
        // new request with the same offset. flatMap does not wait for the previous request, so a
        // response slower than two seconds overlaps the next one, and responses arrive in
        // completion order. A failed request ends the whole stream with onError, which stops
        // polling. Otherwise interval never completes, so polling lasts until the caller disposes
        // the returned Disposable.
        Observable<Object> allMsgProcess = Observable.interval(0, 2, TimeUnit.SECONDS)
                .flatMap(new Function<Long, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Long aLong) throws Exception {
                        return ServiceFactory
                                .getServiceAPIs()
                                .getAllMessages(accessToken, chatroomId, offset);

                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
        // A null progress dialog means no dialog appears on each two-second tick. Every response
        // still goes through the BaseModel success check, so a failed poll shows an alert every
        // time it recurs.
        return getErrorHandledSubscribe(null, allMsgProcess, callbackContext, "getAllMessages");
    }

    /**
     * Polls the group chat the same way as getAllMessages. Each response is flattened into a
     * ChatDataWrapper of display rows before it reaches the main thread. An exception in the
     * flattening, such as a missing user detail, ends the polling through onError.
     */
    public static final Disposable getAllMessages2(CallbackContext callbackContext,
                                             String accessToken,
                                             String chatroomId,
                                             String userId,
                                             int offset) {

        Observable<ChatDataWrapper> allMsgProcess = Observable.interval(0, 2, TimeUnit.SECONDS)
                .flatMap(new Function<Long, ObservableSource<ParseGetAllGrpMsg>>() {
                    @Override
                    public ObservableSource<ParseGetAllGrpMsg> apply(Long aLong) throws Exception {
                        return ServiceFactory
                                .getServiceAPIs()
                                .getAllMessages(accessToken, chatroomId, offset);

                    }
                })
                .subscribeOn(Schedulers.computation())
                .map(new Function<ParseGetAllGrpMsg, ChatDataWrapper>() {
                    @Override
                    public ChatDataWrapper apply(ParseGetAllGrpMsg parseGetAllGrpMsg) throws Exception {

                        String currentUserId = userId;
                        ChatDataWrapper chatDataWrapper = new ChatDataWrapper();
                        // The rows are appended to the list returned by the new wrapper's
                        // getChatMsgData. This relies on that getter returning the wrapper's own
                        // live list rather than a copy.
                        ArrayList<ChatMsgData> dataSet = chatDataWrapper.getChatMsgData();

                        ParseGetAllGrpMsg.DataBean data = parseGetAllGrpMsg.getData();
                        ArrayList<ParseGetAllGrpMsg.DataBean.ChatroomMessagesBean> list = data.getChatroom_messages();
                        List<ParseGetAllGrpMsg.DataBean.ChatroomMembersBean> members = data.getChatroom_members();
                        // Adds each member's profile URL in member order. A member with null user
                        // details or a null profile image throws here and stops the poll.
                        for (ParseGetAllGrpMsg.DataBean.ChatroomMembersBean item : members) {
                            chatDataWrapper.addGrpProfile(item.getUser_details().getProfile_image().getUrl());
                        }
                        // Each day group produces one "date" header row followed by its message
                        // rows. A day with two messages, one of which has an empty chat_type,
                        // yields [date row, one message row].
                        for (ParseGetAllGrpMsg.DataBean.ChatroomMessagesBean dateItem : list) {
                            ChatMsgData dateData = new ChatMsgData();
                            dateData.setDate(dateItem.getDate());
                            dateData.setMsgType("date");
                            dataSet.add(dateData);

                            for (ParseGetAllGrpMsg.DataBean.ChatroomMessagesBean.MessagesBean msgItem : dateItem.getMessages()) {
                                ParseGetAllGrpMsg.DataBean.ChatroomMessagesBean.MessagesBean.UserDetailsBeanX user = msgItem.getUser_details();
                                String type = msgItem.getChat_type();
                                // Messages with a null or empty chat_type are skipped, but their
                                // day's header row has already been added. A day whose messages
                                // are all untyped therefore leaves a header with nothing under it.
                                if (type == null || TextUtils.isEmpty(type)) {
                                    continue;
                                }
                                ChatMsgData chatMsgData = new ChatMsgData();
                                chatMsgData.setChatType(type);
                                chatMsgData.setDate(dateItem.getDate());
                                chatMsgData.setCreatedTime(msgItem.getCreated_at());
                                chatMsgData.setUpdatedTime(msgItem.getUpdated_at());
                                chatMsgData.setMsg(msgItem.getMessage());
                                chatMsgData.setUserId(msgItem.getUser_id());
                                chatMsgData.setFirstName(user.getFirst_name());
                                chatMsgData.setLastName(user.getLast_name());
                                chatMsgData.setMobile(user.getMobile());
                                chatMsgData.setProfileUrl(user.getProfile_image().getUrl());

                                // The receiver flag is true exactly when the message's user id
                                // equals userId, and false otherwise, including when userId is
                                // null. A null message user id throws here instead and ends
                                // polling.
                                if (msgItem.getUser_id().equals(currentUserId)) {
                                    chatMsgData.setReceiver(true);
                                } else {
                                    chatMsgData.setReceiver(false);
                                }
                                // Every message row gets msgType "Txt", whatever its chat type.
                                // The server's chat_type is kept separately through setChatType,
                                // and "date" marks header rows only.
                                chatMsgData.setMsgType("Txt");
                                chatMsgData.setEmail(user.getEmail());
                                dataSet.add(chatMsgData);
                            }
                        }
                        return chatDataWrapper;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        // A null dialog again means nothing appears on each tick. The label string is the same as
        // in getAllMessages.
        return getErrorHandledSubscribe(null, allMsgProcess, callbackContext, "getAllMessages");
    }

    /**
     * Polls a one-to-one chatroom every two seconds, with the same overlap and termination rules
     * as the group polling. Each response becomes a ChatDataWrapper made of date headers and "Txt"
     * rows.
     */
    public static final Disposable getOneToOneAllMessages2(CallbackContext callbackContext,
                                                     String accessToken,
                                                     String oneToOneChatroomId,
                                                     String userId,
                                                     int offset) {

        Observable<ChatDataWrapper> allOneToOneMsgProcess = Observable.interval(0, 2, TimeUnit.SECONDS)
                .flatMap(new Function<Long, ObservableSource<ParseGetAllOneToOneMsg>>() {
                    @Override
                    public ObservableSource<ParseGetAllOneToOneMsg> apply(Long aLong) throws Exception {
                        return ServiceFactory
                                .getServiceAPIs()
                                .getOneToOneAllMessages(accessToken, oneToOneChatroomId, offset);

                    }
                })
                .subscribeOn(Schedulers.computation())
                .map(new Function<ParseGetAllOneToOneMsg, ChatDataWrapper>() {
                    @Override
                    public ChatDataWrapper apply(ParseGetAllOneToOneMsg parseGetAllOneToOneMsg) throws Exception {
                        String currentUserId = userId;
                        ChatDataWrapper chatDataWrapper = new ChatDataWrapper();
                        ArrayList<ChatMsgData> dataSet = chatDataWrapper.getChatMsgData();

                        // The top-level data is a list of day groups. A null list makes the loop
                        // throw and ends polling with onError.
                        List<ParseGetAllOneToOneMsg.DataBean> list = parseGetAllOneToOneMsg.getData();
                        for (ParseGetAllOneToOneMsg.DataBean item : list) {
                            ArrayList<ParseGetAllOneToOneMsg.DataBean.MessagesBean> msgList = item.getMessages();
                            ChatMsgData date = new ChatMsgData();
                            date.setDate(item.getDate());
                            date.setMsgType("date");
                            dataSet.add(date);

                            for (ParseGetAllOneToOneMsg.DataBean.MessagesBean innerItem : msgList) {
                                ParseGetAllOneToOneMsg.DataBean.MessagesBean.UserDetailsBean user = innerItem.getUser_details();
                                String type = innerItem.getChat_type();
                                if (type == null || TextUtils.isEmpty(type)) {
                                    continue;
                                }

                                ChatMsgData chatMsgData = new ChatMsgData();
                                chatMsgData.setChatType(type);
                                // In this one-to-one variant, each message row's date is its
                                // created_at timestamp, whereas the group variant copies the day's
                                // date. The header row still carries the day's date from getDate.
                                chatMsgData.setDate(innerItem.getCreated_at());
                                chatMsgData.setCreatedTime(innerItem.getCreated_at());
                                chatMsgData.setUpdatedTime(innerItem.getUpdated_at());
                                chatMsgData.setMsg(innerItem.getMessageX());
                                chatMsgData.setUserId(innerItem.getUser_id());
                                chatMsgData.setFirstName(user.getFirst_name());
                                chatMsgData.setLastName(user.getLast_name());
                                chatMsgData.setMobile(user.getMobile());
                                chatMsgData.setProfileUrl(user.getProfile_image().getUrl());
                                // The receiver flag is set the same way as in the group chat: true
                                // when the sender's id equals userId. A null sender id throws and
                                // stops the poll.
                                if (innerItem.getUser_id().equals(currentUserId)) {
                                    chatMsgData.setReceiver(true);
                                } else {
                                    chatMsgData.setReceiver(false);
                                }
                                chatMsgData.setMsgType("Txt");
                                chatMsgData.setEmail(user.getEmail());
                                dataSet.add(chatMsgData);
                            }

                        }

                        return chatDataWrapper;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(null, allOneToOneMsgProcess, callbackContext, "getOneToOneAllMessages");
    }

    /**
     * Fetches the conversation list raw, under a progress dialog. getChatMessages uses the same
     * service call but reshapes the response and shows no dialog.
     */
    public static final void getUserMessages(CallbackContext callbackContext, String accessToken) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> msgs = ServiceFactory
                .getServiceAPIs()
                .getUserMessages(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getErrorHandledSubscribe(progressDialog, msgs, callbackContext, "getUserMessages");
    }

    /**
     * Uses a Map<String, Object> so that as_parent is carried as a Boolean value and not as a
     * string. The four other fields are strings, sent as given.
     */
    public static final Disposable addComplaint(CallbackContext callbackContext,
                                                String accessToken,
                                                String toType,
                                                String toId,
                                                String complaintType,
                                                String complaintText,
                                                boolean asParent) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());

        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("to_type", toType);
        requestBody.put("to_id", toId);
        requestBody.put("complaint_type", complaintType);
        requestBody.put("complaint_text", complaintText);
        requestBody.put("as_parent", asParent);

        Observable<?> complaintObservable = ServiceFactory
                .getServiceAPIs()
                .addComplaint(accessToken, requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        return getErrorHandledSubscribe(progressDialog, complaintObservable, callbackContext, "addComplaint");
    }

    /**
     * Fetches all complaints under a progress dialog. The result passes the BaseModel check before
     * reaching onNext.
     */
    public static final Disposable getAllComplaints(CallbackContext callbackContext, String accessToken) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());

        Observable<?> complaintObservable = ServiceFactory
                .getServiceAPIs()
                .getAllComplaints(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        return getErrorHandledSubscribe(progressDialog, complaintObservable, callbackContext, "getAllComplaints");
    }

    /**
     * Fetches the schools available for a complaint under a progress dialog.
     */
    public static final Disposable getListOfSchoolsForComplaints(CallbackContext callbackContext,
                                                                 String accessToken) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());

        Observable<?> schoolListObservable = ServiceFactory
                .getServiceAPIs()
                .getListOfSchoolsForComplaints(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        return getErrorHandledSubscribe(progressDialog, schoolListObservable, callbackContext, "getListOfSchoolsForComplaints");
    }

    /**
     * Fetches the school-side complaints with no dialog and returns the Disposable so the caller
     * can stop delivery.
     */
    public static final Disposable getAllComplaintsForSchool(RequestCallback requestCallback, String accessToken) {

        Observable<?> complaintResponseSchoolObservable = ServiceFactory
                .getServiceAPIs()
                .getAllComplaintsSchool(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        return getSubscribe(complaintResponseSchoolObservable, requestCallback);
    }

    /**
     * Passes the title, the description and the fixed type "Certificate" as separate arguments to
     * the shared addHighlights call. addHighlightsAward differs only in that type value.
     */
    public static final void addHighlightsCertificate(RequestCallback requestCallback,
                                                      String accessToken,
                                                      String title,
                                                      String description) {
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .addHighlights(accessToken, title, description, "Certificate")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * Uses the same addHighlights call as addHighlightsCertificate, with the type "Award".
     */
    public static final void addHighlightsAward(RequestCallback requestCallback,
                                                String accessToken,
                                                String title,
                                                String description) {
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .addHighlights(accessToken, title, description, "Award")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * Fetches all highlights with no dialog and forwards the raw response.
     */
    public static final void getAllHighlights(RequestCallback requestCallback, String accessToken) {
        Observable<?> allHighlightResponseObservable = ServiceFactory
                .getServiceAPIs()
                .getAllHighlights(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(allHighlightResponseObservable, requestCallback);
    }

    /**
     * Passes the type string to the delete call exactly as given, with no dialog.
     */
    public static final void deleteHighlights(RequestCallback requestCallback,
                                              String accessToken,
                                              String type) {

        Observable<?> allHighlightResponseObservable = ServiceFactory
                .getServiceAPIs()
                .deleteHighlights(accessToken, type)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(allHighlightResponseObservable, requestCallback);
    }

    /**
     * Fetches the course list without any access token or dialog.
     */
    public static final void getAllCourses(RequestCallback requestCallback) {
        Observable<?> coursesResponseObservable = ServiceFactory
                .getServiceAPIs()
                .getAllCourses()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(coursesResponseObservable, requestCallback);
    }

    /**
     * The body is identical to addFatherContact: parent_mobile, parent_email and gender, sent
     * through the same addParent call. The gender value the caller passes is the only field that
     * can tell the two requests apart.
     */
    public static final void addMotherContact(RequestCallback requestCallback,
                                              String accessToken,
                                              String mobile,
                                              String email,
                                              String gender) {
        HashMap<String, String> params = new HashMap<>();
        params.put("parent_mobile", mobile);
        params.put("parent_email", email);
        params.put("gender", gender);

        Observable<?> basicResponseObservable = ServiceFactory
                .getServiceAPIs()
                .addParent(accessToken, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(basicResponseObservable, requestCallback);
    }

    /**
     * Sends the same three keys through the same addParent call as addMotherContact.
     */
    public static final void addFatherContact(RequestCallback requestCallback,
                                              String accessToken,
                                              String mobile,
                                              String email,
                                              String gender) {
        HashMap<String, String> params = new HashMap<>();
        params.put("parent_mobile", mobile);
        params.put("parent_email", email);
        params.put("gender", gender);

        Observable<?> basicResponseObservable = ServiceFactory
                .getServiceAPIs()
                .addParent(accessToken, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(basicResponseObservable, requestCallback);
    }

    /**
     * Fetches the linked parents' details with no dialog and forwards the raw response.
     */
    public static final void getParentsDetails(RequestCallback requestCallback, String accessToken) {
        Observable<?> parentsDetailResponseObservable = ServiceFactory
                .getServiceAPIs()
                .getParentsDetails(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        getSubscribe(parentsDetailResponseObservable, requestCallback);
    }

    /**
     * Adds each field only when it is non-null and non-empty. bloodGroup "O+" with allergic ""
     * sends only blood_group, and two empty values send an empty map.
     */
    public static final void addAdditionalInfo(RequestCallback requestCallback,
                                               String accessToken,
                                               String bloodGroup,
                                               String allergic) {
        HashMap<String, String> params = new HashMap<>();
        if (bloodGroup != null && bloodGroup.length() > 0) {
            params.put("blood_group", bloodGroup);
        }
        if (allergic != null && allergic.length() > 0) {
            params.put("alergic", allergic);
        }

        Observable<?> basicResponseObservable = ServiceFactory
                .getServiceAPIs()
                .addAdditionalInfo(accessToken, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        getSubscribe(basicResponseObservable, requestCallback);
    }

    /**
     * Sends the courses string as given under a progress dialog. Any list formatting is done by
     * the caller.
     */
    public static final Disposable updateCourseCollStudent(CallbackContext callbackContext,
                                                           String accessToken,
                                                           String courses) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());

        HashMap<String, String> params = new HashMap<>();
        params.put("courses", courses);

        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .updateCourseCollegeStudent(accessToken, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "updateCourseCollStudent");
    }

    /**
     * Sends current_class under a progress dialog for a school student, the counterpart of
     * updateCourseCollStudent.
     */
    public static final Disposable updateCourseSchoolStudent(CallbackContext callbackContext,
                                                             String accessToken,
                                                             String currentClass) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());

        HashMap<String, String> params = new HashMap<>();
        params.put("current_class", currentClass);

        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .updateCourseSchoolStudent(accessToken, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "updateCourseSchoolStudent");
    }

    /**
     * Sends no access token. The byMobile flag decides which key carries the username: true sends
     * {"mobile": username}, false sends {"email": username}, and the other key is left out.
     */
    public static final void resetPassword(RequestCallback requestCallback, String username, boolean byMobile) {

        HashMap<String, String> params = new HashMap<>();
        if (byMobile) {
            params.put("mobile", username);
        } else {
            params.put("email", username);
        }

        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .resetPassword(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        getSubscribe(observable, requestCallback);
    }

    /**
     * Sends verification_id and otp without any access token or dialog. It belongs to the
     * password-reset flow, unlike OTPVerify.
     */
    public static final void verifyOTP(RequestCallback requestCallback, String verificationId, String otp) {
        HashMap<String, String> params = new HashMap<>();
        params.put("verification_id", verificationId);
        params.put("otp", otp);

        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .verifyOTP(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * Sends the password and its confirmation as given under password and password_confirmation.
     * No check here that the two match.
     */
    public static final void changePassword(RequestCallback requestCallback,
                                            String verificationId,
                                            String password,
                                            String confirmPassword) {
        HashMap<String, String> params = new HashMap<>();
        params.put("verification_id", verificationId);
        params.put("password", password);
        params.put("password_confirmation", confirmPassword);

        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .changePassword(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * Sends the topic and the text under topic and content, with no dialog.
     */
    public static final void helpAndSupport(RequestCallback requestCallback,
                                            String accessToken,
                                            String topic,
                                            String text) {
        HashMap<String, String> params = new HashMap<>();
        params.put("topic", topic);
        params.put("content", text);

        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .helpAndSupport(accessToken, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * Sends the password for a server-side check before profile edits. A rejected password
     * reported in the body reaches onNext, so the caller must read the response.
     */
    public static final void checkPassword(RequestCallback requestCallback,
                                           String accessToken,
                                           String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("password", password);

        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .editProfilePasswordCheck(accessToken, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * Passes the CallbackContext to getSubscribe, so no dialog appears and a failed BaseModel
     * reaches onNext instead of an alert. The confirmation key here is confirm_password, while
     * changePassword uses password_confirmation.
     */
    public static final void editProfileInfo(CallbackContext callbackContext,
                                             String accessToken,
                                             String firstName,
                                             String lastName,
                                             String email,
                                             String mobile,
                                             String password,
                                             String passwordConf) {

        HashMap<String, String> params = new HashMap<>();
        params.put("first_name", firstName);
        params.put("last_name", lastName);
        params.put("email", email);
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("confirm_password", passwordConf);

        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .editProfileInfomation(accessToken, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, callbackContext);
    }

    /**
     * Sends verification_id, otp and metadata without a dialog, and forwards the raw response
     * through the CallbackContext.
     */
    public static final void editProfileOtpVerify(CallbackContext callbackContext,
                                                  String accessToken,
                                                  String verificationId,
                                                  String otp,
                                                  String metadata) {
        HashMap<String, String> params = new HashMap<>();
        params.put("verification_id", verificationId);
        params.put("otp", otp);
        params.put("metadata", metadata);

        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .editProfileVerifyOtp(accessToken, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, callbackContext);
    }

    /**
     * Calls the logout endpoint with the access token and the platform value "android". There is
     * no dialog, and the Disposable is discarded.
     */
    public static final void userLogout(RequestCallback requestCallback, String accessToken) {

        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .logoutUser(accessToken, "android")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * Passes the facility id straight to the delete call, with no dialog.
     */
    public static final void deleteSchoolFacility(RequestCallback requestCallback,
                                                  String accessToken,
                                                  String id) {

        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .deleteSchoolFacility(accessToken, id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * Requests verification of the student's own profile under a progress dialog and returns the
     * Disposable.
     */
    public static final Disposable verifyStudentProfile(CallbackContext callbackContext,
                                                        String accessToken) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .verifyStudentProfile(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "verifyStudentProfile");
    }

    /**
     * Sends friend_ids as one string. Joining several ids is the caller's job, since this method
     * passes the value unchanged.
     */
    public static final Disposable verifyMyFriendsProfile(CallbackContext callbackContext,
                                                          String accessToken,
                                                          String friendIds) {
        HashMap<String, String> params = new HashMap<>();
        params.put("friend_ids", friendIds);
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .verifyMyFriendsProfile(accessToken, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "verifyMyFriendsProfile");
    }

    /**
     * Sends verify_profile_ids as one string, prepared by the caller, under a progress dialog.
     */
    public static final Disposable cancelVerifiedFriendProfile(CallbackContext callbackContext,
                                                               String accessToken,
                                                               String verifyProfileIds) {

        HashMap<String, String> params = new HashMap<>();
        params.put("verify_profile_ids", verifyProfileIds);
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .cancelVerifiedFriendLists(accessToken, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "cancelVerifiedFriendProfile");
    }

    /**
     * Sends the FeesModelClass object as the body, unchanged, with no dialog.
     * updateAdmissionAvailability sends the same class to a different endpoint.
     */
    public static final void feesStructureUpdate(RequestCallback requestCallback,
                                                 String accessToken,
                                                 FeesModelClass fmc) {
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .feesStructure(accessToken, fmc)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * Fetches the fees structure with no dialog and forwards the raw response.
     */
    public static final void getFeesStructure(RequestCallback requestCallback,
                                              String accessToken) {
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getFeesStructure(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * Fetches the school announcement dropdown options with no dialog.
     */
    public static final void schoolAnnouncementDropdown(RequestCallback requestCallback,
                                                        String accessToken) {
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .announcementSchoolDropdown(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * Fetches the college announcement dropdown options, otherwise identical to
     * schoolAnnouncementDropdown.
     */
    public static final void collegeAnnouncementDropdown(RequestCallback requestCallback,
                                                         String accessToken) {
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .announcementCollegeDropdown(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * Fetches the class list without any access token or dialog.
     */
    public static final void schoolCollegeClassesList(RequestCallback requestCallback) {
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .classesListSchoolCollege()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * Fetches the class list through the token-bearing newclassesListSchoolCollege call.
     */
    public static final void newschoolCollegeClassesList(RequestCallback requestCallback,
                                                         String accessToken) {
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .newclassesListSchoolCollege(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * A null or empty adId selects the request by institute id only. Any other value uses the
     * variant that also carries the ad id.
     */
    public static final void getJobList(RequestCallback requestCallback,
                                        String accessToken,
                                        String id,
                                        String adId) {
        if (TextUtils.isEmpty(adId)) {
            Observable<?> observable = ServiceFactory
                    .getServiceAPIs()
                    .getCollegeJobListById(accessToken, id)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread());
            getSubscribe(observable, requestCallback);
        } else {
            Observable<?> observable = ServiceFactory
                    .getServiceAPIs()
                    .getCollegeJobListByIdAdId(accessToken, id, adId)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread());
            getSubscribe(observable, requestCallback);
        }
    }

    /**
     * A non-empty studyingIn selects the ads variant with both ids. Null or empty falls back to
     * the request by institute id only. As in getJobList, the shorter request is used when the
     * extra value is missing.
     */
    public static final void getCourseList(RequestCallback requestCallback,
                                           String accessToken,
                                           String instituteId,
                                           String studyingIn) {
        if (!TextUtils.isEmpty(studyingIn)) {
            Observable<?> observable = ServiceFactory
                    .getServiceAPIs()
                    .getCoursesListByIdAds(accessToken, instituteId, studyingIn)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread());
            getSubscribe(observable, requestCallback);
        } else {
            Observable<?> observable = ServiceFactory
                    .getServiceAPIs()
                    .getCoursesListById(accessToken, instituteId)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread());
            getSubscribe(observable, requestCallback);
        }
    }

    /**
     * Sends only the studyingIn value with the token, with no dialog.
     */
    public static final void getCollegeCourseList(RequestCallback requestCallback,
                                                  String accessToken,
                                                  String studyingIn) {
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getCollegeCoursesListById(accessToken, studyingIn)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * Fetches the fee duration options without any access token or dialog.
     */
    public static final void feesDuration(RequestCallback requestCallback) {
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .schoolCollegeFeesDuration()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * Puts the JsonArray of ids under extra_curricular in an Object map, so the array is sent as
     * an array and not as a string.
     */
    public static final Disposable addExtraCurriculam(CallbackContext callbackContext,
                                                      String accessToken,
                                                      JsonArray idList) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        HashMap<String, Object> requestBody = new HashMap<>();
        requestBody.put("extra_curricular", idList);
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .addCurriculamLists(accessToken, requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "addExtraCurriculam");
    }

    /**
     * Fetches the user's selected extra-curricular items under a progress dialog.
     */
    public static final Disposable getSelectedExtraCurriculam(CallbackContext callbackContext,
                                                              String accessToken) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getSelectedCurriculamLists(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "getSelectedExtraCurriculam");
    }

    /**
     * Fetches the full list of sports items without any access token, under a progress dialog.
     */
    public static final Disposable getExtraCurriculam(CallbackContext callbackContext) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getSportsLists()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "getExtraCurriculam");
    }

    /**
     * Fetches every teacher under a progress dialog and returns the Disposable.
     */
    public static final Disposable getAllTeacherList(CallbackContext callbackContext,
                                                     String accessToken) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getAllTeacher(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "getAllTeacherList");
    }

    /**
     * Sends the search text as given under a progress dialog.
     */
    public static final Disposable searchTeachers(CallbackContext callbackContext,
                                                  String accessToken,
                                                  String search) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .searchTeacher(accessToken, search)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "searchTeachers");
    }

    /**
     * Fetches teachers filtered by the key under a progress dialog.
     */
    public static final Disposable getTeacherListById(CallbackContext callbackContext,
                                                      String accessToken,
                                                      String key) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getAllTeacherListById(accessToken, key)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "getTeacherListById");
    }

    /**
     * Sends the news search key under a progress dialog, passing the result through the BaseModel
     * check.
     */
    public static final Disposable searchNews(CallbackContext callbackContext,
                                              String accessToken,
                                              String key) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .searchNews(accessToken, key)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "searchNews");
    }

    /**
     * Fetches the schools list with no dialog and forwards the raw response.
     */
    public static final void listsOfSchool(RequestCallback requestCallback,
                                           String accessToken) {
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getListsOfSchools(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * Fetches the tuition list with no dialog, parallel to listsOfSchool.
     */
    public static final void listsOfTuition(RequestCallback requestCallback,
                                            String accessToken) {
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getListsOfTuition(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * Sends five string fields in an Object map under a progress dialog, including the class range
     * from_class and to_class.
     */
    public static final Disposable addNewSchoolProfile(CallbackContext callbackContext,
                                                       String accessToken,
                                                       String schoolId,
                                                       String insType,
                                                       String studyingIn,
                                                       String fromClass,
                                                       String toClass) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        HashMap<String, Object> requestBody = new HashMap<>();
        requestBody.put("school_id", schoolId);
        requestBody.put("ins_type", insType);
        requestBody.put("studying_in", studyingIn);
        requestBody.put("from_class", fromClass);
        requestBody.put("to_class", toClass);
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .addNewSchoolProfile(accessToken, requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "addNewSchoolProfile");
    }

    /**
     * Fetches every parent entry under a progress dialog.
     */
    public static final Disposable getParentList(CallbackContext callbackContext,
                                                 String accessToken) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getAllParentLists(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "getParentList");
    }

    /**
     * Fetches the parents matching the id under a progress dialog.
     */
    public static final Disposable getParentListById(CallbackContext callbackContext,
                                                      String accessToken,
                                                      String id) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getParentListsById(accessToken, id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "getParentListById");
    }

    /**
     * Routes the CallbackContext through getSubscribe. There is no dialog and no alert for a
     * failed BaseModel, and the void return leaves the subscription undisposable.
     */
    public static final void getSchollClassList(CallbackContext callbackContext,
                                                String accessToken,
                                                String schoolId) {
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getSchoolClassList(accessToken, schoolId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, callbackContext);
    }

    /**
     * Sends the parent search key under a progress dialog.
     */
    public static final Disposable searchParents(CallbackContext callbackContext,
                                                  String accessToken,
                                                  String key) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .searchParent(accessToken, key)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "searchParents");
    }

    /**
     * Sends the search key and ins_type in a string body under a progress dialog.
     */
    public static final Disposable searchSchoolCollageForAdmission(CallbackContext callbackContext,
                                                                   String accessToken,
                                                                   String key,
                                                                   String insType) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        HashMap<String, String> requestBody = new HashMap<>();
        requestBody.put("search", key);
        requestBody.put("ins_type", insType);
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .searchSchoolCollageForAdmission(accessToken, requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "searchSchoolCollageForAdmission");
    }

    /**
     * Sends only the search key in the body, under a progress dialog, and reuses the admission
     * search's label string.
     */
    public static final Disposable searchSchoolCollageForJobs(CallbackContext callbackContext,
                                                              String accessToken,
                                                              String key,
                                                              String insType) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        HashMap<String, String> requestBody = new HashMap<>();
        requestBody.put("search", key);
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .searchSchoolCollageForJobs(accessToken, requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "searchSchoolCollageForAdmission");
    }

    /**
     * A non-empty adId selects the WithAds variant; null or empty calls the plain admission list.
     * The dialog is created before the branch, so it covers both paths.
     */
    public static final Disposable listsOfSchoolCollegeAdmission(CallbackContext callbackContext,
                                                                 String accessToken,
                                                                 String insType,
                                                                 String adId) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        if (!TextUtils.isEmpty(adId)) {
            Observable<?> observable = ServiceFactory
                    .getServiceAPIs()
                    .getSearchSchoolCollegeAdmissionWithAds(accessToken, insType, adId)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread());
            return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "listsOfSchoolCollegeAdmission");
        } else {
            Observable<?> observable = ServiceFactory
                    .getServiceAPIs()
                    .getSearchSchoolCollegeAdmission(accessToken, insType)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread());
            return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "listsOfSchoolCollegeAdmission");
        }
    }

    /**
     * Turns the raw conversation list into ChatMessage wrappers on the background thread, then
     * delivers them on the main thread. Unlike getFriendsList, this subscription also reports
     * completion. The Disposable is dropped.
     */
    public static final void getChatMessages(RequestCallback requestCallback,
                                             String accessToken) {
        Observable<ArrayList<SingleUserMessaged>> observable = ServiceFactory
                .getServiceAPIs()
                .getUserMessages(accessToken)
                .subscribeOn(Schedulers.newThread())
                .map(new Function<UserMessaged, ArrayList<SingleUserMessaged>>() {
                    @Override
                    public ArrayList<SingleUserMessaged> apply(UserMessaged userMessaged) throws Exception {

                        // Holds ChatMessage items for group and one-to-one chats
                        ArrayList items = new ArrayList<>();
                        List<SingleUserMessaged> dataSet = userMessaged.getData();
                        for (SingleUserMessaged item : dataSet) {
                            ChatMessage msg = new ChatMessage();
                            // A chat_type of "GROUP" in any letter case marks a group chat, and
                            // every other value is treated as one-to-one. A null chat_type throws
                            // here and ends the call with onError.
                            if (item.getChat_type().equalsIgnoreCase("GROUP")) {
                                msg.setGrpChat(true);
                            } else {
                                msg.setGrpChat(false);
                            }
                            if (msg.isGrpChat()) {
                                List<GroupMembersBean> members = item.getGroup_members();
                                // A group chat with a null or empty member list is dropped. Three
                                // group entries where one has no members yield two group items.
                                if (members == null || members.size() <= 0) {
                                    continue;
                                }
                                GrpChat grpChat = new GrpChat();
                                grpChat.setGroup_members(members);
                                grpChat.setLastMessaged(item.getLast_messaged());
                                // Both kinds take their id from getTo on the raw item. The same id
                                // field therefore identifies either the group or the other user's
                                // chat.
                                grpChat.setId(item.getTo());
                                msg.setGrpChat(grpChat);
                                items.add(msg);
                            } else {
                                UserDetailsBean details = item.getUser_details();
                                // A one-to-one entry whose user details are null is left out of
                                // the result.
                                if (details != null) {
                                    OTOChat otoChat = new OTOChat();
                                    otoChat.setUserDetailsBean(details);
                                    otoChat.setLastMessaged(item.getLast_messaged());
                                    otoChat.setId(item.getTo());
                                    msg.setOtoChat(otoChat);
                                    items.add(msg);
                                }
                            }
                        }

                        // Because items is a raw list, the compiler accepts returning it as
                        // ArrayList<SingleUserMessaged>. Its elements are ChatMessage objects,
                        // though, so receivers must treat them as ChatMessage; reading one as a
                        // SingleUserMessaged throws ClassCastException.
                        return items;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(userMessaged -> {
            if (requestCallback != null) {
                requestCallback.onNext(userMessaged);
            }
        }, throwable -> {
            if (requestCallback != null) {
                requestCallback.onError(throwable);
            }
        }, () -> {
            if (requestCallback != null) {
                requestCallback.onComplete("");
            }
        });
    }

    /**
     * Fetches every student under a progress dialog and returns the Disposable.
     */
    public static final Disposable getStudentList(CallbackContext callbackContext,
                                                  String accessToken) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getAllStudentList(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "getStudentList");
    }

    /**
     * Fetches students filtered by the key under a progress dialog.
     */
    public static final Disposable getStudentListById(CallbackContext callbackContext,
                                                      String accessToken,
                                                      String key) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getAllStudentListById(accessToken, key)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "getStudentListById");
    }

    /**
     * Sends the student search key under a progress dialog.
     */
    public static final Disposable searchStudents(CallbackContext callbackContext,
                                                  String accessToken,
                                                  String key) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .searchStudent(accessToken, key)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "searchStudents");
    }

    /**
     * Fetches the image and video list raw, with no dialog. getSchCollImgNdVideo groups the same
     * kind of data by content type.
     */
    public static final void getSchCollImgVideo(RequestCallback requestCallback,
                                                 String accessToken) {
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getSchCollImgVideo(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * Sends about_school and add_ons as strings under a progress dialog.
     */
    public static final Disposable addOnInfo(CallbackContext callbackContext,
                                             String accessToken,
                                             String aboutSchool,
                                             String addOns) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        HashMap<String, String> params = new HashMap<>();
        params.put("about_school", aboutSchool);
        params.put("add_ons", addOns);
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .addOnInfo(accessToken, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "addOnInfo");
    }

    /**
     * Sends only founder_mobile, where addOwnerInfo sends founder_mobile, founder_email and gender
     * together with no dialog.
     */
    public static final Disposable addOwnerMobile(CallbackContext callbackContext,
                                                  String accessToken,
                                                  String founderMobile) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        HashMap<String, String> params = new HashMap<>();
        params.put("founder_mobile", founderMobile);
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .addOwnerMobile(accessToken, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "addOwnerMobile");
    }

    /**
     * Adds ad_id only when adId is non-empty. An interest raised from an ad carries that id, and
     * otherwise the key is absent.
     */
    public static final Disposable sayImInterested(CallbackContext callbackContext,
                                                   String accessToken,
                                                   String schoolId,
                                                   String courseId,
                                                   String adId) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        HashMap<String, String> params = new HashMap<>();
        params.put("interested_in", schoolId);
        params.put("courses", courseId);
        if (!TextUtils.isEmpty(adId)) {
            params.put("ad_id", adId);
        }
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .sayImInterested(accessToken, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "sayImInterested");
    }

    /**
     * from_ad is first put as false. A non-empty adId replaces it with true, because HashMap.put
     * overwrites, and adds ad_id. With adId "7" the body has from_ad true and ad_id "7"; with null
     * or "" it has from_ad false and no ad_id.
     */
    public static final Disposable sayImInterestedInJob(CallbackContext callbackContext,
                                                        String accessToken,
                                                        String schoolId,
                                                        String interestedId,
                                                        String adJobId,
                                                        String jobType,
                                                        String adId) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", interestedId);
        params.put("job_type", jobType);
        params.put("from_ad", false);
        params.put("ad_job_id", adJobId);
        params.put("school_id", schoolId);
        if (!TextUtils.isEmpty(adId)) {
            params.put("ad_id", adId);
            params.put("from_ad", true);
        }
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .sayImInterestedInJob(accessToken, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "sayImInterested");
    }

    /**
     * Sends bookmark_id and bookmark_type with no dialog. The raw response goes to the
     * RequestCallback.
     */
    public static final void addBookMark(RequestCallback requestCallback,
                                         String accessToken,
                                         String bookmarkalbeId,
                                         String bookmarkType) {
        HashMap<String, String> requestBody = new HashMap<>();
        requestBody.put("bookmark_id", bookmarkalbeId);
        requestBody.put("bookmark_type", bookmarkType);

        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .addBookMark(accessToken, requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * Fetches every bookmark under a progress dialog.
     */
    public static final Disposable getAllBookMark(CallbackContext callbackContext,
                                                  String accessToken) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());

        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getBookMAarks(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "getAllBookMark");
    }

    /**
     * Passes the bookmark id straight to the remove call, with no dialog.
     */
    public static final void removeBookMark(RequestCallback requestCallback,
                                            String accessToken,
                                            String bookMarkId) {
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .removeBookmark(accessToken, bookMarkId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * Asks whether interest in the school was already registered, with no dialog. The caller reads
     * the answer from the raw response.
     */
    public static final void checkAlreadyInterested(RequestCallback requestCallback,
                                                    String accessToken,
                                                    String schoolId) {
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .checkAlreadyInterested(accessToken, schoolId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * Sends founder_mobile, founder_email and gender. addPrincipal and addAdmin share this shape
     * but use principal_ and owner_ key prefixes.
     */
    public static final void addOwnerInfo(RequestCallback requestCallback,
                                           String accessToken,
                                           String mobile,
                                           String email,
                                           String gender) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("founder_mobile", mobile);
        hashMap.put("founder_email", email);
        hashMap.put("gender", gender);

        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .addOwner(accessToken, hashMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        getSubscribe(observable, requestCallback);
    }

    /**
     * Sends principal_mobile, principal_email and gender to the addPrincipal call, with no dialog.
     */
    public static final void addPrincipal(RequestCallback requestCallback,
                                          String accessToken,
                                          String mobile,
                                          String email,
                                          String gender) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("principal_mobile", mobile);
        hashMap.put("principal_email", email);
        hashMap.put("gender", gender);

        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .addPrincipal(accessToken, hashMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        getSubscribe(observable, requestCallback);
    }

    /**
     * Although named for an admin, the body uses the owner_mobile and owner_email keys, plus
     * gender.
     */
    public static final void addAdmin(RequestCallback requestCallback,
                                      String accessToken,
                                      String mobile,
                                      String email,
                                      String gender) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("owner_mobile", mobile);
        hashMap.put("owner_email", email);
        hashMap.put("gender", gender);

        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .addAdmin(accessToken, hashMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        getSubscribe(observable, requestCallback);
    }

    /**
     * Sends the key value under marked_location under a progress dialog.
     */
    public static final Disposable setLocation(CallbackContext callbackContext,
                                               String accessToken,
                                               String key) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("marked_location", key);
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .setLocation(accessToken, hashMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "setLocation");
    }

    /**
     * Sends driver_name, vehicle_number and mobile under a progress dialog.
     */
    public static final Disposable addSchoolBuses(CallbackContext callbackContext,
                                                  String accessToken,
                                                  String driverName,
                                                  String vehicleNos,
                                                  String mobile) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("driver_name", driverName);
        hashMap.put("vehicle_number", vehicleNos);
        hashMap.put("mobile", mobile);
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .schoolBuses(accessToken, hashMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "addSchoolBuses");
    }

    /**
     * Sends five string fields (list_type, department, class_id, mobiles, roles) to the
     * teacherDepartment call. Multiple mobiles or roles arrive already joined by the caller.
     */
    public static final Disposable classTeacher(CallbackContext callbackContext,
                                                String accessToken,
                                                String listType,
                                                String department,
                                                String classId,
                                                String mobiles,
                                                String roles) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        HashMap<String, String> params = new HashMap<>();
        params.put("list_type", listType);
        params.put("department", department);
        params.put("class_id", classId);
        params.put("mobiles", mobiles);
        params.put("roles", roles);
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .teacherDepartment(accessToken, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "classTeacher");
    }

    /**
     * Fetches media items and groups them by content type before delivery. The subscription has no
     * completion callback and cannot be disposed by the caller.
     */
    public static final void getSchCollImgNdVideo(RequestCallback requestCallback,
                                                  String accessToken) {
        ServiceFactory.getServiceAPIs()
                .getSchCollImgNdVideo(accessToken)
                .subscribeOn(Schedulers.newThread())
                .map(new Function<ParseLockerData, HashMap<String, List<LockerDataBean>>>() {
                    @Override
                    public HashMap<String, List<LockerDataBean>> apply(ParseLockerData parseLockerData) throws Exception {
                        List<LockerDataBean> data = parseLockerData.getData();
                        HashMap<String, List<LockerDataBean>> map = new HashMap<String, List<LockerDataBean>>();
                        for (LockerDataBean item : data) {
                            String contentType = item.getContent_type();
                            // Unlike getCertificatesOfLocker, items with a null content type are
                            // dropped here. Types "image", null, "video", "image" give {"image":
                            // [first, fourth], "video": [third]}.
                            if (contentType == null) {
                                continue;
                            }
                            List<LockerDataBean> list = map.get(contentType);
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            list.add(item);
                            map.put(contentType, list);
                        }
                        return map;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HashMap<String, List<LockerDataBean>>>() {
                    @Override
                    public void accept(HashMap<String, List<LockerDataBean>> response) throws Exception {
                        if (requestCallback != null) {
                            requestCallback.onNext(response);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (requestCallback != null) {
                            requestCallback.onError(throwable);
                        }
                    }
                });
    }

    /**
     * Builds the attachment from the file synchronously on the calling thread. A video file is
     * read as a whole; an image is decoded and re-encoded as PNG. There is no observeOn, so all
     * callbacks run on the background thread.
     */
    public static final Disposable addSchCollImagOrVideo(RequestCallback requestCallback,
                                                         String accessToken,
                                                         File file,
                                                         String title,
                                                         String attachmentType,
                                                         String caption,
                                                         boolean isVideo
    ) {
        HashMap<String, String> params = new HashMap<>();
        String standard;
        if (isVideo) {
            // The prefix marks the string as a base64 mp4 data URI. The rest of the string is
            // whatever Util.getStringFile returns for the file.
            standard = "data:video/mp4;base64," + Util.getStringFile(file);
        } else {
            // decodeFile opens and closes the file itself, and gives null for a missing or unreadable one.
            Bitmap bm = BitmapFactory.decodeFile(file.getPath());
            if (bm == null) {
                return getSubscribe(Observable.error(new IOException("Unable to read image " + file)).subscribeOn(Schedulers.newThread()), requestCallback);
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
            // The same lossless PNG re-encoding as in addCertificateInLocker applies, so the
            // quality value 100 has no effect.
            standard = Util.createBase64Img(baos.toByteArray());
        }
        params.put("title", title);
        params.put("attachment", standard);
        params.put("description", caption);
        params.put("content_type", attachmentType);

        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .addSchCollImagOrVideo(accessToken, params)
                .subscribeOn(Schedulers.newThread());

        return getSubscribe(observable, requestCallback);
    }

    /**
     * Passes the media id to the delete call under a progress dialog.
     */
    public static final Disposable deleteVideoImg(CallbackContext callbackContext,
                                                  String accessToken,
                                                  String mediaId) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .deleteMedia(accessToken, mediaId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "deletedVideoImg");
    }

    /**
     * Sends the single key value to the user lookup; a mobile number and an email address travel
     * through the same parameter.
     */
    public static final Disposable findUserByMobileOrEmail(CallbackContext callbackContext,
                                                           String accessToken,
                                                           String key) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .findUser(accessToken, key)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "findUserByMobileOrEmail");
    }

    /**
     * Sends child_email and child_mobile under a progress dialog. Both keys are put even if one
     * value is null.
     */
    public static final Disposable addChildByParent(CallbackContext callbackContext,
                                                    String accessToken,
                                                    String email,
                                                    String mobile) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        HashMap<String, String> params = new HashMap<>();
        params.put("child_email", email);
        params.put("child_mobile", mobile);
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .addChild(accessToken, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "addChildByParent");
    }

    /**
     * Sends partner_mobile and partner_email under a progress dialog.
     */
    public static final Disposable addPartner(CallbackContext callbackContext,
                                              String accessToken,
                                              String partnerMobile,
                                              String partnerEmail) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        HashMap<String, String> params = new HashMap<>();
        params.put("partner_mobile", partnerMobile);
        params.put("partner_email", partnerEmail);
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .addPartner(accessToken, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "addPartner");
    }

    /**
     * Uses the service's signUpStage2 call, a different call from the signUp2 used by the student
     * and school stages, with only gender in the body.
     */
    public static final Disposable parentSignUpStage2(CallbackContext callbackContext,
                                                      String accessToken,
                                                      String gender) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        HashMap<String, String> params = new HashMap<>();
        params.put("gender", gender);
        Observable<?> signUp2 = ServiceFactory
                .getServiceAPIs()
                .signUpStage2("application/json", accessToken, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, signUp2, callbackContext, "parentSignUpStage2");
    }

    /**
     * Always sends switch_to_parent as Boolean true in an Object map, with no other fields.
     */
    public static final Disposable getParentHomeData(CallbackContext callbackContext,
                                                     String accessToken) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        HashMap<String, Object> params = new HashMap<>();
        params.put("switch_to_parent", true);
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getParentHomeData(accessToken, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "getParentHomeData");
    }

    /**
     * Sends company, position, location and basic_qualification under a progress dialog.
     */
    public static final Disposable addCompanyAndDesignation(CallbackContext callbackContext,
                                                            String accessToken,
                                                            String company,
                                                            String position,
                                                            String location,
                                                            String basicQualification) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        HashMap<String, String> params = new HashMap<>();
        params.put("company", company);
        params.put("position", position);
        params.put("location", location);
        params.put("basic_qualification", basicQualification);
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .addCompanyAndDesignation(accessToken, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "addCompanyAndDesignation");
    }

    /**
     * Fetches the children's current school under a progress dialog.
     */
    public static final Disposable getChildrenCurrentSchool(CallbackContext callbackContext,
                                                            String accessToken) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getChildCurrentSchool(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "getChildrenCurrentSchool");
    }

    /**
     * Maps the boolean to "CONFIRMED" or "REJECTED" under request_action. The other request
     * helpers use "ACCEPTED" for the positive choice.
     */
    public static final Disposable confirmPartnerReq(CallbackContext callbackContext,
                                                     String accessToken,
                                                     String requesterUserId,
                                                     boolean confirm) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        String actionStr = confirm ? "CONFIRMED" : "REJECTED";
        HashMap<String, String> params = new HashMap<>();
        params.put("partner_requester_user_id", requesterUserId);
        params.put("request_action", actionStr);
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .confirmPartnerReq(accessToken, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "confirmPartnerReq");
    }

    /**
     * Maps the boolean to "ACCEPTED" or "REJECTED" under decision, with the key parent_request_id.
     */
    public static final Disposable confirmParentReq(CallbackContext callbackContext,
                                                    String accessToken,
                                                    String parentRequestId,
                                                    boolean accept) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        String actionStr = accept ? "ACCEPTED" : "REJECTED";
        HashMap<String, String> params = new HashMap<>();
        params.put("parent_request_id", parentRequestId);
        params.put("decision", actionStr);
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .confirmParentReq(accessToken, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "confirmParentReq");
    }

    /**
     * Sends four string fields, including the child's name, under a progress dialog.
     */
    public static final Disposable verifyAndConnectSchool(CallbackContext callbackContext,
                                                          String accessToken,
                                                          String educaationSystem,
                                                          String currentSchool,
                                                          String currentClass,
                                                          String childName) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        HashMap<String, String> params = new HashMap<>();
        params.put("education_system", educaationSystem);
        params.put("current_school", currentSchool);
        params.put("current_class", currentClass);
        params.put("child_name", childName);
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .connectSchool(accessToken, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "verifyAndConnectSchool");
    }

    /**
     * Fetches emergency alert details under a progress dialog.
     */
    public static final Disposable getEmergencyAlertDetail(CallbackContext callbackContext,
                                                           String accessToken) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getEmergencyAlert(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "getEmergencyAlertDetails");
    }

    /**
     * Sends the InviteContactUsersModel object as the body under a progress dialog.
     */
    public static final Disposable inviteContacts(CallbackContext callbackContext,
                                                  String accessToken,
                                                  InviteContactUsersModel contactUsersModel) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .inviteContact(accessToken, contactUsersModel)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "inviteContacts");
    }

    /**
     * Fetches the contacts already invited under a progress dialog.
     */
    public static final Disposable getInvitedContacts(CallbackContext callbackContext,
                                                      String accessToken) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getInvitedContacts(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "getInvitedContacts");
    }

    /**
     * Sends decision ("ACCEPTED" or "REJECTED") and school_id with no dialog.
     * acceptOrRejectPrincipalReq and acceptOrRejectAdminReq build the same body for their own
     * endpoints.
     */
    public static final void acceptOrRejectFounderReq(RequestCallback requestCallback,
                                                      String accessToken,
                                                      String schoolId,
                                                      boolean accept) {
        String actionStr = accept ? "ACCEPTED" : "REJECTED";
        HashMap<String, String> params = new HashMap<>();
        params.put("decision", actionStr);
        params.put("school_id", schoolId);
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .acceptOrRejectFounderReq(accessToken, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * Builds the same decision and school_id body as acceptOrRejectFounderReq and sends it to the
     * principal endpoint.
     */
    public static final void acceptOrRejectPrincipalReq(RequestCallback requestCallback,
                                                        String accessToken,
                                                        String schoolId,
                                                        boolean accept) {
        String actionStr = accept ? "ACCEPTED" : "REJECTED";
        HashMap<String, String> params = new HashMap<>();
        params.put("decision", actionStr);
        params.put("school_id", schoolId);
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .acceptOrRejectPrincipalReq(accessToken, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * Builds the same decision and school_id body and sends it through the acceptOrRejectownerReq
     * service call.
     */
    public static final void acceptOrRejectAdminReq(RequestCallback requestCallback,
                                                    String accessToken,
                                                    String schoolId,
                                                    boolean accept) {
        String actionStr = accept ? "ACCEPTED" : "REJECTED";
        HashMap<String, String> params = new HashMap<>();
        params.put("decision", actionStr);
        params.put("school_id", schoolId);
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .acceptOrRejectownerReq(accessToken, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * Sends the TeacherAfterSignUpBody object as the body, unchanged, under a progress dialog.
     */
    public static final Disposable createTeacherProfile(CallbackContext callbackContext,
                                                        String accessToken,
                                                        TeacherAfterSignUpBody body) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .createTeacherProfile(accessToken, body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "createTeacherProfile");
    }

    /**
     * Fetches the teacher home data under a progress dialog and returns the Disposable.
     */
    public static final Disposable getTeacherHomeResponse(CallbackContext callbackContext,
                                                          String accessToken) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getTeacherHome(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "getTeacherHomeResponse");
    }

    /**
     * Sends the same fields as addAnnouncement plus to_school. Unlike addAnnouncement, it runs
     * under a progress dialog and the BaseModel check.
     */
    public static final Disposable addClassRoomUpdates(CallbackContext callbackContext,
                                                       String accessToken,
                                                       String toSchool,
                                                       String toClass,
                                                       String topic,
                                                       String message,
                                                       String attachment) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        HashMap<String, String> params = new HashMap<>();
        params.put("to_school", toSchool);
        params.put("to_class", toClass);
        params.put("topic", topic);
        params.put("message", message);
        params.put("attachment", attachment);
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .addClassRoomUpdates(accessToken, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "addClassRoomUpdates");
    }

    /**
     * Fetches the teacher's classes and subjects with no dialog.
     */
    public static final void getTeacherClassesAndSubjectsList(RequestCallback requestCallback, String accessToken) {
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getTeacherClassAndSubjects(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * Passes the int class id to the student list call, with no dialog.
     */
    public static final void getStudentListOfClass(RequestCallback requestCallback,
                                                   String accessToken,
                                                   int classId) {
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getStudentsListForParticularClass(accessToken, classId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * Sends the AttendanceBody object as the body under a progress dialog.
     */
    public static final Disposable submitAttendance(CallbackContext callbackContext,
                                                    String accessToken,
                                                    AttendanceBody attendanceModel) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .submitAttendance(accessToken, attendanceModel)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "submitAttendance");
    }

    /**
     * Passes the int class id and the date string as given. The date's format is set by the
     * caller, not checked here.
     */
    public static final Disposable getAttendance(CallbackContext callbackContext,
                                                 String accessToken,
                                                 int classId,
                                                 String date) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getAttendanceForDate(accessToken, classId, date)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "getAttendance");
    }

    /**
     * Uses a raw Observable, so the response type is unchecked here. The boolean present flag goes
     * straight to the service call.
     */
    public static final Disposable changeAttendance(CallbackContext callbackContext,
                                                    String accessToken,
                                                    int studentId,
                                                    boolean present) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable observable = ServiceFactory
                .getServiceAPIs()
                .changeAttendanceOfStudent(accessToken, studentId, present)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "changeAttendance");
    }

    /**
     * Fetches the schools a teacher can apply to, with no dialog.
     */
    public static final void getTeacherApplyJob(RequestCallback requestCallback,
                                                String accessToken) {
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getListOfSchoolToApplyJob(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * Fetches the bank list without any access token, under a progress dialog.
     */
    public static final Disposable getBankList(CallbackContext callbackContext) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getBankLists()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "getBankList");
    }

    /**
     * Sends six string fields under a progress dialog. branchAndAddress is sent under the key
     * branch_and_area.
     */
    public static final Disposable addBankDetails(CallbackContext callbackContext,
                                                  String accessToken,
                                                  String bankId,
                                                  String email,
                                                  String accountNoOf,
                                                  String accountNo,
                                                  String ifsc,
                                                  String branchAndAddress) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        HashMap<String, String> params = new HashMap<>();
        params.put("bank_id", bankId);
        params.put("email", email);
        params.put("account_in_name_of", accountNoOf);
        params.put("account_number", accountNo);
        params.put("ifsc", ifsc);
        params.put("branch_and_area", branchAndAddress);
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .addBankDetails(accessToken, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "addBankDetails");
    }

    /**
     * Fetches visit details with no dialog and forwards the raw response.
     */
    public static final void getCollectVisitDetails(RequestCallback requestCallback, String accessToken) {
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getVisitsDetails(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * Fetches the visit history under a progress dialog.
     */
    public static final Disposable getCollectDetailsHistory(CallbackContext callbackContext,
                                                            String accessToken) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getCollectVisitHistory(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "getCollectDetailsHistory");
    }

    /**
     * Uses an Object map so that visit_count is carried as an Integer. extraInfo is sent under
     * payment_id.
     */
    public static final Disposable saveCollectVisitSubscription(CallbackContext callbackContext,
                                                                String accessToken,
                                                                String subsType,
                                                                int visitCount,
                                                                String extraInfo) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        HashMap<String, Object> params = new HashMap<>();
        params.put("subs_type", subsType);
        params.put("visit_count", visitCount);
        params.put("payment_id", extraInfo);
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .saveSubscription(accessToken, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "saveCollectVisitSubscription");
    }

    /**
     * Fetches the history count with no dialog.
     */
    public static final void getCollectHistoryCount(RequestCallback requestCallback, String accessToken) {
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getCollectHistoryCount(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * Fetches the banks the user has added under a progress dialog.
     */
    public static final Disposable getListOfBanksAdded(CallbackContext callbackContext, String accessToken) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getListOfBanksAdded(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "getListOfBanksAdded");

    }

    /**
     * Passes the int bank id to the delete call, with no dialog.
     */
    public static final void removeBankDetails(RequestCallback requestCallback, String accessToken, int bankId) {
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .deleteBankDetails(accessToken, bankId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * Fetches the account selection details under a progress dialog.
     */
    public static final Disposable getAccountSelectionDetails(CallbackContext callbackContext, String accessToken) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getAccountSelection(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "getAccountSelectionDetails");
    }

    /**
     * A non-empty childId selects the child-specific fees call; null or empty uses the user's own.
     * The dialog is created before the branch and covers both.
     */
    public static final Disposable getFeesSelection(CallbackContext callbackContext, String accessToken, String childId) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable;
        if (!TextUtils.isEmpty(childId)) {
            observable = ServiceFactory.getServiceAPIs().getFeesSelectionChildId(accessToken, childId)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            observable = ServiceFactory.getServiceAPIs().getFeesSelection(accessToken)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread());

        }
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "getFeesSelection");
    }

    /**
     * Builds a ten-key Object map. The int and double arguments are boxed as Integer and Double,
     * not turned into strings, so a total of 1500.0 stays a Double in the body. The strings,
     * including orderToken, are sent as given.
     */
    public static final Disposable saveFeesPayment(CallbackContext callbackContext,
                                                   String accessToken,
                                                   String orderId,
                                                   int feesStructureId,
                                                   int bankId,
                                                   String extraInfo,
                                                   double totalAmt,
                                                   int childId,
                                                   String paymentId,
                                                   String userCategory,
                                                   double serviceFee,
                                                   String orderToken) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("fees_structure_id", feesStructureId);
        params.put("bank_id", bankId);
        params.put("fees_structure", extraInfo);
        params.put("fees_amount", totalAmt);
        params.put("school_id", childId);
        params.put("user_id", paymentId);
        params.put("payment_status", userCategory);
        params.put("service_fee", serviceFee);
        params.put("order_token",orderToken);
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .saveFeesPayment(accessToken, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "saveFeesPayment");
    }

    /**
     * Sends only fees_structure_id, boxed as an Integer, under a progress dialog.
     */
    public static final Disposable payFeesPayment(CallbackContext callbackContext,
                                                   String accessToken,
                                                   int feesStructureId) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        HashMap<String, Object> params = new HashMap<>();
        params.put("fees_structure_id", feesStructureId);
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .payFeesApi(accessToken, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "saveFeesPayment");
    }

    /**
     * Builds a four-key body: payment_id, bank_id, fees_structure and fees_amount. The two int
     * values are boxed as numbers, and the request runs under a progress dialog.
     */
    public static final Disposable saveFailedPayment(CallbackContext callbackContext,
                                                     String accessToken,
                                                     String paymentId,
                                                     int bankId,
                                                     String classSubscribedFor,
                                                     int schoolId,
                                                     String extraInfo) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        HashMap<String, Object> params = new HashMap<>();
        params.put("payment_id", paymentId);
        params.put("bank_id", bankId);
        params.put("fees_structure", classSubscribedFor);
        params.put("fees_amount", schoolId);
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .saveFailedPayment(accessToken, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "saveFailedPayment");
    }

    /**
     * asParent selects the parent-side history call, otherwise the user's own. The dialog covers
     * both branches.
     */
    public static final Disposable getFeesPaymentHistory(CallbackContext callbackContext,
                                                         String accessToken,
                                                         boolean asParent) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable;
        if (asParent) {
            observable = ServiceFactory
                    .getServiceAPIs()
                    .getFeesPaymentHistoryByParent(accessToken)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            observable = ServiceFactory
                    .getServiceAPIs()
                    .getFeesPaymentHistory(accessToken)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "getFeesPaymentHistory");
    }

    /**
     * Sends the FeesModelClass object to the admission availability endpoint under a progress
     * dialog.
     */
    public static final Disposable updateAdmissionAvailability(CallbackContext callbackContext,
                                                               String accessToken,
                                                               FeesModelClass body) {

        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());

        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .submitAdmissionAvailibility(accessToken, body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "updateAdmissionAvailability");
    }

    /**
     * Passes the status string straight to the availability query.
     */
    public static final Disposable getAdmissionAvailability(CallbackContext callbackContext,
                                                            String accessToken,
                                                            String status) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());

        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getAdmissionAvailability(accessToken, status)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "getAdmissionAvailability");
    }

    /**
     * Sends only the access token to switch into the school admin role, under a progress dialog.
     * The three signInAs helpers after it follow the same pattern for their roles.
     */
    public static final Disposable signInAsSchoolAdmin(CallbackContext callbackContext, String accessToken) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .doSignInAsSchoolAdmin(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "signInAsSchoolAdmin");
    }

    /**
     * Sends only the access token to the principal sign-in endpoint, under a progress dialog.
     */
    public static final Disposable signInAsPrincipal(CallbackContext callbackContext, String accessToken) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .doSignInAsPrincipal(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "signInAsPrincipal");
    }

    /**
     * Sends only the access token to the founder sign-in endpoint, under a progress dialog.
     */
    public static final Disposable signInAsFounder(CallbackContext callbackContext, String accessToken) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .doSignInAsFounder(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "signInAsFounder");
    }

    /**
     * Sends only the access token to the admin sign-in endpoint, under a progress dialog.
     */
    public static final Disposable signInAsAdmin(CallbackContext callbackContext, String accessToken) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .doSignInAsAdmin(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "signInAsFounder");
    }

    /**
     * Fetches the ad templates under a progress dialog.
     */
    public static final Disposable getAdTemplatesDetails(CallbackContext callbackContext, String accessToken) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getAdTemplates(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "getAdTemplatesDetails");
    }

    /**
     * Fetches ad pricing by duration with no dialog.
     */
    public static final void getAdDurationPricing(RequestCallback requestCallback, String accessToken) {
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getPricingByDuration(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * Takes a raw HashMap and passes it to the impression call unchanged, so its keys and value
     * types are entirely up to the caller.
     */
    public static final void getAdImpressionApi(RequestCallback requestCallback, String accessToken, HashMap requestBody) {
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getImpressionApi(accessToken, requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }

    /**
     * Fetches the ad history under a progress dialog. The result goes through the BaseModel check.
     */
    public static final Disposable getAdHistoryList(CallbackContext callbackContext, String accessToken) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getAdvertisementHistory(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "");
    }

    /**
     * Sends the CreateFlyOutRequest object as the body under a progress dialog.
     */
    public static final Disposable createFlyoutApi(CallbackContext callbackContext, String accessToken, CreateFlyOutRequest request) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .createFlyOutApi(accessToken, request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "");
    }

    /**
     * Fetches the school's fee payment history under a progress dialog.
     */
    public static final Disposable getSchoolFeesPaymentList(CallbackContext callbackContext, String accessToken) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getSchoolFeesPaymentHistory(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "");
    }

    /**
     * Passes the extraInfo string straight to the campaign list call.
     */
    public static final Disposable getCampaignList(CallbackContext callbackContext, String accessToken, String extraInfo) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getCampaignList(accessToken, extraInfo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "");
    }

    /**
     * isJob true passes "JOBS" to the display-ads call; false passes an empty string.
     */
    public static final Disposable getDisplayAdsList(CallbackContext callbackContext, String accessToken, boolean isJob) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .getDisplayAds(accessToken, isJob ? "JOBS" : "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "");
    }

    /**
     * Builds the ad body from mixed types. The job ids arrive as one joined string and are split
     * into a list, while the course and class ids are already lists. Everything goes into an
     * Object map, so the lists are sent as arrays.
     */
    public static final Disposable submitAdvertisement(CallbackContext callbackContext,
                                                       String accessToken, String adCategory,
                                                       String jobIds,
                                                       ArrayList<String> courseIds,
                                                       ArrayList<String> classIds,
                                                       String duration,
                                                       String impression,
                                                       String extraInfo,
                                                       String adImage) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());

        ArrayList<String> jobIdArrayList = new ArrayList<>();
        if(!TextUtils.isEmpty(jobIds)) {
            // The split is on comma-plus-space exactly. "12, 15, 18" gives ["12", "15", "18"], but
            // "12,15, 18" gives ["12,15", "18"]. A null or empty jobIds leaves the list empty,
            // which is still sent under jobs.
            String jobIdsStringArray[] = jobIds.split(", ");
            for(int i=0;i<jobIdsStringArray.length;i++) {
                jobIdArrayList.add(jobIdsStringArray[i]);
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("ad_type", adCategory);
        params.put("jobs", jobIdArrayList);
        params.put("course_ids", courseIds);
        params.put("class_ids", classIds);
        params.put("duration", duration);
        params.put("amount", impression);
        params.put("name", extraInfo);
        params.put("ad_file", adImage);
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .submitAd(accessToken, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "submitAdvertisement");
    }

    /**
     * Sends three string keys (id, order_id and duration) under a progress dialog and returns the
     * Disposable.
     */
    public static final Disposable updateAdPaymentDetails(CallbackContext callbackContext, String accessToken, String adId, String orderId, String payId, String adCategory) {
        AlertDialog progressDialog = showProgressDialog(callbackContext.getContext());
        HashMap<String, String> params = new HashMap<>();
        params.put("id", adId);
        params.put("order_id", payId);
        params.put("duration", adCategory);
        Observable<?> observable = ServiceFactory
                .getServiceAPIs()
                .updateAdPayment(accessToken, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        return getErrorHandledSubscribe(progressDialog, observable, callbackContext, "updateAdPaymentDetails");
    }

    /**
     * Uses the separate IFSC service from ServiceFactory instead of the main backend, with no
     * access token and no dialog. The code is passed as given.
     */
    public static final void getIFSCDetails(RequestCallback requestCallback, String ifsCode) {
        Observable<?> observable = ServiceFactory
                .getServiceAPIsForIFSC()
                .getIFSCDetails(ifsCode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        getSubscribe(observable, requestCallback);
    }


}
