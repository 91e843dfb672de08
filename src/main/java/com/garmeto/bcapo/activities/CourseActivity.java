/*
 * Fetches the full course catalogue, turns it into pager pages based on the level flags in a
 * filter bundle, and hands back the courses collected while browsing. The pager starts empty.
 * getAllCourse loads the data, stores it in wrapperCourses and rebuilds the pages through
 * applyFilter; on the first load it then opens the filter dialog. Choosing a filter replaces
 * mFilterBundle and reloads without reopening the dialog. selectedCourse is shared state: every
 * rebuild clears it, the public add and remove methods change it, and the done button returns it
 * to the caller.
 */
package com.garmeto.bcapo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.courses.CourseBean;
import com.garmeto.backend.model.courses.CourseData;
import com.garmeto.backend.model.courses.EE;
import com.garmeto.backend.model.courses.PG;
import com.garmeto.backend.model.courses.ParseCourses;
import com.garmeto.backend.model.courses.SS;
import com.garmeto.backend.model.courses.UG;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.course.CoursePagerAdapter;
import com.garmeto.bcapo.fragments.course.FD_CourseFilter;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.model.CoursePagerModel;
import com.garmeto.util.IntentUtil;

import java.util.ArrayList;

/**
 * Shows the courses grouped by level, filtered by the course filter, and returns the selected ones.
 */
public class CourseActivity extends BaseActivity implements FD_CourseFilter.FilterSelect, NoNetworkLayout.NoNetworkListener {
    /**
     * Courses picked so far. ArrayList keeps duplicates, so adding the same bean twice stores it
     * twice. The list is emptied whenever the pages are rebuilt.
     */
    private ArrayList<CourseBean> selectedCourse = new ArrayList<>();
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private CoursePagerAdapter pagerAdapter;
    /**
     * Holds the last successfully loaded catalogue. It stays null until the first fetch succeeds,
     * and applyFilter reads from it.
     */
    private WrapperCourses wrapperCourses;
    /**
     * Level flags from the filter dialog. It starts as an empty bundle, which applyFilter treats
     * as no level chosen.
     */
    private Bundle mFilterBundle;
    private NoNetworkLayout noNetworkLayout;
    private ImageButton mFilterBtn;
    private Button mDoneBtn;
    private TextView mFilteredCourse;

    public void addSelectedCourse(CourseBean courseBean) {
        selectedCourse.add(courseBean);
    }

