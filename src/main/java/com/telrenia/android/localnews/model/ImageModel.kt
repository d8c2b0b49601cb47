package com.telrenia.android.localnews.model

/** A page of the picture viewer: a picture (cacheKey: the already shown bitmap) or an ad. */
sealed class ImageModel {
    data class ImageBean(val url: String, val isCover: Boolean = false, val cacheKey: String = "") : ImageModel()
    data class ImageAd(val index: Int) : ImageModel()
}
