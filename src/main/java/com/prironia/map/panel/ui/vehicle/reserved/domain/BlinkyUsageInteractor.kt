/*
 * Decides whether a vehicle may use blinky again, using per-VIN usage records kept in the
 * repository. It checks them against a ten-use limit and a two-hour window. Every write passes the
 * repository a function that transforms the stored value. That function first drops entries older
 * than the window, so old counts never keep growing.
 */
package com.prironia.map.panel.ui.vehicle.reserved.domain

import sysalio.velbetia.sdk.fq.Clock
import sysalio.velbetia.sdk.i40.v
import sysalio.velbetia.sdk.pf.BlinkyUsageRepository
import java.util.concurrent.TimeUnit

class BlinkyUsageInteractor(private val blinkyUsageRepository: BlinkyUsageRepository, private val clock: Clock) {
    // Usable while the vehicle is below the usage threshold or its last use lies outside the usage window.
    fun observeUsable(vin: String): v<Boolean> {
        return blinkyUsageRepository.observableGet().g0().D { optionalUsage ->
            val (usage) = optionalUsage
            val blinkyUsage = usage?.usage?.get(vin)
            // A VIN with no record, or no stored value at all, counts as usable. For example, with
            // 10 uses and a last use 90 minutes ago the result is false; from 120 minutes on it
            // turns true.
            blinkyUsage == null ||
                blinkyUsage.timesUsed < usageThreshold ||
                (clock.nowMillis() - blinkyUsage.lastUsed) >= usageWindowMillis
        }
    }

    fun cleanupOldUsages() {
        // A missing stored value is written back as an empty map rather than left null.
        blinkyUsageRepository.put { it?.filterRecentUsages() ?: AllBlinkyUsage(emptyMap()) }
    }

    private fun AllBlinkyUsage.filterRecentUsages(): AllBlinkyUsage {
        return copy(
            usage = usage.filterValues { blinkyUsage ->
                (clock.nowMillis() - blinkyUsage.lastUsed) <= usageWindowMillis
            }
        )
    }

    fun didUseBlinky(vin: String) {
        blinkyUsageRepository.put { usage ->
            val allBlinkyUsage = usage?.filterRecentUsages() ?: AllBlinkyUsage(emptyMap())
            val vinTimesUsed = allBlinkyUsage.usage[vin]?.timesUsed ?: 0
            allBlinkyUsage.copy(usage = allBlinkyUsage.usage + (vin to BlinkyUsage(clock.nowMillis(), vinTimesUsed + 1)))
        }
    }

    companion object {
        private val usageWindowMillis = TimeUnit.HOURS.toMillis(2)
        private const val usageThreshold = 10
    }
}
