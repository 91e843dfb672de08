/*
 * Renders one page of the advertisement pager, chosen by the position argument and filled from a
 * parcelled template details bean. On view creation it registers itself with its parent
 * AdSelectionFragment as the page-change listener, uses the parent as its OnAdSelectedListener,
 * and fills a school header and a body specific to its position. Tapping the page toggles a
 * highlight and reports the selection state, while the Select button only reports selection. On a
 * page change, the registered page clears the parent's selection, allows clicks only if it is the
 * new current page, and drops its own selected flag.
 */
package com.garmeto.bcapo.fragments.Advertisement;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmeto.backend.model.Advertisement.ParseAdSelectionDetails;
import com.garmeto.backend.model.Advertisement.SchoolPropertiesBean;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.fragments.BasicFragment;
import com.garmeto.callbacks.OnAdSelectedListener;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;
import com.garmeto.util.ValidationUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Collections;
import java.util.List;

public class OptionFragment extends BasicFragment implements AdSelectionFragment.OnAdPageSelectListener {
    /**
     * Chooses between template2 course ids and template3 class ids for the position 0 body.
     */
    private String educationSystem;
    private OnAdSelectedListener adSelectedListener;
    /**
     * Page index from the arguments; it picks the body and is what this page reports to the
     * parent.
     */
    private int position;
    /**
     * String form of position while selected and null otherwise; onPageChanged parses it back to
     * compare with the new page.
     */
    private String selectedPosition;
    private boolean isSelected = false;
    private ParseAdSelectionDetails.DataBean dataBean = new ParseAdSelectionDetails.DataBean();
    private TextView mTitle, mJobOpeningTitle, mJobOpeningValues, mSchoolName, mSchoolAddress, mFrom, mTo, mBoard, mType;
    private CircleImageView mSchoolDp;
    private Button mSelectBtn;
    private ImageView mSchoolBannerImg, mAdSelection;
    private RelativeLayout mJobLayout,mSchoolPropertyLayout;

