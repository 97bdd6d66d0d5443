package legal2;

import app.config.DeepLinkResolver;
import factories.Factory2;
import providers.Provider3;

/**
 * Factory creating {@link LegalTextLinkifier} instances from a provided {@link DeepLinkResolver}.
 */
public final class ModelProviderFactory implements Factory2< LegalTextLinkifier >
{
    /**
     * Resolved lazily: get() asks this provider once per call, so each call can see a different
     * resolver.
     */
    private final Provider3<DeepLinkResolver> provider;

    public ModelProviderFactory( final Provider3<DeepLinkResolver> provider )
    {
        this.provider = provider;
    } // end constructor

    public static ModelProviderFactory create( final Provider3<DeepLinkResolver> provider )
    {
        return new ModelProviderFactory( provider );
    } // end method

    /**
     * Builds a linkifier without a provider, for callers that already hold a resolver.
     */
    public static LegalTextLinkifier createInstance( final DeepLinkResolver deepLinkResolver )
    {
        return new LegalTextLinkifier( deepLinkResolver );
    } // end method

    /**
     * Returns a new LegalTextLinkifier on each call. Nothing is cached here.
     */
    @Override
    public LegalTextLinkifier get()
    {
        return createInstance( provider.get() );
    } // end method

} // end class
