/*
 * Fetches a security token and then posts all messages of one VIN as a single protobuf batch, with
 * one watcher timing both steps. A timeout during the fetch, an exception from the post, and a
 * FAILURE result each end in a thrown exception, so a normal return means the upload succeeded.
 */
package upload;

import de.sysalio.odm.proto.HistorizationMessageOuterClass.HistorizationMessage;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.error.ErrorCode;
import de.sysalio.odm.techonlysdk.internal.communication.http.NorroRiaClient;
import de.sysalio.odm.techonlysdk.internal.communication.http.result.NorroRiaHttpResult;
import de.sysalio.odm.techonlysdk.internal.exception.RestCallFailedException;
import de.sysalio.odm.techonlysdk.internal.exception.SecurityTokenFetchException;

import com.google.protobuf.ByteString;

import java.net.URL;
import java.util.List;

import norroria.NorroRiaConfig2;
import norroria.NorroRiaModel;

import quamevia.ApiCall;
import quamevia.QuameviaApi;

import requests.EventsRequest;

import sdk.request.TimeoutHandle;

/**
 * Uploads the historized batch messages of one VIN in one request, secured with a fetched
 * security token; the token fetch and the upload share one time budget.
 */
public class EventUploader {
    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(EventUploader.class);

    private final QuameviaApi tokenProvider;
    private final URL hostUrl;
    private final TimeoutHandle requestWatcher;

    public EventUploader(QuameviaApi tokenProvider, URL hostUrl, TimeoutHandle requestWatcher) {
        this.tokenProvider = tokenProvider;
        this.hostUrl = hostUrl;
        this.requestWatcher = requestWatcher;
    }

    public void upload(NorroRiaConfig2 config, String vin, List<NorroRiaModel> messages) {
        // The token fetch runs under the shared watcher; if the watcher is no longer active
        // afterwards, nothing is uploaded and a TIMEOUT error is thrown.
        ApiCall securityToken = tokenProvider.fetchHostConfig(hostUrl, requestWatcher);
        if (!requestWatcher.isActive()) {
            logger.info("Timeout while requesting the Security Token. No events upload.");
            throw new SecurityTokenFetchException(ErrorCode.TIMEOUT);
        }

        HistorizationMessage.Builder payload = HistorizationMessage.newBuilder();
        // Each message's bytes become one batch entry in list order; an empty list still sends a
        // request with no batch entries.
        for (NorroRiaModel message : messages) {
            payload.addBatchMessages(ByteString.copyFrom(message.getData()));
        }
        EventsRequest request = new EventsRequest(hostUrl, vin, config.getServiceProvider().getDeviceId(),
                securityToken.getConfigId(), payload.build().toByteArray(), requestWatcher.getRemaining());
        NorroRiaHttpResult result;
        try {
            // Any exception from the post is logged and wrapped in RestCallFailedException, the
            // same type thrown for a FAILURE result, so callers handle a single failure type.
            result = NorroRiaClient.create(config.getContext()).postEvents(request);
        } catch (Exception error) {
            logger.warn("Uploading of events failed", error);
            throw new RestCallFailedException(error);
        }
        if (result == NorroRiaHttpResult.FAILURE) {
            throw new RestCallFailedException("Events upload failed due to rest call error");
        }
    }
}
