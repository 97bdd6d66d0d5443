package app.webview.login

interface WebLogin {

    /**
     * Returns a launcher; onSuccess receives whether the user ended up logged in.
     */
    fun launch(onSuccess: (isLoggedIn: Boolean) -> Unit): LoginLauncher

    interface LoginLauncher {
        fun proceed()

        /** Opens the registration instead of the login; its result comes back the same way. */
        fun openRegistration()
    }
}
