package com.jaydenxiao.common.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Part of the stand-in for jaydenxiao's common library (not served): builds the presenter or model
 * named by a subclass's generic arguments for BaseActivity and BaseFragment.
 */
final class TypeArgs {

    /**
     * Walks up from cls to base and creates the index-th type argument given to base, or returns
     * null when the chain gives base no arguments (raw subclasses).
     */
    @SuppressWarnings("unchecked")
    static <X> X create(Class<?> cls, Class<?> base, int index) {
        for (Class<?> c = cls; c != null && c != base; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == base) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[index];
                if (!(arg instanceof Class)) {
                    return null;
                }
                try {
                    return (X) ((Class<?>) arg).getDeclaredConstructor().newInstance();
                } catch (Exception e) {
                    throw new RuntimeException("cannot create " + arg, e);
                }
            }
        }
        return null;
    }
}
