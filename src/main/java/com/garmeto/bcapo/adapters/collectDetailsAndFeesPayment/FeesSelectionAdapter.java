/*
 * Shows fee options as radio-button rows, each with a rupee amount and a label derived from its
 * fee structure. The adapter keeps one selected index in previouslySelected. Tapping the radio
 * button or anywhere on the row stores that index and reports the option's id, structure and fee
 * to the listener. It then refreshes all rows, so only the row at the stored index is drawn
 * checked. The listener must be set through setFeesSelectionListener before any tap.
 */
package com.garmeto.bcapo.adapters.collectDetailsAndFeesPayment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garmeto.backend.model.ParseFeesValues;
import com.garmeto.bcapo.R;

import java.util.ArrayList;

public class FeesSelectionAdapter extends RecyclerView.Adapter {

    private ArrayList<ParseFeesValues> data;
    private Context context;
    private onFeesSelectionListener feesSelectionListener;
    /**
     * Index of the checked row; -1 means none is checked. updateData does not reset it, so after
     * new data arrives the same position stays checked.
     */
    private int previouslySelected = -1;


    public FeesSelectionAdapter(Context context, ArrayList<ParseFeesValues> data) {
        this.context = context;
        this.data = data;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fees_selection, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        final ParseFeesValues values = data.get(position);
        // Stays null when the structure is missing or unrecognised, which later yields the plain
        // "Amount" label.
        String amountType = null;

        //update amountType

        if (values.getFees_structure() != null) {
            // Case-sensitive mapping from the structure code to a label; for example "PARTLY"
            // becomes "Half Yearly".
            if (values.getFees_structure().equals("YEARLY"))
                amountType = "Yearly";
            else if (values.getFees_structure().equals("PARTLY"))
                amountType = "Half Yearly";
            else if (values.getFees_structure().equals("QUARTERLY"))
                amountType = "Quarterly";
            else if (values.getFees_structure().equals("MONTHLY"))
                amountType = "Monthly";
        }

        //select field
        if (previouslySelected == position)
            myHolder.mRadioBtn.setChecked(true);
        else
            myHolder.mRadioBtn.setChecked(false);

        //update all values

        myHolder.mAmount.setText("₹ " + values.getFees());
        // For example, "QUARTERLY" produces "Quarterly Amount", while a null or unknown structure
        // produces just "Amount".
        myHolder.mAmountType.setText(amountType != null ? amountType + " Amount" : "Amount");


        //action listeners

        myHolder.mRadioBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Uses the position captured at bind time as the new single selection.
                previouslySelected = position;

                feesSelectionListener.SelectedFeesDetails(values.getId(), values.getFees_structure(), values.getFees());
                // The radio buttons sit in separate rows and are not grouped, so a full refresh is
                // what unchecks the previously checked row.
                notifyDataSetChanged();

            }
        });

        // The whole row behaves like its radio button, so a tap outside the button selects the
        // option too.
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previouslySelected = position;
                feesSelectionListener.SelectedFeesDetails(values.getId(), values.getFees_structure(), values.getFees());
                notifyDataSetChanged();
            }
        });


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private RadioButton mRadioBtn;
        private TextView mAmount, mAmountType;

        public MyViewHolder(View view) {
            super(view);
            mRadioBtn = (RadioButton) view.findViewById(R.id.radioBtn);
            mAmount = (TextView) view.findViewById(R.id.amount);
            mAmountType = (TextView) view.findViewById(R.id.amountType);
        }

    }

    public void updateData(ArrayList<ParseFeesValues> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public interface onFeesSelectionListener {
        /**
         * Receives the chosen option's id, its raw structure code such as "MONTHLY", and the fee
         * amount.
         */
        void SelectedFeesDetails(int selectedFeesID, String fees_structure, int fees);
    }

    public void setFeesSelectionListener(onFeesSelectionListener feesSelectionListener) {
        this.feesSelectionListener = feesSelectionListener;
    }
}
