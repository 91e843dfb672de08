/*
 * Lets the user pick friends from a four-column grid and start either a one-on-one or a group
 * chat. onCreate binds the views, installs an empty adapter and requests the friends list; the
 * reply either fills the grid or shows the no-friends text. Each selection change reported by the
 * adapter recomputes the selected names, the count, and the last selected friend's id and image
 * into fields, and recolors the two buttons. The buttons then read those fields: exactly one
 * selection opens ChatRoomActivity directly, while two or more send a create request with the
 * selected ids and open the room the server returns.
 */
package com.garmeto.bcapo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.garmeto.backend.model.FriendsBean;
import com.garmeto.backend.model.ParseFriendsList;
import com.garmeto.backend.model.chat.ChatRoom;
import com.garmeto.backend.model.chat.SingleUserMessaged;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.hometab4.FriendsToChatGridAdapter;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.UserPref;

import java.util.ArrayList;

public class AddFriendsToChatActivity extends BaseActivity implements View.OnClickListener, FriendsToChatGridAdapter.OnFriendSelectionListener {

    private RecyclerView mRecyclerView;
    private ImageView mBackImg;
    private TextView mFriendsAddedForChat,mNoFriensTxt;
    private Button mOneOnOneChatBtn, mGroupChatBtn;
    /**
     * Selected friends' first and last names, each followed by one space; passed as the chat name
     * for one-on-one, and overwritten with "GROUP" by addFriends for a group.
     */
    private String name = "";
    private FriendsToChatGridAdapter friendsToChatGridAdapter;
    /**
     * Selection count from the latest setSelectedFriendName pass; onClick gates both buttons on
     * it, and its start value of 0 makes both refuse until something is selected.
     */
    private int frndsCount = 0;
    /**
     * Refreshed from the adapter on every selection change; selectedFrnds iterates it, which is
     * only reached after a selection has set it.
     */
    private ArrayList<FriendsBean> friendsBeans;
    private SingleUserMessaged singleUserMessaged;
    /**
     * userId and profileImage are overwritten for each selected friend, so they hold the last
     * one's data and match the chosen friend only when exactly one is selected.
     */
    String oneTooneChatName, userId, profileImage;


    @Override

    protected int getLayoutResFile() {
        return R.layout.activity_add_friends_to_chat;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();


        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // Starts empty; getFriendsList fills it once the server replies.
        friendsToChatGridAdapter = new FriendsToChatGridAdapter(this, new ArrayList<>());
        friendsToChatGridAdapter.setOnFriendSelectionListener(this);
        mRecyclerView.setAdapter(friendsToChatGridAdapter);

        getFriendsList();


    }

