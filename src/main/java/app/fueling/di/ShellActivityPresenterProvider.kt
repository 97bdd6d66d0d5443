/*
 * Creates a ShellActivityPresenter that wraps a members injector for WelroNiaShellActivity. The
 * injector comes from a Provider that is resolved on every get call, and each call builds a new
 * presenter.
 */
package app.fueling.di

import dagger.MembersInjector
import dagger.internal.Factory
import welroNia.shell.presentation.WelroNiaShellActivity
import javax.inject.Provider

class ShellActivityPresenterProvider(
    private val di: Provider<MembersInjector<WelroNiaShellActivity>>
) : Factory<ShellActivityPresenter> {
    override fun get(): ShellActivityPresenter {
        return createPresenter(
            di.get()
        )
    }

    companion object {

        @JvmStatic
        fun create(
            di: Provider<MembersInjector<WelroNiaShellActivity>>
        ): ShellActivityPresenterProvider {
            return ShellActivityPresenterProvider(
                di
            )
        }

        fun createPresenter(di: MembersInjector<WelroNiaShellActivity>): ShellActivityPresenter {
            return ShellActivityPresenter(di)
        }
    }
}
