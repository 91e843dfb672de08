/*
 * Shows one onboarding page: its data arrives as a parcelable in the fragment arguments, is read
 * in onCreate, and is bound to an image and two text views once the view exists.
 */
package com.garmeto.bcapo.fragments.account;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmeto.backend.model.OnBoardingData;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.fragments.BasicFragment;
import com.garmeto.util.ResUtil;

public class BoardingFragment extends BasicFragment {

    private OnBoardingData mBoardingData;

    public BoardingFragment() {
    }

    /**
     * Factory that attaches the given bundle as arguments; the bundle must hold an OnBoardingData
     * under the key onBoardingData, because onCreate reads it from there.
     */
    public static BoardingFragment getInstance(Bundle bundle) {
        BoardingFragment boardingFragment = new BoardingFragment();
        boardingFragment.setArguments(bundle);
        return boardingFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBoardingData = getArguments().getParcelable("onBoardingData");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView imageView = view.findViewById(R.id.boardingImage);
        TextView boardingTitle = view.findViewById(R.id.boardingTitle);
        TextView boardingCa = view.findViewById(R.id.boardingCa);

        // The drawable is looked up by its resource name through ResUtil rather than by a fixed
        // id.
        imageView.setImageResource(ResUtil.getDrawableResId(getActivity(), mBoardingData.getDrawableResName()));
        boardingTitle.setText(mBoardingData.getTitle());
        boardingCa.setText(mBoardingData.getCaResId());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_boarding;
    }
}
