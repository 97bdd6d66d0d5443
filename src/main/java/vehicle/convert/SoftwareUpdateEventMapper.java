/*
 * Builds an SDK software update event from a protobuf update event. It copies download progress,
 * component containers and the update event type into a SoftwareUpdateData, which is wrapped
 * together with the caller's event type. Missing optional fields are left unset, except the
 * container list, which is always set.
 */
package vehicle.convert;

import de.sysalio.odm.proto.events.SoftwareUpdateEventOuterClass;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.vehicle.event.Event;
import de.sysalio.odm.techonlysdk.components.vehicle.event.SoftwareUpdate;
import de.sysalio.odm.techonlysdk.components.vehicle.event.SoftwareUpdateData;

import java.util.Collections;

/**
 * Utility class to map a Java Proto {@link SoftwareUpdateEventOuterClass.SoftwareUpdateEvent}
 * to an {@link Event} containing {@link SoftwareUpdateData}.
 */
public class SoftwareUpdateEventMapper {

  private static final VelbeTiaLogger logger = LoggerFactory.getLogger(SoftwareUpdateEventMapper.class);

  private SoftwareUpdateEventMapper() {
  }

  /**
   * Maps a {@link SoftwareUpdateEventOuterClass.SoftwareUpdateEvent} to a Software Update {@link Event}.
   *
   * @param eventType           The Type of the Event.
   * @param softwareUpdateEvent The {@link SoftwareUpdateEventOuterClass.SoftwareUpdateEvent}.
   * @return The mapped {@link Event} containing {@link SoftwareUpdateData}.
   */
  public static Event<SoftwareUpdateData> toSoftwareUpdateEvent(
      Event.Type eventType,
      SoftwareUpdateEventOuterClass.SoftwareUpdateEvent softwareUpdateEvent) {
    SoftwareUpdateData softwareUpdateData = new SoftwareUpdateData();
    // Progress is copied only when present, so an absent value leaves the progress unset.
    if (softwareUpdateEvent.hasDownloadProgress()) {
      softwareUpdateData.setDownloadProgress(softwareUpdateEvent.getDownloadProgress());
    }
    // The containers are never left unset. With zero containers an empty list is stored; otherwise
    // the proto list is passed to ComponentContainerMapper.
    if (softwareUpdateEvent.getComponentContainerCount() > 0) {
      softwareUpdateData.setComponentContainers(
          ComponentContainerMapper.mapList(softwareUpdateEvent.getComponentContainerList())
      );
    } else {
      softwareUpdateData.setComponentContainers(Collections.emptyList());
    }
    // Starts as null so that both an absent event type and an unrecognised one end up as a null
    // event type on the data.
    SoftwareUpdateData.SoftwareUpdateEventType updateEventType = null;
    if (softwareUpdateEvent.hasEventType()) {
      SoftwareUpdateEventOuterClass.SoftwareUpdateEvent.EventType itemType =
          softwareUpdateEvent.getEventType();
      switch (itemType) {
        case DOWNLOAD_COMPLETED:
          updateEventType = SoftwareUpdateData.SoftwareUpdateEventType.DOWNLOAD_COMPLETED;
          break;
        case INSTALL_COMPLETED:
          updateEventType = SoftwareUpdateData.SoftwareUpdateEventType.INSTALL_COMPLETED;
          break;
        case DOWNLOAD_CANCELLED:
          updateEventType = SoftwareUpdateData.SoftwareUpdateEventType.DOWNLOAD_CANCELLED;
          break;
        case ROLLBACK_COMPLETED:
          updateEventType = SoftwareUpdateData.SoftwareUpdateEventType.ROLLBACK_COMPLETED;
          break;
        case DOWNLOAD_STARTED:
          updateEventType = SoftwareUpdateData.SoftwareUpdateEventType.DOWNLOAD_STARTED;
          break;
        case INSTALL_STARTED:
          updateEventType = SoftwareUpdateData.SoftwareUpdateEventType.INSTALL_STARTED;
          break;
        case DOWNLOAD_ABORTED:
          updateEventType = SoftwareUpdateData.SoftwareUpdateEventType.DOWNLOAD_ABORTED;
          break;
        case INSTALL_ABORTED:
          updateEventType = SoftwareUpdateData.SoftwareUpdateEventType.INSTALL_ABORTED;
          break;
        case DOWNLOAD_PROGRESS:
          updateEventType = SoftwareUpdateData.SoftwareUpdateEventType.DOWNLOAD_PROGRESS;
          break;
        // Only unrecognised values are logged. An absent event type skips the switch entirely and
        // produces no warning.
        default: {
          logger.warn("The type of the Software Update Event is not known");
        }
      }
    }
    softwareUpdateData.setEventType(updateEventType);

    // The caller's eventType goes on the outer event, separate from the update event type stored
    // inside the data.
    return new SoftwareUpdate(eventType, softwareUpdateData);
  }
}
