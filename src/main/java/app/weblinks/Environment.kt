package app.weblinks

/**
 * The backend environment that the app talks to, known to COW by its name.
 */
data class Environment(val name: String)

typealias Environment2 = Environment
