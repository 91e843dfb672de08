/*
 * Shows a selectable list of visit groups from a CollectVisitsResponse, one row per Datum with its
 * visit type and member count. Tapping a row's select button marks that row as selected and clears
 * the flag on every other item. It also passes the tapped row's type, count and total amount to
 * the registered listener, then redraws the list. The selection lives in each Datum's selected
 * flag rather than in the adapter, so it survives scrolling and rebinding. Data arrives through
 * updateData, which replaces the whole response and refreshes all rows.
 */
package com.garmeto.bcapo.adapters.collectDetailsAndFeesPayment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmeto.backend.model.collectvisits.CollectVisitsResponse;
import com.garmeto.backend.model.collectvisits.Datum;
import com.garmeto.bcapo.R;
import com.garmeto.util.ResUtil;

public class CollectDetailsAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Starts as a fresh response instead of null so getItemCount can call getData() before
     * updateData has run.
     */
    private CollectVisitsResponse collectVisitsResponse = new CollectVisitsResponse();
    /**
     * Set through setCollectVisitSelectListener; the click handler calls it without a null check,
     * so it must be registered before any select button is tapped.
     */
    private onCollectVisitSelectListener collectVisitSelectListener;


    public CollectDetailsAdapter(Context context) {
        this.context = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.collect_details, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        // Rows come from the inner list getData().getData(); position indexes that same list,
        // which is the one getItemCount sizes.
        final Datum details = collectVisitsResponse.getData().getData().get(position);
        myHolder.mVisitType.setText(details.getType());

        // The count is turned into text by concatenation and followed by "\nMembers" drawn in warm
        // grey, so a count of 12 shows "12" with "Members" on the next line.
        ResUtil.doColorSpanForSecondString(context, details.getCount() + "", "\nMembers", myHolder.mVisitCount, R.color.warm_grey);

        //if is already selected

        if (details.isSelected()) {
            myHolder.mSelectVisit.setImageResource(R.drawable.selection_box_active);
            myHolder.mVisitLayout.setBackgroundColor(ResUtil.getColor(myHolder.itemView.getResources(), R.color.transparent_perrywinkle));
        } else {
            myHolder.mSelectVisit.setImageResource(R.drawable.selection_box_inactive);
            myHolder.mVisitLayout.setBackgroundColor(ResUtil.getColor(myHolder.itemView.getResources(), R.color.white));
        }

        // if clicked try to select
        myHolder.mSelectVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks every item and sets selected only where the index equals the tapped row's
                // bound position, so the tapped row ends up as the only flagged item among those
                // walked.
                for (int i = 0; i < collectVisitsResponse.getData().getData().size(); i++) {
                    collectVisitSelectListener.selectedVisitDetails(details.getType(),details.getCount(),details.getTotalAmount());
                    if (i == position) {
                        collectVisitsResponse.getData().getData().get(i).setSelected(true);
                    } else {
                        collectVisitsResponse.getData().getData().get(i).setSelected(false);
                    }
                }
                // A full refresh is needed so the row that was selected before rebinds with the
                // inactive box and white background.
                notifyDataSetChanged();
            }
        });


    }


    @Override
    public int getItemCount() {

        // Zero rows are reported whenever the response carries no data, e.g. the default response
        // before updateData.
        if (collectVisitsResponse.getData() != null){
            return collectVisitsResponse.getData().getData().size();
        }
        else {
            return 0;
        }

    }

    /**
     * Replaces the response outright; the selected flags shown afterwards come only from the new
     * data.
     */
    public void updateData(CollectVisitsResponse collectVisitsResponse) {
        this.collectVisitsResponse = collectVisitsResponse;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView mVisitType, mVisitCount;
        private ImageButton mSelectVisit;
        private RelativeLayout mVisitLayout;

        public MyViewHolder(View view) {
            super(view);
            mVisitType = (TextView) view.findViewById(R.id.tvVisitType);
            mVisitCount = (TextView) view.findViewById(R.id.visitCount);
            mSelectVisit = (ImageButton) view.findViewById(R.id.visitSelectBtn);
            mVisitLayout = (RelativeLayout) view.findViewById(R.id.visitLayout);
        }

    }

    /**
     * Callback that receives the tapped row's visit type, member count and total amount.
     */
    public interface onCollectVisitSelectListener {
        void selectedVisitDetails(String visitType, int visitCount, int totalAmount);
    }

    public void setCollectVisitSelectListener(onCollectVisitSelectListener collectVisitSelectListener) {
        this.collectVisitSelectListener = collectVisitSelectListener;
    }

}
