/*
 * Lets a school or college user set admission availability for each class in an academic session
 * and save it. onCreate defaults the session to the current year and the next, picks school or
 * college mode from the stored education system, installs an empty adapter and starts loading. The
 * class list is fetched first, and only a successful reply triggers GetAdmissionAvailability,
 * which fills the adapter for the session. Save copies the session and the adapter's values into
 * modelClass and posts it. A popup offers three sessions from the current year, and picking one
 * reloads that session's availability; network errors hide the card behind NoNetworkLayout, whose
 * retry restarts from the class list.
 */
package com.garmeto.bcapo.activities;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.BaseModel2;
import com.garmeto.backend.model.FeesModelClass;
import com.garmeto.backend.model.ParseAdmissionAvailability;
import com.garmeto.backend.model.SchoolCollegeClassesList;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.AdmissionAvailAdapter;
import com.garmeto.bcapo.adapters.SelectYearSessionAdapter;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;

import java.util.ArrayList;
import java.util.Calendar;

public class AdmissionAvailabilityActivity extends BaseActivity implements NoNetworkLayout.NoNetworkListener {

    private Button mSaveBtn;
    private TextView mSelectSession;
    private RecyclerView recyclerView;
    private AdmissionAvailAdapter adapter;
    private String session;
    /**
     * Request body for the save; its session and values are set on each Save click just before
     * posting.
     */
    FeesModelClass modelClass = new FeesModelClass();
    /**
     * Defaults to school mode; any category other than "SCHOOL" or "COLLEGE" keeps it.
     */
    private Boolean isSchool;
    private String mUserCategory;
    private NoNetworkLayout noNetworkLayout;
    private CardView mAdmissionLayout;
    private int current_year;


    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_admission_availability;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.isSchool = true;

        getToolbar().setTitle("Admission Announcements");

        mSelectSession = (TextView) findViewById(R.id.tvSelectSession);
        mSaveBtn = (Button) findViewById(R.id.saveBtn);
        recyclerView = (RecyclerView) findViewById(R.id.admissionRecycler);
        mAdmissionLayout = (CardView) findViewById(R.id.admissionLayout);
        noNetworkLayout = (NoNetworkLayout) findViewById(R.id.noNetworkLayout);


         current_year = Calendar.getInstance().get(Calendar.YEAR);
         // Session strings have the form "start-end", where end is start plus one.
         session = current_year + "-" + (current_year+1);
        mSelectSession.setText("Updating for "+session);


        mUserCategory = UserPref.getInstance(this).getEducation_system();

