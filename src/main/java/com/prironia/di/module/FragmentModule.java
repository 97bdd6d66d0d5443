/*
 * Holds one support-library Fragment and returns it unchanged on request.
 */
package com.prironia.di.module;

import android.support.v4.app.Fragment;

public class FragmentModule {

  private Fragment fragment;

  public FragmentModule(Fragment fragment) {
    this.fragment = fragment;
  }

  public Fragment provideFragment(){
    return fragment;
  }
}
