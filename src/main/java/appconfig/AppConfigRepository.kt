/*
 * Fetches the app configuration over Retrofit and maps the response DTOs into an AppConfig.
 * fetchAppConfig sends the current locale label and passes the response through toAppConfig. That
 * method first builds the usable BuildSeries and then converts each city into a Location resolved
 * against them. Build series with an unknown hardware version or engine type are dropped, and a
 * companion-level set limits each unknown value to one warning.
 */
package appconfig

import androidUtils.LogScope
import io.reactivex.rxjava3.core.Single
import scopes.Injectable
import app.info.display.LocaleHelper
import location.cities.data.dto.BuildSeriesInfoDto
import location.cities.data.dto.CityAttrsDto
import location.cities.data.dto.CityDto
import location.countries.Country
import location.legalentities.LegalEntity
import app.logging3.Logger2 as Logger
import model.Location
import model.VehicleAttrs
import retrofit2.Retrofit
import retrofit2.create
import vehicle.BuildSeries
import vehicle.Engine
import vehicle.Engine.Companion.toEngine
import vehicle.HardwareVersion
import vehicle.HowTo
import vehicle.SeriesInfo
import java.util.Locale

@Injectable
class AppConfigRepository(
    retrofit: Retrofit,
    private val localeProvider: LocaleHelper
) {
    companion object {
        /**
         * Lives in the companion, so it is shared by every repository instance for the life of the
         * process. Hardware version and engine strings go into the same set, so a string already
         * logged as one kind is not logged again as the other.
         */
        private var unknownValues: MutableSet<String> = LinkedHashSet()

        private fun List<BuildSeriesInfoDto>.toSeriesInfos(): List<SeriesInfo> {
            return map {
                SeriesInfo(buildSeriesId = it.name, filterImageUrl = it.imageUrl, minAge = it.minAge)
            }
        }

        /**
         * A null activeVehicleFilters gives empty attrs, types, engines, hardware versions and
         * series info, and a null reservationCancelReasons gives an empty list, so a Location
         * never carries null for these.
         */
        private fun CityDto.toLocation(
            allBuildSeries: AllBuildSeries
        ) = Location(
            id = locationId,
            name = locationName,
            legalEntity = LegalEntity(
                id = legalEntityId,
                country = Country(
                    countryCode = isoCountry,
                    currencyCode = currency,
                    region = region
                )
            ),
            center = mapSection.center,
            defaultLocationAlias = defaultLocationAlias,
            locationAliases = locationAliases,
            timeZone = timeZone,
            vserverMqttUri = vserverMqttUri,

            vehicleAttrs = activeVehicleFilters?.toVehicleAttrs().orEmpty(),
            vehicleTypes = activeVehicleFilters?.toBuildSeriesList(allBuildSeries).orEmpty(),
            engineTypes = activeVehicleFilters?.toEngines().orEmpty(),
            hardwareVersions = activeVehicleFilters?.toHardwareVersions().orEmpty(),
            reservationCancelReasons = reservationCancelReasons ?: emptyList(),
            isCustomerChargingAllowed = customerChargingAllowed,
            rssi = rssi,
            seriesInfo = activeVehicleFilters?.buildSeriesInfo.orEmpty().toSeriesInfos(),
            reenergizeThresholds = rewards,

            isBleCommunicationSupportedForHW43Vehicles = bleCommunicationSupportedForHW43Vehicles
        )

        /**
         * Returns null, and the entry is skipped, whenever the hardware version or engine type is
         * not recognised. The warning is logged only the first time each unknown string is seen,
         * but the series is dropped on every parse.
         */
        private fun BuildSeriesDto.toBuildSeries(): BuildSeries? {
            val version = HardwareVersion.fromString(hardwareVersion)
            if (version == null) {
                if (hardwareVersion in unknownValues) {
                    return null
                }
                unknownValues.add(hardwareVersion)
                Logger.warning(
                    LogScope.APP_CONFIG,
                    "BuildSeries skipped from config: unknown hw version: $hardwareVersion"
                )
                return null
            }

            // Runs only after the hardware version has parsed, so a series with both values
            // unknown logs only the hardware-version warning.
            val engine = engineType.toEngine()
            if (engine == null) {
                if (engineType in unknownValues) {
                    return null
                }
                unknownValues.add(engineType)
                Logger.warning(
                    LogScope.APP_CONFIG,
                    "BuildSeries skipped from config: unknown engine type: $engineType"
                )
                return null
            }

            // The preferenceKey is lower-cased with the default locale, e.g. buildSeriesId "ABC"
            // gives "pref-highlight-abc".
            return BuildSeries(
                buildSeriesId = buildSeriesId,
                brandName = brandName,
                brandIconUrl = brandIconUrl,
                pinImageUrl = pinImageUrl,
                engineType = engine,
                seating = seating,
                vehicleName = vehicleName,
                priority = priority,
                hardwareVersion = version,
                imageUrl = imageUrl,
                howTo = howTo.toHowTos(),
                blinkable = blinkable,
                preferenceKey = "pref-highlight-${buildSeriesId.lowercase(Locale.getDefault())}",
                convertible = convertible,
                cloudboxxCanBeBlockedByKey = cloudboxxCanBeBlockedByKey,
                shouldRemapCloudboxxCentralLockStatus = shouldRemapCloudboxxCentralLockStatus
            )
        }

        /**
         * Drops a how-to that lacks a type, a title or a description; a null imageUrl alone is
         * kept and passed through.
         */
        private fun List<HowToDto>.toHowTos() = mapNotNull {
            if (it.type == null || it.title == null || it.description == null)
                null
            else
                HowTo(
                    type = it.type,
                    imageUrl = it.imageUrl,
                    title = it.title,
                    description = it.description
                )
        }

        /**
         * Engine strings that toEngine does not recognise are silently dropped here, with no
         * warning, unlike toBuildSeries.
         */
        private fun CityAttrsDto.toEngines() = engineType.orEmpty().mapNotNull { it.toEngine() }

        /**
         * Checks child seat before bike rack, so when both are set the list is [CHILD_SEAT,
         * BIKE_RACK].
         */
        private fun CityAttrsDto.toVehicleAttrs(): List<VehicleAttrs> {
            return ArrayList<VehicleAttrs>().apply {
                if (childSeat.isAnyTrue()) {
                    add(VehicleAttrs.CHILD_SEAT)
                }
                if (bikeRack.isAnyTrue()) {
                    add(VehicleAttrs.BIKE_RACK)
                }
            }
        }

        // A filter counts as set when its first value is true or it holds more than one value.
        private fun List<Boolean>?.isAnyTrue() =
            !isNullOrEmpty() && (get(0) || size > 1)

        /**
         * Looks each name up in the already filtered build series, so names that
         * findOneFromStringOrNull cannot resolve, including series dropped by toBuildSeries, are
         * left out of the location.
         */
        private fun CityAttrsDto.toBuildSeriesList(allBuildSeries: AllBuildSeries) =
            buildSeriesInfo.orEmpty()
                .mapNotNull { allBuildSeries.findOneFromStringOrNull(it.name) }

        /**
         * Hardware strings that fromString does not recognise are dropped here without logging.
         */
        private fun CityAttrsDto.toHardwareVersions() =
            hardwareVersion.orEmpty().mapNotNull { HardwareVersion.fromString(it) }

        /**
         * Builds allBuildSeries before the locations because each location resolves its vehicle
         * types against it. The order of the locations follows the DTO list.
         */
        fun AppConfigDto.toAppConfig(): AppConfig {
            val allBuildSeries = AllBuildSeries(
                buildSeriesDtosWrapper.buildSeriesDtos
                    .mapNotNull { it.toBuildSeries() }
            )
            return AppConfig(
                allBuildSeries = allBuildSeries,
                locations = locations.map { it.toLocation(allBuildSeries) }
            )
        }
    }

    /**
     * Created once per repository, so each fetch reuses the same service instance.
     */
    private val api = retrofit.create<AppConfigService>()

    /**
     * The conversion runs inside map, so if toAppConfig throws, the Single ends with that error
     * instead of emitting an AppConfig.
     */
    fun fetchAppConfig(): Single<AppConfig> =
        api.getAppConfig(localeProvider.getUpperCaseLabel())
            .map { it.toAppConfig() }
}
