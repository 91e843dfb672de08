/*
 * Presents a bottom sheet of four independent course-level filters, SS, UG, PG and EE, each
 * toggled on or off, and reports the whole set to a FilterSelect listener after every tap. The
 * caller passes the current flags in a Bundle through getInstance, and onCreate copies them into
 * the boolean fields. onViewCreated draws each check image from those fields, and onClick flips
 * one field, writes it back to the bundle and sends the bundle on. The inflated layout must
 * contain all four rows, images and texts, because each is looked up by id.
 */
package com.garmeto.bcapo.fragments.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmeto.bcapo.R;

public class AddFilter_CoursesFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Current on/off state of each level. onClick keeps each one equal to its matching bundle key,
     * and onViewCreated reads them to draw the images.
     */
    private boolean isSS_Selected, isUG_Selected, isPG_Selected, isEE_Selected;

    private RelativeLayout mSSLayout, mUGLayout, mPGLayout, mEELayout;
    private ImageView ssCheckImg, ugCheckImg, pgCheckImg, eeCheckImg;
    private TextView ssTxt, ugTxt, pgTxt, eeTxt;

    /**
     * The arguments bundle, edited in place so the listener receives every flag, including those
     * the tap did not change.
     */
    private Bundle mFilterBundle;
    private FilterSelect mFilterSelect;

    /**
     * The bundle must be non-null, because onCreate reads it without a check.
     */
    public static final AddFilter_CoursesFragment getInstance(Bundle bundle) {
        AddFilter_CoursesFragment mFragment = new AddFilter_CoursesFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFilterBundle = getArguments();
        // Missing keys default to false, so an empty bundle starts with every level off.
        isSS_Selected = mFilterBundle.getBoolean("isSS_Selected", false);
        isUG_Selected = mFilterBundle.getBoolean("isUG_Selected", false);
        isPG_Selected = mFilterBundle.getBoolean("isPG_Selected", false);
        isEE_Selected = mFilterBundle.getBoolean("isEE_Selected", false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_course_filter, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ssTxt = view.findViewById(R.id.ssTxt);
        ugTxt = view.findViewById(R.id.ugTxt);
        pgTxt = view.findViewById(R.id.pgTxt);
        eeTxt = view.findViewById(R.id.eeTxt);

        mSSLayout = view.findViewById(R.id.SSLayout);
        mUGLayout = view.findViewById(R.id.UGLayout);
        mPGLayout = view.findViewById(R.id.PGLayout);
        mEELayout = view.findViewById(R.id.EELayout);
        mSSLayout.setOnClickListener(this);
        mPGLayout.setOnClickListener(this);
        mUGLayout.setOnClickListener(this);
        mEELayout.setOnClickListener(this);

        ssCheckImg = view.findViewById(R.id.ssCheckImg);
        ssCheckImg.setOnClickListener(this);
        ugCheckImg = view.findViewById(R.id.ugCheckImg);
        ugCheckImg.setOnClickListener(this);
        pgCheckImg = view.findViewById(R.id.pgCheckImg);
        pgCheckImg.setOnClickListener(this);
        eeCheckImg = view.findViewById(R.id.eeCheckImg);
        eeCheckImg.setOnClickListener(this);

        // Images are drawn from the fields rather than the bundle; the two agree because onClick
        // updates them together.
        if (isSS_Selected)
            ssCheckImg.setImageResource(R.drawable.active_check_box);
        else
            ssCheckImg.setImageResource(R.drawable.inactive_check_box);

        if (isUG_Selected)
            ugCheckImg.setImageResource(R.drawable.active_check_box);
        else
            ugCheckImg.setImageResource(R.drawable.inactive_check_box);

        if (isPG_Selected)
            pgCheckImg.setImageResource(R.drawable.active_check_box);
        else
            pgCheckImg.setImageResource(R.drawable.inactive_check_box);

        if (isEE_Selected)
            eeCheckImg.setImageResource(R.drawable.active_check_box);
        else
            eeCheckImg.setImageResource(R.drawable.inactive_check_box);
    }

    @Override
    public void onClick(View v) {

        // Unlike the two-level filters, each level toggles on its own and several can be on at
        // once. With SS off and UG on, an SS tap makes isSS_Selected true, and the bundle then
        // carries SS true and UG true.
        switch ((v.getId())) {
            case R.id.SSLayout:
            case R.id.ssCheckImg:
                // The field flips first, so the bundle write and the image below use the new
                // value; a second tap on the same row turns it off again.
                isSS_Selected = !isSS_Selected;
                mFilterBundle.putBoolean("isSS_Selected", isSS_Selected);
                if (isSS_Selected) {
                    ssCheckImg.setImageResource(R.drawable.active_check_box);
                    ssCheckImg.setEnabled(true);
                } else {
                    ssCheckImg.setImageResource(R.drawable.inactive_check_box);
                }
                break;

            case R.id.EELayout:
            case R.id.eeCheckImg:
                isEE_Selected = !isEE_Selected;
                mFilterBundle.putBoolean("isEE_Selected", isEE_Selected);
                if (isEE_Selected) {
                    eeCheckImg.setImageResource(R.drawable.active_check_box);
                    eeCheckImg.setEnabled(true);
                } else {
                    eeCheckImg.setImageResource(R.drawable.inactive_check_box);
                }
                break;

            case R.id.UGLayout:
            case R.id.ugCheckImg:
                isUG_Selected = !isUG_Selected;
                mFilterBundle.putBoolean("isUG_Selected", isUG_Selected);
                if (isUG_Selected) {
                    ugCheckImg.setImageResource(R.drawable.active_check_box);
                    ugCheckImg.setEnabled(true);
                } else {
                    ugCheckImg.setImageResource(R.drawable.inactive_check_box);
                }
                break;

            case R.id.PGLayout:
            case R.id.pgCheckImg:
                isPG_Selected = !isPG_Selected;
                mFilterBundle.putBoolean("isPG_Selected", isPG_Selected);
                if (isPG_Selected) {
                    pgCheckImg.setImageResource(R.drawable.active_check_box);
                    pgCheckImg.setEnabled(true);
                } else
                    pgCheckImg.setImageResource(R.drawable.inactive_check_box);
                break;
        }

        // Fires for every tap and hands over all four flags. With no listener set, the changes
        // stay only in the bundle.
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
