package app.webview.login

interface WebLogin {

    /**
     * Returns a launcher; onSuccess receives whether the user ended up logged in.
     */
    fun launch(onSuccess: (isLoggedIn: Boolean) -> Unit): LoginLauncher

    interface LoginLauncher {
        fun proceed()
    }
}
