/*
 * Binds a list of schools or colleges from SchoolDataBean entries to profile rows that show the
 * name, city, image, a class range and a currently-studying note. Two update methods refill the
 * held list: updateDataSchool copies every entry and updateDataCollege keeps only the first. Each
 * of them also sets isCollege, which decides whether every row shows its divider. On each bind,
 * the current school is read from UserPref and compared by name with the row's school.
 */
package com.garmeto.bcapo.adapters.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmeto.backend.model.SchoolDataBean;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.UserPref;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class HomeTab6SchoolProfileRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    private ArrayList<SchoolDataBean> schoolDataBeanArrayList;
    /**
     * Shared by all rows: true shows the divider on each bound row. It starts false, and only the
     * two update methods change it.
     */
    Boolean isCollege=false;
    /**
     * Refreshed from UserPref on every bind, so a change to the stored current school shows at the
     * next redraw.
     */
    private String currentSchColl="";

    public HomeTab6SchoolProfileRecyclerAdapter(Context mContext, ArrayList<SchoolDataBean> schoolDataBeanArrayList)
    {
        this.mContext=mContext;
        this.schoolDataBeanArrayList=schoolDataBeanArrayList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.school_profile_list_layout,parent,false);
        SchoolView viewTypeSchool = new SchoolView(view);
        return viewTypeSchool;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SchoolView schoolView = (SchoolView)holder;
        SchoolDataBean sdb = schoolDataBeanArrayList.get(position);
        SchoolDataBean.SchoolDetailsBean sd = sdb.getSchool_details();

        String schName="";
        String city="";
        String profileURL="";
        String class_form="",class_to="";
        currentSchColl=UserPref.getInstance(mContext).getCurrent_school();
        // Without school details, the name, city and image URL stay empty and the
        // currently-studying note is left as it was.
        if(sd!=null) {
            schName = sd.getName();
            city = sd.getCity();
            profileURL = sd.getProfile_image().getUrl();
            // The row's school name is matched against the stored current school, ignoring case.
            if(sd.getName().equalsIgnoreCase(currentSchColl)) {
                schoolView.txtSchoolCurrentlyStudying.setVisibility(View.VISIBLE);
                schoolView.txtSchoolCurrentlyStudying.setText("Currently studying here");
            }
            else schoolView.txtSchoolCurrentlyStudying.setVisibility(View.GONE);
        }


        sdb.getStudying_in();
        class_form = sdb.getFrom_class();
        class_to = sdb.getTo_class();


        // A null city is shown as empty instead of as the text "null".
        if(city==null)city="";


        // Any exception in this block, such as a null from or to class making equals throw, skips
        // the range update, and binding carries on with the name and city.
        try{
            // When both classes are "0", the two value views are hidden. If only one is "0", for
            // example from "0" and to "5", both values show. This code never changes the
            // visibility of the From and To labels.
            if((class_form.equals("0")&&(class_to.equals("0")))){
                schoolView.txtSchoolFromValue.setVisibility(View.GONE);
                schoolView.txtSchoolToValue.setVisibility(View.GONE);
            }
            else {
                schoolView.txtSchoolFromValue.setVisibility(View.VISIBLE);
                schoolView.txtSchoolToValue.setVisibility(View.VISIBLE);
                schoolView.txtSchoolFrom.setText("From");
                schoolView.txtSchoolToValue.setText(""+class_to);
                schoolView.txtSchoolFromValue.setText(""+class_form);
                schoolView.txtSchoolTo.setText("- To");
            }
        }
        catch (Exception e){

        }

        schoolView.txtSchoolName.setText(""+schName);
        schoolView.txtSchoolCityName.setText(""+city);

        // Loads the school image through Util.getManagedUrl, with
        // R.drawable.placeholder_school_college as the placeholder.
        GlideUtil.loadImage(mContext,schoolView.circleImageViewProfileSchool,Util.getManagedUrl(profileURL),R.drawable.placeholder_school_college);

        if(isCollege){
            schoolView.divider.setVisibility(View.VISIBLE);
        }
        else{
            schoolView.divider.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the rows with every given entry. Exactly one entry hides the dividers; zero or
     * several entries show them. Nothing happens if the adapter was built with a null list.
     */
    public void updateDataSchool(ArrayList<SchoolDataBean> schoolDataBeanArrayList) {

        if(this.schoolDataBeanArrayList!=null){
            this.schoolDataBeanArrayList.clear();
            this.schoolDataBeanArrayList.addAll(schoolDataBeanArrayList);
            if(schoolDataBeanArrayList.size()==1)isCollege=false;
            else isCollege=true;
            notifyDataSetChanged();
        }

    }

    /**
     * Keeps only the first given entry and always shows the divider. The list needs at least one
     * entry, since get(0) throws IndexOutOfBoundsException on an empty list.
     */
    public void updateDataCollege(ArrayList<SchoolDataBean> collegeDataBeanArrayList) {

        if(this.schoolDataBeanArrayList!=null){
            this.schoolDataBeanArrayList.clear();
            this.schoolDataBeanArrayList.add(collegeDataBeanArrayList.get(0));
            isCollege=true;
            notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        return schoolDataBeanArrayList.size();
    }

    /**
     * Caches the row's views by id once, so binding does not repeat findViewById.
     */
    class SchoolView extends RecyclerView.ViewHolder{

        private CircleImageView circleImageViewProfileSchool;
        private TextView txtSchoolName, txtSchoolCityName, txtSchoolCurrentlyStudying, txtSchoolFrom,
                         txtSchoolTo, txtSchoolFromValue, txtSchoolToValue, txtSchoolYears;

        private View divider;

        public SchoolView(View itemView) {
            super(itemView);
            circleImageViewProfileSchool = (CircleImageView)itemView.findViewById(R.id.circleImageViewSchoolProfile);
            txtSchoolName = (TextView)itemView.findViewById(R.id.txtSchoolName_hometab6);
            txtSchoolCityName = (TextView)itemView.findViewById(R.id.txtSchoolCityName);
            txtSchoolCurrentlyStudying = (TextView)itemView.findViewById(R.id.txtCurrentlyStudyingHere);
            txtSchoolFrom = (TextView)itemView.findViewById(R.id.txtFromSchoolProfile);
            txtSchoolTo = (TextView)itemView.findViewById(R.id.txtToSchoolProfile);
            txtSchoolFromValue = (TextView)itemView.findViewById(R.id.txtFromValueSchoolProfile);
            txtSchoolToValue = (TextView)itemView.findViewById(R.id.txtToValueSchoolProfile);
            txtSchoolYears = (TextView)itemView.findViewById(R.id.txtYearsSchoolProfile);

            divider =  itemView.findViewById(R.id.divider);
        }
    }


}
