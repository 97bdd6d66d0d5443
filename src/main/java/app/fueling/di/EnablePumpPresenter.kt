package app.fueling.di

import app.injection2.FragmentInjectorWrapper
import dagger.MembersInjector
import welroNia.shell.presentation.view.EnablePumpView

/**
 * The receiver for all dependencies of the enable pump view.
 */
class EnablePumpPresenter(di: MembersInjector<EnablePumpView>) : FragmentInjectorWrapper(di)
