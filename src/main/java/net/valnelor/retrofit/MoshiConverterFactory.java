/*
 * Retrofit converter factory that builds JSON converters for request and response bodies from one
 * Moshi instance. For each type Retrofit asks about, it keeps only the annotations marked as JSON
 * qualifiers, asks Moshi for an adapter of that type and qualifier set, applies the lenient,
 * fail-on-unknown and serialize-nulls options, and wraps the result in the matching request or
 * response converter. The only public way to build it, f, turns all three options off.
 */
package net.valnelor.retrofit;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class MoshiConverterFactory extends Converter.Factory {

    private final Moshi moshi;
    /**
     * Options applied to every adapter this factory builds; f sets each to false and nothing shown
     * changes them afterwards.
     */
    private final boolean lenient;
    private final boolean failOnUnknown;
    private final boolean serializeNulls;

    private MoshiConverterFactory(Moshi moshi, boolean lenient, boolean failOnUnknown, boolean serializeNulls) {
        this.moshi = moshi;
        this.lenient = lenient;
        this.failOnUnknown = failOnUnknown;
        this.serializeNulls = serializeNulls;
    }

    /**
     * Create an instance using the supplied {@link Moshi} instance.
     */
    public static MoshiConverterFactory f(Moshi moshi) {
        // Rejects null at creation so the failure does not wait until the first conversion.
        if (moshi == null) throw new NullPointerException("moshi == null");
        return new MoshiConverterFactory(moshi, false, false, false);
    }

    // Collects the annotations that are themselves marked as JSON qualifiers.
    private static Set<? extends Annotation> g(Annotation[] annotations) {
        // Stays null until a qualifier turns up, so the common case of no qualifiers returns the
        // shared empty set without allocating.
        Set<Annotation> result = null;
        for (Annotation annotation : annotations) {
            if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
                if (result == null) result = new LinkedHashSet<>();
                result.add(annotation);
            }
        }
        // LinkedHashSet keeps the order the annotations were declared in; callers get a read-only
        // view.
        return result != null ? Collections.unmodifiableSet(result) : Collections.<Annotation>emptySet();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                            Annotation[] methodAnnotations, Retrofit retrofit) {
        // For request bodies only the parameter's own annotations choose the qualifiers.
        JsonAdapter<Object> adapter = moshi.adapter(type, g(parameterAnnotations));
        // Each option call returns a new wrapping adapter rather than changing the one Moshi
        // handed out, so the result must be reassigned.
        if (lenient) adapter = adapter.lenient();
        if (failOnUnknown) adapter = adapter.failOnUnknown();
        if (serializeNulls) adapter = adapter.serializeNulls();
        return new JsonRequestBodyConverter<>(adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                             Retrofit retrofit) {
        // For responses the qualifiers come from the annotations Retrofit passes in, the method's
        // annotations.
        JsonAdapter<Object> adapter = moshi.adapter(type, g(annotations));
        if (lenient) adapter = adapter.lenient();
        if (failOnUnknown) adapter = adapter.failOnUnknown();
        if (serializeNulls) adapter = adapter.serializeNulls();
        return new JsonResponseBodyConverter<>(adapter);
    }
}
