package actions

/**
 * The rental actions' one-off results for their view: a confirmed end of rental proceeds to the
 * end of rental criteria screen.
 */
sealed class MapSettings {
    object ProceedToSyveFenCriteriaScreen : MapSettings()
}
