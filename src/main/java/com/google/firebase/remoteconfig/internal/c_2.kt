package com.google.firebase.remoteconfig.internal

import android.location.Location
import app.location.CityLocator
import app.location.handleLocationUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The position callback of CityLocator's second try through Android's location manager (LocationPermissionListener): the position's city, as in LocationFixListener. */
class c_2(
    private val locator: CityLocator,
    private val callback: CityLocator.CityLocatorCallback?,
    private val fromSettings: Boolean,
) : t6.a_2 {
    override fun a(location: Location) {
        CoroutineScope(Dispatchers.Main).launch {
            handleLocationUpdate(location, locator, callback, fromSettings)
        }
    }
}
