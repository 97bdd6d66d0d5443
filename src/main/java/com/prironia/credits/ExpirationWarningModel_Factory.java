/*
 * Creates a new ExpirationWarningModel on each get call, using the context its held supplier
 * returns. create is a static shorthand for the constructor.
 */
package com.prironia.credits;

import a.a.b_2;

import android.content.Context;

import c.a.a_2;

public final class ExpirationWarningModel_Factory implements b_2<ExpirationWarningModel> {
  private final a_2<Context> contextProvider;

  public ExpirationWarningModel_Factory(a_2<Context> contextProvider) {  
    // Checked only when Java assertions are enabled; otherwise a null supplier fails at the first
    // get call.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ExpirationWarningModel get() {  
    return new ExpirationWarningModel(contextProvider.get());
  }

  public static b_2<ExpirationWarningModel> create(a_2<Context> contextProvider) {  
    return new ExpirationWarningModel_Factory(contextProvider);
  }
}
