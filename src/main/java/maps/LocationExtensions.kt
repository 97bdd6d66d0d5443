package maps

import android.location.Location
import android.os.Build

/**
 * Android S replaced isFromMockProvider with isMock, so the SDK check selects whichever property
 * the device supports.
 */
val Location.isMocked: Boolean
    /**
     * Whether the location comes from a mock provider.
     */
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) isMock else isFromMockProvider
