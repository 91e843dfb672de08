/*
 * Fetches the user's invited contacts from the server and shows them in a list. onViewCreated
 * builds the recycler with a FriendsListRecyclerAdapter in "SEARCH" mode and registers this
 * fragment for its retrigger callbacks. getInvitedContacts runs when the view is created, whenever
 * the page becomes visible, and on either retrigger callback. Each response entry is mapped to a
 * FriendsBean and the whole batch is handed to the adapter; a failure shows a toast instead.
 */
package com.garmeto.bcapo.fragments.invite;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.FriendsBean;
import com.garmeto.backend.model.InvitedBcapoFriends;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.BcapoFriendsAdapter;
import com.garmeto.bcapo.adapters.home.FriendsListRecyclerAdapter;
import com.garmeto.util.UserPref;

import java.util.ArrayList;

public class InvitedFriendsFragment extends Fragment implements FriendsListRecyclerAdapter.RetriggerSearch {

    private RecyclerView recyclerView;
    private BcapoFriendsAdapter adapter;
    private FriendsListRecyclerAdapter friendsListRecyclerAdapter;

    public static InvitedFriendsFragment getInstance(Bundle b) {
        InvitedFriendsFragment f = new InvitedFriendsFragment();
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_others, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.bcapo_friends_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts empty until the first response arrives.
        friendsListRecyclerAdapter = new FriendsListRecyclerAdapter(new ArrayList<FriendsBean>(), "SEARCH", getActivity());
        friendsListRecyclerAdapter.setRetriggerSearch(this);
        recyclerView.setAdapter(friendsListRecyclerAdapter);
        getInvitedContacts();
    }


    public void getInvitedContacts() {
        // Each call builds its own list, so entries from separate requests are never merged here;
        // final lets the callback fill it.
        final ArrayList<FriendsBean> invitedFriendsList = new ArrayList<>();
        CallbackContext<InvitedBcapoFriends> callbackContext = new CallbackContext<InvitedBcapoFriends>() {
            @Override
            public void onNext(InvitedBcapoFriends invitedBcapoFriends) {
                Log.i("", "");
                // An unsuccessful response leaves the adapter's current data untouched.
                if (invitedBcapoFriends.isSuccess()) {
                    for (int i = 0; i < invitedBcapoFriends.getData().size(); i++) {
                        FriendsBean usersBean = new FriendsBean();
                        // The whole name goes into first_name and last_name is set empty.
                        usersBean.setFirst_name(invitedBcapoFriends.getData().get(i).getName());
                        usersBean.setLast_name("");
                        usersBean.setMobile(invitedBcapoFriends.getData().get(i).getInvited_mobile());
                        // The bean's id is the invited user's id, not the invitation's.
                        usersBean.setId(invitedBcapoFriends.getData().get(i).getInvited_user_id());
                        usersBean.setHas_joined_bcapo(invitedBcapoFriends.getData().get(i).isHas_joined_bcapo());
                        usersBean.setRequest_status(invitedBcapoFriends.getData().get(i).getRequest_status());
                        invitedFriendsList.add(usersBean);
                    }
                    // The adapter gets the full batch once, after all entries are mapped.
                    friendsListRecyclerAdapter.updateData(invitedFriendsList);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e.getMessage());
                // The toast is shown at the top of the current activity.
                Alerts.showToastAtTop(InvitedFriendsFragment.this.getActivity(), "Something went wrong");
            }

            @Override
            public void onComplete(String s) {
                Log.i("", "" + s);
            }
        };

        // The callback gets the activity as its context before the request is sent.
        callbackContext.setContext(getActivity());
        // The request is authorized with the access token stored in UserPref.
        HttpImp.getInvitedContacts(callbackContext, UserPref.getInstance(getActivity()).getUserAccessToken());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getInvitedContacts();
        }
    }

    @Override
    public void re_search() {
        getInvitedContacts();
    }

    @Override
    public void re_getFriendList() {
        getInvitedContacts();
    }
}
