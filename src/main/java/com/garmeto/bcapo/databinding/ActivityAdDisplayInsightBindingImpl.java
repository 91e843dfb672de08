/*
 * Fills the ad insight screen from one AdvertisementHistoryResponse.DataBean. setData stores the
 * record and sets bit 0x1 of mDirtyFlags, invalidateAll sets bit 0x2, and both ask for a rebind.
 * executeBindings later takes and clears the flags under the object lock, reads every field of the
 * record at once, turns the five integer counters into strings and writes all nine text views. The
 * flag word is the only state the setters and the binding pass share, which is why every access to
 * it is synchronized.
 */
package com.garmeto.bcapo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.garmeto.bcapo.R;

public class ActivityAdDisplayInsightBindingImpl extends ActivityAdDisplayInsightBinding  {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 10 to 20 of the 21-entry bindings array. Slots 0 to 9 hold the root
     * and the text views filled from data, which have no entry here and are located by mapBindings
     * without this map.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.back, 10);
        sViewsWithIds.put(R.id.title, 11);
        sViewsWithIds.put(R.id.tvTotalCount, 12);
        sViewsWithIds.put(R.id.llMain, 13);
        sViewsWithIds.put(R.id.rvHistory, 14);
        sViewsWithIds.put(R.id.tvAdds, 15);
        sViewsWithIds.put(R.id.tvAdmissionAnnouncement, 16);
        sViewsWithIds.put(R.id.tvCorces, 17);
        sViewsWithIds.put(R.id.tvCampaignLead, 18);
        sViewsWithIds.put(R.id.createNewAd, 19);
        sViewsWithIds.put(R.id.noNetworkLayout, 20);
    }

    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.TextView mboundView7;
    private final android.widget.TextView mboundView8;
    private final android.widget.TextView mboundView9;

    public ActivityAdDisplayInsightBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the 21 views into an array indexed by those slot numbers before the private
        // constructor unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityAdDisplayInsightBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, then the views in the order the base constructor expects. Each
        // index must match the slot numbers above and the layout; otherwise a cast fails or the
        // wrong view lands in a field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.Button) bindings[19]
            , (android.widget.LinearLayout) bindings[13]
            , (com.garmeto.bcapo.views.NoNetworkLayout) bindings[20]
            , (android.support.v4.widget.NestedScrollView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            );
        // The root and the five unnamed count views stay private because only executeBindings
        // writes to them.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvDate.setTag(null);
        this.tvStatus.setTag(null);
        this.tvTime.setTag(null);
        this.tvTitle.setTag(null);
        // Tags the root with this binding so bind and DataBindingUtil.getBinding can find it
        // later.
        setRootTag(root);
        // Sets the 0x2 flag so the first pass writes every view even if setData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing them; 0x2 alone is enough because
                // executeBindings tests the mask 0x3, which covers it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is due. All 64 bits start set until the first
            // executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 1, so the caller can tell that the variable does not
        // belong to this layout.
        boolean variableSet = true;
        // variable id 1 is the "data" variable
        if (1 == variableId) {
            setData((com.garmeto.backend.model.AdvertisementHistoryResponse.DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.garmeto.backend.model.AdvertisementHistoryResponse.DataBean Data) {
        this.mData = Data;
        synchronized(this) {
            // ORs in the data bit so a bit already set by invalidateAll is kept until the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        // Reports the change under property id 1, the same id setVariable accepts, before
        // scheduling the pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the constructor passed 0), so a field change never
        // triggers a rebind here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step. A setData that arrives during the
            // pass then sets a fresh bit and schedules another pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mData once so the whole pass uses the same record even if setData replaces it
        // midway.
        com.garmeto.backend.model.AdvertisementHistoryResponse.DataBean data = mData;
        java.lang.String dataVisitCountModeling = null;
        java.lang.String dataCreatedOn = null;
        java.lang.String dataImpressionsModelingVisitCountModel = null;
        int dataVisitCount = 0;
        int dataParentVisits = 0;
        int dataActions = 0;
        int dataImpressions = 0;
        int dataStudentVisits = 0;
        java.lang.String dataImpressionsModelingParentVisitsModel = null;
        java.lang.String dataImpressionsModelingActionsModel = null;
        java.lang.String dataStatus = null;
        java.lang.String dataCreatedTime = null;
        java.lang.String dataImpressionsModelingStudentVisitsModel = null;
        java.lang.String dataName = null;

        // The 0x3 mask covers both the data bit and the invalidate bit, so either one reruns the
        // reads and the writes.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null data the counters stay 0 and the strings stay null, so the five count
                // views show "0" and the other four get null text.
                if (data != null) {
                    // read data.visitCount
                    dataVisitCount = data.getVisit_count();
                    // read data.createdOn
                    dataCreatedOn = data.getCreated_on();
                    // read data.impressions
                    dataImpressions = data.getImpressions();
                    // read data.parentVisits
                    dataParentVisits = data.getParent_visits();
                    // read data.actions
                    dataActions = data.getActions();
                    // read data.status
                    dataStatus = data.getStatus();
                    // read data.createdTime
                    dataCreatedTime = data.getCreated_time();
                    // read data.name
                    dataName = data.getName();
                    // read data.studentVisits
                    dataStudentVisits = data.getStudent_visits();
                }


                // read (data.visitCount) + ("")
                dataVisitCountModeling = (dataVisitCount) + ("");
                // read (data.impressions) + ("")
                dataImpressionsModelingVisitCountModel = (dataImpressions) + ("");
                // read (data.parentVisits) + ("")
                dataImpressionsModelingParentVisitsModel = (dataParentVisits) + ("");
                // read (data.actions) + ("")
                dataImpressionsModelingActionsModel = (dataActions) + ("");
                // read (data.studentVisits) + ("")
                dataImpressionsModelingStudentVisitsModel = (dataStudentVisits) + ("");
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Counts appear as plain decimal text, so impressions of 1200 become "1200".
            // mboundView5 to mboundView9 get impressions, visit count, parent visits, student
            // visits and actions, in that order.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataImpressionsModelingVisitCountModel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataVisitCountModeling);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, dataImpressionsModelingParentVisitsModel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, dataImpressionsModelingStudentVisitsModel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, dataImpressionsModelingActionsModel);
            // Date, status, time and name are strings read from the record and are passed to the
            // views as they are.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, dataCreatedOn);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, dataStatus);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, dataCreatedTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dataName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
