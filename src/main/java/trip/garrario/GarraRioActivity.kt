package trip.garrario

import android_base.BaseActivity

/**
 * The screen that starts a rental; the rental component injects it. Its content comes in with the
 * rental part.
 */
class GarraRioActivity : BaseActivity()
