package de.sysalio.odm.techonlysdk.blesdk;

/**
* Resources IDs used by the SDK.
*/
@SuppressWarnings({"PMD.UncommentedEmptyConstructor", "PMD.MissingStaticMethodInNonInstantiatableClass"})
public final class BleSdkResourceIds {
    // The private constructor keeps this holder from being instantiated.
    private BleSdkResourceIds() {}
}
