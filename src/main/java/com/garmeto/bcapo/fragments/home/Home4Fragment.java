/*
 * Runs the fourth home tab: a paged feed of friends' posts inside a NestedScrollView, a horizontal
 * strip of friends' flyouts, and a profile bubble for the user's own flyouts. onViewCreated binds
 * the views, installs both adapters and starts three requests (posts, own flyouts, friends'
 * flyouts), whose callbacks refill the shared lists and adapters. Paging state lives in page and
 * mCanLoadMore. fetchPostFromServer, a delayed scroll listener and the reset paths all share it;
 * activity results and successful hide or report calls reset page to 1 before fetching again.
 * Child screens are started for result, and an OK result reloads either the posts or the flyouts,
 * depending on the request code.
 */
package com.garmeto.bcapo.fragments.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.BaseModel;
import com.garmeto.backend.model.flyout.FriendFlyoutsResponse;
import com.garmeto.backend.model.flyout.MyFlyoutsResponse;
import com.garmeto.backend.model.postsModel.HideReportRequest;
import com.garmeto.backend.model.postsModel.PostsDataBean;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.activities.CreateFlyOutActivity;
import com.garmeto.bcapo.activities.WriteFriendsPostActivity;
import com.garmeto.bcapo.activities.flyout.ShowFlyOutActivity;
import com.garmeto.bcapo.adapters.flyout.FriendsFlyoutsListAdapter;
import com.garmeto.bcapo.adapters.home.HomeTab4RecyclerAdapter;
import com.garmeto.bcapo.fragments.BasicFragment;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.AppDateUtil;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * One instance serves several roles: click target for its own buttons, retry listener of the
 * no-network layout, reload and more-button listener of the feed adapter, and item listener of the
 * flyout strip. The two onClick overloads are told apart by parameter type, not by view.
 */
public class Home4Fragment extends BasicFragment implements View.OnClickListener, HomeTab4RecyclerAdapter.ReloadAllDataListener, NoNetworkLayout.NoNetworkListener, FriendsFlyoutsListAdapter.OnItemClickListner, HomeTab4RecyclerAdapter.OnItemMoreClickListner {
    /**
     * recyclerViewHomeTab4 shows the post feed; rcylViewChatList shows the horizontal strip of
     * friends' flyouts.
     */
    private RecyclerView recyclerViewHomeTab4, rcylViewChatList;

