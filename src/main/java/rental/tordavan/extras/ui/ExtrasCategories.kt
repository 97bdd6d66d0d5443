package rental.tordavan.extras.ui

import pricing.data.BookableExtrasCategory
import pricing.data.SingleSelectionExtrasCategory

/** True when every category is the single-selection insurance category (also for an empty list). */
fun List<BookableExtrasCategory>.containsOnlyInsurance(): Boolean =
        all { it is SingleSelectionExtrasCategory && it.categoryId == "insurance" }
