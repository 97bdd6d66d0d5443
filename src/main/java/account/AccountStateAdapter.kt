package account

import app.config.VehicleSettingsSource
import io.reactivex.rxjava3.core.Observable as Observable2
import rx.model.Optional

/**
 * Maps vehicle-settings streams onto account streams; mileage comes from the legal entity id.
 */
class AccountStateAdapter(private val manager: UserAccountManager) : VehicleSettingsSource {

    override fun observeEnabled() = manager.observeAuthState()

    override fun observeNickname(): Observable2<Optional<String>> = manager.userNameStream

    override fun observeMileage(): Observable2<Optional<Int>> = manager.legalEntityIdStream

    override fun observeLabel(): Observable2<Optional<String>> = manager.uniqueUserNameStream
}
