/*
 * Supplies PendingAny2GoVehicleModel objects through a single enum constant, and each get call
 * returns a new model with no pending vehicle.
 */
package com.prironia.any2go.list;

import a.a.b_2;

public enum PendingAny2GoVehicleModel_Factory implements b_2<PendingAny2GoVehicleModel> {
  INSTANCE;

  @Override
  public PendingAny2GoVehicleModel get() {    
    return new PendingAny2GoVehicleModel();
  }

  public static b_2<PendingAny2GoVehicleModel> create() {  
    return INSTANCE;
  }
}
