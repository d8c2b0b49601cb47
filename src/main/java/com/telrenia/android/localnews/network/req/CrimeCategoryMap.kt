package com.telrenia.android.localnews.network.req

/** The sub-categories by key. */
data class CrimeCategoryMap(
    val map: HashMap<String, CrimeCategory> = HashMap()
)
