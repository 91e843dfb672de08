/*
 * Shows a pager of advertisement categories and sends the user to the screen for the chosen one.
 * On view creation it disables Next and requests template details with the user's access token. A
 * successful response stores the data bean and builds the pager; a failure can swap the selection
 * layout for a retry view whose tryAgainClick sends the request again. Child pages report taps
 * through selectedAdCategory, which records the position and toggles Next, and page swipes are
 * forwarded to the one registered OnAdPageSelectListener. proceedToNext branches on the recorded
 * position; the admission branch continues in onActivityResult and the job branch ends in
 * onResume.
 */
package com.garmeto.bcapo.fragments.Advertisement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.Advertisement.ParseAdSelectionDetails;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.activities.AddCourseAdmissionActivity;
import com.garmeto.bcapo.activities.AfterInterestedSchool;
import com.garmeto.bcapo.adapters.Advertisement.AdOptionPagerAdapter;
import com.garmeto.bcapo.fragments.BasicFragment;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.bcapo.views.PagerIndicator;
import com.garmeto.callbacks.OnAdSelectedListener;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;

import java.util.ArrayList;

public class AdSelectionFragment extends BasicFragment implements OnAdSelectedListener, NoNetworkLayout.NoNetworkListener {

    private ViewPager mPager;
    private PagerIndicator mIndicator;
    private Button mNextBtn;
    private String mEducationSystem;
    /**
     * Last position reported by a child page; it starts at 0, and Next, not this value, is what
     * keeps proceedToNext from running before a selection.
     */
    private int SelectedAdPosition;
    private RelativeLayout mAdSelectionLayout;
    private NoNetworkLayout noNetworkLayout;
    private OnAdPageSelectListener adPageSelectListener;
    private boolean isVisible = false;
    /**
     * Set only when the job branch opens its screen, so onResume can finish the host on return
     * from that flow alone.
     */
    private boolean isAdForJob = false;
    /**
     * Last page selected in the pager; setupPager hands it to the indicator, so a rebuilt pager
     * (for example after a retry) starts the indicator at that page.
     */
    int previousPosition = 0;
    /**
     * Starts as an empty bean and is replaced by the response data on success; proceedToNext reads
     * template1 school details from it.
     */
    private ParseAdSelectionDetails.DataBean dataBean = new ParseAdSelectionDetails.DataBean();
    /**
     * Filled from the admission result extras; a non-empty list is what lets the flow continue.
     */
    private ArrayList<String> classRoles = new ArrayList<>();
    private ArrayList<Integer> classIds = new ArrayList<>();

