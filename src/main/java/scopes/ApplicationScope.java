/*
 * Declares a memberless annotation kept at runtime so reflection can read it.
 */
package scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationScope {
}
