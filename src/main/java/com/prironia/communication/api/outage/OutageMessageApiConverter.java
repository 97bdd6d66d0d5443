/*
 * Maps outage message DTOs to OutageMessage models in the same order, taking each message's
 * location name from its nested city object.
 */
package com.prironia.communication.api.outage;

import com.prironia.communication.api.outage.dto.OutageMessageDto;
import com.prironia.model.OutageMessage;

import java.util.ArrayList;
import java.util.List;

public final class OutageMessageApiConverter {

  public static List<OutageMessage> convert(List<OutageMessageDto> responseBody) {
    List<OutageMessage> outageMessages = new ArrayList<>(responseBody.size());
    for (OutageMessageDto dto : responseBody) {
      outageMessages.add(convert(dto));
    }
    return outageMessages;
  }

  public static OutageMessage convert(OutageMessageDto dto) {
    // The DTO's _id is passed last and becomes the message id that the presenter compares against
    // the last shown one.
    return new OutageMessage(dto.city.locationName, dto.title, dto.message, dto._id);
  }

}
