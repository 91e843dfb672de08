/*
 * Shows one chat conversation, either one-to-one (ChatType extra 0) or group (ChatType extra 1),
 * using whichever intent extras the caller passed. onCreate resolves chatRoomId from those extras,
 * looks up views through init, builds the RecyclerView adapters for the chosen mode, starts the
 * first fetch, and keeps the send icon in step with the input text. Fetches and sends go through
 * HttpImp with CallbackContext objects: a fetch's onNext passes the response to the adapters, and
 * a successful send clears the input and fetches again. mDisposable holds only the latest fetch,
 * which onStop disposes and onStart reissues, while a broadcast receiver registered from onResume
 * to onPause toggles the new-message icon.
 */
package com.garmeto.bcapo.activities;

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
import com.garmeto.backend.model.chat.ChatRoom;
import com.garmeto.backend.model.chat.SendMessages;
import com.garmeto.backend.model.chat.SingleUserMessaged;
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
import com.garmeto.util.IntentUtil;
import com.garmeto.util.UserPref;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Implements OnClickListener so init can register the activity itself on the back, send and
 * message-icon views, and onClick tells them apart by view id.
 */
public class ChatRoomActivity extends BaseActivity implements View.OnClickListener {
    Context context;
    private ImageView mImSendBtn;
    private ImageView mImMessageNotification;
    private ImageView mImBackBtn;
    private TextView mTvDate;
    private TextView mTvChatRoomName;
    private CircleImageView mUserProfileImage;
    private CircleImageView mUSerImg;
    private EditText mEtChattingData;
    private RecyclerView mRecyclerViewChat;
    private RecyclerView mRecyclerViewChatPersonImages;
    private TextView mTvMessageIcon;
    private ChatRoom mChatRoom;
    private SingleUserMessaged mSingleUserMessaged;
    private ChatHeaderImageRecyclerAdapter mChatHeaderImageRecyclerAdapter;
    private ChatMsgRecyclerAdapter mChatRecyclerAdapter;
    private Disposable mDisposable;
    /**
     * Conversation key passed to every fetch and send and compared with incoming broadcasts; it
     * starts from the "id" extra and onCreate may overwrite it from the ChatRoom or
     * SingleUserMessaged extra.
     */
    private String chatRoomId = "";
    private String chatRoomName = "";
    private String chatRoomUpdatedDate = "";
    private String groupMemberNames = "";
    private String chatProfileImage = "";
    private String oneToOneChatRoomId = "";

