package com.ixtatia.authlib.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a service method whose request needs an authenticated session.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Authenticated {

    /**
     * Whether the login screen may be shown when no stored token can sign in again.
     */
    boolean forcePromtLogin() default true;
}
