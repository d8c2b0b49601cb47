// Stand-in for Amazon APS's ApsInitializationListener (the APS SDK is not served); the stand-in never initialises.
package com.amazon.aps.ads.listeners;

public interface ApsInitializationListener {
}
