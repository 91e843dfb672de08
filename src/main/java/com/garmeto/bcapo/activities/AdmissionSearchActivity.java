/*
 * Lets the user search institutions as they type and shows the results in a list, with an
 * advertisement banner pager above it. Intent extras set the institution type, which picks the
 * hint and goes with every search, and "is_from" equal to "jobs" switches both the search endpoint
 * and the ad list to their jobs variants. Every text change sends a server search; its callback
 * switches between the result list, a "no results" label and the no-network layout. Ad impressions
 * are reported for the first ad when the pager is built and for each page the user lands on, and
 * an ad id is skipped once its report has succeeded. The no-network retry reruns the last query
 * and reloads the ads.
 */
package com.garmeto.bcapo.activities;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.Advertisement.DisplayAdsResponse;
import com.garmeto.backend.model.BaseModel;
import com.garmeto.backend.model.ParseSchoolAdmission;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.Advertisement.AdvertisementPagerAdapter;
import com.garmeto.bcapo.adapters.home.StudentProfileAdmissionSearchSchColAdapter;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.CommonUtil;
import com.garmeto.util.UserPref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdmissionSearchActivity extends BaseActivity implements StudentProfileAdmissionSearchSchColAdapter.RetriggerSearch, NoNetworkLayout.NoNetworkListener, AdvertisementPagerAdapter.OnBannerClickListner {
    private SearchView mSearchView;
    private RecyclerView mRecyclerViewHistory;
    private StudentProfileAdmissionSearchSchColAdapter mAdmissionSearchSchColAdapter;
    private TextView mNoResults;
    private String mInstType;
    private String mHintTutorial;
    private ViewPager mViewPagerAd;
    private LinearLayout llDisplayAds;
    /**
     * IS_JOBS is true only when the "is_from" extra equals "jobs" ignoring case; it selects the
     * jobs endpoints for both search and ads and is passed to both adapters.
     */
    private boolean IS_JOBS, isVisible;
    /**
     * Replaced as a whole by the server list in getDsiaplayAdList; a pager position is used
     * directly as an index into it.
     */
    private List<DisplayAdsResponse.DataBean> advertisementList;
    private NoNetworkLayout noNetworkLayout;
    /**
     * Ad ids whose impression call came back successful; checked before every impression call so a
     * reported ad is not sent again.
     */
    private ArrayList<Integer> addIds;

    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_admission_search;
    }

    /**
     * Latest text from onQueryTextChange, reused by re_search and tryAgainClick; it stays null
     * until the user types.
     */
    private String mSearchedQuery;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        advertisementList = new ArrayList<>();
        addIds = new ArrayList<>();
        mSearchView = findViewById(R.id.search_viewAdmission);
        mRecyclerViewHistory = findViewById(R.id.recyclerViewHistory);
        mNoResults = findViewById(R.id.tvNoResults);
        mViewPagerAd = findViewById(R.id.viewPagerAd);
        llDisplayAds = findViewById(R.id.llDisplayAds);
        noNetworkLayout = findViewById(R.id.noNetworkLayout);


        mInstType = getIntent().getStringExtra("Search");
        mHintTutorial = getIntent().getStringExtra("hint");
        // The null check comes first because a missing extra would otherwise throw on
        // equalsIgnoreCase.
        IS_JOBS = getIntent().getStringExtra("is_from") != null && getIntent().getStringExtra("is_from").equalsIgnoreCase("jobs");

        mSearchView.setIconifiedByDefault(false);
        mSearchView.setIconified(false);

        // A type matching none of the three branches keeps the layout's own hint; the tutorial
        // check below runs afterwards and overrides any hint set here.
        if (mInstType.equalsIgnoreCase("SCHOOL")) {
            mSearchView.setQueryHint("Search Schools");
        } else if (mInstType.equalsIgnoreCase("COLLEGE")) {
            mSearchView.setQueryHint("Search College");
        } else if (mInstType.equalsIgnoreCase("PRESCHOOL")) {
            mSearchView.setQueryHint("Search Preschool");
        }

        if (mHintTutorial != null) {
            if (mHintTutorial.equalsIgnoreCase("tutorial")) {
                mSearchView.setQueryHint("Search Tutorial");
            }
        }

        mRecyclerViewHistory.setLayoutManager(new LinearLayoutManager(AdmissionSearchActivity.this, LinearLayoutManager.VERTICAL, false));

        // The adapter starts empty and is filled only through updateData when a search returns
        // rows.
        mAdmissionSearchSchColAdapter = new StudentProfileAdmissionSearchSchColAdapter(AdmissionSearchActivity.this, new ArrayList<>(), IS_JOBS);
        mAdmissionSearchSchColAdapter.setRetriggerSearch(AdmissionSearchActivity.this);
        mRecyclerViewHistory.setAdapter(mAdmissionSearchSchColAdapter);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // The view is forced open by setIconified(false), so clearing focus here and hiding the
        // keyboard at the end of onCreate keep the keyboard closed when the screen opens.
        mSearchView.clearFocus();

        mSearchView.setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        // Submitting only resets visibility, because the search for this text
                        // already ran on the last text change; returning false leaves the
                        // SearchView's default submit handling in place.
                        mNoResults.setVisibility(View.GONE);
                        mRecyclerViewHistory.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newQuery) {

                        mNoResults.setVisibility(View.GONE);
                        mRecyclerViewHistory.setVisibility(View.VISIBLE);
                        mSearchedQuery = newQuery;
                        // A request goes out on every change, so typing "abc" sends three
                        // searches: "a", "ab" and "abc".
                        postSearchOnServer(newQuery, IS_JOBS);
                        return false;
                    }
                });


        getDsiaplayAdList();

        mViewPagerAd.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Report an impression only once per ad
                if (!addIds.contains(advertisementList.get(i).getAd().getId())) {
                    // The "ad_id" key is read back in callImpressionApi once the call succeeds.
                    HashMap<String, Integer> map = new HashMap<>();
                    map.put("ad_id", advertisementList.get(i).getAd().getId());
                    callImpressionApi(map);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        CommonUtil.hideKeyboard(mSearchView);

    }

    /**
     * Sends one impression for the ad in the map. Only a successful response adds the id to
     * addIds; errors are just logged, so a failed ad is reported again the next time its page is
     * selected.
     */
    private void callImpressionApi(HashMap<String, Integer> map) {
        HttpImp.getAdImpressionApi(new RequestCallback<BaseModel>() {

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e.getMessage());
            }

            @Override
            public void onNext(BaseModel baseModel) {
                Log.i("", "" + baseModel.isSuccess());
                if (baseModel.isSuccess()) {
                    addIds.add(map.get("ad_id"));
                }
            }

            @Override
            public void onComplete(String responseString) {
                Log.i("", "" + responseString);
            }
        }, UserPref.getInstance(this).getUserAccessToken(), map);
    }

    private void setUpAdViePager() {
        // With clipping off, 80 px of side padding and a 40 px page margin, neighbouring banners
        // show at the edges of the current one.
        mViewPagerAd.setClipToPadding(false);
        mViewPagerAd.setPageMargin(40);
        mViewPagerAd.setPadding(80, 8, 80, 8);
        AdvertisementPagerAdapter advertisementPagerAdapter = new AdvertisementPagerAdapter(this, advertisementList, this, IS_JOBS);
        mViewPagerAd.setAdapter(advertisementPagerAdapter);

        // The pager does not call onPageSelected for the page it opens on, so the first ad's
        // impression is sent here.
        if (advertisementList != null && advertisementList.size() > 0) {
            if (!addIds.contains(advertisementList.get(0).getAd().getId())) {
                HashMap<String, Integer> map = new HashMap<>();
                map.put("ad_id", advertisementList.get(0).getAd().getId());
                callImpressionApi(map);
            }
        }
    }

    /**
     * Fetches the ad list for the jobs or admission side. A successful, non-empty response shows
     * the container and builds the pager; an unsuccessful or empty one leaves the layout as it is.
     * On error the ad container is hidden only when Alerts reports that it showed the no-network
     * layout.
     */
    public void getDsiaplayAdList() {
        CallbackContext<DisplayAdsResponse> callbackContext = new CallbackContext<DisplayAdsResponse>() {

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e.getMessage());
                if (Alerts.showNoNetworkLayout(AdmissionSearchActivity.this, e, noNetworkLayout)) {
                    llDisplayAds.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNext(DisplayAdsResponse displayAdsResponse) {
                Log.i("", "");
                if (displayAdsResponse.isSuccess()) {
                    advertisementList = displayAdsResponse.getData();
                    if (advertisementList != null && advertisementList.size() > 0) {
                        llDisplayAds.setVisibility(View.VISIBLE);
                        setUpAdViePager();
                    }
                }
            }

            @Override
            public void onComplete(String responseString) {
                Log.i("", "" + responseString);
            }
        };
        callbackContext.setContext(this);
        HttpImp.getDisplayAdsList(callbackContext, UserPref.getInstance(this).getUserAccessToken(), IS_JOBS);
    }


    /**
     * Searches for the current institution type using the stored access token. The callback shows
     * the list, the "no results" label or the no-network layout depending on the outcome.
     */
    private void postSearchOnServer(String newQuery, boolean jobs) {
        UserPref pref = UserPref.getInstance(AdmissionSearchActivity.this);
        String authToken = pref.getUserAccessToken();
        Log.i("", "");
        final CallbackContext<ParseSchoolAdmission> callbackContext = new CallbackContext<ParseSchoolAdmission>() {
            @Override
            public void onComplete(String s) {

            }

            @Override
            public void onNext(ParseSchoolAdmission parseSchoolAdmission) {
                Log.i("", "");
                mRecyclerViewHistory.setVisibility(View.VISIBLE);
                // A response arriving means the network works, so any earlier no-network layout is
                // hidden.
                noNetworkLayout.setVisibility(View.GONE);
                if (parseSchoolAdmission.getData().size() == 0) {
                    // On an empty result the adapter is not updated, so rows from the previous
                    // query stay in it, hidden behind the label.
                    mRecyclerViewHistory.setVisibility(View.GONE);
                    mNoResults.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerViewHistory.setVisibility(View.VISIBLE);
                    mNoResults.setVisibility(View.GONE);
                    mAdmissionSearchSchColAdapter.updateData(parseSchoolAdmission.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "");
                // INVISIBLE rather than GONE keeps the list's space in the layout while the
                // no-network view shows.
                mRecyclerViewHistory.setVisibility(View.INVISIBLE);
                Alerts.showNoNetworkLayout(AdmissionSearchActivity.this, e, noNetworkLayout);

            }
        };
        callbackContext.setContext(this);
        if (jobs)
            HttpImp.searchSchoolCollageForJobs(callbackContext, authToken, newQuery, mInstType);
        else
            HttpImp.searchSchoolCollageForAdmission(callbackContext, authToken, newQuery, mInstType);
    }

    /**
     * Called back by the adapter to rerun the last query; mSearchedQuery may still be null if
     * nothing was typed.
     */
    @Override
    public void re_search() {
        postSearchOnServer(mSearchedQuery, IS_JOBS);
    }

    @Override
    public void re_getSchColPreSchInsList() {

    }

    @Override
    public void tryAgainClick() {
        // With no query yet there is nothing to retry, so the no-network layout is just hidden;
        // the ads are reloaded in both cases.
        if (mSearchedQuery != null) {
            postSearchOnServer(mSearchedQuery, IS_JOBS);
        } else {
            noNetworkLayout.setVisibility(View.GONE);
        }
        getDsiaplayAdList();
    }
}
