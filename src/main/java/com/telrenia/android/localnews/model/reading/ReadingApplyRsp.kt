package com.telrenia.android.localnews.model.reading

/** The answer to exchanging a reading reward. */
class ReadingApplyRsp
