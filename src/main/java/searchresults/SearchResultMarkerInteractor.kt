package searchresults

/**
 * The map's marker of a chosen search result. The rental actions hold it; the map's glue, which
 * shows and hides the marker, comes with the map's part.
 */
class SearchResultMarkerInteractor
