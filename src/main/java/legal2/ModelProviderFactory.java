package legal2;

import app.config.DeepLinkResolver;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory creating {@link LegalTextLinkifier} instances from a provided {@link DeepLinkResolver}.
 */
public final class ModelProviderFactory implements Factory< LegalTextLinkifier >
{
    /**
     * Resolved lazily: get() asks this provider once per call, so each call can see a different
     * resolver.
     */
    private final Provider<DeepLinkResolver> provider;

    public ModelProviderFactory( final Provider<DeepLinkResolver> provider )
    {
        this.provider = provider;
    } // end constructor

    public static ModelProviderFactory create( final Provider<DeepLinkResolver> provider )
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