    private TextView mChatCount, mShareThoughtTxt, tvYou;
    private LinearLayout mChatBtn, mPostBtn, mFlyoutBtn;
    private HomeTab4RecyclerAdapter homeTab4RecyclerAdapter;
    private FriendsFlyoutsListAdapter flyoutsListAdapter;
    /**
     * Request codes given to startActivityForResult. onActivityResult uses 100 to rebuild the feed
     * from page 1 and 101 to reload both flyout lists.
     */
    static int POST_REQUEST_CODE = 100;
    static int POST_REQUEST_CODE_FLYOUT = 101;
    private NoNetworkLayout noNetworkLayout;
    private NestedScrollView nsMainLayout;
    private ImageView ivAdd;
    private FrameLayout flImageBack;
    LinearLayoutManager layoutManager;
    private CircleImageView userProfileImage;
    /**
     * Number of the next post page to request, starting at 1. Every full reload path sets it back
     * to 1 before fetching.
     */
    private int page = 1;
    /**
     * Captured in onAttach. The flyout loads, the dialogs and the hide or report call use it
     * instead of getActivity().
     */
    private Context mContext;
    /**
     * Own flyouts from the last successful fetchMyFlyout. Whether it is empty decides what a
     * bubble tap opens, and its size is sent to CreateFlyOutActivity from the flyout button.
     */
    private ArrayList<MyFlyoutsResponse.DataDTO> myFlyoutDataList;
    /**
     * The same instance is handed to the flyout-strip adapter in setFlyOutAdapter. getFlyoutsApi
     * clears and refills it in place, then notifies the adapter.
     */
    private ArrayList<FriendFlyoutsResponse.DataDTO> friendsFlyoutDataList;
    /**
     * Gate for scroll paging. It becomes true only after a page returns posts or after a reset,
     * and the scroll listener clears it before each request so one arrival at the bottom asks for
     * one page.
     */
    private boolean mCanLoadMore;
    int currentPage = -1;
    /**
     * Mirrors setUserVisibleHint, so scrolling pages the feed only while the tab is marked visible
     * to the user.
     */
    private boolean mVisible;
    /**
     * Kept in a field so onDestroyView can unregister exactly this listener.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

    /**
     * Creates the fragment with the given bundle set as its arguments.
     */
    public static Home4Fragment getInstance(Bundle bundle) {
        Home4Fragment home4Fragment = new Home4Fragment();
        home4Fragment.setArguments(bundle);
        return home4Fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_hometab4;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        myFlyoutDataList = new ArrayList<>();
        friendsFlyoutDataList = new ArrayList<>();
        mChatCount = (TextView) view.findViewById(R.id.chatCount);
        mChatBtn = (LinearLayout) view.findViewById(R.id.linearChatHomeTab4);
        mPostBtn = (LinearLayout) view.findViewById(R.id.relativePostHomeTab4);
        mFlyoutBtn = (LinearLayout) view.findViewById(R.id.relativeFlyOutHomeTab4);
        recyclerViewHomeTab4 = (RecyclerView) view.findViewById(R.id.recyclerViewHomeTab4);
        rcylViewChatList = (RecyclerView) view.findViewById(R.id.rcylViewChatList);
        mShareThoughtTxt = (TextView) view.findViewById(R.id.tvShareThought);
        userProfileImage = (CircleImageView) view.findViewById(R.id.userProfileImage);
        nsMainLayout = (NestedScrollView) view.findViewById(R.id.nsMainLayout);
        ivAdd = view.findViewById(R.id.ivAdd);
        tvYou = view.findViewById(R.id.tvYou);
        flImageBack = view.findViewById(R.id.flImageBack);
        noNetworkLayout = (NoNetworkLayout) view.findViewById(R.id.noNetworkLayout);
        // Retry taps on the no-network layout come back through tryAgainClick.
        noNetworkLayout.setNoNetworkListener(this);
        mPostBtn.setOnClickListener(this);
        mChatBtn.setOnClickListener(this);
        mFlyoutBtn.setOnClickListener(this);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerViewHomeTab4.setLayoutManager(layoutManager);
        // The feed adapter starts empty and is filled by fetchPostFromServer through
        // clearPreviousData and addPosts. This fragment receives its more-button taps and its
        // reload requests (refreshAllData).
        homeTab4RecyclerAdapter = new HomeTab4RecyclerAdapter(getActivity(), new ArrayList<PostsDataBean>(), this);
        homeTab4RecyclerAdapter.setReloadAllDataListener(this);
        recyclerViewHomeTab4.setAdapter(homeTab4RecyclerAdapter);
        // Resets paging so the first fetch below asks for page 1, even if this instance builds its
        // view again.
        page = 1;
        // Without a stored profile image, an empty URL is passed together with the profile_image
        // drawable. Otherwise the stored path goes through Util.getManagedUrl first.
        if (UserPref.getInstance(mContext).getProfile_image() == null) {
            GlideUtil.loadImage(mContext, userProfileImage, "", R.drawable.profile_image);
        } else {
            GlideUtil.loadImage(mContext, userProfileImage, Util.getManagedUrl(UserPref.getInstance(mContext).getProfile_image()), R.drawable.profile_image);
        }
        // Bubble tap: when own flyouts are loaded, it shows them; when there are none, it opens
        // the create screen with flyout_size 0. Both routes use the flyout request code, so an OK
        // result reloads both flyout lists.
        userProfileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myFlyoutDataList != null && myFlyoutDataList.size() > 0) {
                    Intent intent = new Intent(getActivity(), ShowFlyOutActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole own-flyout list is serialized into the bundle under flyout_data,
                    // and the bundle travels as the flyout_bundle extra.
                    bundle.putSerializable("flyout_data", myFlyoutDataList);
                    intent.putExtra("flyout_bundle", bundle);
                    startActivityForResult(intent, POST_REQUEST_CODE_FLYOUT);
                } else {
                    Intent intent = new Intent(getActivity(), CreateFlyOutActivity.class);
                    intent.putExtra("flyout_size", 0);
                    startActivityForResult(intent, POST_REQUEST_CODE_FLYOUT);
                }
            }
        });
        // The adapter has to exist before the getFlyoutsApi callback calls notifyDataSetChanged on
        // flyoutsListAdapter.
        setFlyOutAdapter();
        // Requests the first post page (page is 1 here), then the user's own flyouts, then the
        // friends' flyouts.
        fetchPostFromServer();
        fetchMyFlyout();
        getFlyoutsApi();
        AppDateUtil.getTimeAgoFromTime("");
        // The scroll listener is registered one second after view creation. Until this runnable
        // runs, scrolling to the bottom loads nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        // Load the next page once the scroll view reaches the bottom
                        View lastChild = nsMainLayout.getChildAt(nsMainLayout.getChildCount() - 1);
                        // diff is the distance in pixels between the bottom of the scroll content
                        // and the bottom of the visible area. Example: last child bottom 2400,
                        // view height 800, scrollY 1600 gives 2400 - (800 + 1600) = 0, which is
                        // the exact bottom. Any other value, even 1, does not trigger a fetch.
                        int diff = (lastChild.getBottom() - (nsMainLayout.getHeight() + nsMainLayout.getScrollY()));
                        if (diff == 0 && mCanLoadMore && mVisible) {
                            // Clearing the flag before the request stops further scroll events at
                            // the bottom from starting a second request before this one answers.
                            mCanLoadMore = false;
                            fetchPostFromServer();
                        }
                    }
                };
                nsMainLayout.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
            }
        }, 1000);
    }

    /**
     * Sets up the friends' flyout strip as a horizontal, non-reversed list backed by
     * friendsFlyoutDataList. Item taps arrive in onClick(FriendFlyoutsResponse.DataDTO, int).
     */
    private void setFlyOutAdapter() {
        LinearLayoutManager customLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rcylViewChatList.setLayoutManager(customLayoutManager);
        flyoutsListAdapter = new FriendsFlyoutsListAdapter(mContext, friendsFlyoutDataList, this);
        rcylViewChatList.setAdapter(flyoutsListAdapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mVisible = isVisibleToUser;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Loads friends' flyouts with the stored access token. Only a successful response with
     * non-null data replaces the strip; an empty list clears it. A failed response, null data or
     * an error leaves the previous items on screen.
     */
    private void getFlyoutsApi() {
        HttpImp.fetchFiendsFlyout(new RequestCallback<FriendFlyoutsResponse>() {
            @Override
            public void onNext(FriendFlyoutsResponse response) {
                Log.i("", "");
                if (response.isSuccess()) {
                    if (response.getData() != null) {
                        friendsFlyoutDataList.clear();
                        friendsFlyoutDataList.addAll(response.getData());
                        flyoutsListAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e.getMessage());
            }

            @Override
            public void onComplete(String message) {
                Log.i("", "" + message);
            }
        }, UserPref.getInstance(mContext).getUserAccessToken());
    }

    /**
     * Loads the user's own flyouts and restyles the profile bubble to match. An unsuccessful
     * response changes neither the list nor the bubble.
     */
    private void fetchMyFlyout() {
        HttpImp.fetchMyFlyout(new RequestCallback<MyFlyoutsResponse>() {
            @Override
            public void onNext(MyFlyoutsResponse response) {
                Log.i("", "");
                if (response.isSuccess()) {
                    // A non-empty result fills myFlyoutDataList and switches the bubble to the
                    // grey, no-add look. An empty result restores the add look and empties the
                    // list.
                    if (response.getData() != null && response.getData().size() > 0) {
                        ivAdd.setVisibility(View.GONE);
                        flImageBack.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_background_grey));
                        tvYou.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                        myFlyoutDataList.clear();
                        myFlyoutDataList.addAll(response.getData());
                    } else {
                        ivAdd.setVisibility(View.VISIBLE);
                        tvYou.setTextColor(ContextCompat.getColor(mContext, R.color.ocean_blue));
                        flImageBack.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_background));
                        myFlyoutDataList.clear();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error restores the add look but, unlike the empty case, leaves
                // myFlyoutDataList as it was. A bubble tap can then still open flyouts loaded
                // earlier.
                Log.i("", "" + e.getMessage());
                ivAdd.setVisibility(View.VISIBLE);
                tvYou.setTextColor(ContextCompat.getColor(mContext, R.color.ocean_blue));
                flImageBack.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_background));
            }

            @Override
            public void onComplete(String message) {
                Log.i("", "" + message);
            }
        }, UserPref.getInstance(mContext).getUserAccessToken());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relativePostHomeTab4:
                Intent writePostFriendIntent = new Intent(getActivity(), WriteFriendsPostActivity.class);
                startActivityForResult(writePostFriendIntent, POST_REQUEST_CODE);
                break;
            case R.id.relativeFlyOutHomeTab4:
                Intent flyOutIntent = new Intent(getActivity(), CreateFlyOutActivity.class);
                flyOutIntent.putExtra("flyout_size", myFlyoutDataList.size());
                startActivityForResult(flyOutIntent, POST_REQUEST_CODE_FLYOUT);
                break;
            case R.id.linearChatHomeTab4:
                IntentUtil.openAddFriendToChatActivity(getActivity());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        if (scrollChangedListener != null && nsMainLayout != null) {
            ViewTreeObserver observer = nsMainLayout.getViewTreeObserver();
            if (observer.isAlive()) {
                observer.removeOnScrollChangedListener(scrollChangedListener);
            }
            scrollChangedListener = null;
        }
        super.onDestroyView();
    }

    /**
     * Requests the page in the current page value. The callback adjusts page and mCanLoadMore from the
     * result.
     */
    public void fetchPostFromServer() {
        // The request carries the stored user id, the access token and the current page value.
        String userId = UserPref.getInstance(getActivity()).getUserId();
        CallbackContext<ArrayList<PostsDataBean>> callback = new CallbackContext<ArrayList<PostsDataBean>>() {
            @Override
            public void onNext(ArrayList<PostsDataBean> postsDataBeans) {
                // Any successful response hides the no-network layout, including the one that
                // answers a retry.
                noNetworkLayout.setVisibility(View.GONE);
                Log.i("", "");
                // Paging rule: page holds the number of the next page to request. A first page
                // with no posts shows the placeholder text instead of the list. Any other result
                // is appended, and page only advances when posts arrived. Example: page 1 returns
                // 10 posts, so page becomes 2. Page 2 then returns 0, so page goes 2 to 3 and back
                // to 2, and mCanLoadMore turns false.
                if (page == 1 && postsDataBeans.size() == 0) {
                    mShareThoughtTxt.setVisibility(View.VISIBLE);
                    recyclerViewHomeTab4.setVisibility(View.GONE);
                    // ResUtil builds the placeholder text from two strings and the divider_grey
                    // color resource.
                    ResUtil.doColorSpanForSecondString(getActivity(), "Share your thought with friends, by post!", "\nBeing Happy - Always At BCAPO", mShareThoughtTxt, R.color.divider_grey);
                } else {
                    mShareThoughtTxt.setVisibility(View.GONE);
                    recyclerViewHomeTab4.setVisibility(View.VISIBLE);
                    // Page 1 replaces the feed and later pages append to it. A reset to page 1
                    // from any path therefore drops old posts before new ones are added.
                    if (page == 1) {
                        homeTab4RecyclerAdapter.clearPreviousData();
                    }
                    homeTab4RecyclerAdapter.addPosts(postsDataBeans);
                    page++;
                    if (postsDataBeans.size() > 0) {
                        // mCanLoadMore starts false, so the scroll listener fetches nothing until some
                        // page has returned posts. It stays false after an empty page until a
                        // reset sets it true again.
                        mCanLoadMore = true;
                    } else {
                        page--;
                        mCanLoadMore = false;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are handed to Alerts with the no-network layout. page and mCanLoadMore
                // are left alone, so after an error on a scroll fetch mCanLoadMore stays false
                // until a retry or a reset returns posts.
                Alerts.showNoNetworkLayout(getActivity(), e, noNetworkLayout);
            }

            @Override
            public void onComplete(String message) {
            }
        };
        callback.setContext(getActivity());
        HttpImp.getPosts(callback, UserPref.getInstance(getActivity()).getUserAccessToken(), page, userId);
    }

    @Override
    public void refreshAllData() {
        fetchPostFromServer();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == POST_REQUEST_CODE) {
                page = 1;
                mCanLoadMore = true;
                fetchPostFromServer();
            } else if (requestCode == POST_REQUEST_CODE_FLYOUT) {
                fetchMyFlyout();
                getFlyoutsApi();
            }
        }
    }

    @Override
    public void tryAgainClick() {
        fetchPostFromServer();
    }

    @Override
    public void onClick(FriendFlyoutsResponse.DataDTO data, int position) {
        if (data.getFlyout_user() != null && data.getFlyout_user().size() > 0) {
            Intent intent = new Intent(mContext, ShowFlyOutActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("flyout_data", data.getFlyout_user());
            bundle.putSerializable("flyout_user_data", data.getFriend_user());
            intent.putExtra("flyout_bundle", bundle);
            intent.putExtra("is_from", "friends");
            startActivityForResult(intent, POST_REQUEST_CODE_FLYOUT);
        }
    }

    @Override
    public void onClick(PostsDataBean postsDataBean, int position) {
        showMorePopUp(postsDataBean);
    }

    /**
     * Builds an untitled, full-width option dialog with a transparent background. Ownership is
     * decided by comparing the post author's id with the stored user id, ignoring case. The owner
     * sees Hide and an editPost row labeled Edit Post; anyone else sees only that row, labeled
     * Report. The row's click handler repeats the same test to choose between editing and
     * reporting.
     */
    private void showMorePopUp(PostsDataBean postsDataBean) {
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_more_option_layout);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        FrameLayout hidePostLayout = (FrameLayout) dialog.findViewById(R.id.hidePost);
        FrameLayout editPostLayout = (FrameLayout) dialog.findViewById(R.id.editPost);
        TextView reportTextView = (TextView) dialog.findViewById(R.id.tvEdit);
        FrameLayout cancelLayout = (FrameLayout) dialog.findViewById(R.id.cancel);
        if (postsDataBean.getUser_details().getId().equalsIgnoreCase(UserPref.getInstance(getActivity()).getUserId())) {
            hidePostLayout.setVisibility(View.VISIBLE);
            editPostLayout.setVisibility(View.VISIBLE);
            reportTextView.setText("Edit Post");
            reportTextView.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        } else {
            hidePostLayout.setVisibility(View.GONE);
            editPostLayout.setVisibility(View.VISIBLE);
            reportTextView.setText("Report");
            reportTextView.setTextColor(ContextCompat.getColor(mContext, R.color.dark_red));
        }
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        hidePostLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding sends hide_post true with the post id, which goes both into the request
                // body and as the first argument of hideOrReportPostApi. The dialog closes without
                // waiting for the reply.
                HideReportRequest hideReportRequest = new HideReportRequest();
                hideReportRequest.setHide_post(true);
                hideReportRequest.setId(String.valueOf(postsDataBean.getPost().getId()));
                hideOrReportPostApi(String.valueOf(postsDataBean.getPost().getId()), hideReportRequest);
                dialog.dismiss();
            }
        });
        editPostLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (postsDataBean.getUser_details().getId().equalsIgnoreCase(UserPref.getInstance(getActivity()).getUserId())) {
                    Intent writePostFriendIntent = new Intent(getActivity(), WriteFriendsPostActivity.class);
                    Bundle bundle = new Bundle();
                    // The post goes to the write screen as a Parcelable under post_data inside
                    // post_bundle. The POST_REQUEST_CODE result then rebuilds the feed from page
                    // 1.
                    bundle.putParcelable("post_data", postsDataBean);
                    writePostFriendIntent.putExtra("post_bundle", bundle);
                    startActivityForResult(writePostFriendIntent, POST_REQUEST_CODE);
                } else {
                    showReportPopUp(postsDataBean);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Offers eight report reasons, one row each. Every row sends is_reported true, the post id and
     * its own report_type string, then closes the dialog. Cancel only dismisses it.
     */
    private void showReportPopUp(PostsDataBean postsDataBean) {
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_report_layout);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        FrameLayout abusiveLayout = (FrameLayout) dialog.findViewById(R.id.abusive);
        FrameLayout disturbingImageLayout = (FrameLayout) dialog.findViewById(R.id.disturbingImage);
        FrameLayout disturbingContentLayout = (FrameLayout) dialog.findViewById(R.id.disturbingContent);
        FrameLayout misbehaviourLayout = (FrameLayout) dialog.findViewById(R.id.misbehaviour);
        FrameLayout falseInformationLayout = (FrameLayout) dialog.findViewById(R.id.falseInformation);
        FrameLayout harmfulContentLayout = (FrameLayout) dialog.findViewById(R.id.harmfulContent);
        FrameLayout harrasementLayout = (FrameLayout) dialog.findViewById(R.id.harrasement);
        FrameLayout bullyingLayout = (FrameLayout) dialog.findViewById(R.id.bullying);
        FrameLayout cancelLayout = (FrameLayout) dialog.findViewById(R.id.cancel);

        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        abusiveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HideReportRequest hideReportRequest = new HideReportRequest();
                hideReportRequest.setId(String.valueOf(postsDataBean.getPost().getId()));
                hideReportRequest.setIs_reported(true);
                hideReportRequest.setReport_type("Abusive");
                hideOrReportPostApi(String.valueOf(postsDataBean.getPost().getId()), hideReportRequest);
                dialog.dismiss();
            }
        });
        disturbingImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HideReportRequest hideReportRequest = new HideReportRequest();
                hideReportRequest.setId(String.valueOf(postsDataBean.getPost().getId()));
                hideReportRequest.setIs_reported(true);
                hideReportRequest.setReport_type("Disturbing Image");
                hideOrReportPostApi(String.valueOf(postsDataBean.getPost().getId()), hideReportRequest);
                dialog.dismiss();
            }
        });
        disturbingContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HideReportRequest hideReportRequest = new HideReportRequest();
                hideReportRequest.setId(String.valueOf(postsDataBean.getPost().getId()));
                hideReportRequest.setIs_reported(true);
                hideReportRequest.setReport_type("Disturbing Content");
                hideOrReportPostApi(String.valueOf(postsDataBean.getPost().getId()), hideReportRequest);
                dialog.dismiss();
            }
        });
        misbehaviourLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HideReportRequest hideReportRequest = new HideReportRequest();
                hideReportRequest.setId(String.valueOf(postsDataBean.getPost().getId()));
                hideReportRequest.setIs_reported(true);
                hideReportRequest.setReport_type("Misbehaviour");
                hideOrReportPostApi(String.valueOf(postsDataBean.getPost().getId()), hideReportRequest);
                dialog.dismiss();
            }
        });
        falseInformationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HideReportRequest hideReportRequest = new HideReportRequest();
                hideReportRequest.setId(String.valueOf(postsDataBean.getPost().getId()));
                hideReportRequest.setIs_reported(true);
                hideReportRequest.setReport_type("False Information");
                hideOrReportPostApi(String.valueOf(postsDataBean.getPost().getId()), hideReportRequest);
                dialog.dismiss();
            }
        });
        harmfulContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HideReportRequest hideReportRequest = new HideReportRequest();
                hideReportRequest.setId(String.valueOf(postsDataBean.getPost().getId()));
                hideReportRequest.setIs_reported(true);
                hideReportRequest.setReport_type("Harmful content");
                hideOrReportPostApi(String.valueOf(postsDataBean.getPost().getId()), hideReportRequest);
                dialog.dismiss();
            }
        });
        harrasementLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HideReportRequest hideReportRequest = new HideReportRequest();
                hideReportRequest.setId(String.valueOf(postsDataBean.getPost().getId()));
                hideReportRequest.setIs_reported(true);
                hideReportRequest.setReport_type("Harrasement");
                hideOrReportPostApi(String.valueOf(postsDataBean.getPost().getId()), hideReportRequest);
                dialog.dismiss();
            }
        });
        bullyingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HideReportRequest hideReportRequest = new HideReportRequest();
                hideReportRequest.setId(String.valueOf(postsDataBean.getPost().getId()));
                hideReportRequest.setIs_reported(true);
                hideReportRequest.setReport_type("Bullying");
                hideOrReportPostApi(String.valueOf(postsDataBean.getPost().getId()), hideReportRequest);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sends a hide or report request with the stored access token; both dialogs pass the post id
     * as the first argument. A successful reply resets paging and rebuilds the feed from page 1.
     * An unsuccessful reply changes nothing, and an error shows the no-network layout.
     */
    public void hideOrReportPostApi(String friendId, HideReportRequest hideReportRequest) {
        CallbackContext<BaseModel> callback = new CallbackContext<BaseModel>() {
            @Override
            public void onNext(BaseModel baseModel) {
                Log.i("", "" + baseModel);
                if (baseModel.success) {
                    page = 1;
                    mCanLoadMore = true;
                    fetchPostFromServer();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e);
                Alerts.showNoNetworkLayout(mContext, e, noNetworkLayout);
            }

            @Override
            public void onComplete(String message) {
                Log.i("", "" + message);
            }
        };
        callback.setContext(mContext);
        HttpImp.hideOrReport(callback, UserPref.getInstance(mContext).getUserAccessToken(), friendId, hideReportRequest);
    }

}
