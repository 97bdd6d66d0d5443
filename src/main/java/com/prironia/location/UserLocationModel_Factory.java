/*
 * Builds a UserLocationModel from a GpsPositionProviderImpl and a ContentResolver pulled from the
 * two injected sources. Each get call creates a new model, with its own subjects and its own
 * replayed stream.
 */
package com.prironia.location;

import a.a.b_2;

import android.content.ContentResolver;

import c.a.a_2;

import com.prironia.region.GpsPositionProviderImpl;

public final class UserLocationModel_Factory implements b_2<UserLocationModel> {
  private final a_2<GpsPositionProviderImpl> locationProviderImplProvider;

  private final a_2<ContentResolver> contentResolverProvider;

  public UserLocationModel_Factory(a_2<GpsPositionProviderImpl> locationProviderImplProvider, a_2<ContentResolver> contentResolverProvider) {  
    // These null checks apply only when assertions are enabled. Otherwise a null source fails
    // later, when get dereferences it.
    assert locationProviderImplProvider != null;
    this.locationProviderImplProvider = locationProviderImplProvider;
    assert contentResolverProvider != null;
    this.contentResolverProvider = contentResolverProvider;
  }

  @Override
  public UserLocationModel get() {    
    return new UserLocationModel(locationProviderImplProvider.get(), contentResolverProvider.get());
  }

  /**
   * The static entry point just wraps the constructor with the same two sources.
   */
  public static b_2<UserLocationModel> create(a_2<GpsPositionProviderImpl> locationProviderImplProvider, a_2<ContentResolver> contentResolverProvider) {    
    return new UserLocationModel_Factory(locationProviderImplProvider, contentResolverProvider);
  }
}
