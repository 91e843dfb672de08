/*
 * Shows a locker screen whose content depends on the stored user category. Students and parents
 * get certificate groups, and institutes get image and video groups; each is fetched from the
 * backend with the user's access token. Each response becomes a fixed-order list of outer groups,
 * every group holding an inner adapter of sub-groups, and groups missing from the response are
 * filled with placeholder entries. The outer adapter's data is the shared state the share and send
 * buttons walk: selection mode toggles the selection buttons of every inner adapter, and send
 * collects the selected items and opens the document screen. A local broadcast received while the
 * screen is resumed reloads the data, and a no-network layout offers a retry.
 */
package com.garmeto.bcapo.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.LockerDataBean;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.locker.LockerInnerViewTypeRecyclerAdapter;
import com.garmeto.bcapo.adapters.locker.LockerMainRecyclerAdapter;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.model.LockerInnerViewTypeModel;
import com.garmeto.model.LockerMainModel;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.UserPref;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements the retry callback of the no-network layout, which tryAgainClick answers by restoring
 * the hidden views and fetching again.
 */
public class LockerActivity extends BaseActivity implements NoNetworkLayout.NoNetworkListener {

    private NoNetworkLayout noNetworkLayout;
    /**
     * Reloads the locker when the refresh broadcast arrives. Only STUDENT and
     * SCHOOL_COLLEGE_INSTITUTE are matched here, so for any other category, PARENT included, the
     * broadcast leaves the screen as it is. It reads mUserCategory, which onCreate sets before
     * onResume registers this receiver.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mUserCategory.equals("STUDENT")) {
                getCertificatesOfLocker();
            } else if (mUserCategory.equals("SCHOOL_COLLEGE_INSTITUTE")) {
                getVideoOrImage();
            }

        }
    };

    private RecyclerView mRecyclerView;
    private ImageButton mShareBtn;
    private Button mSendBtn;
    /**
     * Category read once in onCreate; it picks the toolbar title and which fetch runs, and it is
     * passed to every inner adapter.
     */
    private String mUserCategory;
    /**
     * True only while selection mode is on; enableSharing sets it, disableSharing clears it, and
     * onBackPressed reads it.
     */
    private boolean mIsShareEnabled;
    /**
     * Outer adapter whose data list is walked both to toggle selection buttons and to collect the
     * selected items.
     */
    private LockerMainRecyclerAdapter mMainRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mUserCategory = UserPref.getInstance(this).getUserCategory();

        // ids and its initializing
        mRecyclerView = findViewById(R.id.recyclerView);
        noNetworkLayout = findViewById(R.id.noNetworkLayout);
        mSendBtn = findViewById(R.id.sendBtn);
        mShareBtn = findViewById(R.id.shareBtn);
        // Share starts visible for every category and is hidden again below only for institutes.
        mShareBtn.setVisibility(View.VISIBLE);

        // Send acts only when at least one inner item is selected; after opening the document
        // screen it leaves selection mode, so the list is back in its normal state afterwards.
        mSendBtn.setOnClickListener(v -> {
            ArrayList<LockerInnerViewTypeModel> allSelectedCertificate = getAllSelectedCertificate();
            if (allSelectedCertificate.size() > 0) {
                IntentUtil.openLockerDocumentActivity(this, allSelectedCertificate);
                disableSharing();
            } else {
                Alerts.showToastAtTop(this, "Please select at least one doc group.");
            }

        });

