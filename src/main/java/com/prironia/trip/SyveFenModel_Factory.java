/*
 * The single enum constant is the factory; each get() returns a new SyveFenModel.
 */
package com.prironia.trip;

import a.a.b_2;

public enum SyveFenModel_Factory implements b_2<SyveFenModel> {
  INSTANCE;

  @Override
  public SyveFenModel get() {  
    return new SyveFenModel();
  }

  public static b_2<SyveFenModel> create() {
    return INSTANCE;
  }
}
