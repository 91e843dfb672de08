/*
 * Runs the student profile-creation screen. onCreate uses the launch extra "from" and the stored
 * sign-up status to choose which fragment fills frameContainer. Unless a step-3 screen was chosen,
 * it also wires a MaterialSearchView to a results list. A submitted query is posted to the backend
 * together with the stored location, and the response feeds SchoolCollageSearchRecyclerAdapter. A
 * picked result, or an institute added through the adapter's add callback, is handed to the
 * CreateBcapoProfileFragment found under the step-2 or add-new tag. Those fragments call back here
 * for institute search and for current-location lookups.
 */
package com.garmeto.bcapo.activities;

import android.location.Address;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garmeto.alerts.Alerts;
import com.garmeto.backend.body.newSchoolBody.AddNewSchoolLocation;
import com.garmeto.backend.body.newSchoolBody.ResultsBean;
import com.garmeto.backend.model.ParseAddSchoolCollage;
import com.garmeto.backend.model.ParseSchoolCollageSearch;
import com.garmeto.backend.model.SchoolCollageSearch;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.account.SchoolCollageSearchRecyclerAdapter;
import com.garmeto.bcapo.fragments.account.College_S3_Frag;
import com.garmeto.bcapo.fragments.account.CreateBcapoProfileFragment;
import com.garmeto.bcapo.fragments.account.School_S3_Frag;
import com.garmeto.callbacks.AppLocationListener;
import com.garmeto.callbacks.OnFragmentViewClickListener;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.UserPref;
import com.garmeto.util.ValidationUtil;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;
import java.util.List;

public class CreateProfile_StudentActivity extends AppLocationActivity implements SchoolCollageSearchRecyclerAdapter.OnSearchedItemSelectionListener {
    /**
     * These tags are how fragments are found again later; search and selection handling try the
     * step-2 tag first and fall back to the add-new tag.
     */
    private static final String FRAG_STEP2_BCAPO_PROFILE = "Step2";
    private static final String FRAG_STEP3_SCHOOL = "Step3School";
    private static final String FRAG_STEP3_COLLEGE = "Step3College";
    private static final String FRAG_ADD_NEW_SCHOOL_OR_COLLAGE = "addNewSchoolOrCollege";

    private MaterialSearchView mSearchView;
    private RecyclerView mRecyclerView;
    private LinearLayout mRecyclerViewParent;
    private SchoolCollageSearchRecyclerAdapter mAdapter;
    /**
     * Holds the launch extra "from". onCreate sets it to "" when absent, so the equalsIgnoreCase
     * calls in onBackPressed and onCreate never run on null.
     */
    private String mFrom;

    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_createbcapoprofile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSearchView = (MaterialSearchView) findViewById(R.id.search_view);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerViewParent = (LinearLayout) findViewById(R.id.recyclerViewParent);

        // The extra is read only when the intent carries extras; otherwise mFrom stays null until
        // the check below.
        if (getIntent().getExtras() != null)
            mFrom = getIntent().getStringExtra("from");

        if (mFrom == null) {
            mFrom = "";
        }


        // Builds the display name from the stored profile. When both names are present they are
        // joined by a space, when only one is present it is used alone, and when neither is
        // present the stored email is used. For example, first "Ana" with an empty last name gives
        // "Ana".
        String userName = null;

        if (!ValidationUtil.isEmpty(UserPref.getInstance(this).getUserFirstName())) {
            userName = UserPref.getInstance(this).getUserFirstName();
        }

        if (!ValidationUtil.isEmpty(UserPref.getInstance(this).getUserLastName())) {
            userName = userName == null
                    ? UserPref.getInstance(this).getUserLastName()
                    : userName + " " + UserPref.getInstance(this).getUserLastName();
        }

        if (ValidationUtil.isEmpty(userName)) {
            userName = UserPref.getInstance(this).getUserEmail();
        }
        getResources().getString(R.string.deviceType);

