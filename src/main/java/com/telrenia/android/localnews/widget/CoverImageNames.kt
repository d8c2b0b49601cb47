package com.telrenia.android.localnews.widget

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.google.android.material.shape.ShapeAppearanceModel

// The shrunk Material and Glide builder names that CoverImageView calls, handed on to the
// libraries' own members (which corner each sets follows the cells CoverImageView rounds).

/** All four corners. */
internal fun ShapeAppearanceModel.Builder.c(size: Float): ShapeAppearanceModel.Builder = setAllCornerSizes(size)

internal fun ShapeAppearanceModel.Builder.f(size: Float): ShapeAppearanceModel.Builder = setTopLeftCornerSize(size)

internal fun ShapeAppearanceModel.Builder.d(size: Float): ShapeAppearanceModel.Builder = setBottomLeftCornerSize(size)

internal fun ShapeAppearanceModel.Builder.g(size: Float): ShapeAppearanceModel.Builder = setTopRightCornerSize(size)

internal fun ShapeAppearanceModel.Builder.e(size: Float): ShapeAppearanceModel.Builder = setBottomRightCornerSize(size)

/** Shows [drawable] while the picture loads. */
internal fun <T> RequestBuilder<T>.m(drawable: Drawable): RequestBuilder<T> = placeholder(drawable)

/** Shows [drawable] when the picture can't be loaded. */
internal fun <T> RequestBuilder<T>.g(drawable: Drawable): RequestBuilder<T> = error(drawable)

/** The picture fills its cell, cropped to it. */
internal fun <T> RequestBuilder<T>.b(): RequestBuilder<T> = centerCrop()

/** Shows [thumb] while the full picture loads. */
internal fun <T> RequestBuilder<T>.K(thumb: RequestBuilder<T>): RequestBuilder<T> = thumbnail(thumb)
