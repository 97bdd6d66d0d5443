package com.ixtatia.authlib.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that does authentication under the hood.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Authenticated {

	/**
	 * When true, a login prompt is requested; the default is true, so callers opt out explicitly.
	 */
	boolean forcePromtLogin() default true;
}