    public static OptionFragment getInstance(Bundle bundle) {
        OptionFragment optionFragment = new OptionFragment();
        optionFragment.setArguments(bundle);
        return optionFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Requires arguments holding these keys; a null bean is tolerated later, because
        // updateViews and the position bodies check for it.
        dataBean = bundle.getParcelable("AdTemplateDetails");
        position = bundle.getInt("position");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_option;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        educationSystem = UserPref.getInstance(getActivity()).getEducation_system();
        mTitle = view.findViewById(R.id.tvTitile);
        mJobOpeningTitle = view.findViewById(R.id.tvJobOpening);
        mJobOpeningValues = view.findViewById(R.id.tvJobValue);
        mSchoolName = view.findViewById(R.id.tvSchoolName);
        mSchoolAddress = view.findViewById(R.id.tvSchoolAdress);
        mFrom = view.findViewById(R.id.tvFrom);
        mTo = view.findViewById(R.id.tvTo);
        mBoard = view.findViewById(R.id.tvBoard);
        mType = view.findViewById(R.id.tvType);
        mSchoolDp = view.findViewById(R.id.schoolDp);
        mSelectBtn = view.findViewById(R.id.selectBtn);
        mSchoolBannerImg = view.findViewById(R.id.schoolBannerImg);
        mAdSelection = view.findViewById(R.id.adSelectionHighlighter);
        mJobLayout=view.findViewById(R.id.jobOpeningsLayout);
        mSchoolPropertyLayout=view.findViewById(R.id.schoolPropertyLayout);
        ((AdSelectionFragment) getParentFragment()).setAdPageSelectListener(this);
        // The parent receives the selection reports that enable or disable its Next button.
        adSelectedListener = ((OnAdSelectedListener) getParentFragment());
        updateViews();




        // First tap reports true and shows the highlight; a second tap reports false, clears the
        // stored position and hides the highlight.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isSelected) {
                    adSelectedListener.selectedAdCategory(position,true);
                    isSelected = true;
                    selectedPosition = String.valueOf(position);
                    mAdSelection.setVisibility(View.VISIBLE);
                } else {
                    adSelectedListener.selectedAdCategory(position,false);
                    isSelected = false;
                    selectedPosition=null;
                    mAdSelection.setVisibility(View.GONE);
                }
            }
        });

        // Never deselects: it reports true and shows the highlight even if the page is already
        // selected.
        mSelectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adSelectedListener.selectedAdCategory(position,true);
                isSelected = true;
                selectedPosition = String.valueOf(position);
                mAdSelection.setVisibility(View.VISIBLE);
            }
        });

    }


    public void updateViews() {
        // Default title, which the position bodies overwrite for positions 0 to 3.
        mTitle.setText("Admission Announcement - Specific");
        // The school header is filled only when the bean and template1 exist; the school details
        // and profile image inside it are used without further checks.
        if (dataBean != null && dataBean.getTemplate1() != null) {

            mSchoolName.setText(dataBean.getTemplate1().getSchool_details().getName());

            mSchoolAddress.setText(dataBean.getTemplate1().getSchool_details().getFormatted_address());

            String url = dataBean.getTemplate1().getSchool_details().getProfile_image().getUrl();
            GlideUtil.loadImage(getActivity(), mSchoolDp, Util.getManagedUrl(url), R.drawable.placeholder_school_college);

            // Property lines are set only when properties exist; otherwise the layout's own text
            // stays.
            if (dataBean.getTemplate1().getSchool_properties() != null) {
                SchoolPropertiesBean schoolPropertiesBean = dataBean.getTemplate1().getSchool_properties();

                String fromOrStart = schoolPropertiesBean.getClass_from();
                String toOrEnd = schoolPropertiesBean.getClass_till();
                String board = schoolPropertiesBean.getEducation_board();

                // Each line is a plain label followed by the value in greyish brown, for example
                // "From " then class_from; the "To" label starts with " - " so that it follows the
                // From line.
                ResUtil.doColorSpanForSecondString(getActivity(), "From ", fromOrStart, mFrom, R.color.greyish_brown);
                ResUtil.doColorSpanForSecondString(getActivity(), " - To ", toOrEnd, mTo, R.color.greyish_brown);
                ResUtil.doColorSpanForSecondString(getActivity(), "Board ", board, mBoard, R.color.greyish_brown);
            }
        }
        // Uses the stored page index, not a value passed in by the parent.
        updateViewsByPosition(position);
    }

    /**
     * Both layouts are reset to visible first, so positions 2 and 3 hide only what they need; a
     * position outside 0 to 3 keeps both layouts visible with their default text.
     */
    public void updateViewsByPosition(int position) {
        mJobLayout.setVisibility(View.VISIBLE);
        mSchoolPropertyLayout.setVisibility(View.VISIBLE);
        if (position == 0) {
            mTitle.setText("Admission Announcement - Specific");
            mJobOpeningTitle.setText("Current Admission Announcements");
            String jobValues = "";
            // COLLEGE reads course ids from template2 and SCHOOL reads class ids from template3.
            // Any other system, or a missing bean or template, keeps the layout's default text.
            if (educationSystem.equals("COLLEGE") && dataBean != null && dataBean.getTemplate2() != null) {
                List<String> coursesList = dataBean.getTemplate2().getCourse_ids();
                // Joins ids with two spaces, for example ["A","B","C"] gives "A  B  C"; an empty
                // list sets empty text.
                for (int i = 0; i < coursesList.size(); i++) {
                    if (i == 0) {
                        jobValues = coursesList.get(i);
                    } else {
                        jobValues = jobValues + "  " + coursesList.get(i);
                    }
                }
                mJobOpeningValues.setText(jobValues);
            } else if (educationSystem.equals("SCHOOL") && dataBean != null && dataBean.getTemplate3() != null) {
                List<String> classesList = dataBean.getTemplate3().getClass_ids();
                for (int i = 0; i < classesList.size(); i++) {
                    if (i == 0) {
                        jobValues = classesList.get(i);
                    } else {
                        jobValues = jobValues + "  " + classesList.get(i);
                    }
                }
                mJobOpeningValues.setText(jobValues);
            }
        } else if (position == 1) {
            mTitle.setText("Job Opportunities");
            mJobOpeningTitle.setText("Job Openings for");
            String jobValues = "";
            // A missing bean or template1 counts as no jobs.
            List<String> jobsList = dataBean != null && dataBean.getTemplate1() != null ? dataBean.getTemplate1().getJobs() : Collections.<String>emptyList();
            // Same two-space join as position 0, applied to template1 jobs.
            for (int i = 0; i < jobsList.size(); i++) {
                if (i == 0) {
                    jobValues = jobsList.get(i);
                } else {
                    jobValues = jobValues + "  " + jobsList.get(i);
                }
            }
            // No jobs, or a missing template, switches to a demo: the title gains a warm grey
            // notice and sample job text is shown instead.
            if (ValidationUtil.isEmpty(jobValues)) {
                ResUtil.doColorSpanForSecondString(getActivity(), "Job Opening ", "Below Display is Demo", mJobOpeningTitle, R.color.warm_grey);

                jobValues = "Administrator    Principal(10 yrs Exp.)" + "\n" + "Maths Teacher Std.2    Science Teacher";
            }

            mJobOpeningValues.setText(jobValues);
        } else if (position == 2) {
            mTitle.setText("Best for Brand Promotion");
            // Position 2 hides only the job block and keeps the school properties.
            mJobLayout.setVisibility(View.GONE);
        } else if (position == 3) {
            mTitle.setText("Brand Promotion");
            mJobLayout.setVisibility(View.GONE);
            // Position 3 hides both the job block and the property block, leaving only the header.
            mSchoolPropertyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageChanged(int position) {
        Log.i("","");
        adSelectedListener.selectedAdCategory(position,false);
        // Only the page whose index matches the new page stays enabled and clickable.
        if (this.position == position) {
            getView().setEnabled(true);
            getView().setClickable(true);
        } else {
            getView().setEnabled(false);
            getView().setClickable(false);
        }
        // The highlight is adjusted only if this page was selected. Example: page 1 selected and a
        // swipe to page 2 hides it; a return to page 1 shows it again.
        if(isSelected && selectedPosition!=null) {
            if (position == Integer.parseInt(selectedPosition)) {
                mAdSelection.setVisibility(View.VISIBLE);
            } else {
                mAdSelection.setVisibility(View.GONE);
            }
        }
        // Clearing the flag means the next tap on this page reports a fresh selection instead of a
        // deselect.
        isSelected=false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Re-attach to rebuild the page's views when it becomes visible
            getFragmentManager().beginTransaction().detach(this).attach(this).commitAllowingStateLoss();
        }

    }
}
