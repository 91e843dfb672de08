/*
 * Lists the user's chat messages, loading them only while this page is the one shown to the user.
 * setUserVisibleHint records visibility in isVisible. A load runs from whichever of onViewCreated,
 * setUserVisibleHint or onResume finds the page visible with its view in place. The no-network
 * layout shows failures, and its retry loads again.
 */
package com.garmeto.bcapo.fragments.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.chat.ChatMessage;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.home.HomeTab5ChatMessageAdapter;
import com.garmeto.bcapo.fragments.BasicFragment;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.UserPref;

import java.util.ArrayList;

public class Home5ChatMessagesFragment extends BasicFragment implements NoNetworkLayout.NoNetworkListener {
    private RecyclerView mRecyclerView;
    private HomeTab5ChatMessageAdapter mHomeTab5ChatMessageAdapter;
    /**
     * Set from setUserVisibleHint, which can run before the view exists. onViewCreated and
     * onResume check it to start the load themselves.
     */
    private boolean isVisible;
    private NoNetworkLayout noNetworkLayout;


    public static Home5ChatMessagesFragment getInstance(Bundle args) {
        Home5ChatMessagesFragment f = new Home5ChatMessagesFragment();
        f.setArguments(args);
        return f;
    }


    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        noNetworkLayout = v.findViewById(R.id.noNetworkLayout);
        noNetworkLayout.setNoNetworkListener(this);
        mRecyclerView = v.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Starts empty; getUserMessages replaces the rows through update.
        mHomeTab5ChatMessageAdapter = new HomeTab5ChatMessageAdapter(getActivity(), new ArrayList<>());
        mRecyclerView.setAdapter(mHomeTab5ChatMessageAdapter);

        if (isVisible) {
            getUserMessages();
        }
    }

    /**
     * Fetches messages for the stored access token. Each success hides the no-network layout and
     * hands the whole list to the adapter.
     */
    private void getUserMessages() {
        HttpImp.getChatMessages(new RequestCallback<ArrayList<ChatMessage>>() {
            @Override
            public void onNext(@NonNull ArrayList<ChatMessage> chatMessages) {
                Log.i("", "");
                noNetworkLayout.setVisibility(View.GONE);
                mHomeTab5ChatMessageAdapter.update(chatMessages);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.i("", "");
                Alerts.showNoNetworkLayout(getActivity(), e, noNetworkLayout);
            }

            @Override
            public void onComplete(String msg) {
                Log.i("", "");
            }
        }, UserPref.getInstance(getActivity()).getUserAccessToken());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // The view check keeps a hint that arrives before onViewCreated from touching the
        // recycler. In that early case the load is started by onViewCreated instead.
        if (isVisible && getView() != null) {
            getUserMessages();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each return to the foreground while visible, so new messages appear without a
        // manual refresh.
        if (isVisible) {
            getUserMessages();
        }
    }

    @Override
    public void tryAgainClick() {
        getUserMessages();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_home5_chat_messages;
    }
}
