/*
 * One enum constant serves as the factory; every get() call builds a fresh PendingRadarModel.
 */
package com.prironia.radar;

import a.a.b_2;

public enum PendingRadarModel_Factory implements b_2<PendingRadarModel> {
  INSTANCE;

  @Override
  public PendingRadarModel get() {  
    return new PendingRadarModel();  
  }

  public static b_2<PendingRadarModel> create() {  
    return INSTANCE;
  }
}
