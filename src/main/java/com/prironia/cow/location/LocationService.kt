/*
 * Declares LocationService as LocationRequests with no further members of its own.
 */
package com.prironia.cow.location

interface LocationService : LocationRequests
