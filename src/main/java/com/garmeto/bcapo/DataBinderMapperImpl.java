/*
 * Maps layout resource ids to binding classes for seventeen layouts for the Android data binding
 * library, and maps tags and variable ids back to names. INTERNAL_LAYOUT_ID_LOOKUP turns a
 * resource id into a local id from 1 to 17. getDataBinder switches on that local id, checks the
 * root view's tag against the one string the layout expects, and builds the matching BindingImpl.
 * getLayoutId and convertBrIdToString answer the reverse questions from two tables held in nested
 * classes. collectDependencies adds one mapper from the base adapters package. Adding a layout
 * means updating the constant list, both tables and the switch together.
 */
package com.garmeto.bcapo;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key. 0 must therefore
   * stay free to mean "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYADDISPLAYINSIGHT = 1;
  private static final int LAYOUT_ACTIVITYADPUBLISH = 2;
  private static final int LAYOUT_ACTIVITYADVERTISEMENTHISTORY = 3;
  private static final int LAYOUT_ACTIVITYCAMPAIGNLEAD = 4;
  private static final int LAYOUT_ACTIVITYCREATEFLYOUT = 5;
  private static final int LAYOUT_ACTIVITYPAYMENTCONFIRMATION = 6;
  private static final int LAYOUT_ACTIVITYSCHOOLFEESHISTORYLIST = 7;
  private static final int LAYOUT_ACTIVITYSEENFLYOUT = 8;
  private static final int LAYOUT_ACTIVITYSHOWFLYOUT = 9;
  private static final int LAYOUT_ADVERTISEMENTPAGERLAYOUT = 10;
  private static final int LAYOUT_BOTTOMSHEETIMAGESELECTIONLAYOUT = 11;
  private static final int LAYOUT_ITEMADCAMPAIGNLISTLAYOUT = 12;
  private static final int LAYOUT_ITEMADHISTORYLISTLAYOUT = 13;
  private static final int LAYOUT_ITEMFRIENDSFLYOUTSLISTLAYOUT = 14;
  private static final int LAYOUT_ITEMSEENLISTLAYOUT = 15;
  private static final int LAYOUT_ITEMSELECTEDIMAGELAYOUT = 16;
  private static final int LAYOUT_PAYMENTSUCCESSFAILURE = 17;
  /**
   * The initial capacity of 17 matches the number of entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);
  static {
    // Each entry maps a resource id from R.layout to its local id. A layout left out here is never
    // recognised by getDataBinder, even if it has a case in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garmeto.bcapo.R.layout.activity_ad_display_insight, LAYOUT_ACTIVITYADDISPLAYINSIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garmeto.bcapo.R.layout.activity_adpublish, LAYOUT_ACTIVITYADPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garmeto.bcapo.R.layout.activity_advertisement_history, LAYOUT_ACTIVITYADVERTISEMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garmeto.bcapo.R.layout.activity_campaign_lead, LAYOUT_ACTIVITYCAMPAIGNLEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garmeto.bcapo.R.layout.activity_create_fly_out, LAYOUT_ACTIVITYCREATEFLYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garmeto.bcapo.R.layout.activity_payment_confirmation, LAYOUT_ACTIVITYPAYMENTCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garmeto.bcapo.R.layout.activity_school_fees_history_list, LAYOUT_ACTIVITYSCHOOLFEESHISTORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garmeto.bcapo.R.layout.activity_seen_flyout, LAYOUT_ACTIVITYSEENFLYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garmeto.bcapo.R.layout.activity_show_fly_out, LAYOUT_ACTIVITYSHOWFLYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garmeto.bcapo.R.layout.advertisement_pager_layout, LAYOUT_ADVERTISEMENTPAGERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garmeto.bcapo.R.layout.bottom_sheet_image_selection_layout, LAYOUT_BOTTOMSHEETIMAGESELECTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garmeto.bcapo.R.layout.item_ad_campaign_list_layout, LAYOUT_ITEMADCAMPAIGNLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garmeto.bcapo.R.layout.item_ad_history_list_layout, LAYOUT_ITEMADHISTORYLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garmeto.bcapo.R.layout.item_friends_flyouts_list_layout, LAYOUT_ITEMFRIENDSFLYOUTSLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garmeto.bcapo.R.layout.item_seen_list_layout, LAYOUT_ITEMSEENLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garmeto.bcapo.R.layout.item_selected_image_layout, LAYOUT_ITEMSELECTEDIMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garmeto.bcapo.R.layout.payment_success_failure, LAYOUT_PAYMENTSUCCESSFAILURE);
  }
  /**
   * Returns the binding for a single root view, or null when layoutId is not one of the seventeen
   * layouts. Calling it with a known layout whose view carries no tag or the wrong tag throws
   * instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids come back as 0 and skip straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Each layout's root view is expected to carry a string tag naming its layout. That tag is
      // the only check that the view really came from the layout it claims.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so no case falls through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDISPLAYINSIGHT: {
          // The tag must match this exact string, as in InnerLayoutIdLookup. For example, a view
          // inflated from activity_ad_display_insight with that tag yields
          // ActivityAdDisplayInsightBindingImpl.
          if ("layout/activity_ad_display_insight_0".equals(tag)) {
            return new com.garmeto.bcapo.databinding.ActivityAdDisplayInsightBindingImpl(component, view);
          }
          // A tag that belongs to another layout, or has any other value, fails here; the message
          // includes the received tag for diagnosis.
          throw new IllegalArgumentException("The tag for activity_ad_display_insight is invalid. Received: " + tag);
        }
        // Local id 2, reached when layoutId is R.layout.activity_adpublish.
        case  LAYOUT_ACTIVITYADPUBLISH: {
          if ("layout/activity_adpublish_0".equals(tag)) {
            return new com.garmeto.bcapo.databinding.ActivityAdpublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_adpublish is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADVERTISEMENTHISTORY: {
          if ("layout/activity_advertisement_history_0".equals(tag)) {
            return new com.garmeto.bcapo.databinding.ActivityAdvertisementHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_advertisement_history is invalid. Received: " + tag);
        }
        // Each remaining case follows the same pattern: compare the tag, construct the binding, or
        // throw with the layout name.
        case  LAYOUT_ACTIVITYCAMPAIGNLEAD: {
          if ("layout/activity_campaign_lead_0".equals(tag)) {
            return new com.garmeto.bcapo.databinding.ActivityCampaignLeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_campaign_lead is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEFLYOUT: {
          if ("layout/activity_create_fly_out_0".equals(tag)) {
            return new com.garmeto.bcapo.databinding.ActivityCreateFlyOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_fly_out is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTCONFIRMATION: {
          if ("layout/activity_payment_confirmation_0".equals(tag)) {
            return new com.garmeto.bcapo.databinding.ActivityPaymentConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCHOOLFEESHISTORYLIST: {
          if ("layout/activity_school_fees_history_list_0".equals(tag)) {
            return new com.garmeto.bcapo.databinding.ActivitySchoolFeesHistoryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_school_fees_history_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEENFLYOUT: {
          if ("layout/activity_seen_flyout_0".equals(tag)) {
            return new com.garmeto.bcapo.databinding.ActivitySeenFlyoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_seen_flyout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOWFLYOUT: {
          if ("layout/activity_show_fly_out_0".equals(tag)) {
            return new com.garmeto.bcapo.databinding.ActivityShowFlyOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_show_fly_out is invalid. Received: " + tag);
        }
        // Local id 10, the first layout here whose name does not start with activity.
        case  LAYOUT_ADVERTISEMENTPAGERLAYOUT: {
          if ("layout/advertisement_pager_layout_0".equals(tag)) {
            return new com.garmeto.bcapo.databinding.AdvertisementPagerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for advertisement_pager_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETIMAGESELECTIONLAYOUT: {
          if ("layout/bottom_sheet_image_selection_layout_0".equals(tag)) {
            return new com.garmeto.bcapo.databinding.BottomSheetImageSelectionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_image_selection_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADCAMPAIGNLISTLAYOUT: {
          if ("layout/item_ad_campaign_list_layout_0".equals(tag)) {
            return new com.garmeto.bcapo.databinding.ItemAdCampaignListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ad_campaign_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADHISTORYLISTLAYOUT: {
          if ("layout/item_ad_history_list_layout_0".equals(tag)) {
            return new com.garmeto.bcapo.databinding.ItemAdHistoryListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ad_history_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFRIENDSFLYOUTSLISTLAYOUT: {
          if ("layout/item_friends_flyouts_list_layout_0".equals(tag)) {
            return new com.garmeto.bcapo.databinding.ItemFriendsFlyoutsListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_friends_flyouts_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEENLISTLAYOUT: {
          if ("layout/item_seen_list_layout_0".equals(tag)) {
            return new com.garmeto.bcapo.databinding.ItemSeenListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_seen_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTEDIMAGELAYOUT: {
          if ("layout/item_selected_image_layout_0".equals(tag)) {
            return new com.garmeto.bcapo.databinding.ItemSelectedImageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_selected_image_layout is invalid. Received: " + tag);
        }
        // Local id 17, the last constant. A new layout would take 18 and need its own case.
        case  LAYOUT_PAYMENTSUCCESSFAILURE: {
          if ("layout/payment_success_failure_0".equals(tag)) {
            return new com.garmeto.bcapo.databinding.PaymentSuccessFailureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_success_failure is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Variant for layouts whose binding spans several root views. A null or empty array returns null
   * at once.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A known layout whose first view lacks a tag throws;
      // otherwise the method returns null, because the switch has no multi-view case for any of
      // the seventeen layouts.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout id. A null or unknown tag gives 0, the same
   * "not found" value the SparseIntArray lookup uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The nested class, and so its map, is initialised only when this line first runs.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw, so the null check must come before the value is
    // returned.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a variable id into its name. Ids 0 to 2 give the BR names; SparseArray.get returns null
   * for any other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list on each call, so callers may keep or change it.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Binders for layouts not listed here can then come from this further mapper.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holding the table in a nested class defers building it until convertBrIdToString first touches
   * sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // These ids must match the constants in BR, or names and ids would disagree.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "imageUrl");
    }
  }

  /**
   * Like InnerBrLookup, this table is built only on first use, from getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 17 matches the seventeen tag entries below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      // Keys are the same tag strings the switch in getDataBinder compares against, so the two
      // must be edited together.
      sKeys.put("layout/activity_ad_display_insight_0", com.garmeto.bcapo.R.layout.activity_ad_display_insight);
      sKeys.put("layout/activity_adpublish_0", com.garmeto.bcapo.R.layout.activity_adpublish);
      sKeys.put("layout/activity_advertisement_history_0", com.garmeto.bcapo.R.layout.activity_advertisement_history);
      sKeys.put("layout/activity_campaign_lead_0", com.garmeto.bcapo.R.layout.activity_campaign_lead);
      sKeys.put("layout/activity_create_fly_out_0", com.garmeto.bcapo.R.layout.activity_create_fly_out);
      sKeys.put("layout/activity_payment_confirmation_0", com.garmeto.bcapo.R.layout.activity_payment_confirmation);
      sKeys.put("layout/activity_school_fees_history_list_0", com.garmeto.bcapo.R.layout.activity_school_fees_history_list);
      sKeys.put("layout/activity_seen_flyout_0", com.garmeto.bcapo.R.layout.activity_seen_flyout);
      sKeys.put("layout/activity_show_fly_out_0", com.garmeto.bcapo.R.layout.activity_show_fly_out);
      sKeys.put("layout/advertisement_pager_layout_0", com.garmeto.bcapo.R.layout.advertisement_pager_layout);
      sKeys.put("layout/bottom_sheet_image_selection_layout_0", com.garmeto.bcapo.R.layout.bottom_sheet_image_selection_layout);
      sKeys.put("layout/item_ad_campaign_list_layout_0", com.garmeto.bcapo.R.layout.item_ad_campaign_list_layout);
      sKeys.put("layout/item_ad_history_list_layout_0", com.garmeto.bcapo.R.layout.item_ad_history_list_layout);
      sKeys.put("layout/item_friends_flyouts_list_layout_0", com.garmeto.bcapo.R.layout.item_friends_flyouts_list_layout);
      sKeys.put("layout/item_seen_list_layout_0", com.garmeto.bcapo.R.layout.item_seen_list_layout);
      sKeys.put("layout/item_selected_image_layout_0", com.garmeto.bcapo.R.layout.item_selected_image_layout);
      // Last of the seventeen entries, matching LAYOUT_PAYMENTSUCCESSFAILURE in the switch.
      sKeys.put("layout/payment_success_failure_0", com.garmeto.bcapo.R.layout.payment_success_failure);
    }
  }
}
