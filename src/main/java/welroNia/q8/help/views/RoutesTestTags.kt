/*
 * Declares three constants, one for each help topic.
 */
package welroNia.q8.help.views

enum class RoutesTestTags {
    HOW_TO_USE_TERMINAL,
    HOW_FUELING_WORKS,
    HOW_EARNING_CREDIT
}
