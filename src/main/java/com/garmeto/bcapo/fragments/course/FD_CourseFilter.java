/*
 * Offers a bottom sheet with two mutually exclusive course levels, UG and PG, and reports each
 * choice to a FilterSelect listener. getInstance stores the caller's Bundle as arguments and
 * onCreate takes it back. onViewCreated marks the check images from its isUG_Selected and
 * isPG_Selected keys, and onClick writes both keys and passes the same Bundle to the listener. The
 * listener must be set through setFilterSelect for taps to reach the caller.
 */
package com.garmeto.bcapo.fragments.course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garmeto.bcapo.R;

public class FD_CourseFilter extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Carries the live filter state. It is the arguments bundle, edited in place by onClick.
     */
    private Bundle mFilterBundle;
    /**
     * Copies of the flags taken in onCreate. onClick updates the bundle and not these fields, so
     * they keep the values as first passed in.
     */
    private boolean isUG_Selected, isPG_Selected;
    private ImageView ugCheckImg, pgCheckImg;

    private FilterSelect mFilterSelect;

    /**
     * Requires a non-null bundle, because onCreate reads from it directly.
     */
    public static final FD_CourseFilter getInstance(Bundle bundle) {
        FD_CourseFilter mFragment = new FD_CourseFilter();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFilterBundle = getArguments();
        isUG_Selected = mFilterBundle.getBoolean("isUG_Selected", false);
        isPG_Selected = mFilterBundle.getBoolean("isPG_Selected", false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_course_filter, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ugCheckImg = view.findViewById(R.id.ugCheckImg);
        ugCheckImg.setOnClickListener(this);
        pgCheckImg = view.findViewById(R.id.pgCheckImg);
        pgCheckImg.setOnClickListener(this);

        view.findViewById(R.id.UGLayout).setOnClickListener(this);
        view.findViewById(R.id.PGLayout).setOnClickListener(this);

        // The images follow the bundle, so a missing key shows unchecked and two true keys show
        // both checked until a tap.
        if (mFilterBundle.getBoolean("isUG_Selected", false) == true)
            ugCheckImg.setImageResource(R.drawable.active_check_box);
        else
            ugCheckImg.setImageResource(R.drawable.inactive_check_box);

        if (mFilterBundle.getBoolean("isPG_Selected", false) == true)
            pgCheckImg.setImageResource(R.drawable.active_check_box);
        else
            pgCheckImg.setImageResource(R.drawable.inactive_check_box);
    }

    @Override
    public void onClick(View v) {

        // Row taps and image taps are handled alike. A tap always selects that level and clears
        // the other: a PG tap from UG true leaves isUG_Selected false and isPG_Selected true, and
        // a second PG tap changes nothing.
        switch ((v.getId())) {
            case R.id.UGLayout:
            case R.id.ugCheckImg:
                ugCheckImg.setImageResource(R.drawable.active_check_box);
                pgCheckImg.setImageResource(R.drawable.inactive_check_box);
                mFilterBundle.putBoolean("isPG_Selected", false);
                mFilterBundle.putBoolean("isUG_Selected", true);
                break;
            case R.id.PGLayout:
            case R.id.pgCheckImg:
                pgCheckImg.setImageResource(R.drawable.active_check_box);
                ugCheckImg.setImageResource(R.drawable.inactive_check_box);
                mFilterBundle.putBoolean("isUG_Selected", false);
                mFilterBundle.putBoolean("isPG_Selected", true);
                break;
        }
        // The listener is called after every tap, whether or not the choice changed.
        if (mFilterSelect != null)
            mFilterSelect.onFilterSelected(mFilterBundle);
    }

    public void setFilterSelect(FilterSelect mFilterSelect) {
        this.mFilterSelect = mFilterSelect;
    }

    public interface FilterSelect {
        void onFilterSelected(Bundle bundle);
    }
}
