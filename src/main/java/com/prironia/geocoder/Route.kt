package com.prironia.geocoder
