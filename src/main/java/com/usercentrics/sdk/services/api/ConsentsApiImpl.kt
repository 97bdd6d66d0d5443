/*
 * Builds a GraphQL saveConsents mutation from SaveConsentsData and posts it to the consents URL
 * supplied by the network resolver. saveConsents serializes the mutation, builds headers with a
 * fresh trace id, and passes both to HttpRequests.post. buildMutation turns each service of the
 * data transfer object into one GraphQLConsent row. The response body is dropped: onSuccess gets
 * no arguments, and failures go straight to onError.
 */
package com.usercentrics.sdk.services.api

import com.usercentrics.sdk.services.api.ConsentsApi
import com.usercentrics.sdk.services.api.NetworkResolver
import com.usercentrics.sdk.core.json.JsonParser
import com.usercentrics.sdk.domain.api.http.HttpRequests
import com.usercentrics.sdk.core.util.TraceIdGenerator
import com.usercentrics.sdk.core.json.defaultJsonParser
import com.usercentrics.sdk.models.api.GraphQLConsent
import com.usercentrics.sdk.models.api.GraphQLQueryMutation
import com.usercentrics.sdk.models.api.SaveConsentsData
import com.usercentrics.sdk.models.api.SaveConsentsVariables
import com.usercentrics.sdk.models.dataFacade.DataTransferObject

/**
 * Saves the user consents through a GraphQL mutation.
 */
internal class ConsentsApiImpl(
    private val requests: HttpRequests,
    private val networkResolver: NetworkResolver,
    private val jsonParser: JsonParser
) : ConsentsApi {

    override fun saveConsents(
        consentsData: SaveConsentsData,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        val body = serializeMutation(consentsData)
        val headers = buildHeaders()

        // The success lambda ignores any value post passes it, so callers only learn that the
        // request finished.
        requests.post(
            endpoint = networkResolver.consentsUrl(),
            body = body,
            headers = headers,
            success = { onSuccess() },
            error = onError
        )
    }

    private fun buildHeaders(): Map<String, String> {
        // A new id is made on every call, so each request carries its own X-Request-ID.
        val traceId = TraceIdGenerator.generate()
        return mapOf(
            Pair("Accept", "application/json"),
            Pair("Access-Control-Allow-Origin", "*"),
            Pair("X-Request-ID", traceId)
        )
    }

    private fun serializeMutation(data: SaveConsentsData): String {
        val mutation = buildMutation(data)
        return defaultJsonParser.encodeToString(GraphQLQueryMutation.serializer(), mutation)
    }

    private fun buildMutation(data: SaveConsentsData): GraphQLQueryMutation {
        // The variable names $consents and $consentString must match the SaveConsentsVariables
        // keys for the server to bind them. The dollar signs are escaped so Kotlin does not read
        // them as string templates.
        return GraphQLQueryMutation(
            operationName = "saveConsents",
            query = "mutation saveConsents(\$consents: [NewCreateConsentInput], \$consentString: ConsentString) { saveConsents(consents: \$consents, consentString: \$consentString) { data { consentId } } }",
            variables = SaveConsentsVariables(
                consents = data.dataTransferObject.toGraphQLConsents(),
                consentString = data.consentString
            )
        )
    }

    /**
     * Emits one GraphQLConsent per service, repeating the category and consent fields in every
     * row. No services gives an empty array. For example, services with status true and false
     * yield consentStatus "1" and "0".
     */
    private fun DataTransferObject.toGraphQLConsents(): List<GraphQLConsent> {
        val dto = this
        return this.services.map { service ->
            GraphQLConsent(
                description = dto.consent.action.text,
                consentId = dto.id,
                categoryId = dto.settings.id,
                consentStatus = if (service.status) "1" else "0",
                serviceId = service.id,
                serviceName = service.name,
                categoryName = dto.settings.name,
                serviceDataProcessing = service.dataProcessing,
                categoryDescription = dto.settings.description,
                categoryKey = dto.settings.key,
                isEssential = dto.settings.essential,
                descriptionOfService = dto.consent.type.text
            )
        }
    }
}
