/*
 * Builds a LegalRequestsExecutor from two a_2 holders, one typed r and one typed LegalModel. The
 * constructor asserts each holder is non-null before storing it, and create is a static shortcut
 * to that constructor.
 */
package com.prironia.communication.service;

import a.a.b_2;

import android.support.v4.app.r;

import c.a.a_2;

import com.prironia.account.LegalModel;

public final class LegalRequestsExecutor_Factory implements b_2<LegalRequestsExecutor> {
  private final a_2<r> activityProvider;

  private final a_2<LegalModel> legalModelProvider;

  public LegalRequestsExecutor_Factory(a_2<r> activityProvider, a_2<LegalModel> legalModelProvider) {  assert activityProvider != null;
    this.activityProvider = activityProvider;  assert legalModelProvider != null;
    this.legalModelProvider = legalModelProvider;
  }

  @Override
  public LegalRequestsExecutor get() {  
    // Reads both holders on every call, so each call builds a new executor from what they return
    // at that moment.
    return new LegalRequestsExecutor(activityProvider.get(), legalModelProvider.get());
  }

  public static b_2<LegalRequestsExecutor> create(a_2<r> activityProvider, a_2<LegalModel> legalModelProvider) {  
    return new LegalRequestsExecutor_Factory(activityProvider, legalModelProvider);
  }
}
