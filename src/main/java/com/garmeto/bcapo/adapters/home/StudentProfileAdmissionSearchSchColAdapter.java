/*
 * Shows admission search results, one school or college per row, with its name, class range, city
 * and state, education board and profile image. Tapping a bound row opens
 * SchoolCollageDetailActivity and passes the school's url id and the isJob flag as extras. The row
 * list is held by reference and replaced as a whole through updateData or
 * updateDataSchoolCollegeList. Each of these sets isDeleteEnabled differently and then redraws
 * every row. A RetriggerSearch listener can be stored through setRetriggerSearch.
 */
package com.garmeto.bcapo.adapters.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmeto.backend.model.SchoolDataBeanAdmission;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.activities.SchoolCollageDetailActivity;
import com.garmeto.util.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class StudentProfileAdmissionSearchSchColAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the caller's list itself, not a copy. The constructor and both update methods reassign
     * this field, so the rows read whatever list was passed in last.
     */
    private ArrayList<SchoolDataBeanAdmission> dataBeanArrayList = new ArrayList<>();
    private boolean isDeleteEnabled;
    private Context mCOntext;
    /**
     * Sent unchanged as the "is_from" extra when a row is tapped.
     */
    private boolean isJob;

    public interface RetriggerSearch
    {
        void re_search();
        void re_getSchColPreSchInsList();
    }
    /**
     * Set only through setRetriggerSearch or by direct assignment, since the field is public.
     */
    public RetriggerSearch mRetriggerSearch;
    /**
     * The context is later cast to Activity to start the detail screen, so a context that is not
     * an Activity throws ClassCastException on the first tap.
     */
    public StudentProfileAdmissionSearchSchColAdapter(Context context, ArrayList<SchoolDataBeanAdmission> dataBeanArrayList, boolean isJob) {
        mCOntext = context;
        this.isJob=isJob;
        this.dataBeanArrayList = dataBeanArrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        LayoutInflater inflater = LayoutInflater.from(mCOntext);
        // Both branches inflate the same layout into a SchoolColegeView, so every viewType gives
        // the same holder type. onBindViewHolder's cast depends on this.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.schcoll_search_admission, parent, false);
            return new SchoolColegeView(view);
        } else {
            View view = inflater.inflate(R.layout.schcoll_search_admission, parent, false);
            return new SchoolColegeView(view);

        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder returns a SchoolColegeView for every viewType.
        SchoolColegeView schoolColegeView = (SchoolColegeView) holder;
        SchoolDataBeanAdmission data=dataBeanArrayList.get(position);

        SchoolDataBeanAdmission.SchoolDetailsBean school_details = data.getSchool_details();
        // A result without school_details is not bound to any school. Its row is cleared and
        // left without a click action.
        if (school_details == null) {
           schoolColegeView.schoolNameTxtSearchAdmission.setText("");
           schoolColegeView.classFromTxtSearchAdmission.setText("");
           schoolColegeView.classToTxtSearchAdmission.setText("");
           schoolColegeView.schoolAddressTxtSearchAdmission.setText("");
           schoolColegeView.educationTypeSearchAdmissionTxt.setText("");
           GlideUtil.loadImage(mCOntext, schoolColegeView.imageViewSearchAdmission, Util.getManagedUrl(""), R.drawable.placeholder_school_college);
           // Holders are recycled, so without this a cleared row would keep the click listener of
           // the school it showed before.
           schoolColegeView.itemView.setOnClickListener(null);
           return;
        }
        String schoolNameTxt=school_details.getName();
        String schoolCity=school_details.getCity();
        String schoolState=school_details.getState();
        String boardTxt  = data.getEducation_board();
        String class_from=data.getClass_from();
        String class_till=data.getClass_till();
        String schoolImage  = school_details.getProfile_image().getUrl();
            data.getInstitute_operation();
            data.getCourses_list();
        // Declared final so the click listener created below can capture it. Each bind captures
        // the url id of its own row.
        final String school_url_id=school_details.getSchool_url_id();

        schoolColegeView.schoolNameTxtSearchAdmission.setText(""+schoolNameTxt);

        // Every field below follows the same rule: it is shown only when it is non-null and not
        // the literal text "null" in any case. For example, a name of "NULL" hides the name view,
        // while "Oak School" shows it.
        if (schoolNameTxt != null && !schoolNameTxt.equalsIgnoreCase("null")) {
            schoolColegeView.schoolNameTxtSearchAdmission.setVisibility(View.VISIBLE);
            schoolColegeView.schoolNameTxtSearchAdmission.setText(""+schoolNameTxt);
        }else {
            schoolColegeView.schoolNameTxtSearchAdmission.setVisibility(View.GONE);
        }


        // With class_from "5" and class_till "10", the two views read "From   5 - " and "To  10"
        // side by side. If either value is missing, only that view is hidden.
        if (class_from != null && !class_from.equalsIgnoreCase("null")) {
            schoolColegeView.classFromTxtSearchAdmission.setVisibility(View.VISIBLE);
            schoolColegeView.classFromTxtSearchAdmission.setText("From   "+class_from+" - ");
        }else {
            schoolColegeView.classFromTxtSearchAdmission.setVisibility(View.GONE);
        }

        if (class_till != null && !class_till.equalsIgnoreCase("null")) {
            schoolColegeView.classToTxtSearchAdmission.setVisibility(View.VISIBLE);
            schoolColegeView.classToTxtSearchAdmission.setText("To  "+class_till);
        }else {
            schoolColegeView.classToTxtSearchAdmission.setVisibility(View.GONE);
        }

        if (class_till != null && !class_till.equalsIgnoreCase("null")) {
            schoolColegeView.classToTxtSearchAdmission.setText("To  "+class_till);
        }else {
            schoolColegeView.classToTxtSearchAdmission.setVisibility(View.GONE);
        }

        // Only the city decides visibility. The state is appended after a comma without any check
        // of its own.
        if (schoolCity != null && !schoolCity.equalsIgnoreCase("null")) {
            schoolColegeView.schoolAddressTxtSearchAdmission.setVisibility(View.VISIBLE);
            schoolColegeView.schoolAddressTxtSearchAdmission.setText(schoolCity+", "+schoolState);
        }else {
            schoolColegeView.schoolAddressTxtSearchAdmission.setVisibility(View.GONE);
        }

        if (boardTxt != null && !boardTxt.equalsIgnoreCase("null")) {
            schoolColegeView.educationTypeSearchAdmissionTxt.setVisibility(View.VISIBLE);
            schoolColegeView.educationTypeSearchAdmissionTxt.setText(boardTxt);
        }else {
            schoolColegeView.educationTypeSearchAdmissionTxt.setVisibility(View.GONE);
        }

        // A missing image still goes through GlideUtil, with the same placeholder drawable as the
        // null-details branch. This replaces any image left over from a recycled row.
        if (schoolImage != null && !schoolImage.equalsIgnoreCase("null")) {

            GlideUtil.loadImage(mCOntext, schoolColegeView.imageViewSearchAdmission, Util.getManagedUrl(schoolImage), R.drawable.placeholder_school_college);

        } else {
            GlideUtil.loadImage(mCOntext, schoolColegeView.imageViewSearchAdmission, Util.getManagedUrl(""), R.drawable.placeholder_school_college);

        }



        // Set again on every bind, so a recycled row always opens the school it currently shows.
        schoolColegeView.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mCOntext, SchoolCollageDetailActivity.class);
                intent.putExtra("school_url_id",school_url_id);
                intent.putExtra("is_from",isJob);
                ((Activity) mCOntext).startActivity(intent);
            }
        });



    }

    @Override
    public int getItemCount() {
        return dataBeanArrayList.size();
    }

    public void setRetriggerSearch(RetriggerSearch retriggerSearch) {
        mRetriggerSearch = retriggerSearch;
    }

    /**
     * Replaces the list, sets isDeleteEnabled to false and redraws all rows.
     * updateDataSchoolCollegeList does the same but sets the flag to true.
     */
    public void updateData(ArrayList<SchoolDataBeanAdmission> dataBeanArrayList) {
        this.dataBeanArrayList = dataBeanArrayList;
        isDeleteEnabled = false;
        notifyDataSetChanged();
    }

    public void updateDataSchoolCollegeList(ArrayList<SchoolDataBeanAdmission> dataBeanArrayList) {
        this.dataBeanArrayList = dataBeanArrayList;
        isDeleteEnabled = true;
        notifyDataSetChanged();
    }

    /**
     * Looks up each child view once, when the holder is created, so binding only sets text,
     * visibility and images.
     */
    class SchoolColegeView extends RecyclerView.ViewHolder {
        CircleImageView imageViewSearchAdmission;
        TextView schoolNameTxtSearchAdmission,
                schoolAddressTxtSearchAdmission,
                classFromTxtSearchAdmission,
                classToTxtSearchAdmission,
                boardTypeSearchAdmissionTxt,
                educationTypeSearchAdmissionTxt ;


        public SchoolColegeView(View view) {
            super(view);
            imageViewSearchAdmission = (CircleImageView) view.findViewById(R.id.imageViewSchoolSearchAdmission);
            schoolNameTxtSearchAdmission = (TextView) view.findViewById(R.id.schoolNameTxtSearchAdmission);

            schoolAddressTxtSearchAdmission = (TextView) view.findViewById(R.id.schoolAddressTxtSearchAdmission);
            classFromTxtSearchAdmission = (TextView) view.findViewById(R.id.classFromTxtSearchAdmission);
            classToTxtSearchAdmission = (TextView) view.findViewById(R.id.classToTxtSearchAdmission);
            boardTypeSearchAdmissionTxt = (TextView) view.findViewById(R.id.boardTypeTxtSearchAdmission);
            educationTypeSearchAdmissionTxt = (TextView) view.findViewById(R.id.educationTypeTxtSearchAdmission);
        }


        }

}
