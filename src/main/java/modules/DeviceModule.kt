package modules

/**
 * The module of one device's graph: the device it is built for, by its name (the box's vehicle
 * code).
 */
class DeviceModule(val deviceName: String)
