/*
 * Shows one row per school or college class, each with an editable seats-available field.
 * isSchoolBean picks which class list drives the row count and labels: data1 for schools, data2
 * for colleges. data holds the seat counts, and row i reads and writes entry i. Typing a whole
 * number writes it back into data, and getValues turns data into class-id and seat pairs. When
 * data is empty, updateModel fills it with one zero-seat entry per class, so its positions match
 * the rows.
 */
package com.garmeto.bcapo.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmeto.backend.model.FeesModelClass;
import com.garmeto.backend.model.ParseAdmissionAvailability;
import com.garmeto.backend.model.SchoolCollegeClassesList;
import com.garmeto.bcapo.R;
import com.garmeto.util.ResUtil;

import java.util.ArrayList;

public class AdmissionAvailAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Set only in the constructor. True selects data1 and false selects data2, for labels, the row
     * count and updateModel.
     */
    private Boolean isSchoolBean = false;
    private ArrayList<SchoolCollegeClassesList.DataBean.SCHOOLBean> data1;
    private ArrayList<SchoolCollegeClassesList.DataBean.COLLEGEBean> data2;
    /**
     * Runs parallel to the selected class list. Binding and the text watcher both index it by the
     * adapter position.
     */
    private ArrayList<ParseAdmissionAvailability.DataBean> data;

    public AdmissionAvailAdapter(Context context, ArrayList<SchoolCollegeClassesList.DataBean.SCHOOLBean> data1,
                                 ArrayList<SchoolCollegeClassesList.DataBean.COLLEGEBean> data2,
                                 ArrayList<ParseAdmissionAvailability.DataBean> data, Boolean isSchoolBean) {
        this.context = context;
        this.data1 = data1;
        this.data2 = data2;
        this.data = data;
        this.isSchoolBean = isSchoolBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.admission_availability_adapter, parent, false);
        MyViewHolder vh = new MyViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder viewHolder = (MyViewHolder) holder;

        // The label comes from whichever class list isSchoolBean selects, at the same position.
        if(isSchoolBean)
        {
            viewHolder.mClassValue.setText(data1.get(position).getValue());
        }
         else
        {
            viewHolder.mClassValue.setText(data2.get(position).getValue());
        }

       // The label starts hidden and is shown by the watcher once the field holds text.
       viewHolder.mSeatAvailableText.setVisibility(View.INVISIBLE);
       // Created once per bind and shared with the watcher, which overwrites its margins on each
       // change and reapplies it.
       final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

       // addTextChangedListener adds to the field's watchers rather than replacing them. Because
       // getItemViewType returns the position, a holder is only rebound at its own position.
       viewHolder.mAvailableSeats.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                int defaultLeftMargin = (int) ResUtil.pxFromDp(context, 65);
                String text = s.toString();
                if(text.isEmpty())
                {
                    viewHolder.mSeatAvailableText.setVisibility(View.INVISIBLE);
                }
                else
                {
                    viewHolder.mSeatAvailableText.setVisibility(View.VISIBLE);
                }

                // The three lines form a chain, and each one passes the previous value through
                // when the length doesn't match. Length 1 gives 35dp, 2 gives 45dp, 3 gives 55dp,
                // and 0 or 4 and more give 65dp. For example, "12" yields 65, then 45, then keeps
                // 45.
                final int leftmarginForOneDigit = text.length() == 1 ? (int) ResUtil.pxFromDp(context, 35) : defaultLeftMargin;
                final int leftmarginForTwoDigit = text.length() == 2 ? (int) ResUtil.pxFromDp(context, 45) : leftmarginForOneDigit;
                final int leftmarginForThreeDigit = text.length() == 3 ? (int) ResUtil.pxFromDp(context, 55) :leftmarginForTwoDigit;
                // The top margin is fixed at 15dp, and the right and bottom margins are 0.
                params.setMargins(leftmarginForThreeDigit, (int) ResUtil.pxFromDp(context, 15) , 0, 0);
                viewHolder.mSeatAvailableText.setLayoutParams(params);

                // Only whole numbers, optionally negative, are written back. Other text, or
                // clearing the field, leaves the stored count as it was. Digits beyond int range
                // also leave the stored count as it was.
                if(!text.isEmpty()) {
                    if (text.matches("-?\\d+")) {
                        try {
                            // Uses the position captured at bind, so data must already hold an
                            // entry there. "-5" stores -5, and "007" stores 7.
                            data.get(position).setSeats_available(Integer.parseInt(s.toString()));
                        } catch (NumberFormatException e) {
                            // out of int range: keep the stored count
                        }
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // set value from the data
        if(data != null && data.size() > 0)
        {
            try {
                int seatsAvailable = data.get(position).getSeats_available();
                // Zero is shown as an empty field. The watcher then sees empty text and leaves the
                // stored 0 in place.
                if (seatsAvailable == 0) {
                    viewHolder.mAvailableSeats.setText("");
                } else {
                    // Setting a nonzero count such as 12 fires the watcher, which writes 12 back
                    // into the same entry.
                    viewHolder.mAvailableSeats.setText("" + seatsAvailable);
                }
            }catch (IndexOutOfBoundsException e){
                viewHolder.mAvailableSeats.setText("");
                data.clear();
                updateModel();
            }
        }

    }

    /**
     * Each position is its own view type, so holders are not shared between positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        if(isSchoolBean) {
            return data1.size();
        } else {
            return data2.size();
        }
    }


    /**
     * Replaces only the school list. data is not resized to match.
     */
    public void updateSchool(ArrayList<SchoolCollegeClassesList.DataBean.SCHOOLBean> data1)
    {
        this.data1 = data1;
        notifyDataSetChanged();
    }

    public void updateCollege(ArrayList<SchoolCollegeClassesList.DataBean.COLLEGEBean> data2)
    {
        this.data2 = data2;
        notifyDataSetChanged();
    }

    /**
     * An empty list is seeded in place by updateModel before the redraw. A non-empty list is used
     * as given, with no check that its length matches the class list.
     */
    public void updateData(ArrayList<ParseAdmissionAvailability.DataBean> data)
    {
        this.data = data;
        if(data.size() == 0) {
            updateModel();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, so it gives one entry per class only when data starts empty,
     * as it does at both calls here. Each entry copies the class id and label and starts at 0
     * seats. It does not notify.
     */
    public void updateModel()
    {
        if(isSchoolBean)
        {
            for (int i = 0; i < data1.size(); i++) {
                ParseAdmissionAvailability.DataBean dataBean = new ParseAdmissionAvailability.DataBean();
                dataBean.setClass_id(data1.get(i).getId());
                dataBean.setClass_name(data1.get(i).getValue());
                dataBean.setSeats_available(0);
                data.add(dataBean);
            }
        } else {
            for (int i = 0; i < data2.size(); i++) {
                ParseAdmissionAvailability.DataBean dataBean = new ParseAdmissionAvailability.DataBean();
                dataBean.setClass_id(data2.get(i).getId());
                dataBean.setClass_name(data2.get(i).getValue());
                dataBean.setSeats_available(0);
                data.add(dataBean);
            }
        }
    }

    /**
     * Builds a new list in data order. A field left blank contributes whatever count its entry
     * holds, which is 0 for seeded entries.
     */
    public ArrayList<FeesModelClass.ValuesBean> getValues()
    {
        ArrayList<FeesModelClass.ValuesBean> seatsAvailableList = new ArrayList<>();
        for(ParseAdmissionAvailability.DataBean dataBean : data)
        {
            FeesModelClass.ValuesBean admissionAvailabilityModel = new FeesModelClass.ValuesBean();
            admissionAvailabilityModel.setClass_id(dataBean.getClass_id());
            admissionAvailabilityModel.setSeats_available(dataBean.getSeats_available());
            seatsAvailableList.add(admissionAvailabilityModel);
        }
        return seatsAvailableList;
    }


    /**
     * mAvailableSeats is the editable count, and mSeatAvailableText is the label the watcher
     * shows, hides and moves.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mClassValue;
        private EditText mAvailableSeats;
        private TextView mSeatAvailableText;

        public MyViewHolder(View view) {
            super(view);
            mClassValue = view.findViewById(R.id.tvClass);
            mAvailableSeats = view.findViewById(R.id.etRupeeValue);
            mSeatAvailableText = view.findViewById(R.id.tvSeatsAvailable);
        }
    }
}
