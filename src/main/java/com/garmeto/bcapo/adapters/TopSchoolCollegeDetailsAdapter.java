/*
 * Shows top school and college cards, each with an image, name, address and detail lines that
 * depend on the education system, and opens SchoolCollageDetailActivity for a tapped card.
 * onBindViewHolder reads one SchoolCollegeDetails and fills the detail lines by its education
 * system. It fills the name and address from the nested school details and loads the image with a
 * school placeholder. The click sends the item's id under the key school_url_id.
 */
package com.garmeto.bcapo.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmeto.backend.model.SchoolCollegeDetails;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.activities.SchoolCollageDetailActivity;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.ResUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class TopSchoolCollegeDetailsAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<SchoolCollegeDetails> details;

    public TopSchoolCollegeDetailsAdapter(Context context, ArrayList<SchoolCollegeDetails> details) {
        this.context = context;
        this.details = details;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.top_school_schcoll_list_layout,viewGroup,false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder,final int i) {

        MyViewHolder holder = (MyViewHolder) viewHolder;
        final SchoolCollegeDetails data = details.get(i);
        String url = data.getProfile_image().getUrl();

        String fromValue = data.getClass_from();
        String toValue = data.getClass_till();
        String boardType = data.getEducation_board();
        String education = data.getEducation_system();
        String courses_count = data.getCourses_count();
        String ins_typee = data.getInstitute_operation();

        // "SCHOOL" fills the from, to and board lines. "COLLEGE" reuses the from line for the
        // course count and the board line for the institute operation. Any other value leaves
        // these lines empty.
        holder.classFromTxtSchColl.setText("");
        holder.classToTxtSchColl.setText("");
        holder.boardTypeTxtSchColl.setText("");
        // The clears just above matter because holders are recycled: a college row never writes
        // the To line, so without them it could still show an earlier school row's To value.
        if(education!=null && education.equals("SCHOOL")){

            // Each school line is filled only when its value is non-null; a null value leaves that
            // line as the empty text set above.
            if(fromValue!=null){
                ResUtil.doColorSpanForSecondString(context, "From ",fromValue, holder.classFromTxtSchColl, R.color.greyish_brown);

            }
            if(toValue!=null){
                ResUtil.doColorSpanForSecondString(context, " - To ",toValue, holder.classToTxtSchColl, R.color.greyish_brown);
            }
            if(boardType!=null){
                ResUtil.doColorSpanForSecondString(context, "Board ",boardType, holder.boardTypeTxtSchColl, R.color.greyish_brown);

            }

        }else if (education!=null&&education.equals("COLLEGE")){

            if(courses_count!=null){
                // The count gets a " Courses" suffix and uses ocean blue instead of brown, so a
                // count of 12 passes "Courses " and "12 Courses".
                ResUtil.doColorSpanForSecondString(context, "Courses ",courses_count+" Courses", holder.classFromTxtSchColl, R.color.ocean_blue);

            }

            if(ins_typee!=null){

                ResUtil.doColorSpanForSecondString(context, "Type",ins_typee, holder.boardTypeTxtSchColl, R.color.greyish_brown);
            }
        }

        // Without nested school details, the name and address are cleared rather than left over
        // from a recycled row.
        if(data.getSchool_details()!=null){
            String schoolName = data.getSchool_details().getName();
            String address = data.getSchool_details().getFormatted_address();

            holder.schoolNameTxtSchColl.setText(schoolName);
            holder.schoolAddressTxtSchColl.setText(address);
        }else {

            holder.schoolAddressTxtSchColl.setText("");
            holder.schoolNameTxtSchColl.setText("");
        }

        // Uses the school placeholder while loading or when the managed URL gives no image.
        GlideUtil.loadImage(context, holder.imageViewSchool_SchColl, Util.getManagedUrl(url), R.drawable.placeholder_school_college);

        // data is final so the listener captures the item bound at this position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,SchoolCollageDetailActivity.class);
                // The detail screen gets the id under school_url_id; context is cast to Activity
                // to start it, so the adapter must be built with an Activity context.
                intent.putExtra("school_url_id",data.getId());
                ((Activity)context).startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        CircleImageView imageViewSchool_SchColl;
        TextView schoolNameTxtSchColl;
        TextView schoolAddressTxtSchColl;
        TextView classFromTxtSchColl;
        TextView classToTxtSchColl;
        TextView boardTypeTxtSchColl;
        TextView educationTypeTxtSchColl;

        public MyViewHolder(View itemView) {
            super(itemView);

            imageViewSchool_SchColl = itemView.findViewById(R.id.imageViewSchool_SchColl);
            schoolNameTxtSchColl = itemView.findViewById(R.id.schoolNameTxtSchColl);
            schoolAddressTxtSchColl = itemView.findViewById(R.id.schoolAddressTxtSchColl);
            classFromTxtSchColl = itemView.findViewById(R.id.classFromTxtSchColl);
            classToTxtSchColl = itemView.findViewById(R.id.classToTxtSchColl);
            boardTypeTxtSchColl = itemView.findViewById(R.id.boardTypeTxtSchColl);
            educationTypeTxtSchColl = itemView.findViewById(R.id.educationTypeTxtSchColl);
        }
    }

    /**
     * Replaces the list reference and redraws every card.
     */
    public void updateData(ArrayList<SchoolCollegeDetails> details) {
        this.details = details;
        notifyDataSetChanged();
    }
}
