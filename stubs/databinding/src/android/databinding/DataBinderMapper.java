// Working replacement of the Android data-binding runtime (pre-AndroidX) surface this app calls.
package android.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** Maps a layout id (or root tag) to the generated binding class of one module. */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
