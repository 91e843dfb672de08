/*
 * Shows the detail page for one school or college and drives the admission, job, bookmark and map
 * actions on it. onCreate binds the views, wires the click handlers and attaches empty adapters.
 * It then reads the school_url_id and ad_id extras and calls getSchoolCollgeview. That request's
 * success callback fills the text and lists and stores name, school_id, educationSystem and
 * locationSchCollege, which the admission button, bookmark, directions and the course and job
 * checks all read later. Depending on the education system and the intent extras, the callback may
 * also start a course or job check, or open AddCourseAdmissionActivity, as soon as the details
 * arrive. Request errors show the NoNetworkLayout, and its retry calls getSchoolCollgeview again
 * through tryAgainClick.
 */
package com.garmeto.bcapo.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.AlreadyInterested;
import com.garmeto.backend.model.HighlightsBean;
import com.garmeto.backend.model.ParseSchoolCollegeView;
import com.garmeto.backend.model.SchoolCollegeCoursesList;
import com.garmeto.backend.model.SchoolCollegeDetails;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.SchCollegeDetailsMediaAdapter;
import com.garmeto.bcapo.adapters.TopSchoolCollegeDetailsAdapter;
import com.garmeto.bcapo.adapters.home.GetSelectedExtraCurriculamAdapter;
import com.garmeto.bcapo.adapters.home.HighlightsRecyclerAdapter;
import com.garmeto.bcapo.adapters.home.SchoolCollegViewAdapter;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.model.HighlightsModel;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the media adapters' click listener through selectedMedia and as the no-network retry
 * listener through tryAgainClick.
 */
public class SchoolCollageDetailActivity extends AppCompatActivity implements SchCollegeDetailsMediaAdapter.onImgVideoClickListener, NoNetworkLayout.NoNetworkListener {

    TextView titleSchoolViewTxt, addressSchoolViewTxt;
    TextView schColImagesTxt, schColVideoTxt, aboutDetailsTxtSchColl, tvFromToSchColl, tvAffiliatedSchColl, boardTxtSchColl,
            schCollDescTxt, currentAdmissionAnouncemetTxtSchColl, extraCurriculamTxtSchColl,
            awardsTxtSchColl, addOnTxtSchColl, securityTxtSchColl, tvGetDirectionSchColl, topSchoolsTxtSchColl, otherSchoolSchColl;
    Button admissionBtnSchColl;
    ImageButton bookmarkImg;
    ImageView schoolCollegeImg, mapImgSchColl,btnBack;
    RecyclerView imageRecyclerSchColl, videosRecyclerSchColl, currentAdmissionRecycler, extraCurricularRecycler, awardsRecylerViewSchColl;
    LinearLayout mGetDirectionLayout;
    RecyclerView topSchoolRecycler, otherSchoolRecycler;
    /**
     * Both come from intent extras in onCreate. school_url_id selects which details to load, and
     * ad_id is sent with the details, course, job and admission calls.
     */
    String school_url_id,ad_id;

    private boolean isBookmarked = false;
    /**
     * Read from the boolean extra "is_from", which defaults to false. It picks the job flow over
     * the admission flow and sets the button label to match.
     */
    private boolean IS_JOBS;
    private SchCollegeDetailsMediaAdapter detailsMediaAdapter;
    private HighlightsRecyclerAdapter highlightsRecyclerAdapter;
    private GetSelectedExtraCurriculamAdapter extraCurriculamAdapter;
    private TopSchoolCollegeDetailsAdapter topSchoolCollegeDetailsAdapter;
    private SchoolCollegViewAdapter schoolCollegViewAdapter;

