/*
 * Memberless marker annotation for parameters, methods and fields; it has no @Retention, so the
 * default CLASS retention leaves it invisible to runtime reflection.
 */
package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD })
public @interface ParameterMethodFieldMarkerB {
}
