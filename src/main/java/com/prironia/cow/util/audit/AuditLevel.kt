package com.prironia.cow.util.audit

/**
 * Defines the audit level of an event
 * This indicates an abstraction of under pinned logging levels i.e: Log.Error, Log.Debug
 *
 * Use the level that fits the issue the best, accept warnings for example if the effect of the issue itself should not be considered 'dangerous'/'breaking'.
 */
enum class AuditLevel {
    /**
     * Declared from least to most severe, so ordinal comparison follows severity.
     */
    DEBUG, INFO, WARN, ERROR
}
