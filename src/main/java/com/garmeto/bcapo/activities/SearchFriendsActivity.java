/*
 * Searches the user's friends on the server and lists the results through an adapter created in
 * "SEARCH" mode. The "from" extra "Replace" shows a prompt to remove friends and loads the current
 * friend list at once. The "isFirstTime" extra shows an all-friends header with a search icon and
 * sends an empty-query search; tapping the icon swaps in the search field. The adapter calls back
 * through re_search and re_getFriendList. The no-network layout's retry calls tryAgainClick, which
 * repeats whichever request failed last, as recorded in apiFrom.
 */
package com.garmeto.bcapo.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.ParseFriendsList;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.home.FriendsListRecyclerAdapter;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.UserPref;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

public class SearchFriendsActivity extends BaseActivity implements FriendsListRecyclerAdapter.RetriggerSearch,NoNetworkLayout.NoNetworkListener {

    private SearchView mSearchView;
    private RecyclerView mRecyclerView;
    private RelativeLayout mAllFriendsLayout;
    private FriendsListRecyclerAdapter mFriendsListRecyclerAdapter;
    private TextView mNoResults, mAllStudentTxt;
    private ImageView mCloseBtn, searchBtn;
    private String mSearchedQuery;
    /**
     * Read from the "isFirstTime" extra, defaulting to false, and cleared once the search icon is
     * tapped.
     */
    private boolean isFirstTimeAddFriend = false;
    /**
     * Holds the stored user category; a "PARENT" value, in any case, relabels the header to "All
     * Friends".
     */
    private String userType = "";
    private NoNetworkLayout noNetworkLayout;
    /**
     * Null when the intent has no extras; only the value "Replace" changes behaviour.
     */
    private String mFrom;
    /**
     * Set to "list" or "search" by the matching error callback; while it is still empty,
     * tryAgainClick only shows the search field again.
     */
    String apiFrom = "";

    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_search_friends;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserPref up = UserPref.getInstance(SearchFriendsActivity.this);
        userType = up.getUserCategory();
        isFirstTimeAddFriend = getIntent().getBooleanExtra("isFirstTime", false);
        mSearchView = (SearchView) findViewById(R.id.search_view);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mAllFriendsLayout = (RelativeLayout) findViewById(R.id.allStudentLayout);
        mCloseBtn = (ImageView) findViewById(R.id.closeBtn);
        searchBtn = (ImageView) findViewById(R.id.searchIcon);
        mNoResults = (TextView) findViewById(R.id.tvNoResults);
        mAllStudentTxt = (TextView) findViewById(R.id.tvAllStudents);
        noNetworkLayout = (NoNetworkLayout) findViewById(R.id.noNetworkLayout);
        // Keeps the search field expanded instead of collapsing it to an icon, and expands it
        // immediately.
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setIconified(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(SearchFriendsActivity.this, LinearLayoutManager.VERTICAL, false));
        if (getIntent().getExtras() != null) {
            mFrom = getIntent().getStringExtra("from");
        }
        // The adapter starts empty; search results reach it through updateData and the friend list
        // through replaceUpdateData.
        mFriendsListRecyclerAdapter = new FriendsListRecyclerAdapter(new ArrayList<>(), "SEARCH", this);
        mFriendsListRecyclerAdapter.setRetriggerSearch(this);
        mRecyclerView.setAdapter(mFriendsListRecyclerAdapter);

