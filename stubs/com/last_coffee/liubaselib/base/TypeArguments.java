// Stand-in for liubaselib's base classes (not served by any registry): finds the view model and view binding
// classes that a concrete screen gives as type arguments to BaseActivity / BaseFragment.
package com.last_coffee.liubaselib.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

final class TypeArguments {

    private TypeArguments() {
    }

    /** The class given for type parameter {@code index} of {@code base}, followed down from {@code concrete}. */
    static Class<?> of(Class<?> concrete, Class<?> base, int index) {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        Class<?> c = concrete;
        while (c != null && c != base) {
            Type superType = c.getGenericSuperclass();
            Class<?> superClass = c.getSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                TypeVariable<?>[] params = superClass.getTypeParameters();
                for (int i = 0; i < params.length; i++) {
                    Type arg = args[i];
                    while (arg instanceof TypeVariable && bound.containsKey(arg)) arg = bound.get(arg);
                    bound.put(params[i], arg);
                }
            }
            c = superClass;
        }
        if (c == null) throw new IllegalStateException(concrete + " does not extend " + base);
        Type t = bound.get(base.getTypeParameters()[index]);
        if (t instanceof ParameterizedType) t = ((ParameterizedType) t).getRawType();
        if (!(t instanceof Class)) {
            throw new IllegalStateException(concrete + " gives no class for " + base.getTypeParameters()[index]);
        }
        return (Class<?>) t;
    }

    /** Calls the binding class's static inflate(LayoutInflater, ViewGroup, boolean). */
    static Object inflate(Class<?> binding, LayoutInflater inflater, ViewGroup parent) {
        try {
            Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            return inflate.invoke(null, inflater, parent, false);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(binding + " has no inflate(LayoutInflater, ViewGroup, boolean)", e);
        }
    }
}
