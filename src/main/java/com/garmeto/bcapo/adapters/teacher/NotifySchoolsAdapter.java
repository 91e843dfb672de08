/*
 * Lists schools in a RecyclerView, with each row showing name, address, board, class range and
 * profile image, and lets the user tick at most five. The checked state lives on the
 * SchoolDataBeanAdmission items themselves, so the caller reads selections back from the list
 * objects it passed in or gave to updateData. Each tap on a row's check image counts the checked
 * items across the whole list before it allows a new tick.
 */
package com.garmeto.bcapo.adapters.teacher;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garmeto.backend.model.SchoolDataBeanAdmission;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.ResUtil;

import java.util.ArrayList;

public class NotifySchoolsAdapter extends RecyclerView.Adapter {
    /**
     * Entries may be null; binding and the tick count both skip null entries.
     */
    private ArrayList<SchoolDataBeanAdmission> mList;
    Context mContext;

    public NotifySchoolsAdapter(ArrayList<SchoolDataBeanAdmission> mList, Context context) {

        this.mList = mList;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.notify_schools, parent, false);
        return new MyItemViewHoldr(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyItemViewHoldr myItemViewHoldr = (MyItemViewHoldr) holder;
        final SchoolDataBeanAdmission listOfSchoolCollege = mList.get(position);
        // img stays null when the school details or the profile image are missing, and it is still
        // passed on to the image load.
        String img = null;

        // A null entry skips all the binding below, including the check image's click listener.
        if (listOfSchoolCollege != null) {

            if (listOfSchoolCollege.getSchool_details() != null && listOfSchoolCollege.getSchool_details().getProfile_image() != null) {
                img = listOfSchoolCollege.getSchool_details().getProfile_image().getUrl();
            }
            String name = null;
            if (listOfSchoolCollege.getSchool_details() != null) {

                name = listOfSchoolCollege.getSchool_details().getName();

                myItemViewHoldr.current_school.setText(name);
                myItemViewHoldr.mSchoolLocation.setText(listOfSchoolCollege.getSchool_details().getFormatted_address());

            }

            // These plain setText calls come first; further down, the same three views go to
            // ResUtil again with the labels From, - To and Board.
            myItemViewHoldr.education_board.setText(listOfSchoolCollege.getEducation_board());

            myItemViewHoldr.class_from.setText(listOfSchoolCollege.getClass_from());

            myItemViewHoldr.class_till.setText(listOfSchoolCollege.getClass_till());


            myItemViewHoldr.mCheckBox.setImageResource(listOfSchoolCollege.isChecked() ? R.drawable.active_check_box : R.drawable.inactive_check_box);
            myItemViewHoldr.mCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Unticking needs no check. Ticking counts the items already checked and
                    // allows the tick only while that count is under 5. For example, with 4
                    // checked the count is 4, the tick goes through, and 5 are checked. With 5
                    // checked, the toast shows and nothing changes.
                    if (listOfSchoolCollege.isChecked()){
                        listOfSchoolCollege.setChecked(false);
                        myItemViewHoldr.mCheckBox.setImageResource(R.drawable.inactive_check_box);
                    } else {
                        int count = 0;
                        for (int i=0; i<mList.size();i++){
                            if (mList.get(i) != null && mList.get(i).isChecked()){
                                count +=1;
                            }
                        }
                        if (count<5){
                            listOfSchoolCollege.setChecked(true);
                            myItemViewHoldr.mCheckBox.setImageResource(R.drawable.active_check_box);
                        } else {
                           Toast toast = Toast.makeText(mContext, "Can't select more than 5", Toast.LENGTH_LONG);
                           // Places the toast at the top, offset 20 pixels down.
                           toast.setGravity(Gravity.TOP, 0, 20);
                           toast.show();
                        }



                    }
                    // Runs after an untick, a tick and a refused tick alike, redrawing all rows
                    // from their isChecked flags.
                    notifyDataSetChanged();
                }
            });


            ResUtil.doColorSpanForSecondString(mContext, "From ",
                    listOfSchoolCollege.getClass_from(), myItemViewHoldr.class_from, R.color.greyish_brown);

            ResUtil.doColorSpanForSecondString(mContext, "- To ",
                    listOfSchoolCollege.getClass_till(), myItemViewHoldr.class_till, R.color.greyish_brown);

            ResUtil.doColorSpanForSecondString(mContext, "Board ",
                    listOfSchoolCollege.getEducation_board(), myItemViewHoldr.education_board, R.color.greyish_brown);

            GlideUtil.loadImage(mContext, myItemViewHoldr.profile_image, Util.getManagedUrl(img), R.drawable.profile_image);
        }
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class MyItemViewHoldr extends RecyclerView.ViewHolder {
        private String courses_list, id, education_system;
        private TextView current_school, education_board, class_from, class_till, mSchoolLocation;
        private ImageView profile_image, mCheckBox;

        public MyItemViewHoldr(View itemView) {
            super(itemView);
            current_school = (TextView) itemView.findViewById(R.id.tv_school_name);
            education_board = (TextView) itemView.findViewById(R.id.tv_board);
            class_from = (TextView) itemView.findViewById(R.id.tv_school_from);
            class_till = (TextView) itemView.findViewById(R.id.tv_school_till);
            profile_image = (ImageView) itemView.findViewById(R.id.iv_profile_round_img);
            mSchoolLocation = (TextView)itemView.findViewById(R.id.tv_location);
            mCheckBox = (ImageView)itemView.findViewById(R.id.iv_checkBox);

        }
    }


    /**
     * Replaces the list reference, so from the next tap the five-item limit is counted over the
     * new list.
     */
    public void updateData(ArrayList<SchoolDataBeanAdmission> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

}
