/*
 * Process-wide holder of one environment's scheme, host and basic-auth credentials; each getter
 * throws IllegalStateException until selectEnvironment has been called at least once.
 */
package com.ixtatia.authlib;

/**
 * The {@link EnvironmentProvider} holds the selected environment.
 * Its getters will not work without selecting an environment first.
 *
 * This {@link EnvironmentProvider} provides some helper methods to get all relevant environment info.
 */
public class EnvironmentProvider {

    /**
     * Created eagerly and returned by getInstance; the protected constructor still allows
     * subclasses.
     */
    private static final EnvironmentProvider INSTANCE = new EnvironmentProvider();

    private String host;
    private String scheme;
    private String basicAuthUser;
    private String basicAuthPassword;
    private boolean environmentSelected = false;

    protected EnvironmentProvider() {
    }

    public static EnvironmentProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Each call replaces all four values; nulls are stored as given and still count as a selected
     * environment.
     */
    public void selectEnvironment(final String scheme, final String host, final String basicAuthUser, final String basicAuthPassword) {
        this.host = host;
        this.scheme = scheme;
        this.basicAuthUser = basicAuthUser;
        this.basicAuthPassword = basicAuthPassword;
        this.environmentSelected = true;
    }

    public boolean hasEnvironment() {
        return environmentSelected;
    }

    public String getHost() {
        verifyEnvironmentSelected();
        return host;
    }

    public String getScheme() {
        verifyEnvironmentSelected();
        return scheme;
    }

    public String getBasicAuthUser() {
        verifyEnvironmentSelected();
        return basicAuthUser;
    }

    public String getBasicAuthPassword() {
        verifyEnvironmentSelected();
        return basicAuthPassword;
    }

    /**
     * Shared guard for every getter, so a read before selection fails rather than returning null.
     */
    private void verifyEnvironmentSelected() {
        if (!hasEnvironment()) {
            throw new IllegalStateException("EnvironmentProvider not yet configured. Make sure to set an environment first!");
        }
    }
}
