/*
 * Holds the state behind the tasks screen: on creation it loads the user's profile and then the
 * task list, tagging the list with a reward type derived from the cached profile's walkers. Task
 * list states go to tasksReport as one of four report kinds. sendTaskForReview reads the latest
 * one back through getCurrentTasks, applies an optimistic status change and undoes it if the
 * review request fails. Each of the four Twitter-style actions owns a LiveData that moves from
 * Loading to Success or Error, with -1 as the code for thrown exceptions.
 */
package com.peldetro.walkers.main.tasks

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peldetro.walkers.app.api.AuthApi
import com.peldetro.walkers.app.model.LikeDislikeResponse
import com.peldetro.walkers.app.model.RetweetResponse
import com.peldetro.walkers.util.ResultFreeUser
import com.peldetro.walkers.util.SingleLiveEvent
import com.peldetro.walkers.walkservice.WalkingRepository
import com.peldetro.walkers.walkservice.model.Profile
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import org.json.JSONObject
import retrofit2.Response
import javax.inject.Inject

class TasksViewModel @Inject constructor(val tasksRepository: TasksRepository,val walkingRepository: WalkingRepository,private val authApi: AuthApi):
      ViewModel() {


    private val _tasks = MutableLiveData<TasksReport>()
    var tasks: LiveData<TasksReport> = _tasks
    /**
     * The feed of task list states that getCurrentTasks reads back, so whatever is last written
     * here is the list a later review update starts from.
     */
    private val _tasksReport = MutableLiveData<TasksReport>()
    var tasksReport: LiveData<TasksReport> = _tasksReport
    /**
     * Receives the failing verification state when a task review request does not succeed; no
     * other method posts to it.
     */
    private val _taskError = SingleLiveEvent<TaskVerificationState>()
    var taskError: LiveData<TaskVerificationState> = _taskError
    /**
     * Internal rather than private, so other code in the same module can push a profile in
     * directly.
     */
    internal val _profile = MutableLiveData<Profile>()
    var profile: LiveData<Profile> = _profile


    private val _leaderboardEntries = MutableLiveData<List<LeaderboardEntry>>()
    val leaderboardEntries: LiveData<List<LeaderboardEntry>> = _leaderboardEntries


    // Twitter-related LiveData
    private val _likeDislikeTwitterResponse =
        MutableLiveData<ResultFreeUser<LikeDislikeResponse?>>(ResultFreeUser.Loading)
    private val _reTweetResponse =
        MutableLiveData<ResultFreeUser<RetweetResponse?>>(ResultFreeUser.Loading)
    private val _commentResponse =
        MutableLiveData<ResultFreeUser<RetweetResponse?>>(ResultFreeUser.Loading)
    /**
     * Unlike the other three action results, its Error text is the message field parsed from the
     * server's JSON error body rather than the raw body.
     */
    private val _claimXpResponse =
        MutableLiveData<ResultFreeUser<JsonObject?>>(ResultFreeUser.Loading)

    /**
     * Loading starts as soon as the ViewModel is built, so the first observer may already find a
     * profile or task report waiting.
     */
    init {
        fetchTaskData()
    }


    val likeDislikeTwitterResponse: LiveData<ResultFreeUser<LikeDislikeResponse?>>
        get() = _likeDislikeTwitterResponse

    val reTweetResponse: LiveData<ResultFreeUser<RetweetResponse?>>
        get() = _reTweetResponse

    val commentResponse: LiveData<ResultFreeUser<RetweetResponse?>>
        get() = _commentResponse

    val claimXpResponse: LiveData<ResultFreeUser<JsonObject?>>
        get() = _claimXpResponse

    fun fetchTaskData() {
        viewModelScope.launch {

            // getAllTasks runs only after this returns, and fetchProfileData suspends for as long
            // as the profile flow is being collected.
            fetchProfileData()
            getAllTasks()
        }
    }

    fun reloadProfileData() {
        viewModelScope.launch {
            // Each call starts a new collection of the profile flow in its own coroutine, running
            // alongside any earlier one still active.
            fetchProfileData()
        }

    }

    fun likeDislikeTwitter(
        authorization: String,
        timeDifference: String,
        tweetId: String,
        isConnect: Boolean,
        taskID:String,
    ) {
        viewModelScope.launch {
            // Reset to Loading first so a repeated action shows progress instead of the previous
            // result.
            _likeDislikeTwitterResponse.value = ResultFreeUser.Loading
            try {
                val response = authApi
                    .likeDislikeTwitter(authorization, timeDifference, tweetId, isConnect,taskID)

                if (response.isSuccessful) {
                    // The body may be null even on success, and the nullable type carries that
                    // through to observers.
                    _likeDislikeTwitterResponse.value = ResultFreeUser.Success(response.body())
                } else {
                    // Prefers the error body text and falls back to the HTTP status message when
                    // there is no body.
                    _likeDislikeTwitterResponse.value = ResultFreeUser.Error(
                        response.code(),
                        response.errorBody()?.string() ?: response.message()
                    )
                }
            } catch (e: Exception) {
                // A thrown exception, such as a network failure, is reported with code -1 so
                // observers can tell it apart from an HTTP status.
                _likeDislikeTwitterResponse.value = ResultFreeUser.Error(-1, e.message ?: "Unknown error")
            }
        }
    }

    fun commentTwitter(
        authorization: String,
        timeDifference: String,
        tweetBody: String,
        taskID: String,
        replyTweetId: String
    ) {
        viewModelScope.launch {
            _commentResponse.value = ResultFreeUser.Loading
            try {
                val response = authApi.tweetComment(
                    authorization = authorization,
                    thisMomentTimeInMilliSeconds = timeDifference,
                    tweetBody = tweetBody,
                    taskID = taskID,
                    replyToTweetId = replyTweetId
                )

                if (response.isSuccessful) {
                    _commentResponse.value = ResultFreeUser.Success(response.body())
                } else {
                    _commentResponse.value = ResultFreeUser.Error(
                        response.code(),
                        response.errorBody()?.string() ?: response.message()
                    )
                }
            } catch (e: Exception) {
                _commentResponse.value = ResultFreeUser.Error(-1, e.message ?: "Unknown error")
            }
        }
    }

    fun claimXp(authorization: String, timeDifference: String, taskID: String) {
        viewModelScope.launch {
            _claimXpResponse.value = ResultFreeUser.Loading
            try {
                val response = authApi.claimXp(authorization, timeDifference, taskID)

                if (response.isSuccessful) {
                    _claimXpResponse.value = ResultFreeUser.Success(response.body())
                } else {
                    // Non-successful responses go through a parser that extracts the server's
                    // message instead of passing on the raw body.
                    handleClaimXpErrorResponse(response)
                }
            } catch (e: Exception) {
                _claimXpResponse.value = ResultFreeUser.Error(-1, e.message ?: "Unknown error")
            }
        }
    }

    private fun <T> handleClaimXpErrorResponse(response: Response<T>) {
        val errorBody = response.errorBody()?.string() ?: response.message()
        // For a 400 with body {"message":"Already claimed"} the result is Error(400, "Already
        // claimed"); a body that is not JSON or has no message field gives the fixed fallback
        // text.
        val messageFromServer = try {
            val json = JSONObject(errorBody)
            json.getString("message")
        } catch (e: Exception) {
            "Unable to fetch message"
        }
        // Sets value directly, which works because claimXp calls this from a viewModelScope
        // coroutine on the main thread.
        _claimXpResponse.value = ResultFreeUser.Error(response.code(), messageFromServer)
    }

    fun retweet(
        authorization: String,
        timeDifference: String,
        tweetId: String,
        taskID:String
    ) {
        viewModelScope.launch {
            _reTweetResponse.value = ResultFreeUser.Loading
            try {
                val response = authApi.retweet(authorization, timeDifference, tweetId,taskID)

                if (response.isSuccessful) {
                    _reTweetResponse.value = ResultFreeUser.Success(response.body())
                } else {
                    _reTweetResponse.value = ResultFreeUser.Error(
                        response.code(),
                        response.errorBody()?.string() ?: response.message()
                    )
                }
            } catch (e: Exception) {
                _reTweetResponse.value = ResultFreeUser.Error(-1, e.message ?: "Unknown error")
            }
        }
    }

    suspend fun getAllTasks() {
        // Null is treated as a failed fetch and produces an error report; an empty list still
        // counts as a successful fetch.
        val taskList = tasksRepository.getAllTasks()
        if (taskList != null) {
            // Computed at fetch time from the repository's cached profile.
            val currentRewardType = getRewardType()
            // postValue is used because this suspend function can be called from any coroutine,
            // not only on the main thread.
            _tasksReport.postValue(FreshTaskReport(taskList, currentRewardType))
        } else {
            Log.e("@@error", "Failed to fetch tasks. Repository returned null.")
            _tasksReport.postValue(FreshTaskReportError("Failed to fetch tasks. Repository returned null."))
        }
    }

    fun sendTaskForReview(task: Task) {
        viewModelScope.launch {
            // Reads the report's current value, so a postValue still queued is not seen; with no
            // tasks, or after a FreshTaskReportError, nothing is sent.
            val currentTasks = getCurrentTasks()
            if (currentTasks.isNullOrEmpty()) return@launch

           // Optimistic update: the task shows as admin_review before the request is made.
           var list = tasksRepository.updateTaskInListForReview(task.id,"admin_review",currentTasks)
            _tasksReport.postValue(UpdateTaskReport(list))
            val state = tasksRepository.sendTaskForReview(task)
            if (state != TaskVerificationState.SUCCESS) {
                // Rebuilt from the same pre-update list with status default, so the rollback does
                // not depend on the optimistic list.
                var list = tasksRepository.updateTaskInListForReview(task.id,"default",currentTasks)
                _tasksReport.postValue(UpdateTaskReportError(list))
                _taskError.postValue(state)
            } else {
                // On success the whole list is refetched; if that returns null, the optimistic
                // list stays in place.
                val taskList = tasksRepository.getAllTasks()
                taskList?.let {
                    _tasksReport.postValue(UpdateTaskReport(it))
                }
            }

        }
    }

    fun fetchLeaderboard(taskName: String) {
        viewModelScope.launch {
            val entries = tasksRepository.getLeaderboardList(taskName)
            if (entries.isNullOrEmpty()) {
                Log.e("@@ViewModel", "Leaderboard list is empty or null")
            } else {
                Log.e("@@ViewModel", "Fetched leaderboard entries: ${entries.size}")
            }
            // Null from the repository becomes an empty list, so observers always receive a
            // non-null list.
            _leaderboardEntries.postValue(entries ?: emptyList())
        }
    }



    private fun getCurrentTasks(): List<Task>? {
        // An update error still carries its list, so another review can be attempted; only a
        // fresh-fetch error or no value yet yields null.
        return when (val currentReport = tasksReport.value) {
            is FreshTaskReport -> currentReport.tasks
            is UpdateTaskReport -> currentReport.tasks
            is FreshTaskReportError -> null
            is UpdateTaskReportError -> currentReport.tasks
            else -> null
        }
    }

    private suspend fun fetchProfileData() {

        val character = walkingRepository.getCharacter()

        // collectLatest posts every profile the flow emits and does not return until the flow
        // completes.
        walkingRepository.getProfileFlow(character).collectLatest { profile ->
            _profile.postValue(profile)
        }
    }



    private suspend fun getRewardType(): RewardType {
        // With no cached profile the reward is NONE.
        val profile = walkingRepository.getCachedProfile() ?: return RewardType.NONE
        var hasWalkPass = false
        var hasGenerator = false

        // Example: walkers [walkpass, electricity-generator] gives DUAL, [walkpass] gives
        // WALK_PASS, and any other entries are ignored.
        for (walker in profile.walkers) {
            when (walker) {
                "walkpass" -> hasWalkPass = true
                "electricity-generator" -> hasGenerator = true
            }
        }

        return when {
            hasWalkPass && hasGenerator -> RewardType.DUAL
            hasWalkPass -> RewardType.WALK_PASS
            hasGenerator -> RewardType.ELECTRICITY_GENERATOR
            else -> RewardType.NONE
        }
    }


}
