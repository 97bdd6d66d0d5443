package model

import de.sysalio.odm.techonlysdk.components.vehicle.state.CarSharingComponentContainer

/**
 * The vehicle state read from the SDK's protobuf: fields are set one by one, unset ones stay null.
 */
class ComponentContainerBuilder : CarSharingComponentContainer {
    private var name: String? = null
    private var uri: String? = null
    private var version: String? = null

    fun name(value: String?) = apply { name = value }
    fun uri(value: String?) = apply { uri = value }
    fun version(value: String?) = apply { version = value }

    override fun getName(): String? = name
    override fun getUri(): String? = uri
    override fun getVersion(): String? = version
}
