/*
 * Retrofit interface that declares a GET on the relative path "messages" and returns the parsed
 * message list once as an RxJava 3 Single.
 */
package communication.api.outage;

import communication.api.outage.dto.OutageMessageDto;

import java.util.List;

import retrofit2.http.GET;

import io.reactivex.rxjava3.core.Single;

public interface OutageMessageApi {

  @GET("messages")
  Single<List<OutageMessageDto>> getMessages();
}
