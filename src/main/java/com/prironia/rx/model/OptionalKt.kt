/*
 * Extension that turns any nullable value into an Optional, with null becoming empty.
 */
@file:JvmName("OptionalKt")

package com.prironia.rx.model

fun <T> T?.toOptional(): Optional<T> = Optional(this)
