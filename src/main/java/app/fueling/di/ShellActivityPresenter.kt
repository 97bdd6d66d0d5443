package app.fueling.di

import app.injection2.InjectorWrapper
import dagger.MembersInjector
import welroNia.shell.presentation.WelroNiaShellActivity

/**
 * The receiver for all dependencies of the app shell activity.
 */
class ShellActivityPresenter(
    di: MembersInjector<WelroNiaShellActivity>
) : InjectorWrapper(di)
