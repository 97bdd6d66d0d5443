/*
 * Carries a whole-star rating and optional feedback text for submission.
 */
package com.prironia.survey.model

data class RatingData(
        val rating: Int = 0,
        val feedback: String? = null
)
