/*
 * Replacement of cn.zero.android.common PermissionFail, written from this app's callers; only the
 * members the app calls.
 */
package cn.zero.android.common.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the public no-argument method that runs when a permission asked with this request code is
 * refused. Kept at run time so the base activity can find it by reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionFail {
    int requestCode();
}
