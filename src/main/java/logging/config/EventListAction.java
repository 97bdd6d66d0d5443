/*
 * Records every parse event seen between the begin and end of its element. At the end it hands
 * them, as an EventCollectionModel, to the EventModelAction on top of the object stack.
 */
package logging.config;

import actions.Action;

import events.EventListener;
import events.ParseEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;

import parsing.ParseContext;

public class EventListAction extends Action implements EventListener
{
    List<ParseEvent> events;

    @Override
    public void begin( final ParseContext ic, final String name, final Attributes attributes )
    {
        // A fresh list per element, so events from an earlier element are not kept.
        events = new ArrayList<>();
        ic.addEventListener( this );
    } // end method

    @Override
    public void end( final ParseContext ic, final String name ) 
    {
        // Unregisters first so that nothing more is added while the model is built.
        ic.removeEventListener( this );
        final Object top = ic.peekObject();

        // If any other object is on top, the collected events are discarded.
        if( top instanceof EventModelAction )
        {
            final EventModelAction action = ( EventModelAction ) top;
            final Map<String, String> modelMap = ic.copyPropertyMap();
            final EventCollectionModel model = new EventCollectionModel( events, action.getKey(), modelMap );
            action.setFactory( model );
        } // end if
    } // end method

    @Override
    public void onEvent( final ParseEvent subModel )
    {
        this.events.add( subModel );
    } // end method

} // end class
