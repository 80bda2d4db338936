/*
 * Resolves data-binding classes for this module's four layouts. A layout resource id is first
 * mapped to a local constant, and then the root view's tag is checked against the expected tag
 * string before the matching binding class is built. getLayoutId does the reverse lookup from tag
 * to layout id, and convertBrIdToString turns a binding id into its name. collectDependencies
 * lists the mappers of the libraries this module depends on, so their layouts are resolved too.
 */
package com.aldezo.live;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.aldezo.live.databinding.ActivityTrailerInfoBindingImpl;
import com.aldezo.live.databinding.ActivityTrailerStartBindingImpl;
import com.aldezo.live.databinding.LayoutLiveCategoryBindingImpl;
import com.aldezo.live.databinding.LayoutVisibilityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an unknown key, and
   * getDataBinder treats 0 as a layout not handled here.
   */
  private static final int LAYOUT_ACTIVITYTRAILERINFO = 1;

  private static final int LAYOUT_ACTIVITYTRAILERSTART = 2;

  private static final int LAYOUT_LAYOUTLIVECATEGORY = 3;

  private static final int LAYOUT_LAYOUTVISIBILITY = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trailer_info, LAYOUT_ACTIVITYTRAILERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trailer_start, LAYOUT_ACTIVITYTRAILERSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_live_category, LAYOUT_LAYOUTLIVECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_visibility, LAYOUT_LAYOUTVISIBILITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts not listed here fall through to return null, leaving them to the other mappers.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view without a tag cannot be matched, so this throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYTRAILERINFO: {
          // The tag must match exactly: for activity_trailer_info the root must be tagged
          // "layout/activity_trailer_info_0". Any other tag for a known layout raises
          // IllegalArgumentException.
          if ("layout/activity_trailer_info_0".equals(tag)) {
            return new ActivityTrailerInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trailer_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRAILERSTART: {
          if ("layout/activity_trailer_start_0".equals(tag)) {
            return new ActivityTrailerStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trailer_start is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIVECATEGORY: {
          if ("layout/layout_live_category_0".equals(tag)) {
            return new LayoutLiveCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_live_category is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVISIBILITY: {
          if ("layout/layout_visibility_0".equals(tag)) {
            return new LayoutVisibilityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_visibility is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null. For a known layout only the first view's tag is checked,
    // and every path ends in null, so none of these layouts is bound from several root views here.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag yields 0, meaning no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids missing from InnerBrLookup yield null, because SparseArray.get returns null for absent
    // keys.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.github.ixretro.adapter.DataBinderMapperImpl());
    result.add(new com.github.ixretro.starter.DataBinderMapperImpl());
    result.add(new com.wellero.base.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "visibility");
      sKeys.put(2, "event");
      sKeys.put(3, "type");
      sKeys.put(4, "click");
      sKeys.put(5, "live");
      sKeys.put(6, "footer");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same root tag strings checked in getDataBinder, so both places must be
     * edited together to stay consistent.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_trailer_info_0", R.layout.activity_trailer_info);
      sKeys.put("layout/activity_trailer_start_0", R.layout.activity_trailer_start);
      sKeys.put("layout/layout_live_category_0", R.layout.layout_live_category);
      sKeys.put("layout/layout_visibility_0", R.layout.layout_visibility);
    }
  }
}
