/*
 * Shows a list of school or college entries in a RecyclerView where every row takes one layout,
 * picked by the string given at construction rather than by row position. getItemViewType maps
 * that string to one of seven integer codes. onCreateViewHolder inflates the matching layout into
 * one of seven holder classes. onBindViewHolder then checks the holder's class to decide which
 * fields of the row's DataBean to show. The list is only replaced, through the constructor or
 * updateData, and must stay non-null because getItemCount and binding read it directly.
 */
package com.garmeto.bcapo.adapters.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.garmeto.backend.model.ParseSchoolCollegeView;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.util.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class SchoolCollegViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private boolean isDeleteEnabled;

    /**
     * Rows to display, held by reference, so the caller and the adapter share the same list until
     * updateData swaps in another one.
     */
    private ArrayList<ParseSchoolCollegeView.DataBean> mSchCollViewList;
    /**
     * Layout selector compared case-insensitively in getItemViewType; it must be non-null or that
     * comparison throws.
     */
    private String mViewType;

    /**
     * Codes returned by getItemViewType and matched in onCreateViewHolder, with -1 used for a
     * selector that matches none of them.
     */
    final private int VIEW_TYPE_IMAGE = 1;
    final private int VIEW_TYPE_VIDEO = 2;
    final private int VIEW_TYPE_CURRENT_ADMISION = 3;
    final private int VIEW_TYPE_EXTRA_CURRICULAM = 4;
    final private int VIEW_TYPE_AWARDS = 5;
    final private int VIEW_TYPE_TOP_SCHOOL = 6;
    final private int VIEW_TYPE_OTHER_SCHOOL = 7;


    // Constructor of the class
    public SchoolCollegViewAdapter(ArrayList<ParseSchoolCollegeView.DataBean> SchCollArrayList,
                                   String mViewType) {
        // Stores the caller's list itself rather than a copy of its contents.
        this.mSchCollViewList = SchCollArrayList;
        this.mViewType = mViewType;
    }

    @Override
    public int getItemViewType(int position) {
        // The position is ignored, so every row gets the same type. Because matching uses
        // equalsIgnoreCase, "view_type_awards" yields 5 just like "VIEW_TYPE_AWARDS", and any
        // other text gives -1.
        if (mViewType.equalsIgnoreCase("VIEW_TYPE_IMAGE"))
            return VIEW_TYPE_IMAGE;
        else if (mViewType.equalsIgnoreCase("VIEW_TYPE_VIDEO"))
            return VIEW_TYPE_VIDEO;
        else if (mViewType.equalsIgnoreCase("VIEW_TYPE_CURRENT_ADMISION"))
            return VIEW_TYPE_CURRENT_ADMISION;
        else if (mViewType.equalsIgnoreCase("VIEW_TYPE_EXTRA_CURRICULAM"))
            return VIEW_TYPE_EXTRA_CURRICULAM;
        else if (mViewType.equalsIgnoreCase("VIEW_TYPE_AWARDS"))
            return VIEW_TYPE_AWARDS;
        else if (mViewType.equalsIgnoreCase("VIEW_TYPE_TOP_SCHOOL"))
            return VIEW_TYPE_TOP_SCHOOL;
        else if (mViewType.equalsIgnoreCase("VIEW_TYPE_OTHER_SCHOOL"))
            return VIEW_TYPE_OTHER_SCHOOL;
        else
            return -1;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type code inflates its own layout with attachToRoot false, leaving the RecyclerView
        // to add the row to the parent itself.
        if (viewType == VIEW_TYPE_IMAGE) {

            return new SchoolCollegViewAdapter.ImageAdapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.schcoll_image_layout_list, parent, false));
        } else if (viewType == VIEW_TYPE_VIDEO) {
            return new SchoolCollegViewAdapter.VideoAdapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.schcoll_video_layout_list, parent, false));
        } else if (viewType == VIEW_TYPE_CURRENT_ADMISION) {
            // CurrentAdmissionAdapter looks up nursarySchCollTxt in this layout, so the layout
            // must contain that id for binding to set text.
            return new SchoolCollegViewAdapter.CurrentAdmissionAdapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.viewtype_friendlist_verifydialog, parent, false));
        } else if (viewType == VIEW_TYPE_EXTRA_CURRICULAM) {
            return new SchoolCollegViewAdapter.ExtraCurriculamAdapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.extra_curriculam_schcoll_list_layout_, parent, false));
        } else if (viewType == VIEW_TYPE_AWARDS) {
            return new SchoolCollegViewAdapter.AwardsAdapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.awards_schcoll_list_layout, parent, false));
        } else if (viewType == VIEW_TYPE_TOP_SCHOOL) {
            return new SchoolCollegViewAdapter.TopSchoolAdapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.top_school_schcoll_list_layout, parent, false));
        } else if (viewType == VIEW_TYPE_OTHER_SCHOOL) {
            return new SchoolCollegViewAdapter.OtherSchoolAdapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.other_school_schcoll_list_layout, parent, false));
        } else {
            // Code -1 from an unrecognised selector falls back to the image row layout and holder.
            return new SchoolCollegViewAdapter.ImageAdapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.schcoll_image_layout_list, parent, false));

        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Every branch reads from this one bean, so the list needs a non-null entry at each
        // position.
        final ParseSchoolCollegeView.DataBean schCollDataBean = mSchCollViewList.get(position);

        // Read before the holder type is checked, so every row type needs school_details and its
        // profile_image to be non-null, even in branches that never use the URL.
        String profileImage = schCollDataBean.getSchool_details().getProfile_image().getUrl();

        if (holder instanceof SchoolCollegViewAdapter.ImageAdapter) {
            SchoolCollegViewAdapter.ImageAdapter imageAdapter = (ImageAdapter) holder;
            // The literal text "null" is treated like a missing URL. Both cases then pass an empty
            // string to Util.getManagedUrl, with add_friend as the placeholder.
            if (profileImage != null && !profileImage.equals("null")) {
                GlideUtil.loadImage(imageAdapter.circleImageView.getContext(), imageAdapter.circleImageView, Util.getManagedUrl(profileImage), R.drawable.add_friend);
            } else {
                GlideUtil.loadImage(imageAdapter.circleImageView.getContext(), imageAdapter.circleImageView, Util.getManagedUrl(""), R.drawable.add_friend);

            }
        } else if (holder instanceof SchoolCollegViewAdapter.VideoAdapter) {
            SchoolCollegViewAdapter.VideoAdapter videoAdapter = (VideoAdapter) holder;
            if (profileImage != null && !profileImage.equals("null")) {

            }
        } else if (holder instanceof SchoolCollegViewAdapter.CurrentAdmissionAdapter) {
            SchoolCollegViewAdapter.CurrentAdmissionAdapter currentAdmissionAdapter = (CurrentAdmissionAdapter) holder;

            // The text is "Lkg" whenever a usable profile image URL exists and is blank otherwise.
            // The blank case still runs so that a recycled holder drops its old text.
            if (profileImage != null && !profileImage.equals("null")) {
                currentAdmissionAdapter.nursarySchCollTxt.setText("Lkg");

            } else {
                currentAdmissionAdapter.nursarySchCollTxt.setText("");
            }

        } else if (holder instanceof SchoolCollegViewAdapter.ExtraCurriculamAdapter) {
            SchoolCollegViewAdapter.ExtraCurriculamAdapter extraCurriculamAdapter = (ExtraCurriculamAdapter) holder;

            // Both branches load Util.getManagedUrl("") with the add_friend placeholder, so only
            // the label set below depends on whether extra_curriculars is null.
            if (schCollDataBean.getExtra_curriculars() == null) {
                GlideUtil.loadImage(extraCurriculamAdapter.imageViewCurriculam.getContext(), extraCurriculamAdapter.imageViewCurriculam, Util.getManagedUrl(""), R.drawable.add_friend);

            } else {
                GlideUtil.loadImage(extraCurriculamAdapter.imageViewCurriculam.getContext(), extraCurriculamAdapter.imageViewCurriculam, Util.getManagedUrl(""), R.drawable.add_friend);
            }

            // The label reads "Cricket" when extra_curriculars is non-null and is cleared
            // otherwise.
            if (schCollDataBean.getExtra_curriculars() != null) {
                extraCurriculamAdapter.curriculamNameTxtSchColl.setText("Cricket");

            } else {
                extraCurriculamAdapter.curriculamNameTxtSchColl.setText("");
            }
        } else if (holder instanceof SchoolCollegViewAdapter.AwardsAdapter) {
            SchoolCollegViewAdapter.AwardsAdapter awardsAdapter = (AwardsAdapter) holder;

            // Award rows show the school's profile image and use the same handling of "null" as
            // image rows.
            if (profileImage != null && !profileImage.equals("null")) {
                GlideUtil.loadImage(awardsAdapter.imgViewAwardSchCollView.getContext(), awardsAdapter.imgViewAwardSchCollView, Util.getManagedUrl(profileImage), R.drawable.add_friend);
            } else {
                GlideUtil.loadImage(awardsAdapter.imgViewAwardSchCollView.getContext(), awardsAdapter.imgViewAwardSchCollView, Util.getManagedUrl(""), R.drawable.add_friend);

            }
        } else if (holder instanceof SchoolCollegViewAdapter.TopSchoolAdapter) {
            SchoolCollegViewAdapter.TopSchoolAdapter topSchoolAdapter = (TopSchoolAdapter) holder;

            // A null course list blanks the school name and city and leaves only the prefixes, so
            // the from field shows "From   " with nothing after it. The board line is still
            // filled, so getUser() must be non-null in both branches.
            if (schCollDataBean.getCourses() == null) {
                GlideUtil.loadImage(topSchoolAdapter.imageViewSchool_SchColl.getContext(), topSchoolAdapter.imageViewSchool_SchColl, Util.getManagedUrl(""), R.drawable.profile_image);
                topSchoolAdapter.schoolNameTxtSchColl.setText("");
                topSchoolAdapter.schoolAddressTxtSchColl.setText("");
                topSchoolAdapter.classFromTxtSchColl.setText("From   " + "");
                topSchoolAdapter.classToTxtSchColl.setText("To  " + "");

                // Filled from the user even when courses are missing.
                topSchoolAdapter.educationTypeTxtSchColl.setText(schCollDataBean.getUser().getEducation_board());

            } else {
                // With courses present, the fields come from school_details and user. A class_from
                // of "5" shows as "From   5" and a class_till of "10" as "To  10". The image is
                // still loaded from an empty managed URL, with profile_image as the placeholder.
                GlideUtil.loadImage(topSchoolAdapter.imageViewSchool_SchColl.getContext(), topSchoolAdapter.imageViewSchool_SchColl, Util.getManagedUrl(""), R.drawable.profile_image);

                topSchoolAdapter.schoolNameTxtSchColl.setText(schCollDataBean.getSchool_details().getName());
                topSchoolAdapter.schoolAddressTxtSchColl.setText(schCollDataBean.getSchool_details().getCity());
                topSchoolAdapter.classFromTxtSchColl.setText("From   " + schCollDataBean.getUser().getClass_from());
                topSchoolAdapter.classToTxtSchColl.setText("To  " + schCollDataBean.getUser().getClass_till());
                topSchoolAdapter.educationTypeTxtSchColl.setText(schCollDataBean.getUser().getEducation_board());

            }

        } else if (holder instanceof SchoolCollegViewAdapter.OtherSchoolAdapter) {
            SchoolCollegViewAdapter.OtherSchoolAdapter otherSchoolAdapter = (OtherSchoolAdapter) holder;


            // Follows the same rules as the top-school branch, applied to the other-school
            // holder's views.
            if (schCollDataBean.getCourses() == null) {
                GlideUtil.loadImage(otherSchoolAdapter.imageViewOtherSchool_SchColl.getContext(), otherSchoolAdapter.imageViewOtherSchool_SchColl, Util.getManagedUrl(""), R.drawable.profile_image);
                otherSchoolAdapter.schoolNameTxtOtherSchColl.setText("");
                otherSchoolAdapter.schoolAddressTxtOtherSchColl.setText("");
                otherSchoolAdapter.classFromTxtOtherSchColl.setText("From   " + "");
                otherSchoolAdapter.classToTxOthertSchColl.setText("To  " + "");
                otherSchoolAdapter.educationTypeTxtOtherSchColl.setText(schCollDataBean.getUser().getEducation_board());
            } else {
            GlideUtil.loadImage(otherSchoolAdapter.imageViewOtherSchool_SchColl.getContext(), otherSchoolAdapter.imageViewOtherSchool_SchColl, Util.getManagedUrl(""), R.drawable.profile_image);

            otherSchoolAdapter.schoolNameTxtOtherSchColl.setText(schCollDataBean.getSchool_details().getName());
            otherSchoolAdapter.schoolAddressTxtOtherSchColl.setText(schCollDataBean.getSchool_details().getCity());
            otherSchoolAdapter.classFromTxtOtherSchColl.setText("From   " + schCollDataBean.getUser().getClass_from());
            otherSchoolAdapter.classToTxOthertSchColl.setText("To  " + schCollDataBean.getUser().getClass_till());
            otherSchoolAdapter.educationTypeTxtOtherSchColl.setText(schCollDataBean.getUser().getEducation_board());
            }


        }
    }

    /**
     * Swaps in a new list and redraws every row. An empty list shows nothing, while a null one
     * makes getItemCount throw.
     */
    public void updateData(ArrayList<ParseSchoolCollegeView.DataBean> SchCollArrayList) {
        this.mSchCollViewList = SchCollArrayList;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mSchCollViewList.size();
    }


    /**
     * Holder for other-school rows. It looks up every view once at creation so that binding only
     * has to set values.
     */
    private class OtherSchoolAdapter extends RecyclerView.ViewHolder {


        CircleImageView imageViewOtherSchool_SchColl;
        TextView schoolNameTxtOtherSchColl;
        TextView schoolAddressTxtOtherSchColl;
        TextView classFromTxtOtherSchColl;
        TextView classToTxOthertSchColl;
        TextView boardTypeTxtOtherSchColl;
        TextView educationTypeTxtOtherSchColl;

        public OtherSchoolAdapter(View itemView) {
            super(itemView);

            imageViewOtherSchool_SchColl = (CircleImageView) itemView.findViewById(R.id.imageViewOtherSchool_SchColl);
            schoolNameTxtOtherSchColl = (TextView) itemView.findViewById(R.id.schoolNameTxtOtherSchColl);
            schoolAddressTxtOtherSchColl = (TextView) itemView.findViewById(R.id.schoolAddressTxtOtherSchColl);
            classFromTxtOtherSchColl = (TextView) itemView.findViewById(R.id.classFromTxtOtherSchColl);
            classToTxOthertSchColl = (TextView) itemView.findViewById(R.id.classToTxOthertSchColl);
            boardTypeTxtOtherSchColl = (TextView) itemView.findViewById(R.id.boardTypeTxtOtherSchColl);
            educationTypeTxtOtherSchColl = (TextView) itemView.findViewById(R.id.educationTypeTxtOtherSchColl);

        }
    }

    /**
     * Holder for top-school rows, with the same set of views as OtherSchoolAdapter under different
     * ids.
     */
    private class TopSchoolAdapter extends RecyclerView.ViewHolder {


        CircleImageView imageViewSchool_SchColl;
        TextView schoolNameTxtSchColl;
        TextView schoolAddressTxtSchColl;
        TextView classFromTxtSchColl;
        TextView classToTxtSchColl;
        TextView boardTypeTxtSchColl;
        TextView educationTypeTxtSchColl;

        public TopSchoolAdapter(View itemView) {
            super(itemView);

            imageViewSchool_SchColl = (CircleImageView) itemView.findViewById(R.id.imageViewSchool_SchColl);
            schoolNameTxtSchColl = (TextView) itemView.findViewById(R.id.schoolNameTxtSchColl);
            schoolAddressTxtSchColl = (TextView) itemView.findViewById(R.id.schoolAddressTxtSchColl);
            classFromTxtSchColl = (TextView) itemView.findViewById(R.id.classFromTxtSchColl);
            classToTxtSchColl = (TextView) itemView.findViewById(R.id.classToTxtSchColl);
            boardTypeTxtSchColl = (TextView) itemView.findViewById(R.id.boardTypeTxtSchColl);
            educationTypeTxtSchColl = (TextView) itemView.findViewById(R.id.educationTypeTxtSchColl);

        }
    }


    /**
     * Holder for award rows, which hold one image and one name view.
     */
    private class AwardsAdapter extends RecyclerView.ViewHolder {


        ImageView imgViewAwardSchCollView;
        TextView nameTxtAwardSchCollView;


        public AwardsAdapter(View itemView) {
            super(itemView);
            imgViewAwardSchCollView = (ImageView) itemView.findViewById(R.id.imgViewAwardSchCollView);
            nameTxtAwardSchCollView = (TextView) itemView.findViewById(R.id.nameTxtAwardSchCollView);

        }
    }


    /**
     * Holder for extra-curricular rows. Its image comes from the view with id
     * circleImageviewSchColl.
     */
    private class ExtraCurriculamAdapter extends RecyclerView.ViewHolder {


        ImageView imageViewCurriculam;
        TextView curriculamNameTxtSchColl;


        public ExtraCurriculamAdapter(View itemView) {
            super(itemView);
            imageViewCurriculam = (ImageView) itemView.findViewById(R.id.circleImageviewSchColl);
            curriculamNameTxtSchColl = (TextView) itemView.findViewById(R.id.curriculamNameTxtSchColl);

        }
    }

    /**
     * Holder for current-admission rows, which hold a single text view.
     */
    private class CurrentAdmissionAdapter extends RecyclerView.ViewHolder {


        TextView nursarySchCollTxt;

        public CurrentAdmissionAdapter(View itemView) {
            super(itemView);

            nursarySchCollTxt = (TextView) itemView.findViewById(R.id.nursarySchCollTxt);

        }
    }


    /**
     * Holder for video rows, with one VideoView looked up at creation.
     */
    private class VideoAdapter extends RecyclerView.ViewHolder {


        VideoView videoViewSchCol;


        public VideoAdapter(View itemView) {
            super(itemView);

            videoViewSchCol = (VideoView) itemView.findViewById(R.id.videoViewSchCol);

        }
    }

    /**
     * Holder for image rows, also used for unrecognised selectors.
     */
    private class ImageAdapter extends RecyclerView.ViewHolder {


        CircleImageView circleImageView;


        public ImageAdapter(View itemView) {
            super(itemView);
            circleImageView = (CircleImageView) itemView.findViewById(R.id.imageViewSchColl_Adpter);

        }
    }
}
