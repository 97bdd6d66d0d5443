/*
 * Wraps a language-change failure, putting the cause's text into the message after a newline.
 */
package com.usercentrics.sdk.errors

internal class ChangeLanguageException(cause: UsercentricsException) :
    UsercentricsException(message = "Failed on changing language:\n$cause", cause = cause)
