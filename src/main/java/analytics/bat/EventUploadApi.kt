package analytics.bat

interface EventUploadApi {

    /**
     * The path is relative, so it resolves against the client's base URL.
     */
    @ue.o_2("dataproducts/appdata")
    fun uploadEvents(@ue.a_2 events: BatmanDtoWrapper): fa.a_2
}
