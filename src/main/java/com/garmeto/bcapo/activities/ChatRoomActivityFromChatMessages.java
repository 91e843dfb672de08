/*
 * Shows and sends messages for one chat room, either one-to-one or group, chosen by the int extra
 * "ChatType" (0 or 1). onCreate reads the room data from the launching intent, binds the views,
 * sets up the list and adapter for that chat type and starts the first fetch through HttpImp. A
 * successful send clears the input and fetches the list again. mDisposable holds the latest fetch
 * so onStop, onStart and onDestroy can cancel or restart it. A broadcast receiver, registered only
 * between onResume and onPause, toggles the new-message indicator.
 */
package com.garmeto.bcapo.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garmeto.backend.model.ParseSendOneToOneMessage;
import com.garmeto.backend.model.chat.ChatDataWrapper;
import com.garmeto.backend.model.chat.ChatMsgData;
import com.garmeto.backend.model.chat.SendMessages;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.hometab4.ChatHeaderImageRecyclerAdapter;
import com.garmeto.bcapo.adapters.hometab4.ChatMsgRecyclerAdapter;
import com.garmeto.bcapo.adapters.hometab4.OneToOneChatImageRecyclerAdapter;
import com.garmeto.bcapo.adapters.hometab4.OneToOneChatRecylerAdapter;
import com.garmeto.util.AppDateUtil;
import com.garmeto.util.CommonUtil;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.UserPref;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Serves as the click handler for the back image, send button and message icon, which init wires
 * to this activity.
 */
public class ChatRoomActivityFromChatMessages extends BaseActivity implements View.OnClickListener {
    private EditText mEtChattingData;
    private ImageView mImBackBtn,mImSendBtn,mImMessageNotification;
    private TextView mTvChatRoomName,mTvDate;
    private RecyclerView mRecyclerViewChat,mRecyclerViewChatPersonImages;
    private CircleImageView mUserProfileImage,mUserImg;
    private ChatMsgRecyclerAdapter mChatRecyclerAdapter;
    private ChatHeaderImageRecyclerAdapter mChatHeaderImageRecyclerAdapter;
    private OneToOneChatRecylerAdapter oneToOneChatRecylerAdapter;
    private OneToOneChatImageRecyclerAdapter oneToOneChatImageRecyclerAdapter;
    /**
     * Only the fetch methods assign this field; send requests are not stored here, so the
     * lifecycle methods cancel fetches only.
     */
    private Disposable mDisposable;
    private String
            chatRoomId = "",
            chatRoomName = "", chatRoomUpdatedDate = "", groupMemberNames = "";
    /**
     * page is 1 at every point in the shown code and goes to both fetch endpoints. mChatType 0 is
     * one-to-one and 1 is group; any other value sets up no list and fetches nothing.
     */
    private int page = 1, mChatType;
    private boolean isNeedToRefresh = false;
    /**
     * Set by onStop only when it cancels a fetch that was still live, so onStart restarts that
     * fetch once.
     */
    private boolean isFetchStopped = false;
    private BroadcastReceiver broadcastReceiver;
    private TextView mTvMessageIcon;
    /**
     * Filled from the "profileImages" extra; the one-to-one path reads element 0, so type 0 needs
     * a non-empty list.
     */
    private ArrayList<String> chatProfileImage = null ;
    private String userName = "";

    public ChatRoomActivityFromChatMessages() {
    }

    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_chat_room;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chatRoomId = getIntent().getStringExtra("id");
        chatProfileImage = getIntent().getStringArrayListExtra("profileImages");
        userName =  getIntent().getStringExtra("userName");
        mChatType = getIntent().getIntExtra("ChatType",0);
        groupMemberNames = userName;
        chatRoomUpdatedDate = getIntent().getStringExtra("lastMessaged");
        // Only type 1 gets the "GROUP" label; every other value, including unknown ones, is
        // labelled "One to One".
        if(mChatType == 1){
           chatRoomName = "GROUP" ;
        } else {
            chatRoomName = "One to One" ;
        }

        // Must run before the next lines, which use mTvDate and the other view fields that init
        // assigns.
        init();
        // The "lastMessaged" extra is parsed by AppDateUtil.getDateTime and reformatted into the
        // date shown in the header.
        String datetime = AppDateUtil.onlyDate_ddMMyyyy(AppDateUtil.getDateTime(chatRoomUpdatedDate));
        mTvDate.setText(datetime);

