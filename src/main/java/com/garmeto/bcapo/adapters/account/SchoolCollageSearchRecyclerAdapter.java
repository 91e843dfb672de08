/*
 * Lists school and college search results by name. Rows flagged to show an add button also get an
 * inline add area with a button, a spinner and a failure message. Row state lives on each
 * SchoolCollageSearch item: showAddBtn, addNowRequested, addNowStatus and the button label. The
 * host receives taps through OnSearchedItemSelectionListener and reports the add request's
 * progress back through addNowIsRequested, addNowIsSuccssful and addNowIsFailed, each of which
 * edits an item and redraws the list.
 */
package com.garmeto.bcapo.adapters.account;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garmeto.backend.model.SchoolCollageSearch;
import com.garmeto.bcapo.R;

import java.util.ArrayList;

public class SchoolCollageSearchRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Replaced outright by updateData but emptied in place by clearData, which therefore also
     * empties the list the caller passed in.
     */
    private ArrayList<SchoolCollageSearch> mDataList;
    private OnSearchedItemSelectionListener mOnSearchItemSelectionListener;

    public SchoolCollageSearchRecyclerAdapter(ArrayList<SchoolCollageSearch> dataList, OnSearchedItemSelectionListener onSearchItemSelectionListener) {
        mDataList = dataList;
        this.mOnSearchItemSelectionListener = onSearchItemSelectionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_school_collage_search_recycler, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final SchoolCollageSearch data = mDataList.get(position);
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        itemHolder.nameTxt.setText(data.getName());

        if(data.isShowAddBtn()) {
            itemHolder.notListTxt.setVisibility(View.VISIBLE);
            itemHolder.addNowParentLayout.setVisibility(View.VISIBLE);

            // A pending request shows the spinner and hides the status text. Otherwise the status
            // is shown only when it reads "Failed", ignoring case.
            if(data.isAddNowRequested()){
                itemHolder.addProgressbar.setVisibility(View.VISIBLE);
                itemHolder.addNowStatusTxt.setVisibility(View.GONE);
            }else {
                itemHolder.addProgressbar.setVisibility(View.GONE);
                if(data.getAddNowStatus() != null && data.getAddNowStatus().equalsIgnoreCase("Failed")){
                    itemHolder.addNowStatusTxt.setText(data.getAddNowStatus());
                    itemHolder.addNowStatusTxt.setVisibility(View.VISIBLE);
                }else {
                    itemHolder.addNowStatusTxt.setVisibility(View.GONE);
                }
            }

        }else {
            itemHolder.notListTxt.setVisibility(View.GONE);
            itemHolder.addNowParentLayout.setVisibility(View.GONE);
        }

        // "Added" and "Adding" lock the button. The spinner is hidden here as well, unless a
        // request is pending. Keep this block after that one.
        if(data.getAddNowBtnName() != null && data.getAddNowBtnName().equalsIgnoreCase("Added") || (data.getAddNowBtnName()!= null && data.getAddNowBtnName().equalsIgnoreCase("Adding"))){
            itemHolder.addNowBtn.setEnabled(false);
            if(!data.isAddNowRequested()) {
                itemHolder.addProgressbar.setVisibility(View.GONE);
            }
        }else {
            itemHolder.addNowBtn.setEnabled(true);
        }
        // Captured at bind time, so the row-tap check below uses the label from the last bind, not
        // a later change to the item.
        final String addBtnName = data.getAddNowBtnName();
        itemHolder.addNowBtn.setText(addBtnName);

        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnSearchItemSelectionListener != null){
                    // Example: a row with an add area labelled "Add Now" or "Adding" ignores the
                    // tap, while the same row labelled "Added" is passed to the host.
                    if(!data.isShowAddBtn() || "Added".equalsIgnoreCase(addBtnName)) {
                        mOnSearchItemSelectionListener.onSearchItemSelection(data);
                    }
                }
            }
        });

        itemHolder.addNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnSearchItemSelectionListener != null){
                    // Marks the item pending before calling the host, but the row is not redrawn
                    // here; the spinner shows on the next rebind, such as the one
                    // addNowIsRequested triggers.
                    data.setAddNowRequested(true);
                    mOnSearchItemSelectionListener.addSchoolCollageSelection(data);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder{

        private TextView nameTxt,notListTxt, addNowStatusTxt;
        private Button addNowBtn;
        private ProgressBar addProgressbar;
        private LinearLayout addNowParentLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);

            nameTxt  = (TextView)itemView.findViewById(R.id.nameTxt);
            notListTxt = (TextView)itemView.findViewById(R.id.notListedTxt);
            addNowBtn = (Button)itemView.findViewById(R.id.addNowBtn);
            addNowStatusTxt = (TextView)itemView.findViewById(R.id.addNowStatusTxt);
            addProgressbar = (ProgressBar)itemView.findViewById(R.id.addProgressbar);
            addNowParentLayout = (LinearLayout)itemView.findViewById(R.id.addNowParentLayout);

        }
    }

    public void updateData(ArrayList<SchoolCollageSearch> dataList){
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public void clearData(){
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void addNowIsRequested(SchoolCollageSearch data){
        // indexOf matches through SchoolCollageSearch.equals; an item not found in the list leaves
        // everything unchanged.
        int position = mDataList.indexOf(data);
        if(position != -1){
            SchoolCollageSearch updatedData = mDataList.get(position);
            updatedData.setAddNowRequested(true);
            // This label disables the button on the next bind.
            updatedData.setAddNowBtnName("Adding");
            notifyDataSetChanged();
        }
    }

    public void addNowIsSuccssful(SchoolCollageSearch schoolDetails){
        // Writes into the row at index 0, whatever schoolDetails is, and an empty list throws
        // IndexOutOfBoundsException. That row takes the returned details plus the "Added" label,
        // which disables its button and lets a row tap select it.
        SchoolCollageSearch updatedData = mDataList.get(0);
        updatedData.setState(schoolDetails.getState());
        updatedData.setPin(schoolDetails.getPin());
        updatedData.setName(schoolDetails.getName());
        updatedData.setId(schoolDetails.getId());
        updatedData.setCity(schoolDetails.getCity());
        updatedData.setProfile_image(schoolDetails.getProfile_image());
        updatedData.setProfile_pic(schoolDetails.getProfile_pic());
        updatedData.setAddNowBtnName("Added");
        updatedData.setAddNowStatus("Success");
        updatedData.setAddNowRequested(false);
        notifyDataSetChanged();
    }

    public void addNowIsFailed(SchoolCollageSearch data){
        int position = mDataList.indexOf(data);
        if(position != -1){
            SchoolCollageSearch updatedData = mDataList.get(position);
            updatedData.setAddNowRequested(false);
            // Restoring "Add Now" re-enables the button, and the "Failed" status makes the message
            // visible on rebind.
            updatedData.setAddNowBtnName("Add Now");
            updatedData.setAddNowStatus("Failed");
            notifyDataSetChanged();
        }
    }

    /**
     * onSearchItemSelection receives a selectable row tap; addSchoolCollageSelection receives an
     * Add Now button tap.
     */
    public interface OnSearchedItemSelectionListener{
        void onSearchItemSelection(SchoolCollageSearch schoolSearch);
        void addSchoolCollageSelection(SchoolCollageSearch schoolSearch);
    }
}
