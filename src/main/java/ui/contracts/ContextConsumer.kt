package ui.contracts

import android.content.Context

/**
 * Receives a Context to attach to.
 */
interface ContextConsumer { fun attach(context: Context) }
