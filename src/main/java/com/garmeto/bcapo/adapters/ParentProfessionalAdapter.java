/*
 * Lists professional experience entries, each row showing company, location and position in the
 * school-profile row layout with a placeholder image. updateData replaces the whole list and
 * records whether it holds exactly one entry, which hides the row dividers; updateDataSingle
 * appends just the last element of its argument to the current list. Both redraw every row.
 */
package com.garmeto.bcapo.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmeto.backend.model.Parent.ParseParentHome;
import com.garmeto.bcapo.R;
import com.garmeto.util.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ParentProfessionalAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Set by updateData: true when it receives exactly one entry, false otherwise.
     */
    private boolean isOnlySignleExperience = false;
    /**
     * Kept by reference from the constructor or updateData, so appending in updateDataSingle also
     * grows the list the caller passed, and that list must allow adding.
     */
    private List<ParseParentHome.DataBean.ProfessionalExperienceBean> experienceBeans;

    public ParentProfessionalAdapter(Context mContext, List<ParseParentHome.DataBean.ProfessionalExperienceBean> experienceBeans) {
        this.context = mContext;
        this.experienceBeans = experienceBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.school_profile_list_layout, parent, false);
        return new ExperienceView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ExperienceView educationDetailsView = (ExperienceView) holder;
        ParseParentHome.DataBean.ProfessionalExperienceBean professionalExperienceBean = experienceBeans.get(position);
        // The flag starts false and only updateData sets it, so a one-entry list given to the
        // constructor still shows its divider.
        if (isOnlySignleExperience) {
            educationDetailsView.divider.setVisibility(View.INVISIBLE);
        } else {
            educationDetailsView.divider.setVisibility(View.VISIBLE);
        }

        // A null entry skips the texts and image, leaving what an earlier bind of this holder set.
        if (professionalExperienceBean != null) {
            GlideUtil.loadImage(this.context, educationDetailsView.circleImageViewProfileCompany,
                    "", R.drawable.placeholder_school_college);
            educationDetailsView.txtCompanyName.setText(professionalExperienceBean.getCompany());
            educationDetailsView.txtCompanyCityName.setText(professionalExperienceBean.getLocation());
            educationDetailsView.txtDesignation.setText(professionalExperienceBean.getPosition());
        }
    }

    @Override
    public int getItemCount() {
        return this.experienceBeans.size();
    }


    public void updateDataSingle(List<ParseParentHome.DataBean.ProfessionalExperienceBean> datasBeen) {
        // Example: given [a, b, c], only c is appended; an empty argument makes get(-1) throw. The
        // single-entry flag is not recomputed here.
        this.experienceBeans.add(datasBeen.get(datasBeen.size() - 1));
        notifyDataSetChanged();
    }


    public void updateData(List<ParseParentHome.DataBean.ProfessionalExperienceBean> datasBeen) {
        this.experienceBeans = datasBeen;
        // Counted on the new list: one entry hides dividers, zero or two and more show them.
        isOnlySignleExperience = this.experienceBeans.size() == 1;
        notifyDataSetChanged();
    }

    class ExperienceView extends RecyclerView.ViewHolder {

        TextView txtCompanyName, txtCompanyCityName, txtFrom, txtTo, txtFromValue, txtToValue, txtSchoolYears, txtDesignation;
        CircleImageView circleImageViewProfileCompany;
        View divider;

        /**
         * The school-profile ids are reused: the school name view shows the company, the city view
         * the location and the currently-studying view the position.
         */
        public ExperienceView(View itemView) {
            super(itemView);
            circleImageViewProfileCompany = itemView.findViewById(R.id.circleImageViewSchoolProfile);
            txtCompanyName = itemView.findViewById(R.id.txtSchoolName_hometab6);
            txtCompanyCityName = itemView.findViewById(R.id.txtSchoolCityName);
            txtDesignation = itemView.findViewById(R.id.txtCurrentlyStudyingHere);
            txtFrom = itemView.findViewById(R.id.txtFromSchoolProfile);
            txtTo = itemView.findViewById(R.id.txtToSchoolProfile);
            txtFromValue = itemView.findViewById(R.id.txtFromValueSchoolProfile);
            txtToValue = itemView.findViewById(R.id.txtToValueSchoolProfile);
            txtSchoolYears = itemView.findViewById(R.id.txtYearsSchoolProfile);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
