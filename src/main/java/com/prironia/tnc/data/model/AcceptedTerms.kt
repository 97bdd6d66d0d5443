/*
 * Holds accepted term IDs as a set, so duplicate IDs collapse into one entry.
 */
package com.prironia.tnc.data.model

data class AcceptedTerms(
    val terms: Set<Int>
)
