/*
 * Lets the user pick phone contacts and send them invitations. On creation it asks for permission
 * to read contacts, first through an explanation dialog, and builds the tab pager only once that
 * permission is held; a refusal at either step closes the screen. ContactsFragment reports
 * selections through selectedContactDetails into contactsDetails. The invite button posts that
 * list with the user's access token, and what it does depends on the tab recorded by the tab
 * listener.
 */
package com.garmeto.bcapo.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.BaseModel2;
import com.garmeto.backend.model.InviteContactUsersModel;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.invite.InviteFriendsAdapter;
import com.garmeto.bcapo.fragments.invite.ContactsFragment;
import com.garmeto.util.UserPref;

import java.util.ArrayList;

public class InviteFriendsActivity extends BaseActivity implements ContactsFragment.OnInviteContactListener {

    private TabLayout mTabLayout;
    private Button mInviteBtn;
    private ViewPager viewPager;
    /**
     * Holds the current selection from ContactsFragment; it starts empty, so pressing invite
     * before any selection shows the prompt toast.
     */
    private ArrayList<InviteContactUsersModel.UsersBean> contactsDetails = new ArrayList<>();

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 10;
    /**
     * Updated by the tab listener; 0 matches the pager's default first page.
     */
    private int selctedTabPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbar().setTitle("Invite Friends");
        mTabLayout = (TabLayout) findViewById(R.id.inviteTabLayout);
        mInviteBtn = (Button) findViewById(R.id.inviteBtn);
        viewPager = (ViewPager) findViewById(R.id.pager1);

        requestPermission();

        mInviteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On tab 0 the selection is sent if it holds at least one contact; on tab 1 the
                // button only moves the pager back to tab 0.
                if (selctedTabPosition == 0) {
                    if (contactsDetails.size() == 0) {
                        Alerts.showToastAtTop(InviteFriendsActivity.this, "Please select contact to invite");
                    } else {
                        inviteContacts();
                    }
                } else if (selctedTabPosition == 1) {
                    viewPager.setCurrentItem(0);
                }
            }
        });

        // Only selection matters here; unselecting or reselecting a tab leaves the stored position
        // unchanged.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selctedTabPosition = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void requestPermission() {
        // When permission is already held, the pager is set up at once. Otherwise the dialog
        // explains the need first, and the system request is made only after Accept.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
            builder.setTitle("Invite Your Friends");
            builder.setMessage("Invite Your Friends\n\nACME\u00ae App has enhanced features that will help you connect with your friends over timeline, emergency, 1on1 chat and Group Chat. For you to access this extensive features you need to invite your friends to join you and share this experience together in a closed loop environment.\n\nFor inviting friends we need your permission to collect your mobile contacts. We do not share any data with anyone, it is for your personal in app enhanced experience only.\n\nLet's begin this journey with your friends.");
            builder.setCancelable(true);

            builder.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    ActivityCompat.requestPermissions(InviteFriendsActivity.this,
                            new String[]{Manifest.permission.READ_CONTACTS},
                            MY_PERMISSIONS_REQUEST_READ_CONTACTS);
                    dialog.cancel();
                }
            });

            builder.setNegativeButton(
                    "Reject",
                    new DialogInterface.OnClickListener() {
                        // Reject closes the screen without asking the system for the permission.
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            finish();
                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();

        } else {
            InviteFriendsAdapter adapter = new InviteFriendsAdapter(getSupportFragmentManager());
            viewPager.setAdapter(adapter);
            mTabLayout.setupWithViewPager(viewPager);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_CONTACTS:
                // An empty result array, as when the request is interrupted, counts as denied and
                // closes the screen just like an explicit refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Same pager setup as the already-granted branch of requestPermission.
                    InviteFriendsAdapter adapter = new InviteFriendsAdapter(getSupportFragmentManager());
                    viewPager.setAdapter(adapter);
                    mTabLayout.setupWithViewPager(viewPager);
                } else {
                    Alerts.showToastAtTop(this, "Permission Denied");
                    finish();
                }
        }
    }

    /**
     * Wraps the selected contacts in a request model and posts it with the stored access token;
     * the callback gets this activity as its context before the call. A reply with isSuccess false
     * shows "Failed", and a transport error shows a generic toast. The selection is left unchanged
     * in every case.
     */
    public void inviteContacts() {
        InviteContactUsersModel inviteContactUsersModel = new InviteContactUsersModel();
        inviteContactUsersModel.setUsers(contactsDetails);

        String accessToken = UserPref.getInstance(this).getUserAccessToken();
        CallbackContext<BaseModel2> callback = new CallbackContext<BaseModel2>() {
            @Override
            public void onNext(BaseModel2 baseModel2) {
                Log.i("", "" + baseModel2.isSuccess());
                if (baseModel2.isSuccess()) {
                    Alerts.showToastAtTop(InviteFriendsActivity.this, "Invitation sent");
                } else {
                    Alerts.showToastAtTop(InviteFriendsActivity.this, "Failed");
                }
            }

            @Override
            public void onError(Throwable t) {
                Log.i("", "" + t.getMessage());
                Alerts.showToastAtTop(InviteFriendsActivity.this, "Something went wrong");
            }

            @Override
            public void onComplete(String message) {
                Log.i("", "" + message);
            }
        };
        callback.setContext(this);
        HttpImp.inviteContacts(callback, accessToken, inviteContactUsersModel);
    }

    /**
     * Replaces the stored selection with the list the fragment passes; the invite button reads
     * whatever was last set here.
     */
    @Override
    public void selectedContactDetails(ArrayList<InviteContactUsersModel.UsersBean> contactsDetails) {
        this.contactsDetails = contactsDetails;
        Log.i("", "");
    }

    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_invite_friends;
    }
}
