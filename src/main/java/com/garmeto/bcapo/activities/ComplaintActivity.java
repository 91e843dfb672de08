/*
 * Lists the user's complaints and opens the complaint-writing screen from a floating button.
 * onResume resets page to 1 and calls getAllComplaints, so the list is fetched again every time
 * the screen returns to the foreground, for example after writing a complaint. Each response hides
 * the no-network layout and passes its data to the adapter. A page-1 response also reinstalls the
 * load-more listener, which raises page and fetches again, and which hides or shows the FAB while
 * scrolling. Errors go to Alerts.showNoNetworkLayout, and tryAgainClick repeats the fetch.
 */
package com.garmeto.bcapo.activities;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.ParseListOfAllComplaints;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.complaint.ComplaintRecyclerAdapter;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.EndlessRecyclerOnScrollListener;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.UserPref;

import java.util.ArrayList;

public class ComplaintActivity extends BaseActivity implements NoNetworkLayout.NoNetworkListener {
    private RecyclerView mRecyclerView;
    private ComplaintRecyclerAdapter mAdapter;
    private FloatingActionButton mFab;
    LinearLayoutManager manager;
    private NoNetworkLayout noNetworkLayout;
    /**
     * Page the next response belongs to. The value 1 makes onNext reinstall the load-more
     * listener.
     */
    int page = 1;
    int currentPage = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbar().setTitle("Reporting");
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mFab = (FloatingActionButton) findViewById(R.id.fab);
        noNetworkLayout = (NoNetworkLayout) findViewById(R.id.noNetworkLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new ComplaintRecyclerAdapter(this, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        // This manager is the one left on the RecyclerView and the one the load-more listener
        // watches. Reverse layout draws adapter position 0 at the bottom.
        manager = new LinearLayoutManager(this);
        manager.setStackFromEnd(true);
        manager.setReverseLayout(true);
        mRecyclerView.setLayoutManager(manager);
        // Opens the write screen. The new complaint shows up because onResume fetches again when
        // the user comes back.
        mFab.setOnClickListener(view -> IntentUtil.openComplaintMessageWriteActivity(this));
    }

    @Override
    protected int getLayoutResFile() {
        return R.layout.ativity_complaint;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here makes the resumed fetch count as a first page, so the load-more listener
        // is rebuilt with a single instance attached.
        page = 1;
        getAllComplaints();
    }

    private void getAllComplaints() {
        String token = UserPref.getInstance(this).getUserAccessToken();
        CallbackContext<ParseListOfAllComplaints> callbackContext = new CallbackContext<ParseListOfAllComplaints>() {
            @Override
            public void onNext(final ParseListOfAllComplaints complaints) {
                Log.i("", "");
                noNetworkLayout.setVisibility(View.GONE);
                // Unlike the comment screen, page 1 does not clear the adapter here, so reloading
                // relies entirely on what updateData does with the data.
                if (page == 1) {
                    mRecyclerView.clearOnScrollListeners();
                    mRecyclerView.removeOnScrollListener(getRecyclerLoadMore());
                    mRecyclerView.addOnScrollListener(getRecyclerLoadMore());
                }
                mAdapter.updateData(complaints.getData());
                currentPage = page;
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "");
                Alerts.showNoNetworkLayout(ComplaintActivity.this, e, noNetworkLayout);

            }

            @Override
            public void onComplete(String message) {
            }
        };
        callbackContext.setContext(this);
        HttpImp.getAllComplaints(callbackContext, token);
    }

    private EndlessRecyclerOnScrollListener getRecyclerLoadMore() {
        // onLoadMore stores the page number the listener passes and fetches again.
        return new EndlessRecyclerOnScrollListener(manager) {
            @Override
            public void onLoadMore(int currentPageNumber) {
                page = currentPageNumber;
                getAllComplaints();
            }

            @Override
            public void hideFAB() {
                // Calling hide only when the button is shown avoids repeated hide calls during a
                // long scroll.
                if (mFab.isShown()) {
                    mFab.hide();
                }
            }

            @Override
            public void showFAB() {
                mFab.show();
            }

        };
    }

    /**
     * Retries with the current page value; page is not reset here.
     */
    @Override
    public void tryAgainClick() {
        getAllComplaints();
    }
}
