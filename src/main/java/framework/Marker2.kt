package framework

/**
 * Marker interface without members.
 */
interface Marker2
