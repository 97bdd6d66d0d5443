package app.compat;

/**
 * Default provider that does nothing.
 */
final class NoOpProvider implements IdentityProvider {

    /**
     * The config is ignored, so passing null is accepted.
     */
    NoOpProvider(ProviderConfig providerConfig) {}
}
