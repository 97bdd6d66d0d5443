/*
 * Packages the parse events gathered by EventListAction with the target action's key and a copy of
 * the property map for EventFactory.
 */
package logging.config;

import java.util.List;
import java.util.Map;

import dispatch.EventFactory;
import events.ParseEvent;

public class EventCollectionModel extends EventFactory<ch.qos.logback.classic.spi.c_2>
{
    EventCollectionModel( final List<ParseEvent> sublist, final String topLevelModelName, final Map<String, String> modelMap )
    {
        super( sublist, topLevelModelName, modelMap );
    } // end constructor
} // end class
