package com.telrenia.android.localnews.model

/** An entry of the local services row: the weather, a service, the election menu or "more". */
data class LocalServiceModel(val data: Any)
