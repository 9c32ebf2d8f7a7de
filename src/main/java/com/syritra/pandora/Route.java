/*
 * Declares a documented, runtime-retained method annotation with one string value.
 */
package com.syritra.pandora;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Route {
    String value() default ""; //默认值用""代替null
}
