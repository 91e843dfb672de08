/*
 * Lets the user pick extra-curricular sports from a server-supplied list shown in a three-column
 * grid and submits the chosen ids. Selections passed in through the selectedSportsCount extra seed
 * the adapter and the count label, and the adapter reports each change through
 * onSportsSelectionListener, which recounts. Both the list fetch and the submit show the
 * no-network layout on failure, and isSportsSelected records which of the two failed so
 * tryAgainClick retries the same request.
 */
package com.garmeto.bcapo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.BaseModel;
import com.garmeto.backend.model.ParseExtraCurriculam;
import com.garmeto.backend.model.postsModel.SportsDataBean;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.home.SchColExtraCurriculamRecyclerAdapter;
import com.garmeto.bcapo.views.CustomToolbar;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.UserPref;

import java.util.ArrayList;

public class ExtraCuriculamAcitivity extends BaseActivity implements
        SchColExtraCurriculamRecyclerAdapter.OnSportsSelectionListener,NoNetworkLayout.NoNetworkListener {

    private RecyclerView mRecyclerView;
    private TextView tvSelectedSports,tvSelectSport;
    private Button btnDoneSports;
    private ImageView backImageView;
    /**
     * Selections from the intent; also handed to the adapter as its starting selection and used
     * for the label while no list is loaded.
     */
    private ArrayList<SportsDataBean> selectedItems;
    SchColExtraCurriculamRecyclerAdapter schColExtraCurriculamRecyclerAdapter;
    ArrayList<SportsDataBean> sportsDataBeanArrayList = new ArrayList<>();
    JsonArray jsonElements = new JsonArray();
    private CustomToolbar customToolbar;
    private NoNetworkLayout noNetworkLayout;
    /**
     * True when the submit failed and false when the list load failed; tryAgainClick uses it to
     * pick what to retry.
     */
    private boolean isSportsSelected;

    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_extra_curiculam_acitivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvSelectedSports = (TextView) findViewById(R.id.tvSelected);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerViewSports);
        btnDoneSports = (Button) findViewById(R.id.btnDoneSports);
        backImageView = (ImageView) findViewById(R.id.backImageExtra);
        tvSelectSport = (TextView) findViewById(R.id.tvSelecSports);
        noNetworkLayout = (NoNetworkLayout) findViewById(R.id.noNetworkLayout);

        selectedItems = getIntent().getParcelableArrayListExtra("selectedSportsCount");
        if (selectedItems.size() > 0)
        {
            tvSelectedSports.setVisibility(View.VISIBLE);
            tvSelectedSports.setText(selectedItems.size()+" Selected");
        }
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Back returns RESULT_OK with an empty intent, so the caller receives no selection
                // data from this path.
                Intent i = new Intent();
                setResult(RESULT_OK, i);
                finish();
            }
        });
        GridLayoutManager manager = new GridLayoutManager(this,3,GridLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(manager);
        // The adapter starts with an empty list and is filled by updateData once getSportsLists
        // returns.
        schColExtraCurriculamRecyclerAdapter = new SchColExtraCurriculamRecyclerAdapter(this,new ArrayList<SportsDataBean>(),selectedItems);
        schColExtraCurriculamRecyclerAdapter.setOnSportsSelectionListener(this);
        mRecyclerView.setAdapter(schColExtraCurriculamRecyclerAdapter);
        getSportsLists();
        btnDoneSports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addExtraCurriculam();
            }
        });
    }

    private void addExtraCurriculam() {
        // Rebuilds jsonElements from the adapter first, so the empty check below reflects the
        // current selection.
        getSelectedSportsIds();
        if (jsonElements.size() == 0)
        {
            Alerts.showToastAtTop(ExtraCuriculamAcitivity.this,"Select at least one sports");
        } else {
            String userAccessToken = UserPref.getInstance(this).getUserAccessToken();
            CallbackContext<BaseModel> callbackContext = new CallbackContext<BaseModel>() {
                @Override
                public void onNext(BaseModel baseModel) {
                    if (baseModel.success && jsonElements.size() != 0){
                        Alerts.showToastAtTop(ExtraCuriculamAcitivity.this,baseModel.getMessage());
                        finish();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // The grid is hidden and Done disabled only when showNoNetworkLayout reports
                    // that it displayed the no-network layout.
                    if (Alerts.showNoNetworkLayout(ExtraCuriculamAcitivity.this,e,noNetworkLayout)){
                        isSportsSelected = true;
                        mRecyclerView.setVisibility(View.GONE);
                        btnDoneSports.setEnabled(false);
                        tvSelectedSports.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onComplete(String s) {

                }
            };
            callbackContext.setContext(ExtraCuriculamAcitivity.this);
            HttpImp.addExtraCurriculam(callbackContext,userAccessToken,jsonElements);
        }
    }

    private void getSportsLists() {
        CallbackContext<ParseExtraCurriculam> sportsCallbackContext = new CallbackContext<ParseExtraCurriculam>() {
            @Override
            public void onNext(ParseExtraCurriculam parseUser) {
                Log.i("","");
                // Replaces the adapter contents; counting and id collection both read the
                // adapter's data afterwards.
                schColExtraCurriculamRecyclerAdapter.updateData(parseUser.getData());
            }

            @Override
            public void onError(Throwable e) {
                if (Alerts.showNoNetworkLayout(ExtraCuriculamAcitivity.this,e,noNetworkLayout)){
                    isSportsSelected = false;
                    mRecyclerView.setVisibility(View.GONE);
                    btnDoneSports.setEnabled(false);
                    tvSelectedSports.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete(String s) {

            }
        };
        sportsCallbackContext.setContext(this);
        HttpImp.getExtraCurriculam(sportsCallbackContext);
    }

    /**
     * Collects the ids of all selected items as strings; with items 3 and 7 selected it returns
     * ["3","7"], and with none selected an empty array, which addExtraCurriculam rejects.
     */
    public JsonArray getSelectedSportsIds() {
        sportsDataBeanArrayList = schColExtraCurriculamRecyclerAdapter.getdata();
        // Rebuild the selection so repeated submits don't send stale or duplicate ids
        jsonElements = new JsonArray();
        for (SportsDataBean dataBean : sportsDataBeanArrayList)
        {
            if (dataBean.isSelected())
            {
                jsonElements.add(""+dataBean.getId());
            }
        }
        Log.i("",""+jsonElements.toString());
        return jsonElements;

    }

    @Override
    public void onSportsSelectionListener(ArrayList<SportsDataBean> list) {
        setSelectedSports();
    }

    private void setSelectedSports() {
        if (schColExtraCurriculamRecyclerAdapter == null)
        {
            return;
        }
        int count = 0;
        // Rereads the adapter's list so the count matches what the grid currently shows.
        sportsDataBeanArrayList = schColExtraCurriculamRecyclerAdapter.getdata();
        for (int i=0;i<sportsDataBeanArrayList.size();i++) {
            if (sportsDataBeanArrayList.get(i).isSelected()) {
                count++;
            }
            // The label is updated on every pass, so after the loop it shows the full count; an
            // empty list skips the loop and leaves the label unchanged.
            if (count > 0) {
                tvSelectedSports.setVisibility(View.VISIBLE);
                tvSelectedSports.setText(count + " Selected");
            } else {
                tvSelectedSports.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the list last read from the adapter, which is the initial empty list until a count
     * or submit has run.
     */
    public ArrayList<SportsDataBean> getdata() {
        return sportsDataBeanArrayList;
    }

    public interface OnSportsSelectionListener
    {
        void onSportsSelectionListener(ArrayList<SportsDataBean> list);
    }

    @Override
    public void tryAgainClick() {
        mRecyclerView.setVisibility(View.VISIBLE);
        btnDoneSports.setEnabled(true);
        // With no list loaded yet, the label can only come from the intent's selections, and is
        // shown again only when there are any.
        if (schColExtraCurriculamRecyclerAdapter.getdata().isEmpty()) {
            if (selectedItems.size() > 0) {
                tvSelectedSports.setVisibility(View.VISIBLE);
            }
        } else {
            setSelectedSports();
        }
        // Retries whichever request failed: the submit when isSportsSelected is true, otherwise
        // the list load.
        if (isSportsSelected){
            addExtraCurriculam();
        } else {
            getSportsLists();
        }
    }
}
