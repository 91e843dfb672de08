/*
 * Pages through display ads in a ViewPager, inflating one data-bound banner page per entry.
 * instantiateItem fills a page through updateViews, which shows school name, address, images and
 * class range, then calls updateViewsByPosition to set the text block for the ad type. Tapping the
 * select button or the banner opens SchoolCollageDetailActivity for admission and job ads, and the
 * banner tap also asks that screen to open details. Each page is a plain view that is added to and
 * removed from the container, and the view itself serves as the page key.
 */
package com.garmeto.bcapo.adapters.Advertisement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garmeto.backend.model.Advertisement.DisplayAdsResponse;
import com.garmeto.backend.model.Advertisement.SchoolPropertiesBean;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.activities.SchoolCollageDetailActivity;
import com.garmeto.bcapo.databinding.AdvertisementPagerLayoutBinding;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;
import com.garmeto.util.ValidationUtil;

import java.util.List;

public class AdvertisementPagerAdapter extends PagerAdapter {


    private List<DisplayAdsResponse.DataBean> advertisementList;
    private Context context;
    private OnBannerClickListner listner;
    private boolean isJobs;
    private final String educationSystem;

    /**
     * The context is later cast to Activity to start screens, so it must be an Activity; isJobs is
     * forwarded as the is_from extra.
     */
    public AdvertisementPagerAdapter(Context context, List<DisplayAdsResponse.DataBean> advertisementList, OnBannerClickListner listner, boolean isJobs) {
        this.advertisementList = advertisementList;
        this.context = context;
        this.listner = listner;
        this.isJobs = isJobs;
        this.educationSystem = UserPref.getInstance(context).getUserCategory();
    }

    @Override
    public int getCount() {
        return advertisementList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page's root view as its key, so an identity comparison is
        // enough to match a view to its key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added, for pages the pager drops from its range.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflation uses the container's context, while image loading and clicks use the adapter's
        // context.
        AdvertisementPagerLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.advertisement_pager_layout, container, false);
        View view = binding.getRoot();

        // Views are filled before the page is attached. position is final, so each listener below
        // reads its own entry at click time.
        updateViews(position, binding);
        container.addView(view);

        binding.selectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ads without school details have nothing to open, so taps on them do nothing;
                // ad_type must be non-null for the checks below.
                if (advertisementList.get(position).getAd() == null || advertisementList.get(position).getAd().getSchool_details() == null) {
                    return;
                }

