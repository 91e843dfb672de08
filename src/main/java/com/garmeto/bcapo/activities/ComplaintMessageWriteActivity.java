/*
 * Screen for writing and sending a report message to a school. The user picks one of three report
 * types, each shown as a tappable label, and types a message before the report button sends both
 * with the target school id. Students and teachers get their school from saved preferences when
 * the screen is created. Parents tap the school field to load their children's current schools
 * into a popup, and picking one sets the target id. The three type flags and `to_id` are shared
 * between the click handlers and the network callbacks. `selectReportType` repaints the labels
 * from the flags after every change.
 */
package com.garmeto.bcapo.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.ComplaintSchoolBean;
import com.garmeto.backend.model.Parent.ChildrenCurrentSchoolList;
import com.garmeto.backend.model.ParseAddComplaint;
import com.garmeto.backend.model.ParseComplaintSchoolList;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.CommonUtil;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;
import com.garmeto.util.ValidationUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Screen that collects a report type, a message and a target school, and posts them through
 * `HttpImp.addComplaint`; it also serves as the retry listener for the no-network layout.
 */
public class ComplaintMessageWriteActivity extends BaseActivity implements View.OnClickListener, NoNetworkLayout.NoNetworkListener {

    /**
     * `to_id` is the target school id, taken from preferences for students and teachers or from
     * the popup pick for parents; `to_type` is re-read from preferences on every send.
     */
    private String to_id, to_type;
    private CircleImageView mSchoolImg;
    private TextView autoCompTV;

    private TextView leaveTxt, raggingTxt, harrasmentTxt;
    private TextInputEditText msgET;
    private Button reportBtn;
    /**
     * Report-type selection; the click handler keeps at most one of these true, and all false
     * means no type is chosen.
     */
    private boolean isLeave, isRagging, isHarrasment;
    private String userCategory;
    private NoNetworkLayout noNetworkLayout;

    /**
     * Shared by the parent school popup; it starts empty and is filled from the network response.
     */
    private SchoolComplaintAdapter mAdapter;
    /**
     * Current school details from preferences, used to prefill the school field for students and
     * teachers.
     */
    private String currentSchName;
    private String currentSchAddress;
    private String currentSchUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getToolbar().setTitle("Report Message");

        // Read before anything else because the role decides prefill, click behaviour and adapter
        // content.
        userCategory = UserPref.getInstance(this).getUserCategory();
        leaveTxt = (TextView) findViewById(R.id.leaveTxt);
        raggingTxt = (TextView) findViewById(R.id.raggingTxt);
        harrasmentTxt = (TextView) findViewById(R.id.harrasmentTxt);
        msgET = (TextInputEditText) findViewById(R.id.msgET);
        reportBtn = (Button) findViewById(R.id.reportBtn);
        autoCompTV = (TextView) findViewById(R.id.autoCompTV);
        mSchoolImg = (CircleImageView) findViewById(R.id.circleImageSchool);
        noNetworkLayout = (NoNetworkLayout) findViewById(R.id.noNetworkLayout);
        currentSchName = UserPref.getInstance(this).getCurrent_school();
        currentSchAddress = UserPref.getInstance(this).getCurrentSchoolAddress();
        currentSchUrl = UserPref.getInstance(this).getCurrentSchUrl();
        // All flags are still false here, so this paints every label grey with no tick.
        selectReportType();

        leaveTxt.setOnClickListener(this);
        raggingTxt.setOnClickListener(this);
        harrasmentTxt.setOnClickListener(this);
        reportBtn.setOnClickListener(this);

        // Hidden until a school is known; the student/teacher branch or a popup pick shows it
        // again.
        mSchoolImg.setVisibility(View.GONE);
        // Both lists start empty, so a popup built before the response arrives would show no rows.
        mAdapter = new SchoolComplaintAdapter(this, R.layout.viewtype_school_complaint, new ArrayList<ComplaintSchoolBean>(), new ArrayList<ChildrenCurrentSchoolList.DataBean>());