        // hideDivider already makes topMessageTxt visible, so this block only adds the prompt text
        // before the friend list is requested.
        if (mFrom != null && mFrom.equals("Replace")) {
            hideDivider();
            TextView topMessageTxt = (TextView) findViewById(R.id.topMessageTxt);
            topMessageTxt.setText("Remove some one or couple of friends to add another");
            topMessageTxt.setVisibility(View.VISIBLE);

            friendsListSetup();
        } else {
            showDivider();
        }
        // The first-time check runs independently of the Replace check above, so both setups can
        // apply together.
        if (isFirstTimeAddFriend) {
            if (userType.equalsIgnoreCase("PARENT")) {
                mAllStudentTxt.setText("All Friends");
            }
            mNoResults.setVisibility(View.GONE);
            mAllFriendsLayout.setVisibility(View.VISIBLE);
            searchBtn.setVisibility(View.VISIBLE);
            mSearchView.setVisibility(View.GONE);
            // An empty query lists results without typing; mSearchedQuery stays null because only
            // a submit sets it.
            searchOnServer("");
        }

        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAllFriendsLayout.setVisibility(View.GONE);
                searchBtn.setVisibility(View.GONE);
                mSearchView.setVisibility(View.VISIBLE);
                isFirstTimeAddFriend = false;
                // re_search resends mSearchedQuery, which is still null unless a query was
                // submitted earlier.
                re_search();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Forces the soft keyboard open for the search field that has just become visible.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        });

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                mNoResults.setVisibility(View.GONE);
                mSearchedQuery = query;
                searchOnServer(mSearchedQuery);
                // Returning false leaves SearchView free to run its own default submit handling
                // after the request starts.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing only hides the no-results message; no request is sent until the query is
                // submitted.
                mNoResults.setVisibility(View.GONE);
                return false;
            }
        });
    }


    private void searchOnServer(String query) {
        UserPref up = UserPref.getInstance(SearchFriendsActivity.this);
        String auth_key = up.getUserAccessToken();
        Log.i("", "");
        CallbackContext<ParseFriendsList> callback = new CallbackContext<ParseFriendsList>() {
            @Override
            public void onNext(ParseFriendsList vp) {
                Log.i("", "");
                // showDivider also hides topMessageTxt, so the Replace prompt disappears once any
                // search response arrives.
                showDivider();

                // On an empty result the recycler is hidden but the adapter is not cleared, so
                // earlier rows come back if a later search shows the recycler again.
                if (vp.getData().size() == 0) {
                    mRecyclerView.setVisibility(View.GONE);
                    mNoResults.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mNoResults.setVisibility(View.GONE);
                    mFriendsListRecyclerAdapter.updateData(vp.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "");
                // Recorded before the error layout is shown, so its retry button repeats the
                // search and not the friend-list load.
                apiFrom="search";
                hideSearchView(e);
                Alerts.showNoNetworkLayout(SearchFriendsActivity.this, e, noNetworkLayout);
            }

            @Override
            public void onComplete(String message) {
            }
        };
        callback.setContext(this);
        HttpImp.searchFriends(callback, auth_key, query);
    }

    private void hideSearchView(Throwable e){
        // Only connection and timeout failures hide the search field; tryAgainClick makes it
        // visible again.
        if (e instanceof ConnectException || e instanceof SocketTimeoutException){
            mSearchView.setVisibility(View.GONE);
        }
    }

    /**
     * hideDivider and showDivider toggle the divider and the top message in opposite directions.
     */
    private void hideDivider() {
        findViewById(R.id.divider).setVisibility(View.GONE);
        findViewById(R.id.topMessageTxt).setVisibility(View.VISIBLE);
    }

    private void showDivider() {
        findViewById(R.id.divider).setVisibility(View.VISIBLE);
        findViewById(R.id.topMessageTxt).setVisibility(View.GONE);
    }

    private void friendsListSetup() {
        UserPref up = UserPref.getInstance(SearchFriendsActivity.this);
        String auth_key = up.getUserAccessToken();
        CallbackContext<ParseFriendsList> callback = new CallbackContext<ParseFriendsList>() {
            @Override
            public void onNext(ParseFriendsList vp) {
                // The friend list is handed over without the empty-result check or the showDivider
                // call that searchOnServer makes.
                mFriendsListRecyclerAdapter.replaceUpdateData(vp.getData());
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "");
                apiFrom="list";
                hideSearchView(e);
                Alerts.showNoNetworkLayout(SearchFriendsActivity.this, e, noNetworkLayout);
            }

            @Override
            public void onComplete(String message) {
            }
        };
        callback.setContext(this);
        HttpImp.getFriendList(callback, auth_key);
    }

    @Override
    public void re_search() {
        searchOnServer(mSearchedQuery);
    }

    @Override
    public void re_getFriendList() {
        friendsListSetup();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Repeats the last failed request; a retried search resends mSearchedQuery, which is null if
     * nothing was submitted.
     */
    @Override
    public void tryAgainClick() {
        mSearchView.setVisibility(View.VISIBLE);
        if (apiFrom.equals("list")){
            friendsListSetup();
        } else if (apiFrom.equals("search")){
            searchOnServer(mSearchedQuery);
        }
    }
}
