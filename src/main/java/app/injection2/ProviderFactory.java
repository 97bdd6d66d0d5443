/*
 * Dagger factory that yields a WebSessionBridge by asking the held WebViewBridgeModule for one on
 * every get call, with no caching.
 */
package app.injection2;

import app.config.WebSessionBridge;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderFactory implements Factory<WebSessionBridge> {
  private final WebViewBridgeModule source;

  public ProviderFactory(WebViewBridgeModule source) {
    this.source = source;
  }

  public static WebSessionBridge provideValue(WebViewBridgeModule instance) {
    // A null from the module fails here at once instead of reaching the consumer.
    return Preconditions.checkNotNull(instance.provideUserSessionBridge());
  }

  public static ProviderFactory create(WebViewBridgeModule module) {
    return new ProviderFactory(module);
  }

  @Override
  public WebSessionBridge get() {
    return provideValue(this.source);
  }
}
