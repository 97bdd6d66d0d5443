package geocoder
