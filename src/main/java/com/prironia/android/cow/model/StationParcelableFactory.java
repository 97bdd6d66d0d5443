/*
 * Converts station DTOs received from the server into parcelable model objects. createFromDtoList
 * maps each station through createFromDto, which in turn maps each of the station's assets and
 * wraps latitude and longitude in a GeoCoordinateParcelable. Timetables go through
 * createFromTimetableDto, which turns the epoch-millisecond timestamps into Date objects and the
 * roundtrip timespans into a TimespanParcelable array. The class holds no state, so its methods
 * can be called in any order.
 */
package com.prironia.android.cow.model;

import com.prironia.android.cow.common.acre.StationAssetCategory;
import com.prironia.android.cow.common.acre.StationDto;
import com.prironia.android.cow.common.acre.StationTimetableDto;
import com.prironia.android.cow.common.parking.StationAssetDto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public final class StationParcelableFactory
{

    /**
     * Keeps the input order, and an empty input gives an empty array. A null array or a null
     * element throws a NullPointerException before any result is returned.
     */
    public static StationParcelable[] createFromDtoList( final StationDto[] stationDtos )
    {
        final ArrayList<StationParcelable> result = new ArrayList<StationParcelable>();
        for ( final StationDto stationDto : stationDtos )
        {
            result.add( createFromDto( stationDto ) );
        }
        return result.toArray( new StationParcelable[result.size()] );
    }

    public static StationParcelable createFromDto( final StationDto station )
    {
        final ArrayList<StationAssetParcelable> assets = new ArrayList<StationAssetParcelable>();
        // getAssets() must not return null, because the loop would throw. An empty asset list
        // gives an empty asset array.
        for ( final StationAssetDto assetDto : station.getAssets() )
        {
            assets.add( createFromDto( assetDto ) );
        }
        return new StationParcelable( station.getStationId(), station.getStationName(), new GeoCoordinateParcelable(
            station.getLatitude(), station.getLongitude() ), station.getAddress(), station.getCity(),
            station.getOpenHours(), assets.toArray( new StationAssetParcelable[assets.size()] ) );
    }

    /**
     * The category passes through createAssetCategory, so a missing or unmatched category becomes
     * null. Url, description and order number are copied unchanged.
     */
    public static StationAssetParcelable createFromDto( final StationAssetDto asset )
    {
        return new StationAssetParcelable( createAssetCategory( asset.getCategory() ), asset.getUrl(),
            asset.getDescription(), asset.getOrderNumber() );
    }

    /**
     * Maps by constant, not by name: PICTURE and FLOORPLAN map to the matching parcelable
     * constants. A null category, or any other constant the enum may hold, leaves out at null.
     */
    private static StationAssetCategoryParcelable createAssetCategory( final StationAssetCategory category )
    {
        StationAssetCategoryParcelable out = null;
        if ( category != null )
        {
            switch ( category )
            {
                case PICTURE:
                    out = StationAssetCategoryParcelable.PICTURE;
                    break;
                case FLOORPLAN:
                    out = StationAssetCategoryParcelable.FLOORPLAN;
                    break;
            }
        }
        return out;
    }

    /**
     * A null timetable yields null instead of throwing, so the absent case reaches the caller as
     * null.
     */
    public static StationTimetableParcelable createFromTimetableDto( final StationTimetableDto timetable )
    {
        StationTimetableParcelable out = null;
        if ( timetable != null )
        {
            // Each always-available timestamp is optional, and null stays null rather than
            // becoming a Date. For example, a timestamp of 0 becomes the epoch Date, while null
            // stays null.
            Date vehicleDate =
                ( timetable.getVehicleAlwaysAvailableAfterTimestamp() == null ) ? null : new Date( timetable
                    .getVehicleAlwaysAvailableAfterTimestamp() );

            Date parkspaceDate =
                ( timetable.getParkspaceAlwaysAvailableAfterTimestamp() == null ) ? null : new Date( timetable
                    .getParkspaceAlwaysAvailableAfterTimestamp() );

            final TimespanParcelable[] timespanParcelables =
                createFromTimespanDto( timetable.getAvailableRoundtripTimespans() );

            out =
                new StationTimetableParcelable( timetable.getStationId(), vehicleDate, parkspaceDate,
                    timespanParcelables );
        }
        return out;
    }

    /**
     * The collection must not be null. Each from and until value becomes a Date by millisecond
     * count, in the collection's iteration order.
     */
    private static TimespanParcelable[] createFromTimespanDto(
        final Collection<StationTimetableDto.Timespan> timespans )
    {
        final ArrayList<TimespanParcelable> result = new ArrayList<TimespanParcelable>();
        for ( final StationTimetableDto.Timespan timespanDto : timespans )
        {
            result.add( new TimespanParcelable( new Date( timespanDto.getFrom() ), new Date( timespanDto.getUntil() ) ) );
        }
        return result.toArray( new TimespanParcelable[result.size()] );
    }
}
