/*
 * Lists the friends the user has invited. onCreate sets up a vertical list with an empty adapter,
 * then getInvitedContacts requests the invited contacts with the stored access token. On success
 * it hands the returned data to the adapter. The request runs once per onCreate, with no refresh
 * on resume.
 */
package com.garmeto.bcapo.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.garmeto.backend.model.InvitedBcapoFriends;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.BcapoFriendsAdapter;
import com.garmeto.util.UserPref;

import java.util.ArrayList;

public class BcapoFriendsActivity extends BaseActivity{

    private RecyclerView recyclerView;
    private BcapoFriendsAdapter friendsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getToolbar().setTitle("Invited Friends");
        recyclerView = findViewById(R.id.bcapo_friends_recycler);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        friendsAdapter = new BcapoFriendsAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(friendsAdapter);

        getInvitedContacts();
    }

    public void getInvitedContacts() {
        CallbackContext<InvitedBcapoFriends> cb = new CallbackContext<InvitedBcapoFriends>() {
            @Override
            public void onNext(InvitedBcapoFriends invitedBcapoFriends) {
                Log.i("","");
                // Only a successful response changes the list. An unsuccessful one, or an error
                // that is only logged, leaves it as it was, which is empty on first load.
                if (invitedBcapoFriends.isSuccess()) {
                    friendsAdapter.updateData(invitedBcapoFriends.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("",""+e.getMessage());
            }

            @Override
            public void onComplete(String resp) {
                Log.i("","" + resp);
            }
        };
        // Binds the callback to this activity before the request is issued.
        cb.setContext(this);
        HttpImp.getInvitedContacts(cb, UserPref.getInstance(this).getUserAccessToken());
    }

    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_bcapo_friends;
    }
}
