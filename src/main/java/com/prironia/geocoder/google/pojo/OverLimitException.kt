package com.prironia.geocoder.google.pojo

import androidx.annotation.Keep

@Keep
class OverLimitException : RuntimeException()
