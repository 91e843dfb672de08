/*
 * Lists comments on a post, each with the commenter's image, text and HH:mm time, plus a
 * Today/Yesterday banner shown only for those two days. Long-pressing a comment written by the
 * logged-in user opens a yes/no dialog. Yes calls deleteComment, which sends a delete request
 * through HttpImp and removes the matching comment when the response arrives. The userId and
 * commentId fields are shared by binding, the long-click handler and the delete call, so commentId
 * always holds the last comment the user chose to delete.
 */
package com.garmeto.bcapo.adapters.hometab4;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.BaseModel2;
import com.garmeto.backend.model.postsModel.Comments;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.callbacks.AlertDialogClickListener;
import com.garmeto.util.AppDateUtil;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.UserPref;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class CommentRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<Comments.DataBean> data;
    Context mContext;
    /**
     * Refreshed from UserPref on each bind and compared with a comment's user_id when that comment
     * is long-pressed.
     */
    private String userId = "";
    /**
     * Written by the long-click handler before the dialog opens and read by deleteComment; a
     * second long-press before answering overwrites it.
     */
    private int commentId;

    public CommentRecyclerAdapter(Context mContext, ArrayList<Comments.DataBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_list, parent, false);
        return new CommentView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentView commentView = (CommentView) holder;
        userId = UserPref.getInstance(mContext).getUserId();
        DateTime dateTime = AppDateUtil.getDateTime(data.get(position).getCreated_at());
        String time = AppDateUtil.onlyTime_HHmm(dateTime);
        boolean isToday = AppDateUtil.isToday(dateTime);
        boolean isYesterday = AppDateUtil.isYesterday(dateTime);
        // GONE must be set explicitly because holders are recycled; otherwise a row from last week
        // could keep a banner left over from a recent comment.
        if (isToday || isYesterday) {
            commentView.dateLayout.setVisibility(View.VISIBLE);
        } else {
            commentView.dateLayout.setVisibility(View.GONE);
        }
        // For example, a comment made yesterday shows "Yesterday", while anything older gets an
        // empty string and a hidden banner.
        String todayOrYesterday = (isToday ? "Today" : (isYesterday ? "Yesterday" : ""));
        commentView.tvDateAndDay.setText(todayOrYesterday);
        commentView.tvChattedData.setText(data.get(position).getComment());
        commentView.tvDate.setText(time);
        // user_details and profile_image must be non-null; only a null URL is tolerated, and it is
        // replaced with an empty string before getManagedUrl.
        String profileImage = data.get(position).getUser_details().getProfile_image().getUrl();
        profileImage = data.get(position).getUser_details().getProfile_image().getUrl() != null ? profileImage : "";
        GlideUtil.loadImage(mContext, commentView.circularImageViewer, Util.getManagedUrl(profileImage), R.drawable.profile_image);

        // A new listener replaces the holder's previous one on each bind, and it captures this
        // bind's position, which is used both to check ownership and to pick the id.
        commentView.tvChattedData.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Other users' comments still return true, so the long press is consumed without
                // opening any dialog.
                if (userId.equalsIgnoreCase(data.get(position).getUser_id())) {
                    commentId = data.get(position).getId();
                    // The position goes through the dialog and comes back in alertDialogClickYes,
                    // which forwards it to deleteComment.
                    Alerts.showAlertDialogWithYesNo(mContext, "Do you want to delete this Comment?", position, alertDialogClickListener);
                }
                return true;
            }
        });

    }

    /**
     * Yes starts the deletion for the position from the dialog; No does nothing, leaving commentId
     * set until the next long-press.
     */
    AlertDialogClickListener alertDialogClickListener = new AlertDialogClickListener() {
        @Override
        public void alertDialogClickYes(int position) {
            deleteComment(position);
        }

        @Override
        public void alertDialogClickNo(int position) {

        }
    };

    /**
     * Sends the stored commentId with the user's access token. On success the comment with that id
     * is removed, if it is still listed. Errors are only logged and leave the list as it was.
     */
    public void deleteComment(final int position) {
        // The id is copied now so the response removes the comment that was requested, even if
        // commentId is overwritten by another long-press before the reply arrives.
        final int deletedId = commentId;
        HttpImp.deleteComment(new RequestCallback<BaseModel2>() {
            @Override
            public void onNext(BaseModel2 baseModel2) {

                Log.i("", "" + baseModel2.isSuccess());
                // Removal is by id rather than by position, so it still finds the right row if the
                // list changed meanwhile. Only the first match is removed, and this runs whenever
                // onNext is called, whatever isSuccess returns.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getId() == deletedId) {
                        data.remove(i);
                        break;
                    }
                }
                notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e.getMessage());
            }

            @Override
            public void onComplete(String msg) {
                Log.i("", "" + msg);
            }
        }, UserPref.getInstance(mContext).getUserAccessToken(), commentId);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holder caching the five views that onBindViewHolder fills for each comment.
     */
    class CommentView extends RecyclerView.ViewHolder {

        private CircleImageView circularImageViewer;
        private TextView tvDate, tvChattedData, tvDateAndDay;
        private LinearLayout dateLayout;

        public CommentView(View itemView) {
            super(itemView);
            circularImageViewer = itemView.findViewById(R.id.circularImageView_Chat);
            tvDate = itemView.findViewById(R.id.dateText);
            tvChattedData = itemView.findViewById(R.id.chattedText);
            tvDateAndDay = itemView.findViewById(R.id.dateAndDay);
            dateLayout = itemView.findViewById(R.id.linearDate);
        }
    }

    /**
     * The held list is cleared before the swap, so tmpData must be a different instance or no
     * comments remain.
     */
    public void updateData(ArrayList<Comments.DataBean> tmpData) {
        if (data != null) {
            data.clear();
        }
        this.data = tmpData;
        notifyDataSetChanged();
    }

    /**
     * Empties the list without notifying RecyclerView, so a notify or updateData call must follow
     * before the next layout.
     */
    public void clearPreviousData() {
        if (data != null) {
            data.clear();
        }
    }
}
