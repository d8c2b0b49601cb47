package com.telrenia.android.localnews.model

/** A task of the task list. */
data class TaskBean(
    val taskId: Int = 0
)
