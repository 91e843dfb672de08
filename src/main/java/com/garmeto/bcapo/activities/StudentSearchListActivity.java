/*
 * Searches students on the server. Submitting a query stores it in mSearchedQuery and calls
 * searchOnServer, whose callback fills the adapter and toggles the list against the no-results
 * text. Network errors go to NoNetworkLayout. Both the adapter's re_search and the no-network
 * retry rerun the last stored query, so retries depend on a query having been submitted.
 */
package com.garmeto.bcapo.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.ParseSearchStudentList;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.home.Home1StudentSearchListAdapter;
import com.garmeto.bcapo.adapters.home.SearchTeacherAdapter;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.UserPref;

import java.util.ArrayList;

public class StudentSearchListActivity extends BaseActivity implements SearchTeacherAdapter.RetriggerSearch , NoNetworkLayout.NoNetworkListener{

    private SearchView mSearchView;
    private RecyclerView mRecyclerView;
    private Home1StudentSearchListAdapter home1StudentSearchListAdapter;
    /**
     * Null until the first submit; retries made before then pass null to the request.
     */
    private String mSearchedQuery;
    private TextView mNoResults;
    private NoNetworkLayout noNetworkLayout;

    private boolean isVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mSearchView = (SearchView) findViewById(R.id.search_viewStudent);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerViewSearchStudent);
        mNoResults = (TextView) findViewById(R.id.tvNoResults);
        noNetworkLayout = (NoNetworkLayout) findViewById(R.id.noNetworkLayout);

        // Opened expanded so the text field is ready without tapping the icon.
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setIconified(false);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(StudentSearchListActivity.this, LinearLayoutManager.VERTICAL, false));

        // Starts with an empty list; each search response is passed to updateData.
        home1StudentSearchListAdapter = new Home1StudentSearchListAdapter(StudentSearchListActivity.this, new ArrayList<>());
        home1StudentSearchListAdapter.setRetriggerSearch(this);
        mRecyclerView.setAdapter(home1StudentSearchListAdapter);

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                mNoResults.setVisibility(View.GONE);
                mSearchedQuery = query;
                searchOnServer(query);

                // Returning false leaves the submit to SearchView's default handling too.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing only hides the no-results text; the previous rows stay until the next
                // response.
                mNoResults.setVisibility(View.GONE);
                return false;
            }
        });
    }

    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_student_search_list;
    }

    private void searchOnServer(String query) {
        String accessToken = UserPref.getInstance(StudentSearchListActivity.this).getUserAccessToken();
        Log.i("", "");
        CallbackContext<ParseSearchStudentList> contextCallback = new CallbackContext<ParseSearchStudentList>() {
            @Override
            public void onNext(ParseSearchStudentList response) {
                Log.i("", "");

                if (response.getData().size() == 0) {
                    mRecyclerView.setVisibility(View.GONE);
                    mNoResults.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mNoResults.setVisibility(View.GONE);
                }

                // Called for empty results too, so the adapter always receives the latest
                // response.
                home1StudentSearchListAdapter.updateData(response.getData());
            }

            @Override
            public void onError(Throwable throwable) {
                Log.i("", "");
                // Alerts decides whether the throwable is shown as a network error. The list is
                // hidden only when it returns true; otherwise it stays as it was.
                boolean isError = Alerts.showNoNetworkLayout(StudentSearchListActivity.this, throwable, noNetworkLayout);
                if (isError) {
                    mRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete(String s) {

            }
        };
        contextCallback.setContext(StudentSearchListActivity.this);
        HttpImp.searchStudents(contextCallback, accessToken, query);
    }

    /**
     * Required by RetriggerSearch; this screen has no full list to reload.
     */
    @Override
    public void re_getTeacherList() {

    }

    @Override
    public void re_search() {
        searchOnServer(mSearchedQuery);
    }

    @Override
    public void tryAgainClick() {
        // The list is shown again before retrying because onError may have hidden it.
        mRecyclerView.setVisibility(View.VISIBLE);
        searchOnServer(mSearchedQuery);
    }

}
