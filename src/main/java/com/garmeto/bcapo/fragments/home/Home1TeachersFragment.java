/*
 * Shows a scrollable list of teachers fetched from the backend with the stored user access token.
 * The list loads only once the fragment is both visible and has a view. onViewCreated wires up the
 * recycler, the search button and the no-network layout, then either loads at once or leaves the
 * load to setUserVisibleHint; both paths call showTeachersDetails, whose callback fills the
 * adapter or shows the no-network layout. Retrying from that layout calls showTeachersDetails
 * again, and scrolling hides the search button until the list comes to rest.
 */
package com.garmeto.bcapo.fragments.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.ParseTeacherLists;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.home.HomeTab1TeacherRecyclerAdapter;
import com.garmeto.bcapo.fragments.BasicFragment;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.UserPref;

import java.util.ArrayList;

public class Home1TeachersFragment extends BasicFragment implements NoNetworkLayout.NoNetworkListener {

    /**
     * Last value passed to setUserVisibleHint; lets onViewCreated start the load when the hint
     * arrived before the view existed.
     */
    private boolean isVisible;
    HomeTab1TeacherRecyclerAdapter homeTab1TeacherRecyclerAdapter;
    private RecyclerView recyclerViewHomeTab1Teacher;
    private ImageView floatingActionButton;
    private NoNetworkLayout noNetworkLayout;

    /**
     * Builds the fragment with the given bundle as its arguments, which Android keeps when it
     * recreates the fragment.
     */
    public static Home1TeachersFragment getInstance(Bundle bundle) {
        Home1TeachersFragment teachersFragment = new Home1TeachersFragment();
        teachersFragment.setArguments(bundle);
        return teachersFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerViewHomeTab1Teacher = (RecyclerView) view.findViewById(R.id.recylerviewHomeTab1_Teacher);
        floatingActionButton = (ImageView) view.findViewById(R.id.searchFabHomeTab1Teacher);
        noNetworkLayout = (NoNetworkLayout) view.findViewById(R.id.noNetworkLayout);
        // The no-network layout calls back into tryAgainClick, which repeats the teacher request.
        noNetworkLayout.setNoNetworkListener(this);
        recyclerViewHomeTab1Teacher.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Because && binds tighter than ||, any positive dy hides the button, while a
                // negative dy hides it only if it is currently shown.
                if (dy > 0 || dy < 0 && floatingActionButton.isShown())
                    floatingActionButton.setVisibility(View.GONE);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The button comes back whenever scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    floatingActionButton.setVisibility(View.VISIBLE);
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        recyclerViewHomeTab1Teacher.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with an empty list; the request callback later replaces its contents through
        // updateData.
        homeTab1TeacherRecyclerAdapter = new HomeTab1TeacherRecyclerAdapter(getActivity(), new ArrayList<>());
        recyclerViewHomeTab1Teacher.setAdapter(homeTab1TeacherRecyclerAdapter);
        // setUserVisibleHint skips the load while getView() is null, so a hint that came earlier
        // is acted on here.
        if (isVisible)
            showTeachersDetails();
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.openSearchTeacherListActivity(getActivity());
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser && getView() != null)
            showTeachersDetails();

    }

    public void showTeachersDetails() {
        String userAccessToken = UserPref.getInstance(getActivity()).getUserAccessToken();
        CallbackContext<ParseTeacherLists> callback = new CallbackContext<ParseTeacherLists>() {
            @Override
            public void onNext(ParseTeacherLists result) {
                Log.i("", "");

                // The response can arrive after the fragment has left its activity or lost its
                // view; touching the views then would fail, so the result is dropped.
                if (getActivity() == null || getView() == null)
                    return;

                noNetworkLayout.setVisibility(View.GONE);
                // A null data list leaves the adapter showing whatever it already had.
                if (result.getData() != null)
                    homeTab1TeacherRecyclerAdapter.updateData(result.getData());
            }

            @Override
            public void onError(Throwable e) {
                // Failures go to Alerts together with the no-network layout, whose listener is
                // this fragment's tryAgainClick.
                Alerts.showNoNetworkLayout(getActivity(), e, noNetworkLayout);

            }

            @Override
            public void onComplete(String message) {

            }
        };
        callback.setContext(getActivity());
        // The token is read again on each call, so a retry uses whatever token is stored at that
        // moment.
        HttpImp.getTeacherList(callback, userAccessToken);
    }

    @Override
    public void tryAgainClick() {
        showTeachersDetails();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_hometab1_teachers;
    }
}
