/*
 * A Retrofit interface for login flows and for account calls that carry their own Authorization
 * and timeDifference headers. AppApi.createAuthApi builds it on a plain client, so nothing here
 * adds a token or renews one on a 401. Most calls return Response, so callers read the status code
 * and error body themselves. uploadProfileImage returns its body directly, so a non-2xx reply
 * throws HttpException instead.
 */
package com.peldetro.walkers.app.api

import com.peldetro.walkers.app.model.AdResponse
import com.peldetro.walkers.app.model.AuthResponse
import com.peldetro.walkers.app.model.LikeDislikeResponse
import com.peldetro.walkers.app.model.RetweetResponse
import com.peldetro.walkers.app.model.StatusResponse
import com.peldetro.walkers.app.model.TwitterResponse
import com.peldetro.walkers.app.model.UserResponse
import com.peldetro.walkers.authentication.Token
import com.peldetro.walkers.login.VerifyOtpResponse
import com.peldetro.walkers.main.refered.ReferCodeResponse
import com.peldetro.walkers.main.refered.ReferResponse
import com.peldetro.walkers.walkservice.model.Profile
import kotlinx.serialization.json.JsonObject
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The header name every account call uses. The caller's value is sent as given, and no scheme
 * prefix is added here.
 */
private const val AUTHORIZATION = "Authorization"
/**
 * The second header every account call sends. The caller builds its string value.
 */
private const val TIME_DIFFERENCE = "timeDifference"

/**
 * Login and account calls; those taking an authorization pass the access token themselves.
 */
@JvmSuppressWildcards
interface AuthApi {
    /**
     * The map is sent as a JSON object through the kotlinx converter; a one-entry map becomes a
     * one-field object.
     */
    @POST("auth/login")
    suspend fun login(@Body email: Map<String, String>): Response<Token>

    /**
     * Sends no body and gets a Token back, as login does.
     */
    @POST("auth/login/test")
    suspend fun loginTestUser(): Response<Token>

    /**
     * Form-encoded, so the token travels as a refresh_token field and not as JSON. This client has
     * no authenticator, so a 401 here comes back to the caller instead of triggering another
     * refresh.
     */
    @FormUrlEncoded
    @POST("auth/refresh")
    suspend fun refreshToken(@Field("refresh_token") refresh_token: String): Response<Token>

    /**
     * Email and password go as form fields, and the reply parses into WalkerResponse.
     */
    @FormUrlEncoded
    @POST("auth/walker")
    suspend fun walkerLogin(@Field("email") email: String, @Field("password") password: String): Response<WalkerResponse>

    /**
     * The JSON body comes from the map, and the reply parses into PasskeyResponse.
     */
    @POST("auth/email")
    suspend fun loginWithEmail(@Body body: Map<String, String>): Response<PasskeyResponse>

    /**
     * The reply has no model; the caller reads the raw JsonObject.
     */
    @FormUrlEncoded
    @POST("auth/referral")
    suspend fun verifyReferral(@Field("email") email: String, @Field("referralCode") referralCode: String): Response<JsonObject>

    /**
     * The map is sent as JSON, and the reply parses into VerifyOtpResponse.
     */
    @POST("auth/otp")
    suspend fun verifyOtp(@Body body: Map<String, String>): Response<VerifyOtpResponse>

    /**
     * Two form fields; the reply parses into AuthResponse.
     */
    @FormUrlEncoded
    @POST("auth/token")
    suspend fun getAuthToken(@Field("tokenId") tokenId: String, @Field("requestId") requestId: String): Response<AuthResponse>

    /**
     * requestId goes in the query string; for example, "abc" gives auth/status?requestId=abc.
     */
    @GET("auth/status")
    suspend fun checkRequestStatus(@Query("requestId") requestId: String): Response<StatusResponse>

