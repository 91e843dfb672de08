/*
 * Lists bank names with single-choice radio buttons and reports the chosen bank's id and name to a
 * listener. The adapter keeps one selected position, starting at -1 so nothing is checked. Tapping
 * a row or its radio button calls selctBank, which records the position, notifies the listener and
 * redraws all rows so only that row's button is checked.
 */
package com.garmeto.bcapo.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garmeto.backend.model.ParseBankList;
import com.garmeto.bcapo.R;

import java.util.ArrayList;

public class SelectBankAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Index into data of the checked bank, or -1 for none; it is a list index, not a bank id, and
     * updateData leaves it as it is.
     */
    private int prevoiusSelectedPosition=-1;
    private ArrayList<ParseBankList.DataBean> data;

    private onBankNameSelectedListener bankNameSelectedListener;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mBankName;
        private RadioButton mRadioBtn;
        public MyViewHolder(View itemView) {
            super(itemView);

            mBankName = itemView.findViewById(R.id.tvCouresName);
            mRadioBtn = itemView.findViewById(R.id.radioBtn);
        }
    }

    public SelectBankAdapter(Context context, ArrayList<ParseBankList.DataBean> data){
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.intersted_school_layout,viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        MyViewHolder holder = (MyViewHolder) viewHolder;
        final int position = i;

        holder.mBankName.setText(data.get(i).getName());
        // The checked state is set on every bind because holders are recycled; otherwise a reused
        // holder would keep the previous row's check.
        holder.mRadioBtn.setChecked(prevoiusSelectedPosition == i );
        // The button and the whole row both route to selctBank, so tapping either selects the
        // bank.
        holder.mRadioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                selctBank(position);

            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selctBank(position);

            }
        });

    }

    /**
     * The position is stored before notifyDataSetChanged so the redraw uses it. For example,
     * tapping index 2 after index 0 sets 2, and rebinding unchecks row 0 and checks row 2.
     */
    public void selctBank(int pos){
        prevoiusSelectedPosition = pos;

        int borId = data.get(pos).getId();
        String bankName = data.get(pos).getName();

        bankNameSelectedListener.getBankDetails(borId,bankName);
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void updateData(ArrayList<ParseBankList.DataBean> d) {
        data = d;
        notifyDataSetChanged();
    }

    /**
     * Receives the id and display name read from the selected DataBean.
     */
    public interface onBankNameSelectedListener{
        void getBankDetails(int borid,String borName);
    }

    public void setBankNameSelectedListener(onBankNameSelectedListener bankNameSelectedListener) {
        this.bankNameSelectedListener = bankNameSelectedListener;
    }
}
