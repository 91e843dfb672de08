/*
 * Plays a sequence of flyout images as timed stories through the Momentz library, in one of two
 * modes chosen by the "is_from" extra. The "friends" mode reads a friend's flyout list and profile
 * from "flyout_bundle" and reports each shown flyout as seen to the backend. Any other value shows
 * the current user's own flyouts with a view count that opens SeenFlyoutActivity. onCreate builds
 * one story view per flyout and starts Momentz, which calls onNextCalled for each story;
 * showImages loads the image, pauses and resumes playback around the load, and records the current
 * index in position.
 */
package com.garmeto.bcapo.activities.flyout;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import com.bolaware.viewstimerstory.Momentz;
import com.bolaware.viewstimerstory.MomentzCallback;
import com.bolaware.viewstimerstory.MomentzView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garmeto.backend.model.BaseModel;
import com.garmeto.backend.model.flyout.FlyoutUserDTO;
import com.garmeto.backend.model.flyout.FriendFlyoutsResponse;
import com.garmeto.backend.model.flyout.MyFlyoutsResponse;
import com.garmeto.backend.model.flyout.SeenFlyOutRequest;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.databinding.ActivityShowFlyOutBinding;
import com.garmeto.util.AppDateUtil;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.UserPref;

import java.util.ArrayList;
import java.util.List;

public class ShowFlyOutActivity extends AppCompatActivity implements MomentzCallback {
    Momentz momentz;
    RelativeLayout container;
    private ArrayList<MyFlyoutsResponse.DataDTO> dataList;
    private FriendFlyoutsResponse.DataDTO.FriendUserDTO friendsData;
    private ActivityShowFlyOutBinding binding;
    private ArrayList<FlyoutUserDTO> dataFriendList;
    /**
     * Index of the story on screen, or -1 until showImages has run once; the view-count click does
     * nothing while it is -1.
     */
    private int position = -1;
    private View view;
    private static final int POST_REQUEST_CODE_FLYOUT=1001;

    static String[] videos = {
            "http://commondatastorage.googleapis.com/gtv-videos-bucket/sample/ForBiggerBlazes.mp4",
            "http://commondatastorage.googleapis.com/gtv-videos-bucket/sample/ForBiggerEscapes.mp4",

    };

    static String[] images={
            "https://i.picsum.photos/id/817/200/300.jpg?hmac=Egrlh6ZzXMOSu9esbUDMY8PhK3cBCmeqHyWBXm7dnHQ",
            "https://i.picsum.photos/id/486/200/300.jpg?hmac=yDvKMocLz1Sxg1XI9BgCJRlIyKqiBTdI9RZDij_z8xM"

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_show_fly_out);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        container = (RelativeLayout) findViewById(R.id.container);

        List<MomentzView> momentzList = new ArrayList<>();