    public static AdSelectionFragment getInstance(Bundle bundle) {
        AdSelectionFragment adSelectionFragment = new AdSelectionFragment();
        adSelectionFragment.setArguments(bundle);
        return adSelectionFragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_ad_selection;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read once per view creation; it decides which admission screen position 0 opens.
        mEducationSystem = UserPref.getInstance(getActivity()).getEducation_system();
        mPager = view.findViewById(R.id.pager);
        mIndicator = view.findViewById(R.id.indicator);
        mNextBtn = view.findViewById(R.id.nextBtn);
        mAdSelectionLayout = view.findViewById(R.id.adSelectionLayout);
        noNetworkLayout = view.findViewById(R.id.noNetworkLayout);
        noNetworkLayout.setNoNetworkListener(this);
        // Next stays disabled and dimmed until a child page reports a selection.
        mNextBtn.setEnabled(false);
        mNextBtn.setAlpha(0.5f);
        getAdTemplatesDetails();

        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                proceedToNext();
            }
        });
    }

    public void setupPager() {
        AdOptionPagerAdapter adOptionPagerAdapter = new AdOptionPagerAdapter(getChildFragmentManager(), dataBean);
        mPager.setAdapter(adOptionPagerAdapter);
        mPager.setClipToPadding(false);
        // Forty dp of side padding with clipToPadding off lets neighbouring pages show beside the
        // current one, with 18 dp between pages.
        mPager.setPadding((int) ResUtil.pxFromDp(getActivity(), 40), 0, (int) ResUtil.pxFromDp(getActivity(), 40), 0);
        mPager.setPageMargin((int) ResUtil.pxFromDp(getActivity(), 18));
        // Keeps up to three pages on each side of the current one alive, so their views and
        // selection state survive short swipes.
        mPager.setOffscreenPageLimit(3);
        mIndicator.setViewPager(mPager, previousPosition);
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                previousPosition = i;
                // The field holds only one listener, which each option page overwrites when its
                // view is created, so only that page receives the change.
                adPageSelectListener.onPageChanged(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        mPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
    }

    public void getAdTemplatesDetails() {
        CallbackContext<ParseAdSelectionDetails> deptCallback = new CallbackContext<ParseAdSelectionDetails>() {
            @Override
            public void onNext(ParseAdSelectionDetails parseAdSelectionDetails) {
                Log.i("", "");
                // Only a successful response replaces the bean and builds the pager; an
                // unsuccessful one leaves the screen as it is.
                if (parseAdSelectionDetails.isSuccess()) {
                    dataBean = parseAdSelectionDetails.getData();
                    setupPager();
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e.getMessage());
                // The selection layout is hidden only when Alerts reports that it showed the
                // no-network layout; tryAgainClick makes it visible again.
                if (Alerts.showNoNetworkLayout(getActivity(), e, noNetworkLayout)) {
                    mAdSelectionLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete(String msg) {
                Log.i("", "" + msg);
            }
        };
        deptCallback.setContext(getActivity());
        HttpImp.getAdTemplatesDetails(deptCallback, UserPref.getInstance(getActivity()).getUserAccessToken());
    }

    @Override
    public void selectedAdCategory(int adPosition, boolean selected) {
        Log.i("", "");
        // The position is stored even on a deselect, so Next being disabled is what stops a stale
        // position from being used.
        SelectedAdPosition = adPosition;
        if (selected) {
            mNextBtn.setEnabled(true);
            mNextBtn.setAlpha(1);
        } else {
            mNextBtn.setEnabled(false);
            mNextBtn.setAlpha(0.5f);
        }
    }

    @Override
    public void tryAgainClick() {
        mAdSelectionLayout.setVisibility(View.VISIBLE);
        getAdTemplatesDetails();
    }

    public void setAdPageSelectListener(OnAdPageSelectListener adPageSelectListener) {
        this.adPageSelectListener = adPageSelectListener;
    }

    public interface OnAdPageSelectListener {
        void onPageChanged(int pagePosition);
    }


    /**
     * Position 0 opens an admission screen chosen by education system, and any value other than
     * SCHOOL or COLLEGE does nothing. Both admission screens use request code 1 and carry
     * identifiers from template1 school details. Position 1 opens the teacher job screen and keeps
     * the host open. Positions 2 and 3 open the advertisement screen with a type key and finish
     * the host.
     */
    public void proceedToNext() {
        if (SelectedAdPosition == 0) {
            if (mEducationSystem.equals("SCHOOL")) {
                Intent intent = new Intent(getActivity(), AfterInterestedSchool.class);
                // This extra carries the string resource id as an int, whereas the college branch
                // passes literal text under the same key.
                intent.putExtra("from", R.string.ad_for_admission);
                intent.putExtra("School_name", UserPref.getInstance(getActivity()).getSchool_name());
                intent.putExtra("School_id", dataBean.getTemplate1().getSchool_details().getSchool_url_id());
                startActivityForResult(intent, 1);
            } else if (mEducationSystem.equals("COLLEGE")) {
                Intent intent = new Intent(getActivity(), AddCourseAdmissionActivity.class);
                intent.putExtra("from", "AdForAdmission");
                intent.putExtra("College_name", UserPref.getInstance(getActivity()).getSchool_name());
                intent.putExtra("isFromInterested", false);
                intent.putExtra("college_Id", dataBean.getTemplate1().getSchool_details().getId());
                intent.putExtra("school_url_id", dataBean.getTemplate1().getSchool_details().getSchool_url_id());
                startActivityForResult(intent, 1);
            }
        } else if (SelectedAdPosition == 1) {
            // Read by onResume when the user comes back from the job screen.
            isAdForJob=true;
            IntentUtil.openAdDetailsTeacherJobActivity(getActivity());
        } else if (SelectedAdPosition == 2) {
            IntentUtil.openAdvertisementActivity(getActivity(), "AdForBestBrand", "");
            getActivity().finish();
        } else if (SelectedAdPosition == 3) {
            IntentUtil.openAdvertisementActivity(getActivity(), "AdForBrandVideo", "");
            getActivity().finish();
        }
    }

    /**
     * After the job flow, finishes the host only if UserPref reports the job or course as filled;
     * otherwise the selection screen stays.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(isAdForJob){
            if(UserPref.getInstance(getActivity()).isJobOrCourseFilled()){
                getActivity().finish();
            }
        }
    }

    /**
     * Acts only on request code 1 with RESULT_OK. The class names and ids from the extras are
     * forwarded to the admission details screen, and the host then finishes. An empty class list
     * leaves the selection screen open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                classRoles = intent.getStringArrayListExtra("classArrayList");
                classIds = intent.getIntegerArrayListExtra("classIdList");
                if (classRoles.size() > 0) {
                    IntentUtil.openAdActivityForAdmision(getActivity(), "AdDetails", classRoles, classIds);
                    getActivity().finish();
                }
            }
        }
    }

}
