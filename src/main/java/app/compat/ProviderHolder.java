/*
 * Hands out a shared IdentityProvider, at first a NoOpProvider with null config, through a
 * volatile field.
 */
package app.compat;

public final class ProviderHolder {
    private static final IdentityProvider noOpProvider = new NoOpProvider(null);

    private static volatile IdentityProvider provider = noOpProvider;

    public static IdentityProvider getProvider() {
        return provider;
    }
}