        // The mode test ignores case, so "Friends" or "FRIENDS" also select friend mode; a missing
        // extra selects own-flyout mode.
        if (getIntent().getStringExtra("is_from") != null && getIntent().getStringExtra("is_from").equalsIgnoreCase("friends")) {
            if (getIntent().getBundleExtra("flyout_bundle") != null) {
                Bundle bundle = getIntent().getBundleExtra("flyout_bundle");
                dataFriendList = (ArrayList<FlyoutUserDTO>) bundle.getSerializable("flyout_data");
                friendsData = (FriendFlyoutsResponse.DataDTO.FriendUserDTO) bundle.getSerializable("flyout_user_data");
                if (friendsData != null) {
                    binding.llUserData.setVisibility(View.VISIBLE);
                    binding.tvYou.setText("Friend");
                    // When the friend has no profile image URL, the current user's stored profile
                    // image is loaded in its place.
                    if (friendsData.getProfile_image() != null && !TextUtils.isEmpty(friendsData.getProfile_image().getUrl())) {
                        GlideUtil.loadImage(this, binding.userProfileImage, Util.getManagedUrl(friendsData.getProfile_image().getUrl()), R.drawable.profile_image);
                    } else {
                        GlideUtil.loadImage(this, binding.userProfileImage, Util.getManagedUrl(UserPref.getInstance(this).getProfile_image()), R.drawable.profile_image);
                    }

                    if (!TextUtils.isEmpty(friendsData.getName())) {
                        // Only the first space-separated word of the name is shown, so "First
                        // Last" becomes "First".
                        binding.userProfileName.setText(friendsData.getName().split(" ")[0]);
                    }
                } else {
                    binding.llUserData.setVisibility(View.GONE);
                }
            }
        } else {
            if (getIntent().getBundleExtra("flyout_bundle") != null) {
                dataList = (ArrayList<MyFlyoutsResponse.DataDTO>) getIntent().getBundleExtra("flyout_bundle").getSerializable("flyout_data");
            }

            binding.tvYou.setText("You");
            binding.llView.setVisibility(View.VISIBLE);
            binding.llView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Playback is paused with pause(false) before opening the viewer list, and
                    // onActivityResult resumes it when that screen returns RESULT_OK under
                    // POST_REQUEST_CODE_FLYOUT.
                    if (position != -1) {
                        if (dataList.get(position).getFlyoutUser().getSeen_users() != null) {
                            momentz.pause(false);
                            Intent intent = new Intent(ShowFlyOutActivity.this, SeenFlyoutActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("seen_list", dataList.get(position).getFlyoutUser().getSeen_users());
                            intent.putExtra("seen_bundle", bundle);
                            startActivityForResult(intent,POST_REQUEST_CODE_FLYOUT);
                        }
                    }
                }
            });

            // In own mode the header always shows the stored profile image and first name of the
            // signed-in user.
            if (UserPref.getInstance(this).getProfile_image() == null) {
                GlideUtil.loadImage(this, binding.userProfileImage, "", R.drawable.profile_image);
            } else {
                GlideUtil.loadImage(this, binding.userProfileImage, Util.getManagedUrl(UserPref.getInstance(this).getProfile_image()), R.drawable.profile_image);
            }
            binding.userProfileName.setText(UserPref.getInstance(this).getUserFirstName());
        }

        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // One MomentzView with the duration value 4 is built per flyout, so story index i lines up
        // with list element i in both onNextCalled and showImages. The own list is checked first;
        // in friend mode dataList stays null, so the friend list is used.
        if(dataList!=null && dataList.size()>0){
            for (MyFlyoutsResponse.DataDTO data: dataList
                 ) {
                momentzList.add(new MomentzView(new ImageView(this), 4));
            }

            momentz = new Momentz(this, momentzList, container, this, R.drawable.darkgrey_lightgrey_drwable);

            momentz.start();
        } else{
            if(dataFriendList !=null && dataFriendList.size()>0){
                for (FlyoutUserDTO data: dataFriendList
                ) {
                    momentzList.add(new MomentzView(new ImageView(this), 4));
                }

                momentz = new Momentz(this, momentzList, container, this, R.drawable.darkgrey_lightgrey_drwable);

                momentz.start();
            }else{
                // With neither list holding an element the screen closes at once and momentz stays
                // null, which onBackPressed checks for.
                onBackPressed();
            }
        }

    }

    private View getVideoView(String videoUrl) {
        VideoView view = new VideoView(this);

        Uri uri = Uri.parse(videoUrl);
        view.setVideoURI(uri);

        return view;
    }

    private View getImageView(String imageUrl) {
        ImageView imageView = new ImageView(this);
        GlideUtil.loadImage(this,imageView, "", R.drawable.round_grey_solid);
        return imageView;
    }

    private void playVideo(View v, int index) {
        VideoView vv = (VideoView) v;
        vv.requestFocus();
        vv.start();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            vv.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        momentz.editDurationAndResume(index, vv.getDuration() / 1000);
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void onNextCalled(View view, Momentz momentz, int index) {
        // The story is paused with pause(true) before its content is set up; showImages resumes it
        // once the image has loaded, or at once when there is no image URL.
        momentz.pause(true);

        // Any exception while setting up a story, such as a missing flyout user, shows a toast and
        // skips ahead to the next story instead of stopping playback.
        try {
            if (view instanceof VideoView) {
                playVideo(view, index);
            } else {
                // Friend mode is detected by a non-empty friend list; the view count label is only
                // updated in own mode.
                if (dataFriendList != null && dataFriendList.size() > 0) {
                    showImages(view, index, dataFriendList.get(index));
                } else {
                    // A null or empty seen-user list shows a count of "0"; otherwise the list size
                    // is shown.
                    if (dataList.get(index).getFlyoutUser().getSeen_users() != null && dataList.get(index).getFlyoutUser().getSeen_users().size() > 0) {
                        binding.tvViews.setText(String.format(getString(R.string.views_s), "" + dataList.get(index).getFlyoutUser().getSeen_users().size()));
                    } else {
                        binding.tvViews.setText(String.format(getString(R.string.views_s), "0"));
                    }
                    showImages(view, index, dataList.get(index).getFlyoutUser());
                }
            }
        } catch (Exception ex) {
            Toast.makeText(this, "Unable to fetch flyouts!", Toast.LENGTH_SHORT).show();
            momentz.next();
        }
    }

    private void showImages(View view, int index, FlyoutUserDTO flyoutUserDTO) {
        ImageView imageView = (ImageView) view;
        imageView.requestFocus();
        // With a flyout URL, playback is held by pause(false) while Glide loads the image: a
        // failed load moves on to the next story and a successful one resumes. Both callbacks
        // return false so Glide still handles the target as usual.
        if (flyoutUserDTO.getFlyout() != null && !TextUtils.isEmpty(flyoutUserDTO.getFlyout().getUrl())) {
            momentz.pause(false);
            GlideUtil.loadImageCallback(this, imageView, Util.getManagedUrl(flyoutUserDTO.getFlyout().getUrl()), R.drawable.transparent_placeholder, new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    momentz.next();
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    momentz.resume();
                    return false;
                }
            });
        } else {
            momentz.resume();
        }
        imageView.setBackgroundColor(Color.parseColor("#313131"));
        binding.time.setText("" + AppDateUtil.getTimeAgoFromTime(flyoutUserDTO.getCreatedAt()));

        // The small viewer avatar uses the first seen user's profile image only when every link in
        // that chain is present; otherwise it loads the empty URL with the default profile
        // drawable.
        if (flyoutUserDTO.getSeen_users() != null && flyoutUserDTO.getSeen_users().size() > 0 && flyoutUserDTO.getSeen_users().get(0).getSeen() != null && flyoutUserDTO.getSeen_users().get(0).getSeen().getSeen_profile_image() != null && !TextUtils.isEmpty(flyoutUserDTO.getSeen_users().get(0).getSeen().getSeen_profile_image().getUrl())) {
            GlideUtil.loadImage(this, binding.cvView, Util.getManagedUrl(flyoutUserDTO.getSeen_users().get(0).getSeen().getSeen_profile_image().getUrl()), R.drawable.profile_image);
        } else {
            GlideUtil.loadImage(this, binding.cvView, "", R.drawable.profile_image);
        }
        // position is updated here so the view-count click opens the viewer list of the story now
        // on screen.
        position = index;
        // Seen reports are sent only in friend mode, naming the flyout, the friend who owns it and
        // the signed-in user as the viewer. They are sent each time the story is shown.
        if (friendsData != null) {
            SeenFlyOutRequest seenFlyOutRequest = new SeenFlyOutRequest();
            seenFlyOutRequest.setFlyoutId(flyoutUserDTO.getFlyoutId());
            seenFlyOutRequest.setFlyoutUser(friendsData.getUser_id());
            seenFlyOutRequest.setSeenBy(UserPref.getInstance(this).getUserId());
            seenFlyoutsApi(seenFlyOutRequest);
        }
    }

    public static Bitmap convert(String base64Str) throws IllegalArgumentException {
        byte[] decodedBytes = Base64.decode(
                base64Str.substring(base64Str.indexOf(",") + 1),
                Base64.DEFAULT
        );
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    /**
     * Sends the seen request with the stored access token. The callbacks only log the result, so a
     * failed report does not affect playback.
     */
    private void seenFlyoutsApi(SeenFlyOutRequest seenFlyOutRequest) {
        HttpImp.seenFlyoutFriend(new RequestCallback<BaseModel>() {
            @Override
            public void onNext(BaseModel baseModel) {
                Log.i("", "");
                baseModel.isSuccess();
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e.getMessage());
            }

            @Override
            public void onComplete(String message) {
                Log.i("", "" + message);
            }
        }, UserPref.getInstance(this).getUserAccessToken(), seenFlyOutRequest);
    }

    @Override
    public void done() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // momentz is null when onCreate closed the screen before building any stories, so the
        // pause is guarded.
        if(momentz !=null){
            momentz.pause(false);
        }
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the return from SeenFlyoutActivity resumes playback, matching the pause done before
        // it was opened.
        if(resultCode==RESULT_OK && requestCode==POST_REQUEST_CODE_FLYOUT) {
            momentz.resume();
        }
    }
}
