/*
 * Lists user types as tappable rows, each labelled from its role string, and reports a tap to the
 * SignupLoginOpenListener with that row's index.
 */
package com.garmeto.bcapo.adapters.account;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garmeto.backend.model.UserType;
import com.garmeto.bcapo.R;
import com.garmeto.presenter.SignupLoginOpenListener;

import java.util.List;

public class UserTypeRecyclerAdapter extends RecyclerView.Adapter {

    private SignupLoginOpenListener openListener;

    private List<UserType.UserDataBean> mUserTypeList;

    public UserTypeRecyclerAdapter(List<UserType.UserDataBean> userTypeList, SignupLoginOpenListener openListener) {
        mUserTypeList = userTypeList;
        this.openListener = openListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.usertype_list_row, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemHolder = (ItemViewHolder)holder;
        UserType.UserDataBean obj = mUserTypeList.get(position);

        // Matching ignores case. A role other than STUDENT, PARENT or SCHOOL_COLLEGE_INSTITUTE
        // gets an empty label, and a null role throws on equalsIgnoreCase.
        String text = "";
        if(obj.getRole().equalsIgnoreCase("STUDENT")){
            text = "Students";
        }else if(obj.getRole().equalsIgnoreCase("PARENT")){
            text = "Parents, Teacher, Principal";
        }else if(obj.getRole().equalsIgnoreCase("SCHOOL_COLLEGE_INSTITUTE")){
            text = "Pre-School, School, College";
        }
        itemHolder.textView.setText(text);

        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(openListener != null){
                    // Passes the position captured when the row was bound, always with true as the
                    // second argument. With a null listener the tap does nothing.
                    openListener.onSignupLoginOpenListener(position, true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mUserTypeList.size();
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder{

        private TextView textView;
        private ImageButton arrBtn;

        public ItemViewHolder(View itemView) {
            super(itemView);
            textView = (TextView)itemView.findViewById(R.id.name);
            arrBtn = (ImageButton)itemView.findViewById(R.id.button);
        }
    }

}
