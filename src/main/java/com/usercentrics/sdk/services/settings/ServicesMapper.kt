/*
 * Flattens the services of every category into one list in category order, then drops repeats by
 * id, so a service listed under two categories appears once.
 */
package com.usercentrics.sdk.services.settings

import com.usercentrics.sdk.extensions.uniqueBy
import com.usercentrics.sdk.models.settings.Category
import com.usercentrics.sdk.models.settings.Service

internal class ServicesMapper {

    fun getServicesFromCategories(categories: List<Category>): List<Service> {
        val services = mutableListOf<Service>()

        categories.forEach {
            services.addAll(it.services)
        }

        // Drops duplicate services, keyed by their id
        return services.uniqueBy { service ->
            service.id
        }
    }
}
