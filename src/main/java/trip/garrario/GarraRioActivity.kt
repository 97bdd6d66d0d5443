package trip.garrario

import android_base.BaseActivity
import app.config.AnalyticsTracker
import app.pricing.RentedVehicleFlexPricingStore
import cow.messages.PermissionMessageProvider
import privacy.permissions.ActivityPermissionCallbackInteractor
import ui.contracts.FocusChangeSource

/**
 * The screen that starts a rental; the rental component injects it (its fields through
 * [GarraRioActivityInjector]'s setters). Its content comes in with the rental part.
 */
class GarraRioActivity : BaseActivity() {
    @JvmField var activityPermissionCallbackInteractor: ActivityPermissionCallbackInteractor? = null
    @JvmField var analytics: AnalyticsTracker? = null
    @JvmField var focusChangeInteractor: FocusChangeSource? = null
    @JvmField var presenter: GarraRioPresenter? = null
    @JvmField var rentedVehiclePricingRepository: RentedVehicleFlexPricingStore? = null
    @JvmField var garraRioErrorTextProvider: CowErrorMessageFormatter? = null
    @JvmField var garraRioFlowRestorer: LastFocusedVehicleRestorer? = null
    @JvmField var garraRioTrackingHandler: GarraRioStageTracker? = null
    @JvmField var unlockErrorTextProvider: PermissionMessageProvider? = null
}