        // Roles compared ignoring case; for these roles the target school is fixed, so the send
        // button is enabled straight away.
        if (userCategory.equalsIgnoreCase("STUDENT") || userCategory.equalsIgnoreCase("TEACHER")) {

            to_id = UserPref.getInstance(this).getCurrentSchId();

            mSchoolImg.setVisibility(View.VISIBLE);
            GlideUtil.loadImage(this, mSchoolImg, Util.getManagedUrl(currentSchUrl), R.drawable.placeholder_school_college);

            // Name then address on a new line, with the address drawn in warm grey.
            ResUtil.doColorSpanForSecondString(this, currentSchName + " \n", currentSchAddress, autoCompTV, R.color.warm_grey);

            reportBtn.setTextColor(ResUtil.getColor(getResources(), R.color.ocean_blue));
            reportBtn.setAllCaps(true);
            reportBtn.setEnabled(true);
        }

        // Only parents get a school picker; for other roles tapping the field does nothing.
        autoCompTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userCategory.equalsIgnoreCase("PARENT")) {
                    getChildrenCurrentSchoolList(v);
                }
            }
        });

    }

    /**
     * Each type label sets its own flag and clears the other two, so exactly one type is selected
     * after any label tap.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.leaveTxt:
                isLeave = true;
                isRagging = false;
                isHarrasment = false;
                selectReportType();
                break;

            case R.id.raggingTxt:
                isRagging = true;
                isLeave = false;
                isHarrasment = false;
                selectReportType();
                break;

            case R.id.harrasmentTxt:
                isHarrasment = true;
                isRagging = false;
                isLeave = false;
                selectReportType();
                break;

            case R.id.reportBtn:
                // Keyboard is hidden after the send request is started, including when validation
                // stops it.
                report();
                CommonUtil.hideKeyboard(v);
                break;
        }
    }

    /**
     * Builds and sends one report; it is also the retry action, so it re-reads the token and
     * institute type on each call.
     */
    private void report() {
        String reportType = "";
        to_type = UserPref.getInstance(this).getInstituteType();
        String accToken = UserPref.getInstance(this).getUserAccessToken();
        // The report type sent is the visible text of the selected label, so changing the label
        // text changes the value posted.
        if (isLeave) {
            reportType = leaveTxt.getText().toString();
        } else if (isRagging) {
            reportType = raggingTxt.getText().toString();
        } else if (isHarrasment) {
            reportType = harrasmentTxt.getText().toString();
        }


        String msg = msgET.getText().toString();
        // Message is checked before report type; both failures show the same toast and nothing is
        // sent.
        if (ValidationUtil.isEmpty(msg)) {
            Alerts.showToastAtTop(this, "All fields are required.");
            return;
        }

        if (ValidationUtil.isEmpty(reportType)) {
            Alerts.showToastAtTop(this, "All fields are required.");
            return;
        }

        // The flag is true only when the stored category equals `PARENT` exactly, case included.
        boolean isParent = false;
        if (userCategory.equals("PARENT")) {
            isParent = true;
        }

        CallbackContext callbackContext = new CallbackContext<ParseAddComplaint>() {
            @Override
            public void onNext(ParseAddComplaint response) {
                Log.i("", "");
                // On success the form is reset: message cleared, flags cleared and labels
                // repainted grey; the chosen school and `to_id` stay as they were.
                if (response.isSuccess()) {
                    msgET.setText("");
                    isLeave = false;
                    isRagging = false;
                    isHarrasment = false;
                    selectReportType();
                    mSelectedSchool = null;
                    Alerts.showToastAtTop(ComplaintMessageWriteActivity.this, "Your report is sent successfully.");
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e.getMessage());
                // Failure shows the no-network layout, whose retry button calls `tryAgainClick`
                // and so `report` again with the current form values.
                Alerts.showNoNetworkLayout(ComplaintMessageWriteActivity.this, e, noNetworkLayout);
            }

            @Override
            public void onComplete(String errorMsg) {
                Log.i("", "" + errorMsg);
            }
        };
        // Context is attached before the request is started.
        callbackContext.setContext(this);

        HttpImp.addComplaint(callbackContext, accToken, to_type, to_id, reportType, msg, isParent);
    }

    /**
     * Repaints the three labels from the flags: the selected one gets ocean blue text and a yellow
     * tick on its right, the others grey with no drawable. With all flags false only the last
     * block runs.
     */
    private void selectReportType() {
        if (isLeave) {
            leaveTxt.setTextColor(ResUtil.getColor(getResources(), R.color.ocean_blue));
            raggingTxt.setTextColor(ResUtil.getColor(getResources(), R.color.pinkish_grey));
            harrasmentTxt.setTextColor(ResUtil.getColor(getResources(), R.color.pinkish_grey));

            leaveTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tick_yellow, 0);
            raggingTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            harrasmentTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        }

        if (isRagging) {
            leaveTxt.setTextColor(ResUtil.getColor(getResources(), R.color.pinkish_grey));
            raggingTxt.setTextColor(ResUtil.getColor(getResources(), R.color.ocean_blue));
            harrasmentTxt.setTextColor(ResUtil.getColor(getResources(), R.color.pinkish_grey));

            leaveTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            raggingTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tick_yellow, 0);
            harrasmentTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        }

        if (isHarrasment) {
            leaveTxt.setTextColor(ResUtil.getColor(getResources(), R.color.pinkish_grey));
            raggingTxt.setTextColor(ResUtil.getColor(getResources(), R.color.pinkish_grey));
            harrasmentTxt.setTextColor(ResUtil.getColor(getResources(), R.color.ocean_blue));

            leaveTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            raggingTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            harrasmentTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tick_yellow, 0);

        }

        if (!isLeave && !isRagging && !isHarrasment) {
            leaveTxt.setTextColor(ResUtil.getColor(getResources(), R.color.pinkish_grey));
            raggingTxt.setTextColor(ResUtil.getColor(getResources(), R.color.pinkish_grey));
            harrasmentTxt.setTextColor(ResUtil.getColor(getResources(), R.color.pinkish_grey));

            leaveTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            raggingTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            harrasmentTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        }
    }

    /**
     * Fetches the parent's children's current schools, loads them into the adapter and shows them
     * in a popup anchored at the tapped view. Picking a row fills the school field, enables
     * sending and sets `to_id`.
     */
    public void getChildrenCurrentSchoolList(View v) {

        CallbackContext callbackContext = new CallbackContext<ChildrenCurrentSchoolList>() {
            @Override
            public void onNext(final ChildrenCurrentSchoolList response) {
                Log.i("", "" + response.message);
                if (response.isSuccess()) {
                    // Loaded before the popup is built so that `getCount` (parent branch) reports
                    // the new list size.
                    mAdapter.updateChildSchool(response.getData());

                    // A new popup is created on each successful fetch, so every tap on the field
                    // triggers a fresh request.
                    final ListPopupWindow listPopupWindow = new ListPopupWindow(ComplaintMessageWriteActivity.this);

                    ListAdapter listAdapter = mAdapter;
                    listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);

                    listPopupWindow.setAnchorView(v);
                    listPopupWindow.setAdapter(listAdapter);

                    listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            // Position indexes the same response list the adapter shows for
                            // parents, so the row tapped matches this record.
                            ChildrenCurrentSchoolList.DataBean.SchoolDetailsBean schoolBean = response.getData().get(position).getSchool_details();
                            mSchoolImg.setVisibility(View.VISIBLE);
                            GlideUtil.loadImage(ComplaintMessageWriteActivity.this, mSchoolImg, Util.getManagedUrl(schoolBean.getProfile_image().getUrl()), R.drawable.placeholder_school_college);
                            // Plain text set first, then replaced by the styled name/city text
                            // below.
                            autoCompTV.setText(schoolBean.getName() + "\n" + schoolBean.getCity());

                            String firstString = schoolBean.getName();
                            String secString = schoolBean.getCity();

                            ResUtil.doColorSpanForSecondString(ComplaintMessageWriteActivity.this, firstString + " \n", secString, autoCompTV, R.color.warm_grey);

                            reportBtn.setTextColor(ResUtil.getColor(getResources(), R.color.ocean_blue));
                            reportBtn.setAllCaps(true);
                            reportBtn.setEnabled(true);

                            // Numeric id turned into a string by concatenation; this is the id
                            // `report` sends.
                            ComplaintMessageWriteActivity.this.to_id = "" + schoolBean.getId();
                            listPopupWindow.dismiss();
                        }
                    });
                    listPopupWindow.show();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e.getMessage());
                // Only a toast here; unlike a failed send, this does not show the retry layout.
                Alerts.showToastAtTop(ComplaintMessageWriteActivity.this, "Could not load schools. Please try again.");
            }

            @Override
            public void onComplete(String errorMsg) {
                Log.i("", "" + errorMsg);
            }
        };
        callbackContext.setContext(this);
        String accessToken = UserPref.getInstance(this).getUserAccessToken();
        // Token is read at call time, after the callback is built.
        HttpImp.getChildrenCurrentSchool(callbackContext, accessToken);
    }

    @Override
    protected int getLayoutResFile() {
        // Layout for this screen; `onCreate` looks up its views right after `super.onCreate`.
        return R.layout.activity_complaint_message_write;
    }

    @Override
    public void tryAgainClick() {
        report();
    }

    private ComplaintSchoolBean mSelectedSchool;

    private void getListOfSchoolsForComplaints(View v) {
        String accessToken = UserPref.getInstance(this).getUserAccessToken();

        CallbackContext callbackContext = new CallbackContext<ParseComplaintSchoolList>() {
            @Override
            public void onNext(final ParseComplaintSchoolList response) {
                Log.i("", "");

                mAdapter.updateData(response.getData());

                final ListPopupWindow listPopupWindow = new ListPopupWindow(ComplaintMessageWriteActivity.this);

                ListAdapter listAdapter = mAdapter;
                listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);

                listPopupWindow.setAnchorView(v);
                listPopupWindow.setAdapter(listAdapter);

                listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        mSelectedSchool = response.getData().get(position);

                        ComplaintSchoolBean.SchoolDetailsBean details = mSelectedSchool.getSchool_details();
                        mSchoolImg.setVisibility(View.VISIBLE);

                        if (details.getProfile_image().getUrl().isEmpty()) {
                            mSchoolImg.setImageResource(R.drawable.placeholder_school_college);

                        } else {
                            mSchoolImg.setImageResource(details.getProfile_image().getUrl().indexOf(position));
                            GlideUtil.loadImage(ComplaintMessageWriteActivity.this, mSchoolImg, details.getProfile_image().getUrl());
                        }
                        autoCompTV.setText(details.getName() + "\n" + details.getCity());

                        String firstString = details.getName();
                        String secString = details.getCity();

                        ResUtil.doColorSpanForSecondString(ComplaintMessageWriteActivity.this, firstString + " \n", secString, autoCompTV, R.color.warm_grey);


                        reportBtn.setTextColor(ResUtil.getColor(getResources(), R.color.ocean_blue));
                        reportBtn.setAllCaps(true);
                        reportBtn.setEnabled(true);
                        listPopupWindow.dismiss();
                    }
                });
                listPopupWindow.show();

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete(String errorMsg) {

            }
        };
        callbackContext.setContext(this);
        HttpImp.getListOfSchoolsForComplaints(callbackContext, accessToken);
    }

    /**
     * Adapter that serves one of two lists depending on the role: parents see `childData`, others
     * see `data`. The base `ArrayAdapter` is built without a list, so `getCount`, `getItem` and
     * `getView` read these fields directly.
     */
    private class SchoolComplaintAdapter extends ArrayAdapter<ComplaintSchoolBean> {

        private ArrayList<ComplaintSchoolBean> data, allData, filterData;
        private ArrayList<ChildrenCurrentSchoolList.DataBean> childData;

        /**
         * `data` and `allData` point to the same list, so the filter searches everything loaded.
         */
        public SchoolComplaintAdapter(Context ctx, int res, ArrayList<ComplaintSchoolBean> list, ArrayList<ChildrenCurrentSchoolList.DataBean> childData) {
            super(ctx, res);
            this.data = list;
            this.allData = list;
            filterData = new ArrayList<>();
            this.childData = childData;
        }

        // Parents are shown their children's schools instead of the complaint school list
        @Override
        public int getCount() {
            if (ComplaintMessageWriteActivity.this.userCategory.equalsIgnoreCase("PARENT")) {
                return childData.size();
            }
            return data.size();
        }

        /**
         * Always reads `data`, whatever the role; the parent branch of `getView` reads `childData`
         * directly instead.
         */
        public ComplaintSchoolBean getItem(int pos) {
            return data.get(pos);
        }

        /**
         * Reuses recycled rows through the holder kept in the view tag and fills name, address and
         * image from the list that matches the role.
         */
        @Override
        public View getView(int position, View v, ViewGroup parent) {
            ViewHolder holder;
            // Inflate and look up the child views once, and store the holder so recycled rows skip
            // `findViewById`.
            if (v == null) {

                LayoutInflater vi = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.viewtype_school_complaint, parent, false);
                holder = new ViewHolder(v);

                v.setTag(holder);

            } else {
                holder = (ViewHolder) v.getTag();
            }

            if (ComplaintMessageWriteActivity.this.userCategory.equalsIgnoreCase("PARENT")) {

                ChildrenCurrentSchoolList.DataBean.SchoolDetailsBean bean = childData.get(position).getSchool_details();

                // Parent rows show the formatted address in the address slot, while the popup pick
                // writes the city into the school field.
                String city = bean.getFormatted_address();
                String name = bean.getName();
                String url = bean.getProfile_image().getUrl();

                holder.addressTxt.setText(city);
                holder.nameTxt.setText(name);

                // Parent image URLs go through `Util.getManagedUrl` before loading, with the
                // school placeholder shown while loading.
                GlideUtil.loadImage(parent.getContext(), holder.friendImage, Util.getManagedUrl(url), R.drawable.placeholder_school_college);

            } else {
                ComplaintSchoolBean.SchoolDetailsBean bean = getItem(position).getSchool_details();

                String city = bean.getCity();
                String name = bean.getName();
                String url = bean.getProfile_image().getUrl();

                holder.addressTxt.setText(city);
                holder.nameTxt.setText(name);

                // Complaint-list image URLs are passed to Glide as given, without `getManagedUrl`.
                GlideUtil.loadImage(parent.getContext(), holder.friendImage, url, R.drawable.placeholder_school_college);
            }

            return v;
        }

        /**
         * Caches the three row views so each bind only sets text and images.
         */
        private class ViewHolder {
            CircleImageView friendImage;
            TextView nameTxt, addressTxt;

            public ViewHolder(View itemView) {
                friendImage = (CircleImageView) itemView.findViewById(R.id.friendImage);
                nameTxt = (TextView) itemView.findViewById(R.id.nameTxt);
                addressTxt = (TextView) itemView.findViewById(R.id.addressTxt);
            }
        }

        @Override
        public Filter getFilter() {
            return nameFilter;
        }

        Filter nameFilter = new Filter() {
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                ArrayList<ComplaintSchoolBean> lst = (ArrayList<ComplaintSchoolBean>) results.values;
                if (results != null && results.count > 0) {
                    clear();
                    for (ComplaintSchoolBean item : lst) {
                        add(item);
                    }
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();

                if (constraint != null) {
                    // Reused list cleared first so matches from an earlier filter run don't carry
                    // over.
                    filterData.clear();
                    for (ComplaintSchoolBean bean : allData) {
                        ComplaintSchoolBean.SchoolDetailsBean details = bean.getSchool_details();
                        String name = details.getName().toLowerCase();
                        // Case-insensitive substring test: constraint "st" matches "St. Mary"
                        // (lowercased to "st. mary") and "West High", but not "Green Valley".
                        if (name.contains(constraint.toString().toLowerCase())) {
                            filterData.add(bean);
                        }
                    }

                    results.values = filterData;
                    results.count = filterData.size();
                }
                return results;
            }

        };


        /**
         * Replaces both the shown list and the filter source with the same list, then refreshes
         * the rows.
         */
        public void updateData(ArrayList<ComplaintSchoolBean> data) {
            this.data = data;
            allData = data;
            notifyDataSetChanged();
        }

        /**
         * Replaces only the parent list; the complaint-school lists are left unchanged.
         */
        public void updateChildSchool(ArrayList<ChildrenCurrentSchoolList.DataBean> data) {
            this.childData = data;
            notifyDataSetChanged();
        }
    }
}
