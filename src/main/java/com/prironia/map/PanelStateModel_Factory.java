/*
 * Single enum-instance factory whose get() returns a fresh PanelStateModel on every call.
 */
package com.prironia.map;

import a.a.b_2;

public enum PanelStateModel_Factory implements b_2<PanelStateModel> {
  INSTANCE;

  @Override public PanelStateModel get() {  
    return new PanelStateModel();
  }

  public static b_2<PanelStateModel> create() {
    return INSTANCE;
  }
}
