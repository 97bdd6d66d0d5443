/*
 * Sets a MainActivity's mainScreenDependency field to whatever its single Provider returns; create
 * and the constructor only keep that Provider for later injectMembers calls.
 */
package activity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects MainActivity's fields from one Provider per dependency: its delegate, which holds the
 * screen's hooks and deep links.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {

  private final Provider<MainActivityDelegate> mainScreenDependencyProvider;

  public MainActivity_MembersInjector(
      Provider<MainActivityDelegate> mainScreenDependencyProvider) {
    assert mainScreenDependencyProvider != null;
    this.mainScreenDependencyProvider = mainScreenDependencyProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainActivityDelegate> mainScreenDependencyProvider) {
    return new MainActivity_MembersInjector(
        mainScreenDependencyProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity is rejected before the Provider is touched, so no delegate is requested for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on every call, so each injected activity receives whatever the Provider hands out
    // at that moment.
    instance.mainScreenDependency = mainScreenDependencyProvider.get();
  }
}
