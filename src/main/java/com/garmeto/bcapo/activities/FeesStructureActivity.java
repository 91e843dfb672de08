/*
 * Lets the user view and edit fee amounts per class for a chosen duration, then save them. Loading
 * is chained: getClassList fills FeesStructureAdapter with school or college classes and, on
 * success, calls getFeesStructure, which passes the fees and the current duration string to the
 * adapter. Picking a duration from the popup changes feesStructue and reloads only the fees.
 * Saving copies the duration and the adapter's values into the shared feesModelClass and sends it.
 * isNetworkIssueByUpdate records which request last failed with the no-network layout shown, so a
 * retry repeats that request.
 */
package com.garmeto.bcapo.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.BaseModel;
import com.garmeto.backend.model.FeesDuration;
import com.garmeto.backend.model.FeesModelClass;
import com.garmeto.backend.model.FeesStructure;
import com.garmeto.backend.model.SchoolCollegeClassesList;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.FeesStructureAdapter;
import com.garmeto.bcapo.adapters.SchoolCollegeFeesDurationAdapter;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.UserPref;

import java.util.ArrayList;

public class FeesStructureActivity extends BaseActivity implements NoNetworkLayout.NoNetworkListener{

    private FeesStructureAdapter feesStructureAdapter;
    private TextView mDurationTxt;
    private TextView mSaveBtn;
    private ImageView mSortImg;
    private LinearLayout mFeesLayout;
    private NoNetworkLayout noNetworkLayout;
    /**
     * Set to true when the save request fails with the no-network layout shown, and to false when
     * a load fails. tryAgainClick uses it to choose between resending the save and reloading from
     * the class list.
     */
    private boolean isNetworkIssueByUpdate;

    /**
     * A single instance reused for every save, so a retry resends whatever the last save put into
     * it.
     */
    private FeesModelClass feesModelClass = new FeesModelClass();
    /**
     * The current duration, "YEARLY" until one is picked in the popup. It is sent with each save
     * and passed to the adapter with each fees load.
     */
    private String feesStructue= "YEARLY";
    private String mUserCategory;
    /**
     * Chooses between the SCHOOL and COLLEGE class data. It is fixed in onCreate before the
     * adapter is built.
     */
    private Boolean isSchool = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDurationTxt = findViewById(R.id.tvDuration);
        mSaveBtn = findViewById(R.id.saveBtn);
        mSortImg = findViewById(R.id.sortImg);

        mFeesLayout = findViewById(R.id.feesLayout);
        noNetworkLayout = findViewById(R.id.noNetworkLayout);

        getToolbar().setTitle("Fees Structure");

        // Read from the education system preference. Any value other than "SCHOOL" or "COLLEGE"
        // keeps the school default.
        mUserCategory = UserPref.getInstance(FeesStructureActivity.this).getEducation_system();
        if(mUserCategory.equals("SCHOOL")){
            isSchool = true;

        }else if(mUserCategory.equals("COLLEGE")){
            isSchool = false;
        }

        RecyclerView recyclerView = findViewById(R.id.primeRecycler);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The class lists and the fees data all start empty. The isSchool flag passed here decides
        // which list getClassList later supplies.
        feesStructureAdapter = new FeesStructureAdapter(FeesStructureActivity.this, new ArrayList<SchoolCollegeClassesList.SCHOOLBean>(),
                new ArrayList<SchoolCollegeClassesList.COLLEGEBean>(), new FeesStructure.DataBean(), isSchool);
        recyclerView.setAdapter(feesStructureAdapter);

        // Starts the load chain. Fees are requested only after the class list loads successfully.
        getClassList();


        mSortImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFeesDurationList(v);
            }
        });

        mSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The duration and values are written into feesModelClass at tap time, so they
                // match the current popup choice and whatever the adapter holds.
                feesModelClass.setFees_structure(feesStructue);
                feesModelClass.setValues(feesStructureAdapter.getFeesValue());
                feesStructureUpdate(feesModelClass);
            }
        });

    }

    /**
     * Fetches the durations on every tap of the sort icon and shows them in a popup anchored to
     * the tapped view. A failure is only logged: no popup and no no-network layout appear.
     */
    public void getFeesDurationList(View v){

        HttpImp.feesDuration(new RequestCallback<FeesDuration>() {
            @Override
            public void onError(Throwable t) {

                Log.i("",""+t.getMessage());

            }

            @Override
            public void onNext(FeesDuration feesDuration) {

                Log.i("",""+feesDuration.success);
                final ListPopupWindow listPopupWindow = new ListPopupWindow(FeesStructureActivity.this);
                final SchoolCollegeFeesDurationAdapter adapter = new SchoolCollegeFeesDurationAdapter(FeesStructureActivity.this, feesDuration.getData());
                // ListPopupWindow.setWidth takes pixels, so the popup is 350 px wide at any screen
                // density.
                listPopupWindow.setWidth(350);
                listPopupWindow.setAnchorView(v);
                listPopupWindow.setAdapter(adapter);

                listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The tapped string becomes both the label and the duration used by the
                        // next fees load and save.
                        mDurationTxt.setText(feesDuration.getData().get(position));
                        feesStructue = feesDuration.getData().get(position);
                        // Reloads the fees for the new duration without requesting the class list
                        // again.
                        getFeesStructure();
                        listPopupWindow.dismiss();
                    }
                });
                listPopupWindow.show();

            }

            @Override
            public void onComplete(String msg) {

                Log.i("",""+msg);
            }
        });
    }

    /**
     * Loads the class list with the user's token and fills the school or college list depending on
     * isSchool. It then chains into getFeesStructure.
     */
    public void getClassList() {

        HttpImp.newschoolCollegeClassesList(new RequestCallback<SchoolCollegeClassesList>() {
            @Override
            public void onError(Throwable t) {

                Log.i("",""+t.getMessage());
                if(Alerts.showNoNetworkLayout(FeesStructureActivity.this, t, noNetworkLayout)){
                    mFeesLayout.setVisibility(View.GONE);
                    // Marks the failure as a load, so a retry restarts from getClassList.
                    isNetworkIssueByUpdate = false;
                }
            }

            @Override
            public void onNext(SchoolCollegeClassesList schoolCollegeClassesList) {

                Log.i("",""+schoolCollegeClassesList.success);
                if(schoolCollegeClassesList.isSuccess()){

                    if(isSchool){
                        feesStructureAdapter.updateSchool(schoolCollegeClassesList.getData().getSCHOOL());
                    }else{
                        feesStructureAdapter.updateCollege(schoolCollegeClassesList.getData().getCOLLEGE());
                    }

                    // Runs only after a successful class list load, so the adapter already has its
                    // classes when the fees arrive.
                    getFeesStructure();

                }
            }

            @Override
            public void onComplete(String msg) {

                Log.i("",""+msg);
            }
        }, UserPref.getInstance(this).getUserAccessToken());
    }

    /**
     * Sends the fee model with the access token. It shows the server's message on success and a
     * fixed error toast otherwise.
     */
    public void feesStructureUpdate(FeesModelClass feesModel) {

        HttpImp.feesStructureUpdate(new RequestCallback<BaseModel>() {
            @Override
            public void onError(Throwable t) {

                Log.i("",""+t.getMessage());
                if(Alerts.showNoNetworkLayout(FeesStructureActivity.this, t, noNetworkLayout)){
                    mFeesLayout.setVisibility(View.GONE);
                    // Marks the failure as a save, so tryAgainClick resends feesModelClass instead
                    // of reloading.
                    isNetworkIssueByUpdate = true;
                }
            }

            @Override
            public void onNext(BaseModel baseModel) {

                Log.i("",""+baseModel.success);
                if(baseModel.isSuccess()){
                    Alerts.showToastAtTop(FeesStructureActivity.this, baseModel.getMessage());
                }else{
                    Alerts.showToastAtTop(FeesStructureActivity.this, "Error, Try again..");
                }
            }

            @Override
            public void onComplete(String msg) {

                Log.i("",""+msg);
            }
        }, UserPref.getInstance(FeesStructureActivity.this).getUserAccessToken(), feesModel);
    }

    /**
     * The request carries only the access token. The selected duration is applied by passing
     * feesStructue to the adapter along with the result.
     */
    public void getFeesStructure() {

        HttpImp.getFeesStructure(new RequestCallback<FeesStructure>() {
            @Override
            public void onError(Throwable t) {

                Log.i("",""+t.getMessage());
                if(Alerts.showNoNetworkLayout(FeesStructureActivity.this, t, noNetworkLayout)){
                    mFeesLayout.setVisibility(View.GONE);
                    // As in getClassList, a failed load sends the retry back to getClassList.
                    isNetworkIssueByUpdate = false;
                }
            }

            @Override
            public void onNext(FeesStructure feesStructure) {

                Log.i("",""+feesStructure.getMessage());

                if(feesStructure.isSuccess()){
                    feesStructureAdapter.updateFees(feesStructure.getData(), feesStructue);
                }

            }

            @Override
            public void onComplete(String msg) {

                Log.i("",""+msg);
            }
        }, UserPref.getInstance(FeesStructureActivity.this).getUserAccessToken());
    }

    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_fees_structure;
    }

    @Override
    public void tryAgainClick() {
        mFeesLayout.setVisibility(View.VISIBLE);

        if(isNetworkIssueByUpdate){
            feesStructureUpdate(feesModelClass);
        }else{
            getClassList();
        }
    }
}
