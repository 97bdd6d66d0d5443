package com.usercentrics.sdk.services.settings

import sysalio.velbetia.sdk.extensions.uniqueBy
import sysalio.velbetia.sdk.model.Category
import sysalio.velbetia.sdk.model.Service

internal class ServicesMapper {

    /**
     * Services keep category order, then their order within each category; empty categories add
     * nothing.
     */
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
