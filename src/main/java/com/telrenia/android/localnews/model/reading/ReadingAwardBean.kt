package com.telrenia.android.localnews.model.reading

/** A reward of a reading activity. */
class ReadingAwardBean
