/*
 * Shows the signed-in user's name, class, school and location from UserPref, then fetches the
 * whole friend list with HttpImp.getFriendList and keeps only the friends whose ids arrived in the
 * "selectedFriend" argument. Those friends go to a FriendsListRecyclerAdapter in
 * "VERIFY_FRIEND_PROFILE" mode. When the button is pressed, the handler reads the adapter's
 * current list and joins the ids of entries not marked selected into one comma-separated string.
 * It sends that string with the access token to HttpImp.verifyMyFriendsProfile. Success shows a
 * toast and dismisses the dialog, while failure only shows a toast.
 */
package com.garmeto.bcapo.fragments.home;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.BaseModel;
import com.garmeto.backend.model.FriendsBean;
import com.garmeto.backend.model.ParseFriendsList;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.home.FriendsListRecyclerAdapter;
import com.garmeto.util.CommonUtil;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;

import java.util.ArrayList;

/**
 * Dialog that lets the user request verification of the selected friends' profiles.
 */
public class FragmentDialogVerifyMyFriendsProfile extends DialogFragment {
    private Dialog mDialogs;
    /**
     * Holds whatever list the adapter returns at the moment of the last click; it starts empty and
     * is replaced on every press.
     */
    ArrayList<FriendsBean> friendsBeans = new ArrayList<FriendsBean>();
    /**
     * Ids of the friends to show, taken from the arguments in onCreateDialog; the friend-list
     * callback iterates this list, so it must be filled before that reply arrives.
     */
    ArrayList<String> selectedFriend = new ArrayList<>();
    /**
     * Rebuilt from scratch on every click and then sent as the id parameter of the verify request.
     */
    String notSelectedId = "";
    private FriendsListRecyclerAdapter mFriendsListRecyclerAdapter;

    public static FragmentDialogVerifyMyFriendsProfile getInstance(Bundle bundle) {
        FragmentDialogVerifyMyFriendsProfile fragment = new FragmentDialogVerifyMyFriendsProfile();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fragment_verify_myfriends_profile, null, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // A missing "selectedFriend" key makes getStringArrayList return null.
        selectedFriend = getArguments().getStringArrayList("selectedFriend");

        mDialogs = new Dialog(getActivity());
        mDialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogs.setContentView(view);
        mDialogs.setCanceledOnTouchOutside(true);
        Window window = mDialogs.getWindow();
        // The width comes from a dimension resource and the height wraps the content; the
        // transparent ColorDrawable(0) leaves only the inflated layout's own drawing visible.
        int dialogWidthPx = getResources().getDimensionPixelOffset(R.dimen.verify_profile_dialog_pic_width);
        window.setLayout(dialogWidthPx, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(0));

        initView(view);

        return mDialogs;
    }

