/*
 * Receives server events about stations, stores their contents in the DataStore singleton, and
 * forwards stored data to the app through StationIntentSender. A station list event is stored and
 * then sent at once. Timetables are only stored until sendStationTimetable asks for one station's
 * entry. The context given by setContext is passed to each send call, and until it is set, null is
 * passed.
 */
package com.prironia.android.cow.workflow;

import android.content.Context;

import com.prironia.android.alvarix.CowLog;
import com.prironia.android.cow.actionapi.StationIntentSender;
import com.prironia.android.cow.common.acre.StationDto;
import com.prironia.android.cow.common.acre.StationTimetableDto;
import com.prironia.android.cow.common.client.fromServer.S2C_StationListEvent;
import com.prironia.android.cow.common.client.fromServer.S2C_StationTimetableListEvent;

import java.util.Collection;

public class StationController
{
    private static final String TAG = StationController.class.getName();
    private final StationIntentSender stationIntentSender;
    /**
     * Not final and set after construction, so each send reads whatever context was set last.
     */
    private Context context;

    public StationController( final StationIntentSender stationIntentSender )
    {
        this.stationIntentSender = stationIntentSender;
    }

    public void setContext( final Context context )
    {
        this.context = context;
    }

    public void updateStationListEvent( final S2C_StationListEvent event )
    {
        final Collection<StationDto> result = event.getStationList();
        CowLog.i( TAG, "Callback: StationList, stationCount = " + result.size() );
        // The list is stored before sending because sendStationList reads it back from the
        // DataStore rather than using the event.
        DataStore.getInstance().setStationList( result );
        sendStationList();
    }

    public void updateStationTimetableEvent( final S2C_StationTimetableListEvent event )
    {
        final Collection<StationTimetableDto> result = event.getStationTimetables();
        CowLog.i( TAG, "Callback: StationTimetableList, stationTimetableCount = " + result.size() );
        DataStore.getInstance().setStationTimetableList( result );
    }

    public void sendStationList()
    {
        CowLog.i( TAG, "Sending acre station list to app." );
        final Collection<StationDto> stationList = DataStore.getInstance().getStationList();
        // getStationList must return a non-null collection here. The array keeps the collection's
        // iteration order.
        stationIntentSender.sendUpdateStationListIntent( context,
            stationList.toArray( new StationDto[stationList.size()] ) );
    }

    public void sendStationTimetable( final long stationId )
    {
        // Sends the last stored timetable matching the station id, or null if none matches
        final Collection<StationTimetableDto> stationTimetables =
            DataStore.getInstance().getStationTimetableList();
        StationTimetableDto timespan = null;
        // Timetables may not have arrived yet, so a null list is tolerated here, unlike the
        // station list in sendStationList.
        if ( stationTimetables != null )
        {
            for ( final StationTimetableDto timetable : stationTimetables )
            {
                // Scanning continues past a match. For example, with entries for ids 7, 3 and 7, a
                // request for 7 picks the third entry.
                if ( timetable.getStationId() == stationId )
                {
                    timespan = timetable;
                }
            }
        }
        stationIntentSender.sendStationTimetableIntent( context, timespan );
    }
}
