package upload;

import quamevia.QuameviaApi;

import sdk.request.TimeoutController;

import java.net.URL;

/**
 * Builds the uploaders of historized events, each with its own 20 s budget for the token fetch and
 * the upload together.
 */
public class EventUploaderFactory {
    private final QuameviaApi tokenProvider;
    private final URL hostUrl;

    public EventUploaderFactory(QuameviaApi tokenProvider, URL hostUrl) {
        this.tokenProvider = tokenProvider;
        this.hostUrl = hostUrl;
    }

    public EventUploader createUploader() {
        return new EventUploader(tokenProvider, hostUrl, TimeoutController.create(20000L, 20000L));
    }
}
