package com.telrenia.android.localnews.model.election

/** The election entry of the local services row. */
class ElectionMenu
