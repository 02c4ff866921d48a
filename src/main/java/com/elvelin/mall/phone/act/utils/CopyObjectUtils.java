/*
 * Copies field values from one object to another by reflection.
 */
package com.elvelin.mall.phone.act.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class CopyObjectUtils {

    /** 把source中与target相同的字段(target类层级中声明且source也具有)的值复制到target */
    public static void copySameBeanProperties(Object target, Object source) {
        // Walks the target's class and each superclass up to Object, so inherited private fields
        // are copied too.
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                // Static and final fields are skipped, as is any field whose declaring class the
                // source is not an instance of, since reading that field from the source would
                // throw.
                if (Modifier.isStatic(mod) || Modifier.isFinal(mod) || !field.getDeclaringClass().isInstance(source)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(target, field.get(source));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
