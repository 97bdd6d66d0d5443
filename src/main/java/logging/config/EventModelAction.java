/*
 * Dispatcher type whose instances receive the collected event factory from EventListAction.
 */
package logging.config;

import dispatch.EventDispatcher;

public class EventModelAction extends EventDispatcher<ch.qos.logback.classic.spi.c_2>
{
} // end class
