/*
 * Creates Any2GoVehicleListProvider instances from two injected providers. create wraps those
 * providers in this factory. Each get call pulls a UserLocationModel and an Any2GoVehicleProvider
 * from them and constructs a new list provider, which builds its own vehicle stream.
 */
package com.prironia.any2go.list;

import a.a.b_2;

import c.a.a_2;

import com.prironia.any2go.api.Any2GoVehicleProvider;
import com.prironia.location.UserLocationModel;

public final class Any2GoVehicleListProvider_Factory implements b_2<Any2GoVehicleListProvider> {
  private final a_2<UserLocationModel> userLocationModelProvider;
  private final a_2<Any2GoVehicleProvider> any2GoVehicleProvider;

  public Any2GoVehicleListProvider_Factory(a_2<UserLocationModel> userLocationModelProvider, a_2<Any2GoVehicleProvider> any2GoVehicleProvider) {  
    // The asserts run only when Java assertions are enabled. Otherwise a null provider shows up
    // later as a NullPointerException in get.
    assert userLocationModelProvider != null;
    this.userLocationModelProvider = userLocationModelProvider;
    assert any2GoVehicleProvider != null;
    this.any2GoVehicleProvider = any2GoVehicleProvider;
  }

  @Override
  public Any2GoVehicleListProvider get() {    
    return new Any2GoVehicleListProvider(userLocationModelProvider.get(), any2GoVehicleProvider.get());
  }

  public static b_2<Any2GoVehicleListProvider> create(a_2<UserLocationModel> userLocationModelProvider, a_2<Any2GoVehicleProvider> any2GoVehicleProvider) {  
    return new Any2GoVehicleListProvider_Factory(userLocationModelProvider, any2GoVehicleProvider);
  }
}
