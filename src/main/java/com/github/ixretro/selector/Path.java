/*
 * Reads a value out of an object by a stored chain of steps, each a field read or a method call
 * with typed arguments, applied in the order added. get walks the chain and finds fields and
 * methods by reflection through the class and its superclasses. It makes them accessible, so
 * private members are reached too.
 */
package com.github.ixretro.selector;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * A chain of method calls and field reads that leads from an object of type T to a value of type R,
 * e.g. Path.with(Impl.class, String.class).methodWith("getSource").fieldWith("id").
 */
public class Path<T, R> {

    public static class Pair<C> {
        final Class<C> type;
        final C value;

        public Pair(Class<C> type, C value) {
            this.type = type;
            this.value = value;
        }
    }

    private static class Step {
        final String name;
        final boolean field;
        final Pair<?>[] pairs;

        Step(String name, boolean field, Pair<?>[] pairs) {
            this.name = name;
            this.field = field;
            this.pairs = pairs;
        }
    }

    private final List<Step> steps = new ArrayList<>();

    private Path() {
    }

    /**
     * The class arguments are not used; they only fix T and R for the caller.
     */
    public static <T, R> Path<T, R> with(Class<T> from, Class<R> to) {
        return new Path<>();
    }

    public Path<T, R> methodWith(String name) {
        steps.add(new Step(name, false, new Pair<?>[0]));
        return this;
    }

    public Path<T, R> methodWithPairs(String name, Pair<?>... pairs) {
        steps.add(new Step(name, false, pairs));
        return this;
    }

    public Path<T, R> fieldWith(String name) {
        steps.add(new Step(name, true, null));
        return this;
    }

    /** The value at the end of the path, or null when a step meets null. */
    @SuppressWarnings("unchecked")
    public R get(Object obj) {
        Object o = obj;
        try {
            for (Step s : steps) {
                // A null met before the chain ends returns null instead of failing, and a null
                // from the last step is returned as it is.
                if (o == null) {
                    return null;
                }
                // Each step looks up its member on the runtime class of the current value, not on
                // a declared type.
                o = s.field ? field(o.getClass(), s.name).get(o) : invoke(o, s);
            }
        } catch (Exception e) {
            // Any reflection failure, including an exception thrown by an invoked method, is
            // rethrown as IllegalArgumentException naming the starting object.
            throw new IllegalArgumentException("Path step failed on " + obj, e);
        }
        return (R) o;
    }

    private static Object invoke(Object o, Step s) throws Exception {
        Class<?>[] types = new Class<?>[s.pairs.length];
        Object[] args = new Object[s.pairs.length];
        for (int i = 0; i < types.length; i++) {
            types[i] = s.pairs[i].type;
            args[i] = s.pairs[i].value;
        }
        Method m;
        try {
            // getMethod finds public methods, inherited ones included. The fallback searches the
            // declared methods of each superclass, so a non-public method is found too. Parameter
            // types must match exactly, e.g. int.class and not Integer.class.
            m = o.getClass().getMethod(s.name, types);
        } catch (NoSuchMethodException e) {
            m = declared(o.getClass(), s.name, types);
        }
        m.setAccessible(true);
        return m.invoke(o, args);
    }

    private static Method declared(Class<?> c, String name, Class<?>[] types) throws NoSuchMethodException {
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            try {
                return k.getDeclaredMethod(name, types);
            } catch (NoSuchMethodException ignored) {
            }
        }
        throw new NoSuchMethodException(c.getName() + "." + name);
    }

    private static Field field(Class<?> c, String name) throws NoSuchFieldException {
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(c.getName() + "." + name);
    }
}
