/*
 * One enum constant serves as the factory; every get() call builds a fresh LocalRadarManager.
 */
package com.prironia.radar;

import a.a.b_2;

public enum LocalRadarManager_Factory implements b_2<LocalRadarManager> {
  INSTANCE;

  @Override
  public LocalRadarManager get() {  
    return new LocalRadarManager();  
  }

  public static b_2<LocalRadarManager> create() {  
    return INSTANCE;
  }
}
