package app.fueling.di

import app.injection2.FragmentInjectorWrapper
import dagger.MembersInjector
import welroNia.presentation.view.FuelingInProgressView

/**
 * The receiver for all dependencies of the fueling in progress view.
 */
class FuelingInProgressPresenter(di: MembersInjector<FuelingInProgressView>) :
    FragmentInjectorWrapper(di) {
}
