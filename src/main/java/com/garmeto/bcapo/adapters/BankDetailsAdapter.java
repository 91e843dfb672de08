/*
 * Lists bank accounts in one of two modes, chosen by the from string passed to updateData. With
 * "fees_payment" each row shows a radio button and the user picks one account; any other value
 * shows a remove button instead. The picked row is kept in previouslyselectedPosition, and each
 * pick reports the account to the selection listener and redraws every row, so only that row is
 * checked and highlighted. Removal asks for confirmation, calls the server and reports the outcome
 * through the removal listener. Binding calls from.equals, so updateData must set from before any
 * row binds.
 */
package com.garmeto.bcapo.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.BankListDetails;
import com.garmeto.backend.model.BaseModel2;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.callbacks.AlertDialogClickListener;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;

import java.util.ArrayList;

public class BankDetailsAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The mode string, set only by updateData. "fees_payment" turns on selection.
     */
    private String from;
    private ArrayList<BankListDetails.DataBean> data;
    /**
     * -1 means nothing is selected, because no row position equals it.
     */
    private int previouslyselectedPosition = -1;
    private onBankSelctedListener bankSelctedListener;
    private onBankDetailsRemovedListener bankDetailsRemovedListener;

    public BankDetailsAdapter(Context context, ArrayList<BankListDetails.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bank_details_adapter, parent, false);
        MyViewHolder vh = new MyViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // Read once per bind and captured by the click listeners below.
        final BankListDetails.DataBean bankListSingle = data.get(position);

        if(from.equals("fees_payment")) {
            viewHolder.mRemoveBtn.setVisibility(View.GONE);
            viewHolder.mRadioBtn.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mRemoveBtn.setVisibility(View.VISIBLE);
            viewHolder.mRadioBtn.setVisibility(View.GONE);
        }

        // The checked state is rebuilt from the stored position on every bind, so a recycled row
        // does not keep an old check.
        viewHolder.mRadioBtn.setChecked(previouslyselectedPosition == position);

        // The background follows the checked state just set: highlight for the selected row, white
        // otherwise.
        if (viewHolder.mRadioBtn.isChecked()) {
            viewHolder.itemView.setBackgroundColor(ResUtil.getColor(viewHolder.itemView.getResources(), R.color.transparent_perrywinkle));
        } else {
            viewHolder.itemView.setBackgroundColor(ResUtil.getColor(viewHolder.itemView.getResources(), R.color.white));
        }

        viewHolder.mAccountInNameOf.setText(bankListSingle.getAccount_in_name_of());
        // Bank name, then a space and the branch and area. The second part is passed with the warm
        // grey color and 0.8f.
        ResUtil.doSizeAndThinSpanForSecondString(bankListSingle.getBank_name(), " " + bankListSingle.getBranch_and_area(),  viewHolder.mBankAndBranchDetails, ResUtil.getColor(viewHolder.itemView.getResources(), R.color.warm_grey), 0.8f);

        viewHolder.mRemoveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time and passed on to the confirmation dialog.
                showAlert(position);
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps select only in fees_payment mode; in the other mode they do nothing.
                if(from.equals("fees_payment")) {
                    previouslyselectedPosition = position;
                    bankSelctedListener.SelectedBankDetails(bankListSingle.getId(), bankListSingle.getBank_name(), bankListSingle);
                    // A full redraw, so the previously checked row is rebound unchecked.
                    notifyDataSetChanged();
                }
            }
        });

        viewHolder.mRadioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Radio clicks select without checking from, but the radio is visible only in
                // fees_payment mode.
                previouslyselectedPosition = position;
                bankSelctedListener.SelectedBankDetails(bankListSingle.getId(), bankListSingle.getBank_name(), bankListSingle);
                notifyDataSetChanged();
            }
        });
    }


    /**
     * Yes removes the account at the captured position; No does nothing.
     */
    private void showAlert(final int position) {

        Alerts.showAlertDialogWithYesNo(context, "Do you want to remove this Bank account.?", 1, new AlertDialogClickListener() {
            @Override
            public void alertDialogClickYes(int value) {
                // The id is read from data when Yes is tapped, not when the row was bound.
                removeBankDetails(data.get(position).getId());
            }

            @Override
            public void alertDialogClickNo(int value) {

            }
        });
    }

    /**
     * The result goes to bankDetailsRemovedListener, and this method does not change data, so any
     * reload has to happen in the listener. On error the listener is called with false and a
     * toast is shown.
     */
    private void removeBankDetails(int bankId)
    {
        // Sends the user's access token from UserPref together with the account id.
        HttpImp.removeBankDetails(new RequestCallback<BaseModel2>() {
            @Override
            public void onNext(BaseModel2 baseModel2) {

                Log.i("" , "" + baseModel2);
                if(baseModel2.isSuccess())
                {
                    bankDetailsRemovedListener.BankDetailsRemoveStatus(true);
                }
                else
                {
                    bankDetailsRemovedListener.BankDetailsRemoveStatus(false);
                    Alerts.showToastAtTop(context, "Failed to remove. Try again");
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("" , "" +e.getMessage());
                bankDetailsRemovedListener.BankDetailsRemoveStatus(false);
                Alerts.showToastAtTop(context, "Failed to remove. Try again");
            }

            @Override
            public void onComplete(String message) {
                Log.i("" , "" +message);
            }
        }, UserPref.getInstance(context).getUserAccessToken(), bankId);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Sets the list and the mode together, then redraws. previouslyselectedPosition is kept across
     * updates.
     */
    public void updateData(ArrayList<BankListDetails.DataBean> data,String from)
    {
        this.data = data;
        this.from = from;
        notifyDataSetChanged();
    }

    public void setBankDetailsRemovedListener(onBankDetailsRemovedListener bankDetailsRemovedListener)
    {
        this.bankDetailsRemovedListener = bankDetailsRemovedListener;
    }

    public void setBankSelctedListener(onBankSelctedListener bankSelctedListener)
    {
        this.bankSelctedListener = bankSelctedListener;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mAccountInNameOf;
        private TextView mBankAndBranchDetails;
        private TextView mRemoveBtn;
        private RadioButton mRadioBtn;

        public MyViewHolder(View view) {
            super(view);
            mAccountInNameOf = view.findViewById(R.id.accountInNameOf);
            mBankAndBranchDetails = view.findViewById(R.id.branchAndBankDetails);
            mRemoveBtn = view.findViewById(R.id.removeBtn);
            mRadioBtn = view.findViewById(R.id.radioBtn);
        }
    }

    /**
     * Receives true when the server reports success, and false on failure or error.
     */
    public interface onBankDetailsRemovedListener
    {
        void BankDetailsRemoveStatus(boolean isBankDeleted);
    }
    /**
     * Receives the account id, the bank name and the full bean of the picked row.
     */
    public interface onBankSelctedListener
    {
        void SelectedBankDetails(int id, String name, BankListDetails.DataBean dataBean);
    }


}
