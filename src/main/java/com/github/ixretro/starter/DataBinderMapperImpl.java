/*
 * Maps layout resource ids and root view tags to generated binding classes, and BR ids back to
 * their names. A layout id is first turned into a small local code through the lookup table. Only
 * a known code leads on to checking the root view's tag and building the binding. getLayoutId goes
 * the other way, from tag to layout id.
 */
package com.github.ixretro.starter;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.github.ixretro.starter.databinding.LayoutFooterBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * This must be above zero, because the lookup returns 0 for an unknown layout, which the getters
   * treat as not handled.
   */
  private static final int LAYOUT_LAYOUTFOOTER = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.github.ixretro.starter.R.layout.layout_footer, LAYOUT_LAYOUTFOOTER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTFOOTER: {
          // A footer layout whose tag is anything other than this exact string throws instead of
          // returning null.
          if("layout/layout_footer_0".equals(tag)) {
            return new LayoutFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_footer is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no case here, so even a known layout with a tagged first view ends in null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The code switches on the hash first, then checks equals, so another string with the same
    // hash still returns 0.
    final int code = tag.hashCode();
    switch(code) {
      case 1718882076: {
        if(tag.equals("layout/layout_footer_0")) {
          return com.github.ixretro.starter.R.layout.layout_footer;
        }
        break;
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids other than 0 and 6 are not in the table and give null.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.footer, "footer");
    }
  }
}
