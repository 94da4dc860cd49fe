/*
 * A Retrofit interface for the signed-in user's walks, profile, stats, leaderboard, tasks, alerts,
 * partnerships and device registration. AppApi.createMainApi builds it on a client that supplies
 * the token, so no method takes an Authorization header. Every call returns Response, so a failed
 * status comes back as a value the caller must check rather than as an exception.
 */
package com.peldetro.walkers.app.api

import com.peldetro.walkers.device.DeviceInfo
import com.peldetro.walkers.main.alerts.Alert
import com.peldetro.walkers.main.partnership.Partnership
import com.peldetro.walkers.main.stats.model.StatPoint
import com.peldetro.walkers.main.tasks.LeaderboardEntry
import com.peldetro.walkers.main.tasks.Task
import com.peldetro.walkers.main.tasks.TaskReviewResult
import com.peldetro.walkers.walkservice.model.Profile
import com.peldetro.walkers.walkservice.model.WalkInfo
import com.peldetro.walkers.walkservice.model.WalkInfoToday
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Calls for the signed-in user; TokenInterceptor adds the access token and TokenAuthenticator renews it on 401.
 */
@JvmSuppressWildcards
interface MainApi {
    /**
     * Retrofit leaves a null character out of the query, so the server then receives only date.
     */
    @GET("walk/day")
    suspend fun getWalkingInfoForDate(@Query("date") date: Long, @Query("character") character: String?): Response<WalkInfo>

    /**
     * No parameters; totals come from the server for the current user.
     */
    @GET("walk/total")
    suspend fun getTotalWalkingInfoForCharacter(): Response<WalkInfo>

    /**
     * Form fields are sent as decimal text. The Int fields mean the caller rounds meters and
     * seconds before sending.
     */
    @FormUrlEncoded
    @POST("walk/ping")
    suspend fun walk(
        @Field("latitude") latitude: Double,
        @Field("longitude") longitude: Double,
        @Field("meters") meters: Int,
        @Field("seconds") seconds: Int,
        @Field("steps") steps: Int,
        @Field("timestamp") timestamp: Long
    ): Response<WalkInfo>

    /**
     * date is a Long sent as a query value; the reply parses into WalkInfoToday.
     */
    @GET("walk/today")
    suspend fun hasUserWalkedOnDate(@Query("date") date: Long): Response<WalkInfoToday>

    /**
     * Response<Unit>: the body is ignored, and the caller reads success from the status code.
     */
    @POST("walk/start")
    suspend fun startWalking(): Response<Unit>

    /**
     * A null character is dropped from the query, as in getWalkingInfoForDate.
     */
    @GET("profile")
    suspend fun getUserProfile(@Query("character") character: String?): Response<Profile>

    /**
     * For example, hours 24 requests stats/hourly?hours=24; the reply is a list of StatPoint.
     */
    @GET("stats/hourly")
    suspend fun getHourlyWalkingStats(@Query("hours") hours: Int): Response<List<StatPoint>>

    /**
     * days is sent as a query count; the reply is a list of StatPoint.
     */
    @GET("stats/daily")
    suspend fun getDailyWalkingStats(@Query("days") days: Int): Response<List<StatPoint>>

    /**
     * months is sent as a query count; the reply is a list of StatPoint.
     */
    @GET("stats/monthly")
    suspend fun getMonthlyWalkingStats(@Query("months") months: Int): Response<List<StatPoint>>

    /**
     * The task name is sent as the task query parameter.
     */
    @GET("leaderboard")
    suspend fun getLeaderboardList(@Query("task") taskName: String): Response<List<LeaderboardEntry>>

    @GET("tasks")
    suspend fun getAllTasks(): Response<List<Task>>

    /**
     * taskId is placed in the path, and the reply parses into TaskReviewResult.
     */
    @POST("tasks/{taskId}/review")
    suspend fun sendTaskForReview(@Path("taskId") taskId: String): Response<TaskReviewResult>

    @GET("alerts")
    suspend fun getAllAlerts(): Response<List<Alert>>

    @GET("partnerships")
    suspend fun getAllPartnerships(): Response<List<Partnership>>

    /**
     * DeviceInfo is serialized to JSON by the kotlinx converter, so it needs a serializer.
     */
    @POST("device")
    suspend fun sendCloudTokenDeviceInfo(@Body deviceInfo: DeviceInfo): Response<Unit>
}