                // Only admission and job ads open the detail screen; taps on any other type do
                // nothing.
                if (advertisementList.get(position).getAd().getAd_type().equalsIgnoreCase("SCHOOL_ADMISSION") ||
                        advertisementList.get(position).getAd().getAd_type().equalsIgnoreCase("COLLEGE_ADMISSION") ||
                        advertisementList.get(position).getAd().getAd_type().equalsIgnoreCase("JOBS")) {

                    Intent intent = new Intent(context, SchoolCollageDetailActivity.class);
                    intent.putExtra("school_url_id", advertisementList.get(position).getAd().getSchool_details().getSchool_url_id());
                    intent.putExtra("ad_id", String.valueOf(advertisementList.get(position).getAd().getId()));
                    intent.putExtra("is_from", isJobs);
                    ((Activity) context).startActivity(intent);
                }

            }
        });

        binding.schoolBannerImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (advertisementList.get(position).getAd() == null || advertisementList.get(position).getAd().getSchool_details() == null) {
                    return;
                }

                if (advertisementList.get(position).getAd().getAd_type().equalsIgnoreCase("SCHOOL_ADMISSION") ||
                        advertisementList.get(position).getAd().getAd_type().equalsIgnoreCase("COLLEGE_ADMISSION") ||
                        advertisementList.get(position).getAd().getAd_type().equalsIgnoreCase("JOBS")) {

                    Intent intent = new Intent(context, SchoolCollageDetailActivity.class);
                    intent.putExtra("school_url_id", advertisementList.get(position).getAd().getSchool_details().getSchool_url_id());
                    intent.putExtra("ad_id", String.valueOf(advertisementList.get(position).getAd().getId()));
                    intent.putExtra("is_from", isJobs);
                    // The banner tap differs from the select button only by this flag.
                    intent.putExtra("open_details", true);
                    ((Activity) context).startActivity(intent);
                }

            }
        });

        return view;
    }


    public void updateViews(int position, AdvertisementPagerLayoutBinding binding) {

        // A page whose ad or school details are missing keeps the layout's defaults, and
        // updateViewsByPosition is not called for it.
        if (advertisementList.get(position).getAd() != null && advertisementList.get(position).getAd().getSchool_details() != null) {

            binding.tvSchoolName.setText(advertisementList.get(position).getAd().getSchool_details().getName());
            binding.tvSchoolAdress.setText(advertisementList.get(position).getAd().getSchool_details().getFormatted_address());


            // Once school details are present, the profile image and ad file must be non-null too,
            // since getUrl is called on them without a check.
            String proFileUrl = advertisementList.get(position).getAd().getSchool_details().getProfile_image().getUrl();

            String bannerImageUrl = advertisementList.get(position).getAd().getAd_file().getUrl();

            // URLs pass through Util.getManagedUrl before loading, with school and banner
            // placeholders for the two images.
            GlideUtil.loadImage(context, binding.schoolDp, Util.getManagedUrl(proFileUrl), R.drawable.placeholder_school_college);

            GlideUtil.loadImage(context, binding.schoolBannerImg, Util.getManagedUrl(bannerImageUrl), R.drawable.banner_image);

            SchoolPropertiesBean schoolPropertiesBean;
            if (advertisementList.get(position).getAd().getSchool_properties() != null) {
                schoolPropertiesBean = advertisementList.get(position).getAd().getSchool_properties();
                String classFrom = schoolPropertiesBean.getClass_from();
                String classTo = schoolPropertiesBean.getClass_till();
                String classBoard = schoolPropertiesBean.getEducation_board();

                // Each label is drawn with its value colored greyish_brown, so class_from 1 and
                // class_till 10 read "From 1" and " - To 10". Without school properties these
                // views stay as inflated.
                ResUtil.doColorSpanForSecondString(context, "From ", classFrom, binding.tvFrom, R.color.greyish_brown);
                ResUtil.doColorSpanForSecondString(context, " - To ", classTo, binding.tvTo, R.color.greyish_brown);
                ResUtil.doColorSpanForSecondString(context, "Board ", classBoard, binding.tvBoard, R.color.greyish_brown);
            }

            updateViewsByPosition(position, binding);
        }

    }


    public void updateViewsByPosition(final int position, AdvertisementPagerLayoutBinding binding) {

        // Both layouts are made visible first, so a binding refilled for another ad type hides
        // only what that type needs.
        String jobValue = "";
        binding.jobOpeningsLayout.setVisibility(View.VISIBLE);
        binding.schoolPropertyLayout.setVisibility(View.VISIBLE);
        // ad_type is matched case-insensitively; an unknown type leaves the headline and values as
        // inflated with both layouts visible.
        if (advertisementList.get(position).getAd().getAd_type().equalsIgnoreCase("SCHOOL_ADMISSION") ||
                advertisementList.get(position).getAd().getAd_type().equalsIgnoreCase("COLLEGE_ADMISSION")) {

            binding.tvJobOpening.setText("Current Admission Announcements");

            if (advertisementList.get(position).getAd().getAd_type().equalsIgnoreCase("COLLEGE_ADMISSION")) {

                List<String> courseList = advertisementList.get(position).getAd().getCourse_ids();

                for (int i = 0; i < courseList.size(); i++) {

                    // Values are joined with two spaces, so courses A and B become "A  B"; the
                    // list must be non-null.
                    jobValue = i == 0 ? courseList.get(i) : jobValue + "  " + courseList.get(i);
                }
                binding.tvJobValue.setText(jobValue);

            } else if (advertisementList.get(position).getAd().getAd_type().equalsIgnoreCase("SCHOOL_ADMISSION")) {

                List<String> classRoleList = advertisementList.get(position).getAd().getClass_ids();

                for (int i = 0; i < classRoleList.size(); i++) {

                    jobValue = i == 0 ? classRoleList.get(i) : jobValue + "  " + classRoleList.get(i);
                }
                binding.tvJobValue.setText(jobValue);
            }

        } else if (advertisementList.get(position).getAd().getAd_type().equalsIgnoreCase("JOBS")) {

            binding.tvJobOpening.setText("Job Openings for");

            List<String> jobList = advertisementList.get(position).getAd().getJobs();

            for (int i = 0; i < jobList.size(); i++) {

                jobValue = i == 0 ? jobList.get(i) : jobValue + "  " + jobList.get(i);
            }

            // A jobs ad whose joined job list is empty gets a demo headline and a fixed sample
            // listing instead.
            if (ValidationUtil.isEmpty(jobValue)) {

                ResUtil.doColorSpanForSecondString(context, "Job Opening ", "Below Display is Demo", binding.tvJobOpening, R.color.warm_grey);
                jobValue = "Administrator    Principal(10 yrs Exp.)\n" +
                        "Maths Teacher Std.2    Science Teacher";
            }
            binding.tvJobValue.setText(jobValue);


        } else if (advertisementList.get(position).getAd().getAd_type().equalsIgnoreCase("BRANDING_IMAGE")) {

            binding.tvJobOpening.setText("Best for Brand Promotion");
            // Image branding hides the openings list but keeps the school properties; video
            // branding hides both.
            binding.jobOpeningsLayout.setVisibility(View.GONE);

        } else if (advertisementList.get(position).getAd().getAd_type().equalsIgnoreCase("BRANDING_VIDEO")) {

            binding.tvJobOpening.setText("Brand Promotion");
            binding.jobOpeningsLayout.setVisibility(View.GONE);
            binding.schoolPropertyLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Interface with no methods; banner taps are handled directly in instantiateItem.
     */
    public interface OnBannerClickListner {

    }

}
