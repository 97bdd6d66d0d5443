package version.component;

import runtime.RuntimeVersion;

/** Provides the runtime version if available. */
public final class RuntimeVersionProvider
{
    /**
     * Retrieves the runtime version if available.
     *
     * @return The runtime version if available, otherwise {@code null}.
     */
    public static String getRuntimeVersion()
    {
        // Looking up RuntimeVersion fails with NoClassDefFoundError when that class is missing at
        // runtime. In that case the method returns null instead of failing.
        try
        {
            return RuntimeVersion.CURRENT.toString();
        }
        catch( final NoClassDefFoundError ignored ) 
        {
            return null;
        } // end catch
    } // end method

} // end class
