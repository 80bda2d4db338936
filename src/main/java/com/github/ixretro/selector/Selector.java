/*
 * Filters a list down to the elements of one type and then narrows, reads or removes them.
 * selector keeps the source list as origin and an instance-filtered copy as items. where builds a
 * new Selector over the matching items with the same origin, so chained where calls narrow step by
 * step and remove still acts on the first list. Comparisons read each element through a Path.
 */
package com.github.ixretro.selector;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Queries the elements of type T in a list: where(...) narrows, find*, count, extractAll and
 * stringConnect read, remove() takes the matching elements out of the list.
 */
public class Selector<T> {

    protected final List<?> origin;
    protected final List<T> items;

    protected Selector(List<?> origin, List<T> items) {
        this.origin = origin;
        this.items = items;
    }

    public static <T> Selector<T> selector(Class<T> clz, List<?> list) {
        List<T> items = new ArrayList<>();
        if (list != null) {
            for (Object o : list) {
                // isInstance skips nulls and elements of other types.
                if (clz.isInstance(o)) {
                    items.add(clz.cast(o));
                }
            }
        }
        return new Selector<>(list == null ? new ArrayList<>() : list, items);
    }

    public static <T> Selector<T> selector(Class<T> clz, Object[] array) {
        // The array is copied into a new list, so remove on this selector leaves the array
        // unchanged.
        return selector(clz, array == null ? null : new ArrayList<>(Arrays.asList(array)));
    }

    public Selector<T> where(Path<? super T, ?> path, Operator operator, Object... values) {
        List<T> result = new ArrayList<>();
        for (T t : items) {
            if (matches(path.get(t), operator, values)) {
                result.add(t);
            }
        }
        return new Selector<>(origin, result);
    }

    private static boolean matches(Object value, Operator operator, Object[] values) {
        switch (operator) {
            case OPERATOR_IS_NOT_NULL:
                return value != null;
            case OPERATOR_EQUAL:
                // EQUAL and NOT_EQUAL look only at the first value, and NOT_EQUAL with no values
                // matches every element.
                return values.length > 0 && same(value, values[0]);
            case OPERATOR_NOT_EQUAL:
                return values.length == 0 || !same(value, values[0]);
            case OPERATOR_GT:
                // GT compares as doubles and is false unless both sides are numbers; for example,
                // 3 against 2.5 matches.
                return value instanceof Number && values.length > 0 && values[0] instanceof Number
                        && ((Number) value).doubleValue() > ((Number) values[0]).doubleValue();
            case OPERATOR_IN:
                // IN unfolds collections and arrays by one level, so the values 1 and a list [2,
                // 3] check 1, 2 and 3.
                for (Object v : flatten(values)) {
                    if (same(value, v)) {
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }

    private static List<Object> flatten(Object[] values) {
        List<Object> list = new ArrayList<>();
        for (Object v : values) {
            if (v instanceof Collection) {
                list.addAll((Collection<?>) v);
            } else if (v != null && v.getClass().isArray()) {
                for (int i = 0; i < Array.getLength(v); i++) {
                    list.add(Array.get(v, i));
                }
            } else {
                list.add(v);
            }
        }
        return list;
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            // Numbers compare by double value, so Integer 1, Long 1 and Double 1.0 count as equal.
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a == null ? b == null : a.equals(b);
    }

    public T findFirst() {
        return items.isEmpty() ? null : items.get(0);
    }

    public T findLast() {
        return items.isEmpty() ? null : items.get(items.size() - 1);
    }

    public List<T> findAll() {
        return new ArrayList<>(items);
    }

    public int count() {
        return items.size();
    }

    public <R> ArrayList<R> extractAll(Path<? super T, R> path) {
        ArrayList<R> list = new ArrayList<>();
        for (T t : items) {
            list.add(path.get(t));
        }
        return list;
    }

    public String stringConnect(Path<? super T, ?> path, String separator) {
        StringBuilder sb = new StringBuilder();
        for (T t : items) {
            // The separator is added only after non-empty text, so an element reading as "" at the
            // start gets no separator after it. Nulls print as "null".
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(path.get(t));
        }
        return sb.toString();
    }

    /** Removes the selected elements from the list this selector was made on. */
    public int remove() {
        int count = 0;
        for (T t : items) {
            // The index is searched again for each element, by identity, since every removal
            // shifts the later positions. An element no longer in origin is skipped.
            int i = indexIn(t);
            if (i >= 0) {
                origin.remove(i);
                // onRemoved gets the position the element had just before its removal.
                onRemoved(i, t);
                count++;
            }
        }
        return count;
    }

    private int indexIn(T t) {
        for (int i = 0; i < origin.size(); i++) {
            if (origin.get(i) == t) {
                return i;
            }
        }
        return -1;
    }

    protected void onRemoved(int index, T t) {
    }
}