    private void initView(View view) {
        TextView currentSchoolAndLocationTxt = (TextView) view.findViewById(R.id.currentSchoolAndLocationTxt);
        TextView selfDeclarationTxt = (TextView) view.findViewById(R.id.selfDeclarationTxt);
        TextView respectedText = (TextView) view.findViewById(R.id.respectedText);
        RecyclerView mRecyclerViewConnectYou = (RecyclerView) view.findViewById(R.id.recyclerViewVerify_myfriend_profile_dialogue_hometab6);
        mRecyclerViewConnectYou.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts empty; friendsListSetup fills it asynchronously through
        // updateDataFriendList.
        mFriendsListRecyclerAdapter = new FriendsListRecyclerAdapter(new ArrayList<FriendsBean>(), "VERIFY_FRIEND_PROFILE", getActivity());
        mRecyclerViewConnectYou.setAdapter(mFriendsListRecyclerAdapter);

        UserPref prefs = UserPref.getInstance(getActivity());

        // Bold markup around the name is interpreted only because the string is passed through
        // CommonUtil.htmlText below.
        String mSelfDeclaration = "I <b>" + prefs.getUserFirstName() + " " + prefs.getUserLastName() + "</b> studying in " + prefs.getStudying_in() + " is requesting you to Verify My Friends Profile";
        String school = prefs.getCurrent_school();
        String amdShoolLocation = ", " + prefs.getLocation();
        selfDeclarationTxt.setText(CommonUtil.htmlText(mSelfDeclaration));
        // The school and the comma-prefixed location are passed as separate strings so the helper
        // can style the second part with R.color.warm_grey.
        ResUtil.doColorSpanForSecondString(currentSchoolAndLocationTxt.getContext(), school, amdShoolLocation, currentSchoolAndLocationTxt, R.color.warm_grey);

        friendsListSetup();


        view.findViewById(R.id.verifyMyFriendProfileBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String accessToken = UserPref.getInstance(getActivity()).getUserAccessToken();

                friendsBeans = mFriendsListRecyclerAdapter.getdata();

                // This counts every entry in the adapter, selected or not, so the toast appears
                // only when the adapter holds no friends at all.
                int mCounter = friendsBeans.size();
                if (mCounter == 0) {
                    Alerts.showToastAtTop(getActivity(), "Please select friends to verify");
                } else {

                    // Resetting here keeps a second press from appending onto the ids of the
                    // previous press.
                    notSelectedId = "";
                    // Build a comma-separated list of the ids of the unselected friends
                    for (int i = 0; i < friendsBeans.size(); i++) {
                        FriendsBean friendsBean = new FriendsBean();
                        friendsBean = friendsBeans.get(i);
                        boolean isCheck = friendsBean.isSelected();
                        if (friendsBean != null) {
                            if (friendsBean != null) {
                                if (isCheck == false) {
                                    String id = friendsBean.getId();

                                    // For friends A, B and C with only A selected, B is not last
                                    // and adds "B,", and C is last and adds "C", giving "B,C". A
                                    // single unselected friend gives just its id.
                                    if (i == 0 && friendsBeans.size() == 1) {
                                        notSelectedId = "" + id;
                                    } else if (i + 1 == friendsBeans.size()) {
                                        notSelectedId = notSelectedId + id;
                                    } else if (friendsBeans.size() > 1) {
                                        notSelectedId = notSelectedId + id + ",";
                                    }
                                }
                            }
                        }
                    }

                    CallbackContext<BaseModel> callback = new CallbackContext<BaseModel>() {
                        @Override
                        public void onNext(BaseModel baseModel) {
                            Log.i("", "");
                            // The reply can arrive after the fragment is detached; getActivity()
                            // is then null, and both the toast and dismiss() are skipped.
                            if (getActivity() != null) {
                                Alerts.showToastAtTop(getActivity(), "Successfully requested.");
                                dismiss();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getActivity() != null) {
                                Alerts.showToastAtTop(getActivity(), "Request failed. Please try again.");
                            }
                        }

                        @Override
                        public void onComplete(String result) {
                        }
                    };
                    callback.setContext(getActivity());

                    // When every friend is selected, notSelectedId is still "" and is sent as is.
                    HttpImp.verifyMyFriendsProfile(callback, accessToken, notSelectedId);
                }

            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void friendsListSetup() {
        String accessToken = UserPref.getInstance(getActivity()).getUserAccessToken();

        CallbackContext<ParseFriendsList> callback = new CallbackContext<ParseFriendsList>() {
            @Override
            public void onNext(ParseFriendsList parseFriendsList) {
                ArrayList<FriendsBean> selectedFriendsBeans = new ArrayList<>();
                // This local list shadows the field of the same name and holds the server's full
                // friend list.
                ArrayList<FriendsBean> friendsBeans = parseFriendsList.getData();
                // Keep only the friends whose ids were passed in the arguments
                for (String s : selectedFriend) {
                    FriendsBean friendBean = new FriendsBean();
                    friendBean.setId(s);
                    // A bean carrying only the id is used as the search key, so the match depends
                    // on how FriendsBean.equals compares beans. Ids with no match are silently
                    // dropped.
                    int index = friendsBeans.indexOf(friendBean);
                    if (index != -1) {
                        selectedFriendsBeans.add(friendsBeans.get(index));
                    }
                }
                // The resulting order follows the order of the argument ids, not the server's
                // order.
                mFriendsListRecyclerAdapter.updateDataFriendList(selectedFriendsBeans);
            }

            @Override
            public void onError(Throwable e) {
                // On error nothing is shown to the user, and the list stays empty.
                Log.i("", "");
            }

            @Override
            public void onComplete(String result) {

            }
        };
        callback.setContext(getActivity());

        HttpImp.getFriendList(callback, accessToken);
    }


}
