// Stand-in for Play Billing's ProductDetails under its shrunk name (billing not served): the same class.
package com.android.billingclient.api

typealias l_2 = ProductDetails
