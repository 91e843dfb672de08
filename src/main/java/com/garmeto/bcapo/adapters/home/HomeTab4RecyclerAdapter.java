/*
 * Shows a feed of posts: author name and photo, post text, date and time, an optional attached
 * image, and counts of comments, likes and shares with singular or plural labels. Tapping the like
 * area calls HttpImp.unlikePost or HttpImp.addLikeToPost based on the post's liked flag. On
 * success it updates that post's likes list and flag in place, then redraws the whole list with
 * notifyDataSetChanged. Share calls HttpImp.addShareToPost and only shows a toast. Comment and
 * image taps hand off to IntentUtil, and the more icon forwards to OnItemMoreClickListner. A
 * single likeId field is shared across rows; it is written during binding and again by unlike
 * clicks.
 */
package com.garmeto.bcapo.adapters.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.postsModel.AddCommentsShareLike;
import com.garmeto.backend.model.postsModel.LikesBean;
import com.garmeto.backend.model.postsModel.PostsDataBean;
import com.garmeto.backend.model.postsModel.SingleLikeBean;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.util.AppDateUtil;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.UserPref;
import com.garmeto.util.ValidationUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class HomeTab4RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The backing list. addPosts appends to it, while updateData first clears the old list and
     * then replaces the reference.
     */
    private ArrayList<PostsDataBean> data;
    /**
     * Shared by every row. It holds the user's like id from the most recently bound post that had
     * one; an unlike click sets it from its own post before sending it.
     */
    private int likeId;
    /**
     * Given in the constructor. It receives the post and its live adapter position when the more
     * icon is tapped.
     */
    private OnItemMoreClickListner onItemMoreClickListner;
    /**
     * Set through setReloadAllDataListener.
     */
    private ReloadAllDataListener reloadAllDataListener;


    public HomeTab4RecyclerAdapter(Context mContext, ArrayList<PostsDataBean> data, OnItemMoreClickListner onItemMoreClickListner) {
        this.mContext = mContext;
        this.data = data;
        this.onItemMoreClickListner = onItemMoreClickListner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hometab4_studentd_friends_list, parent, false);
        return new HomeView(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // position is final so the listeners can use it. Most of them call data.get(position) at
        // click time, but the more listener asks the holder for its current position instead.
        final PostsDataBean postsDataBean = data.get(position);
        final List<LikesBean> likes = postsDataBean.getLikes();
        final HomeView homeView = ((HomeView) holder);

        String strTime = postsDataBean.getPost().getCreated_at();
        // created_at is parsed once. The two AppDateUtil helpers then format the same DateTime
        // into separate date and time strings.
        DateTime dateTime = AppDateUtil.getDateTime(strTime);
        String date = AppDateUtil.onlyDate_ddMMyyyy(dateTime);
        String time = AppDateUtil.onlyTime_HHmm(dateTime);

        homeView.tvFriendName.setText(data.get(position).getUser_details().getFirst_name() + " " + data.get(position).getUser_details().getLast_name());
        homeView.tvPosted.setText(data.get(position).getPost().getUser_post());
        homeView.tvTime.setText(time);
        homeView.tvDate.setText(date);

        //set profile image
        GlideUtil.loadImage(mContext, homeView.circularImageviewr, Util.getManagedUrl(data.get(position).getUser_details().getProfile_image().getUrl()), R.drawable.profile_image);

        // Every like the user made on this post overwrites the shared likeId, so the last match
        // wins. If the post has none, the field keeps the value from an earlier row.
        for (int i = 0; i < likes.size(); i++) {
            if (likes.get(i).isLikedByUser()) {
                likeId = likes.get(i).getId();
            }
        }

        // Example: 3 comments show "3" and " comments", 1 comment shows "1" and " comment". With
        // 0, the count is blank, the inactive icon is used and the label stays singular.
        if (data.get(position).getComments().size() != 0) {
            homeView.tvComments.setText(String.valueOf(data.get(position).getComments().size()));
            homeView.imComments.setImageResource(R.drawable.comments_active);
            if (data.get(position).getComments().size() > 1) {
                homeView.tvCommentsHardcode.setText(" comments");
            } else {
                homeView.tvCommentsHardcode.setText(" comment");
            }
        } else {
            homeView.tvComments.setText("");
            homeView.imComments.setImageResource(R.drawable.comments_inactive);
            homeView.tvCommentsHardcode.setText(" comment");
        }


        // Likes use the same count and label rules as comments, but the like icon is chosen
        // separately from the post's liked flag below.
        if (data.get(position).getLikes().size() != 0) {
            homeView.tvLikes.setText(String.valueOf(data.get(position).getLikes().size()));

            if (data.get(position).getLikes().size() > 1) {
                homeView.tvLikesHardcode.setText(" likes");
            } else {
                homeView.tvLikesHardcode.setText(" like");
            }
        } else {
            homeView.tvLikes.setText("");

            homeView.tvLikesHardcode.setText(" like");
        }


        // The icon follows isPostLikedByUser, which the like callbacks change, rather than being
        // worked out from the likes list.
        if (postsDataBean.isPostLikedByUser()) {
            homeView.imLikes.setImageResource(R.drawable.post_likes);
        } else {
            homeView.imLikes.setImageResource(R.drawable.post_notliked);
        }

        // Shares use the same count rules as comments and also switch between the active and
        // inactive icons.
        if (data.get(position).getShares().size() != 0) {
            homeView.tvShare.setText(String.valueOf(data.get(position).getShares().size()));
            homeView.imShare.setImageResource(R.drawable.share_active);
            if (data.get(position).getShares().size() > 1) {
                homeView.tvShareHardcode.setText(" shares");
            } else {
                homeView.tvShareHardcode.setText(" share");
            }
        } else {
            homeView.tvShare.setText("");
            homeView.imShare.setImageResource(R.drawable.share_inactive);
            homeView.tvShareHardcode.setText(" share");
        }


        // An empty attachment URL hides the image. Otherwise it is loaded through the managed URL
        // with R.drawable.background_image as the placeholder.
        String postUrl = data.get(position).getPost().getAttachment().getUrl();
        if (ValidationUtil.isEmpty(postUrl)) {
            homeView.imPosted.setVisibility(View.GONE);
        } else {
            homeView.imPosted.setVisibility(View.VISIBLE);
            GlideUtil.loadImage(mContext, homeView.imPosted, Util.getManagedUrl(postUrl), R.drawable.background_image);
        }


        // Set on every bind, even when the image is hidden, since a hidden view gets no taps. The
        // full-screen view receives the raw attachment URL, not the managed one.
        homeView.imPosted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = data.get(position).getPost().getAttachment().getUrl();
                IntentUtil.openFullScreenImage(mContext, url);
            }
        });


        homeView.relativeLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Disabled so a second tap cannot send another request while one is in flight.
                // A response or an error re-enables it.
                homeView.relativeLike.setClickable(false);

                // The like state comes from the post's own flag. The unlike request sends the
                // user's like id taken from this post's likes.
                if (postsDataBean.isPostLikedByUser()) {
                    for (LikesBean like : postsDataBean.getLikes()) {
                        if (like.isLikedByUser()) {
                            likeId = like.getId();
                        }
                    }
                    //remove like
                    HttpImp.unlikePost(new RequestCallback<JsonElement>() {
                            @Override
                            public void onNext(JsonElement jsonElement) {
                                Log.i("", "");
                                homeView.relativeLike.setClickable(true);

                                // Success is judged by finding the substring "success" anywhere in
                                // the response JSON text.
                                if (jsonElement.toString().contains("success")) {

                                    List<LikesBean> listLikes = postsDataBean.getLikes();
                                    String userId = UserPref.getInstance(mContext).getUserId();
                                    // A probe object carrying only the user id. List.indexOf
                                    // compares with LikesBean.equals, so whether a match is found
                                    // depends on that method.
                                    LikesBean deleteLike = new LikesBean();
                                    deleteLike.setUser_id(userId);
                                    int index = listLikes.indexOf(deleteLike);

                                    // If no entry matches, the list and the liked flag stay as
                                    // they were, and no refresh happens.
                                    if (index != -1) {
                                        listLikes.remove(index);
                                        postsDataBean.setPostLikedByUser(false);
                                        // Rebinds every row, so this row's count, label and icon
                                        // are redrawn from the updated post.
                                        notifyDataSetChanged();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                homeView.relativeLike.setClickable(true);
                                Log.i("", e.getMessage() + "");
                            }

                            @Override
                            public void onComplete(String msg) {
                                Log.i("", msg + "");
                            }
                    }, UserPref.getInstance(mContext).getUserAccessToken(), likeId);

                } else {
                    //add like
                    HttpImp.addLikeToPost(new RequestCallback<SingleLikeBean>() {
                        @Override
                        public void onNext(SingleLikeBean singleLike) {
                            homeView.relativeLike.setClickable(true);

                            if (singleLike.isSuccess()) {

                                LikesBean single = singleLike.getData();
                                // If the server says the like was already the user's, it is not
                                // added again, so the count does not go up twice. The flag is then
                                // forced to true on the returned like.
                                boolean alreadyLiked = single.isLikedByUser();
                                single.setLikedByUser(true);

                                if (!alreadyLiked) {
                                    postsDataBean.getLikes().add(single);
                                    postsDataBean.setPostLikedByUser(true);
                                }
                                // Refreshes even when nothing was added, so the row is redrawn
                                // from the current model.
                                notifyDataSetChanged(); //refresh adapter
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            homeView.relativeLike.setClickable(true);
                            Alerts.showToastAtTop(mContext, "Failed to Like");
                        }

                        @Override
                        public void onComplete(String msg) {
                        }

                    }, UserPref.getInstance(mContext).getUserAccessToken(), data.get(position).getPost().getId());

                }


            }
        });


        homeView.relativeShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the server's message is shown. The post's share list is not changed
                // locally, so the share count stays the same until the data is reloaded.
                HttpImp.addShareToPost(new RequestCallback<AddCommentsShareLike>() {
                    @Override
                    public void onNext(AddCommentsShareLike value) {

                        Alerts.showToastAtTop(mContext, value.message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Alerts.showToastAtTop(mContext, "Failed to Share");
                        Log.i("", e + "");
                    }

                    @Override
                    public void onComplete(String msg) {

                        Log.i("", msg + "");
                    }
                }, UserPref.getInstance(mContext).getUserAccessToken(), data.get(position).getPost().getId());


            }
        });


        homeView.relativeComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Passes the whole post and the author's raw profile image URL to the comment
                // screen.
                String profileUrl = data.get(position).getUser_details().getProfile_image().getUrl();
                IntentUtil.openCommentActivity(mContext, data.get(position), profileUrl);
            }
        });


        homeView.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the holder's live position rather than the captured one. NO_POSITION means
                // the row was removed or is waiting for layout, so the tap is ignored.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                onItemMoreClickListner.onClick(data.get(currentPosition), currentPosition);


            }
        });

    }

    public interface OnItemMoreClickListner {
        void onClick(PostsDataBean data, int pos);
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Clears the old list first, which also empties it for anyone else holding that reference, and
     * then adopts the new list object.
     */
    public void updateData(ArrayList<PostsDataBean> data) {
        clearPreviousData();
        this.data = data;
        notifyDataSetChanged();
    }

    public void clearPreviousData() {
        if (this.data != null) {
            this.data.clear();
        }
    }


    class HomeView extends RecyclerView.ViewHolder {
        private TextView tvTime;
        private TextView tvComments;
        private TextView tvLikes;
        private TextView tvShare;
        private TextView tvPosted;
        private TextView tvDate;
        private TextView tvFriendName;
        private TextView tvShareHardcode;
        private TextView tvCommentsHardcode;
        private TextView tvLikesHardcode;
        private RelativeLayout relativeLike;
        private RelativeLayout relativeShare;
        private RelativeLayout relativeComment;
        private CircleImageView circularImageviewr;
        private ImageView imLikes, imShare, imComments, imPosted;
        private ImageView tvMore;


        HomeView(View itemView) {
            super(itemView);

            circularImageviewr = itemView.findViewById(R.id.userProfileImage);
            tvDate = itemView.findViewById(R.id.dateTxt);
            tvMore = itemView.findViewById(R.id.tvMore);
            tvTime = itemView.findViewById(R.id.timeTxt);
            tvPosted = itemView.findViewById(R.id.postedString);
            tvComments = itemView.findViewById(R.id.commentsTxt);
            tvLikes = itemView.findViewById(R.id.likeTxt);
            tvShare = itemView.findViewById(R.id.shareTxt);
            tvShareHardcode = itemView.findViewById(R.id.shareHardcode);
            tvCommentsHardcode = itemView.findViewById(R.id.commentsHardcode);
            tvLikesHardcode = itemView.findViewById(R.id.likeHardcode);
            tvFriendName = itemView.findViewById(R.id.nameTxt);
            imPosted = itemView.findViewById(R.id.postedImage);
            imComments = itemView.findViewById(R.id.commentsImage);
            imLikes = itemView.findViewById(R.id.likeImage);
            imShare = itemView.findViewById(R.id.shareImage);
            relativeLike = itemView.findViewById(R.id.relativeLike);
            relativeShare = itemView.findViewById(R.id.relativeShare);
            relativeComment = itemView.findViewById(R.id.relativeComment);

        }
    }


    public interface ReloadAllDataListener {
        void refreshAllData();
    }


    public void setReloadAllDataListener(ReloadAllDataListener reloadAllDataListener) {
        this.reloadAllDataListener = reloadAllDataListener;
    }

    /**
     * Appends to the current list, so data must already be set. The whole list is then refreshed
     * rather than only the new range.
     */
    public void addPosts(ArrayList<PostsDataBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

}
