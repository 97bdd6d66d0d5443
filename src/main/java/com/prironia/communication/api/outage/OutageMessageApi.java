package com.prironia.communication.api.outage;

import com.prironia.communication.api.outage.dto.OutageMessageDto;

import java.util.List;

import retrofit.http.GET;

import rx.Observable;

/**
 * Retrofit endpoint that lists the current outage messages.
 */
public interface OutageMessageApi {

  @GET("/messages")
  Observable<List<OutageMessageDto>> getMessages();
}