    /**
     * Stays null until the details request succeeds, because only getSchoolCollgeview's success
     * callback assigns these. While educationSystem is null, the admission button does nothing.
     */
    String school_id, educationSystem, locationSchCollege, name;
    private NoNetworkLayout noNetworkLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_collage_detail);

        titleSchoolViewTxt = (TextView) findViewById(R.id.titleSchoolViewTxt);
        addressSchoolViewTxt = (TextView) findViewById(R.id.addressSchoolViewTxt);

        schColImagesTxt = (TextView) findViewById(R.id.schColImagesTxt);
        schColVideoTxt = (TextView) findViewById(R.id.schColVideoTxt);
        aboutDetailsTxtSchColl = (TextView) findViewById(R.id.aboutDetailsTxtSchColl);
        tvFromToSchColl = (TextView) findViewById(R.id.tvFromToSchColl);
        tvAffiliatedSchColl = (TextView) findViewById(R.id.tvAffiliatedSchColl);
        boardTxtSchColl = (TextView) findViewById(R.id.boardTxtSchColl);
        schCollDescTxt = (TextView) findViewById(R.id.schCollDescTxt);
        currentAdmissionAnouncemetTxtSchColl = (TextView) findViewById(R.id.currentAdmissionAnouncemetTxtSchColl);
        extraCurriculamTxtSchColl = (TextView) findViewById(R.id.extraCurriculamTxtSchColl);
        awardsTxtSchColl = (TextView) findViewById(R.id.awardsTxtSchColl);
        addOnTxtSchColl = (TextView) findViewById(R.id.addOnTxtSchColl);
        securityTxtSchColl = (TextView) findViewById(R.id.securityTxtSchColl);
        tvGetDirectionSchColl = (TextView) findViewById(R.id.tvGetDirectionSchColl);
        topSchoolsTxtSchColl = (TextView) findViewById(R.id.topSchoolsTxtSchColl);
        otherSchoolSchColl = (TextView) findViewById(R.id.otherSchoolSchColl);
        admissionBtnSchColl = (Button) findViewById(R.id.admissionBtnSchColl);
        bookmarkImg = (ImageButton) findViewById(R.id.bookmarkImg);
        schoolCollegeImg = (ImageView) findViewById(R.id.schoolCollegeImg);
        mapImgSchColl = (ImageView) findViewById(R.id.mapImgSchColl);
        imageRecyclerSchColl = (RecyclerView) findViewById(R.id.imageRecyclerSchColl);
        videosRecyclerSchColl = (RecyclerView) findViewById(R.id.videosRecyclerSchColl);
        currentAdmissionRecycler = (RecyclerView) findViewById(R.id.currentAdmissionRecycler);
        extraCurricularRecycler = (RecyclerView) findViewById(R.id.extraCurricularRecycler);
        awardsRecylerViewSchColl = (RecyclerView) findViewById(R.id.awardsRecylerViewSchColl);
        topSchoolRecycler = (RecyclerView) findViewById(R.id.topSchoolRecycler);
        otherSchoolRecycler = (RecyclerView) findViewById(R.id.otherSchoolRecycler);
        mGetDirectionLayout = (LinearLayout) findViewById(R.id.directionMapLayout);
        noNetworkLayout = (NoNetworkLayout) findViewById(R.id.noNetworkLayout);

        // With no "is_from" extra the activity runs in admission mode.
        IS_JOBS = getIntent().getBooleanExtra("is_from", false);
        btnBack=(ImageView)findViewById(R.id.btnBack);

        if (IS_JOBS) {
            admissionBtnSchColl.setText("I am Interested for Job");
        } else {
            admissionBtnSchColl.setText("I am Interested for Admission");
        }

        // Builds a geo:0,0 URI whose q parameter is the encoded text "name,location", using values
        // stored by the details response. setPackage limits the intent to Google Maps, and it is
        // then wrapped in a chooser.
        mGetDirectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri gmmIntentUri = Uri.parse("geo:0,0?q="+Uri.encode(name+","+locationSchCollege));
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                Intent chooserIntent = Intent.createChooser(mapIntent, "Launch Maps");
                startActivity(chooserIntent);
            }
        });

        // Returns RESULT_OK with an empty intent, so the caller sees success without any data
        // before this activity finishes.
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent dataIntent = new Intent();
                setResult(Activity.RESULT_OK, dataIntent);
                finish();

            }
        });

        // The details callback disables clicks once a bookmark exists, so this fires only while no
        // bookmark is recorded.
        bookmarkImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddBookMarks();
            }
        });


        // Does nothing until the details have loaded and set educationSystem. In admission mode,
        // SCHOOL runs the course check and COLLEGE opens AddCourseAdmissionActivity, and both
        // matches ignore case. Any other value finishes the activity. In job mode the job check
        // runs whatever the education system is.
        admissionBtnSchColl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (educationSystem != null) {
                    if (!IS_JOBS) {
                        if (educationSystem.equalsIgnoreCase("SCHOOL")) {
                            checkCourseAvailableOrNot(school_id);
                        }else if (educationSystem.equalsIgnoreCase("COLLEGE")) {
                            Intent intent=new Intent(SchoolCollageDetailActivity.this, AddCourseAdmissionActivity.class);
                            intent.putExtra("College_name", name);
                            intent.putExtra("isFromInterested",true);
                            intent.putExtra("college_Id", school_id);
                            intent.putExtra("school_url_id",school_url_id);
                            intent.putExtra("ad_id",ad_id);
                            startActivity(intent);
                        }
                        else {
                            finish();
                        }
                    } else {
                        checkJobProfileAvailableOrNot(school_id);
                    }
                }

            }
        });

        // Every adapter starts with an empty list so the recyclers are attached before the
        // response arrives, and the callback later fills them through updateData. The awards
        // recycler shows the highlights in a vertical list.
        LinearLayoutManager layoutManagerImage = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        highlightsRecyclerAdapter = new HighlightsRecyclerAdapter(this, new ArrayList<>());
        awardsRecylerViewSchColl.setLayoutManager(layoutManagerImage);
        awardsRecylerViewSchColl.setAdapter(highlightsRecyclerAdapter);

        LinearLayoutManager layoutManagerExtra = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        extraCurriculamAdapter = new GetSelectedExtraCurriculamAdapter(this, new ArrayList<>());
        extraCurricularRecycler.setLayoutManager(layoutManagerExtra);
        extraCurricularRecycler.setAdapter(extraCurriculamAdapter);

        LinearLayoutManager layoutManagerImageRecycler = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        imageRecyclerSchColl.setLayoutManager(layoutManagerImageRecycler);
        // Registering this activity as listener sends taps on image items to selectedMedia.
        detailsMediaAdapter = new SchCollegeDetailsMediaAdapter(this, new ArrayList<>());
        detailsMediaAdapter.setImgVideoClickListener(this);
        imageRecyclerSchColl.setAdapter(detailsMediaAdapter);

        // These extras must be read before getSchoolCollgeview, because that request sends both
        // values.
        school_url_id=getIntent().getStringExtra("school_url_id");
        ad_id=getIntent().getStringExtra("ad_id");

        getSchoolCollgeview();


    }

    /**
     * Builds a callback for the details response, gives it this activity as context, and starts
     * the request with the stored access token, school_url_id and ad_id. The results arrive later
     * in onNext or onError.
     */
    public void getSchoolCollgeview() {
        String token = UserPref.getInstance(this).getUserAccessToken();

        Log.i("", "");
        CallbackContext<ParseSchoolCollegeView> parseSchoolCollegeViewCallbackContext = new CallbackContext<ParseSchoolCollegeView>() {


            @Override
            public void onNext(ParseSchoolCollegeView parseSchoolCollegeView) {
                Log.i("", "");
                if (parseSchoolCollegeView.isSuccess()) {
                    // The bookmark button is shown only when the response reports success.
                    bookmarkImg.setVisibility(View.VISIBLE);
                    // These assignments set the shared state read by the click handlers. school_id
                    // is filled from the details' url id and is the id later sent with the course,
                    // job, bookmark and interest requests.
                    ParseSchoolCollegeView.DataBean.UserBean userBean = parseSchoolCollegeView.getData().getUser();
                    name = parseSchoolCollegeView.getData().getSchool_details().getName();
                    String state = parseSchoolCollegeView.getData().getSchool_details().getState();
                    String city = parseSchoolCollegeView.getData().getSchool_details().getCity();
                    locationSchCollege = parseSchoolCollegeView.getData().getUser().getLocation();
                    school_id = parseSchoolCollegeView.getData().getSchool_details().getSchool_url_id();
                    educationSystem = parseSchoolCollegeView.getData().getUser().getEducation_system();

                    // The automatic step runs only when the education system is known, ad_id is
                    // neither null nor empty, and the "open_details" extra is false or absent. For
                    // example, SCHOOL with IS_JOBS false and no open_details extra runs
                    // checkCourseAvailableOrNot right after loading. COLLEGE ignores IS_JOBS and
                    // opens the admission screen. If open_details is true, the page is only
                    // displayed.
                    if (educationSystem != null && !TextUtils.isEmpty(ad_id)) {
                        if (educationSystem.equalsIgnoreCase("SCHOOL")) {
                            if (!IS_JOBS) {
                                if (!getIntent().getBooleanExtra("open_details", false)) {
                                    checkCourseAvailableOrNot(school_id);
                                }
                            } else {
                                if (!getIntent().getBooleanExtra("open_details", false)) {
                                    checkJobProfileAvailableOrNot(school_id);
                                }
                            }
                        }else if (educationSystem.equalsIgnoreCase("COLLEGE")) {
                            if (!getIntent().getBooleanExtra("open_details", false)) {
                                Intent intent = new Intent(SchoolCollageDetailActivity.this, AddCourseAdmissionActivity.class);
                                intent.putExtra("College_name", name);
                                intent.putExtra("isFromInterested", true);
                                intent.putExtra("college_Id", school_id);
                                intent.putExtra("school_url_id",school_url_id);
                                intent.putExtra("ad_id",ad_id);
                                startActivity(intent);
                            }
                        }
                    }

                    addressSchoolViewTxt.setText(city + " " + state);
                    titleSchoolViewTxt.setText(name);
                    // If the item is already bookmarked, this shows the added icon and blocks
                    // further taps. Otherwise it keeps the current icon and leaves the button
                    // tappable.
                    if (parseSchoolCollegeView.getData().isIs_bookmarked()) {
                        bookmarkImg.setImageResource(R.drawable.bookmark_added);
                        bookmarkImg.setClickable(false);
                    } else {
                        bookmarkImg.setClickable(true);
                    }

                    // Treats both a Java null and the literal text "null" as no description and
                    // clears the field.
                    if (userBean.getAbout_school() != null && !userBean.getAbout_school().equals("null")) {
                        schCollDescTxt.setText(userBean.getAbout_school());
                    } else {
                        schCollDescTxt.setText("");
                    }

                    // Reads the same getter as before. This check is case-sensitive and null-safe,
                    // so any value other than exactly "SCHOOL", including null, takes the college
                    // layout below.
                    educationSystem = userBean.getEducation_system();
                    if ("SCHOOL".equals(educationSystem)) {
                        // The range is written only when both ends are present and neither is the
                        // text "null". Otherwise the view keeps its layout text.
                        if (userBean.getClass_from() != null && userBean.getClass_till() != null && !userBean.getClass_from().equals("null") && !userBean.getClass_till().equals("null")) {
                            // For example, from "1" till "10" renders as "From 1 - To 10", with
                            // both values in the #444444 colour.
                            String txt = "From <font color=#444444>" + userBean.getClass_from() + "</font>   - To <font color=#444444>" + userBean.getClass_till() + "</font>";
                            tvFromToSchColl.setText(Html.fromHtml(txt));
                        }
                        if (userBean.getEducation_board() != null && !userBean.getEducation_board().equals("null")) {
                            ResUtil.doColorSpanForSecondString(SchoolCollageDetailActivity.this, "Board ", userBean.getEducation_board(), boardTxtSchColl, R.color.greyish_brown);
                        }
                    }
                    else {
                        // For colleges the same two views are reused. The first shows the course
                        // count, so a count of 12 reads "Courses 12 Courses" with the second part
                        // in ocean blue. The second shows the institute's operation type after
                        // "Type ".
                        ResUtil.doColorSpanForSecondString(SchoolCollageDetailActivity.this, "Courses ", parseSchoolCollegeView.getData().getCourses_count()+" Courses", tvFromToSchColl, R.color.ocean_blue);
                        ResUtil.doColorSpanForSecondString(SchoolCollageDetailActivity.this, "Type ",userBean.getInstitute_operation(), boardTxtSchColl, R.color.greyish_brown);
                    }

                    if (userBean.getAffiliated_to() != null && !userBean.getAffiliated_to().equals("null")) {
                        ResUtil.doColorSpanForSecondString(SchoolCollageDetailActivity.this, "Affiliated to ", userBean.getAffiliated_to(), tvAffiliatedSchColl, R.color.greyish_brown);

                    }

                    // Only a Java null is skipped here, unlike the "null" text checks on the other
                    // fields.
                    if (userBean.getAdd_ons()!=null)
                    {
                        securityTxtSchColl.setText(userBean.getAdd_ons());
                    }

                    extraCurriculamAdapter.updateData(parseSchoolCollegeView.getData().getExtra_curriculars());

                    // Each highlight bean is wrapped in a HighlightsModel with a constant first
                    // argument of 1. The for-each loop needs a non-null list, and an empty list
                    // gives an empty awards section.
                    ArrayList<HighlightsBean> highlightsBeans = parseSchoolCollegeView.getData().getHighlights();

                    ArrayList<HighlightsModel> highlightsModels = new ArrayList<>();

                    for (HighlightsBean highlightsBean1 : highlightsBeans) {
                        highlightsModels.add(new HighlightsModel(1, highlightsBean1));
                    }

                    // The "sch_collage_details" tag is passed to the adapter along with the
                    // models.
                    highlightsRecyclerAdapter.updateData(highlightsModels, "sch_collage_details");

                    updateImageVideos(parseSchoolCollegeView.getData().getMedia_uploads());

                    // true fills the top-schools recycler and false fills the similar-schools
                    // recycler. Both lists come from the same response.
                    updateTopOtherSchoolDetails(parseSchoolCollegeView.getData().getTop_schools_in_region(), true);
                    updateTopOtherSchoolDetails(parseSchoolCollegeView.getData().getOther_similar_schools(), false);
                } else {
                    // An unsuccessful response leaves the page unfilled and the bookmark button
                    // hidden, and shows a toast 20 pixels below the top edge.
                    Toast toast = Toast.makeText(SchoolCollageDetailActivity.this, "Selected School Details not available right now!", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.TOP, 0, 20);
                    toast.show();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "");
                // Shows the NoNetworkLayout for this error. Its retry comes back through
                // tryAgainClick.
                Alerts.showNoNetworkLayout(SchoolCollageDetailActivity.this, e, noNetworkLayout);
            }

            @Override
            public void onComplete(String s) {
                Log.i("", "" + s);
            }
        };
        // The context is set before the request is issued.
        parseSchoolCollegeViewCallbackContext.setContext(this);
        HttpImp.listsOfSchoolCollegeAdmission(parseSchoolCollegeViewCallbackContext,token,school_url_id,ad_id);
    }


    /**
     * Needs school_id from a loaded details response. A toast appears only when the server reports
     * the item is already marked interested. The empty onError and onComplete mean a failure
     * produces no message.
     */
    public void checkAlreadyInterested() {
        RequestCallback<AlreadyInterested> alreadyInterestedRequestCallback = new RequestCallback<AlreadyInterested>() {
            @Override
            public void onNext(AlreadyInterested alreadyInterested) {
                if (alreadyInterested.isSuccess()) {
                    if (alreadyInterested.getData().isInterested()) {
                        Toast toast = Toast.makeText(SchoolCollageDetailActivity.this, "You have already added this School to interested", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.TOP, 0, 20);
                        toast.show();
                    }
                } else {
                    Toast toast = Toast.makeText(SchoolCollageDetailActivity.this, "Something went wrong", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.TOP, 0, 20);
                    toast.show();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete(String s) {

            }
        };

        HttpImp.checkAlreadyInterested(alreadyInterestedRequestCallback, UserPref.getInstance(this).getUserAccessToken(), school_id);
    }

    /**
     * The parameter is used only for the request. The follow-up screen uses the stored name,
     * school_id and ad_id. A successful empty list shows an OK dialog, a non-empty list opens the
     * interested-for-admission screen and closes this one, and an unsuccessful response does
     * nothing.
     */
    public void checkCourseAvailableOrNot(String schoolId) {
        RequestCallback<SchoolCollegeCoursesList> requestCallback = new RequestCallback<SchoolCollegeCoursesList>() {
            @Override
            public void onNext(SchoolCollegeCoursesList schoolCollegeCoursesList) {
                Log.i("", "" + schoolCollegeCoursesList.isSuccess());
                if (schoolCollegeCoursesList.isSuccess()) {
                    if (schoolCollegeCoursesList.getData().size() == 0) {
                        Alerts.showAlertDialogOKBtn(SchoolCollageDetailActivity.this, "", "Currently no courses available for this School");
                    } else {
                        IntentUtil.openInterestedSchool(SchoolCollageDetailActivity.this, R.string.interested_for_admission, name, school_id,ad_id);
                        finish();
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e.getMessage());
                Alerts.showNoNetworkLayout(SchoolCollageDetailActivity.this, e, noNetworkLayout);
            }

            @Override
            public void onComplete(String s) {
                Log.i("", "" + s);
            }
        };

        HttpImp.getCourseList(requestCallback, UserPref.getInstance(this).getUserAccessToken(), schoolId,ad_id);
    }

    /**
     * Follows the same steps as checkCourseAvailableOrNot but asks for job profiles and opens the
     * screen with the interested-for-job string. This activity closes afterwards only when the
     * "open_details" extra is false or absent.
     */
    public void checkJobProfileAvailableOrNot(String schoolId) {
        RequestCallback<SchoolCollegeCoursesList> requestCallback = new RequestCallback<SchoolCollegeCoursesList>() {
            @Override
            public void onNext(SchoolCollegeCoursesList schoolCollegeCoursesList) {
                Log.i("", "" + schoolCollegeCoursesList.isSuccess());
                if (schoolCollegeCoursesList.isSuccess()) {
                    if (schoolCollegeCoursesList.getData().size() == 0) {
                        Alerts.showAlertDialogOKBtn(SchoolCollageDetailActivity.this, "", "Currently no courses available for this School");
                    } else {
                        IntentUtil.openInterestedSchool(SchoolCollageDetailActivity.this, R.string.interested_for_job, name, school_id,ad_id);
                         if (!getIntent().getBooleanExtra("open_details", false)) {
                             finish();
                         }
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e.getMessage());
                Alerts.showNoNetworkLayout(SchoolCollageDetailActivity.this, e, noNetworkLayout);
            }

            @Override
            public void onComplete(String s) {
                Log.i("", "" + s);
            }
        };

        HttpImp.getJobList(requestCallback, UserPref.getInstance(this).getUserAccessToken(), schoolId,ad_id);
    }

    /**
     * Sends the stored school_id and educationSystem, so it expects the details to have loaded.
     * The response is turned back into a string and parsed with org.json, and its "success" value
     * is compared to "true" ignoring case.
     */
    public void AddBookMarks() {
        RequestCallback<JsonElement> requestCallback = new RequestCallback<JsonElement>() {
            @Override
            public void onNext(JsonElement jsonElement) {
                Log.i("", "" + jsonElement.toString());
                String response = jsonElement.toString();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String success = jsonObject.getString("success");
                    // Only a success result switches the icon and blocks further taps. A false
                    // result leaves the button live, so the user can try again.
                    if (success.equalsIgnoreCase("true")) {
                        bookmarkImg.setImageResource(R.drawable.bookmark_added);
                        bookmarkImg.setClickable(false);
                        Alerts.showToastAtTop(SchoolCollageDetailActivity.this, "Bookmark added");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e.getMessage());
                Alerts.showToastAtTop(SchoolCollageDetailActivity.this, "Something went wrong");
            }

            @Override
            public void onComplete(String s) {
                Log.i("", "" + s);
            }
        };

        HttpImp.addBookMark(requestCallback, UserPref.getInstance(this).getUserAccessToken(), school_id,educationSystem);
    }

    /**
     * Sorts the uploads by exact content type: "image/png" goes to the image list,
     * "application/mp4" goes to the video list, and every other type, including a null type
     * treated as "", is dropped. For example, [image/png, application/mp4, image/jpeg] yields one
     * image and one video. Each kept entry is copied field by field into a new bean.
     */
    public void updateImageVideos(ArrayList<ParseSchoolCollegeView.DataBean.MediaUploadsBean> imageVideos) {

        ArrayList<ParseSchoolCollegeView.DataBean.MediaUploadsBean> medealsBeanArrayList = new ArrayList<>();
        ArrayList<ParseSchoolCollegeView.DataBean.MediaUploadsBean> medealsBeanArrayList1 = new ArrayList<>();

        String url = "";
        for (int i = 0; i < imageVideos.size(); i++) {
            ParseSchoolCollegeView.DataBean.MediaUploadsBean mediaUploadsBean = new ParseSchoolCollegeView.DataBean.MediaUploadsBean();
            ParseSchoolCollegeView.DataBean.MediaUploadsBean video = new ParseSchoolCollegeView.DataBean.MediaUploadsBean();
            String type = imageVideos.get(i).getContent_type();
            if (type == null) {
                type = "";
            }
            if (type.equals("image/png")) {
                mediaUploadsBean.setAttachment(imageVideos.get(i).getAttachment());
                mediaUploadsBean.setContent_type(type);
                mediaUploadsBean.setCreated_at(imageVideos.get(i).getCreated_at());
                mediaUploadsBean.setDescription(imageVideos.get(i).getDescription());
                mediaUploadsBean.setFile_size_in_bytes(imageVideos.get(i).getFile_size_in_bytes());
                mediaUploadsBean.setId(imageVideos.get(i).getId());
                mediaUploadsBean.setTitle(imageVideos.get(i).getTitle());
                mediaUploadsBean.setUser_id(imageVideos.get(i).getUser_id());
                medealsBeanArrayList.add(mediaUploadsBean);
            }

            if (type.equals("application/mp4")) {
                video.setAttachment(imageVideos.get(i).getAttachment());
                video.setContent_type(type);
                video.setCreated_at(imageVideos.get(i).getCreated_at());
                video.setDescription(imageVideos.get(i).getDescription());
                video.setFile_size_in_bytes(imageVideos.get(i).getFile_size_in_bytes());
                video.setId(imageVideos.get(i).getId());
                video.setTitle(imageVideos.get(i).getTitle());
                video.setUser_id(imageVideos.get(i).getUser_id());
                medealsBeanArrayList1.add(video);
            }
        }
        // The first PNG's URL becomes the header image. With no PNG the url stays empty, and the
        // placeholder drawable is handed to Glide.
        if (medealsBeanArrayList.size() > 0) {
            url = medealsBeanArrayList.get(0).getAttachment().getUrl();
        }
        GlideUtil.loadImage(SchoolCollageDetailActivity.this, schoolCollegeImg, Util.getManagedUrl(url), R.drawable.placeholder_school_college);

        // At this point the field still holds the image adapter created in onCreate, so the image
        // list goes to imageRecyclerSchColl.
        detailsMediaAdapter.updateData(medealsBeanArrayList);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(SchoolCollageDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
        videosRecyclerSchColl.setLayoutManager(layoutManager1);
        // From here on the field refers to this new videos adapter. It also reports taps to
        // selectedMedia, so tapping a video loads its URL into the header image.
        detailsMediaAdapter = new SchCollegeDetailsMediaAdapter(SchoolCollageDetailActivity.this, new ArrayList<>());
        detailsMediaAdapter.setImgVideoClickListener(this);
        videosRecyclerSchColl.setAdapter(detailsMediaAdapter);
        detailsMediaAdapter.updateData(medealsBeanArrayList1);

    }

    /**
     * isTrue picks the top-schools recycler and false picks the other-schools recycler. Each call
     * builds a new vertical layout manager and adapter, so the field ends up holding whichever
     * adapter was created last.
     */
    public void updateTopOtherSchoolDetails(ArrayList<SchoolCollegeDetails> schoolCollegeDetails, boolean isTrue) {
        if (isTrue) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SchoolCollageDetailActivity.this);
            topSchoolRecycler.setLayoutManager(linearLayoutManager);
            topSchoolCollegeDetailsAdapter = new TopSchoolCollegeDetailsAdapter(SchoolCollageDetailActivity.this, new ArrayList<>());
            topSchoolRecycler.setAdapter(topSchoolCollegeDetailsAdapter);
            topSchoolCollegeDetailsAdapter.updateData(schoolCollegeDetails);
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SchoolCollageDetailActivity.this);
            otherSchoolRecycler.setLayoutManager(linearLayoutManager);
            topSchoolCollegeDetailsAdapter = new TopSchoolCollegeDetailsAdapter(SchoolCollageDetailActivity.this, new ArrayList<>());
            otherSchoolRecycler.setAdapter(topSchoolCollegeDetailsAdapter);
            topSchoolCollegeDetailsAdapter.updateData(schoolCollegeDetails);
        }

    }


    /**
     * Loads the tapped media's URL into the header image through Util.getManagedUrl, with the
     * school placeholder while it loads.
     */
    @Override
    public void selectedMedia(String imgUrl) {
        GlideUtil.loadImage(SchoolCollageDetailActivity.this, schoolCollegeImg, Util.getManagedUrl(imgUrl), R.drawable.placeholder_school_college);
    }

    /**
     * Re-runs the whole details load, including the automatic course, job or admission step when
     * the extras allow it.
     */
    @Override
    public void tryAgainClick() {
        getSchoolCollgeview();
    }
}
