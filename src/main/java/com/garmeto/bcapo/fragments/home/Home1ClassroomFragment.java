/*
 * Shows classroom updates in a RecyclerView and loads them only once the view exists and the
 * fragment is visible to the user. In a pager, the visibility hint can come before or after
 * onViewCreated, so both entry points check the other condition. showClassroomDetails picks the
 * teacher endpoint or the general one from the stored user category. On success it hides the
 * no-network layout and passes the data to the adapter. On error, Alerts.showNoNetworkLayout takes
 * the NoNetworkLayout, whose try-again callback repeats the whole load.
 */
package com.garmeto.bcapo.fragments.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.ParseClassroomUpdates;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.home.HomeTab1ClassroomRecyclerAdapter;
import com.garmeto.bcapo.fragments.BasicFragment;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.UserPref;

import java.util.ArrayList;

public class Home1ClassroomFragment extends BasicFragment implements NoNetworkLayout.NoNetworkListener {
    private RecyclerView recyclerViewHomeTab1Classroom;
    private HomeTab1ClassroomRecyclerAdapter homeTab1ClassroomAdapter;
    private NoNetworkLayout noNetworkLayout;
    /**
     * Records the last visibility hint so onViewCreated can start the load if the fragment became
     * visible before its view existed.
     */
    private boolean isVisible;

    public static Home1ClassroomFragment getInstance(Bundle bundle) {
        Home1ClassroomFragment fragment = new Home1ClassroomFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerViewHomeTab1Classroom = (RecyclerView) view.findViewById(R.id.recylerviewHomeTab1_Classroom);
        noNetworkLayout = (NoNetworkLayout) view.findViewById(R.id.noNetworkLayout);
        noNetworkLayout.setNoNetworkListener(Home1ClassroomFragment.this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // With reverse layout, adapter position 0 is laid out at the bottom and later positions
        // stack upward; stackFromEnd is set together with it.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        recyclerViewHomeTab1Classroom.setLayoutManager(linearLayoutManager);
        // The adapter starts empty and is filled only by updateData from a successful reply.
        homeTab1ClassroomAdapter = new HomeTab1ClassroomRecyclerAdapter(getActivity(), new ArrayList<>());
        recyclerViewHomeTab1Classroom.setAdapter(homeTab1ClassroomAdapter);

        // Covers the case where setUserVisibleHint(true) arrived before the view was created.
        if (isVisible) {
            showClassroomDetails();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
        // The getView() check skips the load while the view and its fields do not exist yet;
        // onViewCreated then starts it instead.
        if (isVisibleToUser && getView() != null) {
            showClassroomDetails();
        }
    }


    public void showClassroomDetails() {
        String accessToken = UserPref.getInstance(getActivity()).getUserAccessToken();
        String userCategory = UserPref.getInstance(getActivity()).getUserCategory();
        // A case-sensitive comparison: only exactly "TEACHER" uses the teacher endpoint, and any
        // other value, including "teacher", takes the general branch.
        if (userCategory.equals("TEACHER")) {
            CallbackContext<ParseClassroomUpdates> callback = new CallbackContext<ParseClassroomUpdates>() {
                @Override
                public void onNext(ParseClassroomUpdates parseClassroomUpdates) {
                    Log.i("", "" + parseClassroomUpdates);
                    // The teacher branch ignores replies whose success flag is false, while the
                    // general branch below does not check the flag.
                    if (parseClassroomUpdates.isSuccess()) {
                        // A reply that arrives after the activity or view is gone is dropped, so
                        // the layout and adapter are never touched then.
                        if (getActivity() != null && getView() != null) {
                            noNetworkLayout.setVisibility(View.GONE);
                            if (parseClassroomUpdates.getData() != null) {
                                homeTab1ClassroomAdapter.updateData(parseClassroomUpdates.getData());
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.i("", "" + e.getMessage());
                    Alerts.showNoNetworkLayout(getActivity(), e, noNetworkLayout);
                }

                @Override
                public void onComplete(String result) {
                    Log.i("", "" + result);
                }
            };
            callback.setContext(getActivity());
            HttpImp.getClassroomUpdatesTeacher(callback, accessToken);
        } else {
            CallbackContext<ParseClassroomUpdates> callback = new CallbackContext<ParseClassroomUpdates>() {
                @Override
                public void onNext(ParseClassroomUpdates parseClassroomUpdates) {
                    Log.i("", "");
                    if (getActivity() != null && getView() != null) {
                        noNetworkLayout.setVisibility(View.GONE);
                        // A null data list leaves the adapter's current contents unchanged.
                        if (parseClassroomUpdates.getData() != null) {
                            homeTab1ClassroomAdapter.updateData(parseClassroomUpdates.getData());
                        }

                    }
                }

                @Override
                public void onError(Throwable e) {
                    Alerts.showNoNetworkLayout(getActivity(), e, noNetworkLayout);
                }

                @Override
                public void onComplete(String result) {
                }

            };
            callback.setContext(getActivity());
            HttpImp.getClassroomUpdates(callback, accessToken);
        }
    }

    /**
     * The retry runs the full load again, including the user-category check.
     */
    @Override
    public void tryAgainClick() {
        showClassroomDetails();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_hometab1_classroom;
    }
}