        // The send button's enabled state doubles as a data-present flag here: the fetch callbacks
        // enable it only when the response holds at least one group, so an empty locker cannot
        // enter selection mode.
        mShareBtn.setOnClickListener(v -> {
            if (mSendBtn.isEnabled()) {
                enableSharing();
            } else {
                Alerts.showToastAtTop(this, "No documents to Share");
            }

        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Starts with an empty list; the fetch callbacks replace its data through updateData once
        // a response arrives.
        mMainRecyclerAdapter = new LockerMainRecyclerAdapter(this, new ArrayList<>(), mUserCategory);
        mRecyclerView.setAdapter(mMainRecyclerAdapter);

        //Based on user category show UI.
        if (mUserCategory.equals("STUDENT") || mUserCategory.equals("PARENT")) {
            // Students and parents share the certificate view; the toolbar comes from
            // BaseActivity.
            getToolbar().setTitle("Locker");
            getCertificatesOfLocker();
        } else if (mUserCategory.equals("SCHOOL_COLLEGE_INSTITUTE")) {
            getToolbar().setTitle("Images/Videos");
            mShareBtn.setVisibility(View.GONE);
            getVideoOrImage();
        }
    }

    /**
     * Concatenates the selected items of each group's inner adapter in the outer list's order. For
     * example, two marksheet picks and one sports pick give a list of three, with the marksheet
     * items first. An empty result means nothing is selected anywhere.
     */
    private ArrayList<LockerInnerViewTypeModel> getAllSelectedCertificate() {
        ArrayList<LockerMainModel> allRecyclerData = mMainRecyclerAdapter.getAllRecyclerData();
        ArrayList<LockerInnerViewTypeModel> selContList = new ArrayList<>();

        for (LockerMainModel mainModel : allRecyclerData) {
            LockerInnerViewTypeRecyclerAdapter adapter = mainModel.getAdapter();
            ArrayList<LockerInnerViewTypeModel> selectedData = adapter.getSelectedData();
            selContList.addAll(selectedData);
        }

        return selContList;

    }

    /**
     * Leaves selection mode: swaps send for share, tells each inner adapter to hide its selection
     * buttons, then notifies the outer adapter so the bound rows are redrawn.
     */
    private void disableSharing() {
        mSendBtn.setVisibility(View.GONE);
        mShareBtn.setVisibility(View.VISIBLE);
        mIsShareEnabled = false;

        List<LockerMainModel> allRecyclerData = mMainRecyclerAdapter.getAllRecyclerData();

        for (LockerMainModel recyclerData : allRecyclerData) {
            LockerInnerViewTypeRecyclerAdapter allAdapter = recyclerData.getAdapter();
            allAdapter.hideSelectedBtn();


        }

        mMainRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Mirror of disableSharing: shows send, hides share and turns on the selection buttons of
     * every inner adapter before redrawing the outer list.
     */
    private void enableSharing() {
        mSendBtn.setVisibility(View.VISIBLE);
        mShareBtn.setVisibility(View.GONE);
        mIsShareEnabled = true;
        List<LockerMainModel> recyclerData = mMainRecyclerAdapter.getAllRecyclerData();
        for (LockerMainModel recyclerModel : recyclerData) {
            LockerInnerViewTypeRecyclerAdapter adapter = recyclerModel.getAdapter();
            adapter.showSelectedBtn();
        }
        mMainRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and removed in onPause, so refresh broadcasts sent while the
        // screen is not in the foreground are not received here.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("INTENT_FILTER_LOCKER_ACTIVITY_REFRESH"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }


    /**
     * Fetches institute media keyed by content type and turns it into two outer groups, image at
     * index 0 and video at index 1.
     */
    private void getVideoOrImage() {

        UserPref instance = UserPref.getInstance(this);
        String userAccessToken = instance.getUserAccessToken();


        HttpImp.getSchCollImgNdVideo(new RequestCallback<HashMap<String, List<LockerDataBean>>>() {


            @Override
            public void onComplete(String message) {
            }

            @Override
            public void onNext(HashMap<String, List<LockerDataBean>> responseResult) {

                // An empty map disables send, which in turn stops the share button from entering
                // selection mode.
                if (responseResult.size() == 0) {
                    mSendBtn.setEnabled(false);
                } else {
                    mSendBtn.setEnabled(true);
                }

                // Arrays.asList over a two-slot array gives a fixed-size list whose slots can be
                // set but not added to, so groups land at fixed positions whatever order the
                // HashMap yields its keys in.
                List<LockerMainModel> mainModel = Arrays.asList(new LockerMainModel[2]); //0 -> image, 1->video


                boolean isImgPresent = false;
                boolean isVideoPresent = false;


                for (Map.Entry<String, List<LockerDataBean>> entry : responseResult.entrySet()) {
                    String key = entry.getKey();

                    // Content types are matched case-insensitively; any other key keeps type -1
                    // and falls to slot 0.
                    int type = -1; // 1 for marksheet, 2 for sports, 3 for extra certificate, 4 for image, 5 for video
                    if (key.equalsIgnoreCase("image/png")) {
                        isImgPresent = true;
                        type = 4;
                    } else if (key.equalsIgnoreCase("application/mp4")) {
                        isVideoPresent = true;
                        type = 5;
                    }
                    List<LockerDataBean> lockerDataBeans = responseResult.get(key);
                    // Items are grouped into sub-groups by title; items A and B titled X and C
                    // titled Y give X:[A,B] and Y:[C]. The HashMap leaves sub-group order
                    // unspecified.
                    Map<String, ArrayList<LockerDataBean>> mapBySubTitle = new HashMap<>();
                    for (LockerDataBean lockerDataBean : lockerDataBeans) {
                        ArrayList<LockerDataBean> tempArrayList = mapBySubTitle.get(lockerDataBean.getTitle());
                        if (tempArrayList == null) {
                            tempArrayList = new ArrayList<>();
                        }
                        tempArrayList.add(lockerDataBean);
                        mapBySubTitle.put(lockerDataBean.getTitle(), tempArrayList);
                    }

                    // make data for inner recyclerview
                    ArrayList<LockerInnerViewTypeModel> lockerInnerViewTypeModelData = new ArrayList<>();
                    Set<Map.Entry<String, ArrayList<LockerDataBean>>> entries = mapBySubTitle.entrySet();
                    for (Map.Entry<String, ArrayList<LockerDataBean>> subEntry : entries) {
                        String title = subEntry.getKey();
                        lockerInnerViewTypeModelData.add(new LockerInnerViewTypeModel(title, subEntry.getValue()));
                    }
                    // make recyclerviewadapter
                    LockerInnerViewTypeRecyclerAdapter lockerInnerViewTypeRecyclerAdapter = new LockerInnerViewTypeRecyclerAdapter(lockerInnerViewTypeModelData, mUserCategory);
                    int typeIndex = 0;
                    if (type == 4) {
                        typeIndex = 0;// img
                    } else if (type == 5) {
                        typeIndex = 1;// Video
                    }
                    // A later key mapped to the same slot replaces an earlier one; placeholders
                    // are added afterwards only for known types that were absent.
                    mainModel.set(typeIndex, new LockerMainModel(type, key, lockerInnerViewTypeRecyclerAdapter, true));
                }
                // Absent groups are filled before the list reaches the adapter, so both slots hold
                // a group; an empty response shows two placeholder groups.
                mMainRecyclerAdapter.updateData(makeDummyDataForSchCollImgVideo(mainModel, isImgPresent, isVideoPresent));
                Log.i("", "");
            }

            @Override
            public void onError(Throwable error) {
                Log.i("", "");
                // When the helper shows the no-network layout, the list and share button stay
                // hidden until tryAgainClick makes them visible again.
                if (Alerts.showNoNetworkLayout(LockerActivity.this, error, noNetworkLayout)) {
                    mRecyclerView.setVisibility(View.GONE);
                    mShareBtn.setVisibility(View.GONE);
                }
            }
        }, userAccessToken);
    }

    /**
     * Puts a placeholder group into the slot of each known media type missing from the response.
     * Each placeholder inner adapter holds three entries that all refer to one model with an empty
     * item list, titled with a fixed marker string.
     */
    private List<LockerMainModel> makeDummyDataForSchCollImgVideo(List<LockerMainModel> mainModel, boolean isImgPresent, boolean isVideoPresent) {

        ArrayList<String> imgVideoTitles = new ArrayList<String>();
        if (!isImgPresent) {
            imgVideoTitles.add("image/png");
        }
        if (!isVideoPresent) {
            imgVideoTitles.add("application/mp4");
        }

        for (String title : imgVideoTitles) {

            int type;
            int index = 0;
            if (title.equalsIgnoreCase("image/png")) {
                type = 4;
            } else if (title.equalsIgnoreCase("application/mp4")) {
                type = 5;
            } else {
                type = -1;
            }

            // placeholder entries shown for a missing group
            ArrayList<LockerInnerViewTypeModel> lockerInnerViewTypeModels = new ArrayList<>();
            LockerInnerViewTypeModel dummyModel = new LockerInnerViewTypeModel("dummy_title_ash", new ArrayList<>());
            lockerInnerViewTypeModels.add(dummyModel);
            lockerInnerViewTypeModels.add(dummyModel);
            lockerInnerViewTypeModels.add(dummyModel);

            LockerInnerViewTypeRecyclerAdapter lockerInnerViewTypeRecyclerAdapter = new LockerInnerViewTypeRecyclerAdapter(lockerInnerViewTypeModels, mUserCategory);
            LockerMainModel lockerMainModelTemp = new LockerMainModel(type, title, lockerInnerViewTypeRecyclerAdapter, true);
            if (type == 4) {
                index = 0;//img
            } else if (type == 5) {
                index = 1;// video
            } else if (type == 3) {
                index = 2;//extra-cert
            }
            mainModel.set(index, lockerMainModelTemp);
        }

        return mainModel;
    }

    /**
     * Leaves selection mode before fetching, so reloaded certificate data never appears with
     * selection buttons already showing.
     */
    private void getCertificatesOfLocker() {
        disableSharing();
        UserPref instance = UserPref.getInstance(this);
        String userAccessToken = instance.getUserAccessToken();

        HttpImp.getCertificatesOfLocker(new RequestCallback<HashMap<String, List<LockerDataBean>>>() {

            @Override
            public void onComplete(String message) {
            }

            @Override
            public void onNext(HashMap<String, List<LockerDataBean>> responseResult) {

                Log.i("", "");

                // Same rule as the media fetch: no groups means send is disabled and sharing is
                // blocked.
                if (responseResult.size() == 0) {
                    mSendBtn.setEnabled(false);
                } else {
                    mSendBtn.setEnabled(true);
                }

                // Three fixed slots, marksheet, sports and extra certificate, set by index rather
                // than appended.
                List<LockerMainModel> mainModel = Arrays.asList(new LockerMainModel[3]); //0 -> marksheet, 1 -> sports, 2 -> extra certificate

                boolean isMarksheetPresent = false;
                boolean isSportCertificatePresent = false;
                boolean isExtraAchievementsPresent = false;

                for (Map.Entry<String, List<LockerDataBean>> entry : responseResult.entrySet()) {
                    String key = entry.getKey();

                    int type = -1; // 1 for marksheet, 2 for sports, 3 for extra certificate, 4 for image, 5 for video
                    // Group names are matched case-insensitively; an unrecognised key keeps type
                    // -1 and is written to slot 0.
                    if (key.equalsIgnoreCase("Marksheet")) {
                        isMarksheetPresent = true;
                        type = 1;
                    } else if (key.equalsIgnoreCase("Sport Certificate")) {
                        isSportCertificatePresent = true;
                        type = 2;
                    } else if (key.equalsIgnoreCase("Extra Achievements")) {
                        isExtraAchievementsPresent = true;
                        type = 3;
                    }
                    List<LockerDataBean> lockerDataBeans = responseResult.get(key);
                    Map<String, ArrayList<LockerDataBean>> mapBySubTitle = new HashMap<>();
                    for (LockerDataBean lockerDataBean : lockerDataBeans) {
                        // Unlike the media path, certificates are grouped into sub-groups by name
                        // rather than by title.
                        ArrayList<LockerDataBean> tempArrayList = mapBySubTitle.get(lockerDataBean.getName());
                        if (tempArrayList == null) {
                            tempArrayList = new ArrayList<>();
                        }
                        tempArrayList.add(lockerDataBean);
                        mapBySubTitle.put(lockerDataBean.getName(), tempArrayList);
                    }

                    // make data for inner recyclerview
                    ArrayList<LockerInnerViewTypeModel> lockerInnerViewTypeModelData = new ArrayList<>();
                    Set<Map.Entry<String, ArrayList<LockerDataBean>>> entries = mapBySubTitle.entrySet();
                    for (Map.Entry<String, ArrayList<LockerDataBean>> subEntry : entries) {
                        String title = subEntry.getKey();
                        lockerInnerViewTypeModelData.add(new LockerInnerViewTypeModel(title, subEntry.getValue()));
                    }
                    // make recyclerviewadapter
                    int index = 0;
                    LockerInnerViewTypeRecyclerAdapter lockerInnerViewTypeRecyclerAdapter = new LockerInnerViewTypeRecyclerAdapter(lockerInnerViewTypeModelData, mUserCategory);
                    LockerMainModel tempLockMainModel = new LockerMainModel(type, key, lockerInnerViewTypeRecyclerAdapter, true);
                    if (type == 1) {
                        index = 0;//marksheet
                    } else if (type == 2) {
                        index = 1;// sports
                    } else if (type == 3) {
                        index = 2;//extra-cert
                    }
                    mainModel.set(index, tempLockMainModel);
                }
                // For a response holding only Marksheet with items named X, X and Y, slot 0 gets a
                // group with sub-groups X (two items) and Y (one), while slots 1 and 2 get
                // placeholder groups.
                mMainRecyclerAdapter.updateData(makeDummyDataForStudentLocker(mainModel, isMarksheetPresent, isSportCertificatePresent, isExtraAchievementsPresent));
                Log.i("", "");
            }

            @Override
            public void onError(Throwable error) {
                Log.i("", "");
                if (Alerts.showNoNetworkLayout(LockerActivity.this, error, noNetworkLayout)) {
                    mRecyclerView.setVisibility(View.GONE);
                    mShareBtn.setVisibility(View.GONE);
                }
            }
        }, userAccessToken);
    }

    /**
     * Same placeholder scheme as the media variant, applied to the three certificate types, so all
     * three slots end up holding a group.
     */
    private List<LockerMainModel> makeDummyDataForStudentLocker(List<LockerMainModel> mainModel, boolean isMarksheetPresent, boolean isSportCertificatePresent, boolean isExtraAchievementsPresent) {

        ArrayList<String> studentTitles = new ArrayList<String>();

        if (!isMarksheetPresent) {
            studentTitles.add("Marksheet");
        }
        if (!isSportCertificatePresent) {
            studentTitles.add("Sport Certificate");
        }
        if (!isExtraAchievementsPresent) {
            studentTitles.add("Extra Achievements");
        }

        for (String title : studentTitles) {

            int type;
            int index = 0;
            if (title.equalsIgnoreCase("Marksheet")) {
                type = 1;
            } else if (title.equalsIgnoreCase("Sport Certificate")) {
                type = 2;
            } else if (title.equalsIgnoreCase("Extra Achievements")) {
                type = 3;
            } else {
                type = -1;
            }

            // placeholder entries shown for a missing group
            ArrayList<LockerInnerViewTypeModel> lockerInnerViewTypeModels = new ArrayList<>();
            LockerInnerViewTypeModel dummyModel = new LockerInnerViewTypeModel("dummy_title_ash", new ArrayList<>());
            lockerInnerViewTypeModels.add(dummyModel);
            lockerInnerViewTypeModels.add(dummyModel);
            lockerInnerViewTypeModels.add(dummyModel);

            LockerInnerViewTypeRecyclerAdapter lockerInnerViewTypeRecyclerAdapter = new LockerInnerViewTypeRecyclerAdapter(lockerInnerViewTypeModels, mUserCategory);
            LockerMainModel lockerMainModelTemp = new LockerMainModel(type, title, lockerInnerViewTypeRecyclerAdapter, true);
            if (type == 1) {
                index = 0;//marksheet
            } else if (type == 2) {
                index = 1;// sports
            } else if (type == 3) {
                index = 2;//extra-cert
            }
            mainModel.set(index, lockerMainModelTemp);
        }

        return mainModel;
    }


    @Override
    public void onBackPressed() {
        // Back first leaves selection mode; only a press outside selection mode closes the screen.
        if (mIsShareEnabled) {
            disableSharing();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void tryAgainClick() {
        // Restores the views hidden by onError before reloading; institutes hide share again
        // because their screen keeps it hidden.
        mRecyclerView.setVisibility(View.VISIBLE);
        mShareBtn.setVisibility(View.VISIBLE);
        if (mUserCategory.equals("STUDENT") || mUserCategory.equals("PARENT")) {
            getCertificatesOfLocker();
        } else if (mUserCategory.equals("SCHOOL_COLLEGE_INSTITUTE")) {
            mShareBtn.setVisibility(View.GONE);
            getVideoOrImage();
        }
    }

    @Override
    protected int getLayoutResFile() {
        // Returns the layout resource for this screen through the BaseActivity hook.
        return R.layout.activity_locker;
    }
}
