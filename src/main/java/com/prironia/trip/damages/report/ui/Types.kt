/*
 * Declares an enum of six fixed kinds with no properties or behaviour.
 */
package com.prironia.trip.damages.report.ui

enum class Types {
    Header,
    Part,
    Location,
    Strength,
    Type,
    SomethingElse
}