        if (mUserCategory.equals("SCHOOL")) {
            isSchool = true;
        } else if (mUserCategory.equals("COLLEGE")) {
            isSchool = false;
        }


        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The mode is fixed when the adapter is built; the three empty lists are filled by later
        // replies.
        adapter = new AdmissionAvailAdapter(this, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), isSchool);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        getClassList();

        mSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copied at click time, so the saved session is whichever one the popup last
                // selected.
                modelClass.setSession(session);
                modelClass.setValues(adapter.getValues());
                updateAdmissionAvailability();
            }
        });

        mSelectSession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSessionPopUp(v);
            }
        });
    }


    public void getClassList() {

        RequestCallback<SchoolCollegeClassesList> classesLists = new RequestCallback<SchoolCollegeClassesList>() {
            @Override
            public void onNext(SchoolCollegeClassesList classesList) {
                Log.i("", "" + classesList.success);

                if (classesList.isSuccess()) {
                    // Only the class group matching the mode is given to the adapter.
                    if (isSchool)
                        adapter.updateSchool(classesList.getData().getSCHOOL());
                    else
                        adapter.updateCollege(classesList.getData().getCOLLEGE());

                    // Availability is requested only after the classes are in the adapter; an
                    // unsuccessful class reply stops the chain without any message.
                    GetAdmissionAvailability(session);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e.getMessage());
                if (Alerts.showNoNetworkLayout(AdmissionAvailabilityActivity.this, e, noNetworkLayout))
                    mAdmissionLayout.setVisibility(View.GONE);
            }

            @Override
            public void onComplete(String s) {
                Log.i("", "" + s);
            }
        };

       HttpImp.schoolCollegeClassesList(classesLists);


    }

    private void GetAdmissionAvailability(String session) {
        CallbackContext<ParseAdmissionAvailability> contextCallback = new CallbackContext<ParseAdmissionAvailability>() {
            @Override
            public void onNext(ParseAdmissionAvailability availability) {
                Log.i("", "" + availability);
                if (availability.isSuccess()) {
                    // An unsuccessful availability reply leaves the adapter's current values
                    // untouched.
                    adapter.updateData(availability.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e.getMessage());
                if (Alerts.showNoNetworkLayout(AdmissionAvailabilityActivity.this, e, noNetworkLayout))
                    mAdmissionLayout.setVisibility(View.GONE);
            }

            @Override
            public void onComplete(String s) {
                Log.i("", "" + s);
            }
        };

        contextCallback.setContext(this);
        HttpImp.getAdmissionAvailability(contextCallback, UserPref.getInstance(this).getUserAccessToken(), session);
    }


    private void updateAdmissionAvailability() {
        CallbackContext<BaseModel2> contextCallback = new CallbackContext<BaseModel2>() {
            @Override
            public void onNext(BaseModel2 baseModel2) {
                Log.i("", "" + baseModel2);
                if (baseModel2.isSuccess()) {
                    // A successful save shows the server's message; an unsuccessful reply shows
                    // nothing.
                    Alerts.showToastAtTop(AdmissionAvailabilityActivity.this, baseModel2.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e.getMessage());
                if (Alerts.showNoNetworkLayout(AdmissionAvailabilityActivity.this, e, noNetworkLayout))
                    mAdmissionLayout.setVisibility(View.GONE);
            }

            @Override
            public void onComplete(String s) {
                Log.i("", "" + s);
            }
        };

        contextCallback.setContext(this);
        HttpImp.updateAdmissionAvailability(contextCallback, UserPref.getInstance(this).getUserAccessToken(), modelClass);
    }


    //For Select session
    public void showSessionPopUp(View anchor) {

        // Builds three consecutive sessions starting at current_year, each ending one year after
        // it starts.
        final ArrayList<String> sessionArray = new ArrayList<>();
      int year = current_year;
        for (int i = 0; i < 3; i++) {
            sessionArray.add(year + "-" + (year + 1));
            year = year + 1;
        }

        final ListPopupWindow popupWindow = new ListPopupWindow(this);
        SelectYearSessionAdapter selectYearSessionAdapter = new SelectYearSessionAdapter(this, sessionArray);
        int width, height;
        // The popup size is given in dp and converted to pixels for the current screen density.
        width = (int) ResUtil.pxFromDp(this, 200f);
        height = (int) ResUtil.pxFromDp(this, 153f);
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        popupWindow.setDropDownGravity(Gravity.START);
        popupWindow.setAnchorView(anchor);
        popupWindow.setAdapter(selectYearSessionAdapter);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped row; the popup is dismissed right after, so the mark is not
                // kept for the next opening.
                view.findViewById(R.id.selectedImg).setVisibility(View.VISIBLE);
                view.setBackgroundColor(ResUtil.getColor(getResources(), R.color.transparent_perrywinkle));
                session = sessionArray.get(position);
                // Only availability is reloaded for the new session; the class list from the first
                // load stays in the adapter.
                GetAdmissionAvailability(session);
                mSelectSession.setText("Updating for "+session);
                popupWindow.dismiss();
            }
        });

        popupWindow.show();

    }

    @Override
    public void tryAgainClick() {
        // Restores the card hidden by onError and reruns the whole chain, starting with the class
        // list.
        mAdmissionLayout.setVisibility(View.VISIBLE);
        getClassList();
    }
}
