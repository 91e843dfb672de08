/*
 * Binds SchoolDataBeanAdmission entries to rows of the sponsor-list layout and shows each school's
 * image, name, education board and class range. The constructor's list is held by reference, and
 * the adapter has no refresh method of its own. Rows therefore reflect whatever that list holds
 * when the RecyclerView is notified and asks for them again. Binding reads everything from the
 * entry and its school details, so each entry must carry those details.
 */
package com.garmeto.bcapo.adapters.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmeto.backend.model.SchoolDataBeanAdmission;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.util.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class HomeTab6StudentProfileAdmissionSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    ArrayList<SchoolDataBeanAdmission> dataBeanArrayList;
    public HomeTab6StudentProfileAdmissionSearchAdapter(Context mContext,ArrayList<SchoolDataBeanAdmission> dataBeanArrayList){
        this.mContext=mContext;
        this.dataBeanArrayList=dataBeanArrayList;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Inflates with the adapter's own context rather than the parent's, and does not attach
        // the view, since the RecyclerView adds it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.viewtype_sponsore_list,parent,false);
        SponsorView sponsorView = new SponsorView(view);
        return sponsorView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SponsorView sponsorView=   (SponsorView) holder;
        SchoolDataBeanAdmission admissionData = dataBeanArrayList.get(position);

        String profileUrl,schoolName,education_board;
        // Every entry needs school details with a profile image, because a null at either step
        // throws here.
        profileUrl= admissionData.getSchool_details().getProfile_image().getUrl();
        admissionData.getCurrent_school();
        education_board =admissionData.getEducation_board();
        String class_form=admissionData.getClass_from();
        String class_to=admissionData.getClass_till();
        admissionData.getUser_id();

        admissionData.getSchool_details().getCity();
        admissionData.getSchool_details().getFormatted_address();
        schoolName=admissionData.getSchool_details().getName();
        admissionData.getSchool_details().getSchool_url_id();
        admissionData.getSchool_details().getState();

        profileUrl=  admissionData.getSchool_details().getProfile_image().getUrl();

        // Uses the GlideUtil overload without a placeholder drawable, unlike the other adapters
        // here.
        GlideUtil.loadImage(mContext,sponsorView.imageViewSchoolSponsor, Util.getManagedUrl(profileUrl));

        // Prefixing "" makes a null board, class or name show as the text "null".
        sponsorView.boardTypeSponsorTxt.setText(""+education_board);

        sponsorView.classFromTxtSponsor.setText(""+class_form);
        sponsorView.classToTxtSponsor.setText(""+class_to);

        sponsorView.schoolNameTxtSponsor.setText(""+schoolName);
        // The education-type line is always cleared, so a recycled row never keeps earlier text
        // there.
        sponsorView.educationTypeSponsorTxt.setText("");


    }

    @Override
    public int getItemCount() {
        return dataBeanArrayList.size();
    }

    /**
     * Holds the sponsor-list row's views. Binding fills only the school image, school name, class
     * range and board views.
     */
    class SponsorView extends RecyclerView.ViewHolder{
        CircleImageView imageViewSponsor,imageViewSchoolSponsor;
        TextView  schoolNameTxtSponsor,schoolAddressTxtSponsor,classFromTxtSponsor,
                classToTxtSponsor,boardTypeSponsorTxt,educationTypeSponsorTxt,
                currentAddmissionAnnouncementTxt,nursarySponsorTxt,btnSaySponsor;


        public SponsorView(View itemView) {
            super(itemView);
            imageViewSponsor = (CircleImageView)itemView.findViewById(R.id.imageViewSponsor);
            imageViewSchoolSponsor=(CircleImageView)itemView.findViewById(R.id.imageViewSchoolSponsor);
            schoolNameTxtSponsor=(TextView)itemView.findViewById(R.id.schoolNameTxtSponsor);
            schoolAddressTxtSponsor=(TextView)itemView.findViewById(R.id.schoolAddressTxtSponsor);
            classFromTxtSponsor=(TextView)itemView.findViewById(R.id.classFromTxtSponsor);
            classToTxtSponsor=(TextView)itemView.findViewById(R.id.classToTxtSponsor);
            boardTypeSponsorTxt=(TextView)itemView.findViewById(R.id.boardTypeSponsorTxt);
            educationTypeSponsorTxt=(TextView)itemView.findViewById(R.id.educationTypeSponsor);
            currentAddmissionAnnouncementTxt=(TextView)itemView.findViewById(R.id.currentAddmissionAnnouncementTxt);
            nursarySponsorTxt=(TextView)itemView.findViewById(R.id.nursarySponsorTxt);
            btnSaySponsor=(TextView)itemView.findViewById(R.id.btnSaySponsor);
        }
    }
}