        // Add-new mode shows the back button and the add-new fragment, then falls through to the
        // search view setup below.
        if (mFrom != null && mFrom.equalsIgnoreCase("ADD_NEW_SCHOOL_PROFILE")) {
            getToolbar().setTitle("Woo, Addition to " + userName);
            getToolbar().showBackBtn();
            addNewSchoolOrCollege();
        } else {
            if (mFrom == null)
                mFrom = "";

            getToolbar().setTitle("Welcome, " + userName);
            getToolbar().hideBackBtn();
            getToolbar().makeTitleInCenter();

            // Status 22, or a launch from "connectSchool", adds step 2. Status 23 shows the step-3
            // screen for the stored education system ("SCHOOL" or "COLLEGE", case-insensitive) and
            // returns. Any other status adds no fragment here but still sets up search.
            int status = UserPref.getInstance(this).getSignupLoginStatus();
            if (status != UserPref.SIGN_UP_CREATE_BCAPO_PROFILE_22 && !mFrom.equalsIgnoreCase("connectSchool")) {
                if (status == UserPref.SIGN_UP_CREATE_BCAPO_PROFILE_23) {
                    String userTypeForSchool = UserPref.getInstance(this).getEducation_system();
                    if (userTypeForSchool.equalsIgnoreCase("SCHOOL")) {
                        addStep3School();

                    } else if (userTypeForSchool.equalsIgnoreCase("COLLEGE")) {
                        addStep3College();
                    }
                    // step 3 screens skip the search view setup
                    return;
                }
            } else {
                addStep2();
            }
        }


        //init search view
        mSearchView.setVoiceSearch(false);
        mSearchView.setCursorDrawable(R.drawable.custom_cursor);
        mSearchView.setEllipsize(true);

