/*
 * Adapter row for a FilterGroup that keeps the chosen filters in the delegate's bundle under the
 * key "params". choose edits that list according to the group's single- or multiple-choice mode.
 * isChosen and hasChosen read the list, and getParamsString turns it into a request parameter name
 * and a comma-joined value. The list is created by the first choose call, so the read methods
 * treat a missing key as nothing chosen.
 */
package com.zenranix.teacher.phone.adapter.delegate;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.holder.MetisFilterGroupHolder;
import com.github.ixretro.adapter.annotation.AnnotationDelegate;
import com.github.ixretro.adapter.annotation.DelegateInfo;
import com.wellero.base.model.Filter;
import com.wellero.base.model.FilterGroup;

import java.util.ArrayList;

@DelegateInfo(holderClass = MetisFilterGroupHolder.class, layoutID = R.layout.layout_filter_group)
public class FilterGroupDelegate extends AnnotationDelegate<FilterGroup,MetisFilterGroupHolder> {

    public FilterGroupDelegate(FilterGroup filterGroup) {
        super(filterGroup);
    }

    /**
     * In single-choice mode, a new value replaces the whole selection, and choosing the current
     * value again does nothing. In multiple-choice mode, each call toggles the value. Both
     * contains and remove rely on Filter's equals.
     */
    public void choose (Filter value) {
        ArrayList<Filter> params = null;
        if (bundle().containsKey("params")) {
            params = bundle().getParcelableArrayList("params");
        } else {
            params = new ArrayList<Filter>();
            bundle().putParcelableArrayList("params", params);
        }
        if (getSource().isSingleChoice()) {
            if (!params.contains(value)) {
                params.clear();
                params.add(value);
            }
        } else if (getSource().isMultipleChoice()) {
            if (params.contains(value)) {
                params.remove(value);
            } else {
                params.add(value);
            }
        }
    }

    public boolean isChosen (Filter value) {
        boolean result = false;
        if (bundle().containsKey("params")) {
            ArrayList<Filter> params = bundle().getParcelableArrayList("params");
            result = params.contains(value);
        }
        return result;
    }

    public boolean hasChosen () {
        boolean result = false;
        if (bundle().containsKey("params")) {
            ArrayList<Filter> params = bundle().getParcelableArrayList("params");
            result = params != null && params.size() > 0;
        }
        return result;
    }

    /**
     * Returns null until choose has run. Single-choice groups join category_id values and
     * multiple-choice groups join keyword_id values. For example, with chosen ids 3 and 7 in
     * multiple mode, the result is {request_param, "3,7"}.
     */
    public String[] getParamsString () {
        String params[] = null;
        if (bundle().containsKey("params")) {
            ArrayList<Filter> all = bundle().getParcelableArrayList("params");
            int size = all.size();
            StringBuilder sb = new StringBuilder();
            for (int i = 0 ; i < size ; i++) {
                if (getSource().isSingleChoice()) {
                    sb.append(all.get(i).category_id);
                } else if (getSource().isMultipleChoice()) {
                    sb.append(all.get(i).keyword_id);
                }
                // No comma follows the last element, so one chosen filter yields just its id and
                // the list has no trailing separator.
                if (i < size - 1) {
                    sb.append(',');
                }
            }
            params = new String[] {getSource().request_param,sb.toString()};
        }
        return params;
    }
}
