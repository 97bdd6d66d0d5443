package version.component;

import components.Component;
import components.Container;
import components.Dependency;

import android.content.Context;

/**
 * Creates components that provide version information about a library.
 */
public class LibraryInfoComponent
{

    /**
     * Create a component that provides version information about this library.
     * @param libraryName The name of the library.
     * @param libraryVersion The version of the library.
     * @return A valid Component to register. The registered component provides a Version Component.
     */
    public static Component<?> createVersionComponent
    (
        final String libraryName, 
        final String libraryVersion
    )
    {
        // The version is fixed at registration time. Use createContextComponent when the version
        // has to be read from a Context.
        return Component.setValue
        (
            VersionComponent.create(libraryName, libraryVersion),
            VersionComponent.class
        );
    } // end method

    /**
     * Create a component that provides version information about this library. It requires a Context
     * from which the library version is read using a ValueExtractor implementation.
     *
     * @param libraryName The name of the library.
     * @param extractor The version extractor.
     * @return A valid Component to register. The registered component provides a Version Component.
     */
    public static Component<?> createContextComponent
    (
        final String libraryName, 
        final ValueExtractor<Context> extractor
    )
    {
        // Registered into the VersionComponent set, so it is picked up together with the other
        // entries. A Context must be available in the container.
        return Component.setBuilder(VersionComponent.class)
                .add( Dependency.required( Context.class ) )
                .factory( container -> createFromContext( libraryName, extractor, container ) )
                .build();
    } // end method

    private static VersionComponent createFromContext
    (
        final String libraryName,
        final ValueExtractor extractor,
        final Container container
    )
    {
        // The extractor runs once, when the container builds the component, not each time the
        // User-Agent is read.
        final Context context = container.get(Context.class);
        // Whatever string the extractor returns becomes the version, including null or an empty
        // string.
        return VersionComponent.create(libraryName, extractor.extract(context));
    } // end method

    /**
     * A version extractor to retrieve the version of the library from an arbitrary context.
     * @param <T> The context from which the version will be extracted.
     */
    public interface ValueExtractor<T>
    {
        /**
         * Extract the version string from the context.
         * @param context The context with version information.
         * @return The version string to be used.
         */
        String extract( final T context );

    } // end interface

} // end class
