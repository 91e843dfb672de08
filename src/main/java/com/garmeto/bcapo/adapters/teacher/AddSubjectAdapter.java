/*
 * Shows a list of plain strings in a RecyclerView, one row per string inflated from R.layout.test,
 * with the row's tvSubject text set to the string at that position; updateData swaps in a new list
 * and redraws every row.
 */
package com.garmeto.bcapo.adapters.teacher;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmeto.bcapo.R;

import java.util.ArrayList;

public class AddSubjectAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Read directly on each bind and count, so the caller's list is held by reference and later
     * changes to it show only after a notify call.
     */
    private ArrayList<String> data;

    public AddSubjectAdapter(Context context, ArrayList<String> data){
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.test, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder)holder;
        viewHolder.mSubjectTxt.setText(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView mSubjectTxt;

        public MyViewHolder(View view){
            super(view);
            mSubjectTxt = (TextView)view.findViewById(R.id.tvSubject);
        }
    }

    public void updateData(ArrayList<String> data){
        this.data = data;
        notifyDataSetChanged();
    }
}