    public void removeSelectedCourse(CourseBean courseBean) {
        // Removes only the first element equal to the bean; if the bean is absent the list is
        // unchanged.
        selectedCourse.remove(courseBean);
    }

    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_course;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbar().setTitle("Select Courses");
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.pager);
        mFilteredCourse = findViewById(R.id.tvFilteredCourse);
        mDoneBtn = findViewById(R.id.doneBtn);
        mFilterBtn = findViewById(R.id.filterBtn);
        noNetworkLayout = findViewById(R.id.noNetworkLayout);
        // Tabs follow the pager, so tab titles come from whatever pages the adapter currently
        // holds.
        mTabLayout.setupWithViewPager(mViewPager, true);
        // The adapter starts with no pages; fetched data is pushed in later through updateData.
        pagerAdapter = new CoursePagerAdapter(
                getSupportFragmentManager(),
                new ArrayList<>(), mViewPager);
        mViewPager.setAdapter(pagerAdapter);
        mFilterBundle = new Bundle();
        // The first load passes true so the filter dialog opens only once the catalogue has
        // arrived.
        getAllCourse(true);
        mFilterBtn.setOnClickListener(view -> openFilterDialog());
        // Returns selectedCourse under the selectedCourse key with RESULT_OK and closes. An
        // ArrayList argument resolves to the Serializable overload of putExtra.
        findViewById(R.id.doneBtn).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("selectedCourse", selectedCourse);
            setResult(RESULT_OK, intent);
            finish();
        });

    }


    /**
     * Shows the filter dialog with the current bundle and registers this activity, so
     * onFilterSelected receives the choice.
     */
    private void openFilterDialog() {
        IntentUtil.showCourseFilterDialogs(getSupportFragmentManager(),
                mFilterBundle)
                .setFilterSelect(this);
    }


    @Override
    public void onFilterSelected(Bundle filterBundle) {
        this.mFilterBundle = filterBundle;
        getAllCourse(false);
    }

    /**
     * Requests the catalogue. The flag only decides whether the filter dialog opens after a
     * successful response.
     */
    private void getAllCourse(boolean isOpenFilterDialog) {
        HttpImp.getAllCourses(new RequestCallback<ParseCourses>() {
            @Override
            public void onNext(ParseCourses parseCourses) {
                Log.i("", "");
                // Data is present again, so returning a selection is allowed; the error path
                // disables this button.
                mDoneBtn.setEnabled(true);
                // Replaces the stored catalogue before applyFilter reads it, which is why the
                // filter runs after this line.
                wrapperCourses = new WrapperCourses(parseCourses.getData());
                applyFilter();
                if (isOpenFilterDialog) {
                    openFilterDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "");
                mDoneBtn.setEnabled(false);
                // The filter button and label are hidden only when the no-network layout is
                // actually shown; tryAgainClick brings them back.
                if (Alerts.showNoNetworkLayout(CourseActivity.this, e, noNetworkLayout)) {
                    mFilterBtn.setVisibility(View.GONE);
                    mFilteredCourse.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete(String s) {
                Log.i("", "");
            }
        });
    }

    @Override
    public void tryAgainClick() {
        mFilterBtn.setVisibility(View.VISIBLE);
        mFilteredCourse.setVisibility(View.VISIBLE);
        getAllCourse(true);
    }

    /**
     * Rebuilds the pager pages from the stored catalogue; each page is a title plus its course
     * list. With no flag set, the pages are the three UG groups followed by the three PG groups,
     * six in all. Otherwise pages are appended in the fixed order SS (2), UG (3), PG (3), EE (2).
     * For example, SS and PG together give five pages, and all four give ten.
     */
    private void applyFilter() {
        // Every rebuild drops earlier picks, so changing the filter empties the selection.
        selectedCourse.clear();
        // Missing keys read as false, so an empty bundle selects no level.
        boolean isSS_Selected = mFilterBundle.getBoolean("isSS_Selected", false);
        boolean isUG_Selected = mFilterBundle.getBoolean("isUG_Selected", false);
        boolean isPG_Selected = mFilterBundle.getBoolean("isPG_Selected", false);
        boolean isEE_Selected = mFilterBundle.getBoolean("isEE_Selected", false);

        // The label names a level only for UG alone or PG alone. Any other mix reads All,
        // including SS alone or EE alone.
        if (isUG_Selected && !isPG_Selected) {
            mFilteredCourse.setText("UG Courses");
        } else if (!isUG_Selected && isPG_Selected) {
            mFilteredCourse.setText("PG Courses");
        } else {
            mFilteredCourse.setText("All");
        }

        ArrayList<CoursePagerModel> courseList = new ArrayList<>();

        // The copy constructor only takes over the same CourseData reference, so data is the
        // loaded catalogue itself.
        CourseData data = new WrapperCourses(wrapperCourses).getData();
        // When no level is chosen, only UG and PG pages are shown; SS and EE pages appear only
        // when they are selected.
        if (!(isSS_Selected || isUG_Selected || isPG_Selected || isEE_Selected)) {
            UG ugCourses = data.getUgCourses();
            ArrayList<CourseBean> managmentLawArtCourses = ugCourses.getManagmentLawArt();
            ArrayList<CourseBean> medicalCourse = ugCourses.getMedicalScience();
            ArrayList<CourseBean> engineeringCourse = ugCourses.getEngineering();
            String managementTitle = ugCourses.getManagmentTitle();
            String medicalTitle = ugCourses.getMedicineTitle();
            String engineeringTitle = ugCourses.getEngineeringTitle();
            CoursePagerModel managementPagerModel = new CoursePagerModel(managementTitle, managmentLawArtCourses);
            CoursePagerModel medicalPagerModel = new CoursePagerModel(medicalTitle, medicalCourse);
            CoursePagerModel engineeringPagerModel = new CoursePagerModel(engineeringTitle, engineeringCourse);
            courseList.add(managementPagerModel);
            courseList.add(medicalPagerModel);
            courseList.add(engineeringPagerModel);

            PG pgCourses = data.getPgCourses();
            ArrayList<CourseBean> pgManagmentCourse = pgCourses.getManagmentLawArt();
            ArrayList<CourseBean> pgMedicalCourse = pgCourses.getMedicalScience();
            ArrayList<CourseBean> pgEngineeringCourse = pgCourses.getEngineering();
            String pgManagementTitle = pgCourses.getManagmentTitle();
            String pgMedicalTitle = pgCourses.getMedicineTitle();
            String pgEngineeringTitle = pgCourses.getEngineeringTitle();
            CoursePagerModel pgManagementModel = new CoursePagerModel(pgManagementTitle, pgManagmentCourse);
            CoursePagerModel pgMedicalModel = new CoursePagerModel(pgMedicalTitle, pgMedicalCourse);
            CoursePagerModel pgEngineeringModel = new CoursePagerModel(pgEngineeringTitle, pgEngineeringCourse);
            courseList.add(pgManagementModel);
            courseList.add(pgMedicalModel);
            courseList.add(pgEngineeringModel);
        } else {
            if (isSS_Selected) {
                SS ssCourses = data.getSsCourses();
                ArrayList<CourseBean> class1To12 = ssCourses.getClass1to12();
                ArrayList<CourseBean> preMontesorry = ssCourses.getPreOrMontSchool();
                String class1To12Title = ssCourses.getClass1to12Title();
                String preMontessoryTitle = ssCourses.getPreOrMontTitle();
                CoursePagerModel class1to12Model = new CoursePagerModel(class1To12Title, class1To12);
                CoursePagerModel preMontesorryModel = new CoursePagerModel(preMontessoryTitle, preMontesorry);
                courseList.add(class1to12Model);
                courseList.add(preMontesorryModel);
            }
            if (isUG_Selected) {
                UG ugCourses = data.getUgCourses();
                ArrayList<CourseBean> managmentLawArtCourses = ugCourses.getManagmentLawArt();
                ArrayList<CourseBean> medicalCourse = ugCourses.getMedicalScience();
                ArrayList<CourseBean> engineeringCourse = ugCourses.getEngineering();
                String managementTitle = ugCourses.getManagmentTitle();
                String medicalTitle = ugCourses.getMedicineTitle();
                String engineeringTitle = ugCourses.getEngineeringTitle();
                CoursePagerModel managementPagerModel = new CoursePagerModel(managementTitle, managmentLawArtCourses);
                CoursePagerModel medicalPagerModel = new CoursePagerModel(medicalTitle, medicalCourse);
                CoursePagerModel engineeringPagerModel = new CoursePagerModel(engineeringTitle, engineeringCourse);
                courseList.add(managementPagerModel);
                courseList.add(medicalPagerModel);
                courseList.add(engineeringPagerModel);
            }
            if (isPG_Selected) {
                PG pgCourses = data.getPgCourses();
                ArrayList<CourseBean> pgManagmentCourse = pgCourses.getManagmentLawArt();
                ArrayList<CourseBean> pgMedicalCourse = pgCourses.getMedicalScience();
                ArrayList<CourseBean> pgEngineeringCourse = pgCourses.getEngineering();
                String pgManagementTitle = pgCourses.getManagmentTitle();
                String pgMedicalTitle = pgCourses.getMedicineTitle();
                String pgEngineeringTitle = pgCourses.getEngineeringTitle();
                CoursePagerModel pgManagementModel = new CoursePagerModel(pgManagementTitle, pgManagmentCourse);
                CoursePagerModel pgMedicalModel = new CoursePagerModel(pgMedicalTitle, pgMedicalCourse);
                CoursePagerModel pgEngineeringModel = new CoursePagerModel(pgEngineeringTitle, pgEngineeringCourse);
                courseList.add(pgManagementModel);
                courseList.add(pgMedicalModel);
                courseList.add(pgEngineeringModel);
            }
            if (isEE_Selected) {
                EE eeCourses = data.getEeCourses();
                // The local names are reused from the SS branch; here they hold the EE general and
                // government lists.
                ArrayList<CourseBean> class1To12 = eeCourses.getGeneral();
                ArrayList<CourseBean> preMontesorry = eeCourses.getGovernment();
                String eeGeneralTitle = eeCourses.getGeneralTitle();
                String eeGovernmentTitle = eeCourses.getGovernmentTitle();
                CoursePagerModel eeGeneralModel = new CoursePagerModel(eeGeneralTitle, class1To12);
                CoursePagerModel eeGovernmentModel = new CoursePagerModel(eeGovernmentTitle, preMontesorry);
                courseList.add(eeGeneralModel);
                courseList.add(eeGovernmentModel);

            }
        }

        // Hands the new page list to the adapter, which replaces the pages shown before.
        pagerAdapter.updateData(courseList);

    }

    /**
     * Thin holder around one CourseData reference.
     */
    private class WrapperCourses {
        CourseData data;

        WrapperCourses(CourseData data) {
            this.data = data;
        }

        /**
         * Takes over the reference from another wrapper; the course data itself is not copied.
         */
        WrapperCourses(WrapperCourses wrapper) {
            setData(wrapper.getData());
        }

        public void setData(CourseData data) {
            this.data = data;
        }

        public CourseData getData() {
            return data;
        }

    }
}
