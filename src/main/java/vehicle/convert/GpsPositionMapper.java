package vehicle.convert;

import de.sysalio.odm.proto.primitives.GpsPositionOuterClass;
import de.sysalio.odm.proto.primitives.GpsQualityParametersOuterClass;
import de.sysalio.odm.techonlysdk.components.vehicle.state.GpsPosition;
import de.sysalio.odm.techonlysdk.components.vehicle.state.QualityParameters;

import model.GpsPositionBuilder;
import model.QualityParametersBuilder;

import app.util3.TimeUtils;

/**
 * Maps GPS Positions from the VelbeTia protobuf to the VelbeTia API.
 */
public final class GpsPositionMapper {

    /**
     * Maps the protobuf class to the internal API class.
     *
     * @param gpsPosition The protobuf class.
     * @return The internal API class.
     */
    public static GpsPosition map(GpsPositionOuterClass.GpsPosition gpsPosition) {
        final GpsPositionBuilder builder = new GpsPositionBuilder();
        if (gpsPosition.hasAltitude()) {
            builder.altitude(gpsPosition.getAltitude());
        }
        if (gpsPosition.hasLatitude()) {
            // Convert the protocol value to degrees by dividing by 3600000 (3.6e6).
            builder.latitude(gpsPosition.getLatitude() / 3.6e6);
        }
        if (gpsPosition.hasLongitude()) {
            // Convert the protocol value to degrees by dividing by 3600000 (3.6e6).
            builder.longitude(gpsPosition.getLongitude() / 3.6e6);
        }
        // The raw timestamp is converted by TimeUtils.toDate; its unit is set there.
        if (gpsPosition.hasGpsTimeStamp()) {
            builder.timestamp(TimeUtils.toDate(gpsPosition.getGpsTimeStamp()));
        }
        if (gpsPosition.hasHeading()) {
            // The heading is passed through unscaled, only widened to double.
            builder.heading((double) gpsPosition.getHeading());
        }
        if (gpsPosition.hasGpsQualityParameters()) {
            builder.qualityParameters(mapQualityParameters(gpsPosition.getGpsQualityParameters()));
        }
        return builder;
    }

    /**
     * Maps the protobuf class to the internal API class.
     *
     * @param qualityParameters The protobuf class.
     * @return The internal API class.
     */
    private static QualityParameters mapQualityParameters(GpsQualityParametersOuterClass.GpsQualityParameters qualityParameters) {
        // Each quality flag is copied only when present, so flags that are absent stay unset
        // rather than false.
        QualityParametersBuilder builder = new QualityParametersBuilder();
        if (qualityParameters.hasDifferentialGpsAvailable()) {
            builder.differentialGpsAvailable(qualityParameters.getDifferentialGpsAvailable());
        }
        if (qualityParameters.hasDeadReckoning()) {
            builder.deadReckoning(qualityParameters.getDeadReckoning());
        }
        if (qualityParameters.hasOnroadOffroad()) {
            builder.onroadOffroad(qualityParameters.getOnroadOffroad());
        }
        if (qualityParameters.hasGps2DFix()) {
            builder.gps2DFix(qualityParameters.getGps2DFix());
        }
        if (qualityParameters.hasGps3DFix()) {
            builder.gps3DFix(qualityParameters.getGps3DFix());
        }
        if (qualityParameters.hasLongitudeSde()) {
            builder.longitudeSde(qualityParameters.getLongitudeSde());
        }
        if (qualityParameters.hasLatitudeSde()) {
            builder.latitudeSde(qualityParameters.getLatitudeSde());
        }

        return builder;
    }
}
