/*
 * Supplies a Base64Decoder by asking the ClientSource held since construction for its client; a
 * null client makes checkNotNull throw a NullPointerException.
 */
package di;

import app.retry2.Base64Decoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientProvider implements Factory<Base64Decoder> {
    private final ClientSource source;

    public ClientProvider(ClientSource source) {
          this.source = source;
    }

    public static ClientProvider create(ClientSource source) {
        return new ClientProvider(source);
    }

    public static Base64Decoder provideClient(ClientSource source) {
        return Preconditions.checkNotNull(source.getClient());
    }

    @Override
    public Base64Decoder get() {
        // Nothing is cached, so every get call asks the source again.
        return provideClient(this.source);
    }
}
