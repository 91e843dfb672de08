/*
 * Shows one post, passed in as a Parcelable extra, with its author, date, time, text, optional
 * attachment and like/comment/share counts, then lists its comments and lets the user add one.
 * onCreate binds the views through init, fills the header from mData, sets up the comment list,
 * wires the send button to postComment and starts getComments. The shared page field decides how
 * getComments' response is applied: page 1 reinstalls the load-more listener and clears the
 * adapter, while later pages set by that listener skip both steps. A posted comment resets page to
 * 1 and reloads. A no-network failure from either request disables the input until tryAgainClick
 * re-enables it and fetches again.
 */
package com.garmeto.bcapo.activities;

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

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.postsModel.AddCommentsShareLike;
import com.garmeto.backend.model.postsModel.Comments;
import com.garmeto.backend.model.postsModel.PostsDataBean;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.hometab4.CommentRecyclerAdapter;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.AppDateUtil;
import com.garmeto.util.CommonUtil;
import com.garmeto.util.EndlessRecyclerOnScrollListener;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.UserPref;
import com.garmeto.util.ValidationUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class CommentActivity extends BaseActivity implements NoNetworkLayout.NoNetworkListener {
    private ImageView mImPosted, mImLikes, mImComments, mImShare, mImSendBtn;
    private TextView mTvDate, mTvTime, mTvPosted, mTvFriendName, mTvLikes, mTvShare, mTvComments, mTvShareHardcode, mTvLikesHardcode, mTvCommentsHardcode;
    private CircleImageView mCircularImageviewr, mCircularUserImageviewr;
    private EditText mEtCommentedData;
    /**
     * Post being shown. It is read once in onCreate and later reused by the send button, the
     * load-more listener and tryAgainClick to get the post id.
     */
    private PostsDataBean mData;
    private RecyclerView mRecyclerViewComment;
    CommentRecyclerAdapter commentRecyclerAdapter;
    LinearLayoutManager linearLayoutManager;
    private NoNetworkLayout noNetworkLayout;
    /**
     * Page the next comments response belongs to. The value 1 makes onNext start the list over;
     * the load-more listener sets higher values.
     */
    private int page = 1;
    private int currentPage = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbar().setTitle("Comment");
        // The caller must put a PostsDataBean under "postsDataBean", since every later step
        // dereferences mData without a null check.
        mData = (PostsDataBean) getIntent().getParcelableExtra("postsDataBean");
        String imageUrl = getIntent().getStringExtra("profile_image_url");
        // Must run before any view field is used, because the header filling below writes to those
        // views.
        init();
        DateTime dateTime = AppDateUtil.getDateTime(mData.getPost().getCreated_at());
        String date = AppDateUtil.onlyDate_ddMMyyyy(dateTime);
        String time = AppDateUtil.onlyTime_HHmm(dateTime);
        if (UserPref.getInstance(this).getProfile_image() == null) {
            GlideUtil.loadImage(this, mCircularUserImageviewr, "", R.drawable.profile_image);
        } else {
            String userImageUrl = UserPref.getInstance(this).getProfile_image();
            GlideUtil.loadImage(this, mCircularUserImageviewr, Util.getManagedUrl(userImageUrl), R.drawable.profile_image);
        }
        //load profile image
        if (imageUrl == null) {
            imageUrl = "";
        }
        GlideUtil.loadImage(this, mCircularImageviewr, Util.getManagedUrl(imageUrl), R.drawable.profile_image);
        mTvDate.setText(date);
        mTvTime.setText(time);
        mTvPosted.setText(mData.getPost().getUser_post());
        mTvFriendName.setText(mData.getUser_details().getFirst_name() + " " + mData.getUser_details().getLast_name());

        // Builds the count label from a number view and a suffix view. For example, 3 comments
        // show "3" and " comments", 1 shows "1" and " comment", and 0 leaves the number blank,
        // keeps " comment" and switches to the inactive icon.
        if (mData.getComments().size() != 0) {
            mTvComments.setText(String.valueOf(mData.getComments().size()));
            mImComments.setImageResource(R.drawable.comments_active);
            if (mData.getComments().size() > 1) {
                mTvCommentsHardcode.setText(" comments");
            } else {
                mTvCommentsHardcode.setText(" comment");
            }
        } else {
            mTvComments.setText("");
            mImComments.setImageResource(R.drawable.comments_inactive);
            mTvCommentsHardcode.setText(" comment");

        }

        // Counts the likes flagged as made by this user. Only whether the total is above zero
        // matters, because it picks the filled or the empty like icon.
        int likedCount = 0;
        for (int i = 0; i < mData.getLikes().size(); i++) {
            if (mData.getLikes().get(i).isLikedByUser()) {
                likedCount = likedCount + 1;
            }
        }
        if (likedCount > 0) {
            mImLikes.setImageResource(R.drawable.post_likes);
        } else {
            mImLikes.setImageResource(R.drawable.post_notliked);
        }
        // Same pluralization rule as comments, except that the like icon was already chosen above
        // from the user's own like rather than from the total.
        if (mData.getLikes().size() != 0) {
            mTvLikes.setText(String.valueOf(mData.getLikes().size()));
            if (mData.getLikes().size() > 1) {
                mTvLikesHardcode.setText(" likes");
            } else {
                mTvLikesHardcode.setText(" like");
            }
        } else {
            mTvLikes.setText("");
            mTvLikesHardcode.setText(" like");
        }

        if (mData.getShares().size() != 0) {
            mTvShare.setText(String.valueOf(mData.getShares().size()));
            mImShare.setImageResource(R.drawable.share_active);
            if (mData.getShares().size() > 1) {
                mTvShareHardcode.setText(" shares");
            } else {
                mTvShareHardcode.setText(" share");
            }
        } else {
            mTvShare.setText("");
            mImShare.setImageResource(R.drawable.share_inactive);
            mTvShareHardcode.setText(" share");
        }

        // Assumes getAttachment() is non-null. An empty attachment URL hides the image view
        // entirely instead of showing the placeholder.
        String attachment = mData.getPost().getAttachment().getUrl();
        if (ValidationUtil.isEmpty(attachment)) {
            mImPosted.setVisibility(View.GONE);
        } else {
            mImPosted.setVisibility(View.VISIBLE);
            GlideUtil.loadImage(this, mImPosted, Util.getManagedUrl(attachment), R.drawable.profile_image);
        }
        linearLayoutManager = new LinearLayoutManager(this);
        // Stacking from the end fills the list from the bottom, next to the input box.
        linearLayoutManager.setStackFromEnd(true);
        mRecyclerViewComment.setLayoutManager(linearLayoutManager);
        // The adapter starts empty; getComments fills it once the first response arrives.
        commentRecyclerAdapter = new CommentRecyclerAdapter(this, new ArrayList<>());
        mRecyclerViewComment.setAdapter(commentRecyclerAdapter);

        mImSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trim check alone already rejects empty input, so text of only spaces such as
                // "  " is not sent. Text that passes is sent untrimmed.
                if (!mEtCommentedData.getText().toString().isEmpty() && !mEtCommentedData.getText().toString().trim().isEmpty()) {
                    // Blocks repeat sends while the request is in flight. postComment's onNext
                    // and onError make the button clickable again.
                    mImSendBtn.setClickable(false);
                    postComment(mData.getPost().getId(), mEtCommentedData.getText().toString());
                    CommonUtil.hideKeyboard(v);
                }
            }
        });
        // First fetch. page is still 1 here, so onNext installs the load-more listener and clears
        // the adapter before adding data.
        getComments(mData.getPost().getId());

        mEtCommentedData.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Swaps the send icon using the same non-blank rule as the click handler, so the
                // icon is active exactly when a click would send.
                if (!mEtCommentedData.getText().toString().isEmpty() && !mEtCommentedData.getText().toString().trim().isEmpty()) {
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

    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_comment;
    }


    /**
     * Looks up every view field in activity_comment; onCreate calls it once before any view is
     * touched.
     */
    public void init() {
        mCircularImageviewr = findViewById(R.id.userProfileImage);
        mCircularUserImageviewr = findViewById(R.id.userImage);
        mTvDate = findViewById(R.id.dateTxt);
        mTvTime = findViewById(R.id.timeTxt);
        mTvPosted = findViewById(R.id.postedString);
        mTvComments = findViewById(R.id.commentsTxt);
        mTvLikes = findViewById(R.id.likeTxt);
        mTvShare = findViewById(R.id.shareTxt);
        mTvShareHardcode = findViewById(R.id.shareHardcode);
        mTvCommentsHardcode = findViewById(R.id.commentsHardcode);
        mTvLikesHardcode = findViewById(R.id.likeHardcode);
        mTvFriendName = findViewById(R.id.nameTxt);
        mImPosted = findViewById(R.id.postedImage);
        mImComments = findViewById(R.id.commentsImage);
        mImLikes = findViewById(R.id.likeImage);
        mImShare = findViewById(R.id.shareImage);
        mImSendBtn = findViewById(R.id.sendBtn);
        mEtCommentedData = (EditText) findViewById(R.id.commentedData);
        mRecyclerViewComment = findViewById(R.id.recyclerComment);
        noNetworkLayout = (NoNetworkLayout) findViewById(R.id.noNetworkLayout);
    }


    /**
     * Sends the comment text for postId with the stored access token. Success clears the input and
     * reloads from the first page, so the new comment arrives in a fresh list. Failure re-enables
     * sending, and a no-network failure also locks the input. onComplete does nothing.
     */
    public void postComment(int postId, String input) {
        RequestCallback<AddCommentsShareLike> requestCallback = new RequestCallback<AddCommentsShareLike>() {
            @Override
            public void onNext(AddCommentsShareLike addCommentsShareLike) {
                mImSendBtn.setClickable(true);
                mEtCommentedData.setText("");
                // Without this reset, a user who had scrolled to a later page would get the
                // reloaded comments appended to the old list instead of replacing it.
                page = 1;
                getComments(postId);
            }

            @Override
            public void onError(Throwable t) {
                mImSendBtn.setClickable(true);
                boolean isNoNetworkError = Alerts.showNoNetworkLayout(CommentActivity.this, t, noNetworkLayout);
                if (isNoNetworkError) {
                    mEtCommentedData.setEnabled(false);
                }
            }

            @Override
            public void onComplete(String alert) {
            }
        };
        String accessToken = UserPref.getInstance(this).getUserAccessToken();
        HttpImp.addCommentToPost(requestCallback, accessToken, postId, input);
    }

    /**
     * Fetches the comments of postId with the stored access token. The response is applied
     * according to the current page value, not by anything passed to the request.
     */
    public void getComments(int postId) {
        CallbackContext<Comments> callbackContext = new CallbackContext<Comments>() {
            @Override
            public void onNext(Comments comments) {
                Log.i("", comments.getData() + "");
                if (page == 1) {
                    // Clearing all listeners before adding a freshly built one leaves exactly one
                    // load-more listener attached after each first-page load.
                    mRecyclerViewComment.clearOnScrollListeners();
                    mRecyclerViewComment.removeOnScrollListener(getRecyclerLoadMore());
                    mRecyclerViewComment.addOnScrollListener(getRecyclerLoadMore());
                    // Only a first page empties the adapter; later pages skip this, so their data
                    // is added to what is already shown.
                    commentRecyclerAdapter.clearPreviousData();
                }
                commentRecyclerAdapter.updateData(comments.getData());
                currentPage = page;
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", e + "");
                boolean isNoNetworkError = Alerts.showNoNetworkLayout(CommentActivity.this, e, noNetworkLayout);
                if (isNoNetworkError) {
                    mEtCommentedData.setEnabled(false);
                }
            }

            @Override
            public void onComplete(String message) {
                Log.i("", message + "");
            }
        };
        callbackContext.setContext(this);
        String accessToken = UserPref.getInstance(this).getUserAccessToken();
        HttpImp.getCommentsOfParticularPost(callbackContext, accessToken, String.valueOf(postId));
    }

    /**
     * Builds a new load-more listener bound to linearLayoutManager. onLoadMore stores the page
     * number it is given and refetches. The FAB hooks do nothing because this screen has no
     * floating button.
     */
    private EndlessRecyclerOnScrollListener getRecyclerLoadMore() {
        return new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPageNumber) {
                page = currentPageNumber;
                getComments(mData.getPost().getId());
            }

            @Override
            public void hideFAB() {

            }

            @Override
            public void showFAB() {

            }
        };
    }


    /**
     * Undoes the input lock set by a no-network error and refetches. page is not reset, so the
     * retry is applied as whatever page was last requested.
     */
    @Override
    public void tryAgainClick() {
        mEtCommentedData.setEnabled(true);
        getComments(mData.getPost().getId());
    }
}
