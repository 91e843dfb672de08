/*
 * Builds the profile tab of the home screen for four user categories (student, parent, school or
 * college institute, teacher). onViewCreated reads the stored category, shows the sections that
 * category uses, wires nearly every view to the single onClick dispatcher and starts that
 * category's home request. Each request's callback fills the header, contact rows and lists, and
 * copies user fields and access tokens into UserPref, which later requests and other screens read
 * back. One set of father, mother, owner, principal and admin rows is reused across categories, so
 * the same widgets and cached call/chat fields hold different people depending on who is signed
 * in. Invite rows share one pattern: an init method attaches a text watcher that enables the send
 * button only for a valid mobile or email, and a send lambda posts the invite and reloads. Button
 * labels such as Save, Tap to Edit and the previous-details text double as toggle state that
 * onClick reads back.
 */
package com.garmeto.bcapo.fragments.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.FriendsBean;
import com.garmeto.backend.model.InterestEntity;
import com.garmeto.backend.model.Parent.ParseParentHome;
import com.garmeto.backend.model.Parent.ParseTeacherHomeResponse;
import com.garmeto.backend.model.ParseAddOnInfo;
import com.garmeto.backend.model.ParseAddParentDetail;
import com.garmeto.backend.model.ParseExtraCurriculam;
import com.garmeto.backend.model.ParseParentContactDetail;
import com.garmeto.backend.model.ParseSchoolLists;
import com.garmeto.backend.model.ParseUserHome;
import com.garmeto.backend.model.ParseUsersHomeSchColl;
import com.garmeto.backend.model.SignupStage2;
import com.garmeto.backend.model.SwitchSchoolAdmin;
import com.garmeto.backend.model.TeacherSchoolsBean;
import com.garmeto.backend.model.UserBean;
import com.garmeto.backend.model.collectvisits.CollectVisitsResponse;
import com.garmeto.backend.model.postsModel.SportsDataBean;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.activities.AddCourseAdmissionActivity;
import com.garmeto.bcapo.activities.AdmissionSearchActivity;
import com.garmeto.bcapo.activities.HomeActivity;
import com.garmeto.bcapo.adapters.ParentProfessionalAdapter;
import com.garmeto.bcapo.adapters.home.FriendsListRecyclerAdapter;
import com.garmeto.bcapo.adapters.home.GetSelectedExtraCurriculamAdapter;
import com.garmeto.bcapo.adapters.home.HighlightsRecyclerAdapter;
import com.garmeto.bcapo.adapters.home.HomeTab6SchoolProfileRecyclerAdapter;
import com.garmeto.bcapo.adapters.home.HomeTab6TutorialRecyclerAdapter;
import com.garmeto.bcapo.fragments.BasicFragment;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.callbacks.AlertDialogClickListener;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;
import com.garmeto.util.ValidationUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;
import pl.droidsonroids.gif.GifImageView;

/**
 * Acts as the click listener for almost every view it wires, as the receiver of friend selections
 * from FriendsListRecyclerAdapter, and as the retry target of the no-network layout; all three
 * roles share the fields below.
 */