        String searchQuery = mSearchView.getSearchQuery();
        mSearchView.setSuggestions(searchQuery);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, linearLayoutManager.getOrientation());
        mRecyclerView.addItemDecoration(itemDecoration);

        // The results list starts hidden; the search view listener below shows it when the search
        // opens and hides it when the search closes.
        mRecyclerViewParent.setVisibility(View.GONE);
        // The adapter starts empty and has this activity as its listener, so onSearchItemSelection
        // and addSchoolCollageSelection receive its callbacks.
        mAdapter = new SchoolCollageSearchRecyclerAdapter(new ArrayList<SchoolCollageSearch>(), this);
        mRecyclerView.setAdapter(mAdapter);

        mSearchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The query is recorded in the view and then sent. Results arrive asynchronously
                // in the callback built by sendSchoolCollageSearchRequest.
                mSearchView.addSearchQuery(query);
                sendSchoolCollageSearchRequest(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        mSearchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
                mRecyclerViewParent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSearchViewClosed() {
                mRecyclerViewParent.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Reuses the step-2 fragment if the FragmentManager already holds one under its tag; otherwise
     * it adds a new one. The listener is attached in both cases, so a restored fragment reports
     * back to this activity as well.
     */
    private void addStep2() {
        CreateBcapoProfileFragment frag;
        Fragment existing = getSupportFragmentManager().findFragmentByTag(FRAG_STEP2_BCAPO_PROFILE);
        if (existing instanceof CreateBcapoProfileFragment) {
            frag = (CreateBcapoProfileFragment) existing;
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            frag = CreateBcapoProfileFragment.getInstance(null);
            transaction.add(R.id.frameContainer, frag, FRAG_STEP2_BCAPO_PROFILE);
            transaction.commit();
        }

        frag.setOnSchoolOrCollageSearchListener(new OnFragmentViewClickListener() {
            @Override
            public void onInstituteNameSearchListener() {
                // Earlier results are cleared before the search opens, so rows from a previous
                // query are not shown against the new one.
                clearSearchAdapter();
                mSearchView.showSearch();
            }

            @Override
            public void onCurrentLocationBtnClickListener() {
                // The location from the parent activity's getLocation is pushed into the fragment.
                // On failure nothing is done, so the fragment keeps whatever location it had.
                getLocation(new AppLocationListener() {
                    @Override
                    public void locationReceived(String lat, String lng, String timeStamp, String locationAddressLine, String locationName, String states, Address address) {
                        frag.setCurrentLocation(lat, lng, timeStamp, locationAddressLine, locationName, states);
                    }

                    @Override
                    public void locationFailed() {
                        //not handled
                    }
                });
            }
        });
    }

    /**
     * Uses replace, so whatever fills frameContainer is swapped out. No tag lookup happens first,
     * so each call creates a fresh instance.
     */
    public void addStep3School(){
        Fragment frag;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        frag = School_S3_Frag.getInstance(null);
        transaction.replace(R.id.frameContainer, frag, FRAG_STEP3_SCHOOL);
        transaction.commit();

    }

    public void addStep3College(){
        Fragment frag;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        frag = College_S3_Frag.getInstance(null);
        transaction.replace(R.id.frameContainer, frag, FRAG_STEP3_COLLEGE);
        transaction.commit();

    }

    @Override
    public void onSearchItemSelection(SchoolCollageSearch schoolCollageSearch) {
        mSearchView.closeSearch();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Fragment frag = supportFragmentManager.findFragmentByTag(FRAG_STEP2_BCAPO_PROFILE);
        if (frag == null) {
            frag = supportFragmentManager.findFragmentByTag(FRAG_ADD_NEW_SCHOOL_OR_COLLAGE);
        }
        if (frag != null && frag instanceof CreateBcapoProfileFragment) {
            CreateBcapoProfileFragment fragment = (CreateBcapoProfileFragment) frag;
            fragment.setSelectedInstitute(schoolCollageSearch);
            clearSearchAdapter();
        }


    }


    @Override
    public void addSchoolCollageSelection(final SchoolCollageSearch selecteItem) {
        // Builds the same body as a search. The stored full-location JSON is parsed into one
        // ResultsBean and wrapped in a one-element results list with status "OK". Here the body
        // carries the item's name instead of a search key.
        String fullLocationJson = UserPref.getInstance(this).getFullLocation();
        Gson gson = new GsonBuilder().create();
        ResultsBean fullLocation = gson.fromJson(fullLocationJson, ResultsBean.class);

        List<ResultsBean> data = new ArrayList<>();
        data.add(fullLocation);

        AddNewSchoolLocation addNewSchoolOrCollage = new AddNewSchoolLocation();
        AddNewSchoolLocation.FullLocationBean _fullLocation = new AddNewSchoolLocation.FullLocationBean();
        _fullLocation.setResults(data);
        _fullLocation.setStatus("OK");
        addNewSchoolOrCollage.setFull_location(_fullLocation);

        addNewSchoolOrCollage.setName(selecteItem.getName());

        Log.i("", "" + fullLocation);
        Log.i("", "" + addNewSchoolOrCollage);

        // The adapter is told about the pending add before the call. The callbacks below then
        // report success with the server's item, or failure with this same item.
        mAdapter.addNowIsRequested(selecteItem);

        CallbackContext<ParseAddSchoolCollage> searchCallContext = new CallbackContext<ParseAddSchoolCollage>() {
            @Override
            public void onNext(ParseAddSchoolCollage parseAddSchoolCollage) {
                Log.i("", "");
                // The server's institute is passed to the adapter, flagged as new, and then sent
                // through onSearchItemSelection. This closes the search and fills the profile
                // fragment, exactly as a picked result would.
                mAdapter.addNowIsSuccssful(parseAddSchoolCollage.getData());
                parseAddSchoolCollage.getData().setNew(true);
                onSearchItemSelection(parseAddSchoolCollage.getData());
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e.getMessage());
                mAdapter.addNowIsFailed(selecteItem);
            }

            @Override
            public void onComplete(String s) {
                Log.i("", "" + s);
            }
        };

        searchCallContext.setContext(this);

        // The request carries the user's access token, the selected item and the built body.
        HttpImp.addNewSchoolOrCollage_WithProgress(searchCallContext,
                UserPref.getInstance(this).getUserAccessToken(), selecteItem,
                addNewSchoolOrCollage);

    }

    /**
     * Works like addStep2 but uses the add-new tag. A new fragment receives mFrom under "from" in
     * its arguments.
     */
    private void addNewSchoolOrCollege() {
        CreateBcapoProfileFragment frag;
        Fragment existing = getSupportFragmentManager().findFragmentByTag(FRAG_ADD_NEW_SCHOOL_OR_COLLAGE);
        if (existing instanceof CreateBcapoProfileFragment) {
            frag = (CreateBcapoProfileFragment) existing;
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Bundle arg = new Bundle();
            arg.putString("from", mFrom);
            frag = CreateBcapoProfileFragment.getInstance(arg);
            transaction.add(R.id.frameContainer, frag, FRAG_ADD_NEW_SCHOOL_OR_COLLAGE);
            transaction.commit();
        }

        frag.setOnSchoolOrCollageSearchListener(new OnFragmentViewClickListener() {
            @Override
            public void onInstituteNameSearchListener() {
                clearSearchAdapter();
                mSearchView.showSearch();
            }

            @Override
            public void onCurrentLocationBtnClickListener() {
                getLocation(new AppLocationListener() {
                    @Override
                    public void locationReceived(String lat, String lng, String timeStamp, String locationAddressLine, String locationName, String states, Address address) {
                        frag.setCurrentLocation(lat, lng, timeStamp, locationAddressLine, locationName, states);
                    }

                    @Override
                    public void locationFailed() {
                        //not handled
                    }
                });
            }
        });
    }


    private void clearSearchAdapter() {
        mAdapter.clearData();
    }

    /**
     * Does nothing unless a CreateBcapoProfileFragment is present. City, state and pin are read
     * from it up front and captured, because the empty-result placeholder needs them later.
     */
    private void sendSchoolCollageSearchRequest(final String searchQuery) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Fragment frag = supportFragmentManager.findFragmentByTag(FRAG_STEP2_BCAPO_PROFILE);
        if (frag == null) {
            frag = supportFragmentManager.findFragmentByTag(FRAG_ADD_NEW_SCHOOL_OR_COLLAGE);
        }
        if (frag != null && frag instanceof CreateBcapoProfileFragment) {
            CreateBcapoProfileFragment fragment = (CreateBcapoProfileFragment) frag;
            final String city = fragment.getCityName();
            final String state = fragment.getStateName();
            final String pincode = fragment.getPinCode();

            String fullLocationJson = UserPref.getInstance(this).getFullLocation();

            // Without a stored location, an alert is shown and no request is sent.
            if (ValidationUtil.isEmpty(fullLocationJson) || fullLocationJson == null) {
                Alerts.showAlertDialogOKBtn(this, "", "Please select location & try to search");
                return;
            }

            Gson gson = new GsonBuilder().create();
            ResultsBean fullLocation = gson.fromJson(fullLocationJson, ResultsBean.class);

            List<ResultsBean> data = new ArrayList<>();
            data.add(fullLocation);

            AddNewSchoolLocation searchSchoolOrCollage = new AddNewSchoolLocation();
            AddNewSchoolLocation.FullLocationBean _fullLocation = new AddNewSchoolLocation.FullLocationBean();
            _fullLocation.setResults(data);
            _fullLocation.setStatus("OK");
            searchSchoolOrCollage.setFull_location(_fullLocation);
            searchSchoolOrCollage.setSearch_key(searchQuery);

            CallbackContext<ParseSchoolCollageSearch> searchCallContext = new CallbackContext<ParseSchoolCollageSearch>() {
                @Override
                public void onNext(ParseSchoolCollageSearch parseSchoolCollegeSearch) {
                    Log.i("", "");
                    // When the server returns no results, one placeholder row is added. It uses
                    // the typed query as its name, the fragment's city, state and pin, and an "Add
                    // Now" button. For example, a search for "Green Valley" that finds nothing
                    // lists a single "Green Valley" row offering to add it.
                    if (parseSchoolCollegeSearch.getData().size() == 0) {
                        SchoolCollageSearch ob = new SchoolCollageSearch();
                        ob.setCity(city);
                        ob.setState(state);
                        ob.setName(searchQuery);
                        ob.setPin(pincode);
                        ob.setShowAddBtn(true);
                        ob.setAddNowBtnName("Add Now");
                        parseSchoolCollegeSearch.getData().add(ob);
                    }
                    // The adapter receives the server's list, with the placeholder appended when
                    // that list was empty.
                    mAdapter.updateData(parseSchoolCollegeSearch.getData());
                }

                @Override
                public void onError(Throwable e) {
                    // Errors are only logged; the list keeps its previous contents.
                    Log.i("", "");
                }

                @Override
                public void onComplete(String s) {
                    Log.i("", "");
                }
            };

            searchCallContext.setContext(this);

            HttpImp.searchSchoolCollege(searchCallContext,
                    UserPref.getInstance(this).getUserAccessToken(),
                    searchSchoolOrCollage);

        }
    }

    /**
     * A launch from "connectSchool" always goes home and finishes, even while the search is open.
     * Otherwise an open search is closed first, and only then does back use the default behaviour.
     */
    @Override
    public void onBackPressed() {
        if (mFrom.equalsIgnoreCase("connectSchool")) {
            IntentUtil.openHome(this, mFrom, true);
            finish();
        } else if (mSearchView.isSearchOpen()) {
            mSearchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }
}
