package com.syritra.pandora;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention lets this be read by reflection while the app runs. It applies only to method
 * parameters.
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface QueryParam {
    /**
     * The query parameter name.
     */
    String value();

    /**
     * Specifies whether the argument name and value are already URL encoded.
     */
    boolean encoded() default false;
}
