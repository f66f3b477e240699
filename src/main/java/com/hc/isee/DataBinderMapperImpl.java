/*
 * Turns a layout resource id and its inflated root view into the matching data binding object for
 * thirty layouts. A static table first maps each R.layout id to a small local number from 1 to 30.
 * getDataBinder switches on that number, checks that the view's tag exactly equals the tag string
 * expected for that layout, and only then constructs the binding. InnerLayoutIdLookup holds the
 * reverse map from tag string to R.layout id for getLayoutId, and InnerBrLookup names binding
 * variable ids. The tables are static and filled once at class load, so adding a layout needs one
 * entry in each table plus one switch case.
 */
package com.hc.isee;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hc.isee.databinding.ActivityAccListBindingImpl;
import com.hc.isee.databinding.ActivityAccSearchBindingImpl;
import com.hc.isee.databinding.ActivityAreaChooseBindingImpl;
import com.hc.isee.databinding.ActivityCodeOneBindingImpl;
import com.hc.isee.databinding.ActivityConfigMainBindingImpl;
import com.hc.isee.databinding.ActivityConfigMainKpiBindingImpl;
import com.hc.isee.databinding.ActivityErrorBindingImpl;
import com.hc.isee.databinding.ActivityLoadBindingImpl;
import com.hc.isee.databinding.ActivityLoginBindingImpl;
import com.hc.isee.databinding.ActivityLoginMessageBindingImpl;
import com.hc.isee.databinding.ActivityLoginSaoBindingImpl;
import com.hc.isee.databinding.ActivityNewPasswordBindingImpl;
import com.hc.isee.databinding.ActivityStartBindingImpl;
import com.hc.isee.databinding.ActivityWelcomeBindingImpl;
import com.hc.isee.databinding.FragmentHomepageBindingImpl;
import com.hc.isee.databinding.FragmentHomepageTabBindingImpl;
import com.hc.isee.databinding.FragmentHomespaceBindingImpl;
import com.hc.isee.databinding.FragmentHomewebBindingImpl;
import com.hc.isee.databinding.FragmentSearchAllBindingImpl;
import com.hc.isee.databinding.FragmentSearchAppBindingImpl;
import com.hc.isee.databinding.FragmentSearchCommunityBindingImpl;
import com.hc.isee.databinding.FragmentSearchMessageBindingImpl;
import com.hc.isee.databinding.FragmentSearchReportBindingImpl;
import com.hc.isee.databinding.FragmentSettingBindingImpl;
import com.hc.isee.databinding.LayTitleBarBindingImpl;
import com.hc.isee.databinding.LayTitleBarSearchBindingImpl;
import com.hc.isee.databinding.LayTitleBarSearchHomeBindingImpl;
import com.hc.isee.databinding.PopSearchBindingImpl;
import com.hc.isee.databinding.SearchBtnLayoutBindingImpl;
import com.hc.isee.databinding.SearchLayoutBindingImpl;
import com.valvanex.isee.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no fields of their own; every lookup reads the static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold, so 0 means the layout id is not one of these.
   */
  private static final int LAYOUT_ACTIVITYACCLIST = 1;

  private static final int LAYOUT_ACTIVITYACCSEARCH = 2;

  private static final int LAYOUT_ACTIVITYAREACHOOSE = 3;

  private static final int LAYOUT_ACTIVITYCODEONE = 4;

  private static final int LAYOUT_ACTIVITYCONFIGMAIN = 5;

  private static final int LAYOUT_ACTIVITYCONFIGMAINKPI = 6;

  private static final int LAYOUT_ACTIVITYERROR = 7;

  private static final int LAYOUT_ACTIVITYLOAD = 8;

  private static final int LAYOUT_ACTIVITYLOGIN = 9;

  private static final int LAYOUT_ACTIVITYLOGINMESSAGE = 10;

  private static final int LAYOUT_ACTIVITYLOGINSAO = 11;

  private static final int LAYOUT_ACTIVITYNEWPASSWORD = 12;

  private static final int LAYOUT_ACTIVITYSTART = 13;

  private static final int LAYOUT_ACTIVITYWELCOME = 14;

  private static final int LAYOUT_FRAGMENTHOMEPAGE = 15;

  private static final int LAYOUT_FRAGMENTHOMEPAGETAB = 16;

  private static final int LAYOUT_FRAGMENTHOMESPACE = 17;

  private static final int LAYOUT_FRAGMENTHOMEWEB = 18;

  private static final int LAYOUT_FRAGMENTSEARCHALL = 19;

  private static final int LAYOUT_FRAGMENTSEARCHAPP = 20;

  private static final int LAYOUT_FRAGMENTSEARCHCOMMUNITY = 21;

  private static final int LAYOUT_FRAGMENTSEARCHMESSAGE = 22;

  private static final int LAYOUT_FRAGMENTSEARCHREPORT = 23;

  private static final int LAYOUT_FRAGMENTSETTING = 24;

  private static final int LAYOUT_LAYTITLEBAR = 25;

  private static final int LAYOUT_LAYTITLEBARSEARCH = 26;

  private static final int LAYOUT_LAYTITLEBARSEARCHHOME = 27;

  private static final int LAYOUT_POPSEARCH = 28;

  private static final int LAYOUT_SEARCHBTNLAYOUT = 29;

  /**
   * The highest local number, 30, equals the layout count, and each number from 1 to 30 is used by
   * exactly one put below and one switch case.
   */
  private static final int LAYOUT_SEARCHLAYOUT = 30;

  /**
   * The initial capacity of 30 matches the thirty entries added in the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // Each R.layout id is mapped to its local number. An id left out of this block makes
    // getDataBinder return null for that layout even if a case exists for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_acc_list, LAYOUT_ACTIVITYACCLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_acc_search, LAYOUT_ACTIVITYACCSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_area_choose, LAYOUT_ACTIVITYAREACHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_code_one, LAYOUT_ACTIVITYCODEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_config_main, LAYOUT_ACTIVITYCONFIGMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_config_main_kpi, LAYOUT_ACTIVITYCONFIGMAINKPI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_error, LAYOUT_ACTIVITYERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_load, LAYOUT_ACTIVITYLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_message, LAYOUT_ACTIVITYLOGINMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_sao, LAYOUT_ACTIVITYLOGINSAO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_password, LAYOUT_ACTIVITYNEWPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_homepage, LAYOUT_FRAGMENTHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_homepage_tab, LAYOUT_FRAGMENTHOMEPAGETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_homespace, LAYOUT_FRAGMENTHOMESPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_homeweb, LAYOUT_FRAGMENTHOMEWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_all, LAYOUT_FRAGMENTSEARCHALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_app, LAYOUT_FRAGMENTSEARCHAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_community, LAYOUT_FRAGMENTSEARCHCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_message, LAYOUT_FRAGMENTSEARCHMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_report, LAYOUT_FRAGMENTSEARCHREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_title_bar, LAYOUT_LAYTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_title_bar_search, LAYOUT_LAYTITLEBARSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_title_bar_search_home, LAYOUT_LAYTITLEBARSEARCHHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_search, LAYOUT_POPSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_btn_layout, LAYOUT_SEARCHBTNLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_layout, LAYOUT_SEARCHLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a view inflated from R.layout.activity_login looks up 9 and lands in case
    // LAYOUT_ACTIVITYLOGIN. It gets an ActivityLoginBindingImpl only if its tag is
    // "layout/activity_login_0".
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Any id not in the table reads as 0 and skips straight to the null return, which tells the
    // caller that this mapper has no binding for that layout.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view from one of these layouts that has no tag is treated as an error rather than a
      // miss, so it throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No default branch is needed. A positive localizedLayoutId can only be one of the thirty
      // values put in the static block, and each has its own case that either returns a binding or
      // throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCLIST: {
          // The tag is compared with equals, so it must match exactly. Any other value, such as
          // the tag of a different layout, ends in the IllegalArgumentException below, which names
          // this layout and the tag received.
          if ("layout/activity_acc_list_0".equals(tag)) {
            return new ActivityAccListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_acc_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCSEARCH: {
          if ("layout/activity_acc_search_0".equals(tag)) {
            return new ActivityAccSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_acc_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAREACHOOSE: {
          if ("layout/activity_area_choose_0".equals(tag)) {
            return new ActivityAreaChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_area_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCODEONE: {
          if ("layout/activity_code_one_0".equals(tag)) {
            return new ActivityCodeOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_code_one is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIGMAIN: {
          if ("layout/activity_config_main_0".equals(tag)) {
            return new ActivityConfigMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_config_main is invalid. Received: " + tag);
        }
        // activity_config_main_kpi has its own tag, separate from activity_config_main's, even
        // though one name begins with the other; the exact equals check keeps them apart.
        case  LAYOUT_ACTIVITYCONFIGMAINKPI: {
          if ("layout/activity_config_main_kpi_0".equals(tag)) {
            return new ActivityConfigMainKpiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_config_main_kpi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYERROR: {
          if ("layout/activity_error_0".equals(tag)) {
            return new ActivityErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_error is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOAD: {
          if ("layout/activity_load_0".equals(tag)) {
            return new ActivityLoadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_load is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINMESSAGE: {
          if ("layout/activity_login_message_0".equals(tag)) {
            return new ActivityLoginMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINSAO: {
          if ("layout/activity_login_sao_0".equals(tag)) {
            return new ActivityLoginSaoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_sao is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWPASSWORD: {
          if ("layout/activity_new_password_0".equals(tag)) {
            return new ActivityNewPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTART: {
          if ("layout/activity_start_0".equals(tag)) {
            return new ActivityStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        // Fragment layouts go through the same check as the activity layouts: one expected tag per
        // layout, a new binding when it matches, an exception otherwise.
        case  LAYOUT_FRAGMENTHOMEPAGE: {
          if ("layout/fragment_homepage_0".equals(tag)) {
            return new FragmentHomepageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_homepage is invalid. Received: " + tag);
        }
        // As with the config layouts, fragment_homepage_tab and fragment_homepage are told apart
        // only by the full tag string.
        case  LAYOUT_FRAGMENTHOMEPAGETAB: {
          if ("layout/fragment_homepage_tab_0".equals(tag)) {
            return new FragmentHomepageTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_homepage_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMESPACE: {
          if ("layout/fragment_homespace_0".equals(tag)) {
            return new FragmentHomespaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_homespace is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEWEB: {
          if ("layout/fragment_homeweb_0".equals(tag)) {
            return new FragmentHomewebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_homeweb is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHALL: {
          if ("layout/fragment_search_all_0".equals(tag)) {
            return new FragmentSearchAllBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_all is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHAPP: {
          if ("layout/fragment_search_app_0".equals(tag)) {
            return new FragmentSearchAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_app is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHCOMMUNITY: {
          if ("layout/fragment_search_community_0".equals(tag)) {
            return new FragmentSearchCommunityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_community is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHMESSAGE: {
          if ("layout/fragment_search_message_0".equals(tag)) {
            return new FragmentSearchMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHREPORT: {
          if ("layout/fragment_search_report_0".equals(tag)) {
            return new FragmentSearchReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_report is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        // The title bar layouts and the search layouts after them use the same tag check;
        // lay_title_bar, lay_title_bar_search and lay_title_bar_search_home each accept only their
        // own tag.
        case  LAYOUT_LAYTITLEBAR: {
          if ("layout/lay_title_bar_0".equals(tag)) {
            return new LayTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lay_title_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYTITLEBARSEARCH: {
          if ("layout/lay_title_bar_search_0".equals(tag)) {
            return new LayTitleBarSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lay_title_bar_search is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYTITLEBARSEARCHHOME: {
          if ("layout/lay_title_bar_search_home_0".equals(tag)) {
            return new LayTitleBarSearchHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lay_title_bar_search_home is invalid. Received: " + tag);
        }
        case  LAYOUT_POPSEARCH: {
          if ("layout/pop_search_0".equals(tag)) {
            return new PopSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_search is invalid. Received: " + tag);
        }
        // search_btn_layout and search_layout also have separate tags and separate binding
        // classes, so a view inflated from one never passes the other's check.
        case  LAYOUT_SEARCHBTNLAYOUT: {
          if ("layout/search_btn_layout_0".equals(tag)) {
            return new SearchBtnLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_btn_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHLAYOUT: {
          if ("layout/search_layout_0".equals(tag)) {
            return new SearchLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_layout is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when the lookup gave 0, since every matched case returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty view array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // After that check the method returns null for every layout, known ones included; none of
    // these bindings is built here from an array of root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a tag not in the map, and testing for that before unboxing
    // avoids a NullPointerException and yields 0. For example, "layout/pop_search_0" gives
    // R.layout.pop_search, while "layout/pop_search_1" gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id it does not hold, so every id other than 0 maps to
    // null here.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 matches the seven mappers added below: the data binding library's base
    // adapters mapper, followed by one mapper for each of six other packages. New instances are
    // built on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.valvanex.baseres.DataBinderMapperImpl());
    result.add(new com.valvanex.hot_area.DataBinderMapperImpl());
    result.add(new com.valvanex.isee.chartmap.DataBinderMapperImpl());
    result.add(new com.valvanex.isee.segment.DataBinderMapperImpl());
    result.add(new com.valvanex.isee.tabgrid.DataBinderMapperImpl());
    result.add(new com.valvanex.isee.tabhorizontal.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * It holds one entry, binding variable id 0 named "_all".
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * This is the reverse of the tag checks in getDataBinder: each key is exactly the tag that
     * getDataBinder accepts for the layout it maps to, so a tag read from a view can be turned
     * back into its R.layout id. The capacity of 30 matches the thirty entries.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      // A round trip: "layout/activity_acc_list_0" gives R.layout.activity_acc_list,
      // INTERNAL_LAYOUT_ID_LOOKUP maps that to 1, and case 1 accepts the same tag. A key spelled
      // here differently from its case's string would break this round trip.
      sKeys.put("layout/activity_acc_list_0", R.layout.activity_acc_list);
      sKeys.put("layout/activity_acc_search_0", R.layout.activity_acc_search);
      sKeys.put("layout/activity_area_choose_0", R.layout.activity_area_choose);
      sKeys.put("layout/activity_code_one_0", R.layout.activity_code_one);
      sKeys.put("layout/activity_config_main_0", R.layout.activity_config_main);
      sKeys.put("layout/activity_config_main_kpi_0", R.layout.activity_config_main_kpi);
      sKeys.put("layout/activity_error_0", R.layout.activity_error);
      sKeys.put("layout/activity_load_0", R.layout.activity_load);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_login_message_0", R.layout.activity_login_message);
      sKeys.put("layout/activity_login_sao_0", R.layout.activity_login_sao);
      sKeys.put("layout/activity_new_password_0", R.layout.activity_new_password);
      sKeys.put("layout/activity_start_0", R.layout.activity_start);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      sKeys.put("layout/fragment_homepage_0", R.layout.fragment_homepage);
      sKeys.put("layout/fragment_homepage_tab_0", R.layout.fragment_homepage_tab);
      sKeys.put("layout/fragment_homespace_0", R.layout.fragment_homespace);
      sKeys.put("layout/fragment_homeweb_0", R.layout.fragment_homeweb);
      sKeys.put("layout/fragment_search_all_0", R.layout.fragment_search_all);
      sKeys.put("layout/fragment_search_app_0", R.layout.fragment_search_app);
      sKeys.put("layout/fragment_search_community_0", R.layout.fragment_search_community);
      sKeys.put("layout/fragment_search_message_0", R.layout.fragment_search_message);
      sKeys.put("layout/fragment_search_report_0", R.layout.fragment_search_report);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/lay_title_bar_0", R.layout.lay_title_bar);
      sKeys.put("layout/lay_title_bar_search_0", R.layout.lay_title_bar_search);
      sKeys.put("layout/lay_title_bar_search_home_0", R.layout.lay_title_bar_search_home);
      sKeys.put("layout/pop_search_0", R.layout.pop_search);
      sKeys.put("layout/search_btn_layout_0", R.layout.search_btn_layout);
      sKeys.put("layout/search_layout_0", R.layout.search_layout);
    }
  }
}