    private String userName = "";
    private String chatType = "";
    private boolean isNew;
    /**
     * 0 selects the one-to-one views and calls and 1 the group ones; read from the "ChatType"
     * extra, which is separate from the string chatType read from "chatType".
     */
    private int mChatType;
    private String chatRoomIdOneToOne = "";
    boolean isRunning = false;
    /**
     * Set only when onStop disposed a fetch that was still running, so onStart reissues just that
     * case; a fetch that had already finished is not repeated.
     */
    private boolean isFetchStopped = false;
    private OneToOneChatRecylerAdapter oneToOneChatRecylerAdapter;
    /**
     * Page number sent with both fetch calls; nothing in this class changes it from 1.
     */
    private int page = 1;
    private OneToOneChatImageRecyclerAdapter oneToOneChatImageRecyclerAdapter;

    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_chat_room;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras come in two shapes: with isNew true the room data comes from the "chatRoom"
        // parcelable, otherwise from "singleUserMessaged", whose getTo() becomes the room id.
        isNew = getIntent().getBooleanExtra("isNew", false);
        mChatRoom = getIntent().getParcelableExtra("chatRoom");
        mSingleUserMessaged = getIntent().getParcelableExtra("singleUserMessaged");
        groupMemberNames = (String) (Object) getIntent().getParcelableExtra("userName");
        chatRoomId = getIntent().getStringExtra("id");
        chatProfileImage = getIntent().getStringExtra("profileImage");
        userName = getIntent().getStringExtra("name");
        chatType = getIntent().getStringExtra("chatType");
        mChatType = getIntent().getIntExtra("ChatType", 0);
        if (isNew) {
            // With isNew but no chatRoom extra, chatRoomId keeps the "id" extra value and the name
            // and date stay empty.
            if (mChatRoom != null) {
                chatRoomId = mChatRoom.getData().getChatroom().getId();
                chatRoomName = mChatRoom.getData().getChatroom().getName();
                chatRoomUpdatedDate = mChatRoom.getData().getChatroom().getUpdated_at();
            }
        } else {
            // Existing group conversation: the room is named "GROUP" and the first member's first
            // name becomes userName.
            if (mChatType == 1) {
                chatRoomId = mSingleUserMessaged.getTo();
                chatRoomName = "GROUP";
                if (mSingleUserMessaged.getGroup_members() != null) {
                    userName = mSingleUserMessaged.getGroup_members().get(0).getFirst_name();
                    int listSize = mSingleUserMessaged.getGroup_members().size();
                    if (listSize != 1) {
                    }
                }
            } else {
                // Existing one-to-one conversation: the first member's first name goes into
                // groupMemberNames and the last-messaged time becomes the date shown in the
                // header.
                chatRoomId = mSingleUserMessaged.getTo();
                if (mSingleUserMessaged.getGroup_members() != null) {
                    groupMemberNames = mSingleUserMessaged.getGroup_members().get(0).getFirst_name();
                    int listSize = mSingleUserMessaged.getGroup_members().size();
                }
                chatRoomUpdatedDate = mSingleUserMessaged.getLast_messaged();
            }
        }
        // Must run before the receiver and the adapter setup below, because both use views that
        // init looks up.
        init();
        // A broadcast whose user_id equals chatRoomId hides the notification icon, and one for any
        // other conversation shows it; a broadcast without user_id leaves the icon unchanged.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String conversationId = intent.getStringExtra("user_id");
                if (conversationId != null) {
                    if (conversationId.equals(chatRoomId)) {
                        mImMessageNotification.setVisibility(View.GONE);
                    } else {
                        mImMessageNotification.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        if (mChatType == 0) {
            mTvChatRoomName.setText("Chatting");
            mRecyclerViewChatPersonImages.setVisibility(View.GONE);
            mUSerImg.setVisibility(View.VISIBLE);
            // The single avatar is loaded through GlideUtil, with profile_image as the placeholder
            // drawable.
            GlideUtil.loadImage(this, mUSerImg, Util.getManagedUrl(chatProfileImage), R.drawable.profile_image);
            Date currentDate = Calendar.getInstance().getTime();
            String date = new SimpleDateFormat("dd/MM/yyyy").format(currentDate);
            // In one-to-one mode the header shows chatRoomUpdatedDate exactly as received, with no
            // reformatting.
            mTvDate.setText(chatRoomUpdatedDate);
            LinearLayoutManager linearLayoutManagerForOneToOne = new LinearLayoutManager(ChatRoomActivity.this);
            // Stacking from the end anchors the items at the bottom of the list, while the layout
            // is not reversed, so items stay in data order from top to bottom.
            linearLayoutManagerForOneToOne.setStackFromEnd(true);
            linearLayoutManagerForOneToOne.setReverseLayout(false);
            mRecyclerViewChat.setLayoutManager(linearLayoutManagerForOneToOne);
            oneToOneChatRecylerAdapter = new OneToOneChatRecylerAdapter(this, new ArrayList<>());
            mRecyclerViewChat.setAdapter(oneToOneChatRecylerAdapter);

            // Horizontal, reversed manager for the avatar strip; the strip gets an adapter in this
            // mode even though it is hidden.
            LinearLayoutManager layoutManagerForImage = new LinearLayoutManager(ChatRoomActivity.this, LinearLayoutManager.HORIZONTAL, true);
            mRecyclerViewChatPersonImages.setLayoutManager(layoutManagerForImage);
            oneToOneChatImageRecyclerAdapter = new OneToOneChatImageRecyclerAdapter(this, new ArrayList<>());
            mRecyclerViewChatPersonImages.setAdapter(oneToOneChatImageRecyclerAdapter);

        } else if (mChatType == 1) {
            // Group mode swaps the single avatar for the horizontal strip of member images.
            mRecyclerViewChatPersonImages.setVisibility(View.VISIBLE);
            mUSerImg.setVisibility(View.GONE);
            String nameAll = "";
            for (int i = 0; i < mChatRoom.getData().getChatroom_members().size(); i++) {
                String name = mChatRoom.getData().getChatroom_members().get(i).getUser_details().getFirst_name();
                if (name.length() > 1)
                    nameAll = nameAll + name + ",";
            }
            // The raw updated_at string is parsed by AppDateUtil and reformatted before display.
            org.joda.time.DateTime chatDate = AppDateUtil.getDateTime(chatRoomUpdatedDate);
            String date = AppDateUtil.onlyDate_ddMMyyyy(chatDate);
            mTvDate.setText(date);
            mTvChatRoomName.setText("Chatting");
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ChatRoomActivity.this);
            linearLayoutManager.setStackFromEnd(true);
            linearLayoutManager.setReverseLayout(false);
            mRecyclerViewChat.setLayoutManager(linearLayoutManager);
            mChatRecyclerAdapter = new ChatMsgRecyclerAdapter(this, new ArrayList<>());
            mRecyclerViewChat.setAdapter(mChatRecyclerAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(ChatRoomActivity.this, LinearLayoutManager.HORIZONTAL, true);
            mRecyclerViewChatPersonImages.setLayoutManager(layoutManager);
            mChatHeaderImageRecyclerAdapter = new ChatHeaderImageRecyclerAdapter(this, new ArrayList<>());
            mRecyclerViewChatPersonImages.setAdapter(mChatHeaderImageRecyclerAdapter);
        }
        // First fetch; group and one-to-one use different endpoints and fill different adapters.
        if (mChatType == 1)
            getAllMessages();
        else
            getOneToOneAllMessages();

        // The send icon turns active only while the input has a non-whitespace character, so "  "
        // keeps it inactive; onClick repeats the same test before sending.
        mEtChattingData.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!mEtChattingData.getText().toString().isEmpty()
                        && !mEtChattingData.getText().toString().trim().isEmpty()) {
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
     * Looks up every view the class uses and wires the three clickable ones; the notification icon
     * starts hidden until a broadcast reveals it.
     */
    public void init() {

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
        mUSerImg = findViewById(R.id.userCircularImage1);
        mImMessageNotification.setVisibility(View.GONE);
        mImBackBtn.setOnClickListener(this);
        mImSendBtn.setOnClickListener(this);
        mTvMessageIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap on send with blank input is ignored; mChatType 0 posts through the one-to-one call
        // and any other value through the group call.
        switch (v.getId()) {
            case R.id.backImage:
                finish();
                CommonUtil.hideKeyboard(v);
                break;
            case R.id.sendBtn:
                if (!mEtChattingData.getText().toString().isEmpty()
                        && !mEtChattingData.getText().toString().trim().isEmpty()) {
                    if (mChatType == 0) {
                        sendOneToOneMessage();

                    } else {
                        sendMessage();
                    }
                }
                break;
            case R.id.messageIcon:
                // Opens the home screen, passing a tag that identifies this screen as the source
                // of the request.
                IntentUtil.openHome(this, "ChatRoomActivity_ForChatMessage", false);
                break;
        }
    }

    @Override
    protected void onStop() {
        // Drops the pending fetch so its callbacks do not update views after stop. Only the latest
        // fetch is held; send requests are not tracked. onStart starts it again.
        if (mDisposable != null) {
            isFetchStopped = !mDisposable.isDisposed();
            mDisposable.dispose();
        }
        super.onStop();
    }

    /**
     * On the first start isFetchStopped is still false, so nothing is refetched here and the fetch
     * begun in onCreate stands.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (isFetchStopped) {
            isFetchStopped = false;
            if (mChatType == 1)
                getAllMessages();
            else
                getOneToOneAllMessages();
        }
    }

    @Override
    protected void onDestroy() {
        // Covers a fetch started after the last onStop, so no callback reaches a destroyed
        // activity.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Created in onCreate and registered only between onResume and onPause, so icon updates arrive
     * only while the activity is in the foreground.
     */
    private BroadcastReceiver broadcastReceiver;

    @Override
    protected void onResume() {
        super.onResume();
        // Register receiver to listen for message notification
        registerReceiver(broadcastReceiver, new IntentFilter("com.garmeto.bcapo.UPDATE_MESSAGE_ICON"));

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregister receiver
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * Fetches group messages for chatRoomId as the logged-in user, and one response feeds both the
     * avatar strip and the message list.
     */
    private void getAllMessages() {
        String loginId = UserPref.getInstance(this).getUserId();

        CallbackContext<ChatDataWrapper> callback = new CallbackContext<ChatDataWrapper>() {
            @Override
            public void onNext(ChatDataWrapper chatDataWrapper) {
                // A null response leaves both adapters as they were.
                if (chatDataWrapper == null) {
                    return;
                }
                mChatHeaderImageRecyclerAdapter.updateData(chatDataWrapper.getGrpProfiles());
                mChatRecyclerAdapter.updateData(chatDataWrapper.getChatMsgData());
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e);
                Toast.makeText(ChatRoomActivity.this, "Could not load messages", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete(String message) {
                Log.i("", "" + message);
            }
        };
        callback.setContext(this);
        // The returned Disposable replaces mDisposable, so a newer fetch, such as one started
        // after a send, becomes the one onStop and onDestroy can cancel.
        mDisposable = HttpImp.getAllMessages2(callback, UserPref.getInstance(this).getUserAccessToken(), chatRoomId, loginId, page);
    }

    /**
     * One-to-one counterpart of getAllMessages: it uses the one-to-one endpoint and updates only
     * the message list, never the avatar strip.
     */
    private void getOneToOneAllMessages() {
        CallbackContext<ChatDataWrapper> callback = new CallbackContext<ChatDataWrapper>() {
            @Override
            public void onNext(ChatDataWrapper chatDataWrapper) {
                Log.i("", "");
                if (chatDataWrapper == null) {
                    return;
                }
                // Only the message list is filled from the response; the hidden avatar adapter
                // gets no data here.
                oneToOneChatRecylerAdapter.updateData(chatDataWrapper.getChatMsgData());
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e);
                Toast.makeText(ChatRoomActivity.this, "Could not load messages", Toast.LENGTH_SHORT).show();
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
     * Posts the input text to the group room; on a non-null reply it clears the input and fetches
     * the group list again, so the new message appears from the server's data.
     */
    private void sendMessage() {
        CallbackContext<SendMessages> callback = new CallbackContext<SendMessages>() {
            @Override
            public void onNext(SendMessages sendMessages) {

                Log.i("", "" + sendMessages);

                if (sendMessages == null) {
                    return;
                }
                // The input is cleared only after a non-null reply, so after a failure or a null
                // reply the typed text stays for another try.
                mEtChattingData.setText("");
                getAllMessages();
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e);
                Toast.makeText(ChatRoomActivity.this, "Message not sent", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete(String message) {
                Log.i("", "" + message);
            }
        };
        callback.setContext(this);
        // The text is read at call time; the group call also sends the logged-in user's id.
        HttpImp.sendMessage(callback, UserPref.getInstance(this).getUserAccessToken(), chatRoomId, mEtChattingData.getText().toString(), UserPref.getInstance(this).getUserId());
    }

    /**
     * Posts the input text to the one-to-one conversation, passing no user id, unlike the group
     * send.
     */
    private void sendOneToOneMessage() {

        CallbackContext<ParseSendOneToOneMessage> callback = new CallbackContext<ParseSendOneToOneMessage>() {
            @Override
            public void onNext(ParseSendOneToOneMessage parseSendOneToOneMessage) {

                Log.i("", "" + parseSendOneToOneMessage);

                if (parseSendOneToOneMessage == null) {
                    return;
                }
                // On a non-null reply the input is cleared and the one-to-one list is fetched
                // again, which also replaces mDisposable.
                mEtChattingData.setText("");
                getOneToOneAllMessages();
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e);
                Toast.makeText(ChatRoomActivity.this, "Message not sent", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete(String message) {
                Log.i("", "" + message);
            }
        };
        callback.setContext(this);
        HttpImp.sendOneToOneMessage(callback, UserPref.getInstance(this).getUserAccessToken(), chatRoomId, mEtChattingData.getText().toString());

    }


}
