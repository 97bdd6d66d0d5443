/*
 * Fills the injectable fields of UpgradeToMoovelAccountDialogFragment. The fields inherited from
 * MaterialDialogFragment come first, through the supertype injector, and then environmentManager
 * comes from its provider.
 */
package com.prironia.fragment.dialog;

import b.MembersInjector;

import com.prironia.persist.EnvironmentManager;

import d.a.Provider;

public final class UpgradeToMoovelAccountDialogFragment_MembersInjector
    implements MembersInjector<UpgradeToMoovelAccountDialogFragment> {
  private final MembersInjector<MaterialDialogFragment> supertypeInjector;
  private final Provider<EnvironmentManager> environmentManagerProvider;

  public UpgradeToMoovelAccountDialogFragment_MembersInjector(
      MembersInjector<MaterialDialogFragment> supertypeInjector,
      Provider<EnvironmentManager> environmentManagerProvider) {
    // These asserts only run when Java assertions are enabled. Otherwise a null is stored and
    // fails only when it is used.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert environmentManagerProvider != null;
    this.environmentManagerProvider = environmentManagerProvider;
  }

  @Override
  public void injectMembers(UpgradeToMoovelAccountDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are set first, so the base class is fully injected before this class's own
    // field.
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on each injection, so the provider decides whether fragments
    // share one EnvironmentManager.
    instance.environmentManager = environmentManagerProvider.get();
  }

  public static MembersInjector<UpgradeToMoovelAccountDialogFragment> create(
      MembersInjector<MaterialDialogFragment> supertypeInjector,
      Provider<EnvironmentManager> environmentManagerProvider) {
    return new UpgradeToMoovelAccountDialogFragment_MembersInjector(
        supertypeInjector, environmentManagerProvider);
  }
}
