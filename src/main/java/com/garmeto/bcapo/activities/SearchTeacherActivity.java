/*
 * Serves two searches from one screen, chosen by the "from" extra. "home1News", in any case,
 * searches news into a news adapter; any other value, or none, searches teachers into a teacher
 * adapter. onCreate builds only the adapter that matches, and searchOnServer repeats the same
 * test, so each request updates the adapter that exists. A submitted query is stored and sent
 * through searchOnServer. The teacher adapter and the no-network retry both resend that stored
 * query, and re_getTeacherList reloads the full teacher list.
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
import com.garmeto.backend.model.ParseNewsSchoolCollege;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.home.HomeTab1NewsRecylerAdapter;
import com.garmeto.bcapo.adapters.home.SearchTeacherAdapter;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.UserPref;

import java.util.ArrayList;

public class SearchTeacherActivity extends BaseActivity implements SearchTeacherAdapter.RetriggerSearch, NoNetworkLayout.NoNetworkListener {

    private SearchView mSearchView;
    private SearchTeacherAdapter mSearchTeacherAdapter;
    private TextView mNoResults;
    private RecyclerView mRecyclerView;
    private String mSearchedQuery;
    private boolean isVisible;
    private String from;
    private NoNetworkLayout noNetworkLayout;
    /**
     * Only created in news mode; in teacher mode it stays null, just as mSearchTeacherAdapter
     * stays null in news mode.
     */
    private HomeTab1NewsRecylerAdapter newsRecylerAdapter;

    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_search_teacher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        from = getIntent().getStringExtra("from");
        mSearchView = (SearchView) findViewById(R.id.search_viewTeacher);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerViewSearchTeacher);
        mNoResults = (TextView) findViewById(R.id.tvNoResults);
        noNetworkLayout = (NoNetworkLayout) findViewById(R.id.noNetworkLayout);

        // Keeps the search field expanded instead of collapsing it to an icon, and expands it
        // immediately.
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setIconified(false);

        if (from != null && from.equalsIgnoreCase("home1News")) {
            mSearchView.setQueryHint("Search for News");

            mRecyclerView.setLayoutManager(new LinearLayoutManager(SearchTeacherActivity.this, LinearLayoutManager.VERTICAL, false));
            newsRecylerAdapter = new HomeTab1NewsRecylerAdapter(SearchTeacherActivity.this, new ArrayList<>());
            mRecyclerView.setAdapter(newsRecylerAdapter);

        } else {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(SearchTeacherActivity.this, LinearLayoutManager.VERTICAL, false));
            // Only the teacher adapter gets this activity as its re-search listener; the news
            // adapter has no such link.
            mSearchTeacherAdapter = new SearchTeacherAdapter(SearchTeacherActivity.this, new ArrayList<ParseGetAllTeacherLists.DataBean>());
            mSearchTeacherAdapter.setRetriggerSearch(this);
            mRecyclerView.setAdapter(mSearchTeacherAdapter);
        }


        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                mNoResults.setVisibility(View.GONE);
                // Stored so that re_search and tryAgainClick can resend the same text later.
                mSearchedQuery = query;
                searchOnServer(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                mNoResults.setVisibility(View.GONE);
                return false;
            }
        });

        if (isVisible) {
            teachersListSetup();
        }
    }

    private void searchOnServer(String query) {
        UserPref up = UserPref.getInstance(SearchTeacherActivity.this);
        String auth_key = up.getUserAccessToken();

        // This test must match the one in onCreate, because each branch uses the adapter created
        // there for that mode.
        if (from != null && from.equalsIgnoreCase("home1News")) {
            CallbackContext<ParseNewsSchoolCollege> callback = new CallbackContext<ParseNewsSchoolCollege>() {
                @Override
                public void onNext(ParseNewsSchoolCollege vp) {
                    Log.i("", "" + vp.isSuccess());
                    // News results are ignored when the response is not successful; the teacher
                    // branch below has no such check.
                    if (vp.isSuccess()) {
                        // An empty result hides the recycler but leaves the adapter's earlier rows
                        // in place.
                        if (vp.getData().size() == 0) {
                            mRecyclerView.setVisibility(View.GONE);
                            mNoResults.setVisibility(View.VISIBLE);
                        } else {
                            mNoResults.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            newsRecylerAdapter.updateData(vp.getData());
                        }
                    }

                }

                @Override
                public void onError(Throwable e) {
                    Log.i("", "" + e.getMessage());
                    // The recycler is hidden only when the error layout was actually shown;
                    // tryAgainClick makes it visible again.
                    if (Alerts.showNoNetworkLayout(SearchTeacherActivity.this, e, noNetworkLayout)) {
                        mRecyclerView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onComplete(String message) {
                    Log.i("", "" + message);
                }
            };
            callback.setContext(this);
            HttpImp.searchNews(callback, auth_key, query);
        } else {
            Log.i("", "");
            CallbackContext<ParseGetAllTeacherLists> callback = new CallbackContext<ParseGetAllTeacherLists>() {
                @Override
                public void onNext(ParseGetAllTeacherLists vp) {
                    Log.i("", "");
                    // Only the teacher branch shows the divider on a response.
                    showDivider();
                    if (vp.getData().size() == 0) {
                        mRecyclerView.setVisibility(View.GONE);
                        mNoResults.setVisibility(View.VISIBLE);
                    } else {
                        mNoResults.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mSearchTeacherAdapter.updateData(vp.getData());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.i("", "");
                    if (Alerts.showNoNetworkLayout(SearchTeacherActivity.this, e, noNetworkLayout)) {
                        mRecyclerView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onComplete(String message) {

                }
            };
            callback.setContext(this);
            HttpImp.searchTeachers(callback, auth_key, query);
        }
    }


    private void hideDivider() {
        findViewById(R.id.dividerTeacher).setVisibility(View.GONE);
    }

    private void showDivider() {
        findViewById(R.id.dividerTeacher).setVisibility(View.VISIBLE);
    }

    /**
     * Loads the full teacher list through updateDataTeacherList instead of updateData. Failures
     * here are only logged, with no no-network layout. It uses mSearchTeacherAdapter, which exists
     * only in teacher mode.
     */
    private void teachersListSetup() {
        UserPref up = UserPref.getInstance(SearchTeacherActivity.this);
        String auth_key = up.getUserAccessToken();

        CallbackContext<ParseGetAllTeacherLists> callback = new CallbackContext<ParseGetAllTeacherLists>() {
            @Override
            public void onNext(ParseGetAllTeacherLists vp) {
                mSearchTeacherAdapter.updateDataTeacherList(vp.getData());
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "");
            }

            @Override
            public void onComplete(String message) {

            }
        };
        callback.setContext(this);
        HttpImp.getAllTeacherList(callback, auth_key);
    }

    @Override
    public void re_search() {
        // Resends the last submitted query, which is null if the user has not submitted one yet.
        searchOnServer(mSearchedQuery);
    }

    @Override
    public void re_getTeacherList() {
        teachersListSetup();
    }

    /**
     * Makes the recycler visible again, since the error path hid it, and then resends the last
     * submitted query in whichever mode the screen is in.
     */
    @Override
    public void tryAgainClick() {
        mRecyclerView.setVisibility(View.VISIBLE);
        searchOnServer(mSearchedQuery);
    }
}
