/*
 * Builds a User-Agent string of name/version pairs separated by spaces. The pairs from the
 * VersionComponents that the container supplies are joined once, when the provider is created.
 * Pairs from LibraryProvider are appended afresh on every getUserAgent call, so libraries added
 * later still show up.
 */
package version.component;

import components.Component;
import components.Container;
import components.Dependency;

import java.util.Iterator;
import java.util.Set;

/** Provides the User-Agent string built from the registered version components. */
public class UserAgentProvider implements ActivityLifecycle
{
    private final String agentName;
    private final LibraryProvider libraryProvider;

    UserAgentProvider
    (
        final Set<VersionComponent> versionComponents,
        final LibraryProvider libraryProvider
    )
    {
        // Fixed at construction from the set passed in.
        this.agentName = buildAgentString(versionComponents);
        this.libraryProvider = libraryProvider;
    } // end constructor

    /**
     * A component for creating an instance of the User-Agent Provider.
     * @return A Component representing the User-Agent Provider.
     */
    public static Component<ActivityLifecycle> component()
    {
        // Declares a dependency on the set of all VersionComponents, which create then reads from
        // the container.
        return Component.builder(ActivityLifecycle.class)
                .add( Dependency.setOf(VersionComponent.class))
                .factory(UserAgentProvider::create)
                .build();
    } // end method

    private static ActivityLifecycle create( final Container container )
    {
        return new UserAgentProvider
        (
                container.getAll(VersionComponent.class),
                LibraryProvider.getInstance()
        );
    } // end factory method

    /**
     * Joins name/version pairs in the set's iteration order, with single spaces between them; for
     * example, {a/1, b/2} gives "a/1 b/2", and an empty set gives an empty string.
     */
    private static String buildAgentString( final Set<VersionComponent> components )
    {
        final StringBuilder stringBuilder = new StringBuilder();

        final Iterator<VersionComponent> iterator = components.iterator();
        while( iterator.hasNext() )
        {
            final VersionComponent c = iterator.next();
            stringBuilder.append(c.getName()).append('/').append(c.getVersion());

            if( iterator.hasNext() )
            {
                stringBuilder.append(' ');
            }
        } // end while

        return stringBuilder.toString();
    } // end method

    @Override
    public String getUserAgent()
    {
        // With no library components the cached string is returned as is, with no trailing space.
        if( libraryProvider.getComponents().isEmpty() )
        {
            return agentName;
        }

        // For example, agentName "app/1" and one library component lib/2 give "app/1 lib/2".
        final String agentNameWithLibs = agentName + " " + buildAgentString( libraryProvider.getComponents() );
        return agentNameWithLibs;
    } // end method

} // end class
