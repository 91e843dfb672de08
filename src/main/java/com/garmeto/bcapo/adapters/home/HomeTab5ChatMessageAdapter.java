/*
 * Binds chat-list rows, one per ChatMessage, and shows either a group chat or a one-on-one chat
 * through a single row layout and holder. For each row, onBindViewHolder reads the chat's fields,
 * picks which name view and subject line to show, formats the last-message time, rebuilds a stack
 * of up to three profile images and sets a click listener that opens the chat room. The
 * new-message marker depends on a messager user id kept in UserPref: a row shows it only when that
 * id equals the chat's id, and clicking any row clears the stored id. update refills the held list
 * in place.
 */
package com.garmeto.bcapo.adapters.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmeto.backend.model.chat.ChatMessage;
import com.garmeto.backend.model.chat.ChatRoom;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.util.AppDateUtil;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class HomeTab5ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The only view type: getItemViewType returns it for every position and onCreateViewHolder
     * ignores the type, so every row uses the same layout.
     */
    private static final int VIEW_TYPE_ONE_ON_ONE = 1;
    private ArrayList<ChatMessage> data;
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Pixel sizes are read once from dimension resources in the constructor and reused for every
     * profile image built during binding; getDimensionPixelOffset truncates them to whole pixels.
     */
    private int profileImgWH;
    private int profileImgMarginLeft;
    private int profileImgMarginTop;
    private ChatRoom chatRoom;

    public HomeTab5ChatMessageAdapter(Context mContext, ArrayList<ChatMessage> data)
    {
        this.mContext = mContext;
        this.data = data;
        inflater = LayoutInflater.from(this.mContext);
        profileImgWH = mContext.getResources().getDimensionPixelOffset(R.dimen.chat_profile_icon_widht_height);
        profileImgMarginLeft = mContext.getResources().getDimensionPixelOffset(R.dimen.chat_message_profile_icon_marginleft);
        profileImgMarginTop = mContext.getResources().getDimensionPixelOffset(R.dimen.chat_message_profile_icon_margintop);

    }


    /**
     * Holds both name views: group chats show tvName and one-on-one chats show
     * tvNameChatHistoryOneToOne, and binding hides the other one.
     */
    public class OneOnOneChatView extends RecyclerView.ViewHolder {
        private RelativeLayout profileImageLayout;
        private TextView tvDate, tvName, tvNewMessage;
        private TextView tvSubjectType,tvNameChatHistoryOneToOne;

        public OneOnOneChatView(View view) {
            super(view);
            profileImageLayout = (RelativeLayout) view.findViewById(R.id.profileImageLayout);
            tvDate = (TextView) view.findViewById(R.id.dateText);
            tvName = (TextView) view.findViewById(R.id.nameTxtChatHistory);
            tvNewMessage = (TextView) view.findViewById(R.id.newMessage);
            tvSubjectType = (TextView) view.findViewById(R.id.subjectType);
            tvNameChatHistoryOneToOne = (TextView) view.findViewById(R.id.nameTxtChatHistoryOneToOne);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.viewtype_chat_one_on_one_message_item, parent, false);
        return new OneOnOneChatView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder only ever creates OneOnOneChatView.
        final OneOnOneChatView oneOnOneChatView = (OneOnOneChatView) holder;
        final String name;
        String lastName = "";
        final String lastMessaged;
        final String[] profileUrls;
        final String[] currentClasses;
        final String id;
        final int chatType;
        final ChatMessage chatMessage = data.get(position);
        // A null entry skips binding entirely, including the click listener.
        if (chatMessage == null)
            return;
        // These stay empty for group chats, so the category checks further down match neither
        // PARENT nor SCHOOL_COLLEGE_INSTITUTE and leave the subject line as the group branch set
        // it.
        String cat = "";
        String pDegi = "";
        final String myId = UserPref.getInstance(mContext).getMessagerUserId();
        if (chatMessage.isGrpChat()) {
            // String.valueOf turns a null group name into the text "null" instead of failing.
            name = String.valueOf(chatMessage.getGrpChat().getName());
            lastMessaged = chatMessage.getGrpChat().getLastMessaged();
            profileUrls = chatMessage.getGrpChat().getProfileUrls();
            currentClasses = chatMessage.getGrpChat().getCurrentClasses();
            id = chatMessage.getGrpChat().getId();
            // chatType 1 marks a group chat and 0 a one-on-one chat; the value is passed on when
            // the room is opened.
            chatType = 1;

        } else {
            name = chatMessage.getOtoChat().getName();
            lastName=chatMessage.getOtoChat().getLastName();
            lastMessaged = chatMessage.getOtoChat().getLastMessaged();
            profileUrls = chatMessage.getOtoChat().getProfileUrls();
            currentClasses = chatMessage.getOtoChat().getCurrentClasses();
            id = chatMessage.getOtoChat().getId();
            chatType = 0;
            cat=chatMessage.getOtoChat().getUser_category();
            pDegi=chatMessage.getOtoChat().getParent_designation();
        }

        // A null stored id hides the marker on every row, and the click listener below leaves the
        // stored id null after any row is clicked.
        if(myId!=null && myId.equals(id))
            oneOnOneChatView.tvNewMessage.setVisibility(View.VISIBLE);
        else
            oneOnOneChatView.tvNewMessage.setVisibility(View.INVISIBLE);


        // A message from today shows its HH:mm time, one from yesterday shows "Yesterday", and
        // anything older shows the date from onlyDate_ddMMyyyy.
        final DateTime dateTime = AppDateUtil.getDateTime(lastMessaged);
        String timeAsStr, dateAsString;

        timeAsStr = AppDateUtil.onlyTime_HHmm(dateTime);
        if (AppDateUtil.isToday(dateTime)) {
            oneOnOneChatView.tvDate.setText(timeAsStr);
        } else if (AppDateUtil.isYesterday(dateTime)) {
            oneOnOneChatView.tvDate.setText("Yesterday");
        } else {
            dateAsString = AppDateUtil.onlyDate_ddMMyyyy(dateTime);
            oneOnOneChatView.tvDate.setText(dateAsString);
        }

        // These final copies are captured by the click listener set below.
        final int finalChatType = chatType;
        final String finalId = id;

        if (chatMessage.isGrpChat()) {
            oneOnOneChatView.tvSubjectType.setVisibility(View.GONE);
            oneOnOneChatView.tvName.setText(name);
            oneOnOneChatView.tvName.setVisibility(View.VISIBLE);
            oneOnOneChatView.tvNameChatHistoryOneToOne.setVisibility(View.GONE);
        }
        else{
            if (currentClasses!=null) {
                // Only the first entry of currentClasses is shown, after the label "Class  ", and
                // ResUtil applies the black color span to the class part.
                ResUtil.doColorSpanForSecondString(mContext,"Class  ",currentClasses[0],oneOnOneChatView.tvSubjectType,R.color.black);
                oneOnOneChatView.tvSubjectType.setVisibility(View.VISIBLE);
            }
            else{
                oneOnOneChatView.tvSubjectType.setVisibility(View.GONE);
            }
            oneOnOneChatView.tvNameChatHistoryOneToOne.setVisibility(View.VISIBLE);
            oneOnOneChatView.tvName.setVisibility(View.GONE);
            oneOnOneChatView.tvNameChatHistoryOneToOne.setText(name + " " + lastName);
        }

        // This block runs after the class line above and overwrites its text for parent and
        // school-admin contacts. For a PARENT contact, a student viewer sees "Parent" with
        // whatever visibility the class branch chose. Other viewers see the parent designation, or
        // "Parent" when it is null, and the line is made visible.
        if(cat.equalsIgnoreCase("PARENT"))
        {
            String pDesignation=pDegi;

            if(pDesignation==null)
                pDesignation="Parent";
            if((UserPref.getInstance(mContext).getUserCategory()).equals("STUDENT"))
                oneOnOneChatView.tvSubjectType.setText("Parent");
            else{

                oneOnOneChatView.tvSubjectType.setText(pDesignation);
                oneOnOneChatView.tvSubjectType.setVisibility(View.VISIBLE);
            }
        }
        else if(cat.equalsIgnoreCase("SCHOOL_COLLEGE_INSTITUTE"))
        {
            oneOnOneChatView.tvSubjectType.setText("School Admin");
            oneOnOneChatView.tvSubjectType.setVisibility(View.VISIBLE);
        }

        // Stack up to three profile images, each aligned to the previous one
        oneOnOneChatView.profileImageLayout.removeAllViews();
        // Image views get ids 1, 2 and 3 from index + 1, so ALIGN_LEFT on index anchors each
        // image to the one before it. With a left margin of 10px, the left edges land at 10, 30
        // and 40px.
        int index = 0;
        for (String profileUrl : profileUrls) {
            // Caps the stack at three images; any further URLs are ignored.
            if (index == 3)
                break;
            CircleImageView circleImageView = new CircleImageView(mContext);
            circleImageView.setId(index + 1);
            RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(
                    profileImgWH, profileImgWH);

            // Only the first image is placed against the layout itself. The later images are
            // offset from the image before them, and the third also gets a fixed 10px right
            // margin.
            if (index == 0)
                rParams.setMargins(profileImgMarginLeft, profileImgMarginTop, 0, 0);
            else if (index == 1) {
                rParams.addRule(RelativeLayout.ALIGN_LEFT, index);
                rParams.setMargins(profileImgMarginLeft * 2, profileImgMarginTop, 0, 0);
            } else {
                rParams.addRule(RelativeLayout.ALIGN_LEFT, index);
                rParams.setMargins(profileImgMarginLeft, profileImgMarginTop, 10, 0);
            }

            circleImageView.setLayoutParams(rParams);
            // Loads the URL returned by Util.getManagedUrl and shows R.drawable.profile_image as
            // the placeholder.
            GlideUtil.loadImage(mContext, circleImageView, Util.getManagedUrl(profileUrl), R.drawable.profile_image);
            oneOnOneChatView.profileImageLayout.addView(circleImageView);
            index++;
        }

        final String[] urls = profileUrls;
        final String chatName = name;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // On each click, the array is copied into the ArrayList that is handed to the
                // chat-room launcher.
                ArrayList<String> profileUrl = new ArrayList<>();
                for (String eachUrl : urls)
                    profileUrl.add(eachUrl);


                // Clearing the stored id hides the marker on this row at once, and on every row at
                // its next bind, because the check above compares against that id.
                UserPref.getInstance(mContext).setMessageruserId(null);
                oneOnOneChatView.tvNewMessage.setVisibility(View.INVISIBLE);
                // For a one-on-one chat, chatName is only the first name, because the last name is
                // added just for display.
                IntentUtil.opneChatRoomActivityFromChatMessages(mContext, chatName, finalChatType, finalId, profileUrl, lastMessaged);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Refills the held list in place and redraws all rows; nothing happens if the adapter was
     * built with a null list.
     */
    public void update(ArrayList<ChatMessage> data) {

        if (this.data != null) {
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_ONE_ON_ONE;
    }
}
