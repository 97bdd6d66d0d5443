/*
 * Creates a fresh PermissionModel on each get from the SharedPreferenceWrapper that
 * preferenceWrapperProvider returns. The instances it produces therefore never share an
 * onBoardingShown flag. create only wraps the constructor.
 */
package com.prironia.sharedpreferences;

import a.a.b_2;

import c.a.a_2;

public final class PermissionModel_Factory implements b_2<PermissionModel> {
  private final a_2<SharedPreferenceWrapper> preferenceWrapperProvider;

  public PermissionModel_Factory(a_2<SharedPreferenceWrapper> preferenceWrapperProvider) {  
    assert preferenceWrapperProvider != null;
    this.preferenceWrapperProvider = preferenceWrapperProvider;
  }

  @Override
  public PermissionModel get() {  
    return new PermissionModel(preferenceWrapperProvider.get());  
  }

  public static b_2<PermissionModel> create(a_2<SharedPreferenceWrapper> preferenceWrapperProvider) {  
    return new PermissionModel_Factory(preferenceWrapperProvider);
  }
}
