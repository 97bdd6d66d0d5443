/*
 * Exposes UserAccountManager state as VehicleSettingsSource observables, returning each manager
 * stream unchanged.
 */
package account

import app.config.VehicleSettingsSource
import io.reactivex.rxjava3.core.Observable
import rx.model.Optional

class AccountStateAdapter(private val manager: UserAccountManager) : VehicleSettingsSource {

    override fun observeEnabled() = manager.observeAuthState()

    override fun observeNickname(): Observable<Optional<String>> = manager.userNameStream

    /**
     * The mileage stream is backed by the legal entity id stream, not by a distance value.
     */
    override fun observeMileage(): Observable<Optional<Int>> = manager.legalEntityIdStream

    override fun observeLabel(): Observable<Optional<String>> = manager.uniqueUserNameStream
}
