/*
 * A single enum constant acts as the factory; get returns a new CowSubscribedLocations on each
 * call, so instances are shared only if the caller keeps one.
 */
package com.prironia.cow.lifecycle.application;

import a.a.b_2;

public enum CowSubscribedLocations_Factory implements b_2<CowSubscribedLocations> {
  INSTANCE;

  @Override 
  public CowSubscribedLocations get() {  
    return new CowSubscribedLocations();
  }

  public static b_2<CowSubscribedLocations> create() {  
    return INSTANCE;
  }
}
