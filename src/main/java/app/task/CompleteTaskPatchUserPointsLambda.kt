/*
 * Sends the task list and client id together to fetch completed tasks.
 */
package app.task

import app.user.NewsApiService

suspend fun completeTaskPatchUserPoints(
    api: NewsApiService,
    task_list: ArrayList<*>,
    client_id: String
) = api.fetchCompletedTaskList(hashMapOf("task_list" to task_list, "client_id" to client_id))
