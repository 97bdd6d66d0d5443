/*
 * Type-level annotation kept at run time, so reflection can read its single int value, which
 * defaults to 0.
 */
package com.ixtatia.authlib.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Authentication {

	int value() default 0;
}
