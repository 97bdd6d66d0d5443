/*
 * Yields a Car2goTutorialController from ServiceModule.provideCar2goTutorialController on every
 * get, holding no state beyond the module reference.
 */
package com.prironia.di.module;

import a.a.Factory;

import com.prironia.view.Car2goTutorialController;

public final class ServiceModule_ProvideCar2goTutorialControllerFactory implements Factory<Car2goTutorialController> {
  private final ServiceModule module;

  public ServiceModule_ProvideCar2goTutorialControllerFactory(ServiceModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Car2goTutorialController get() {    
    // Whether this returns a shared controller or a new one depends entirely on the module method.
    // The factory adds only the null check that follows.
    Car2goTutorialController result = module.provideCar2goTutorialController();
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<Car2goTutorialController> create(ServiceModule module) {  
    return new ServiceModule_ProvideCar2goTutorialControllerFactory(module);
  }
}
