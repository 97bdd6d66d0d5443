/*
 * Hands out a new CameraOperatorModel on every get call through its single enum constant.
 */
package com.prironia.map.camera;

import a.a.b_2;

public enum CameraOperatorModel_Factory implements b_2<CameraOperatorModel> {
  INSTANCE;

  @Override
  public CameraOperatorModel get() {
    return new CameraOperatorModel();
  }

  public static b_2<CameraOperatorModel> create() {
    return INSTANCE;
  }
}