    /**
     * A PUT with a JSON body built from the map; the updated Profile comes back.
     */
    @PUT("user/profile")
    suspend fun saveProfile(
        @Header(AUTHORIZATION) authorization: String,
        @Header(TIME_DIFFERENCE) timeDifference: String,
        @Body body: Map<String, String>
    ): Response<Profile>

    /**
     * Multipart with one part. The caller builds the part, including its form name and file name.
     */
    @Multipart
    @POST("user/image")
    suspend fun uploadProfileImage(
        @Header(AUTHORIZATION) authorization: String,
        @Header(TIME_DIFFERENCE) timeDifference: String,
        @Part file: MultipartBody.Part
    ): UserResponse

    /**
     * The Boolean is form-encoded as the text true or false.
     */
    @FormUrlEncoded
    @POST("social/twitter")
    suspend fun connectTwitter(
        @Header(AUTHORIZATION) authorization: String,
        @Header(TIME_DIFFERENCE) timeDifference: String,
        @Field("userName") userName: String,
        @Field("connect") isConnect: Boolean
    ): Response<TwitterResponse>

    /**
     * Sends no body and reuses TwitterResponse as its reply type.
     */
    @POST("social/discord")
    suspend fun connectDiscord(
        @Header(AUTHORIZATION) authorization: String,
        @Header(TIME_DIFFERENCE) timeDifference: String
    ): Response<TwitterResponse>

    /**
     * The like flag is form-encoded as true or false, next to the tweet and task ids.
     */
    @FormUrlEncoded
    @POST("social/twitter/like")
    suspend fun likeDislikeTwitter(
        @Header(AUTHORIZATION) authorization: String,
        @Header(TIME_DIFFERENCE) timeDifference: String,
        @Field("tweetId") tweetId: String,
        @Field("like") isConnect: Boolean,
        @Field("taskId") taskID: String
    ): Response<LikeDislikeResponse>

    /**
     * The tweet id and task id go as form fields.
     */
    @FormUrlEncoded
    @POST("social/twitter/retweet")
    suspend fun retweet(
        @Header(AUTHORIZATION) authorization: String,
        @Header(TIME_DIFFERENCE) timeDifference: String,
        @Field("tweetId") tweetId: String,
        @Field("taskId") taskID: String
    ): Response<RetweetResponse>

    /**
     * The comment text and the id of the tweet it replies to go as form fields, next to the task
     * id.
     */
    @FormUrlEncoded
    @POST("social/twitter/comment")
    suspend fun tweetComment(
        @Header(AUTHORIZATION) authorization: String,
        @Header(TIME_DIFFERENCE) thisMomentTimeInMilliSeconds: String,
        @Field("text") tweetBody: String,
        @Field("taskId") taskID: String,
        @Field("replyToTweetId") replyToTweetId: String
    ): Response<RetweetResponse>

    /**
     * taskId is substituted into the path and URL-encoded; for example, 42 gives tasks/42/claim.
     */
    @POST("tasks/{taskId}/claim")
    suspend fun claimXp(
        @Header(AUTHORIZATION) authorization: String,
        @Header(TIME_DIFFERENCE) timeDifference: String,
        @Path("taskId") taskID: String
    ): Response<JsonObject>

    /**
     * The reply is a JSON array parsed into a list of AdResponse.
     */
    @GET("ads")
    suspend fun getAds(
        @Header(AUTHORIZATION) authorization: String,
        @Header(TIME_DIFFERENCE) timeDifference: String
    ): Response<List<AdResponse>>

    /**
     * Reads the referral list, with the same two headers.
     */
    @GET("referrals")
    suspend fun referList(
        @Header(AUTHORIZATION) authorization: String,
        @Header(TIME_DIFFERENCE) timeDifference: String
    ): Response<ReferResponse>

    /**
     * Sends no body; the reply parses into ReferCodeResponse.
     */
    @POST("referrals/code")
    suspend fun sendReferCode(
        @Header(AUTHORIZATION) authorization: String,
        @Header(TIME_DIFFERENCE) timeDifference: String
    ): Response<ReferCodeResponse>
}
