/*
 * Searches teachers on the server and lists them, with a divider shown once a search response
 * arrives. Submitting a query stores it in mSearchedQuery and calls searchOnServer.
 * teachersListSetup instead loads the whole teacher list through updateDataTeacherList. The
 * adapter's RetriggerSearch calls rerun either the last search or the full list, and the
 * no-network retry reruns the last search.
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
import com.garmeto.backend.model.ParseGetAllTeacherLists;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.home.SearchTeacherAdapter;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.UserPref;

import java.util.ArrayList;

public class TeacherSearchHome4SchCollActivity extends BaseActivity implements SearchTeacherAdapter.RetriggerSearch, NoNetworkLayout.NoNetworkListener {

    private SearchView mSearchView;
    private RecyclerView mRecyclerView;
    private SearchTeacherAdapter mSearchTeacherAdapter;
    /**
     * Last submitted query, null until the first submit; re_search and tryAgainClick resend it.
     */
    private String mSearchedQuery;
    private TextView mNoResult;

    /**
     * Read at the end of onCreate to decide whether the full teacher list is loaded at start.
     */
    private boolean isVisible;
    private NoNetworkLayout noNetworkLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mSearchView = (SearchView) findViewById(R.id.search_viewTeacher);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerViewSearchTeacher);
        mNoResult = (TextView) findViewById(R.id.tvNoResults);
        noNetworkLayout = (NoNetworkLayout) findViewById(R.id.noNetworkLayout);

        // Expanded at start so the text field is ready for typing.
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setIconified(false);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(TeacherSearchHome4SchCollActivity.this, LinearLayoutManager.VERTICAL, false));

        // Begins empty; search results and the full list both go into this adapter through
        // different update methods.
        mSearchTeacherAdapter = new SearchTeacherAdapter(TeacherSearchHome4SchCollActivity.this, new ArrayList<>());
        mSearchTeacherAdapter.setRetriggerSearch(this);
        mRecyclerView.setAdapter(mSearchTeacherAdapter);

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                mNoResult.setVisibility(View.GONE);
                mSearchedQuery = query;
                searchOnServer(query);
                // Returning false leaves the submit to SearchView's default handling too.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing only hides the no-results text; earlier rows stay until a new response.
                mNoResult.setVisibility(View.GONE);
                return false;
            }
        });

        // Runs after the adapter is attached, since the full-list callback writes into it.
        if (isVisible) {
            teachersListSetup();
        }
    }

    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_teacher_search_home4_sch_coll;
    }

    private void searchOnServer(String query) {
        String accessToken = UserPref.getInstance(TeacherSearchHome4SchCollActivity.this).getUserAccessToken();
        Log.i("", "");
        CallbackContext<ParseGetAllTeacherLists> contextCallback = new CallbackContext<ParseGetAllTeacherLists>() {
            @Override
            public void onNext(ParseGetAllTeacherLists response) {
                Log.i("", "");
                // The divider appears on any search response, empty or not.
                showDivider();
                if (response.getData().size() == 0) {
                    mRecyclerView.setVisibility(View.GONE);
                    mNoResult.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mNoResult.setVisibility(View.GONE);
                }

                // Updated for empty results too, so the adapter always gets the latest search
                // data.
                mSearchTeacherAdapter.updateData(response.getData());
            }

            @Override
            public void onError(Throwable throwable) {
                Log.i("", "");
                // The list is hidden only when Alerts reports it showed the error; otherwise the
                // screen stays as it was.
                boolean isError = Alerts.showNoNetworkLayout(TeacherSearchHome4SchCollActivity.this, throwable, noNetworkLayout);
                if (isError) {
                    mRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete(String s) {

            }
        };
        contextCallback.setContext(TeacherSearchHome4SchCollActivity.this);
        HttpImp.searchTeachers(contextCallback, accessToken, query);
    }

    private void hideDivider() {
        findViewById(R.id.dividerTeacher).setVisibility(View.GONE);
    }

    private void showDivider() {
        findViewById(R.id.dividerTeacher).setVisibility(View.VISIBLE);
    }

    /**
     * Fetches every teacher for the access token. A failure is only logged, leaving the adapter's
     * rows unchanged, and this path does no divider or no-results toggling.
     */
    private void teachersListSetup() {
        String accessToken = UserPref.getInstance(TeacherSearchHome4SchCollActivity.this).getUserAccessToken();
        CallbackContext<ParseGetAllTeacherLists> contextCallback = new CallbackContext<ParseGetAllTeacherLists>() {
            @Override
            public void onNext(ParseGetAllTeacherLists response) {
                mSearchTeacherAdapter.updateDataTeacherList(response.getData());
            }

            @Override
            public void onError(Throwable throwable) {
                Log.i("", "");
            }

            @Override
            public void onComplete(String s) {

            }
        };
        contextCallback.setContext(TeacherSearchHome4SchCollActivity.this);
        HttpImp.getAllTeacherList(contextCallback, accessToken);
    }

    @Override
    public void re_search() {
        searchOnServer(mSearchedQuery);
    }

    @Override
    public void re_getTeacherList() {
        teachersListSetup();
    }

    @Override
    public void tryAgainClick() {
        // Shown again before retrying because onError may have hidden it; the retry always reruns
        // the search, never the full list.
        mRecyclerView.setVisibility(View.VISIBLE);
        searchOnServer(mSearchedQuery);
    }

}
