package ble.events;

import com.google.protobuf.ByteString;

import de.sysalio.odm.proto.BatchMessageOuterClass.BatchMessage;
import de.sysalio.odm.proto.EventOuterClass.Event;
import de.sysalio.odm.proto.RawEventOuterClass.RawEvent;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;

import java.util.LinkedList;
import java.util.List;

/**
 * Extracts the events from a protobuf BatchMessage and parses byte arrays into BatchMessage objects.
 */
public final class BatchParser {
    private final static VelbeTiaLogger LOGGER = LoggerFactory.getLogger( BatchParser.class );

    /**
     * This class should not be initialized
     */
    private BatchParser() {
    }

    private static Object rawV1ForLog(final RawEvent e) {
        return e;
    }

    private static Object rawV2ForLog(final RawEvent e) {
        return e;
    }

    private static Object batchForLog(final BatchMessage m) {
        return m;
    }

    /**
     * Order of the result is direct events first, then parsed v1 raw events, then v2 events; no
     * duplicates are removed.
     */
    public static List<Event> parseEvents(final BatchMessage batchMessage) {
        final List<Event> messageList = new LinkedList<>(batchMessage.getEventsList());
        mergeV1RawEvents(batchMessage, messageList);
        mergeV2RawEvents(batchMessage, messageList);
        return messageList;
    }

    /**
     * Parse the v1 raw events as {@code Event}s and add them to the given list.
     *
     * @param batchMessage message object with rawEvents
     * @param messageList  messageList to extend
     */
    private static void mergeV1RawEvents(final BatchMessage batchMessage,
                                         final List<Event> messageList) {
        // protobuf repeated fields are never null, so an empty count is the only case to skip.
        if (batchMessage.getRawEventCount() == 0) {
            LOGGER.debug("No v1 raw events found. Skipping merge.");
            return;
        }
        final List<ByteString> rawEvents = batchMessage.getRawEventList();

        LOGGER.debug("Trying to parse {} v1 raw events", rawEvents::size);
        final List<Event> rawEventsAsEvents = new LinkedList<>();
        // A raw event that fails to parse is logged and skipped; the rest of the batch is still
        // kept.
        for (final ByteString rawEvent : rawEvents) {
            try {
                final Event event = Event.parseFrom(rawEvent);
                rawEventsAsEvents.add(event);
            } catch (final Exception ex) {
                LOGGER.debug("Parsing v1 raw event failed for: {}", rawEvent);
                LOGGER.warn("Parsing v1 raw events failed.", ex);
            }
        }
        LOGGER.debug("Added {} events from {} v1 raw events", rawEventsAsEvents::size, rawEvents::size);
        // Added only after the loop, so the list is extended once with every successfully parsed
        // event.
        messageList.addAll(rawEventsAsEvents);
    }

    /**
     * Parse the {@code RawEvent}s containing only a {@code Event}. Run through a filter and add to the given List of Events.
     * Other {@code RawEvent}s will be dropped.
     *
     * @param batchMessage message object with possible rawEventsV2
     * @param messageList  messageList to extend
     */
    private static void mergeV2RawEvents(final BatchMessage batchMessage, final List<Event> messageList) {
        if (batchMessage.getRawEventV2Count() == 0) {
            LOGGER.debug("No v2 raw events found. Skipping merge.");
            return;
        }
        final List<ByteString> rawEvents = batchMessage.getRawEventV2List();

        LOGGER.debug("Trying to parse {} v2 raw events", rawEvents::size);
        final List<Event> rawEventsAsEvents = new LinkedList<>();
        for (final ByteString rawEvent : rawEvents) {
            try {
                final RawEvent parsedRawEvent = RawEvent.parseFrom(rawEvent);
                // Only the EVENT case is kept; in-car interaction events, unset wrappers and
                // unknown cases are dropped.
                switch (parsedRawEvent.getWrappedEventCase()) {
                    case EVENT:
                        rawEventsAsEvents.add(parsedRawEvent.getEvent());
                        break;
                    case IN_CAR_INTERACTION_EVENT:
                        // This uses the v1 log helper; both helpers return the event unchanged, so
                        // the output is the same.
                        LOGGER.debug("The raw event v2 contains an in-car interaction event. Ignoring: {}", () -> rawV1ForLog(parsedRawEvent));
                        break;
                    case WRAPPEDEVENT_NOT_SET:
                        // raw events without a wrapped event are ignored
                        LOGGER.debug("The raw event v2 has no wrapped event set. Ignoring: {}", () -> rawV2ForLog(parsedRawEvent));
                        break;
                    default:
                        break;
                }
            } catch (final Exception ex) {
                LOGGER.debug("Parsing v2 raw event failed for: {}", rawEvent);
                LOGGER.warn("Parsing v2 raw events failed.", ex);
            }
        }
        LOGGER.debug("Added {} events from {} v2 raw events", rawEventsAsEvents::size, rawEvents::size);
        messageList.addAll(rawEventsAsEvents);
    }

    /**
     * Tries to parse the given bytes array as a protobuf {@code BatchMessage}. Returns null if the bytes are null
     * or the parsing fails. No exceptions are thrown.
     *
     * @param batchBytes bytes to parse
     * @return parsed BatchMessage or null if the bytes could not be parsed
     */
    public static BatchMessage parseBatch(final byte[] batchBytes) {
        // Null input returns null rather than throwing, matching the failure result.
        if(batchBytes == null)
        {
            return null;
        }

    	try
    	{
    	    final BatchMessage batch = BatchMessage.parseFrom(batchBytes);
            LOGGER.debug("Parsed Batch Message: {}", () -> batchForLog(batch));

    		return batch;
    	}
    	catch ( final Exception ex )
    	{
            LOGGER.warn("Parsing batch message failed", ex);
    		return null;
    	}
    }
}
