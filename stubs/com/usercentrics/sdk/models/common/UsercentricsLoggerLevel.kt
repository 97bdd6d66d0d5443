// Stand-in for the Usercentrics SDK's logger levels (not served): the levels that the SDK's loggers
// (app/logging, app/logging4) name, in the order their thresholds compare them.
package com.usercentrics.sdk.models.common

enum class UsercentricsLoggerLevel { ERROR, WARNING, DEBUG }
