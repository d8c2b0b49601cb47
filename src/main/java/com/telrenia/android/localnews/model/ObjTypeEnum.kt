package com.telrenia.android.localnews.model

/** What a News item is; type is the obj_type the server and the news table use. */
enum class ObjTypeEnum(val type: Int) {
    New(0),
    Post(1),
    Discuss(2),
    Video(3)
}
