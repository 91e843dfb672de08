/*
 * Feeds a RecyclerView of friends in one of four row layouts, chosen for the whole list by the
 * view-type string given at construction. On home rows, parents tap avatars to invite friends and
 * students tap them to select friends; the selected ids go into two lists that are reported
 * through SelectedFriendsListener. Search rows offer add, delete or unfriend buttons that call
 * HttpImp and then ask the RetriggerSearch callback to reload. Row data lives in mFriendList,
 * which updatedFriendList rebuilds from a confirmed/requested split, while updateData and
 * replaceUpdateData swap in a new list directly. Both listeners are set after construction and are
 * null-checked, so their callbacks are skipped until set.
 */
package com.garmeto.bcapo.adapters.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.BaseModel2;
import com.garmeto.backend.model.FriendsBean;
import com.garmeto.backend.model.ParseAddFriend;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.activities.SearchFriendsActivity;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;
import com.garmeto.util.ValidationUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class FriendsListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows currently shown. The constructor keeps the caller's list object itself, so
     * updatedFriendList clears and refills the very object the caller handed in.
     */
    private ArrayList<FriendsBean> mFriendList;
    private Context mContext;
    /**
     * Compared case-insensitively in getItemViewType against HOME, SEARCH, VERIFY_DIALOG and
     * VERIFY_FRIEND_PROFILE. It is only set in the constructor, so every row uses the same layout.
     */
    private String mViewType;
    public SearchFriendsActivity activity;
    public RetriggerSearch mRetriggerSearch;
    /**
     * Set true by updateDataFriendList and false by updateData. In search rows with REQUESTED
     * status it decides whether the button deletes the request or has no listener.
     */
    private boolean isDeleteEnabled;
    /**
     * Reread from UserPref on every bind, so a changed category shows on the next rebind. Search
     * rows compare it with PARENT.
     */
    private String mUserCategory;

    /**
     * These two split lists are refilled by each call to updatedFriendList, which rebuilds
     * mFriendList from their whole contents.
     */
    private ArrayList<FriendsBean> mRequestedList = new ArrayList();
    private ArrayList<FriendsBean> mComformedList = new ArrayList();
    private SelectedFriendsListener selectedFriendsListener;
    /**
     * Ids of confirmed but unverified friends tapped on home rows. Each tap toggles the id, so a
     * second tap removes it.
     */
    ArrayList<String> selectedFriendToVerify = new ArrayList<>();
    /**
     * Ids of confirmed, verified friends tapped on home rows. Home binds read it to restore the
     * check mark when a row is rebound.
     */
    ArrayList<String> selectedFriend = new ArrayList<>();

    /**
     * Returns the to-verify ids, not selectedFriend. Both lists still reach
     * SelectedFriendsListener on every student tap.
     */
    public ArrayList<String> getselectedFriend() {
        return selectedFriendToVerify;
    }

    /**
     * Set only by updateData. When true, REQUESTED search rows keep the friends layout visible
     * instead of hiding it.
     */
    private boolean isFromSearch = false;
    /**
     * Returned by getItemViewType and matched in onCreateViewHolder to pick the row layout and
     * holder class.
     */
    private final int VIEW_TYPE_HOME = 1;
    private final int VIEW_TYPE_SEARCH = 2;
    private final int VIEW_TYPE_VERIFY_DIALOG = 3;
    private final int VIEW_TYPE_VERYFY_FRIEND_PROFILE = 4;
    /**
     * Summed during home binds from the CONFIRMED rows of mFriendList and not reset in this class,
     * so it stays above zero once any confirmed row has been counted. The home click handler
     * branches on whether it is zero.
     */
    private int count;

    public FriendsListRecyclerAdapter(ArrayList<FriendsBean> mFriendList, String viewType, Context mContext) {
        this.mFriendList = mFriendList;
        this.mViewType = viewType;
        this.mContext = mContext;

        // Splits the caller's list. Since that list is the same object as mFriendList, it ends up
        // holding the trimmed result.
        updatedFriendList(mFriendList);
    }

    /**
     * Incremented per entry by updatedFriendList and not cleared there, so they count entries
     * across all calls rather than for the latest list only.
     */
    private int mRequestedInit = 0;
    private int mComformedInit = 0;

    /**
     * Splits the list into confirmed and requested friends and shows at most 7 confirmed ones
     * followed by all requested ones.
     */
    public void updatedFriendList(ArrayList<FriendsBean> list) {
        // Cleared first so repeated calls do not stack entries from earlier lists.
        mComformedList.clear();
        mRequestedList.clear();

        for (int i = 0; i < list.size(); i++) {
            // A null status goes to the requested side, as does REQUESTED in any letter case;
            // every other status, such as CONFIRMED, counts as confirmed.
            if (list.get(i).getRequest_status() != null && !(list.get(i).getRequest_status().equalsIgnoreCase("REQUESTED"))) {
                mComformedList.add(list.get(i));
                mComformedInit = mComformedInit + 1;
            } else {
                mRequestedList.add(list.get(i));
                mRequestedInit = mRequestedInit + 1;
            }
        }

        // Must come after the split loop: when list and mFriendList are the same object, as from
        // the constructor, clearing earlier would lose every entry before it was sorted.
        mFriendList.clear();
        try {
            // Caps confirmed friends at 7 and keeps every requested one after them. For example,
            // 10 confirmed and 3 requested give 7 + 3 = 10 rows.
            if (mComformedList.size() > 7) {
                for (int i = 0; i < 7; i++) {

                    mFriendList.add(mComformedList.get(i));
                }
            } else {
                for (int i = 0; i < mComformedList.size(); i++) {

                    mFriendList.add(mComformedList.get(i));
                }
            }
            for (int i = 0; i < mRequestedList.size(); i++) {
                mFriendList.add(mRequestedList.get(i));
            }
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemViewType(int position) {
        // The position is ignored: every row gets the same type from mViewType. An unmatched
        // string yields -1, which onCreateViewHolder maps to the home layout.
        if (mViewType.equalsIgnoreCase("HOME")) {
            return VIEW_TYPE_HOME;
        } else if (mViewType.equalsIgnoreCase("SEARCH")) {
            return VIEW_TYPE_SEARCH;
        } else if (mViewType.equalsIgnoreCase("VERIFY_DIALOG")) {
            return VIEW_TYPE_VERIFY_DIALOG;
        } else if (mViewType.equalsIgnoreCase("VERIFY_FRIEND_PROFILE")) {
            return VIEW_TYPE_VERYFY_FRIEND_PROFILE;
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HOME) {
            return new HomeAdapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.viewtype_friendlist_inhome, parent, false));
        } else if (viewType == VIEW_TYPE_SEARCH) {
            return new SearchAdapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.viewtype_friendlist_insearch, parent, false));
        } else if (viewType == VIEW_TYPE_VERIFY_DIALOG) {
            return new VerifyDialogAdapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.viewtype_friendlist_verifydialog, parent, false));
        } else if (viewType == VIEW_TYPE_VERYFY_FRIEND_PROFILE) {
            return new VerifyMyFriendProfileAdapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.verify_myfriend_profile_layout_hometab6, parent, false));
        }
        // Fallback for -1 or any other unknown type.
        return new HomeAdapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.viewtype_friendlist_inhome, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        mUserCategory = UserPref.getInstance(mContext).getUserCategory();

        // Every branch below works from this one entry. The click listeners capture it and
        // requestStatus, so they act on the entry bound at this time.
        final FriendsBean data = mFriendList.get(position);

        String profileImage = data.getProfileUrl();
        final String requestStatus = data.getRequest_status();
        final boolean isVerified = data.isVerified();
        // Built by concatenation, so it is never null; a missing part appears as the text null.
        String name = data.getFirst_name() + " " + data.getLast_name();

        String stdying = data.getCurrent_class();

        if (holder instanceof HomeAdapter) {
            HomeAdapter holder_home = (HomeAdapter) holder;

            // An entry with no name, email or status and no flags gets the add-friend avatar. Its
            // null status matches none of the three branches below, so this is its only image
            // load.
            if (data.isSelected() == false && data.getEmail() == null &&
                    data.getFirst_name() == null && data.getLast_name() == null &&
                    requestStatus == null && isVerified == false) {

                GlideUtil.loadImage(holder_home.circleImageView.getContext(),
                        holder_home.circleImageView,
                        profileImage,
                        R.drawable.add_friend);
            }

            // REQUESTED rows load the raw URL with the add-friend placeholder, while CONFIRMED
            // rows pass the URL through Util.getManagedUrl. Only verified confirmed rows can show
            // the check mark, and only when their id is in selectedFriend.
            if (!isVerified && requestStatus != null && requestStatus.equals("REQUESTED")) {
                holder_home.verifycircleImageView.setVisibility(View.GONE);
                GlideUtil.loadImage(holder_home.circleImageView.getContext(),
                        holder_home.circleImageView,
                        profileImage,
                        R.drawable.add_friend);
            } else if (isVerified == false && requestStatus != null && requestStatus.equals("CONFIRMED")) {
                holder_home.verifycircleImageView.setVisibility(View.GONE);
                GlideUtil.loadImage(holder_home.circleImageView.getContext(),
                        holder_home.circleImageView,
                        Util.getManagedUrl(profileImage),
                        R.drawable.profile_image);

            } else if (isVerified && requestStatus != null && requestStatus.equals("CONFIRMED")) {
                holder_home.verifycircleImageView.setVisibility(selectedFriend.contains(data.getId()) ? View.VISIBLE : View.GONE);
                GlideUtil.loadImage(holder_home.circleImageView.getContext(),
                        holder_home.circleImageView,
                        Util.getManagedUrl(profileImage),
                        R.drawable.profile_image);
            }

            // Adds the number of CONFIRMED rows in the whole list on each home bind. For example,
            // 3 confirmed rows bound 5 times bring count to 15.
            for (int i = 0; i < mFriendList.size(); i++) {
                if (mFriendList.get(i).getRequest_status() != null && mFriendList.get(i).getRequest_status().equalsIgnoreCase("CONFIRMED")) {
                    count = count + 1;

                }
            }
            holder_home.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Falls back to STUDENT when no category is stored, so the comparisons below
                    // never run on null.
                    String mUserCategory = UserPref.getInstance(mContext).getUserCategory();
                    if (mUserCategory == null) {
                        mUserCategory = "STUDENT";
                    }
                    // Parents only invite: tapping a confirmed friend does nothing, and any other
                    // row opens the invite screen. Teachers match neither branch, so their taps do
                    // nothing.
                    if (mUserCategory.equalsIgnoreCase("PARENT")) {
                        if (requestStatus != null && requestStatus.equals("CONFIRMED")) {
                            return;
                        } else {
                            //open invite friend
                            IntentUtil.openInviteFriends(mContext, 0);
                        }
                    } else if (!mUserCategory.equals("TEACHER")) {
                        // Verified and unverified confirmed friends toggle the same check mark but
                        // record into different lists. The mark's visibility is the selection
                        // state, so the id is added or removed to match it.
                        if (isVerified && requestStatus != null && requestStatus.equals("CONFIRMED")) {
                            if (holder_home.verifycircleImageView.getVisibility() == View.VISIBLE) {
                                holder_home.verifycircleImageView.setVisibility(View.GONE);
                                selectedFriend.remove(data.getId());

                            } else {
                                holder_home.verifycircleImageView.setVisibility(View.VISIBLE);
                                selectedFriend.add(data.getId());
                            }
                        }
                        if (isVerified == false && requestStatus != null && requestStatus.equals("CONFIRMED")) {
                            if (holder_home.verifycircleImageView.getVisibility() == View.VISIBLE) {
                                holder_home.verifycircleImageView.setVisibility(View.GONE);
                                selectedFriendToVerify.remove(data.getId());

                            } else {
                                holder_home.verifycircleImageView.setVisibility(View.VISIBLE);
                                selectedFriendToVerify.add(data.getId());
                            }
                        }
                        // Reports both lists after every non-teacher, non-parent tap, even when
                        // the tap changed neither list.
                        if (selectedFriendsListener != null) {
                            selectedFriendsListener.selectedFriendsIdToVerify(selectedFriendToVerify, selectedFriend);
                        }
                        // While count is zero, only a row with no status opens the search screen,
                        // flagged as first time. Once count is positive, rows with no status or
                        // REQUESTED open it without the flag. Both casts need mContext to be an
                        // Activity; only the zero branch catches a failure.
                        if (count == 0) {
                            try {
                                if (requestStatus == null) {
                                    Intent intent = new Intent(mContext, SearchFriendsActivity.class);
                                    intent.putExtra("isFirstTime", true);
                                    ((Activity) mContext).startActivity(intent);
                                }
                            } catch (Exception exe) {

                            }
                        } else {

                            if (requestStatus == null || requestStatus.equalsIgnoreCase("REQUESTED")) {
                                Intent intent = new Intent(mContext, SearchFriendsActivity.class);
                                ((Activity) mContext).startActivity(intent);
                            }
                        }
                    }
                }
            });

        } else if (holder instanceof SearchAdapter) {

            SearchAdapter holder_search = (SearchAdapter) holder;

            GlideUtil.loadImage(holder_search.circleImageView.getContext(),
                    holder_search.circleImageView,
                    Util.getManagedUrl(profileImage),
                    R.drawable.profile_image);

            holder_search.nameTxt.setText(name);
            // Clears the class line when the value is empty or the literal text null.
            if (ValidationUtil.isEmpty(stdying) || stdying.equalsIgnoreCase("null")) {
                holder_search.mstdValueTxt.setText("");
            } else {
                holder_search.mstdValueTxt.setTextColor(ResUtil.getColor(holder_search.mstdValueTxt.getResources(), R.color.black));
                ResUtil.doColorSpanForFirstString(mContext, "Class  ", stdying, holder_search.mstdValueTxt, R.color.warm_grey);
            }
            //Mobile/Email verified

            if (isVerified) {
                holder_search.mVerificationImg.setVisibility(View.VISIBLE);
                holder_search.profileImageBottomStatus.setVisibility(View.GONE);
                holder_search.mVerifiedTxt.setVisibility(View.VISIBLE);
                holder_search.mVerificationImg.setImageResource(R.drawable.verification_done);
            } else {
                holder_search.mVerificationImg.setVisibility(View.VISIBLE);
                holder_search.profileImageBottomStatus.setVisibility(View.VISIBLE);
                holder_search.mVerifiedTxt.setVisibility(View.GONE);
                holder_search.mVerificationImg.setImageResource(R.drawable.verification_undone);
            }

            /**for parent - verification emblem and status are not visible.
             */
            if ("PARENT".equals(mUserCategory)) {
                holder_search.mVerificationImg.setVisibility(View.GONE);
                holder_search.mVerifiedTxt.setVisibility(View.GONE);
                holder_search.profileImageBottomStatus.setVisibility(View.GONE);
                if (data.isHas_joined_bcapo()) {
                    holder_search.requestBtn.setVisibility(View.VISIBLE);
                    holder_search.requestStatus.setVisibility(View.VISIBLE);
                } else {
                    holder_search.requestBtn.setVisibility(View.INVISIBLE);
                    holder_search.requestStatus.setVisibility(View.INVISIBLE);
                }
            }

            // Matches case-sensitively, unlike updatedFriendList, so REQUESTED in other casing
            // reaches the last branch and shows as Add.
            if (requestStatus != null && requestStatus.equals("REQUESTED")) {

                holder_search.mstdValueTxt.setVisibility(View.VISIBLE);
                if (isFromSearch) {
                    holder_search.mFriendsLayout.setVisibility(View.VISIBLE);
                    holder_search.studyInTxt.setVisibility(View.GONE);

                } else {
                    holder_search.mFriendsLayout.setVisibility(View.GONE);
                    holder_search.mFriendsLayout.setBackgroundColor(ResUtil.getColor(holder_search.mFriendsLayout.getResources(), R.color.white));
                    holder_search.studyInTxt.setVisibility(View.GONE);


                }
                holder_search.requestStatus.setText("Requested");
                // With delete enabled, a pending request can be withdrawn through
                // DeleteRequestBtnClick. Otherwise the listener is set to null so a reused row
                // drops any earlier one.
                if (isDeleteEnabled) {
                    holder_search.requestBtn.setOnClickListener(DeleteRequestBtnClick(data));
                    holder_search.requestStatus.setTextColor(ResUtil.getColor(holder_search.requestBtn.getResources(), R.color.warm_grey));
                    holder_search.requestBtn.setImageResource(R.drawable.unfriend_icon);
                    holder_search.studyInTxt.setVisibility(View.GONE);

                } else {
                    holder_search.requestStatus.setTextColor(ResUtil.getColor(holder_search.requestBtn.getResources(), R.color.sunflower));
                    holder_search.requestBtn.setImageResource(R.drawable.requested_tick_friends);
                    holder_search.requestBtn.setOnClickListener(null);
                    holder_search.studyInTxt.setVisibility(View.GONE);

                }
            } else if (requestStatus != null && requestStatus.equals("CONFIRMED")) {

                // Friends get an Unfriend button wired to the same delete call, and the
                // verification views are hidden regardless of what isVerified set above.
                holder_search.mFriendsLayout.setVisibility(View.VISIBLE);
                holder_search.requestStatus.setText("Unfriend");
                holder_search.requestBtn.setImageResource(R.drawable.unfriend_icon);
                holder_search.studyInTxt.setText("You both are friends");
                holder_search.mstdValueTxt.setVisibility(View.GONE);
                holder_search.studyInTxt.setVisibility(View.VISIBLE);
                holder_search.studyInTxt.setTextColor(ResUtil.getColor(holder_search.studyInTxt.getResources(), R.color.ocean_blue));
                holder_search.requestBtn.setOnClickListener(DeleteRequestBtnClick(data));

                holder_search.mVerificationImg.setVisibility(View.GONE);
                holder_search.profileImageBottomStatus.setVisibility(View.GONE);
                holder_search.mVerifiedTxt.setVisibility(View.GONE);


            } else if (requestStatus != null && requestStatus.equalsIgnoreCase("HAS_NOT_JOINED_BCAPO")) {

                // Users who have not joined get no button action; only the status text changes
                // here.
                holder_search.studyInTxt.setVisibility(View.VISIBLE);
                holder_search.studyInTxt.setText("Has not joined Bcapo");
                holder_search.requestBtn.setOnClickListener(null);
                holder_search.studyInTxt.setTextColor(ResUtil.getColor(holder_search.studyInTxt.getResources(), R.color.ocean_blue));
            } else if (requestStatus == null || !requestStatus.equalsIgnoreCase("REQUESTED") || !requestStatus.equals("CONFIRMED")) {

                // Any status not matched above, including null, reaches this branch, so such rows
                // get the Add button wired to AddRequestBtnClick.
                holder_search.mFriendsLayout.setVisibility(View.VISIBLE);
                holder_search.studyInTxt.setVisibility(View.GONE);
                holder_search.requestStatus.setText("Add  ");
                holder_search.requestStatus.setTextColor(ResUtil.getColor(holder_search.requestBtn.getResources(), R.color.ocean_blue));
                holder_search.requestBtn.setImageResource(R.drawable.add_tick_friends);
                holder_search.requestBtn.setOnClickListener(AddRequestBtnClick(data));
                holder_search.mstdValueTxt.setVisibility(View.VISIBLE);
            }

        } else if (holder instanceof VerifyDialogAdapter) {
            VerifyDialogAdapter holder_dialog = (VerifyDialogAdapter) holder;

            // Dialog rows load the raw URL, without Util.getManagedUrl, and show only the avatar
            // and name.
            GlideUtil.loadImage(holder_dialog.circleImageView.getContext(),
                    holder_dialog.circleImageView,
                    profileImage,
                    R.drawable.profile_image);

            holder_dialog.nameTxt.setText(name);

        } else if (holder instanceof VerifyMyFriendProfileAdapter) {
            VerifyMyFriendProfileAdapter holder_friend_profile = (VerifyMyFriendProfileAdapter) holder;

            // Only confirmed, unverified friends get a visible card. Verified, null-status and
            // REQUESTED rows are hidden.
            if (isVerified == false && requestStatus != null && requestStatus.equals("CONFIRMED")) {
                holder_friend_profile.verifyMyFriendProfileLayout.setVisibility(View.VISIBLE);

                // A null URL is replaced by an empty string before it reaches Util.getManagedUrl.
                if (profileImage != null) {
                    GlideUtil.loadImage(holder_friend_profile.circleImageViewFriendProfile.getContext(),
                            holder_friend_profile.circleImageViewFriendProfile,
                            Util.getManagedUrl(profileImage),
                            R.drawable.profile_image);
                } else {
                    GlideUtil.loadImage(holder_friend_profile.circleImageViewFriendProfile.getContext(),
                            holder_friend_profile.circleImageViewFriendProfile,
                            Util.getManagedUrl(""),
                            R.drawable.profile_image);
                }

                // Since name is never null, this check only excludes the exact text null.
                if (name != null && !name.equalsIgnoreCase("null")) {
                    holder_friend_profile.friendNameTxt.setText("" + name);
                } else {
                    holder_friend_profile.friendNameTxt.setText("" + "" + "");
                }


                String studying = data.getCurrent_class();
                if (studying != null && !studying.equalsIgnoreCase("null")) {
                    ResUtil.doColorSpanForFirstString(holder_friend_profile.friendProfileStudyingValue.getContext(), "Class  ", studying, holder_friend_profile.friendProfileStudyingValue, R.color.black);
                    holder_friend_profile.friendProfileStudying.setText("Studying");
                    holder_friend_profile.friendProfileStudying.setVisibility(View.VISIBLE);
                } else {
                    holder_friend_profile.friendProfileStudying.setVisibility(View.GONE);
                }

                holder_friend_profile.imageViewCancelAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The index is the position from this bind; the click acts on that index
                        // of mFriendList.
                        int position2 = position;
                        // A tap on an unselected entry marks it selected and removes it from the
                        // list. A tap on an already selected entry only clears the flag. In both
                        // cases the whole list is then refreshed.
                        if (data.isSelected()) {
                            mFriendList.get(position2).setSelected(false);
                            mFriendList.get(position2).getId();
                        } else {
                            mFriendList.get(position2).setSelected(true);
                            mFriendList.get(position2).getId();
                            mFriendList.remove(position2);
                        }
                        notifyDataSetChanged();
                    }
                });

            } else if (isVerified || requestStatus == null || requestStatus.equals("REQUESTED")) {
                holder_friend_profile.verifyMyFriendProfileLayout.setVisibility(View.GONE);
                holder_friend_profile.verifyMyFriendProfileLayout.setBackgroundColor(ResUtil.getColor(holder_friend_profile.verifyMyFriendProfileLayout.getResources(), R.color.white));
            }

        }

    }

    /*
        Add friend btn click
     */
    private View.OnClickListener AddRequestBtnClick(FriendsBean data) {

        // Each tap builds a new callback. A successful reply asks RetriggerSearch to rerun the
        // search; any other reply shows the maximum-friends alert.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String accessToken = UserPref.getInstance(view.getContext()).getUserAccessToken();
                CallbackContext<ParseAddFriend> callbackContext = new CallbackContext<ParseAddFriend>() {
                    @Override
                    public void onNext(ParseAddFriend data) {

                        Log.i("", "");

                        if (data.isSuccess()) {

                            if (mRetriggerSearch != null) {
                                mRetriggerSearch.re_search();
                            }
                        } else {
                            Alerts.showAlertDialogOKBtn(mContext, "", "You already has maximum number of friends. Remove existing to add new.");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("", "");
                    }

                    @Override
                    public void onComplete(String data) {
                    }
                };

                // Gives the callback the tapped view's context before the request starts.
                callbackContext.setContext(view.getContext());

                // Identifies the friend to add by the bean's mobile, email and gender rather than
                // by id.
                HttpImp.addFriendWithDialogByMobileOrEmail(callbackContext,
                        accessToken,
                        data.getMobile(),
                        data.getEmail(),
                        data.getGender());
            }
        };
    }

    /*
    Delete friend btn click
     */
    private View.OnClickListener DeleteRequestBtnClick(FriendsBean data) {
        // Deletes by the bean's id. Any reply that reaches onNext triggers a friend-list reload,
        // without checking the response body.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String accessToken = UserPref.getInstance(view.getContext()).getUserAccessToken();
                Log.i("", "");
                CallbackContext<BaseModel2> callbackContext = new CallbackContext<BaseModel2>() {
                    @Override
                    public void onNext(BaseModel2 data) {

                        Log.i("", "");

                        if (mRetriggerSearch != null) {
                            mRetriggerSearch.re_getFriendList();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("", "");
                    }

                    @Override
                    public void onComplete(String data) {
                    }
                };

                callbackContext.setContext(view.getContext());

                HttpImp.deleteFriend(callbackContext,
                        accessToken,
                        data.getId());
            }
        };
    }

    @Override
    public int getItemCount() {
        // Counts mFriendList, which after updatedFriendList holds at most 7 confirmed rows plus
        // all requested ones.
        return mFriendList.size();
    }

    /**
     * Shows the given list as it is, with no split or cap, puts search rows into search mode and
     * turns delete off.
     */
    public void updateData(ArrayList<FriendsBean> friendsBeanList) {
        this.mFriendList = friendsBeanList;
        isFromSearch = true;
        isDeleteEnabled = false;
        notifyDataSetChanged();
    }

    /**
     * Turns delete on and rebuilds mFriendList through the confirmed/requested split and the cap
     * of 7.
     */
    public void updateDataFriendList(ArrayList<FriendsBean> friendsBeans) {
        isDeleteEnabled = true;
        updatedFriendList(friendsBeans);
        notifyDataSetChanged();
    }

    /**
     * Empties the old list object before swapping in the new one. That also empties it for anyone
     * else holding it, such as the caller whose list the constructor kept.
     */
    public void replaceUpdateData(ArrayList<FriendsBean> friendsBeanList) {
        if (mFriendList != null) {
            mFriendList.clear();
        }
        this.mFriendList = friendsBeanList;
        notifyDataSetChanged();
    }

    public void setRetriggerSearch(RetriggerSearch search) {
        this.mRetriggerSearch = search;
    }

    /**
     * re_search runs after a successful add and re_getFriendList after any delete reply.
     */
    public interface RetriggerSearch {
        void re_search();

        void re_getFriendList();
    }

    public ArrayList<FriendsBean> getdata() {
        return mFriendList;
    }

    public void setSelectedFriendListener(SelectedFriendsListener listener) {
        this.selectedFriendsListener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Each id equals its position, so an entry's id changes when rows before it are removed.
        return position;
    }

    /**
     * Receives the to-verify ids first and the verified selected ids second.
     */
    public interface SelectedFriendsListener {
        void selectedFriendsIdToVerify(ArrayList<String> ids, ArrayList<String> selectedFriendId);
    }

    /**
     * Holds a home row's avatar and the check-mark overlay that marks selection.
     */
    private class HomeAdapter extends RecyclerView.ViewHolder {

        CircleImageView circleImageView;
        CircleImageView verifycircleImageView;

        public HomeAdapter(View itemView) {
            super(itemView);

            circleImageView = (CircleImageView) itemView.findViewById(R.id.friendImage);
            verifycircleImageView = (CircleImageView) itemView.findViewById(R.id.verifyImage);
        }
    }

    /**
     * Holds the views of a search row, whose visibility each bind sets according to status,
     * category and verification.
     */
    private class SearchAdapter extends RecyclerView.ViewHolder {

        CircleImageView circleImageView;
        TextView nameTxt;
        TextView studyInTxt;
        TextView profileImageBottomStatus;
        ImageButton requestBtn;
        TextView requestStatus;
        ProgressBar progressBar;
        LinearLayout mFriendsLayout;
        ImageView mVerificationImg;
        TextView mVerifiedTxt;
        TextView mstdValueTxt;

        public SearchAdapter(View itemView) {
            super(itemView);

            circleImageView = (CircleImageView) itemView.findViewById(R.id.friendImage);
            nameTxt = (TextView) itemView.findViewById(R.id.nameTxt);
            studyInTxt = (TextView) itemView.findViewById(R.id.statusTxt);
            profileImageBottomStatus = (TextView) itemView.findViewById(R.id.profileStatus);
            requestStatus = (TextView) itemView.findViewById(R.id.requestStatus);
            requestBtn = (ImageButton) itemView.findViewById(R.id.requestBtn);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            mFriendsLayout = (LinearLayout) itemView.findViewById(R.id.friendsLayout);
            mVerificationImg = (ImageView) itemView.findViewById(R.id.verificationImg);
            mVerifiedTxt = (TextView) itemView.findViewById(R.id.tvVerified);
            mstdValueTxt = (TextView) itemView.findViewById(R.id.stdValueTxt);

            // These start hidden; each bind then shows the ones its status needs.
            mVerificationImg.setVisibility(View.GONE);
            profileImageBottomStatus.setVisibility(View.GONE);
            mVerifiedTxt.setVisibility(View.GONE);
            studyInTxt.setVisibility(View.GONE);
        }
    }

    private class VerifyDialogAdapter extends RecyclerView.ViewHolder {

        CircleImageView circleImageView;
        TextView nameTxt;
        TextView statusTxt;
        ImageButton requestBtn;
        TextView requestStatus;
        ProgressBar progressBar;

        public VerifyDialogAdapter(View itemView) {
            super(itemView);

            circleImageView = (CircleImageView) itemView.findViewById(R.id.friendImage);
            nameTxt = (TextView) itemView.findViewById(R.id.nameTxt);
            statusTxt = (TextView) itemView.findViewById(R.id.statusTxt);
            requestStatus = (TextView) itemView.findViewById(R.id.requestStatus);
            requestBtn = (ImageButton) itemView.findViewById(R.id.requestBtn);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        }
    }

    /**
     * Holds a friend-profile card, shown only for confirmed, unverified friends.
     */
    private class VerifyMyFriendProfileAdapter extends RecyclerView.ViewHolder {
        CircleImageView circleImageViewFriendProfile;
        TextView friendNameTxt;
        TextView friendProfileStudying;
        TextView friendProfileStudyingValue;
        ImageView imageViewCancelAction;
        ConstraintLayout verifyMyFriendProfileLayout;

        public VerifyMyFriendProfileAdapter(View itemView) {
            super(itemView);

            circleImageViewFriendProfile = (CircleImageView) itemView.findViewById(R.id.friendProfileImage);
            friendNameTxt = (TextView) itemView.findViewById(R.id.friendProfileName);
            friendProfileStudying = (TextView) itemView.findViewById(R.id.friendProfileStudying);
            friendProfileStudyingValue = (TextView) itemView.findViewById(R.id.friendProfileStudyingValue);
            imageViewCancelAction = (ImageView) itemView.findViewById(R.id.imageViewCancel_FriendProfile);
            verifyMyFriendProfileLayout = (ConstraintLayout) itemView.findViewById(R.id.verifyMyFriendProfileLayout);
        }
    }

}
