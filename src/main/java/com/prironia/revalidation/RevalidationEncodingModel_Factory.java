/*
 * Creates RevalidationEncodingModel instances from holders for context, SharedPreferenceWrapper
 * and EncodedPhotoLoader. The constructor asserts and stores each holder. get() reads the context
 * holder at once but passes the other two holders through a.a.a_2.b, and the model calls get() on
 * those results only when a method needs them. create is a static wrapper around the constructor.
 */
package com.prironia.revalidation;

import a.a.b_2;

import android.content.Context;

import c.a.a_2;

import com.prironia.sharedpreferences.SharedPreferenceWrapper;

public final class RevalidationEncodingModel_Factory implements b_2<RevalidationEncodingModel> {
  private final a_2<Context> contextProvider;
  private final a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider;
  private final a_2<EncodedPhotoLoader> encodedPhotoLoaderProvider;

  public RevalidationEncodingModel_Factory(
      a_2<Context> contextProvider,
      a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider,
      a_2<EncodedPhotoLoader> encodedPhotoLoaderProvider) {  
    // Checked only when assertions are enabled; otherwise a null holder is stored and fails when
    // get() uses it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPreferenceWrapperProvider != null;
    this.sharedPreferenceWrapperProvider = sharedPreferenceWrapperProvider;
    assert encodedPhotoLoaderProvider != null;
    this.encodedPhotoLoaderProvider = encodedPhotoLoaderProvider;
  }

  @Override
  public RevalidationEncodingModel get() {  
    // Each call gives a new model with empty maps and its own initialized flag; only the saved
    // paths in preferences carry over between instances.
    return new RevalidationEncodingModel(contextProvider.get(), a.a.a_2.b(sharedPreferenceWrapperProvider), a.a.a_2.b(encodedPhotoLoaderProvider));
  }

  public static b_2<RevalidationEncodingModel> create(
      a_2<Context> contextProvider, 
      a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider, 
      a_2<EncodedPhotoLoader> encodedPhotoLoaderProvider) {  
    // Returns a new factory over the same three holders, typed as b_2.
    return new RevalidationEncodingModel_Factory(contextProvider, sharedPreferenceWrapperProvider, encodedPhotoLoaderProvider);
  }
}
