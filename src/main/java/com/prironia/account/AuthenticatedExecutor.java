package com.prironia.account;

import com.prironia.di.annotation.ApplicationScope;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Waits for user to log in before executing any requests
 */
@ApplicationScope
public class AuthenticatedExecutor {

    private final List<Runnable> requests = new ArrayList<>();
    private boolean loggedIn = false;

    @Inject
    public AuthenticatedExecutor() {

    }

    /**
     * Adds request.run() to the execution queue or executes it if user is already logged in
     *
     * @param request the request runnable
     */
    public void authenticatedRequest(Runnable request) {
        // Requests made before login are queued in arrival order; once logged in they run
        // synchronously on the calling thread.
        if (!loggedIn) {
            requests.add(request);
        } else {
            request.run();
        }
    }

    public void onUserLoggedOut() {
        loggedIn = false;
        // Logging out drops every queued request, so nothing queued before logout runs after the
        // next login.
        removeAllRequests();
    }

    public void onUserLoggedIn() {
        loggedIn = true;

        // A request that calls authenticatedRequest here runs at once, since loggedIn is already
        // true, so the list is not modified while it is iterated.
        for (Runnable request : requests) {
            request.run();
        }

        removeAllRequests();
    }

    /**
     * Remove all currently registered requests.
     */
    public final void removeAllRequests() {
        requests.clear();
    }
}
