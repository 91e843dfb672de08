/*
 * Shows a bottom sheet where exactly one of two course levels, UG or PG, can be picked, and
 * reports each pick through FilterSelect. The caller builds it with getInstance and passes a
 * Bundle that holds the current isUG_Selected and isPG_Selected flags. onCreate keeps that Bundle,
 * onViewCreated draws the check images from it, and onClick rewrites both flags and hands the same
 * Bundle to the listener. setFilterSelect must be called before the user taps, or the pick is not
 * reported.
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

public class AddAdmissionCourseFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Arguments bundle that doubles as the filter state; onClick edits it in place rather than
     * building a new one.
     */
    private Bundle mFilterBundle;
    private ImageView ugCheckImg, pgCheckImg;

    private FilterSelect mFilterSelect;

    /**
     * The bundle must not be null, because onCreate keeps it and onViewCreated reads flags from it
     * without a check.
     */
    public static final AddAdmissionCourseFragment getInstance(Bundle bundle) {
        AddAdmissionCourseFragment mFragment = new AddAdmissionCourseFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFilterBundle = getArguments();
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

        // Missing keys count as false, so an empty bundle shows both boxes unchecked; if both keys
        // are true, both boxes show checked until the first tap.
        if (mFilterBundle.getBoolean("isUG_Selected", false))
            ugCheckImg.setImageResource(R.drawable.active_check_box);
        else
            ugCheckImg.setImageResource(R.drawable.inactive_check_box);

        if (mFilterBundle.getBoolean("isPG_Selected", false))
            pgCheckImg.setImageResource(R.drawable.active_check_box);
        else
            pgCheckImg.setImageResource(R.drawable.inactive_check_box);
    }

    @Override
    public void onClick(View v) {

        // A tap on the row and a tap on its check image have the same effect. Tapping a level that
        // is already chosen leaves it chosen, so the pair acts like radio buttons: from UG true, a
        // PG tap yields isUG_Selected false and isPG_Selected true.
        switch ((v.getId())) {
            case R.id.ugCheckImg:
            case R.id.UGLayout:
                ugCheckImg.setImageResource(R.drawable.active_check_box);
                pgCheckImg.setImageResource(R.drawable.inactive_check_box);
                mFilterBundle.putBoolean("isPG_Selected", false);
                mFilterBundle.putBoolean("isUG_Selected", true);
                break;
            case R.id.pgCheckImg:
            case R.id.PGLayout:
                pgCheckImg.setImageResource(R.drawable.active_check_box);
                ugCheckImg.setImageResource(R.drawable.inactive_check_box);
                mFilterBundle.putBoolean("isUG_Selected", false);
                mFilterBundle.putBoolean("isPG_Selected", true);
                break;
        }
        // Fires after every tap, even when the choice did not change.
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
