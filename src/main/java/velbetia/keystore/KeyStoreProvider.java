package velbetia.keystore;

import de.sysalio.odm.techonlysdk.internal.exception.InternalVelbeTiaException;

import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;

/**
 * A key store of the given type and provider, loaded from a stream; its failures become
 * InternalVelbeTiaException.
 */
public class KeyStoreProvider {

  private KeyStore keyStore;

  public void initialize(final String type, final String provider) {
    try {
      keyStore = KeyStore.getInstance(type, provider);
    } catch (GeneralSecurityException e) {
      throw new InternalVelbeTiaException("Key store " + type + " of " + provider + " is not available", e);
    }
  }

  public void load(final InputStream stream, final char[] password) {
    try {
      keyStore.load(stream, password);
    } catch (GeneralSecurityException | java.io.IOException e) {
      throw new InternalVelbeTiaException("Key store could not be loaded", e);
    }
  }

  public PrivateKey getPrivateKey(final String alias) {
    try {
      return (PrivateKey) keyStore.getKey(alias, null);
    } catch (GeneralSecurityException e) {
      throw new InternalVelbeTiaException("Key store is not loaded", e);
    }
  }

  public Certificate getCertificate(final String alias) {
    try {
      return keyStore.getCertificate(alias);
    } catch (GeneralSecurityException e) {
      throw new InternalVelbeTiaException("Key store is not loaded", e);
    }
  }
}
