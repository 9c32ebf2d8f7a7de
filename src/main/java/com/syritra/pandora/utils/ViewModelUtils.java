/*
 * Finds which AndroidViewModel subclass an object's class names as a type argument of its direct
 * generic superclass. Example: for class A extends Base<MyViewModel, X>, where MyViewModel extends
 * AndroidViewModel, getViewModelClass returns MyViewModel.
 */
package com.syritra.pandora.utils;

import android.arch.lifecycle.AndroidViewModel;

import com.syritra.pandora.viewmodle.menu.NoViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ViewModelUtils {

    public static <T> Class<T> getViewModelClass(Object object) {
        @SuppressWarnings("unchecked")
        Class<T> clazz = (Class<T>) findTypeArgument(object.getClass(), AndroidViewModel.class);
        // AndroidViewModel itself and NoViewModel both count as no view model and give null.
        if (clazz == null || clazz == AndroidViewModel.class || clazz == NoViewModel.class) {
            clazz = null;
        }
        return clazz;
    }

    /**
     * 获取父类泛型中第一个可赋值给 targetClass 的类型参数
     */
    private static <T> Class<T> findTypeArgument(Class<?> clazz, Class<?> targetClass) {
        Type genericSuperclass = clazz.getGenericSuperclass();
        if (genericSuperclass != null) {
            // Only the direct superclass is checked, not higher ancestors, and a non-generic
            // superclass gives null. Each type argument must be a plain class: a type variable or
            // a parameterized argument makes the cast throw ClassCastException.
            if (genericSuperclass instanceof ParameterizedType) {
                Type[] typeArguments = ((ParameterizedType) genericSuperclass).getActualTypeArguments();
                for (Type typeArgument : typeArguments) {
                    @SuppressWarnings("unchecked")
                    Class<T> typeClass = (Class<T>) typeArgument;
                    if (targetClass.isAssignableFrom(typeClass)) {
                        return typeClass;
                    }
                }
            }
        }
        return null;
    }
}