public class Home6Fragment extends BasicFragment implements View.OnClickListener,
        FriendsListRecyclerAdapter.SelectedFriendsListener, NoNetworkLayout.NoNetworkListener {
    /**
     * Founder contact cached from the school home response whenever a founder exists; the founder
     * call button dials ownerMobile and the founder message button opens a chat with the other
     * three.
     */
    private String ownerMobile;
    private String ownerId;
    private String ownerProfileUrl;
    private String ownerFirstName;
    /**
     * Dialled by the principal call button; only the school home response assigns it.
     */
    String principalMobile;
    /**
     * Chat target of the principal message button. The admin chat button shares that onClick case,
     * and the teacher home response stores the school admin here, so for teachers these fields
     * describe the admin.
     */
    private String principalProfileUrl;
    private String principalFirrstName;
    private String principalId;
    /**
     * Dialled by the admin call button; assigned only from the teacher home response.
     */
    private String adminMobile;
    private View mExtraSpace;
    /**
     * Created with an empty list in onViewCreated and refilled by each extra-curricular response,
     * so the list view keeps one adapter for its whole life.
     */
    private GetSelectedExtraCurriculamAdapter getSelectedExtraCurriculamAdapter;
    private TextView mAddRemove;
    private ImageButton mProfileEditBtn;
    private TextView mStreamsTxt;
    private TextView mScienceArtsTxt;
    private ImageView mImageRightIcon;
    private RecyclerView.Adapter mInterestRecyclerAdapter;
    private ImageView mSearchSchCollAdmisionImage;
    private TextView mSearchSchoolForAdmissionTxt;
    private ImageView mImageSchoolAdmission;
    private ImageView mImageCollegeAdmission;
    private ImageView mImagePreSchoolAdmission;
    private ImageView mImageTutorialAdmission;
    private TextView mCollegeAdmissionTxt;
    private TextView mPreSchoolAdmissionTxt;
    private TextView mTutorialAdmissionTxt;
    /**
     * Copied from the parent home response; the switch-profile click uses it to pick between
     * opening the teacher home and asking the server to switch to a school admin role.
     */
    private boolean isTeacher = false;
    private Button mVerifyMyFrndsBtn;
    /**
     * Call and chat target of the father row. For a student it is the confirmed father, for a
     * parent the confirmed child, and for a teacher the confirmed founder; each stays null until
     * that confirmation arrives.
     */
    private String fatherFirstName;
    private String fatherId;
    private String fatherProfileUrl;
    /**
     * Call and chat target of the mother row: the confirmed mother for a student, the confirmed
     * partner for a parent, the confirmed principal for a teacher.
     */
    private String motherFirstName;
    private String motherId;
    private String motherProfileUrl;
    private ImageView mAddProfessionalBtn;
    /**
     * Set true once onViewCreated has run past the category check, which lets onResume refresh
     * data; the switch-profile click clears it so no refresh fires while the new home is opening.
     */
    private boolean isFirstLoad;
    EditText mMotherContactEt;
    private ImageButton ownerMessageSendBtn;
    private  Button mAddNewSTutorialClassesBtn;
    private ImageButton ownerCallSendBtn;
    private TextView mOwnerNameTxt;
    private EditText descriptionSecurityEt;
    private Button verificationStatusAddOnTxt;
    private TextView addOnTxtSchCollTxt;
    private ImageButton principalMessageSendBtn;
    private ImageButton principalCallSendBtn;
    private TextView principalTxt;
    private TextView principalNameTxt;
    private String fatherMobile;
    private String motherMobile;
    EditText mFatherContactEt;
    private TextView mMotherNameTxt;
    private TextView mFatherNameTxt;
    private ImageButton mMotherMsgBtn;
    private ImageButton mFatherMsgBtn;
    private Button mAddInterestBtn;
    private Button mAdditionalInfoEditBtn;
    private Button mAddNewSchoolProfileBtn;
    private HomeTab6TutorialRecyclerAdapter tutorialRecyclerAdapter;
    private RecyclerView mTutorialClassesRecyclerView;
    private HomeTab6SchoolProfileRecyclerAdapter schoolProfileRecyclerAdapter;
    private ParentProfessionalAdapter parentProfessionalAdapter;
    private RecyclerView mSchoolProfileRecyclerView;
    private RecyclerView mHighlightsRecyclerView;
    private RecyclerView mInterestRecyclerView;
    private RecyclerView mFrndsRecyclerView;
    private ImageButton mMotherContactSendBtn;
    private ImageButton mFatherContactSendBtn;
    private TextView mMotherNameAfterConfirm;
    private TextView mFatherNameAfterConfirm;
    private CircleImageView mMotherImg;
    private CircleImageView mFatherImg;
    private TextView mUserProfileFrom;
    private TextView mUserProfileTo;
    private TextView mAlergicValTxt;
    private TextView mBloodValTxt;
    private TextView mParentVerificationStatusTxt;
    private Button mConnectSchoolBtn;
    private TextView mChildUnderAgeTxt;
    private RecyclerView mExtraCurriculamRecyclerVew;
    private TextView mExtraCurriculamActivities;
    /**
     * Last extra-curricular list from the server, handed to the editor screen by the add/remove
     * click; null until the first response arrives.
     */
    private ArrayList<SportsDataBean> extraCurricularCount;
    private ImageButton studentMessageSendBtn;
    private ImageButton studentCallSendBtn;
    private TextView getDirectionSchCollTxt;
    private TextView awardsTxt;
    /**
     * Set when the friend search screen is opened from the add-friends button.
     */
    boolean refreshFriendList;
    private TextView mSchoolTxt;
    private TextView mSchoolTeacherTxt;
    private EditText studentEt;
    private TextView studentNameTxt;
    private CircleImageView studentImg;
    private TextView mParentListTxt;
    private CircleImageView ownerImg;
    private CircleImageView principalImg;
    private RelativeLayout mApplyNewJobLayout;
    private TextView teacherClassRoom;
    private TextView teacherEmergency;
    private TextView teacherComplaint;
    private CardView mSetLocation;
    private TextView mFounderNameInTeacher;
    private TextView mPrincipalNameInTeacher;
    private CircleImageView mAdminImage;
    private TextView mAdminName;
    private ImageButton mAdminMsgBtn;
    private ImageButton mAdminCallBtn;
    private Button mAdmissionBtn;
    private EditText mOwnerTxt;
    private EditText mDescriptionSchoolTxt;
    private Button mTeacherVerificationStatusTxt;
    private TextView mUserProfileBoard;
    private TextView textViewProfileVisitCount;
    private Button mAddNewFrndsBtn;
    private Button mTutSpoCouBtn;
    /**
     * Starts true so a parent without children sees the under-age prompt; tapping the connect text
     * sets it false, after which reloads leave the contact field in place of the prompt.
     */
    private boolean isChildEmpty = true;
    private CircleImageView mProfileImage;
    private TextView mProfileStudyingTxt;
    private TextView mProfileStudyingValueTxt;
    private TextView mProfileSchoolOrCollageLocationTxt;
    private TextView mProfileSchoolOrCollageTxt;
    private TextView mProfileStatusTxt;
    private TextView mProfileIdTxt;
    private TextView mProfileNameTxt;
    private ImageButton expandBtnProfile;
    /**
     * Only ever set to true, by getFriendsList, when the list is empty or holds no confirmed
     * friend.
     */
    private boolean isFriendsEmpty = false;
    private NoNetworkLayout noNetworkLayout;
    /**
     * Both lists are replaced wholesale by the adapter callback; selecteid is what the verify
     * dialog receives and what the three-friend limit is checked against.
     */
    private ArrayList<String> selecteid = new ArrayList<>();
    private ArrayList<String> selectFrriends = new ArrayList<>();
    private ImageButton editBtnProfileSchColl;
    private PulsatorLayout pulsator;
    /**
     * One of STUDENT, PARENT, SCHOOL_COLLEGE_INSTITUTE or TEACHER as read from UserPref; the
     * switch-profile click rewrites it before reopening the home.
     */
    private String mUserCategory;
    /**
     * Passed with hasNoChild to the profile settings dialog; childId is set only once a child link
     * is CONFIRMED, and hasNoChild reflects whether the last parent response listed any children.
     */
    private String childId;
    private boolean hasNoChild;
    /**
     * Base64 form of the last picked profile picture, sent to the upload request.
     */
    String url;
    /**
     * Last profile image URL taken from a home or upload response.
     */
    String pr;
    private GifImageView mPlaceHolder;
    /**
     * Whether HomeActivity reported its placeholder as showing; hidePlaceholder clears it so the
     * dismissal is scheduled once.
     */
    private boolean isPlaceholderVisible;
    /**
     * Set when a student opens the add-school screen, so the next onResume reloads the school list
     * and home data.
     */
    boolean addNewSchollProfileRefresh;
    private TextView mPreviousSchool;
    private TextView mSchoolAdmissionTxt;
    private String schoolName;
    /**
     * Both start empty and are filled from the student home response; schoolId carries the school
     * URL id into the class and course edit screens.
     */
    private String inst_type = "";
    private String schoolId = "";
    /**
     * Education system of the school user, taken from the school home response; null until then,
     * and used to name School or College in the empty-description toast.
     */
    String educationSystem;
    /**
     * Last watcher attached to each invite field. Keeping it lets the next initialisation remove
     * it first; without that, every reload of the home data would stack one more listener on the
     * same field.
     */
    private TextWatcher ownerWatcher;
    private TextWatcher principalWatcher;
    private TextWatcher adminWatcher;
    private TextWatcher fatherWatcher;
    private TextWatcher motherWatcher;


    /**
     * Standard factory: the bundle is attached before the fragment is added so it survives
     * recreation.
     */
    public static Home6Fragment getInstance(Bundle args) {
        Home6Fragment fragment = new Home6Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs once per view creation and again after tryAgainClick detaches and reattaches the
     * fragment. It fixes which sections are visible for the category, looks up and wires the
     * views, sets up the lists with empty adapters, and then fires the category's requests, whose
     * callbacks fill the views later.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a stored category nothing is looked up or requested, so the layout stays as
        // inflated.
        mUserCategory = UserPref.getInstance(getActivity()).getUserCategory();
        if (mUserCategory == null) {
            return;
        }
        isFirstLoad = true;
        // The host must be HomeActivity; requireNonNull throws if the fragment has already lost
        // its activity.
        isPlaceholderVisible = ((HomeActivity) Objects.requireNonNull(getActivity())).showProfilePlaceHolder();
        mPlaceHolder = view.findViewById(R.id.placeHolder);
        noNetworkLayout = view.findViewById(R.id.noNetworkLayout);
        // Lets the no-network layout's retry button call tryAgainClick.
        noNetworkLayout.setNoNetworkListener(this);
        textViewProfileVisitCount = view.findViewById(R.id.twentyOneTxt);

        // Each category branch toggles the sections it uses; sections not named keep their layout
        // default.
        if (mUserCategory.equals("STUDENT")) {
            view.findViewById(R.id.searchForAdmissionLayout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.home6_profileLayout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.home6_friend_parentlistLayout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.schooltutorial_Layout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.home6_lockerLayout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.highlightsLayout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.additionalInfo_Layout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.awardsTxt).setVisibility(View.GONE);
            view.findViewById(R.id.setLocationLayout).setVisibility(View.GONE);
            view.findViewById(R.id.expandBtnProfile).setVisibility(View.VISIBLE);
            view.findViewById(R.id.editBtnProfileSchColl).setVisibility(View.INVISIBLE);


        } else if (mUserCategory.equals("SCHOOL_COLLEGE_INSTITUTE")) {
            view.findViewById(R.id.home6_profileLayout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.home6_schcoll_profile_visits).setVisibility(View.VISIBLE);
            view.findViewById(R.id.streamsSchColl_Layout).setVisibility(View.GONE);
            view.findViewById(R.id.teacherlistSchColl_Layout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.schcoll_Addon_Layout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.extraCurricularSchCollLayout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.awardsTxt).setVisibility(View.GONE);
            view.findViewById(R.id.home6_lockerLayout).setVisibility(View.GONE);
            view.findViewById(R.id.setLocationLayout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.userProfileStatus).setVisibility(View.GONE);
            view.findViewById(R.id.expandBtnProfile).setVisibility(View.GONE);
            view.findViewById(R.id.editBtnProfileSchColl).setVisibility(View.VISIBLE);

            // The streams layout ends hidden on both branches; the else branch also hides the
            // name, field and image of the row that the school home later fills with the admin.
            // Any exception here is caught so the view lookups and requests below still run.
            try {

                if (educationSystem.equals(UserPref.getInstance(getActivity()).getEducation_system()) && educationSystem!=null ) {
                    view.findViewById(R.id.streamsSchColl_Layout).setVisibility(View.GONE);

                } else {
                    view.findViewById(R.id.streamsSchColl_Layout).setVisibility(View.GONE);
                    view.findViewById(R.id.studentNameTxt).setVisibility(View.GONE);
                    view.findViewById(R.id.studentTxt).setVisibility(View.GONE);
                    view.findViewById(R.id.studentImg).setVisibility(View.GONE);

                }
            }catch (Exception e){

            }

        } else if (mUserCategory.equals("PARENT")) {
            view.findViewById(R.id.searchForAdmissionLayout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.home6_profileLayout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.home6_friend_parentlistLayout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.schooltutorial_Layout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.home6_lockerLayout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.highlightsLayout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.additionalInfo_Layout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.awardsTxt).setVisibility(View.GONE);
            view.findViewById(R.id.setLocationLayout).setVisibility(View.GONE);
            view.findViewById(R.id.expandBtnProfile).setVisibility(View.GONE);
            view.findViewById(R.id.editBtnProfileSchColl).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.inviteFrndsBtn).setVisibility(View.VISIBLE);

        } else if (mUserCategory.equals("TEACHER")) {
            view.findViewById(R.id.searchForAdmissionLayout).setVisibility(View.GONE);
            view.findViewById(R.id.home6_profileLayout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.home6_friend_parentlistLayout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.layout_friend).setVisibility(View.GONE);
            view.findViewById(R.id.schooltutorial_Layout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.home6_lockerLayout).setVisibility(View.GONE);
            view.findViewById(R.id.highlightsLayout).setVisibility(View.GONE);
            view.findViewById(R.id.additionalInfo_Layout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.awardsTxt).setVisibility(View.GONE);
            view.findViewById(R.id.setLocationLayout).setVisibility(View.GONE);
            view.findViewById(R.id.expandBtnProfile).setVisibility(View.VISIBLE);
            view.findViewById(R.id.editBtnProfileSchColl).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.inviteFrndsBtn).setVisibility(View.GONE);
            view.findViewById(R.id.personalCoachingLayout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.adminSection).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tvFounderInTeacher).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tvPrincipalInTeacher).setVisibility(View.VISIBLE);
            // These views are looked up only for teachers and stay null for every other category;
            // getTeacherHomeData is the code that writes to them.
            mAdminName = view.findViewById(R.id.adminName);
            mAdminImage = view.findViewById(R.id.adminImg);
            mFounderNameInTeacher = view.findViewById(R.id.tvFounderNameInTeacher);
            mPrincipalNameInTeacher = view.findViewById(R.id.tvPrincipalNameInTeacher);
            mAdminCallBtn = view.findViewById(R.id.admiCallImg);
            mAdminMsgBtn = view.findViewById(R.id.adminChatImg);
            mSchoolTeacherTxt=view.findViewById(R.id.friendListsTxt);
            teacherClassRoom=view.findViewById(R.id.teacherClassroom);
            teacherEmergency=view.findViewById(R.id.teacherEmergency);
            teacherComplaint=view.findViewById(R.id.teacherComplaint);
            mApplyNewJobLayout=view.findViewById(R.id.applyNewJobLayout);

            mApplyNewJobLayout.setVisibility(View.VISIBLE);
            mPrincipalNameInTeacher.setVisibility(View.VISIBLE);
            mFounderNameInTeacher.setVisibility(View.VISIBLE);
            mApplyNewJobLayout.setOnClickListener(this);
            mAdminCallBtn.setOnClickListener(this);
            mAdminMsgBtn.setOnClickListener(this);
            teacherClassRoom.setOnClickListener(this);
            teacherEmergency.setOnClickListener(this);
            teacherComplaint.setOnClickListener(this);
            // Admin call and chat stay hidden until a teacher response carries admin details.
            mAdminMsgBtn.setVisibility(View.GONE);
            mAdminCallBtn.setVisibility(View.GONE);

        }
        mProfileImage = view.findViewById(R.id.userProfileImage);
        mProfileEditBtn = view.findViewById(R.id.userProfileEditBtn);
        mTutSpoCouBtn = view.findViewById(R.id.tutSpoCouBtn);
        mAdmissionBtn = view.findViewById(R.id.admissionBtn);
        mAddNewFrndsBtn = view.findViewById(R.id.addNewFrndsBtn);
        mVerifyMyFrndsBtn = view.findViewById(R.id.verifyMyFrndsBtn);
        expandBtnProfile = view.findViewById(R.id.expandBtnProfile);
        mPreviousSchool = view.findViewById(R.id.viewPreviousSchoolTxt);
        mExtraSpace = view.findViewById(R.id.extraSpace);
        pulsator = view.findViewById(R.id.pulsator);
        // Hidden until the friends adapter reports a selection through selectedFriendsIdToVerify.
        mAddNewFrndsBtn.setVisibility(View.GONE);
        mVerifyMyFrndsBtn.setVisibility(View.GONE);
        mUserProfileBoard = view.findViewById(R.id.userProfileBoard);
        mTeacherVerificationStatusTxt = view.findViewById(R.id.teacherVerificationStatusTxt);
        mDescriptionSchoolTxt = view.findViewById(R.id.descriptionSchoolTxt);
        ownerImg = view.findViewById(R.id.ownerImg);
        mOwnerNameTxt = view.findViewById(R.id.ownerNameTxt);
        mOwnerTxt = view.findViewById(R.id.ownerTxt);
        ownerMessageSendBtn = view.findViewById(R.id.ownerMessageSendBtn);
        ownerCallSendBtn = view.findViewById(R.id.ownerCallSendBtn);
        principalImg = view.findViewById(R.id.principalImg);
        principalNameTxt = view.findViewById(R.id.principalNameTxt);
        principalTxt = view.findViewById(R.id.principalTxt);
        principalCallSendBtn = view.findViewById(R.id.principalCallSendBtn);
        principalMessageSendBtn = view.findViewById(R.id.principalMessageSendBtn);
        mStreamsTxt = view.findViewById(R.id.streamsTxt);
        mScienceArtsTxt = view.findViewById(R.id.scienceArtsTxt);
        mImageRightIcon=view.findViewById(R.id.imageRightIcon);
        studentImg=view.findViewById(R.id.studentImg);
        studentNameTxt=view.findViewById(R.id.studentNameTxt);
        studentEt=view.findViewById(R.id.studentTxt);
        studentCallSendBtn=view.findViewById(R.id.studentCallSendBtn);
        studentMessageSendBtn=view.findViewById(R.id.studentMessageSendBtn);
        verificationStatusAddOnTxt=view.findViewById(R.id.verificationStatusAddOnTxt);
        addOnTxtSchCollTxt=view.findViewById(R.id.addOnTxtSchColl);
        descriptionSecurityEt=view.findViewById(R.id.descriptionSecurityEt);
        getDirectionSchCollTxt=view.findViewById(R.id.tvGetDirectionSchColl);
        mSetLocation=view.findViewById(R.id.setLocationLayout);
        mExtraCurriculamRecyclerVew = view.findViewById(R.id.recyclerViewExtraCurriculam);
        mAddRemove = view.findViewById(R.id.tvAddRemove);
        mExtraCurriculamActivities = view.findViewById(R.id.tvExtraCurriculam);

        mAddRemove.setOnClickListener(this);

        // Horizontal strip; the adapter starts empty and getExtracurricularlist swaps in the data.
        mExtraCurriculamRecyclerVew.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        getSelectedExtraCurriculamAdapter = new GetSelectedExtraCurriculamAdapter(getContext(), new ArrayList<>());
        mExtraCurriculamRecyclerVew.setAdapter(getSelectedExtraCurriculamAdapter);
        // Both descriptions are read-only until their edit buttons turn into Save.
        mDescriptionSchoolTxt.setEnabled(false);
        descriptionSecurityEt.setEnabled(false);
        mSearchSchCollAdmisionImage=view.findViewById(R.id.imageSearchAdmission);
        mSearchSchoolForAdmissionTxt=view.findViewById(R.id.searchforAdmissionTxt);
        mImageSchoolAdmission=view.findViewById(R.id.imageSchoolAdmission);
        mImageCollegeAdmission=view.findViewById(R.id.imageCollegeAdmission);
        mImagePreSchoolAdmission=view.findViewById(R.id.imagePreSchoolAdmission);
        mImageTutorialAdmission=view.findViewById(R.id.imageTutorialAdmission);
        mSchoolAdmissionTxt=view.findViewById(R.id.searchSchoolAdmissionTxt);
        mCollegeAdmissionTxt=view.findViewById(R.id.searchCollegeAdmissionTxt);
        mPreSchoolAdmissionTxt=view.findViewById(R.id.searchPreSchoolAdmissionTxt);
        mTutorialAdmissionTxt=view.findViewById(R.id.searchTutorialAdmissionTxt);
        mProfileStatusTxt = view.findViewById(R.id.userProfileStatus);
        mProfileNameTxt = view.findViewById(R.id.userProfileName);
        mProfileIdTxt = view.findViewById(R.id.userProfileId);
        mProfileSchoolOrCollageTxt = view.findViewById(R.id.userProfileInstitute);
        mProfileSchoolOrCollageLocationTxt = view.findViewById(R.id.userProfileInstituteLocation);
        mProfileStudyingTxt =view.findViewById(R.id.userProfileStudying);
        mProfileStudyingValueTxt =view.findViewById(R.id.userProfileStudyingValue);
        mParentVerificationStatusTxt=view.findViewById(R.id.parentVerificationStatusTxt);
        mBloodValTxt=view.findViewById(R.id.bloodGrpValue);
        mAlergicValTxt=view.findViewById(R.id.alergicValue);
        mUserProfileFrom=view.findViewById(R.id.userProfileFrom);
        mUserProfileTo=view.findViewById(R.id.userProfileTo);
        mFatherImg=view.findViewById(R.id.fatherImg);
        mMotherImg=view.findViewById(R.id.motherImg);
        mFatherNameTxt=view.findViewById(R.id.fatherNameTxt);
        mFatherNameAfterConfirm=view.findViewById(R.id.tvFatherName);
        mMotherNameAfterConfirm=view.findViewById(R.id.tvMotherName);
        mMotherNameTxt=view.findViewById(R.id.motherNameTxt);
        mFatherContactEt=view.findViewById(R.id.fatherContactEt);
        mMotherContactEt=view.findViewById(R.id.motherContactEt);
        mFatherContactSendBtn=view.findViewById(R.id.fatherContactSendBtn);
        mMotherContactSendBtn=view.findViewById(R.id.motherContactSendBtn);
        mFrndsRecyclerView=view.findViewById(R.id.frndsRecyclerView);
        mSchoolProfileRecyclerView=view.findViewById(R.id.schoolProfileRecyclerView);
        mTutorialClassesRecyclerView=view.findViewById(R.id.tutorialClassRecyclerView);
        mInterestRecyclerView=view.findViewById(R.id.interestRecyclerView);
        mHighlightsRecyclerView=view.findViewById(R.id.highlightsRecyclerView);
        mAddNewSchoolProfileBtn=view.findViewById(R.id.addNewSchoolProfileBtn);
        mAddNewSTutorialClassesBtn=view.findViewById(R.id.addNewTutorialClassBtn);
        mAdditionalInfoEditBtn=view.findViewById(R.id.additionalInfoEditBtn);
        mAddInterestBtn=view.findViewById(R.id.addInterestBtn);
        mMotherMsgBtn=view.findViewById(R.id.motherMsgBtn);
        mFatherMsgBtn=view.findViewById(R.id.fatherMsgBtn);
        mAddProfessionalBtn=view.findViewById(R.id.addExperienceBtn);
        mChildUnderAgeTxt=view.findViewById(R.id.tvChildUnderAge);
       mConnectSchoolBtn=view.findViewById(R.id.connectSchoolBtn);
        mParentListTxt=view.findViewById(R.id.tvParentList);
        mSchoolTxt=view.findViewById(R.id.tvSchool);
        view.findViewById(R.id.emergencyLayout).setOnClickListener(this);
        view.findViewById(R.id.emergencyImgBtn).setOnClickListener(this);
        view.findViewById(R.id.emergencytxt).setOnClickListener(this);
        view.findViewById(R.id.complaintLayout).setOnClickListener(this);
        view.findViewById(R.id.complaintImgBtn).setOnClickListener(this);
        view.findViewById(R.id.complainttxt).setOnClickListener(this);
        view.findViewById(R.id.anouncementLayout).setOnClickListener(this);
        view.findViewById(R.id.anouncementImgBtn).setOnClickListener(this);
        view.findViewById(R.id.primeUpdateLayout).setOnClickListener(this);
        view.findViewById(R.id.primeUpdateImgBtn).setOnClickListener(this);
        view.findViewById(R.id.videoImagesLayout).setOnClickListener(this);
        view.findViewById(R.id.videoImagesImgBtn).setOnClickListener(this);
        view.findViewById(R.id.editBtnProfileSchColl).setOnClickListener(this);

        // getView() already returns the same view passed in, because onViewCreated runs after the
        // view is created.
        getView().findViewById(R.id.motherCallBtn).setOnClickListener(this);
        getView().findViewById(R.id.fatherCallBtn).setOnClickListener(this);
        getView().findViewById(R.id.inviteFrndsBtn).setOnClickListener(this);
        mMotherMsgBtn.setOnClickListener(this);
        mFatherMsgBtn.setOnClickListener(this);
        mProfileImage.setOnClickListener(this);
        mProfileEditBtn.setOnClickListener(this);
        mVerifyMyFrndsBtn.setOnClickListener(this);
        mAddNewFrndsBtn.setOnClickListener(this);
        mBloodValTxt.setOnClickListener(this);
        mAlergicValTxt.setOnClickListener(this);
        mFatherContactSendBtn.setOnClickListener(this);
        mMotherContactSendBtn.setOnClickListener(this);
        mAddNewSchoolProfileBtn.setOnClickListener(this);
        mAdditionalInfoEditBtn.setOnClickListener(this);
        expandBtnProfile.setOnClickListener(this);
        mPreviousSchool.setOnClickListener(this);
        mSetLocation.setOnClickListener(this);
        descriptionSecurityEt.setOnClickListener(this);
        mUserProfileFrom.setOnClickListener(this);
        mUserProfileTo.setOnClickListener(this);
        mImageSchoolAdmission.setOnClickListener(this);
        mImageCollegeAdmission.setOnClickListener(this);
        mImagePreSchoolAdmission.setOnClickListener(this);
        mImageTutorialAdmission.setOnClickListener(this);
        principalCallSendBtn.setOnClickListener(this);
        principalMessageSendBtn.setOnClickListener(this);
        ownerCallSendBtn.setOnClickListener(this);
        ownerMessageSendBtn.setOnClickListener(this);
        mTeacherVerificationStatusTxt.setOnClickListener(this);
        verificationStatusAddOnTxt.setOnClickListener(this);
        mOwnerNameTxt.setOnClickListener(this);
        mAddProfessionalBtn.setOnClickListener(this);
        mConnectSchoolBtn.setOnClickListener(this);
        mFatherNameTxt.setOnClickListener(this);
        view.findViewById(R.id.collectEnquiriesTxt).setOnClickListener(this);
        view.findViewById(R.id.lockerLayout).setOnClickListener(this);
        // Plain top-to-bottom list for school profiles; getParentHomeData later replaces this
        // layout manager and adapter for parents who have professional experiences.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setStackFromEnd(false);
        mLayoutManager.setReverseLayout(false);
        mSchoolProfileRecyclerView.setLayoutManager(mLayoutManager);
        // Adapters are created empty so later responses only swap data into them.
        schoolProfileRecyclerAdapter = new HomeTab6SchoolProfileRecyclerAdapter(getContext(), new ArrayList<>());
        mSchoolProfileRecyclerView.setAdapter(schoolProfileRecyclerAdapter);
        mSchoolProfileRecyclerView.setNestedScrollingEnabled(false);
        mTutorialClassesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        tutorialRecyclerAdapter = new HomeTab6TutorialRecyclerAdapter(getContext(), new ArrayList<>());
        mTutorialClassesRecyclerView.setAdapter(tutorialRecyclerAdapter);
        // Other categories clear the stored user type; the school branch treats a null type as
        // unset and infers it again from the response flags.
        if (mUserCategory.equals("SCHOOL_COLLEGE_INSTITUTE")) {
            getUserHomeDataSchColl();
            getExtracurricularlist();

        } else {
            UserPref.getInstance(getActivity()).setUserType(null);
        }
        // Loader dispatch. A SCHOOL_COLLEGE_INSTITUTE user falls into the last else as well, so
        // that user triggers the school home, extra-curricular, student home and school list
        // requests.
        if (mUserCategory.equals("PARENT")) {
            getParentHomeData(false);
        } else if (mUserCategory.equalsIgnoreCase("TEACHER")) {
            getTeacherHomeData();
        } else {
            try {
                getUserHomeData();
                showSchoolProfileList();
            }catch (NullPointerException e){

            }
        }

        // Students also load the father and mother contact rows.
        if (mUserCategory.equals("STUDENT")) {
            getParentsDetails();
        }
        // The friend list, highlights and cached profile image load for every category,
        // independent of the home request.
        getFriendsList();
        highlightsSetup();
        showUserProfileData();

        // The update dialog appears only when an update is flagged and ValidationUtil.isTimeUp
        // reports it is time to ask again.
        if (UserPref.getInstance(getActivity()).isUpdatesAvailable() && ValidationUtil.isTimeUp(getActivity())) {
            IntentUtil.showUpdateAvailableDialog(getChildFragmentManager());
        }
        // Returns false so the long-press is not consumed; the school home response replaces this
        // listener for owners and founders.
        principalNameTxt.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return false;
            }
        });
    }

    /**
     * Only the first call after a view is created does anything: it clears the flag and posts a
     * dismissal of HomeActivity's placeholder 5000 ms later on the calling thread's looper. Later
     * calls find the flag false and return. A failure in the delayed call, such as the fragment
     * having lost its activity, is logged and ignored.
     */
    public void hidePlaceholder() {
        if (isPlaceholderVisible) {
            isPlaceholderVisible = false;
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        ((HomeActivity) Objects.requireNonNull(getActivity())).dismissProfilePlaceHolder();
                    } catch (Exception e) {
                        Log.i("PlaceHolder", "" + e);
                    }
                }
            }, 5000);
        }
    }


    /**
     * Loads the school's chosen extra-curricular activities into the horizontal list and keeps the
     * same list for the editor screen. Errors are ignored, so the list keeps its previous content.
     */
    private void getExtracurricularlist() {
        String accessToken = UserPref.getInstance(getActivity()).getUserAccessToken();


        CallbackContext<ParseExtraCurriculam> callback = new CallbackContext<ParseExtraCurriculam>() {
            @Override
            public void onNext(ParseExtraCurriculam extraCurriculam) {
                Log.i("", "");
                // A response that arrives after the fragment lost its view or activity is dropped.
                if (getActivity() == null || getView() == null) {
                    return;
                }
                getSelectedExtraCurriculamAdapter.updateData(extraCurriculam.getData());
                extraCurricularCount = extraCurriculam.getData();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete(String message) {
            }
        };
        callback.setContext(getActivity());
        HttpImp.getSelectedExtraCurriculam(callback, accessToken);
    }
    /**
     * Asks the server to remove the staff member whose id came from the long-pressed row. The
     * response is only logged; the rows refresh on the next school home load.
     */
    private void deleteSchoolFacility(String facilityId) {
        String accessToken = UserPref.getInstance(getActivity()).getUserAccessToken();

        CallbackContext<ResponseBody> callback = new CallbackContext<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                Log.i("deleteSchoolFacility", "" + new Gson().toJson(responseBody));

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete(String message) {

            }
        };
        callback.setContext(getActivity());
        HttpImp.deleteSchoolFacility(callback, accessToken, facilityId);
    }

    /**
     * Requests the student's school list. With more than one entry the adapter's college mode is
     * used and the toggle appears with its view label; with one or none the school mode is used
     * and the toggle hides. The toggle label is the state that the viewPreviousSchoolTxt click
     * compares against.
     */
    public void showSchoolProfileList () {
        String token = UserPref.getInstance(getContext()).getUserAccessToken();

        HttpImp.listsOfSchool(new RequestCallback<ParseSchoolLists>() {
            @Override
            public void onNext(ParseSchoolLists data) {
                Log.i("", "");
                // Example: two schools returned, so size 2 > 1 shows the toggle reading View
                // Previous School Details; one school hides it.
                if (data.getData().size()>1){
                    schoolProfileRecyclerAdapter.updateDataCollege(data.getData());
                    mPreviousSchool.setText("View Previous School Details");
                    mPreviousSchool.setVisibility(View.VISIBLE);
                }
                else {
                    schoolProfileRecyclerAdapter.updateDataSchool(data.getData());
                    mPreviousSchool.setVisibility(View.GONE);
                }
                }

            @Override
            public void onError(Throwable e) {
                Log.i("", "");
            }

            @Override
            public void onComplete(String message) {
            }
        }, token);
    }
    /**
     * Fetches the profile visit count for a school user and writes it as text into the visits
     * label. On error the shared no-network layout decides what to show.
     */
    private void getProfileCollectVisits()
    {
        String accessToken = UserPref.getInstance(getContext()).getUserAccessToken();
        CallbackContext <CollectVisitsResponse> callback = new CallbackContext<CollectVisitsResponse>() {
            @Override
            public void onNext(CollectVisitsResponse response) {
                Log.e("getProfileVisits",""+new Gson().toJson(response));
                textViewProfileVisitCount.setText(response.getData().getProfileVisits().toString());

            }

            @Override
            public void onError(Throwable e) {
                Alerts.showNoNetworkLayout(getActivity(), e, noNetworkLayout);

            }

            @Override
            public void onComplete(String message) {
            }
        };
        callback.setContext(getActivity());
        HttpImp.getProfileCollectVisits(callback, accessToken);

    }
    /**
     * Refetches the same school list but shows it through updateDataSchool and relabels the toggle
     * to Hide Previous Schools. That label no longer matches View Previous School Details, so the
     * next toggle click calls showSchoolProfileList instead.
     */
    public void showPreviousSchoolDetails() {

        String token = UserPref.getInstance(getContext()).getUserAccessToken();

        HttpImp.listsOfSchool(new RequestCallback<ParseSchoolLists>() {
            @Override
            public void onNext(ParseSchoolLists data) {

                schoolProfileRecyclerAdapter.updateDataSchool(data.getData());
                mPreviousSchool.setText("Hide Previous Schools");
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "");
            }

            @Override
            public void onComplete(String message) {
            }
        }, token);

    }

    /**
     * Builds sample interest entries from four calls to getFewItems, each giving a fresh one-item
     * list, so the result has four items. The loop appends each item's index to its name: the
     * first reads with a suffix of 0 and the last with 3. Reversing a one-item list leaves it
     * unchanged.
     */
    public List<InterestEntity> getItems() {
        List<InterestEntity> items = getFewItems();
        List<InterestEntity> fewItems = getFewItems();
        Collections.reverse(fewItems);
        items.addAll(fewItems);
        items.addAll(getFewItems());
        items.addAll(getFewItems());

        for (int i = 0; i < items.size(); i++) {
            items.get(i).setName(items.get(i).getName() + " " + i);
        }

        return items;
    }

    /**
     * Returns a new list on each call, so callers may modify it without affecting other results.
     */
    public List<InterestEntity> getFewItems() {
        List<InterestEntity> items = new ArrayList<>();
        items.add(InterestEntity.newBuilder().drawableResId(R.drawable.ic_action_action_search).name("Batman").build());
        return items;
    }


    /**
     * Loads the student home data, stores the user in UserPref through saveDataInSharedPreference,
     * loads the profile image, and copies the current school into the header and UserPref.
     * Students and school users both reach this request.
     */
    private void getUserHomeData() {
        String accessToken = UserPref.getInstance(getContext()).getUserAccessToken();
        CallbackContext<ParseUserHome> callback = new CallbackContext<ParseUserHome>() {
            @Override
            public void onNext(ParseUserHome home) {
                Log.i("", "");
                // The content and bottom bar are shown before the detached check, so a late
                // response still swaps the placeholder for the content.
                makeHomeViewVisible();
                if (getActivity() == null || getView() == null) {
                    return;
                }
                saveDataInSharedPreference(home.getData().getUser());
                pr =home.getData().getUser().getProfile_image().getUrl();
                // Skipped when the response has no image URL, leaving the image loaded earlier
                // from UserPref.
                if(pr != null){GlideUtil.loadImage(getActivity(), mProfileImage, Util.getManagedUrl(pr),R.drawable.profile_image);}

                // A missing current school or missing school details throws here; the catch leaves
                // the school fields and their UserPref values as they were.
                try {
                    ParseUserHome.DataBean.CurrentSchoolBean sch = new ParseUserHome.DataBean.CurrentSchoolBean();
                    sch = home.getData().getCurrent_school();


                    String name = sch.getSchool_details().getName();
                    mProfileSchoolOrCollageTxt.setText(name);
                    mProfileStudyingValueTxt.setText(sch.getStudying_in());
                    mProfileSchoolOrCollageLocationTxt.setText(sch.getSchool_details().getCity());
                    UserPref.getInstance(getActivity()).setCurrent_school(name);
                    UserPref.getInstance(getActivity()).setStudying_in(sch.getStudying_in());
                    UserPref.getInstance(getActivity()).setCurrentSchool_Address(sch.getSchool_details().getCity());
                    UserPref.getInstance(getActivity()).setCurrentSchUrl(sch.getSchool_details().getProfile_image().getUrl());
                    UserPref.getInstance(getActivity()).setInstituteType(sch.getIns_type());
                    UserPref.getInstance(getActivity()).setCurrentSchoolId(sch.getSchool_id());
                    UserPref.getInstance(getActivity()).setCurrrentSchoolUrlId(sch.getSchool_details().getSchool_url_id());
                    inst_type = sch.getIns_type();

                    // schoolId holds the school's URL id, not its numeric id; the class and course
                    // edit screens receive this value.
                    schoolId = sch.getSchool_details().getSchool_url_id();
                }catch (NullPointerException e){

                }

            }


            @Override
            public void onError(Throwable e) {
                Log.i("4", "");
                // Connection and timeout errors switch to the placeholder view; the no-network
                // layout then handles the same error.
                makeHomePlaceHolderVisible(e);
                Alerts.showNoNetworkLayout(getActivity(), e, noNetworkLayout);

            }

            @Override
            public void onComplete(String message) {
            }
        };
        callback.setContext(getActivity());
        HttpImp.getStudentHomeData(callback, accessToken);
        // Runs right after the request is sent, not after its answer, so the placeholder dismissal
        // is timed from dispatch.
        hidePlaceholder();
    }


    /**
     * Loads the school home. It fills the founder, principal and admin rows with invite, sent or
     * confirmed states, infers the signed-in role when none is stored, attaches removal
     * long-presses by role, fills descriptions and education fields, and writes the school user's
     * profile and access token into UserPref. Invite successes and description saves call it again
     * to redraw the rows.
     */
    final void getUserHomeDataSchColl() {
        String accessToken = UserPref.getInstance(getContext()).getUserAccessToken();

        CallbackContext<ParseUsersHomeSchColl> callback = new CallbackContext<ParseUsersHomeSchColl>() {
            @Override
            public void onNext(ParseUsersHomeSchColl data) {
                Log.i("ParseUsersHomeSchColl", "" + new Gson().toJson(data));
                makeHomeViewVisible();

                if (getActivity() == null || getView() == null) {
                    return;
                }

                // A response without data leaves every row as it was.
                if (data.getData()==null) return;

                schoolName = data.getData().getSchool_details().getName();

                UserPref.getInstance(getActivity()).setSchool_name(schoolName);
                UserPref.getInstance(getActivity()).setCurrentSchool_Address(data.getData().getSchool_details().getFormatted_address());

                // This reads the stored type before the inference below, so on a first load with
                // no stored type the switch button is instead shown by the later block for users
                // with a user object.
                String usertype = UserPref.getInstance(getActivity()).getUserType();
                if (usertype == null) {
                }
                else if (usertype.equals("FOUNDER") || usertype.equals("PRINCIPAL") || usertype.equals("OWNER")) {
                    expandBtnProfile.setVisibility(View.VISIBLE);
                    expandBtnProfile.setImageResource(R.drawable.switch_profile_icon);
                    pulsator.start();
                    pulsator.setVisibility(View.VISIBLE);
                }
                // Fills an unset type from the response flags with precedence founder, then owner,
                // then principal; a user flagged both founder and principal is stored as FOUNDER.
                if (UserPref.getInstance(getActivity()).getUserType() == null){
                if (data.getData().isIs_founder()){ UserPref.getInstance(getActivity()).setUserType("FOUNDER");}
                else if (data.getData().isIs_owner()) {
                    UserPref.getInstance(getActivity()).setUserType("OWNER");
                }
                else if (data.getData().isIs_principal()) {
                    UserPref.getInstance(getActivity()).setUserType("PRINCIPAL");
                }
                     }
                if (data.getData().getUser()!=null) {
                    if (data.getData().getSchool_details() != null) {
                        if (data.getData().getUser() != null) {
                            // The owner details from the response go into adminDetails and are
                            // drawn in the row whose views are named student.
                            ParseUsersHomeSchColl.DataBean.FounderDetailsBean founderDetails;
                            ParseUsersHomeSchColl.DataBean.PrincipalDetailsBean principalDetails;
                            ParseUsersHomeSchColl.DataBean.AdminDetailsBean adminDetails;
                            ParseUsersHomeSchColl.DataBean.UserBean user;

                            founderDetails =data.getData().getFounder_details();
                            principalDetails = data.getData().getPrincipal_details();
                            adminDetails =data.getData().getOwner_details();
                            user = data.getData().getUser();
                            // No founder yet: the row becomes an invite field, and
                            // ownerUIActionInitialization attaches the watcher and the send
                            // action.
                            if (founderDetails==null) {
                                mOwnerNameTxt.setText("Invite Founder");
                                mOwnerNameTxt.setTextColor(ResUtil.getColor(getResources(), R.color.black));
                                mOwnerTxt.setEnabled(true);
                                mOwnerTxt.setHint("Mobile Number or Email Id");
                                ownerCallSendBtn.setVisibility(View.GONE);
                                ownerUIActionInitialization();

                            }
                            else {
                                // A founder exists: cache the contact for call and chat, then show
                                // the pending sent state; the CONFIRMED branch below upgrades it
                                // to the full name, message icon and tag.
                                ownerFirstName = founderDetails.getFirst_name();
                                ownerId = founderDetails.getId();
                                ownerProfileUrl = founderDetails.getProfile_image().getUrl();
                                ownerMobile = founderDetails.getMobile();
                                if (ownerMobile == null || ownerMobile.isEmpty()) {
                                    mOwnerNameTxt.setText(founderDetails.getEmail());
                                }
                                mOwnerTxt.setText(ownerMobile);
                                mOwnerNameTxt.setText("Founder");
                                mOwnerNameTxt.setTextColor(ResUtil.getColor(getResources(), R.color.ocean_blue));
                                ownerMessageSendBtn.setImageResource(R.drawable.sent_active);
                                ownerMessageSendBtn.setClickable(false);
                                mOwnerTxt.setEnabled(false);
                                ownerCallSendBtn.setVisibility(View.GONE);
                                getView().findViewById(R.id.ownerSentTxt).setVisibility(View.VISIBLE);
                                GlideUtil.loadImage(getActivity(), ownerImg, Util.getManagedUrl(founderDetails.getProfile_image().getUrl()), R.drawable.profile_image);
                                // Only confirmed founders get the id tag; the message button
                                // becomes clickable and the sent label hides.
                                if (founderDetails.getRequest_status().equalsIgnoreCase("CONFIRMED")) {
                                    ownerMessageSendBtn.setClickable(true);
                                    ownerMessageSendBtn.setImageResource(R.drawable.message);
                                    mOwnerNameTxt.setTag(founderDetails.getId());
                                    getView().findViewById(R.id.ownerSentTxt).setVisibility(View.GONE);
                                    mOwnerNameTxt.setText(founderDetails.getFirst_name() + " " + founderDetails.getLast_name());
                                    mOwnerNameTxt.setTextColor(ResUtil.getColor(getResources(), R.color.black));
                                    mOwnerTxt.setText("Founder");
                                    mOwnerTxt.setTextColor(ResUtil.getColor(getResources(), R.color.warm_grey));
                                    // The stored user type may be null here. The block above
                                    // sets one only when the response carries a founder, owner or
                                    // principal flag.
                                    if ("FOUNDER".equals(UserPref.getInstance(getActivity()).getUserType())) {
                                        ownerMessageSendBtn.setVisibility(View.GONE);
                                        ownerCallSendBtn.setVisibility(View.GONE);
                                        mOwnerTxt.setText("You");
                                    }
                                    else {
                                        ownerMessageSendBtn.setVisibility(View.VISIBLE);
                                        ownerCallSendBtn.setVisibility(View.VISIBLE);
                                    }
                                }
                                       }

                            // Same three-state pattern as the founder row: a null principal turns
                            // the row into an invite field, a present principal shows sent, and
                            // CONFIRMED shows the name, tag and call/chat, or You when the
                            // signed-in type is PRINCIPAL.
                            if (principalDetails!=null) {
                                principalFirrstName = principalDetails.getFirst_name();
                                principalId = principalDetails.getId();
                                principalProfileUrl = principalDetails.getProfile_image().getUrl();
                                principalNameTxt.setText("Principal");
                                principalNameTxt.setTextColor(ResUtil.getColor(getResources(), R.color.ocean_blue));
                                principalCallSendBtn.setVisibility(View.GONE);
                                principalMobile = principalDetails.getMobile();
                                principalTxt.setText(principalMobile);
                                principalMessageSendBtn.setImageResource(R.drawable.sent_active);
                                principalMessageSendBtn.setClickable(false);
                                getView().findViewById(R.id.principalSentTxt).setVisibility(View.VISIBLE);
                                GlideUtil.loadImage(getActivity(), principalImg, Util.getManagedUrl(principalDetails.getProfile_image().getUrl()), R.drawable.profile_image);
                                if (principalDetails.getRequest_status().equalsIgnoreCase("CONFIRMED")) {
                                    principalCallSendBtn.setVisibility(View.VISIBLE);
                                    principalMessageSendBtn.setImageResource(R.drawable.message);
                                    principalMessageSendBtn.setClickable(true);
                                    getView().findViewById(R.id.principalSentTxt).setVisibility(View.GONE);
                                    principalNameTxt.setTag(principalDetails.getId());
                                    principalNameTxt.setText(principalDetails.getFirst_name() + " " + principalDetails.getLast_name());
                                    principalNameTxt.setTextColor(ResUtil.getColor(getResources(), R.color.black));
                                    principalTxt.setText("Principal");
                                    principalTxt.setTextColor(ResUtil.getColor(getResources(), R.color.warm_grey));
                                    if ("PRINCIPAL".equals(UserPref.getInstance(getActivity()).getUserType())) {
                                        principalMessageSendBtn.setVisibility(View.GONE);
                                        principalCallSendBtn.setVisibility(View.GONE);
                                        principalTxt.setText("You");
                                    }
                                    else {
                                        principalMessageSendBtn.setVisibility(View.VISIBLE);
                                        principalCallSendBtn.setVisibility(View.VISIBLE);
                                    }
                                }
                                          }
                            else {
                                principalNameTxt.setText("Invite Principal");
                                principalNameTxt.setTextColor(ResUtil.getColor(getResources(), R.color.black));
                                principalNameTxt.setEnabled(true);
                                principalNameTxt.setHint("Mobile Number or Email Id");
                                principalCallSendBtn.setVisibility(View.GONE);
                                principalUIActionInitialization() ;


                            }
                            // Admin row, drawn in the views named student. CONFIRMED shows the
                            // admin's name and id tag; a signed-in OWNER sees You and no call or
                            // chat buttons.
                            if (adminDetails!=null) {
                                studentNameTxt.setText("Admin");
                                studentNameTxt.setTag(adminDetails.getId());
                                studentNameTxt.setTextColor(ResUtil.getColor(getResources(), R.color.ocean_blue));
                                studentCallSendBtn.setVisibility(View.GONE);
                                // This local only fills the row's text; the adminMobile field that
                                // the admin call button dials is assigned only by the teacher
                                // response.
                                String adminMobile = adminDetails.getMobile();
                                studentEt.setText(adminMobile);
                                studentMessageSendBtn.setImageResource(R.drawable.sent_active);
                                studentMessageSendBtn.setClickable(false);
                                getView().findViewById(R.id.studentSentTxt).setVisibility(View.VISIBLE);
                                GlideUtil.loadImage(getActivity(), studentImg, Util.getManagedUrl(adminDetails.getProfile_image().getUrl()), R.drawable.profile_image);
                                if (adminDetails.getRequest_status().equalsIgnoreCase("CONFIRMED")) {
                                    studentCallSendBtn.setVisibility(View.VISIBLE);
                                    studentMessageSendBtn.setImageResource(R.drawable.message);
                                    studentMessageSendBtn.setClickable(true);
                                    getView().findViewById(R.id.studentSentTxt).setVisibility(View.GONE);
                                    studentNameTxt.setText(adminDetails.getFirst_name() + " " + adminDetails.getLast_name());
                                    studentNameTxt.setTextColor(ResUtil.getColor(getResources(), R.color.black));
                                    studentEt.setText("Admin");
                                    studentEt.setTextColor(ResUtil.getColor(getResources(), R.color.warm_grey));
                                    if ("OWNER".equals(UserPref.getInstance(getActivity()).getUserType())) {
                                        studentMessageSendBtn.setVisibility(View.GONE);
                                        studentCallSendBtn.setVisibility(View.GONE);
                                        studentEt.setText("You");
                                    } else {
                                        studentMessageSendBtn.setVisibility(View.VISIBLE);
                                        studentCallSendBtn.setVisibility(View.VISIBLE);
                                    }
                                }
                                              }
                            else {
                                studentNameTxt.setText("Invite Admin");
                                studentNameTxt.setTextColor(ResUtil.getColor(getResources(), R.color.black));
                                studentNameTxt.setEnabled(true);
                                studentNameTxt.setHint("Mobile Number or Email Id");
                                studentCallSendBtn.setVisibility(View.GONE);
                                adminUIActionInitialization();
                            }

                            // Removal long-presses by role: an OWNER may remove the principal, a
                            // FOUNDER the principal and the admin row (labelled Owner), a
                            // PRINCIPAL the admin row. A row without a tag, which means not
                            // confirmed, opens no popup.
                            if ("OWNER".equals(UserPref.getInstance(getActivity()).getUserType())) {
                                principalNameTxt.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View view) {
                                        if (principalNameTxt.getTag() == null) return false;
                                        showPopup(principalNameTxt.getText().toString(), "Principal", principalNameTxt.getTag().toString());
                                        return false;
                                    }
                                });
                            } else if ("FOUNDER".equals(UserPref.getInstance(getActivity()).getUserType())) {
                                principalNameTxt.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View view) {
                                        if (principalNameTxt.getTag() == null) return false;
                                        showPopup(principalNameTxt.getText().toString(), "Principal", principalNameTxt.getTag().toString());
                                        return false;
                                    }
                                });

                                studentNameTxt.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View view) {
                                        if (studentNameTxt.getTag() == null) return false;
                                        showPopup(studentNameTxt.getText().toString(), "Owner", studentNameTxt.getTag().toString());
                                        return false;
                                    }
                                });
                            } else if ("PRINCIPAL".equals(UserPref.getInstance(getActivity()).getUserType())) {
                                studentNameTxt.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View view) {
                                        if (studentNameTxt.getTag() == null) return false;
                                        showPopup(studentNameTxt.getText().toString(), "Owner", studentNameTxt.getTag().toString());
                                        return false;
                                    }
                                });

                                }




                            // Every school user with a user object gets the pulsing switch-profile
                            // button, whatever the inferred type.
                            expandBtnProfile.setVisibility(View.VISIBLE);
                            expandBtnProfile.setImageResource(R.drawable.switch_profile_icon);
                            pulsator.start();
                            pulsator.setVisibility(View.VISIBLE);

                            // educationSystem is kept in the field for the toast wording and in
                            // UserPref for saveDataInSharedPreference's school-versus-college
                            // choice.
                            String edu_sys=  user.getEducation_system();
                            educationSystem=edu_sys;
                            String add_ons= user.getAdd_ons();
                            String aboutSchool= user.getAbout_school();
                            String eduOffering= user.getEducation_offerings();


                            if (edu_sys != null){UserPref.getInstance(getActivity()).setEducation_system(edu_sys);}
                            if (add_ons!=null){
                                descriptionSecurityEt.setText(add_ons);
                            }
                            if (aboutSchool!=null){
                                // Collapsed to three ellipsized lines; the edit click raises the
                                // limit to 50 while editing.
                                mDescriptionSchoolTxt.setMaxLines(3);
                                mDescriptionSchoolTxt.setEllipsize(TextUtils.TruncateAt.END);
                                mDescriptionSchoolTxt.setText(aboutSchool);

                            }
                            if (eduOffering != null){
                                mScienceArtsTxt.setText(eduOffering);}
                        }



                    }
                }
                // These writes run whenever data is present, outside the user null check above.
                UserPref.getInstance(getActivity()).setUserFirstName(data.getData().getUser().getFirst_name());
                UserPref.getInstance(getActivity()).setUserLastName(data.getData().getUser().getLast_name());
                UserPref.getInstance(getActivity()).setStreams(data.getData().getUser().getEducation_offerings());
                UserPref.getInstance(getActivity()).setEducationBoard(data.getData().getUser().getEducation_board());
                UserPref.getInstance(getActivity()).setAffilatedTo(data.getData().getUser().getAffiliated_to());
                UserPref.getInstance(getActivity()).setSchoolCollFrom(data.getData().getUser().getClass_from());
                UserPref.getInstance(getActivity()).setSchoolCollTo(data.getData().getUser().getClass_till());
                UserPref.getInstance(getActivity()).setInstituteOperation(data.getData().getUser().getInstitute_operation());
                UserPref.getInstance(getActivity()).setProfile_image(data.getData().getUser().getProfile_image().getUrl());

                // The stored access token is replaced by the one in this response, so later
                // requests use it.
                UserPref.getInstance(getActivity()).setUserAccessToken(data.getData().getUser().getAccess_token());
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", ""+e);
                // Same error path as the student home: placeholder on connection failure, then the
                // no-network layout.
                makeHomePlaceHolderVisible(e);
                Alerts.showNoNetworkLayout(getActivity(), e, noNetworkLayout);
            }

            @Override
            public void onComplete(String message) {

                Log.i("", ""+message);
            }
        };
        callback.setContext(getActivity());
        HttpImp.getSchoolCollegeHomeData(callback, accessToken);
        // Placeholder dismissal is timed from dispatch, as in the student loader.
        hidePlaceholder();
    }

    /**
     * Writes the user's identity, token, category and class into UserPref, then fills the header.
     * Students show name, email and Studying; school users show the school name, location, class
     * range, board and affiliation. Colleges show type and a course count instead of the board and
     * upper class. It ends with verification status and the blood and allergy values.
     */
    private void saveDataInSharedPreference(UserBean userBean) {
        UserPref userPref = UserPref.getInstance(getActivity());
        userPref.setUserFirstName(userBean.getFirst_name());
        userPref.setUserLastName(userBean.getLast_name());
        userPref.setUserAccessToken(userBean.getAccess_token());
        userPref.setUserId(userBean.getId());
        userPref.setUserMobile(userBean.getMobile());
        userPref.setUserEmail(userBean.getEmail());
        userPref.setUserSignupCompleted(userBean.isSign_up_completed());
        userPref.setUserCategory(userBean.getUser_category());
        userPref.setStudying_in(userBean.getStudying_in());
        userPref.setProfile_image(userBean.getUrl());
        userPref.setLocation(userBean.getLocation());
        userPref.setCurrent_class(userBean.getCurrent_class());
        // Reached only from the student home response, which runs for students and, through
        // onViewCreated's else branch and onResume, also for school users.
        if (mUserCategory.equalsIgnoreCase("STUDENT")) {
            mProfileNameTxt.setText(userBean.getFirst_name() + " " + userBean.getLast_name());
            mProfileIdTxt.setText(userPref.getUserEmail());
            mProfileStudyingTxt.setText("Studying");
        } else{
            mProfileNameTxt.setText(userPref.getSchool_name());
            mProfileIdTxt.setText(userBean.getLocation());
            ResUtil.doColorSpanForSecondString(mUserProfileFrom.getContext(),"From  ",
                    userBean.getClass_from(),mUserProfileFrom,R.color.black);
            ResUtil.doColorSpanForSecondString(mUserProfileTo.getContext(),"- To ",
                    userBean.getClass_till(),mUserProfileTo,R.color.black);
            mProfileSchoolOrCollageTxt.setVisibility(View.VISIBLE);
            ResUtil.doColorSpanForSecondString(getContext(), "Board  ",
                    userBean.getEducation_board(), mUserProfileBoard, R.color.black);

            ResUtil.doColorSpanForSecondString(getContext(), "Affiliated to  ",
                    userBean.getAffiliated_to(), mProfileSchoolOrCollageLocationTxt, R.color.black);
            mProfileStudyingTxt.setVisibility(View.GONE);
            // The education system read here is the one the school home response stored; the
            // SCHOOL branch redraws the class range and board with the same spans.
            if  (UserPref.getInstance(getActivity()).getEducation_system().equalsIgnoreCase("SCHOOL")){
                ResUtil.doColorSpanForSecondString(getContext(),"From  ",
                        userBean.getClass_from(),mUserProfileFrom,R.color.black);
                ResUtil.doColorSpanForSecondString(getContext(),"- To ",
                        userBean.getClass_till(),mUserProfileTo,R.color.black);
                ResUtil.doColorSpanForSecondString(getContext(), "Board  ",
                        userBean.getEducation_board(), mUserProfileBoard, R.color.black);
                mProfileSchoolOrCollageTxt.setVisibility(View.VISIBLE);

            }
            else {
                ResUtil.doColorSpanForSecondString(getContext(),"Type  ",
                        userBean.getInstitute_operation(),mUserProfileBoard,R.color.black);
                mUserProfileTo.setVisibility(View.GONE);
                // The course count is the number of comma-separated parts: a courses value with
                // three names separated by two commas gives 3 and the label reads 3 Courses.
                String separtors[] = userBean.getCourses().split(",");
                int count = separtors.length;
                ResUtil.doColorSpanForSecondString(getContext(),"Courses  ",
                        count+" "+"Courses",mUserProfileFrom,R.color.ocean_blue);


            }}

        // Only an unverified profile makes the status clickable; the click opens the verification
        // dialog, and a verified profile drops the listener.
        if (userBean.isVerified()) {
            mProfileStatusTxt.setText("Verified");
            mProfileStatusTxt.setTextColor(ResUtil.getColor(getResources(), R.color.ocean_blue));
            mProfileStatusTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.verification_done, 0, 0, 0);
            mProfileStatusTxt.setOnClickListener(null);
        } else {
            mProfileStatusTxt.setText("Not Verified");
            mProfileStatusTxt.setTextColor(ResUtil.getColor(getResources(), R.color.warm_grey));
            mProfileStatusTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.verification_undone, 0, 0, 0);
            mProfileStatusTxt.setOnClickListener(this);
        }
        // Seeds the blood group and allergy labels that the edit toggle later saves back.
        setAdditionalInfoData(userBean.getBlood_group(), userBean.getAlergic());
    }



    /**
     * Shows the cached profile picture immediately, before any home response replaces it.
     */
    private void showUserProfileData() {
        showUserProfileImage();
    }

    /**
     * Uses the URL last stored in UserPref, so the picture appears without waiting for the
     * network.
     */
    private void showUserProfileImage() {
        String profileImage = UserPref.getInstance(getActivity()).getProfile_image();
        GlideUtil.loadImage(getActivity(), mProfileImage, Util.getManagedUrl(profileImage), R.drawable.profile_image);
    }

    /**
     * Turns the school section into the parent's empty professional section: the add-school button
     * hides and the toggle text becomes an Add More Details prompt beside the add-experience
     * button. A horizontal bias of 0.01 keeps both views near the start of their constraint, and a
     * top margin of 100 pixels moves them below the heading.
     */
    public void AddMoreDetailsParent() {
        mSchoolTxt.setText("Add Your Job Description");
        mAddNewSchoolProfileBtn.setVisibility(View.GONE);
        mPreviousSchool.setVisibility(View.VISIBLE);
        mPreviousSchool.setText("Add More Details");
        ConstraintLayout.LayoutParams previousParams = (ConstraintLayout.LayoutParams) mPreviousSchool.getLayoutParams();
        previousParams.horizontalBias = 0.01f;
        previousParams.topMargin = 100;
        mPreviousSchool.setLayoutParams(previousParams);
        mAddProfessionalBtn.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams addParams = (ConstraintLayout.LayoutParams) mAddProfessionalBtn.getLayoutParams();
        addParams.horizontalBias = 0.01f;
        addParams.topMargin = 100;
        mAddProfessionalBtn.setLayoutParams(addParams);
    }

    /**
     * Called with a non-empty list. Exactly one experience shows that one through updateData and
     * hides the toggle and add button; with two or more, updateDataSingle shows the collapsed view
     * and the toggle offers View Previous Experience.
     */
    public void showParentProfessionalSingleExperience(List<ParseParentHome.DataBean.ProfessionalExperienceBean> experiences) {
        if (experiences.size() == 1) {
            mPreviousSchool.setText("");
            mPreviousSchool.setVisibility(View.GONE);
            mAddProfessionalBtn.setVisibility(View.GONE);
            mPreviousSchool.setClickable(false);
            parentProfessionalAdapter.updateData(experiences);
        } else {
            mPreviousSchool.setVisibility(View.VISIBLE);
            mPreviousSchool.setClickable(true);
            mPreviousSchool.setText("View Previous Experience");
            parentProfessionalAdapter.updateDataSingle(experiences);
        }
    }

    /**
     * Full list view; the Hide label makes the next toggle click reload with isViewPrevious false.
     */
    public void showParentProfessionalListOfExperience(List<ParseParentHome.DataBean.ProfessionalExperienceBean> experiences) {
        mPreviousSchool.setVisibility(View.VISIBLE);
        mPreviousSchool.setText("Hide Previous Experience");
        parentProfessionalAdapter.updateData(experiences);
    }

    /**
     * Loads the parent home: header, current company, the child link in the father row, the
     * partner link in the mother row, and professional experiences. isViewPrevious picks between
     * the collapsed and full experience list, and the toggle click passes it. All work sits in one
     * try, so an exception stops the remaining updates partway and only prints the stack trace.
     */
    public void getParentHomeData(boolean isViewPrevious) {
        CallbackContext<ParseParentHome> callback = new CallbackContext<ParseParentHome>() {
            @Override
            public void onNext(ParseParentHome home) {
                String relation = "";
                Log.i("ParentHome", "" + home.success);
                makeHomeViewVisible();
                try {
                    if (home.isSuccess() && home.getData() != null) {
                        ParseParentHome.DataBean.UserBean user = home.getData().getUser();
                        List<ParseParentHome.DataBean.ChildrenBean> children = home.getData().getChildren();
                        List<ParseParentHome.DataBean.ProfessionalExperienceBean> experiences = home.getData().getProfessional_experiences();
                        ParseParentHome.DataBean.PartnerBean partner = home.getData().getPartner();
                        // Records whether any child is listed; the profile settings dialog
                        // receives this value.
                        if (children != null && !children.isEmpty()) {
                            hasNoChild = false;
                        } else {
                            hasNoChild = true;
                        }
                        // Parents who are also teachers, founders, principals or owners get the
                        // switch button; isTeacher decides where the switch leads.
                        if (user.isIs_teacher() || home.getData().isIs_founder() || home.getData().isIs_principal() || home.getData().isIs_owner()) {
                            isTeacher = user.isIs_teacher();
                            expandBtnProfile.setVisibility(View.VISIBLE);
                            expandBtnProfile.setImageResource(R.drawable.switch_profile_icon);
                            pulsator.start();
                            pulsator.setVisibility(View.VISIBLE);
                        }
                        String fullName = user.getFirst_name() + " " + user.getLast_name();
                        UserPref.getInstance(getActivity()).setUserFirstName(user.getFirst_name());
                        UserPref.getInstance(getActivity()).setUserLastName(user.getLast_name());
                        UserPref.getInstance(getActivity()).setInstituteType(user.getEducation_system());
                        UserPref.getInstance(getActivity()).setUserGender(user.getGender());
                        String profileUrl = user.getProfile_image().getUrl();
                        UserPref.getInstance(getActivity()).setProfile_image(profileUrl);
                        GlideUtil.loadImage(getActivity(), mProfileImage, Util.getManagedUrl(profileUrl), R.drawable.profile_image);
                        mProfileIdTxt.setVisibility(View.GONE);
                        mProfileNameTxt.setText(fullName);
                        // No current company leaves clickable prompts with edit icons; a tap on
                        // them opens the add-professional screen through onClick.
                        if (user.getCurrent_company() == null) {
                            mUserProfileTo.setVisibility(View.GONE);
                            mProfileSchoolOrCollageLocationTxt.setText("");
                            mUserProfileFrom.setText("Enter Company Details  ");
                            mUserProfileFrom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.edit_icon, 0);
                            mUserProfileBoard.setText("Enter Designation       ");
                            mUserProfileBoard.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.edit_icon, 0);
                            mUserProfileFrom.setClickable(true);
                            mUserProfileBoard.setClickable(true);
                        } else {
                            mUserProfileFrom.setText(user.getCurrent_company());
                            mUserProfileFrom.setTextColor(ResUtil.getColor(getResources(), R.color.greyish_brown));
                            mProfileSchoolOrCollageLocationTxt.setText(user.getCompany_location());
                            mUserProfileFrom.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            mUserProfileBoard.setTextColor(ResUtil.getColor(getResources(), R.color.warm_grey));
                            // The span draws the position first and a grey Designation caption on
                            // the next line.
                            ResUtil.doColorSpanForFirstString(getActivity(), user.getCurrent_position(), "\nDesignation", mUserProfileBoard, R.color.greyish_brown);
                            mUserProfileBoard.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            mUserProfileFrom.setClickable(false);
                            mUserProfileBoard.setClickable(false);
                            UserPref.getInstance(getActivity()).setParentCurrrentCompany(user.getCurrent_company());
                            UserPref.getInstance(getActivity()).setParentDesignation(user.getCurrent_position());
                        }
                        mProfileStatusTxt.setVisibility(View.GONE);
                        mParentListTxt.setText("Family");
                        mFatherNameTxt.setText("Connect with Child");
                        mParentVerificationStatusTxt.setText("Add Details");
                        mParentVerificationStatusTxt.setTextColor(ResUtil.getColor(getResources(), R.color.ocean_blue));
                        // Without a partner both contact fields are reset to invite mode before
                        // the child and partner states are applied below.
                        if (partner == null) {
                            parentUIActionInitialization(true, true);
                        }
                        // Only the first child in the list is shown.
                        if (children != null && !children.isEmpty()) {
                            ParseParentHome.DataBean.ChildrenBean child = children.get(0);
                            // A pending child request shows the child's mobile, or the email when
                            // the mobile is missing or empty, in a disabled field with the sent
                            // icon.
                            if (child.getRequest_status().equalsIgnoreCase("REQUESTED")) {
                                String mobile = child.getChild_details().getMobile();
                                String contact = mobile == null || mobile.isEmpty() ? child.getChild_details().getEmail() : mobile;
                                mFatherContactEt.setText(contact);
                                mFatherContactSendBtn.setVisibility(View.VISIBLE);
                                mFatherContactEt.setEnabled(false);
                                mFatherContactSendBtn.setEnabled(true);
                                mFatherContactSendBtn.setImageResource(R.drawable.sent_active);
                                mFatherContactSendBtn.setClickable(false);
                                GlideUtil.loadImage(getActivity(), mFatherImg, Util.getManagedUrl(child.getChild_details().getProfile_image().getUrl()), R.drawable.father_icon_student_profile);
                                getView().findViewById(R.id.fatherSentTxt).setVisibility(View.VISIBLE);
                            }
                            // A confirmed child replaces the field with the child's name and a
                            // Child caption, shows call and chat, and caches the child for those
                            // buttons.
                            if (child.getRequest_status().equalsIgnoreCase("CONFIRMED")) {
                                mFatherNameTxt.setVisibility(View.INVISIBLE);
                                mFatherContactEt.setVisibility(View.INVISIBLE);
                                mFatherNameAfterConfirm.setVisibility(View.VISIBLE);
                                String childName = child.getChild_details().getFirst_name() + " " + child.getChild_details().getLast_name();
                                // A child without a first name shows an empty name instead of the
                                // joined string.
                                if (child.getChild_details().getFirst_name() == null) {
                                    childName = "";
                                }
                                childId = child.getChild_details().getId();
                                ResUtil.doSizeAndThinSpanForSecondString(childName, " Child", mFatherNameAfterConfirm, ResUtil.getColor(getResources(), R.color.perrywinkle), 0.8f);
                                mFatherContactSendBtn.setVisibility(View.INVISIBLE);
                                mFatherMsgBtn.setVisibility(View.VISIBLE);
                                GlideUtil.loadImage(getActivity(), mFatherImg, Util.getManagedUrl(child.getChild_details().getProfile_image().getUrl()), R.drawable.father_icon_student_profile);
                                getView().findViewById(R.id.fatherCallBtn).setVisibility(View.VISIBLE);
                                getView().findViewById(R.id.fatherSentTxt).setVisibility(View.GONE);
                                mFatherContactSendBtn.setClickable(true);
                                fatherMobile = child.getChild_details().getMobile();
                                fatherFirstName = child.getChild_details().getFirst_name();
                                fatherId = child.getChild_details().getId();
                                fatherProfileUrl = child.getChild_details().getProfile_image().getUrl();
                            }
                        } else {
                            // Stays on the under-age prompt with a connect-school button until the
                            // user taps the connect text.
                            if (isChildEmpty) {
                                mFatherContactEt.setVisibility(View.GONE);
                                mChildUnderAgeTxt.setVisibility(View.VISIBLE);
                                ResUtil.doSizeAndThinSpanForSecondString("Child is Under Age", "\n" + "You can connect anytime by adding\nmobile number or Email iD, here", mChildUnderAgeTxt, ResUtil.getColor(getResources(), R.color.pinkish_grey), 0.7f);
                                mConnectSchoolBtn.setVisibility(View.VISIBLE);
                                mFatherContactSendBtn.setVisibility(View.INVISIBLE);
                            }
                            // An invite sent by the parent to a child not yet listed shows the
                            // invited value in a disabled field with the sent icon.
                            if (user.getChild_add_status() != null && user.getChild_add_status().equals("REQUESTED")) {
                                parentUIActionInitialization(true, true);
                                mFatherNameTxt.setClickable(false);
                                mFatherContactEt.setText(user.getChild_invited_value());
                                mFatherContactSendBtn.setVisibility(View.VISIBLE);
                                mFatherContactEt.setEnabled(false);
                                mFatherContactSendBtn.setEnabled(true);
                                mFatherContactSendBtn.setImageResource(R.drawable.sent_active);
                                mFatherContactSendBtn.setClickable(false);
                            }
                        }
                        // A known partner fills the mother field with the partner's mobile, or the
                        // email when the mobile is missing or empty, marked as sent.
                        if (partner != null) {
                            if (partner.getMobile() != null && !partner.getMobile().isEmpty()) {
                                mMotherContactEt.setText(partner.getMobile());
                            } else {
                                mMotherContactEt.setText(partner.getEmail());
                            }
                            mMotherContactEt.setEnabled(false);
                            mMotherContactSendBtn.setImageResource(R.drawable.sent_active);
                            mMotherContactSendBtn.setClickable(false);
                            getView().findViewById(R.id.motherSentTxt).setVisibility(View.VISIBLE);
                        }
                        // An invite sent to a partner who is not yet linked shows the invited
                        // value as sent.
                        if (partner == null && user.getPartner_add_status() != null && user.getPartner_add_status().equals("REQUESTED")) {
                            mMotherContactEt.setText(user.getPartner_invited_value());
                            mMotherContactEt.setEnabled(false);
                            mMotherContactSendBtn.setImageResource(R.drawable.sent_active);
                            mMotherContactSendBtn.setClickable(false);
                            getView().findViewById(R.id.motherSentTxt).setVisibility(View.VISIBLE);
                        }
                        // Gender M labels the row Wife; any other non-null gender labels it
                        // Husband. relation then feeds the caption on the confirmed name.
                        if (user.getGender() != null) {
                            if (user.getGender().equalsIgnoreCase("M")) {
                                mMotherNameTxt.setText("Connect with Wife");
                                relation = " Wife";
                                if (partner != null) {
                                    GlideUtil.loadImage(getActivity(), mMotherImg, Util.getManagedUrl(partner.getProfile_image().getUrl()), R.drawable.mother_icon_student_profile);
                                }
                            } else {
                                mMotherNameTxt.setText("Connect with Husband");
                                relation = " Husband";
                                if (partner != null) {
                                    GlideUtil.loadImage(getActivity(), mMotherImg, Util.getManagedUrl(partner.getProfile_image().getUrl()), R.drawable.father_icon_student_profile);
                                }
                            }
                        }
                        // A confirmed partner replaces the field with the name and relation
                        // caption, shows call and chat, and caches the partner for them.
                        if (partner != null && user.getPartner_add_status().equalsIgnoreCase("CONFIRMED")) {
                            mMotherNameTxt.setVisibility(View.INVISIBLE);
                            mMotherContactEt.setVisibility(View.INVISIBLE);
                            mMotherNameAfterConfirm.setVisibility(View.VISIBLE);
                            ResUtil.doSizeAndThinSpanForSecondString(partner.getFirst_name() + " " + partner.getLast_name(), relation, mMotherNameAfterConfirm, ResUtil.getColor(getResources(), R.color.perrywinkle), 0.8f);
                            mMotherContactSendBtn.setVisibility(View.INVISIBLE);
                            mMotherMsgBtn.setVisibility(View.VISIBLE);
                            GlideUtil.loadImage(getActivity(), mMotherImg, Util.getManagedUrl(partner.getProfile_image().getUrl()), R.drawable.mother_icon_student_profile);
                            getView().findViewById(R.id.motherCallBtn).setVisibility(View.VISIBLE);
                            getView().findViewById(R.id.motherSentTxt).setVisibility(View.GONE);
                            motherMobile = partner.getMobile();
                            motherFirstName = partner.getFirst_name();
                            motherId = partner.getId();
                            motherProfileUrl = partner.getProfile_image().getUrl();
                        }
                        // With both a child and a partner present the Add Details label hides.
                        if (children != null && !children.isEmpty() && partner != null) {
                            mParentVerificationStatusTxt.setVisibility(View.INVISIBLE);
                        }
                        // A layout manager with reverse layout true lists the experiences
                        // bottom-up. The adapter is created here, before the show methods that
                        // call it, so it exists whenever the list is non-empty.
                        if (experiences != null && !experiences.isEmpty()) {
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, true);
                            mSchoolProfileRecyclerView.setLayoutManager(layoutManager);
                            parentProfessionalAdapter = new ParentProfessionalAdapter(getActivity(), new ArrayList<>());
                            mSchoolProfileRecyclerView.setAdapter(parentProfessionalAdapter);
                            mSchoolTxt.setText("Professional Experience");
                            mAddNewSchoolProfileBtn.setText("Add New");
                            mAddNewSchoolProfileBtn.setGravity(Gravity.END);
                            mAddNewSchoolProfileBtn.setTextColor(ResUtil.getColor(getResources(), R.color.warm_grey));
                            mAddNewSchoolProfileBtn.setVisibility(View.VISIBLE);
                            mPreviousSchool.setVisibility(View.VISIBLE);
                            if (isViewPrevious) {
                                showParentProfessionalListOfExperience(home.getData().getProfessional_experiences());
                            } else {
                                showParentProfessionalSingleExperience(home.getData().getProfessional_experiences());
                            }
                        } else {
                            // With no experiences the section becomes the add-details prompt.
                            AddMoreDetailsParent();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("2", "" + e.getMessage());
                makeHomePlaceHolderVisible(e);
                Alerts.showNoNetworkLayout(getActivity(), e, noNetworkLayout);
            }

            @Override
            public void onComplete(String message) {
                Log.i("", "" + message);
            }
        };
        // Unlike the other loaders this callback receives getContext(); for an attached fragment
        // that is the same activity.
        callback.setContext(getContext());
        HttpImp.getParentHomeData(callback, UserPref.getInstance(getActivity()).getUserAccessToken());
        hidePlaceholder();
    }

    /**
     * Loads the teacher home. The founder goes into the father row, the principal into the mother
     * row, and the admin into the admin section, while the header shows the school, city and first
     * teaching role. The admin's name, id and picture are stored in the principal fields, so the
     * shared admin-chat case opens a chat with the admin.
     */
    public void getTeacherHomeData() {
        CallbackContext<ParseTeacherHomeResponse> callback = new CallbackContext<ParseTeacherHomeResponse>() {
            @Override
            public void onNext(ParseTeacherHomeResponse response) {
                Log.i("", "" + response.isSuccess());
                makeHomeViewVisible();
                if (response.isSuccess()) {
                    // Teachers cannot invite from these rows, so the contact inputs hide; the call
                    // and chat buttons appear only for confirmed entries.
                    mFatherNameTxt.setVisibility(View.INVISIBLE);
                    mFatherContactEt.setVisibility(View.INVISIBLE);
                    mMotherNameTxt.setVisibility(View.INVISIBLE);
                    mMotherContactEt.setVisibility(View.INVISIBLE);
                    expandBtnProfile.setVisibility(View.VISIBLE);
                    expandBtnProfile.setImageResource(R.drawable.switch_profile_icon);
                    pulsator.start();
                    pulsator.setVisibility(View.VISIBLE);
                    // Guarded because the view is looked up only in the teacher branch of
                    // onViewCreated.
                    if (mSchoolTeacherTxt != null) {
                        mSchoolTeacherTxt.setText("School Teachers");
                    }
                    mParentListTxt.setText("School Owner Lists");
                    mSchoolTxt.setText("Teaching Experience");
                    if (response.getData() != null) {
                        ParseTeacherHomeResponse.DataBean data = response.getData();
                        ParseTeacherHomeResponse.DataBean.SchoolDetailsBean schoolDetails = response.getData().getSchool_details();
                        UserBean user = data.getUser();
                        String profileUrl = null;
                        // The teacher picture is optional; without it profileUrl stays null and
                        // the placeholder drawable is requested.
                        if (user.getTeacher_profile_image() != null) {
                            profileUrl = data.getUser().getTeacher_profile_image().getUrl();
                        }
                        GlideUtil.loadImage(getActivity(), mProfileImage, Util.getManagedUrl(profileUrl), R.drawable.profile_image);
                        UserPref.getInstance(getActivity()).setProfile_image(profileUrl);
                        UserPref.getInstance(getActivity()).setUserFirstName(user.getFirst_name());
                        UserPref.getInstance(getActivity()).setUserLastName(user.getLast_name());
                        UserPref.getInstance(getActivity()).setUserAccessToken(user.getAccess_token());
                        mProfileStatusTxt.setVisibility(View.GONE);
                        mProfileIdTxt.setVisibility(View.GONE);
                        mProfileNameTxt.setText(user.getFirst_name() + " " + user.getLast_name());
                        if (schoolDetails != null) {
                            mUserProfileFrom.setText(schoolDetails.getName());
                            mUserProfileFrom.setTextColor(ResUtil.getColor(getResources(), R.color.greyish_brown));
                            mUserProfileFrom.setClickable(false);
                            mProfileSchoolOrCollageLocationTxt.setText(schoolDetails.getCity());
                            mUserProfileBoard.setClickable(false);
                            mUserProfileBoard.setTextColor(ResUtil.getColor(getResources(), R.color.warm_grey));
                            // The role line uses the first school's first role; a missing role or
                            // course throws and the catch leaves the line as it was.
                            if (response.getData().getSchools().size() > 0) {
                                TeacherSchoolsBean school = response.getData().getSchools().get(0);
                                if (school != null) {
                                    try {
                                        String course = school.getTeacher_role_details().get(0).getCourse_details().getValue();
                                        ResUtil.doColorSpanForFirstString(getActivity(), "Teacher", "\n" + course, mUserProfileBoard, R.color.greyish_brown);
                                    } catch (NullPointerException e) {
                                    }
                                }
                            }
                            UserPref.getInstance(getActivity()).setCurrent_school(schoolDetails.getName());
                            UserPref.getInstance(getActivity()).setCurrentSchool_Address(schoolDetails.getCity());
                            UserPref.getInstance(getActivity()).setCurrentSchUrl(schoolDetails.getProfile_image().getUrl());
                            // The numeric school id is stored as a string, the form UserPref takes
                            // for the current school id.
                            UserPref.getInstance(getActivity()).setCurrentSchoolId(String.valueOf(schoolDetails.getId()));
                        }
                        // The founder's name always shows; call and chat appear and the cache
                        // fills only when the request status is exactly CONFIRMED.
                        if (response.getData().getFounder_details() != null) {
                            ParseTeacherHomeResponse.DataBean.FounderDetailsBean founderDetails = response.getData().getFounder_details();
                            if (founderDetails.getFirst_name() != null) {
                                mFounderNameInTeacher.setText(founderDetails.getFirst_name() + " " + founderDetails.getLast_name());
                            }
                            if (founderDetails.getRequest_status() != null && founderDetails.getRequest_status().equals("CONFIRMED")) {
                                mFatherMsgBtn.setVisibility(View.VISIBLE);
                                getView().findViewById(R.id.fatherCallBtn).setVisibility(View.VISIBLE);
                                fatherMobile = founderDetails.getMobile();
                                fatherFirstName = founderDetails.getFirst_name();
                                fatherId = founderDetails.getId();
                                fatherProfileUrl = founderDetails.getProfile_image().getUrl();
                            }
                            GlideUtil.loadImage(getActivity(), mFatherImg, Util.getManagedUrl(founderDetails.getProfile_image().getUrl()), R.drawable.father_icon_student_profile);
                        }
                        // The principal follows the same rule in the mother row.
                        if (response.getData().getPrincipal_details() != null) {
                            ParseTeacherHomeResponse.DataBean.PrincipalDetailsBean principalDetails = response.getData().getPrincipal_details();
                            if (principalDetails.getFirst_name() != null) {
                                mPrincipalNameInTeacher.setText(principalDetails.getFirst_name() + " " + principalDetails.getLast_name());
                            }
                            if (principalDetails.getRequest_status() != null && principalDetails.getRequest_status().equals("CONFIRMED")) {
                                mMotherMsgBtn.setVisibility(View.VISIBLE);
                                getView().findViewById(R.id.motherCallBtn).setVisibility(View.VISIBLE);
                                motherMobile = principalDetails.getMobile();
                                motherFirstName = principalDetails.getFirst_name();
                                motherId = principalDetails.getId();
                                motherProfileUrl = principalDetails.getProfile_image().getUrl();
                            }
                            GlideUtil.loadImage(getActivity(), mMotherImg, Util.getManagedUrl(principalDetails.getProfile_image().getUrl()), R.drawable.mother_icon_student_profile);
                        }
                        // Any admin details show call and chat; adminMobile feeds the call button
                        // and the principal fields feed the shared chat case.
                        if (response.getData().getAdmin_details() != null) {
                            ParseTeacherHomeResponse.DataBean.AdminDetailsBean adminDetails = response.getData().getAdmin_details();
                            mAdminName.setText(adminDetails.getFirst_name() + " " + adminDetails.getLast_name());
                            mAdminMsgBtn.setVisibility(View.VISIBLE);
                            mAdminCallBtn.setVisibility(View.VISIBLE);
                            GlideUtil.loadImage(getActivity(), mAdminImage, Util.getManagedUrl(adminDetails.getProfile_image().getUrl()), R.drawable.placeholder_school_college);
                            adminMobile = adminDetails.getMobile();
                            principalFirrstName = adminDetails.getFirst_name();
                            principalId = adminDetails.getId();
                            principalProfileUrl = adminDetails.getProfile_image().getUrl();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("3", "" + e.getMessage());
                makeHomePlaceHolderVisible(e);
                Alerts.showNoNetworkLayout(getActivity(), e, noNetworkLayout);
            }

            @Override
            public void onComplete(String message) {
                Log.i("", "" + message);
            }
        };
        callback.setContext(getActivity());
        HttpImp.getTeacherHomeResponse(callback, UserPref.getInstance(getActivity()).getUserAccessToken());
        hidePlaceholder();
    }

    /**
     * Repeats the category's home requests each time the tab resumes after its first setup, and
     * again after every return from another screen. Friend actions are hidden because
     * getFriendsList rebuilds the adapter and its selection.
     */
    @Override
    public void onResume() {

        super.onResume();
        if (isFirstLoad) {
            getFriendsList();
            mVerifyMyFrndsBtn.setVisibility(View.GONE);
            mAddNewFrndsBtn.setVisibility(View.GONE);
            try {
                // Students always reload here, so on the first display the requests sent in
                // onViewCreated are sent again. Other users reload the school list only after
                // adding a school, which is what addNewSchollProfileRefresh marks.
                if (addNewSchollProfileRefresh || mUserCategory.equalsIgnoreCase("STUDENT")) {
                    addNewSchollProfileRefresh = false;
                    showSchoolProfileList();
                    getUserHomeData();

                }
                // School users also refresh the visit count, which no other path requests.
                if (mUserCategory.equalsIgnoreCase("SCHOOL_COLLEGE_INSTITUTE")) {
                    getUserHomeData();
                    getUserHomeDataSchColl();
                    getExtracurricularlist();
                    getProfileCollectVisits();
                }
                if (mUserCategory.equalsIgnoreCase("PARENT")) {
                    getParentHomeData(false);
                }
                if(mUserCategory.equals("TEACHER")){
                    getTeacherHomeData();
                }
            }catch (Exception e){

            }
        }

    }

    /**
     * Single dispatcher for every view registered with this listener, keyed on view id. Several
     * cases share a branch by falling through, and labels set elsewhere (Save, Tap to Edit and the
     * toggle text) select between editing and saving or between the two list views.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // For parents these three open the add-professional screen; other categories get no
            // action.
            case R.id.addExperienceBtn:
            case R.id.userProfileFrom:
            case R.id.userProfileTo:
                if (mUserCategory.equalsIgnoreCase("PARENT")) {
                    IntentUtil.openAddProfessionalParent(getActivity());
                }

            break;
            // The button's current label, such as Replace, is passed to the search screen.
            case R.id.addNewFrndsBtn:
                refreshFriendList = true;
                String status = mAddNewFrndsBtn.getText().toString();
                IntentUtil.openSearchFriendScreen(getActivity(), status);

                break;


            // Students open the add-school screen and mark the school list for reload on resume;
            // parents open the add-professional screen.
            case R.id.addNewSchoolProfileBtn:
            {
                if (mUserCategory.equalsIgnoreCase("STUDENT")) {
                    addNewSchollProfileRefresh = true;
                    IntentUtil.addSchoolOrCollegeActivity(getActivity(), "ADD_NEW_SCHOOL_PROFILE");
                }
                else if (mUserCategory.equalsIgnoreCase("PARENT")){
                    IntentUtil.openAddProfessionalParent(getActivity());
                }
            }
            break;

            // Toggle: with the label Save the current labels are sent and editing ends; otherwise
            // the label becomes Save and the value labels start accepting taps.
            case R.id.additionalInfoEditBtn: {
                if (mAdditionalInfoEditBtn.getText().toString().equalsIgnoreCase("Save")) {
                    addAdditionalInfo(mBloodValTxt.getText().toString(), mAlergicValTxt.getText().toString());
                    mAdditionalInfoEditBtn.setText("Tap to Edit");
                } else {
                    mAdditionalInfoEditBtn.setText("Save");
                }
            }
            break;
            // ACTION_DIAL opens the dialer with the number filled in and places no call, so no
            // call permission is needed.
            case R.id.admiCallImg:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" +adminMobile));
                startActivity(intent);
                break;

            // The admin chat shares the principal case; for teachers the principal fields hold the
            // admin.
            case R.id.adminChatImg:
            case R.id.principalMessageSendBtn:
                IntentUtil.openSingleChatRoom(getActivity(), principalFirrstName, principalId, principalProfileUrl);
                break;
            // The check ignores case, so the label Tap to Edit set by the save branch blocks the
            // menu until Save is showing.
            case R.id.alergicValue:
            {
                if(mAdditionalInfoEditBtn.getText().toString().equalsIgnoreCase("TAP TO EDIT")) return;

                showAlergyMenu((TextView) v);
            }

            break;
            case R.id.anouncementImgBtn:
            case R.id.anouncementLayout:
                IntentUtil.openAnnouncementActivity(getActivity());
                break;

            // The dialog is hosted by the child fragment manager so it is tied to this fragment.
            case R.id.applyNewJobLayout:
                IntentUtil.showApplyJobDialog(getChildFragmentManager());
                break;
            // Same edit-mode gate as the allergy value.
            case R.id.bloodGrpValue:
            {
                if(mAdditionalInfoEditBtn.getText().toString().equalsIgnoreCase("TAP TO EDIT")) return;


                 showBloodGrpMenu((TextView) v);
            }

            break;
            case R.id.collectEnquiriesTxt:
                IntentUtil.openCollectDetailsActivity(getActivity());
                break;
            case R.id.complaintImgBtn:
            case R.id.complaintLayout:
            case R.id.complainttxt:
            case R.id.teacherComplaint:
                IntentUtil.openComplaintActivity(getActivity());
                break;
            case R.id.connectSchoolBtn:
                IntentUtil.openCreateProfile_Student(getActivity(), "connectSchool");
                break;
            case R.id.editBtnProfileSchColl:
                IntentUtil.openSchCollEditProfileActivity(getActivity());
                break;

            case R.id.emergencyImgBtn:
            case R.id.emergencyLayout:
            case R.id.emergencytxt:
            case R.id.teacherEmergency:
                IntentUtil.openEmergencySupportScreen(getActivity());
                break;

            // Switch-profile button. isFirstLoad is cleared first so onResume does not reload
            // while the role changes. A parent becomes a teacher locally or asks the server for a
            // school admin role; a teacher goes back to parent; a student edits the current class
            // or course; a school user asks the server for the stored role's session.
            case R.id.expandBtnProfile: {
            isFirstLoad=false;

                if (mUserCategory.equalsIgnoreCase("PARENT")) {
                    if (isTeacher) {

                        // The new category is stored in memory and UserPref before the home is
                        // reopened with the switch tag.
                        mUserCategory = "TEACHER";
                        UserPref.getInstance(getActivity()).setUserCategory("TEACHER");
                        IntentUtil.openHome(getActivity(), "switch_parent_to_teacher", true);

                    }
                    else {

                        switchAsSchoolAdmin();
                    }
                }


                else if (mUserCategory.equals("TEACHER")){
                    mUserCategory = "PARENT";
                    UserPref.getInstance(getActivity()).setUserCategory("PARENT");
                    IntentUtil.openHome(getActivity(), "switch_teacher_to_parent", true);
                }
                else
                if (mUserCategory.equals("STUDENT")){
                    // The institute type comes from the student home response; SCHOOL asks to edit
                    // the class, and anything else, null included, opens the course screen for the
                    // current college.
                    String eduSystem=UserPref.getInstance(getActivity()).getInstituteType();
                    if (eduSystem!=null && eduSystem.equals("SCHOOL")) {
                        showAlert("Would you like to edit current class?",true);}
                    else {
                        Intent intent2 = new Intent(getActivity(), AddCourseAdmissionActivity.class);
                        intent2.putExtra("from","college_student_course_edit");
                        intent2.putExtra("school_url_id",schoolId);
                        intent2.putExtra("College_name",UserPref.getInstance(getActivity()).getCurrent_school());
                        startActivityForResult(intent2, 100);
                    }
                }
                else if (mUserCategory.equals("SCHOOL_COLLEGE_INSTITUTE")) {

                    // No matching stored type, null included, leaves the click with no action
                    // beyond clearing isFirstLoad.
                    String usertype = UserPref.getInstance(getActivity()).getUserType();
                    Log.e("UserType",""+usertype);
                    if (usertype != null && usertype.equals("PRINCIPAL")) {
                        switchAsPrincipalFromSchoolAdmin();
                    }
                    else if (usertype != null && usertype.equals("FOUNDER")) {
                        switchToFounderFromSchoolAdmin();
                    }
                    else if (usertype != null && usertype.equals("OWNER")) {

                        switchToAdminFromSchoolAdmin();
                    }

                }

            }break;

            // Dials the cached father-row number; for a parent this is the child, for a teacher
            // the founder.
            case R.id.fatherCallBtn: {
                Intent intentFatherCall = new Intent(Intent.ACTION_DIAL);
                intentFatherCall.setData(Uri.parse("tel:" + fatherMobile));
                startActivity(intentFatherCall);
            }
            break;
            case R.id.fatherMsgBtn:
                IntentUtil.openSingleChatRoom(getActivity(), fatherFirstName, fatherId, fatherProfileUrl);
                break;
            // For a parent this reveals the child contact field in place of the under-age prompt
            // and keeps it there on later reloads.
            case R.id.fatherNameTxt: {
                if (mUserCategory.equalsIgnoreCase("PARENT")) {
                    isChildEmpty = false;
                    parentUIActionInitialization(true, true ) ;
                }
            }
            break;
            // Each image opens the same search screen with a different Search extra.
            case R.id.imageCollegeAdmission:
                Intent intentCollege = new Intent(getActivity(), AdmissionSearchActivity.class);
                intentCollege.putExtra("Search","COLLEGE");
                startActivity(intentCollege);
                break;

            case R.id.imagePreSchoolAdmission:
                Intent intentPreSchool = new Intent(getActivity(), AdmissionSearchActivity.class);
                intentPreSchool.putExtra("Search","PRESCHOOL");
                startActivity(intentPreSchool);
                break;
            case R.id.imageSchoolAdmission:
                Intent intentSchool = new Intent(getActivity(), AdmissionSearchActivity.class);
                intentSchool.putExtra("Search","SCHOOL");
                startActivity(intentSchool);
                break;
            // The tutorial search also uses PRESCHOOL and tells the screen apart with the hint
            // extra.
            case R.id.imageTutorialAdmission:
                Intent intentTutorial = new Intent(getActivity(), AdmissionSearchActivity.class);
                intentTutorial.putExtra("Search","PRESCHOOL");
                intentTutorial.putExtra("hint","tutorial");
                startActivity(intentTutorial);
                break;

            case R.id.inviteFrndsBtn:
             IntentUtil.openInviteFriends(getActivity(), 0);
            break;
            case R.id.lockerLayout:
                IntentUtil.openLockerActivity(getActivity(), false);
                break;
            case R.id.motherCallBtn:
                Intent intentMotherCall = new Intent(Intent.ACTION_DIAL);
                intentMotherCall.setData(Uri.parse("tel:" + motherMobile));
                startActivity(intentMotherCall);
                break;
            case R.id.motherMsgBtn:
                IntentUtil.openSingleChatRoom(getActivity(), motherFirstName, motherId, motherProfileUrl);
                break;
            case R.id.ownerCallSendBtn:
                Intent ownerCallintent = new Intent(Intent.ACTION_DIAL);
                ownerCallintent.setData(Uri.parse("tel:" + ownerMobile));
                startActivity(ownerCallintent);
                break;
            case R.id.ownerMessageSendBtn:
                IntentUtil.openSingleChatRoom(getActivity(), ownerFirstName, ownerId, ownerProfileUrl);
                break;
            case R.id.primeUpdateImgBtn:
            case R.id.primeUpdateLayout:
                IntentUtil.openPrimeUpdateActivity(getActivity());
                break;

            case R.id.principalCallSendBtn:
                Intent principalCallintent = new Intent(Intent.ACTION_DIAL);
                principalCallintent.setData(Uri.parse("tel:" + principalMobile));
                startActivity(principalCallintent);
                break;
            case R.id.setLocationLayout:

                IntentUtil.openSetLocationActivity(getActivity());
                break;
            case R.id.teacherClassroom:

                IntentUtil.openClassRoomUpdatesActivity(getActivity());
                break;
            // About-the-school toggle. With the label Save, an empty description shows a toast
            // naming School or College, and an empty word when the system is neither; otherwise
            // both descriptions are sent together. Any other label enables editing and shows up to
            // 50 lines.
            case R.id.teacherVerificationStatusTxt: {

                if (mTeacherVerificationStatusTxt.getText().toString().equals("Save")) {
                        if (mDescriptionSchoolTxt.getText().toString().isEmpty()) {
                            String line="";
                        if ("SCHOOL".equals(educationSystem)){
                            line="School";
                        }
                        else if ("COLLEGE".equals(educationSystem)){
                            line="College";
                        }
                        Toast toast = Toast.makeText(getActivity(), "Please write something about your "+line, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.TOP, 0, 20);
                        toast.show();
                    } else {
                        addAboutSchoolCollege(mDescriptionSchoolTxt.getText().toString(),descriptionSecurityEt.getText().toString());
                    }
                } else {
                    mDescriptionSchoolTxt.setMaxLines(50);
                    mDescriptionSchoolTxt.setEnabled(true);
                    mTeacherVerificationStatusTxt.setText("Save");
                }
            }  break;
            // Hands the current list, possibly null before the first response, to the editor
            // screen.
            case R.id.tvAddRemove:

                IntentUtil.openExtraCurriculam(getActivity(), extraCurricularCount);
                break;


            // The settings dialog receives the confirmed child's id and whether the parent has no
            // children.
            case R.id.userProfileEditBtn:

            IntentUtil.showUserProfileSettingDialogs(getChildFragmentManager(), childId, hasNoChild);


            break;
            case R.id.userProfileImage:

                    userProfileUpload();

                    break;
            case R.id.userProfileStatus:

                    IntentUtil.showVerifyUserProfileDialogs(getChildFragmentManager());
            break;
            // Add-on toggle, same as the about toggle but with a required add-on text; saving
            // sends the about text too, because one request carries both.
            case R.id.verificationStatusAddOnTxt:
            {
                if (verificationStatusAddOnTxt.getText().toString().equals("Save")){
                    if (ValidationUtil.isEmpty(descriptionSecurityEt.getText().toString())) {
                        Toast toast = Toast.makeText(getActivity(), "Please write something about Add on", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.TOP, 0, 20);
                        toast.show();
                    }
                    else {
                        addAboutSchoolCollege(mDescriptionSchoolTxt.getText().toString(),descriptionSecurityEt.getText().toString());
                    }
                }
                else {
                    descriptionSecurityEt.setEnabled(true);
                    verificationStatusAddOnTxt.setText("Save");
                }
            }

            break;

            // Example: four selected friends (size 4 > 3) shows the limit alert, while three or
            // fewer open the verification dialog with the selected ids.
            case R.id.verifyMyFrndsBtn:
                if (selecteid.size()>3){
                    showAlert("You can select maximum of 3 friends only.",false);
                }
                else {
                    IntentUtil.showVerifyMyFriendsProfileDialogs(getChildFragmentManager(), selecteid);
                }
            break;


            case R.id.videoImagesImgBtn:
            case R.id.videoImagesLayout:
            IntentUtil.openLockerActivity(getActivity(), true);
            break;

            // The toggle's label is the state: a student label of View Previous School Details
            // loads the full list and anything else returns to the current view; for parents, View
            // Previous Experience reloads with the full list and anything else with the collapsed
            // one.
            case R.id.viewPreviousSchoolTxt: {
                if (mUserCategory.equalsIgnoreCase("STUDENT")) {
                    if (mPreviousSchool.getText().toString().equalsIgnoreCase("View Previous School Details")) {
                        showPreviousSchoolDetails();
                    } else {
                        showSchoolProfileList();
                    }
                } else if (mUserCategory.equalsIgnoreCase("PARENT")) {
                    if (mPreviousSchool.getText().toString().equalsIgnoreCase("View Previous Experience")) {
                        getParentHomeData(true);
                    } else {
                        getParentHomeData(false);

                    }
                }
            }break;

        }

    }

    /**
     * Turns the founder row into an invite field. The send button starts dimmed at 30% alpha and
     * disabled, the watcher enables it only while the text is a valid mobile or email, and the
     * click sends that value. Any previous watcher is removed first because each school home
     * reload can call this again.
     */
    private void ownerUIActionInitialization() {

        ownerMessageSendBtn.setAlpha(0.3f);
        ownerMessageSendBtn.setEnabled(false);
        ownerMessageSendBtn.setImageResource(R.drawable.invite_message_icon);
        if (ownerWatcher != null) {
            mOwnerTxt.removeTextChangedListener(ownerWatcher);
        }
        mOwnerTxt.addTextChangedListener(ownerWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.i("", "");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i("", "");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("", "");
                String mobileEmail = s.toString();
                // Mobile is checked before email, so text valid as both is treated as a mobile.
                if (ValidationUtil.isValidMobile(mobileEmail)) {
                    ownerMessageSendBtn.setAlpha(1f);
                    ownerMessageSendBtn.setEnabled(true);
                } else if (ValidationUtil.isValidEmail(mobileEmail)) {
                    ownerMessageSendBtn.setAlpha(1f);
                    ownerMessageSendBtn.setEnabled(true);
                } else
                {        ownerMessageSendBtn.setAlpha(0.3f);
                            ownerMessageSendBtn.setEnabled(false);
                }
            }
        });


        // The click is only reachable while the watcher has enabled the button, so the text is a
        // valid mobile or email at that point.
        ownerMessageSendBtn.setOnClickListener(v -> {
            String accesToken= UserPref.getInstance(getActivity()).getUserAccessToken();
            // Exactly one of mobile and email carries the input; the other and the id stay empty
            // strings.
            String mobile="";
            String email="";
            String id="";

            String inputText = mOwnerTxt.getText().toString();
            if (ValidationUtil.isValidMobile(inputText)) {
                mobile = inputText;
            } else if (ValidationUtil.isValidEmail(inputText)) {
                email = inputText;
            }

            // On success the row switches to the sent state and the school home reloads. Errors are
            // only logged, and the button stays as it was.
            HttpImp.addOwnerInfo(new RequestCallback<ParseUsersHomeSchColl.DataBean.FounderDetailsBean>() {
                @Override
                public void onNext(ParseUsersHomeSchColl.DataBean.FounderDetailsBean data) {
                    if (!data.isSuccess()) {
                        return;
                    }
                    expandBtnProfile.setVisibility(View.VISIBLE);
                    expandBtnProfile.setImageResource(R.drawable.switch_profile_icon);
                    pulsator.start();
                    pulsator.setVisibility(View.VISIBLE);
                    ownerImg.setVisibility(View.VISIBLE);
                    mOwnerNameTxt.setVisibility(View.VISIBLE);
                    ownerCallSendBtn.setVisibility(View.GONE);
                    ownerMessageSendBtn.setImageResource(R.drawable.sent_active);
                    ownerMessageSendBtn.setClickable(false);
                    getView().findViewById(R.id.ownerSentTxt).setVisibility(View.VISIBLE);
                    Alerts.showToastAtTop(getActivity(), "Invite sent successfully.");
                    getUserHomeDataSchColl();

                }

                @Override
                public void onError(Throwable e) {
                    Log.i("", "" + e.getMessage());

                }

                @Override
                public void onComplete(String message) {

                }
            },accesToken,mobile,email,id);
        });
    }

    /**
     * Principal invite row, the same pattern as the founder row with addPrincipal.
     */
    private void principalUIActionInitialization() {

        principalMessageSendBtn.setAlpha(0.3f);
        principalMessageSendBtn.setEnabled(false);
        principalMessageSendBtn.setImageResource(R.drawable.invite_message_icon);

        if (principalWatcher != null) {
            principalTxt.removeTextChangedListener(principalWatcher);
        }
        principalTxt.addTextChangedListener(principalWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.i("", "");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i("", "");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("", "");
                String mobileEmail = s.toString();
                if (ValidationUtil.isValidMobile(mobileEmail)) {
                    principalMessageSendBtn.setAlpha(1f);
                    principalMessageSendBtn.setEnabled(true);
                } else if (ValidationUtil.isValidEmail(mobileEmail)) {
                    principalMessageSendBtn.setAlpha(1f);
                    principalMessageSendBtn.setEnabled(true);
                } else {
                    principalMessageSendBtn.setAlpha(0.3f);
                    principalMessageSendBtn.setEnabled(false);
                }
            }
        });
        principalMessageSendBtn.setOnClickListener(v -> {

            String accesToken= UserPref.getInstance(getActivity()).getUserAccessToken();
            String mobile="";
            String email="";
            String id="";

            String inputText = principalTxt.getText().toString();
            if (ValidationUtil.isValidMobile(inputText)) {
                mobile = inputText;
            } else if (ValidationUtil.isValidEmail(inputText)) {
                email = inputText;
            }

            HttpImp.addPrincipal(new RequestCallback<ParseUsersHomeSchColl.DataBean.PrincipalDetailsBean>() {
                @Override
                public void onNext(ParseUsersHomeSchColl.DataBean.PrincipalDetailsBean data) {
                    if (!data.isSuccess()) {
                        return;
                    }
                    expandBtnProfile.setVisibility(View.VISIBLE);
                    expandBtnProfile.setImageResource(R.drawable.switch_profile_icon);
                    pulsator.start();
                    pulsator.setVisibility(View.VISIBLE);
                    principalImg.setVisibility(View.VISIBLE);
                    principalNameTxt.setVisibility(View.VISIBLE);
                    principalCallSendBtn.setVisibility(View.GONE);
                    principalMessageSendBtn.setImageResource(R.drawable.sent_active);
                    principalMessageSendBtn.setClickable(false);
                    getView().findViewById(R.id.principalSentTxt).setVisibility(View.VISIBLE);
                    Alerts.showToastAtTop(getActivity(), "Invite sent successfully.");
                    getUserHomeDataSchColl();


                }

                @Override
                public void onError(Throwable e) {
                    Log.i("", "" + e.getMessage());

                }

                @Override
                public void onComplete(String message) {

                }
            },accesToken,mobile,email,id);
        });
    }

    /**
     * Admin invite row in the views named student, the same pattern with addAdmin.
     */
    private void adminUIActionInitialization() {

        studentMessageSendBtn.setAlpha(0.3f);
        studentMessageSendBtn.setEnabled(false);
        studentMessageSendBtn.setImageResource(R.drawable.invite_message_icon);


        if (adminWatcher != null) {
            studentEt.removeTextChangedListener(adminWatcher);
        }
        studentEt.addTextChangedListener(adminWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.i("", "");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i("", "");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("", "");
                String mobileEmail = s.toString();
                if (ValidationUtil.isValidMobile(mobileEmail)) {
                    studentMessageSendBtn.setAlpha(1f);
                    studentMessageSendBtn.setEnabled(true);
                } else if (ValidationUtil.isValidEmail(mobileEmail)) {
                    studentMessageSendBtn.setAlpha(1f);
                    studentMessageSendBtn.setEnabled(true);
                } else {
                    studentMessageSendBtn.setAlpha(0.3f);
                    studentMessageSendBtn.setEnabled(false);
                }
            }
        });
        studentMessageSendBtn.setOnClickListener(v -> {
            String accesToken= UserPref.getInstance(getActivity()).getUserAccessToken();
            String mobile="";
            String email="";
            String id="";

            String inputText = studentEt.getText().toString();
            if (ValidationUtil.isValidMobile(inputText)) {
                mobile = inputText;
            } else if (ValidationUtil.isValidEmail(inputText)) {
                email = inputText;
            }

            HttpImp.addAdmin(new RequestCallback<ParseUsersHomeSchColl.DataBean.AdminDetailsBean>() {
                @Override
                public void onNext(ParseUsersHomeSchColl.DataBean.AdminDetailsBean data) {
                    if (!data.isSuccess()) {
                        return;
                    }
                    expandBtnProfile.setVisibility(View.VISIBLE);
                    expandBtnProfile.setImageResource(R.drawable.switch_profile_icon);
                    pulsator.start();
                    pulsator.setVisibility(View.VISIBLE);
                    studentImg.setVisibility(View.VISIBLE);
                    studentNameTxt.setVisibility(View.VISIBLE);
                    studentCallSendBtn.setVisibility(View.GONE);
                    studentMessageSendBtn.setImageResource(R.drawable.sent_active);
                    studentMessageSendBtn.setClickable(false);
                    getView().findViewById(R.id.studentSentTxt).setVisibility(View.VISIBLE);
                    Alerts.showToastAtTop(getActivity(), "Invite sent successfully.");
                    getUserHomeDataSchColl();

                }

                @Override
                public void onError(Throwable e) {
                    Log.i("", "" + e.getMessage());

                }

                @Override
                public void onComplete(String message) {

                }
            },accesToken,mobile,email,id);
        });

    }



    /**
     * Requests the friend list and installs a new adapter for each response, which also drops any
     * earlier selection. It counts CONFIRMED entries and sets isFriendsEmpty when the list is
     * empty, the first entry has no status, or nothing is confirmed. Errors are only logged.
     */
    private void getFriendsList() {
        mFrndsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        String token = UserPref.getInstance(getActivity()).getUserAccessToken();

        HttpImp.getFriendsList(new RequestCallback<ArrayList<FriendsBean>>() {
            @Override
            public void onNext(ArrayList<FriendsBean> data) {

                // The adapter is told it is shown on HOME and reports selections back through
                // selectedFriendsIdToVerify.
                FriendsListRecyclerAdapter friendsListRecyclerAdapter = new FriendsListRecyclerAdapter(data, "HOME", getActivity());
                friendsListRecyclerAdapter.setSelectedFriendListener(Home6Fragment.this);
                mFrndsRecyclerView.setAdapter(friendsListRecyclerAdapter);
                // Example: statuses REQUESTED, REQUESTED and CONFIRMED give count 1, so the flag
                // is not touched; three REQUESTED give 0 and set it.
                int count = 0;
                for (int i = 0; i < data.size(); i++) {
                    if ((data.get(i).getRequest_status() != null) && data.get(i).getRequest_status().equalsIgnoreCase("CONFIRMED")) {
                        count++;
                    }
                }

                if (!data.isEmpty() && data.get(0).getRequest_status() != null) {
                    if (count != 0) {
                    } else {
                        isFriendsEmpty = true;
                    }
                } else {
                    isFriendsEmpty = true;
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "");
            }

            @Override
            public void onComplete(String message) {
            }
        }, token);
    }
    /**
     * Opens the picture dialog titled Add when no picture is stored and Edit otherwise; only the
     * Edit form offers removal. A picked image is shown at once, read from its file path,
     * re-encoded as JPEG at quality 100, turned into base64 and uploaded. Teachers use the teacher
     * endpoint, everyone else the user endpoint; the response URL is stored and reloaded.
     */
    private void userProfileUpload() {
        String title ;
        boolean isRemoveOptionVisible ;
        if (ValidationUtil.isEmpty(UserPref.getInstance(getActivity()).getProfile_image())) {
            title = "Add profile picture";
            isRemoveOptionVisible = false;
        } else {
            title = "Edit profile picture";
            isRemoveOptionVisible = true;
        }

        IntentUtil.showUploadProfilePicDialogs(getActivity().getSupportFragmentManager(), title, isRemoveOptionVisible, true, 0.0).setSelectBitmap(new FragmentDialogUploadProfilePicture.SelectImagePath() {
            @Override
            public void SelectBitMap(Uri uri) {
                if(uri!=null) {

                    mProfileImage.setImageURI(uri);
                    // The URI's path is opened as a file, so this reading works for URIs that
                    // point at a local file.
                    File file=new File(uri.getPath());
                    FileInputStream inputStream= null;
                    try {
                        inputStream = new FileInputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    Bitmap bm = BitmapFactory.decodeStream(inputStream);
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    ByteArrayOutputStream bOut = new ByteArrayOutputStream();
                    // Re-encoding at quality 100 sends the whole image, which is why large
                    // pictures make large requests.
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, bOut);
                    byte[] bytes = bOut.toByteArray();
                    // The base64 string is kept in url and passed to whichever upload runs below.
                    url=Util.createBase64Img(bytes);
                String token =  UserPref.getInstance(getActivity()).getUserAccessToken();

                if (mUserCategory.equals("TEACHER")){
                    HttpImp.updateTeacherProfilePic(new RequestCallback<SignupStage2>() {
                        @Override
                        public void onNext(SignupStage2 data) {
                            Log.i("", ""+data);
                            // Skips the update only when both the host and the view are gone.
                            if (getActivity() == null && getView() == null) {
                                return;
                            }
                          // A teacher's picture comes back under teacher_profile_image; it becomes
                          // the cached URL for the header.
                          pr=data.getData().getTeacher_profile_image().getUrl();
                            UserPref.getInstance(getActivity()).setProfile_image(pr);
                            GlideUtil.loadImage(getActivity(), mProfileImage, Util.getManagedUrl(pr), R.drawable.profile_image);

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.i("", e.getMessage()+"");
                        }

                        @Override
                        public void onComplete(String message) {
                            Log.i("", message+"");
                        }
                    },token,url);
                }
                else{
                // Non-teachers' new picture arrives under profile_image; a failure shows a toast
                // while the locally picked image stays shown.
                HttpImp.updateUserProfile(new RequestCallback<SignupStage2>() {
                    @Override
                    public void onNext(SignupStage2 data) {
                        Log.i("", "");
                        if (getActivity() == null && getView() == null) {
                            return;
                        }
                        pr=data.getData().getProfile_image().getUrl();
                        UserPref.getInstance(getActivity()).setProfile_image(pr);
                        GlideUtil.loadImage(getActivity(), mProfileImage, Util.getManagedUrl(pr), R.drawable.profile_image);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("", "");
                        Alerts.showToastAtTop(getActivity(), "Failed to update");
                    }

                    @Override
                    public void onComplete(String message) {
                        Log.i("", "");
                    }
                }, token,url);}}

                else
                {mProfileImage.setImageURI(null);}
            }
        });
    }

    /**
     * Fills both value labels; the edit toggle reads them back when saving.
     */
    private void setAdditionalInfoData(String blood_group, String alergic) {
        mBloodValTxt.setText(blood_group);
        mAlergicValTxt.setText(alergic);
    }

    /**
     * The menu only changes the label; the value is saved when the edit button is pressed in the
     * Save state.
     */
    private void showBloodGrpMenu(final TextView textView) {
        PopupMenu popupMenu = new PopupMenu(getActivity(),textView);
        popupMenu.inflate(R.menu.blood_menu);
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.blood_APos:
                        textView.setText("A+");
                        break;
                    case R.id.blood_ANeg:
                        textView.setText("A-");
                        break;
                    case R.id.blood_BPos:
                        textView.setText("B+");
                        break;
                    case R.id.blood_BNeg:
                        textView.setText("B-");
                        break;
                    case R.id.blood_ABPos:
                        textView.setText("AB+");
                        break;
                    case R.id.blood_ABNeg:
                        textView.setText("AB-");
                        break;
                    case R.id.blood_OPos:
                        textView.setText("O+");
                        break;
                    case R.id.blood_ONeg:
                        textView.setText("O-");
                        break;
                    case R.id.blood_Unknown:
                        textView.setText("Unknown");
                        break;
                }
                return true;
            }
        });
    }



    /**
     * Unlike the blood group, a choice here is saved right away, with a null blood group sent
     * alongside.
     */
    private void showAlergyMenu(final TextView textView) {
        PopupMenu popupMenu = new PopupMenu(getActivity(),textView);
        popupMenu.inflate(R.menu.alergy_menu);
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.alergy_yes:
                        textView.setText("Yes");
                        break;
                    case R.id.alergy_no:
                        textView.setText("No");
                        break;
                }
                addAdditionalInfo(null,textView.getText().toString());
                return true;
            }
        });
    }
    /**
     * Sends the blood group and allergy without a callback, so its result is not handled here.
     */
    private void addAdditionalInfo(String blood_group, String alergy) {
        String token = UserPref.getInstance(getActivity()).getUserAccessToken();
        HttpImp.addAdditionalInfo(null,token,blood_group,alergy);
    }
    /**
     * The adapter loads its own highlights; nested scrolling is off so the list scrolls with the
     * outer scroll view.
     */
    private void highlightsSetup() {
        mHighlightsRecyclerView.setNestedScrollingEnabled(false);
        mHighlightsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        HighlightsRecyclerAdapter highlightsRecyclerAdapter = new HighlightsRecyclerAdapter(getActivity(), new ArrayList<>());
        mHighlightsRecyclerView.setAdapter(highlightsRecyclerAdapter);
        highlightsRecyclerAdapter.getAllHighlights(getActivity());
    }
    /**
     * Puts the father and mother contact rows into invite mode. The flags choose which row's field
     * is re-enabled and whose send button is dimmed, while both watchers and both send actions are
     * always reattached. Students send to the parent-contact endpoints with gender M or F; parents
     * use the father row to add a child and the mother row to add a partner.
     */
    private void parentUIActionInitialization(boolean isMother, boolean isFather) {

        mConnectSchoolBtn.setVisibility(View.GONE);
        mFatherContactEt.setVisibility(View.VISIBLE);
        mFatherContactSendBtn.setVisibility(View.VISIBLE);
        mChildUnderAgeTxt.setText("");
        if (isMother) {
            mMotherContactEt.setEnabled(true);
            mMotherContactSendBtn.setAlpha(.3f);
            mMotherContactSendBtn.setEnabled(false);
            mMotherContactSendBtn.setImageResource(R.drawable.invite_message_icon);
        }
        if (isFather) {
            mFatherContactEt.setEnabled(true);
            mFatherContactSendBtn.setAlpha(.3f);
            mFatherContactSendBtn.setEnabled(false);
            mFatherContactSendBtn.setImageResource(R.drawable.invite_message_icon);
        }
        // Old watchers are removed first because this runs again from each parent or
        // parent-details reload.
        if (fatherWatcher != null) {
            mFatherContactEt.removeTextChangedListener(fatherWatcher);
        }
        mFatherContactEt.addTextChangedListener(fatherWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.i("", "");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i("", "");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("", "");
                String mobileEmail = s.toString();
                // A valid mobile or email turns the Add Details label blue and enables sending.
                if (ValidationUtil.isValidMobile(mobileEmail)) {
                    mParentVerificationStatusTxt.setTextColor(ResUtil.getColor(getResources(), R.color.ocean_blue));
                    mFatherContactSendBtn.setAlpha(1f);
                    mFatherContactSendBtn.setEnabled(true);
                } else if (ValidationUtil.isValidEmail(mobileEmail)) {
                        mFatherContactSendBtn.setAlpha(1f);
                        mParentVerificationStatusTxt.setTextColor(ResUtil.getColor(getResources(), R.color.ocean_blue));
                        mFatherContactSendBtn.setEnabled(true);
                    } else {
                        // The label returns to its idle colour only when both fields are empty;
                        // invalid text in either field keeps it blue.
                        if (ValidationUtil.isEmpty(mMotherContactEt.getText().toString()) && ValidationUtil.isEmpty(mobileEmail)) {
                            mParentVerificationStatusTxt.setTextColor(ResUtil.getColor(getResources(), R.color.search_institute_recycler_top));
                        }
                        mFatherContactSendBtn.setAlpha(.3f);
                        mFatherContactSendBtn.setEnabled(false);
                    }
            }
        });
        // Mobile is tested before email, as in the watcher, so the request gets exactly one
        // non-empty contact.
        mFatherContactSendBtn.setOnClickListener(v -> {
            String token = UserPref.getInstance(getActivity()).getUserAccessToken();
            String contact = mFatherContactEt.getText().toString();
            String email = "";
            String phone = "";
            if (ValidationUtil.isValidMobile(contact)) {
                phone = contact;
            } else if (ValidationUtil.isValidEmail(contact)) {
                email = contact;
            }
            // Success disables the field, shows the sent icon and reloads the parent rows.
            if (mUserCategory.equals("STUDENT")) {
                HttpImp.addFatherContact(new RequestCallback<ParseAddParentDetail>() {
                    @Override
                    public void onNext(ParseAddParentDetail data) {
                        Log.i("", "");
                        // Every unsuccessful answer is reported as an already registered number.
                        if (!data.isSuccess()) {
                            showAlert("This number is already registered, Try other", false);
                            return;
                        }
                        mFatherContactEt.setEnabled(false);
                        mFatherContactSendBtn.setAlpha(.3f);
                        mFatherContactSendBtn.setEnabled(false);
                        mFatherContactSendBtn.setImageResource(R.drawable.sent_active);
                        mFatherContactSendBtn.setClickable(false);
                        getView().findViewById(R.id.fatherSentTxt).setVisibility(View.VISIBLE);
                        getParentsDetails();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("", "");
                    }

                    @Override
                    public void onComplete(String message) {
                        Log.i("", "");
                        Alerts.showToastAtTop(getActivity(), "Father Verification Send");
                    }
                }, token, phone, email, "M");
            } else if (mUserCategory.equalsIgnoreCase("PARENT")) {
                // children/add answers raw JSON; its success field is read as a string.
                CallbackContext<JsonElement> callback = new CallbackContext<JsonElement>() {
                    @Override
                    public void onNext(JsonElement data) {
                        Log.i("", "");
                        try {
                            if (new JSONObject(data.toString()).getString("success").equalsIgnoreCase("true")) {
                                mFatherContactEt.setEnabled(false);
                                mFatherContactSendBtn.setAlpha(.3f);
                                mFatherContactSendBtn.setEnabled(false);
                                mFatherContactSendBtn.setImageResource(R.drawable.sent_active);
                                mFatherContactSendBtn.setClickable(false);
                                getView().findViewById(R.id.fatherSentTxt).setVisibility(View.VISIBLE);
                                getParentHomeData(false);
                            } else {
                                showAlert("Sorry, Your child is not on BCAPO", false);
                                // Cleared so the user can enter another.
                                mFatherContactEt.setText("");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("", "");
                    }

                    @Override
                    public void onComplete(String message) {
                        Log.i("", "");
                    }
                };
                callback.setContext(getContext());
                // The child request takes email before phone, the reverse of the partner request
                // below.
                HttpImp.addChildByParent(callback, token, email, phone);
            }

        });
        // Mother-row watcher, mirroring the father-row watcher.
        if (motherWatcher != null) {
            mMotherContactEt.removeTextChangedListener(motherWatcher);
        }
        mMotherContactEt.addTextChangedListener(motherWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("", "");
                String mobileEmail = s.toString();
                if (ValidationUtil.isValidMobile(mobileEmail)) {
                    mParentVerificationStatusTxt.setTextColor(ResUtil.getColor(getResources(), R.color.ocean_blue));
                    mMotherContactSendBtn.setAlpha(1f);
                    mMotherContactSendBtn.setEnabled(true);
                } else if (ValidationUtil.isValidEmail(mobileEmail)) {
                    mMotherContactSendBtn.setAlpha(1f);
                    mParentVerificationStatusTxt.setTextColor(ResUtil.getColor(getResources(), R.color.ocean_blue));
                    mMotherContactSendBtn.setEnabled(true);
                } else {
                        if (ValidationUtil.isEmpty(mFatherContactEt.getText().toString()) && ValidationUtil.isEmpty(mobileEmail)) {
                            mParentVerificationStatusTxt.setTextColor(ResUtil.getColor(getResources(), R.color.search_institute_recycler_top));
                        }
                        mMotherContactSendBtn.setAlpha(.3f);
                        mMotherContactSendBtn.setEnabled(false);
                    }
            }
        });
        // Mother-row send: students send gender F to the parent-contact endpoint, parents send the
        // partner request.
        mMotherContactSendBtn.setOnClickListener(v -> {
            String token = UserPref.getInstance(getActivity()).getUserAccessToken();
            String contact = mMotherContactEt.getText().toString();
            String email = "";
            String phone = "";
            if (ValidationUtil.isValidMobile(contact)) {
                phone = contact;
            } else if (ValidationUtil.isValidEmail(contact)) {
                email = contact;
            }
            if (mUserCategory.equalsIgnoreCase("STUDENT")) {
                HttpImp.addMotherContact(new RequestCallback<ParseAddParentDetail>() {
                    @Override
                    public void onNext(ParseAddParentDetail data) {
                        Log.i("", "");
                        // Every unsuccessful answer is reported as an already registered number.
                        if (!data.isSuccess()) {
                            showAlert("This number is already registered, Try other", false);
                            return;
                        }
                        mMotherContactEt.setEnabled(false);
                        mMotherContactSendBtn.setAlpha(.3f);
                        mMotherContactSendBtn.setEnabled(false);
                        mMotherContactSendBtn.setImageResource(R.drawable.sent_active);
                        mMotherContactSendBtn.setClickable(false);
                        getView().findViewById(R.id.motherSentTxt).setVisibility(View.VISIBLE);
                        getParentsDetails();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("", "");
                    }

                    @Override
                    public void onComplete(String message) {
                        Log.i("", "");
                        Alerts.showToastAtTop(getActivity(), "Mother Verification Send");
                    }
                }, token, phone, email, "F");
            } else if (mUserCategory.equalsIgnoreCase("PARENT")) {
                // users/add_partner answers raw JSON; its success field is read as a string.
                CallbackContext<JsonElement> callback = new CallbackContext<JsonElement>() {
                    @Override
                    public void onNext(JsonElement data) {
                        Log.i("", "");
                        try {
                            if (new JSONObject(data.toString()).getString("success").equalsIgnoreCase("true")) {
                                Alerts.showToastAtTop(getActivity(), "Mother Verification Send");
                                mMotherContactEt.setEnabled(false);
                                mMotherContactSendBtn.setAlpha(.3f);
                                mMotherContactSendBtn.setEnabled(false);
                                mMotherContactSendBtn.setImageResource(R.drawable.sent_active);
                                mMotherContactSendBtn.setClickable(false);
                                getView().findViewById(R.id.motherSentTxt).setVisibility(View.VISIBLE);
                                getParentHomeData(false);
                            } else {
                                showAlert("Sorry, Your partner is not on BCAPO", false);
                                // Cleared so the user can enter another.
                                mMotherContactEt.setText("");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("", "");
                    }

                    @Override
                    public void onComplete(String message) {
                        Log.i("", "");
                    }
                };
                callback.setContext(getContext());
                HttpImp.addPartner(callback, token, phone, email);

            }


        });

    }
    /**
     * Fetches the student's linked parents and fills the father and mother rows. Entries with
     * gender F become the mother and any other non-null gender the father; a later entry of the
     * same side replaces an earlier one, and null genders are skipped. Missing sides return to
     * invite mode, pending sides show the contact as sent, and confirmed sides show the name, call
     * and chat.
     */
    final void getParentsDetails() {
        String token = UserPref.getInstance(getActivity()).getUserAccessToken();
        HttpImp.getParentsDetails(new RequestCallback<ParseParentContactDetail>() {
            @Override
            public void onNext(ParseParentContactDetail data) {
                List<ParseParentContactDetail.DataBean> dataBeans = data.getData();
                ParseParentContactDetail.DataBean mother = null;
                ParseParentContactDetail.DataBean father = null;

                // A null list or any failure in the loop is swallowed, which leaves both sides
                // null, so both rows reset below.
                try {
                    for (ParseParentContactDetail.DataBean dataBean : dataBeans) {
                        if (dataBean.getGender() != null) {
                            if (dataBean.getGender().equalsIgnoreCase("F")) {
                                mother = dataBean;

                            } else {
                                // father
                                father = dataBean;
                            }
                        }

                    }
                } catch (Exception e) {
                }

                // With neither parent known both rows are reset to dimmed invite buttons with the
                // sent labels hidden.
                if (mother == null && father == null) {
                    mParentVerificationStatusTxt.setTextColor(ResUtil.getColor(getResources(), R.color.search_institute_recycler_top));

                    mFatherContactSendBtn.setAlpha(.3f);
                    mFatherContactSendBtn.setEnabled(false);
                    mMotherContactSendBtn.setAlpha(.3f);
                    mMotherContactSendBtn.setEnabled(false);
                    mFatherContactSendBtn.setImageResource(R.drawable.invite_message_icon);
                    mMotherContactSendBtn.setImageResource(R.drawable.invite_message_icon);
                    getView().findViewById(R.id.fatherSentTxt).setVisibility(View.GONE);
                    getView().findViewById(R.id.motherSentTxt).setVisibility(View.GONE);
                    parentUIActionInitialization(true, true);
                } else if (mother == null || father == null) {
                    parentUIActionInitialization(mother == null, father == null);
                }
                if (mother != null) {
                    mMotherContactSendBtn.setAlpha(1f);
                    mMotherContactSendBtn.setEnabled(true);
                    mParentVerificationStatusTxt.setTextColor(ResUtil.getColor(getResources(), R.color.ocean_blue));
                    GlideUtil.loadImage(getActivity(), mMotherImg, Util.getManagedUrl(mother.getProfile_image().getUrl()), R.drawable.mother_icon_student_profile);
                    String firstLastName = mother.getFirst_name() + " " + mother.getLast_name();
                    // Joining a null part gives the text null, for example a first name with a
                    // null last name, so the row shows a sent message in place of a half-missing
                    // name.
                    if (firstLastName.contains("null")) {
                        firstLastName = "Mother Verification Sent";
                    }
                    mMotherNameTxt.setText(firstLastName);
                    String mobile = mother.getMobile();
                    if (ValidationUtil.isEmpty(mobile)) {
                        mobile = mother.getEmail();
                    }
                    mMotherContactEt.setText(mobile);
                    mMotherContactEt.setEnabled(false);
                    // A confirmed mother replaces the field with her name and Mother caption and
                    // caches her contact for call and chat; otherwise the sent icon and label
                    // stay.
                    if (mother.getRequest_status().equalsIgnoreCase("CONFIRMED")) {
                        motherMobile = mother.getMobile();
                        motherFirstName = mother.getFirst_name();
                        motherId = mother.getId();
                        motherProfileUrl = mother.getProfile_image().getUrl();
                        mMotherNameTxt.setVisibility(View.INVISIBLE);
                        mMotherContactEt.setVisibility(View.INVISIBLE);
                        mMotherNameAfterConfirm.setVisibility(View.VISIBLE);
                        ResUtil.doSizeAndThinSpanForSecondString(motherFirstName + " " + mother.getLast_name(), " Mother", mMotherNameAfterConfirm, ResUtil.getColor(getResources(), R.color.perrywinkle), (float) 0.8);
                        getView().findViewById(R.id.motherSentTxt).setVisibility(View.GONE);
                        getView().findViewById(R.id.motherCallBtn).setVisibility(View.VISIBLE);
                        mMotherContactSendBtn.setVisibility(View.INVISIBLE);
                        mMotherMsgBtn.setVisibility(View.VISIBLE);
                    } else {
                        getView().findViewById(R.id.motherSentTxt).setVisibility(View.VISIBLE);
                        getView().findViewById(R.id.motherCallBtn).setVisibility(View.GONE);
                        mMotherContactSendBtn.setImageResource(R.drawable.sent_active);
                        mMotherContactSendBtn.setClickable(false);
                    }
                }
                // The father side follows the same steps with the father row and Father caption.
                if (father != null) {
                    mFatherContactSendBtn.setAlpha(1f);
                    mFatherContactSendBtn.setEnabled(true);
                    mParentVerificationStatusTxt.setTextColor(ResUtil.getColor(getResources(), R.color.ocean_blue));
                    GlideUtil.loadImage(getActivity(), mFatherImg, Util.getManagedUrl(father.getProfile_image().getUrl()), R.drawable.father_icon_student_profile);
                    String firstLastName = father.getFirst_name() + " " + father.getLast_name();
                    if (firstLastName.contains("null")) {
                        firstLastName = "Father Verification Sent";
                    }
                    mFatherNameTxt.setText(firstLastName);
                    String mobile = father.getMobile();
                    if (ValidationUtil.isEmpty(mobile)) {
                        mobile = father.getEmail();
                    }
                    mFatherContactEt.setText(mobile);
                    mFatherContactEt.setEnabled(false);
                    if (father.getRequest_status().equalsIgnoreCase("CONFIRMED")){
                        fatherMobile = father.getMobile();
                        fatherFirstName = father.getFirst_name();
                        fatherId = father.getId();
                        fatherProfileUrl = father.getProfile_image().getUrl();
                        mFatherNameTxt.setVisibility(View.INVISIBLE);
                        mFatherContactEt.setVisibility(View.INVISIBLE);
                        mFatherNameAfterConfirm.setVisibility(View.VISIBLE);
                        ResUtil.doSizeAndThinSpanForSecondString(fatherFirstName + " " + father.getLast_name(), " Father", mFatherNameAfterConfirm, ResUtil.getColor(getResources(), R.color.perrywinkle), (float) 0.8);
                        getView().findViewById(R.id.fatherSentTxt).setVisibility(View.GONE);
                        getView().findViewById(R.id.fatherCallBtn).setVisibility(View.VISIBLE);
                        mFatherContactSendBtn.setVisibility(View.INVISIBLE);
                        mFatherMsgBtn.setVisibility(View.VISIBLE);
                    }
                    else {
                        getView().findViewById(R.id.fatherSentTxt).setVisibility(View.VISIBLE);
                        getView().findViewById(R.id.fatherCallBtn).setVisibility(View.GONE);
                        mFatherContactSendBtn.setImageResource(R.drawable.sent_active);
                        mFatherContactSendBtn.setClickable(false);
                    }
                }
                // With both parents known the label goes back to its idle colour.
                if (father != null && mother != null) {
                    mParentVerificationStatusTxt.setTextColor(ResUtil.getColor(getResources(), R.color.search_institute_recycler_top));
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e.getMessage());
            }

            @Override
            public void onComplete(String message) {
                Log.i("", "" + message);
            }
        }, token);
    }

    /**
     * Saves the about text and the add-on text in one request. On success both fields are cleared
     * and locked, both edit buttons read Tap to edit, and the school home reloads, which writes
     * the saved texts back into the fields.
     */
    public void addAboutSchoolCollege(String about , String accreditation ) {

        String token = UserPref.getInstance(getActivity()).getUserAccessToken();

        CallbackContext<ParseAddOnInfo> callback = new CallbackContext<ParseAddOnInfo>() {
            @Override
            public void onNext(ParseAddOnInfo data) {
                Log.i("", "");
                if (data.isSuccess()) {
                    mDescriptionSchoolTxt.getText().clear();
                    mDescriptionSchoolTxt.setEnabled(false);
                    descriptionSecurityEt.getText().clear();
                    descriptionSecurityEt.setEnabled(false);
                    verificationStatusAddOnTxt.setText("Tap to edit");
                    mTeacherVerificationStatusTxt.setText("Tap to edit");

                    Toast toast = Toast.makeText(getActivity(), "Successfully updated.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.TOP, 0, 20);
                    toast.show();
                    // This reload is what brings the cleared fields back, from the user's
                    // about_school and add_ons.
                    getUserHomeDataSchColl();
                }}

            @Override
            public void onError(Throwable e) {
                Log.i("", "");
            }

            @Override
            public void onComplete(String message) {
            }
        };
        callback.setContext(getActivity());
        HttpImp.addOnInfo(callback, token, about,accreditation );
    }
    /**
     * true shows a Yes/No dialog with request code 1 whose Yes opens the class-edit screen for the
     * current school; false shows a plain OK alert with the message.
     */
    public void showAlert(String msg,boolean type) {
        if (type){
            Alerts.showAlertDialogWithYesNo(getActivity(), msg, 1, new AlertDialogClickListener() {
                @Override
                public void alertDialogClickYes(int requestCode) {
                    IntentUtil.openInterestedSchool(getActivity(), R.string.school_student_edit_class, UserPref.getInstance(getActivity()).getCurrent_school(), schoolId,"");
                }

                @Override
                public void alertDialogClickNo(int requestCode) {

                }
            });
        }
        else {
            Alerts.showAlertDialogOKBtn(getActivity(), "Alert", msg);
        }

    }
    /**
     * Receives both selection lists from the friends adapter. Students see Verify and Replace
     * while selecteid is non-empty, and only Replace when just the other list has entries. Other
     * categories never see Verify, and see Replace for any selection. Both buttons hide when both
     * lists are empty.
     */
    @Override
    public void selectedFriendsIdToVerify(ArrayList<String> selectIds, ArrayList<String> selectFrndsIds) {
        selecteid = selectIds;
   selectFrriends = selectFrndsIds;
        if (selecteid.size() == 0 && selectFrriends.size() == 0 ) {
            mVerifyMyFrndsBtn.setVisibility(View.GONE);
            mAddNewFrndsBtn.setVisibility(View.GONE);
        }


        if (mUserCategory.equalsIgnoreCase("STUDENT")) {
            if (selecteid.size() > 0) {
                mVerifyMyFrndsBtn.setVisibility(View.VISIBLE);
                mAddNewFrndsBtn.setVisibility(View.VISIBLE);
                mAddNewFrndsBtn.setText("Replace");
                mAddNewFrndsBtn.setTextColor(ResUtil.getColor(getResources(),R.color.sunflower));
            }
            if (selecteid.size() == 0 && selectFrriends.size() > 0) {
                mVerifyMyFrndsBtn.setVisibility(View.GONE);
                mAddNewFrndsBtn.setVisibility(View.VISIBLE);
                mAddNewFrndsBtn.setText("Replace");
                mAddNewFrndsBtn.setTextColor(ResUtil.getColor(getResources(),R.color.sunflower));
            }

        } else {

            if (selecteid.size() > 0 || selectFrriends.size() > 0) {
                mVerifyMyFrndsBtn.setVisibility(View.GONE);
                mAddNewFrndsBtn.setVisibility(View.VISIBLE);
                mAddNewFrndsBtn.setText("Replace");
                mAddNewFrndsBtn.setTextColor(ResUtil.getColor(getResources(),R.color.sunflower));

            }

        }
    }

    /**
     * Asks the server for a school admin session. On success the returned type, token and category
     * replace the stored ones, this activity finishes and the home opens with the switch tag.
     * Failures are only logged.
     */
    public void switchAsSchoolAdmin() {
        CallbackContext<SwitchSchoolAdmin> callback = new CallbackContext<SwitchSchoolAdmin>() {
            @Override
            public void onNext(SwitchSchoolAdmin data) {
                Log.i("", "");
                if (data.isSuccess()) {
                    UserBean userBean = data.getData();
                    if (userBean != null) {
                        UserPref.getInstance(getActivity()).setUserType(userBean.getUser_type());
                        UserPref.getInstance(getActivity()).setUserAccessToken(userBean.getAccess_token());
                        UserPref.getInstance(getActivity()).setUserCategory(userBean.getUser_category());
                        // The stored token has been replaced before the new home starts, so its
                        // first requests use the new session.
                        getActivity().finish();
                        IntentUtil.openHome(getActivity(), "switch_as_school_admin", true);
                    }
                }


            }

            @Override
            public void onError(Throwable e) {
                Log.i("", e.getMessage() + "");
            }

            @Override
            public void onComplete(String message) {
                Log.i("", message + "");
            }
        };
        callback.setContext(getActivity());
        HttpImp.signInAsSchoolAdmin(callback, UserPref.getInstance(getActivity()).getUserAccessToken());
    }

    /**
     * Same swap as switchAsSchoolAdmin, for the principal role.
     */
    public void switchAsPrincipalFromSchoolAdmin() {
        CallbackContext<SwitchSchoolAdmin> callback = new CallbackContext<SwitchSchoolAdmin>() {
            @Override
            public void onNext(SwitchSchoolAdmin data)
            {
                Log.i("", ""+data);
                if (data.isSuccess()) {
                    UserBean userBean = data.getData();
                    if (userBean != null) {
                        UserPref.getInstance(getActivity()).setUserType(userBean.getUser_type());
                        UserPref.getInstance(getActivity()).setUserAccessToken(userBean.getAccess_token());
                        UserPref.getInstance(getActivity()).setUserCategory(userBean.getUser_category());
                        getActivity().finish();
                        IntentUtil.openHome(getActivity(),"switch_as_principal",true);
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
                Log.i("", e.getMessage()+"");
            }

            @Override
            public void onComplete(String message) {
                Log.i("", "");

            }
        };
        callback.setContext(getActivity());
        HttpImp.signInAsPrincipal(callback, UserPref.getInstance(getActivity()).getUserAccessToken());
    }
    /**
     * Same swap for the founder role; errors are ignored.
     */
    public void switchToFounderFromSchoolAdmin() {
        CallbackContext<SwitchSchoolAdmin> callback = new CallbackContext<SwitchSchoolAdmin>() {
            @Override
            public void onNext(SwitchSchoolAdmin data) {
                if (data.isSuccess()) {
                    UserBean userBean = data.getData();
                    if (userBean != null) {
                        UserPref.getInstance(getActivity()).setUserType(userBean.getUser_type());
                        UserPref.getInstance(getActivity()).setUserAccessToken(userBean.getAccess_token());
                        UserPref.getInstance(getActivity()).setUserCategory(userBean.getUser_category());
                        getActivity().finish();
                        IntentUtil.openHome(getActivity(),"switch_as_founder",true);
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onComplete(String message) {
            }
        };
        callback.setContext(getActivity());
        HttpImp.signInAsFounder(callback, UserPref.getInstance(getActivity()).getUserAccessToken());
    }
    /**
     * Same swap for the admin role; errors are ignored.
     */
    public void switchToAdminFromSchoolAdmin() {
        CallbackContext<SwitchSchoolAdmin> callback = new CallbackContext<SwitchSchoolAdmin>() {
            @Override
            public void onNext(SwitchSchoolAdmin data) {
                if (data.isSuccess()) {
                    UserBean userBean = data.getData();
                    if (userBean != null) {
                        UserPref.getInstance(getActivity()).setUserType(userBean.getUser_type());
                        UserPref.getInstance(getActivity()).setUserAccessToken(userBean.getAccess_token());
                        UserPref.getInstance(getActivity()).setUserCategory(userBean.getUser_category());
                        getActivity().finish();
                        IntentUtil.openHome(getActivity(),"switch_as_admin",true);
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onComplete(String message) {
            }
        };
        callback.setContext(getActivity());
        HttpImp.signInAsAdmin(callback, UserPref.getInstance(getActivity()).getUserAccessToken());
    }
    /**
     * Detaching and reattaching recreates the view, so onViewCreated runs again and sends every
     * request afresh.
     */
    @Override
    public void tryAgainClick() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.detach(this).attach(this).commit();
    }

    /**
     * Only connection and timeout failures hide the content and all three bottom bars behind the
     * placeholder; other errors leave the screen as it is.
     */
    private void makeHomePlaceHolderVisible(Throwable e) {
        if (e instanceof ConnectException || e instanceof SocketTimeoutException) {
            mPlaceHolder.setVisibility(View.VISIBLE);
            getView().findViewById(R.id.nestedScrollView).setVisibility(View.GONE);
            getView().findViewById(R.id.bottomEmergencyLayout).setVisibility(View.GONE);
            getView().findViewById(R.id.bottomSchoolCollegeLayout).setVisibility(View.GONE);
            getView().findViewById(R.id.bottomTeacherLayout).setVisibility(View.GONE);
        }
    }

    /**
     * Shows the content and the bottom bar for the category. Students and parents share the
     * emergency bar, school users get the school bar and teachers the teacher bar. An unknown
     * category stays at -1 and shows no bar; bars that were already visible are not hidden here.
     */
    private void makeHomeViewVisible() {
        mPlaceHolder.setVisibility(View.GONE);
        getView().findViewById(R.id.nestedScrollView).setVisibility(View.VISIBLE);
        int type = -1;
        switch (mUserCategory) {
            case "STUDENT":
                type = 0;
                break;
            case "PARENT":
                type = 1;
                break;
            case "SCHOOL_COLLEGE_INSTITUTE":
                type = 2;
                break;
                case "TEACHER":{
                    type=3;
                }break;
        }
        switch (type) {
            case 0:
            case 1:
                getView().findViewById(R.id.bottomEmergencyLayout).setVisibility(View.VISIBLE);
                break;

            case 2:
                getView().findViewById(R.id.bottomSchoolCollegeLayout).setVisibility(View.VISIBLE);
                break;
            case 3:{
                getView().findViewById(R.id.bottomTeacherLayout).setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Confirms removal of a staff member; Remove sends the id to deleteSchoolFacility. There is no
     * cancel button, so back or an outside tap dismisses it. For the principal row the title reads
     * Removing Principal.
     */
    void showPopup(String name , String type , final String id) {
        new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme)
                .setTitle("Removing "+type)
                .setMessage("You are removing "+name+" - "+type+"\n\n"+name+" will be removed after 72 hours of non-response if not accepted.")
                .setPositiveButton("Remove", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        deleteSchoolFacility(id);
                    }
                }).show();

    }

    /**
     * Layout resource handed to BasicFragment through this override.
     */
    @Override
    public int getLayoutRes() {

        return R.layout.fragment_hometab6;
    }
}
