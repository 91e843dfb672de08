/*
 * Shows one row per school or college class, chosen by the constructor flag, with the class name
 * and an editable fee, and keeps the fees in the per-duration list of the fee data object.
 * updateFees sets that object and the duration (YEARLY, MONTHLY, PARTLY or QUARTERLY), builds an
 * entry per class row when the list for that duration is null, and redraws. Binding pre-fills each
 * row from the list entry at the row's position. Typing writes the parsed number back to that
 * entry through storeFee, and getFeesValue copies id and fee from every entry. Rows and entries
 * are matched by position, not by class id.
 */
package com.garmeto.bcapo.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garmeto.backend.model.FeesModelClass;
import com.garmeto.backend.model.FeesStructure;
import com.garmeto.backend.model.ParseFeesValues;
import com.garmeto.backend.model.SchoolCollegeClassesList;
import com.garmeto.bcapo.R;

import java.util.ArrayList;

public class FeesStructureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The caller's object itself, not a copy: updateDataValues sets missing lists on it and
     * storeFee changes fees in its entries, so the caller sees those edits.
     */
    private FeesStructure.DataBean data;
    private ArrayList<SchoolCollegeClassesList.DataBean.SCHOOLBean> schoolBeans;
    private ArrayList<SchoolCollegeClassesList.DataBean.COLLEGEBean> collegeBeans;
    /**
     * Chooses which class list gives the row texts, the row count and the entries built by
     * updateDataValues; only the constructor sets it.
     */
    private Boolean isSchoolBean = false;
    /**
     * Null until updateFees sets it, so bind leaves fee fields untouched until then; a string
     * other than the four durations makes bind blank every field and getFeesValue return an empty
     * list.
     */
    private String feesDuration = null;

    public FeesStructureAdapter(Context mContext, ArrayList<SchoolCollegeClassesList.DataBean.SCHOOLBean> schoolBean,
                                ArrayList<SchoolCollegeClassesList.DataBean.COLLEGEBean> collegeBean,
                                FeesStructure.DataBean dataBean, boolean schoolBeanFram) {
        this.context = mContext;
        this.schoolBeans = schoolBean;
        this.collegeBeans = collegeBean;
        this.data = dataBean;
        this.isSchoolBean = schoolBeanFram;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, as RecyclerView adds the row itself; the holder looks up the
        // class label and fee field once.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.prime_layout, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        FeesModelClass.ValuesBean valuesBean = new FeesModelClass.ValuesBean();
        // The flag picks the class list; the position is below that list's size because
        // getItemCount counts the same list.
        if (isSchoolBean) {
            viewHolder.mClassName.setText(this.schoolBeans.get(position).getValue());
            valuesBean.setClass_id(this.schoolBeans.get(position).getId());
            // The watcher captures this row's position and sends every text change, including
            // those from setText below, to storeFee.
            viewHolder.mRupee.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    // A prefilled "1200" stores 1200 again and a blank is rejected by storeFee, so
                    // pre-filling does not change a stored fee.
                    storeFee(position, charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        } else {
            viewHolder.mClassName.setText(this.collegeBeans.get(position).getValue());
            valuesBean.setClass_id(this.collegeBeans.get(position).getId());
            viewHolder.mRupee.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    storeFee(position, charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }

        if (feesDuration != null) {
            int fees = 0;
            try {
                if (feesDuration.equals("YEARLY")) {
                    // The size check only catches an empty list; a list shorter than the rows
                    // throws for the later rows and the catch below blanks them.
                    if (data.getYEARLY() != null && data.getYEARLY().size() > 0) {
                        fees = data.getYEARLY().get(position).getFees();
                    }
                } else if (feesDuration.equals("MONTHLY")) {
                    if (data.getMONTHLY() != null && data.getMONTHLY().size() > 0) {
                        fees = data.getMONTHLY().get(position).getFees();
                    }
                } else if (feesDuration.equals("PARTLY")) {
                    if (data.getPARTLY() != null && data.getPARTLY().size() > 0) {
                        fees = data.getPARTLY().get(position).getFees();
                    }
                } else if (feesDuration.equals("QUARTERLY")) {
                    if (data.getQUARTERLY() != null && data.getQUARTERLY().size() > 0) {
                        fees = data.getQUARTERLY().get(position).getFees();
                    }
                }
                viewHolder.mRupee.setText(fees + "");
                // A zero fee, as when the list is null or empty, is shown as an empty field rather
                // than "0"; the blank reaches storeFee and is ignored, so the stored value stays.
                if (fees == 0) {
                    viewHolder.mRupee.setText("");
                }
            } catch (IndexOutOfBoundsException ex) {
                viewHolder.mRupee.setText("");
                Log.i("", ex.getMessage() + "");
            }

        }
    }

    @Override
    public int getItemCount() {
        // Counts the same list bind reads, so every bound position has a class entry; the fee list
        // may be longer or shorter.
        if (isSchoolBean) {
            return this.schoolBeans.size();
        } else {
            return this.collegeBeans.size();
        }
    }

    /**
     * Only the class list changes: a fee list built earlier by updateDataValues keeps its old size
     * and order, so rows and entries can stop lining up.
     */
    public void updateSchool(ArrayList<SchoolCollegeClassesList.DataBean.SCHOOLBean> mclassList) {
        this.schoolBeans = mclassList;
        notifyDataSetChanged();
    }

    /**
     * Same as updateSchool for the college list, which drives rows only when the flag is false.
     */
    public void updateCollege(ArrayList<SchoolCollegeClassesList.DataBean.COLLEGEBean> mclassList) {
        this.collegeBeans = mclassList;
        notifyDataSetChanged();
    }

    /**
     * Needs updateFees to have run with a non-null duration, since the duration is compared
     * without a null check; the list for that duration is then non-null because updateDataValues
     * built it if missing.
     */
    public ArrayList<FeesModelClass.ValuesBean> getFeesValue() {
        ArrayList<FeesModelClass.ValuesBean> valuesBeans = new ArrayList<>();
        if (feesDuration.equals("YEARLY")) {
            // One new value object per entry, in list order, whether or not a fee was ever typed
            // for it.
            for (int i = 0; i < data.getYEARLY().size(); i++) {
                FeesModelClass.ValuesBean valuesBean = new FeesModelClass.ValuesBean();
                valuesBean.setClass_id(data.getYEARLY().get(i).getClass_id());
                valuesBean.setFees(data.getYEARLY().get(i).getFees());
                valuesBeans.add(valuesBean);
            }

        } else if (feesDuration.equals("MONTHLY")) {
            for (int i = 0; i < data.getMONTHLY().size(); i++) {

                FeesModelClass.ValuesBean valuesBean = new FeesModelClass.ValuesBean();
                valuesBean.setClass_id(data.getMONTHLY().get(i).getClass_id());
                valuesBean.setFees(data.getMONTHLY().get(i).getFees());
                valuesBeans.add(valuesBean);
            }

        } else if (feesDuration.equals("PARTLY")) {
            for (int i = 0; i < data.getPARTLY().size(); i++) {
                FeesModelClass.ValuesBean valuesBean = new FeesModelClass.ValuesBean();
                valuesBean.setClass_id(data.getPARTLY().get(i).getClass_id());
                valuesBean.setFees(data.getPARTLY().get(i).getFees());
                valuesBeans.add(valuesBean);
            }

        } else if (feesDuration.equals("QUARTERLY")) {
            for (int i = 0; i < data.getQUARTERLY().size(); i++) {
                FeesModelClass.ValuesBean valuesBean = new FeesModelClass.ValuesBean();
                valuesBean.setClass_id(data.getQUARTERLY().get(i).getClass_id());
                valuesBean.setFees(data.getQUARTERLY().get(i).getFees());
                valuesBeans.add(valuesBean);
            }

        }
        return valuesBeans;
    }


    /**
     * updateDataValues must run before notifyDataSetChanged so that the rebinding rows and
     * storeFee find a list for the new duration.
     */
    public void updateFees(FeesStructure.DataBean dataBean, String feesDuration) {
        this.data = dataBean;
        this.feesDuration = feesDuration;
        updateDataValues();
        notifyDataSetChanged();
    }


    /**
     * Only the branch matching feesDuration runs, since it equals at most one of the four strings,
     * and it builds a list only when that list is null; an existing list, even empty or of another
     * length, is kept, and other durations' lists are not touched.
     */
    public void updateDataValues() {
        // Example: 4 school classes and a null YEARLY list give 4 entries holding each class's id
        // and name in row order; no fee is set, so it is whatever ParseFeesValues holds by
        // default.
        if (feesDuration.equals("YEARLY")) {
            if (data.getYEARLY() == null) {
                if (isSchoolBean) {
                    ArrayList<ParseFeesValues> valuesBeans = new ArrayList<>();
                    for (int i = 0; i < schoolBeans.size(); i++) {
                        ParseFeesValues valuesBean = new ParseFeesValues();
                        valuesBean.setClass_id(schoolBeans.get(i).getId());
                        valuesBean.setClass_name(schoolBeans.get(i).getValue());
                        valuesBeans.add(valuesBean);
                    }
                    data.setYEARLY(valuesBeans);
                } else {
                    ArrayList<ParseFeesValues> valuesBeans = new ArrayList<>();
                    for (int i = 0; i < collegeBeans.size(); i++) {
                        ParseFeesValues valuesBean = new ParseFeesValues();
                        valuesBean.setClass_id(collegeBeans.get(i).getId());
                        valuesBean.setClass_name(collegeBeans.get(i).getValue());
                        valuesBeans.add(valuesBean);
                    }
                    data.setYEARLY(valuesBeans);
                }
            }
        }


        if (feesDuration.equals("MONTHLY")) {
            if (data.getMONTHLY() == null) {
                if (isSchoolBean) {
                    ArrayList<ParseFeesValues> valuesBeans = new ArrayList<>();
                    for (int i = 0; i < schoolBeans.size(); i++) {
                        ParseFeesValues valuesBean = new ParseFeesValues();
                        valuesBean.setClass_id(schoolBeans.get(i).getId());
                        valuesBean.setClass_name(schoolBeans.get(i).getValue());
                        valuesBeans.add(valuesBean);
                    }
                    data.setMONTHLY(valuesBeans);
                } else {
                    ArrayList<ParseFeesValues> valuesBeans = new ArrayList<>();
                    for (int i = 0; i < collegeBeans.size(); i++) {
                        ParseFeesValues valuesBean = new ParseFeesValues();
                        valuesBean.setClass_id(collegeBeans.get(i).getId());
                        valuesBean.setClass_name(collegeBeans.get(i).getValue());
                        valuesBeans.add(valuesBean);
                    }
                    data.setMONTHLY(valuesBeans);
                }
            }
        }
        if (feesDuration.equals("PARTLY")) {
            if (data.getPARTLY() == null) {
                if (isSchoolBean) {
                    ArrayList<ParseFeesValues> valuesBeans = new ArrayList<>();
                    for (int i = 0; i < schoolBeans.size(); i++) {
                        ParseFeesValues valuesBean = new ParseFeesValues();
                        valuesBean.setClass_id(schoolBeans.get(i).getId());
                        valuesBean.setClass_name(schoolBeans.get(i).getValue());
                        valuesBeans.add(valuesBean);
                    }
                    data.setPARTLY(valuesBeans);
                } else {
                    ArrayList<ParseFeesValues> valuesBeans = new ArrayList<>();
                    for (int i = 0; i < collegeBeans.size(); i++) {
                        ParseFeesValues valuesBean = new ParseFeesValues();
                        valuesBean.setClass_id(collegeBeans.get(i).getId());
                        valuesBean.setClass_name(collegeBeans.get(i).getValue());
                        valuesBeans.add(valuesBean);
                    }
                    data.setPARTLY(valuesBeans);
                }
            }
        }
        if (feesDuration.equals("QUARTERLY")) {
            if (data.getQUARTERLY() == null) {
                if (isSchoolBean) {
                    ArrayList<ParseFeesValues> valuesBeans = new ArrayList<>();
                    for (int i = 0; i < schoolBeans.size(); i++) {
                        ParseFeesValues valuesBean = new ParseFeesValues();
                        valuesBean.setClass_id(schoolBeans.get(i).getId());
                        valuesBean.setClass_name(schoolBeans.get(i).getValue());
                        valuesBeans.add(valuesBean);
                    }
                    data.setQUARTERLY(valuesBeans);
                } else {
                    ArrayList<ParseFeesValues> valuesBeans = new ArrayList<>();
                    for (int i = 0; i < collegeBeans.size(); i++) {
                        ParseFeesValues valuesBean = new ParseFeesValues();
                        valuesBean.setClass_id(collegeBeans.get(i).getId());
                        valuesBean.setClass_name(collegeBeans.get(i).getValue());
                        valuesBeans.add(valuesBean);
                    }
                    data.setQUARTERLY(valuesBeans);
                }
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as view type gives every row its own type, so RecyclerView reuses a
        // holder only for the same position, and the fee watchers attached to it in earlier binds
        // keep writing to that same row's entry.
        return position;
    }

    /**
     * Holds the class label and the fee field of one row, found once when the row is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mClassName;
        EditText mRupee;

        public MyViewHolder(View view) {
            super(view);
            mClassName = view.findViewById(R.id.tvClass);
            mRupee = view.findViewById(R.id.etRupeeValue);
        }
    }

    /**
     * Stores a fee typed in a row into the current duration's list at the row's position. Only
     * whole numbers with an optional leading minus are stored. Empty text or "12.5" leaves the
     * stored fee unchanged, while "1200" stores 1200. Digits past int range, such as "3000000000",
     * also leave it unchanged.
     */
    private void storeFee(int position, String fee) {
        if (isStorableFee(fee)) {
            // Only these four duration strings store a value; any other string ignores the input.
            // A loaded list shorter than the rows has no entry for a later row, as bind's prefill
            // allows for; the fee typed there is not stored.
            try {
                if (feesDuration.equals("YEARLY")) {
                    (data.getYEARLY().get(position)).setFees(Integer.parseInt(fee));
                } else if (feesDuration.equals("MONTHLY")) {
                    (data.getMONTHLY().get(position)).setFees(Integer.parseInt(fee));
                } else if (feesDuration.equals("PARTLY")) {
                    (data.getPARTLY().get(position)).setFees(Integer.parseInt(fee));
                } else if (feesDuration.equals("QUARTERLY")) {
                    (data.getQUARTERLY().get(position)).setFees(Integer.parseInt(fee));
                }
            } catch (IndexOutOfBoundsException ex) {
                Log.i("", ex.getMessage() + "");
            }
        }
    }

    /** A whole number with an optional leading minus that fits an int. */
    private static boolean isStorableFee(String text) {
        // The pattern must match the whole text, so "+12", " 12" and "12.5" are rejected here even
        // where parseInt would take them; parseInt then only rules out digits past int range.
        if (!text.matches("-?\\d+")) {
            return false;
        }
        try {
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
