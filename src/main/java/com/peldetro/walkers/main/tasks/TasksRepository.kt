/*
 * Fetches tasks and leaderboard entries through MainApi and turns failures into null or a
 * TaskVerificationState rather than throwing. The fetch methods catch only IOException, and an
 * unsuccessful HTTP response is logged with its error body and yields null. Task lists are handled
 * as values: updateTaskInListForReview returns a modified copy, and getMockTasks builds a fresh
 * list on each call. Review submission goes through handle, and each of its result variants is
 * mapped to a verification state.
 */
package com.peldetro.walkers.main.tasks

import android.util.Log
import com.peldetro.walkers.app.api.MainApi
import com.peldetro.walkers.util.Empty
import com.peldetro.walkers.util.Error
import com.peldetro.walkers.util.Exception
import com.peldetro.walkers.util.Success
import com.peldetro.walkers.util.handle
import java.io.IOException
import java.util.UUID

class TasksRepository(private val mainApi: MainApi) {

    suspend fun getLeaderboardList(taskName: String): List<LeaderboardEntry>? {
        // Only IOException is caught here; any other exception from the call propagates to the
        // caller.
        val response = try { mainApi.getLeaderboardList(taskName) } catch (e: IOException) { return null }
        return if (response.isSuccessful) {
            val data = response.body()
            if (data != null) {
                // Logged at error level even on success, under the same tag as the failure paths.
                Log.e("@@Repository", "Success: ${data.size} entries received")
                data
            } else {
                Log.e("@@Repository", "Error: Empty response body")
                null
            }
        } else {
            // If errorBody is null, the logged message reads "Error: null".
            Log.e("@@Repository", "Error: ${response.errorBody()?.string()}")
            null
        }
    }

    /**
     * A successful response with no body also returns null, as does a request that fails to reach
     * the server.
     */
    suspend fun getAllTasks(): List<Task>? {
        val response = try { mainApi.getAllTasks() } catch (e: IOException) { return null }
        return if (response.isSuccessful) {
            response.body()
        } else {
            Log.e("TaskError", "Error fetching tasks: ${response.errorBody()?.string()}")
            null
        }
    }

    /**
     * Returns two fixed tasks whose ids are random and whose timestamps are the current time, so
     * each call yields new ids.
     */
    suspend fun getMockTasks(): List<Task> {
        val tasks = mutableListOf<Task>()
        tasks += Task(
            UUID.randomUUID().toString(),
            "Task Description",
            System.currentTimeMillis(),
            "Task Name",
            7498.00,
            startDate = System.currentTimeMillis(),
            status = "approved"
        )
        tasks += Task(
            UUID.randomUUID().toString(),
            "Get on of our posts on tweeter and just re-tweet it",
            System.currentTimeMillis(),
            "Re-tweet",
            1000.00,
            startDate = System.currentTimeMillis(),
            status = "default",
            image = "https://app.example/assets/images/section4/comicbook.png"
        )
        return tasks
    }

    /**
     * Returns a copy and leaves the input list unchanged. Only the first task matching taskId gets
     * the new state. With no match, the copy equals the input.
     */
    suspend fun updateTaskInListForReview(taskId: String, state: String, tasks: List<Task>): List<Task> {
        return mutableListOf<Task>().also {
            it.addAll(tasks)
            tasks.forEachIndexed { index, task ->
                if (task.id == taskId) {
                    // The index lines up because the copy was filled from tasks in the same order.
                    it[index] = task.copy(status = state)
                    // Only the first matching task is updated
                    return@also
                }
            }
        }
    }

    suspend fun sendTaskForReview(task: Task): TaskVerificationState {
        // An Error with code 709 maps to TWITTER_USER_ERROR, while every other Error and any
        // Exception map to GENERAL_ERROR; Empty and Success both count as success.
        return when (val result = handle {
                mainApi.sendTaskForReview(task.id)
            }) {
            is Empty -> TaskVerificationState.SUCCESS
            is Error -> if (result.code == 709) TaskVerificationState.TWITTER_USER_ERROR else TaskVerificationState.GENERAL_ERROR
            is Exception -> TaskVerificationState.GENERAL_ERROR
            is Success -> TaskVerificationState.SUCCESS
        }
    }
}