        // The broadcast carries a "user_id". If it equals this room's id the indicator is hidden;
        // any other id shows it; a missing extra leaves it as it is.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String value = intent.getStringExtra("user_id");
                if(value != null){
                    if(value.equals(chatRoomId)){
                        mImMessageNotification.setVisibility(View.GONE);
                    } else {
                        mImMessageNotification.setVisibility(View.VISIBLE);
                    }
                }
            }
        };

        if(mChatType == 0){
            mTvChatRoomName.setText("Chatting");
            mRecyclerViewChatPersonImages.setVisibility(View.GONE);
            mUserImg.setVisibility(View.VISIBLE);
            // Loads the first profile image through Util.getManagedUrl, with
            // R.drawable.profile_image as the placeholder.
            GlideUtil.loadImage(this, mUserImg, Util.getManagedUrl(chatProfileImage.get(0)), R.drawable.profile_image);
            LinearLayoutManager mLayoutManager= new LinearLayoutManager(this);
            // Stacking from the end with no reversal keeps messages in list order but opens the
            // view at the last item.
            mLayoutManager.setStackFromEnd(true);
            mLayoutManager.setReverseLayout(false);
            mRecyclerViewChat.setLayoutManager(mLayoutManager);
            oneToOneChatRecylerAdapter = new OneToOneChatRecylerAdapter(this, new ArrayList<ChatMsgData>());
            mRecyclerViewChat.setAdapter(oneToOneChatRecylerAdapter);
            // The horizontal, reversed manager is set even here, although this list stays hidden
            // and gets no adapter in the one-to-one case.
            LinearLayoutManager mLayoutManager1= new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,true);
            mRecyclerViewChatPersonImages.setLayoutManager(mLayoutManager1);
            getOneToOneAllMessages();
        } else if(mChatType == 1){
            mTvChatRoomName.setText("Chatting");
            mRecyclerViewChatPersonImages.setVisibility(View.VISIBLE);
            mUserImg.setVisibility(View.GONE);
           LinearLayoutManager mLayoutManager= new LinearLayoutManager(this);
            mLayoutManager.setStackFromEnd(true);
            mLayoutManager.setReverseLayout(false);
           mRecyclerViewChat.setLayoutManager(mLayoutManager);
            mChatRecyclerAdapter = new ChatMsgRecyclerAdapter(this, new ArrayList<ChatMsgData>());
           mRecyclerViewChat.setAdapter(mChatRecyclerAdapter);
            LinearLayoutManager mLayoutManager1= new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,true);
            mRecyclerViewChatPersonImages.setLayoutManager(mLayoutManager1);
            // Starts empty; each group fetch fills it with the group's profile images.
            mChatHeaderImageRecyclerAdapter = new ChatHeaderImageRecyclerAdapter(this, new ArrayList<String>());
            mRecyclerViewChatPersonImages.setAdapter(mChatHeaderImageRecyclerAdapter);
            getAllMessages();
        }


        mEtChattingData.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text made only of spaces fails the trim check, so "  " leaves the send icon
                // inactive.
                if (!mEtChattingData.getText().toString().isEmpty() && !mEtChattingData.getText().toString().trim().isEmpty()) {
                    mImSendBtn.setImageResource(R.drawable.chat_message_active);
                } else {
                    mImSendBtn.setImageResource(R.drawable.chat_message_inactive_icon);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Binds every view field by id and hides the indicator until a broadcast shows it. It also
     * makes this activity the listener for the three clickable views.
     */
    public void init(){
        mUserProfileImage = findViewById(R.id.userCircularImage);
        mImSendBtn = findViewById(R.id.sendBtn);
        mImMessageNotification = findViewById(R.id.messageNotification);
        mImBackBtn = findViewById(R.id.backImage);
        mTvDate = findViewById(R.id.currentDate);
        mTvChatRoomName = findViewById(R.id.chatting);
        mEtChattingData = findViewById(R.id.chattingData);
        mRecyclerViewChat = findViewById(R.id.recyclerChat);
        mRecyclerViewChatPersonImages = findViewById(R.id.recyclerChatPersonImages);
        mTvMessageIcon = findViewById(R.id.messageIcon);
        mUserImg = findViewById(R.id.userCircularImage1);
        mImMessageNotification.setVisibility(View.GONE);

        mImBackBtn.setOnClickListener(this);
        mImSendBtn.setOnClickListener(this);
        mTvMessageIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImage:
                // The keyboard is hidden through CommonUtil using the clicked view, after finish
                // has been requested.
                finish();
                CommonUtil.hideKeyboard(view);
                break;
            case R.id.sendBtn:
                // Blank or whitespace-only input is ignored without any message.
                if (!mEtChattingData.getText().toString().isEmpty() && !mEtChattingData.getText().toString().trim().isEmpty()) {
                    // Type 0 uses the one-to-one endpoint; every other type goes to the group
                    // send.
                    if(mChatType == 0){
                        sendOneToOneMessage();
                    } else {
                        sendMessage();
                    }
                }
                break;
            case R.id.messageIcon:
                // Returns RESULT_OK with an empty intent to the caller before closing.
                setResult(Activity.RESULT_OK, new Intent());
                finish();
                break;
        }
    }

    @Override
    protected void onStop() {
        // Disposing here cancels a pending fetch while the screen is not visible, and onStart
        // starts it again.
        if (mDisposable != null) {
            // Records whether the fetch subscription was still live before disposing of it.
            isFetchStopped = !mDisposable.isDisposed();
            mDisposable.dispose();
        }
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (isFetchStopped) {
            isFetchStopped = false;
            // Restarts the fetch that matches the chat type, using the current page.
            if (mChatType == 0) {
                getOneToOneAllMessages();
            } else if (mChatType == 1) {
                getAllMessages();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops a pending fetch from calling back into views after the activity is
        // destroyed.
        if (mDisposable != null)
            mDisposable.dispose();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(broadcastReceiver, new IntentFilter("com.garmeto.bcapo.UPDATE_MESSAGE_ICON"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Undoes the registration made in onResume; the two calls must stay paired, because
        // unregistering a receiver that is not registered throws IllegalArgumentException.
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * Fetches a page of group messages with the access token, room id and user id, then refills
     * msgData and both adapters.
     */
    private void getAllMessages() {
        String userId = UserPref.getInstance(this).getUserId();
        CallbackContext<ChatDataWrapper> callback = new CallbackContext<ChatDataWrapper>() {
            @Override
            public void onNext(ChatDataWrapper value) {
                // A null or empty result leaves msgData and both adapters unchanged.
                if (value != null && value.getChatMsgData().size() != 0) {
                    // Page 1 means a full reload, so the old messages are dropped before the new
                    // ones are inserted.
                    if(page == 1)
                     msgData.clear();
                    // Walks the result from last to first and inserts each copy at index 0, so
                    // server order is kept. For example, [A,B,C] inserts C, then B before it, then
                    // A, giving [A,B,C] ahead of any earlier items.
                    for(int i=value.getChatMsgData().size()-1;i >= 0; i--){
                        ChatMsgData chatMsgData = new ChatMsgData();
                        chatMsgData.setChatType(value.getChatMsgData().get(i).getChatType());
                        chatMsgData.setCreatedTime(value.getChatMsgData().get(i).getCreatedTime());
                        chatMsgData.setDate(value.getChatMsgData().get(i).getDate());
                        chatMsgData.setEmail(value.getChatMsgData().get(i).getEmail());
                        chatMsgData.setFirstName(value.getChatMsgData().get(i).getFirstName());
                        chatMsgData.setLastName(value.getChatMsgData().get(i).getLastName());
                        chatMsgData.setMobile(value.getChatMsgData().get(i).getMobile());
                        chatMsgData.setMsg(value.getChatMsgData().get(i).getMsg());
                        chatMsgData.setMsgType(value.getChatMsgData().get(i).getMsgType());
                        chatMsgData.setProfileUrl(value.getChatMsgData().get(i).getProfileUrl());
                        chatMsgData.setReceiver(value.getChatMsgData().get(i).isReceiver());
                        chatMsgData.setUpdatedTime(value.getChatMsgData().get(i).getUpdatedTime());
                        chatMsgData.setUserId(value.getChatMsgData().get(i).getUserId());
                        msgData.add(0,chatMsgData);
                    }
                    isNeedToRefresh = true;
                    // The header images are refreshed with the group profiles from the same
                    // response.
                    mChatHeaderImageRecyclerAdapter.updateData(value.getGrpProfiles());
                    // The adapter receives the shared msgData list, not the raw response.
                    mChatRecyclerAdapter.updateData(msgData);
                } else {
                    isNeedToRefresh = false;
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e);
                Toast.makeText(ChatRoomActivityFromChatMessages.this, "Could not load messages", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete(String message) {
                Log.i("", "" + message);
            }
        };

        callback.setContext(this);
        // The subscription is kept in mDisposable so that onStop and onDestroy can cancel it.
        mDisposable = HttpImp.getAllMessages2(callback, UserPref.getInstance(this).getUserAccessToken(), chatRoomId, userId, page);
    }
    /**
     * Holds the group messages across fetches; only the group path reads or changes it.
     */
    ArrayList<ChatMsgData> msgData = new ArrayList<>();
    /**
     * Fetches one-to-one messages and passes the returned list straight to the adapter, with no
     * copying or reordering; a null result leaves the adapter unchanged.
     */
    private void getOneToOneAllMessages() {
        CallbackContext<ChatDataWrapper> callback = new CallbackContext<ChatDataWrapper>() {
            @Override
            public void onNext(ChatDataWrapper value) {
                Log.i("", "" + value);
                if (value == null) {
                    isNeedToRefresh = false;
                } else {
                    oneToOneChatRecylerAdapter.updateData(value.getChatMsgData());
                    isNeedToRefresh = true;
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e);
                Toast.makeText(ChatRoomActivityFromChatMessages.this, "Could not load messages", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete(String message) {
                Log.i("", "" + message);
            }
        };

        callback.setContext(this);
        mDisposable = HttpImp.getOneToOneAllMessages2(callback, UserPref.getInstance(this).getUserAccessToken(), chatRoomId, UserPref.getInstance(this).getUserId(), page);
    }

    /**
     * Sends the typed text to the group room. On a non-null response it resets page to 1, clears
     * the input and runs a full fetch again, which clears msgData first.
     */
    private void sendMessage() {
        CallbackContext<SendMessages> callback = new CallbackContext<SendMessages>() {
            @Override
            public void onNext(SendMessages value) {
                Log.i("", "" + value);
                if (value == null) {
                    return;
                } else {
                    page = 1;
                    // Clearing the field also fires the TextWatcher, which switches the send icon
                    // back to inactive.
                    mEtChattingData.setText("");
                    getAllMessages();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e);
                Toast.makeText(ChatRoomActivityFromChatMessages.this, "Message not sent", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete(String message) {
                Log.i("", "" + message);
            }
        };

        callback.setContext(this);
        // The text is read when the request is made. The field is cleared only after a non-null
        // response, so a failed send leaves the text in place.
        HttpImp.sendMessage(callback, UserPref.getInstance(this).getUserAccessToken(), chatRoomId, mEtChattingData.getText().toString(), UserPref.getInstance(this).getUserId());
    }

    /**
     * Sends the typed text to the one-to-one room. The input is cleared in onNext, but the fetch
     * that follows is started from onComplete, not onNext.
     */
    private void sendOneToOneMessage() {
        CallbackContext<ParseSendOneToOneMessage> callback = new CallbackContext<ParseSendOneToOneMessage>() {
            @Override
            public void onNext(ParseSendOneToOneMessage value) {
                Log.i("", "" + value);
                if (value == null) {
                    return;
                } else {
                    mEtChattingData.setText("");
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e);
                Toast.makeText(ChatRoomActivityFromChatMessages.this, "Message not sent", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete(String message) {
                Log.i("", "" + message);
                getOneToOneAllMessages();
            }
        };

        callback.setContext(this);
        // Unlike the group send, this request carries no user id, only the token, room id and
        // text.
        HttpImp.sendOneToOneMessage(callback, UserPref.getInstance(this).getUserAccessToken(), chatRoomId, mEtChattingData.getText().toString());
    }

}
