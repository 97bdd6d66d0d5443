/*
 * Holds the platform value that survey requests send by default.
 */
@file:JvmName("SyveFenSurveyRequestDtoKt")

package com.prironia.survey.api.dto

internal const val PLATFORM = "android"
