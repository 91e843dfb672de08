/*
 * Shows a bottom-sheet settings menu whose rows open other screens, share an invite link or log
 * the user out. onCreateView binds the rows and then sets their visibility from the user category
 * stored in UserPref and the has_no_child argument. onCreateDialog forces the sheet fully expanded
 * when it is shown, and onClick routes each tapped row by view id, mostly to IntentUtil launchers.
 * For institute users, getCollectHistoryCount fetches two counts from the server and fills two
 * labels, on creation and again on every resume. Logout calls the server, clears local user data
 * and restarts at the onboarding screen.
 */
package com.garmeto.bcapo.fragments.home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.BaseModel;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;
import com.razorpay.Checkout;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentDialogUserSettings extends BottomSheetDialogFragment implements View.OnClickListener {

    CircleImageView mSettingImg;
    ConstraintLayout mEditProfile, mTermsAndCondition, mHelp, mLogout, mSetLockerPin, mBookmarks;
    TextView mBottomTxt, mBookmarksCount, mBookmarksTxt;
    /**
     * Read once in onCreateView and reused by onClick and onResume; it is null when no category is
     * stored, and then no category branch runs.
     */
    String mUserCategory;
    LinearLayout mPayement;
    ConstraintLayout mAddAccountDetails, mInviteContacts, mLookingPrincipalTeacher, mTeacherSetting;
    private TextView mActiveAccountCount;
    ImageButton mPromoteAdBtn;
    View mInviteDivide, mBookmarksDivide;
    TextView mPaymentTxt;
    private ImageButton mAddBankAccountBtn;

    /**
     * Packs the child id, which onClick forwards to the fee-payment screen, and the no-child flag,
     * which hides the payment row for parents; both are read back through getArguments(), so the
     * fragment must be created here.
     */
    public static FragmentDialogUserSettings getInstance(String childID, boolean hasNoChild) {
        Bundle bundle = new Bundle();
        FragmentDialogUserSettings fragmentDialogUserSettings = new FragmentDialogUserSettings();
        bundle.putString("child_id", childID);
        bundle.putBoolean("has_no_child", hasNoChild);
        fragmentDialogUserSettings.setArguments(bundle);
        return fragmentDialogUserSettings;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle ss) {
        View view = inflater.inflate(R.layout.dialog_fragment_user_settings,
                container, false);
        mEditProfile = view.findViewById(R.id.editProfile);
        mTermsAndCondition = view.findViewById(R.id.termsConditions);
        mHelp = view.findViewById(R.id.help);
        mLogout = view.findViewById(R.id.logout);
        mSetLockerPin = view.findViewById(R.id.setLockerPin);
        mBookmarks = view.findViewById(R.id.bookmarks);
        mBottomTxt = view.findViewById(R.id.tvBoard);
        mBookmarksCount = view.findViewById(R.id.tvBookmarksCount);
        mBookmarksTxt = view.findViewById(R.id.tvBookmarks);
        mPayement = view.findViewById(R.id.payement);
        mSettingImg = view.findViewById(R.id.userProfileSettings);
        mAddAccountDetails = view.findViewById(R.id.addBankAcDetailLayout);
        mInviteContacts = view.findViewById(R.id.inviteContactLayout);
        mLookingPrincipalTeacher = view.findViewById(R.id.lookingPrincipalTeacherLayout);
        mPromoteAdBtn = view.findViewById(R.id.promoteAdBtn);
        mInviteDivide = view.findViewById(R.id.dividerBelowInvite);
        mBookmarksDivide = view.findViewById(R.id.dividerBelowBookmarks);
        mPaymentTxt = view.findViewById(R.id.tvPayement);
        mTeacherSetting = view.findViewById(R.id.teacherSettingLayout);
        mAddBankAccountBtn = view.findViewById(R.id.addBankAccountBtn);
        mActiveAccountCount = view.findViewById(R.id.tvTwoAccountsActive);

        mEditProfile.setOnClickListener(this);
        mTermsAndCondition.setOnClickListener(this);
        mHelp.setOnClickListener(this);
        mLogout.setOnClickListener(this);
        mSetLockerPin.setOnClickListener(this);
        mBookmarks.setOnClickListener(this);
        mPayement.setOnClickListener(this);
        mSettingImg.setOnClickListener(this);
        mAddBankAccountBtn.setOnClickListener(this);


        // The count label starts hidden and becomes visible only when getCollectHistoryCount
        // receives a value from the server.
        mBookmarksCount.setVisibility(View.GONE);


        mUserCategory = UserPref.getInstance(getActivity()).getUserCategory();

        // Four category values change the layout; a null or any other category keeps the
        // visibilities defined in the layout file.
        if (mUserCategory != null) {
            if (mUserCategory.equals("STUDENT") || mUserCategory.equals("PARENT")) {
                mPaymentTxt.setText("Pay School/College Fee");
                mSetLockerPin.setVisibility(View.VISIBLE);
                mInviteContacts.setVisibility(View.VISIBLE);
                mBookmarksDivide.setVisibility(View.VISIBLE);

                // Hide Pay College Fee if parent has no child linked to him
                boolean isNoChildLinkedToParent = mUserCategory.equals("PARENT")
                        && getArguments().getBoolean("has_no_child", false);
                // For example, a PARENT with has_no_child true loses the payment row, while a
                // STUDENT always takes the else branch because the flag is ignored for students,
                // and that branch also hides the promote-ad button.
                if(isNoChildLinkedToParent){
                    mPayement.setVisibility(View.GONE);
                } else {
                    mPayement.setVisibility(View.VISIBLE);
                    mPromoteAdBtn.setVisibility(View.GONE);
                }
            } else if (mUserCategory.equals("SCHOOL_COLLEGE_INSTITUTE")) {
                // The bookmarks row is made non-clickable and hidden for institutes, and its label
                // and count views are reused for the collect history figure requested below.
                mBookmarks.setClickable(false);
                mBookmarks.setVisibility(View.GONE);
                mBookmarksTxt.setText("Collect History");
                mPromoteAdBtn.setVisibility(View.VISIBLE);

                mAddAccountDetails.setVisibility(View.VISIBLE);
                mInviteContacts.setVisibility(View.VISIBLE);
                mPayement.setVisibility(View.VISIBLE);
                mPromoteAdBtn.setVisibility(View.VISIBLE);
                mLookingPrincipalTeacher.setVisibility(View.GONE);

                mInviteDivide.setVisibility(View.GONE);

                // Starts the first count request; onResume sends another, so opening the sheet as
                // an institute user triggers two requests.
                getCollectHistoryCount();

            } else if (mUserCategory.equals("TEACHER")) {
                mInviteContacts.setVisibility(View.VISIBLE);
                mInviteDivide.setVisibility(View.GONE);
                mBookmarksDivide.setVisibility(View.VISIBLE);
                mTeacherSetting.setVisibility(View.VISIBLE);
                mPayement.setVisibility(View.GONE);
            }
        }
        // Runs after every branch above, so the payment row ends up hidden for all categories,
        // whatever a branch set.
        mPayement.setVisibility(View.GONE);
        // Attached for every category, although the category branches make the invite row visible
        // only for some of them.
        mInviteContacts.setOnClickListener(this);

        String teamBCAPO = "\u201cWe are glad to have you on board and \n we love your presence\u201d   ";
        ResUtil.doColorSpanForSecondString(getActivity(), teamBCAPO, "Team Campus", mBottomTxt, R.color.warm_grey);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The superclass builds a BottomSheetDialog, which is why the cast holds; the dialog is
        // configured further only once it is shown.
        final BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = bottomSheetDialog;
                // Looked up in the show listener, after the content is attached, through the
                // design library's design_bottom_sheet container id.
                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                final BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                // Skipping the collapsed state and expanding shows the whole menu at once, and a
                // downward drag hides the sheet directly instead of stopping half-way.
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            }
        });
        return bottomSheetDialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.payement:
                // Institutes go to the advertisement screen with empty arguments; every other
                // category goes to fee payment for the child id from getInstance, which is null if
                // none was stored.
                if (mUserCategory.equals("SCHOOL_COLLEGE_INSTITUTE")) {
                    IntentUtil.openAdvertisementActivity(getActivity(), "", "");
                } else {
                    IntentUtil.openFeesPaymentActivity(getActivity(), getArguments().getString("child_id"));
                }
                break;
            case R.id.bookmarks:
                IntentUtil.openBookMarkActivity(getActivity());
                break;
            case R.id.editProfile:
                IntentUtil.showUserEditProfileActivity(getActivity(), "");
                break;
            case R.id.help:
                IntentUtil.openHelpAndSupportScreen(getActivity());
                break;
            case R.id.termsConditions:
                IntentUtil.showWebViewActivity(getActivity(), "Terms And Conditions",
                        Util.getUrl("api/v1/content_delivery/tnc/"));
                break;
            case R.id.logout:
                // Disabled before the request so repeated taps cannot send several logouts;
                // onError and the outer catch enable it again, while a server response ends the
                // activity.
                mLogout.setEnabled(false);
                userLogout();
                break;
            case R.id.setLockerPin:
                IntentUtil.openCreateLockerPinActivity(getActivity());
                break;
            case R.id.addBankAccountBtn:
                IntentUtil.openBankAccountDetailsActivity(getActivity());
                break;
            case R.id.userProfileSettings:
                // Tapping the profile image only closes the sheet.
                getDialog().dismiss();
                break;


            case R.id.inviteContactLayout:
                String message = "https://play.google.com/store/apps/details?id=com.example.education.networkingapp";
                sendInviteUsingLink(message);
                break;
        }

    }

    public void userLogout() {
        try {
            // The access token is read from UserPref when the call is made; the three callbacks
            // handle the result, a failure and completion.
            HttpImp.userLogout(new RequestCallback<BaseModel>() {
                @Override
                public void onNext(BaseModel baseModel) {
                    Log.i("", "" + baseModel.success);
                    // The success path needs the fragment still attached; Razorpay Checkout's
                    // stored user data is cleared first, inside its own catch so a failure there
                    // cannot stop the logout, and then local user data.
                    if (baseModel.isSuccess() && getActivity() != null) {
                        try {
                            Checkout.clearUserData(getActivity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        UserPref.getInstance(getActivity()).clearUserData();
                        // finish() only schedules the activity's end, so getActivity() still
                        // returns it for the onboarding launch on the next line.
                        getActivity().finish();
                        IntentUtil.openOnBoardActivity(getActivity());
                    } else {
                        // A failed server response still logs the user out locally; if the
                        // fragment has been detached, getActivity() is null, and the resulting
                        // exception is swallowed.
                        try {
                            UserPref.getInstance(getActivity()).clearUserData();
                            getActivity().finish();
                            IntentUtil.openOnBoardActivity(getActivity());
                        } catch (Exception ignored) {
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.i("", "" + e.getMessage());
                    // A network failure leaves the user logged in and lets them tap logout again.
                    mLogout.setEnabled(true);
                }

                @Override
                public void onComplete(String s) {
                    Log.i("", "" + s);
                }
            }, UserPref.getInstance(getActivity()).getUserAccessToken());

        } catch (Exception e) {
            // Handles exceptions thrown while the request is being started; failures after that
            // arrive through onError instead.
            mLogout.setEnabled(true);
            Alerts.showToastAtTop(getActivity(), "Something went wrong!");

        }

    }

    public void sendInviteUsingLink(String url) {
        // Shares the given text as plain text through a chooser titled Invite Contacts, so the
        // user picks the app that sends it.
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_TEXT, url);
        i.setType("text/plain");
        startActivity(Intent.createChooser(i, "Invite Contacts"));
    }

    public void getCollectHistoryCount() {
        HttpImp.getCollectHistoryCount(new RequestCallback<JsonElement>() {
            @Override
            public void onNext(JsonElement response) {
                Log.i("", "" + response);
                String jsons = response.toString();
                String data;
                try {
                    // The data field is read as a string and parsed again, which works whether it
                    // arrives as a nested object or as encoded JSON text; for example,
                    // {"data":{"collect_visit":12,"bank_account":2}} shows "12 members" and "2
                    // Accounts Active".
                    JSONObject jsonObject = new JSONObject(jsons);
                    data = jsonObject.getString("data");
                    jsonObject = new JSONObject(data);
                    data = jsonObject.getString("collect_visit");
                    // Both keys are read before either label changes, so a missing key throws
                    // JSONException and leaves both labels as they were.
                    String accountCount = jsonObject.getString("bank_account");

                    if (data != null) {
                        mBookmarksCount.setVisibility(View.VISIBLE);
                        mBookmarksCount.setText(data + " " + "members");
                    }
                    if (accountCount != null) {
                        mActiveAccountCount.setText(accountCount + " " + "Accounts Active");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; the labels keep their previous text, and the count label
                // stays hidden if no value ever arrived.
                Log.i("", "" + e.getMessage());

            }

            @Override
            public void onComplete(String s) {
                Log.i("", "" + s);
            }
        }, UserPref.getInstance(getActivity()).getUserAccessToken());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the counts each time the sheet resumes, for example after returning from a
        // screen it opened; putting the constant first keeps this false without a null check when
        // no category is stored.
        if ("SCHOOL_COLLEGE_INSTITUTE".equals(mUserCategory)) {
            getCollectHistoryCount();
        }
    }
}
