/*
 * Fills the presenter field of a LoggedInVisibilityFrameLayout. injectMembers resolves the
 * provider once per call and hands the result to injectPresenter, which does the assignment and
 * can also be called directly with a presenter already built.
 */
package view

import dagger.MembersInjector
import javax.inject.Provider

class LoggedInVisibilityFrameLayoutMembersInjector(private val presenter: Provider<LoggedInVisibilityPresenter>) : MembersInjector<LoggedInVisibilityFrameLayout> {


    override fun injectMembers(instance: LoggedInVisibilityFrameLayout) = injectPresenter(instance, presenter.get())

    companion object {
        @JvmStatic
        fun create(presenter: Provider<LoggedInVisibilityPresenter>
        ): MembersInjector<LoggedInVisibilityFrameLayout> = LoggedInVisibilityFrameLayoutMembersInjector(presenter)


        fun injectPresenter(instance: LoggedInVisibilityFrameLayout, presenter: LoggedInVisibilityPresenter) {
            // Overwrites any presenter already set on the instance.
            instance.presenter = presenter
        }
    }
}
