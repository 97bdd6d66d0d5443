/*
 * Supplies MapStateModel instances through a single enum constant. Each get returns a new
 * MapStateModel with mapInitialized false.
 */
package com.prironia.region;

import a.a.b_2;

public enum MapStateModel_Factory implements b_2<MapStateModel> {
  INSTANCE;

  @Override
  public MapStateModel get() {  
    return new MapStateModel();
  }

  public static b_2<MapStateModel> create() {  
    return INSTANCE;
  }
}
