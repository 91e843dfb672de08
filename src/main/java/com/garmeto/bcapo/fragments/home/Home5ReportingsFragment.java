/*
 * Lists complaints reported to a school, grouped by date. onViewCreated sets up an empty list and
 * fetches at once, and the no-network retry fetches again. A successful response is flattened into
 * rows: each date becomes a DataBean holding only the date, followed by one DataBean per message
 * of that date. The whole row list then goes to ReportingAdapter, and errors are shown through the
 * no-network layout.
 */
package com.garmeto.bcapo.fragments.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.ParseReportings;
import com.garmeto.backend.model.ReportingNotification;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.ReportingAdapter;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.UserPref;

import java.util.ArrayList;

public class Home5ReportingsFragment extends Fragment implements NoNetworkLayout.NoNetworkListener {
    private RecyclerView recyclerView;
    private ReportingAdapter adapter;

    private NoNetworkLayout noNetworkLayout;

    public static Home5ReportingsFragment getInstance(Bundle bundle) {
        Home5ReportingsFragment reportingsFragment = new Home5ReportingsFragment();
        reportingsFragment.setArguments(bundle);
        return reportingsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the reporting layout without attaching it, leaving that to the fragment
        // manager.
        return inflater.inflate(R.layout.fragment_home5_reportings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.reportingRecycler);
        noNetworkLayout = view.findViewById(R.id.noNetworkLayout);
        // Registers this fragment so the layout's retry action calls tryAgainClick.
        noNetworkLayout.setNoNetworkListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // Starts empty; each successful fetch passes a new row list.
        adapter = new ReportingAdapter(getActivity(), new ArrayList<ReportingNotification.DataBean>());
        recyclerView.setAdapter(adapter);

        // Fetches every time the view is created, so returning to this page reloads the
        // complaints.
        getAllComplaints();
    }

    private void getAllComplaints() {
        HttpImp.getAllComplaintsForSchool(new RequestCallback<ParseReportings>() {
            @Override
            public void onNext(ParseReportings model) {
                Log.i("", "");
                // If the response is not marked successful, nothing changes: the previous rows and
                // the no-network layout stay as they were.
                if (model.isSuccess()) {
                    noNetworkLayout.setVisibility(View.GONE);
                    ReportingNotification reportingNotification = new ReportingNotification();
                    ArrayList<ReportingNotification.DataBean> list = new ArrayList<>();
                    // each date row is followed by its messages
                    for (int i = 0; i < model.getData().size(); i++) {
                        // Example: two dates, where the first has two messages and the second has
                        // one, give five rows: date one, its two messages, date two, its message.
                        ReportingNotification.DataBean dataBean = new ReportingNotification.DataBean();
                        dataBean.setDate(model.getData().get(i).getDate());
                        list.add(dataBean);
                        for (int j = 0; j < model.getData().get(i).getMessages().size(); j++) {
                            ReportingNotification.DataBean dataBean1 = new ReportingNotification.DataBean();
                            dataBean1.setMessages(model.getData().get(i).getMessages().get(j));
                            list.add(dataBean1);
                        }
                    }

                    reportingNotification.setData(list);
                    // The adapter receives the flattened rows directly.
                    adapter.updateData(list);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e.getMessage());
                // Alerts shows the no-network layout for this error; retry comes back through
                // tryAgainClick.
                Alerts.showNoNetworkLayout(getActivity(), e, noNetworkLayout);
            }

            @Override
            public void onComplete(String s) {
                Log.i("", "" + s);
            }
        }, UserPref.getInstance(getActivity()).getUserAccessToken());
    }

    @Override
    public void tryAgainClick() {
        getAllComplaints();
    }
}
