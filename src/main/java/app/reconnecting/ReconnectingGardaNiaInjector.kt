/*
 * Sets the presenter field of a ReconnectingGardaNia instance. Each injectMembers call takes a
 * value from the Provider and hands it to the static injectPresenter helper, which does a plain
 * field assignment.
 */
package app.reconnecting

import dagger.MembersInjector
import javax.inject.Provider
import trip.end.ui.reconnecting.ReconnectingGardaNia

public class ReconnectingGardaNiaInjector(
    private val presenter: Provider<ReconnectingPresenter>
) : MembersInjector<ReconnectingGardaNia> {
    public override fun injectMembers(instance: ReconnectingGardaNia) {
        injectPresenter(instance, presenter.get())
    }

    public companion object {
        @JvmStatic
        public fun create(presenter: Provider<ReconnectingPresenter>): MembersInjector<ReconnectingGardaNia> =
                ReconnectingGardaNiaInjector(presenter)

        /**
         * This can be called directly to set the field when a presenter is already at hand,
         * without going through a Provider.
         */
        public fun injectPresenter(instance: ReconnectingGardaNia, presenter: ReconnectingPresenter) {
            instance.presenter = presenter
        }
    }
}
