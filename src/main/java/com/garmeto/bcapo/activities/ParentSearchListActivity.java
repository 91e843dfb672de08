/*
 * Searches parents on the server and lists the matches. A submitted query is stored and sent with
 * the user's access token through searchOnServer, whose reply either fills the adapter or shows
 * the no-results text, while failures go to the no-network layout. The adapter can ask for the
 * search or the full list to be repeated through the RetriggerSearch callbacks, and the no-network
 * layout's try-again repeats the last submitted search.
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
import com.garmeto.backend.model.ParentSearchDataBean;
import com.garmeto.backend.model.PareseParentListSearch;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.home.ParentSearchRecyclerAdapter;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.UserPref;

import java.util.ArrayList;

public class ParentSearchListActivity extends BaseActivity implements ParentSearchRecyclerAdapter.RetriggerSearch, NoNetworkLayout.NoNetworkListener {

    private SearchView mSearchView;
    private RecyclerView mRecyclerView;
    private ParentSearchRecyclerAdapter parentSearchRecyclerAdapter;
    private TextView mNoResult;
    private boolean isVisible;
    private NoNetworkLayout noNetworkLayout;
    /**
     * Last submitted query, reused by re_search and tryAgainClick; it stays null until a query has
     * been submitted.
     */
    private String mSearchedQuery;

    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_parent_search_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSearchView = findViewById(R.id.search_viewParent);
        mRecyclerView = findViewById(R.id.recyclerViewSearchParent);
        mNoResult = findViewById(R.id.tvNoResults);
        noNetworkLayout = findViewById(R.id.noNetworkLayout);

        // Both calls keep the search field expanded from the start instead of showing only the
        // search icon.
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setIconified(false);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        parentSearchRecyclerAdapter = new ParentSearchRecyclerAdapter(this, new ArrayList<ParentSearchDataBean>());
        parentSearchRecyclerAdapter.setRetriggerSearch(this);
        mRecyclerView.setAdapter(parentSearchRecyclerAdapter);

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false lets the SearchView carry out its default submit handling after
                // the request is sent.
                mNoResult.setVisibility(View.GONE);
                mSearchedQuery = s;
                searchOnServer(s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Editing the text only hides a stale no-results message; no request is sent until
                // submit.
                mNoResult.setVisibility(View.GONE);
                return false;
            }
        });

        // The full parent list is loaded here only when isVisible is true; otherwise it is loaded
        // when the adapter calls re_getParentList.
        if (isVisible) {
            parentLists();
        }
    }

    private void searchOnServer(String searchText) {

        String mToken = UserPref.getInstance(ParentSearchListActivity.this).getUserAccessToken();
        Log.i("", "");
        CallbackContext<PareseParentListSearch> callback = new CallbackContext<PareseParentListSearch>() {
            @Override
            public void onNext(PareseParentListSearch pareseParentListSearch) {
                Log.i("", "");
                // The divider is shown on every reply, empty or not. An empty list hides the
                // recycler and shows the no-results text; otherwise the adapter gets the new data.
                showDivider();
                if (pareseParentListSearch.getData().size() == 0) {
                    mRecyclerView.setVisibility(View.GONE);
                    mNoResult.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mNoResult.setVisibility(View.GONE);
                    parentSearchRecyclerAdapter.updateData(pareseParentListSearch.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "");
                // The recycler is hidden only when showNoNetworkLayout reports that it handled the
                // error; tryAgainClick makes it visible again.
                if (Alerts.showNoNetworkLayout(ParentSearchListActivity.this, e, noNetworkLayout)) {
                    mRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete(String token) {

            }

        };
        callback.setContext(this);
        HttpImp.searchParents(callback, mToken, searchText);

    }

    private void hideDivider() {
        findViewById(R.id.dividerParent).setVisibility(View.GONE);
    }

    private void showDivider() {
        findViewById(R.id.dividerParent).setVisibility(View.VISIBLE);
    }

    /*Get parent list*/
    private void parentLists() {
        // Calls searchParents with an empty query to get the whole list and hands it to
        // updateDataParentList; unlike a search, the reply changes neither view visibility nor the
        // divider.
        String mToken = UserPref.getInstance(ParentSearchListActivity.this).getUserAccessToken();

        CallbackContext<PareseParentListSearch> callback = new CallbackContext<PareseParentListSearch>() {
            @Override
            public void onNext(PareseParentListSearch parentSearchDataBeans) {
                parentSearchRecyclerAdapter.updateDataParentList(parentSearchDataBeans.getData());
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "");
                if (Alerts.showNoNetworkLayout(ParentSearchListActivity.this, e, noNetworkLayout)) {
                    mRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete(String token) {

            }
        };
        callback.setContext(this);
        HttpImp.searchParents(callback, mToken, "");
    }

    @Override
    public void re_search() {
        searchOnServer(mSearchedQuery);
    }

    @Override
    public void re_getParentList() {
        parentLists();
    }

    @Override
    public void tryAgainClick() {
        mRecyclerView.setVisibility(View.VISIBLE);
        searchOnServer(mSearchedQuery);
    }
}
