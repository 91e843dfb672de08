/*
 * Shows a news list for the signed-in user and loads it from the backend only once the fragment is
 * both visible to the user and has a view. setUserVisibleHint records visibility and onViewCreated
 * builds the views, and whichever of the two happens second calls showNewsDetails. An unsuccessful
 * response reveals a not-verified banner that opens a verification dialog. A failed request shows
 * the no-network layout, whose retry calls tryAgainClick to fetch again. A search button hides
 * while the list scrolls, reappears when scrolling stops, and opens the teacher search screen.
 */
package com.garmeto.bcapo.fragments.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.ParseNewsSchoolCollege;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.activities.SearchTeacherActivity;
import com.garmeto.bcapo.adapters.home.HomeTab1NewsRecylerAdapter;
import com.garmeto.bcapo.fragments.BasicFragment;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.UserPref;

import java.util.ArrayList;

public class Home1NewsFragment extends BasicFragment implements NoNetworkLayout.NoNetworkListener {
    private RecyclerView recyclerViewNews;
    HomeTab1NewsRecylerAdapter homeTab1NewsRecylerAdapter;
    private NoNetworkLayout noNetworkLayout;
    private ImageView floatingActionButton;
    /**
     * Last value passed to setUserVisibleHint, kept so onViewCreated can start the load when the
     * hint arrived before the view existed.
     */
    private boolean isVisible;
    TextView txtNotVerified;

    public static Home1NewsFragment getInstance(Bundle argsBundle) {
        Home1NewsFragment fragment = new Home1NewsFragment();
        fragment.setArguments(argsBundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txtNotVerified = view.findViewById(R.id.txtNotVerified);


        floatingActionButton = view.findViewById(R.id.searchFabHomeTab1News);
        recyclerViewNews = view.findViewById(R.id.recylerviewHomeTab1_News);
        noNetworkLayout = view.findViewById(R.id.noNetworkLayout);

        noNetworkLayout.setNoNetworkListener(this);

        // With reverseLayout true the items are drawn in reverse adapter order, so the data's last
        // entry sits at the top; stackFromEnd changes which edge the content is anchored to.
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, true);
        llm.setStackFromEnd(true);
        recyclerViewNews.setLayoutManager(llm);
        // The adapter starts empty; only a successful response with non-null data fills it through
        // updateData.
        homeTab1NewsRecylerAdapter = new HomeTab1NewsRecylerAdapter(getActivity(), new ArrayList<>());
        recyclerViewNews.setAdapter(homeTab1NewsRecylerAdapter);

        recyclerViewNews.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Java binds this as dy > 0 || (dy < 0 && shown), so a downward scroll always
                // hides the button and an upward one hides it only while it is shown; INVISIBLE
                // keeps its layout space.
                if (dy > 0 || dy < 0 && floatingActionButton.isShown()) {
                    floatingActionButton
                            .setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The button comes back only when the list fully stops, not on every pause between
                // scroll events.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    floatingActionButton.setVisibility(View.VISIBLE);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), SearchTeacherActivity.class);
                // Marks this news tab as the launch source for the search screen.
                i.putExtra("from", "home1News");
                getActivity().startActivity(i);

            }
        });
        // Covers the case where the tab was made visible before its view was created.
        if (isVisible){
            showNewsDetails();
        }

    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;

        // Without a view the load is skipped and onViewCreated picks it up through isVisible; each
        // later return to this tab fetches the news again.
        if (isVisibleToUser && getView() != null) {
            showNewsDetails();
        }
    }
    public void showNewsDetails() {
        // The token is read on every call, so a fetch always uses the currently stored value.
        String token = UserPref.getInstance(getActivity()).getUserAccessToken();
        CallbackContext<ParseNewsSchoolCollege> context = new CallbackContext<ParseNewsSchoolCollege>() {
            @Override
            public void onNext(ParseNewsSchoolCollege parseNewsSchoolCollege) {
                // The response can arrive after the fragment lost its activity or view; returning
                // early avoids touching views that are gone.
                if (getActivity() == null || getView() == null) return;
                // On an unsuccessful response the list keeps whatever it showed before, and the
                // banner becomes a tap target for the verification dialogs.
                if(!parseNewsSchoolCollege.isSuccess()) {
                    txtNotVerified.setVisibility(View.VISIBLE);
                    txtNotVerified.setOnClickListener(v -> IntentUtil.showVerifyUserProfileDialogs(getChildFragmentManager()));
                } else {
                    txtNotVerified.setVisibility(View.GONE);
                    noNetworkLayout.setVisibility(View.GONE);
                    // A successful response with null data hides the banners but leaves the
                    // previous items in place.
                    if (parseNewsSchoolCollege.getData() != null) {
                        homeTab1NewsRecylerAdapter.updateData(parseNewsSchoolCollege.getData());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures are handed to the shared alert helper together with the no-network
                // layout whose retry button leads back to tryAgainClick.
                Alerts.showNoNetworkLayout(getActivity(), e, noNetworkLayout);
            }

            @Override
            public void onComplete(String message) {
            }
        };
        context.setContext(getActivity());
        HttpImp.getNewsList(context, token);
    }

    @Override
    public void tryAgainClick() {
        // A retry repeats the whole fetch, including the verification check.
        showNewsDetails();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_hometab1_news;
    }
}
