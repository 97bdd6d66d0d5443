/*
 * Serializable GraphQL request body shaped like GraphQLQuery, except that its nullable variables
 * are SaveConsentsVariables.
 */
package com.usercentrics.sdk.models.api

import kotlinx.serialization.Serializable

@Serializable
internal data class GraphQLQueryMutation(
    val operationName: String,
    val query: String,
    val variables: SaveConsentsVariables?,
)
