/*
 * Factory that produces the PermissionCallback adapter. create wraps a PermissionCallbackModule
 * and an interactor provider, and each get resolves the interactor and passes both to
 * provideUIAdapter.
 */
package permissioncallbacks

import dagger.internal.Factory
import dagger.internal.Preconditions
import navigation2.PermissionCallback
import privacy.permissions.ActivityPermissionCallbackInteractor
import javax.inject.Provider

class PermissionCallbackProvider(module: PermissionCallbackModule, activityPermissionCallbackInteractorProvider: Provider<ActivityPermissionCallbackInteractor>) : Factory<PermissionCallback> {
    companion object {
        @JvmStatic
        fun create(module: PermissionCallbackModule, activityPermissionCallbackInteractorProvider: Provider<ActivityPermissionCallbackInteractor>) = PermissionCallbackProvider(module, activityPermissionCallbackInteractorProvider)
        /**
         * Static path for callers that already hold an interactor; it throws a
         * NullPointerException with this message if the module returns null.
         */
        fun provideUIAdapter(module: PermissionCallbackModule, activityPermissionCallbackInteractor: ActivityPermissionCallbackInteractor): PermissionCallback = Preconditions.checkNotNull(module.provideUIAdapter(activityPermissionCallbackInteractor), "Cannot return null from a non-@Nullable @Provides method")
    }

    private val module = module
    private val interactorProvider = activityPermissionCallbackInteractorProvider

    /**
     * The return type is inferred from provideUIAdapter, so it stays PermissionCallback.
     */
    override fun get() = provideUIAdapter(module, interactorProvider.get())
}
