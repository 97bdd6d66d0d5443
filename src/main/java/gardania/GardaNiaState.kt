/*
 * The three states GardaNia can show: hidden, airplane mode, offline.
 */
package gardania

enum class GardaNiaState { Hide, AirplaneMode, Offline }
