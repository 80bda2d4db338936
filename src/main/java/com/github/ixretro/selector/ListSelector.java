/*
 * Extends Selector so that remove can report each removed element and the total to a callback.
 * where rewraps its result to keep this type and the same source list.
 */
package com.github.ixretro.selector;

import java.util.List;

/** A Selector whose remove can report each removed element. */
public class ListSelector<T> extends Selector<T> {

    public interface OnRemoveCallback<T> {
        void onRemoved(int index, T t);

        void onRemoveComplete(int count);
    }

    private OnRemoveCallback<T> callback;

    protected ListSelector(List<?> origin, List<T> items) {
        super(origin, items);
    }

    public static <T> ListSelector<T> selector(Class<T> clz, List<?> list) {
        Selector<T> s = Selector.selector(clz, list);
        return new ListSelector<>(s.origin, s.items);
    }

    @Override
    public ListSelector<T> where(Path<? super T, ?> path, Operator operator, Object... values) {
        return new ListSelector<>(origin, super.where(path, operator, values).items);
    }

    public int remove(OnRemoveCallback<T> callback) {
        // The callback stays stored after this call. onRemoveComplete comes after every onRemoved,
        // with the number removed.
        this.callback = callback;
        int count = remove();
        callback.onRemoveComplete(count);
        return count;
    }

    @Override
    protected void onRemoved(int index, T t) {
        if (callback != null) {
            callback.onRemoved(index, t);
        }
    }
}