    public void init() {
        mBackImg = (ImageView) findViewById(R.id.backImage);
        mFriendsAddedForChat = (TextView) findViewById(R.id.addedNames);
        mOneOnOneChatBtn = (Button) findViewById(R.id.oneOnOneBtn);
        mGroupChatBtn = (Button) findViewById(R.id.groupChatBtn);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mNoFriensTxt = (TextView) findViewById(R.id.nofriendTxt);

        mBackImg.setOnClickListener(this);
        mGroupChatBtn.setOnClickListener(this);
        mOneOnOneChatBtn.setOnClickListener(this);


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImage:
                finish();
                break;

            case R.id.groupChatBtn:
                // A group needs at least two selections; with zero or one, a toast is shown near
                // the top instead.
                if (frndsCount > 1) {
                    addFriends(true);
                } else {
                    Toast toast = Toast.makeText(AddFriendsToChatActivity.this, "Please select at least two friend to chat", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP, 0, 20);
                    toast.show();
                }
                break;
            case R.id.oneOnOneBtn:
                // Exactly one selection skips the server and opens the chat with the fields set by
                // setSelectedFriendName; finish removes this picker from the back stack.
                if (frndsCount == 1) {

                    Intent intent = new Intent(this, ChatRoomActivity.class);
                    intent.putExtra("name", name);
                    intent.putExtra("id", userId);
                    intent.putExtra("profileImage", profileImage);
                    intent.putExtra("chatType", "ONE_ON_ONE");
                    intent.putExtra("isNew", true);
                    startActivity(intent);
                    finish();

                } else {
                    Toast toast = Toast.makeText(AddFriendsToChatActivity.this, "Please select one friend to chat", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP, 0, 20);
                    toast.show();
                }
                break;


        }
    }

    @Override
    public void onFriendSelectionListener(ArrayList<FriendsBean> friendsBeans) {
        // The passed list is ignored and the selection is re-read from the adapter.
        setSelectedFriendName();
    }


    private void setSelectedFriendName() {

        if (null == friendsToChatGridAdapter) return;


        // Only entries whose isSelectedForChat flag is set are counted in the loop below.
        friendsBeans = friendsToChatGridAdapter.selectedFrnd();

        String friendsName = "";
        name = "";
        // The local count shadows the field and is copied to it at the end, so the field changes
        // only after a full pass.
        int frndsCount = 0;
        for (int i = 0; i < friendsBeans.size(); i++) {

            if (friendsBeans.get(i).isSelectedForChat()) {
                // First and last names are joined with no space between them; the label separates
                // friends with four spaces, the chat name with one.
                friendsName += friendsBeans.get(i).getFirst_name() + friendsBeans.get(i).getLast_name() + "    ";
                name += friendsBeans.get(i).getFirst_name() + friendsBeans.get(i).getLast_name() + " ";
                userId = friendsBeans.get(i).getId();
                profileImage = friendsBeans.get(i).getProfileUrl();
                frndsCount++;
            }
        }
        // One selection dims the group button, two or more dim the one-on-one button, and none
        // resets both to the sunflower color.
        if (frndsCount == 1){
            mGroupChatBtn.setBackgroundResource(R.color.chatDisableColor);
            mOneOnOneChatBtn.setBackgroundResource(R.color.sunflower);
        }
        if(frndsCount >1) {
            mOneOnOneChatBtn.setBackgroundResource(R.color.chatDisableColor);
            mGroupChatBtn.setBackgroundResource(R.color.sunflower);
        }
        if (frndsCount == 0){
            mOneOnOneChatBtn.setBackgroundResource(R.color.sunflower);
            mGroupChatBtn.setBackgroundResource(R.color.sunflower);
        }
        this.frndsCount = frndsCount;
        mFriendsAddedForChat.setText(friendsName);
    }


    public void getFriendsList() {

        CallbackContext<ParseFriendsList> contextCallback = new CallbackContext<ParseFriendsList>() {
            @Override
            public void onNext(ParseFriendsList parseFriendsLists) {

                Log.i("", "" + parseFriendsLists.getData());

                // An empty list swaps the grid for the no-friends text; the adapter is updated in
                // both cases.
                if(parseFriendsLists.getData().size()==0){
                    mNoFriensTxt.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
                else{
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mNoFriensTxt.setVisibility(View.GONE);
                }

                friendsToChatGridAdapter.updateData(parseFriendsLists.getData());
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e);
                Toast.makeText(AddFriendsToChatActivity.this, "Unable to load friends list", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onComplete(String s) {
                Log.i("", "" + s);
            }
        };

        contextCallback.setContext(this);
        // The request is authenticated with the access token stored in UserPref.
        HttpImp.getFriendsListForChat(contextCallback, UserPref.getInstance(this).getUserAccessToken());

    }


    /**
     * Creates the chat room on the server and opens it on success. Failures are logged and shown in a toast.
     */
    private void addFriends(Boolean isGroup) {
        CallbackContext<ChatRoom> contextCallback = new CallbackContext<ChatRoom>() {
            @Override
            public void onNext(ChatRoom chatRoom) {
                // The returned room is opened with the current name, which is "GROUP" for a group
                // request, and the picker then closes.
                IntentUtil.openChatRoomActivity(AddFriendsToChatActivity.this, chatRoom, singleUserMessaged, true, name, 1);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e);
                Toast.makeText(AddFriendsToChatActivity.this, "Unable to create group chat", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onComplete(String s) {
                Log.i("", "" + s);
            }
        };
        contextCallback.setContext(this);
        // Set before the request, so the server and the opened room receive "GROUP" rather than
        // the joined names.
        if (isGroup)
            name = "GROUP";
        HttpImp.addFriendsForChat(contextCallback, UserPref.getInstance(this).getUserAccessToken(), name, selectedFrnds());
    }

    /**
     * Collects the ids of the flagged friends into a JSON array in list order; with no flags set
     * the array is empty.
     */
    private JsonArray selectedFrnds() {
        JsonArray jsonArray = new JsonArray();

        for (FriendsBean friendsBean : friendsBeans) {
            if (friendsBean.isSelectedForChat()) {
                jsonArray.add(friendsBean.getId());
            }
        }
        return jsonArray;
    }

}
