package app.radar.presentation

import radar.Radar
import radar.domain.state.model.RadarState

// Server radars, with the local radar replacing any server copy that has its uuid.
val RadarState.serverRadarsExcludingLocal: List<Radar>
  get() {
    // Copied to a local val so the smart cast holds inside the filter lambda.
    val local = localRadar
    return if (local != null) {
      // The local radar is appended last, after the server radars.
      return serverRadars.filterNot { it.uuid == local.uuid }.plus(local)
    } else serverRadars
  }
