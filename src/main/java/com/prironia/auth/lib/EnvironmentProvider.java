/*
 * Holds one process-wide server target (scheme, host and basic-auth user and password), filled in
 * by selectEnvironment and read through getters that throw IllegalStateException until an
 * environment has been selected.
 */
package com.prironia.auth.lib;

public class EnvironmentProvider {

    private static final EnvironmentProvider INSTANCE = new EnvironmentProvider();

    private String host;
    private String scheme;
    /**
     * The getters check only this flag, so a selection made with null values still counts as
     * configured and returns those nulls.
     */
    private boolean environmentSelected = false;
    private String basicAuthUser;
    private String basicAuthPassword;

    protected EnvironmentProvider(){
    }

    public static EnvironmentProvider getInstance() {
        return EnvironmentProvider.INSTANCE;
    }

    public void selectEnvironment(String scheme, String host, String basicAuthUser, String basicAuthPassword){
        this.host = host;
        this.scheme = scheme;
        this.basicAuthUser = basicAuthUser;
        this.basicAuthPassword = basicAuthPassword;
        this.environmentSelected = true;
    }

    public boolean hasEnvironment(){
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
     * Shared guard for every getter; hasEnvironment never throws, so callers can test it before
     * reading.
     */
    private void verifyEnvironmentSelected(){
        if(!hasEnvironment()){
            throw new IllegalStateException("EnvironmentProvider not yet configured. Make sure to set an environment first!");
        }
    }
}
