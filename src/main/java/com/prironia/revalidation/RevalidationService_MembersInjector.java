/*
 * Fills the four injected fields of a RevalidationService from providers stored at construction.
 * create and the constructor keep one provider per field. injectMembers then calls get on each
 * provider and assigns the result to the matching package-visible field. Whether a service gets
 * fresh or shared objects therefore depends on how each provider is built.
 */
package com.prironia.revalidation;

import a.b_2;

import c.a.a_2;

public final class RevalidationService_MembersInjector implements b_2<RevalidationService> {
  private final a_2<RevalidationApiClient> revalidationApiServiceProvider;
  private final a_2<EncodedPhotoLoader> encodedPhotoLoaderProvider;
  private final a_2<UploadingState> uploadingStateProvider;
  private final a_2<RevalidationEncodingModel> revalidationEncodingModelProvider;

  public RevalidationService_MembersInjector(
      a_2<RevalidationApiClient> revalidationApiServiceProvider,
      a_2<EncodedPhotoLoader> encodedPhotoLoaderProvider,
      a_2<UploadingState> uploadingStateProvider,
      a_2<RevalidationEncodingModel> revalidationEncodingModelProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and throws a NullPointerException once injectMembers calls get on it.
    assert revalidationApiServiceProvider != null;
    this.revalidationApiServiceProvider = revalidationApiServiceProvider;
    assert encodedPhotoLoaderProvider != null;
    this.encodedPhotoLoaderProvider = encodedPhotoLoaderProvider;
    assert uploadingStateProvider != null;
    this.uploadingStateProvider = uploadingStateProvider;
    assert revalidationEncodingModelProvider != null;
    this.revalidationEncodingModelProvider = revalidationEncodingModelProvider;
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static b_2<RevalidationService> create(
      a_2<RevalidationApiClient> revalidationApiServiceProvider,
      a_2<EncodedPhotoLoader> encodedPhotoLoaderProvider,
      a_2<UploadingState> uploadingStateProvider,
      a_2<RevalidationEncodingModel> revalidationEncodingModelProvider) {
    return new RevalidationService_MembersInjector(
        revalidationApiServiceProvider, 
        encodedPhotoLoaderProvider, 
        uploadingStateProvider, 
        revalidationEncodingModelProvider);
  }

  @Override
  public void injectMembers(RevalidationService instance) {
    // A null target is rejected before any provider is asked for a value, so no get call happens
    // for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injectMembers call invokes get once per provider, in field declaration order.
    instance.revalidationApiService = revalidationApiServiceProvider.get();
    instance.encodedPhotoLoader = encodedPhotoLoaderProvider.get();
    instance.uploadingState = uploadingStateProvider.get();
    instance.revalidationEncodingModel = revalidationEncodingModelProvider.get();
  }
}
