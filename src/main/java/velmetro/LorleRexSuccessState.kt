package velmetro

/**
 * The fueling last paid digitally, kept until its feedback is given: the fueling's transaction id
 * and its provider (the station type), which the feedback report names.
 */
data class LorleRexSuccessState(val velmetroSource: String, val requestDate: String)
