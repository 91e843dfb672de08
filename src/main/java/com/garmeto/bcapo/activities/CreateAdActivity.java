/*
 * Hosts a three-step advertisement flow in a tabbed pager, using the launching intent to pick the
 * pager data and the first page shown. The from extra selects the adapter form: admission and
 * details flows get class names and ids, and all others get an ad details string. After the tabs
 * are titled, AdDetails opens the second page and any other non-empty value opens the third.
 * Results delivered to the activity are passed on to each fragment it holds.
 */
package com.garmeto.bcapo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.Advertisement.AdvertisePagerAdapter;
import com.garmeto.util.ValidationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the create advertisement Activity.
 */
public class CreateAdActivity extends BaseActivity {
    private TabLayout mTabLayout;
    private ImageButton mAdsImg;
    private ViewPager mViewPager;
    private AdvertisePagerAdapter pagerAdapter;
    private String from;
    private String jobOrCouseDetails;
    private ArrayList<String> classValues = new ArrayList<>();
    private ArrayList<Integer> classIds = new ArrayList<>();
    private TextView mTvAdds;


    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_create_ad;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbar().setTitle("Create Advertisement");
        // Launch extras. from drives both the adapter choice and the starting page.
        from = getIntent().getStringExtra("from");
        jobOrCouseDetails = getIntent().getStringExtra("ad_details");
        classValues = getIntent().getStringArrayListExtra("class_roles");
        classIds = getIntent().getIntegerArrayListExtra("class_Ids");

        mAdsImg = findViewById(R.id.collectHistory);
        mTvAdds = findViewById(R.id.tvAdds);
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.pager);
        // The image button is hidden, and the text button takes over its role of opening the ad
        // history.
        mAdsImg.setImageResource(R.drawable.ads_incavtive_list_button);
        mAdsImg.setVisibility(View.GONE);
        mTvAdds.setVisibility(View.VISIBLE);
        // Titles are set by position and match the page count of 3 given to the adapter, since the
        // loop indexes this array by tab.
        String[] tabTitle = {"AD Selection", "AD Details", "AD Publish"};
        if (from.equals("AdForAdmission") || from.equals("AdDetails")) {
            pagerAdapter = new AdvertisePagerAdapter
                    (getSupportFragmentManager(), 3, from, classValues, classIds);
        } else {
            pagerAdapter = new AdvertisePagerAdapter
                    (getSupportFragmentManager(), 3, from, jobOrCouseDetails);
        }
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            mTabLayout.getTabAt(i).setText(tabTitle[i]);
        }

        // AdDetails goes to page 1. Any other non-empty value, such as AdForAdmission, goes to
        // page 2, the publish step.
        if (!ValidationUtil.isEmpty(from)) {
            if (from.equals("AdDetails")) {
                openAdDetails();
            } else {
                openAdPublish();
            }
        }

        mTvAdds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CreateAdActivity.this, AdvertisementHistoryActivity.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Public so other code can jump between steps; the null check skips the jump if the pager is
     * not bound yet.
     */
    public void openAdPublish() {
        if (mViewPager != null)
            mViewPager.setCurrentItem(2);
    }

    public void openAdDetails() {
        if (mViewPager != null)
            mViewPager.setCurrentItem(1);
    }

}
