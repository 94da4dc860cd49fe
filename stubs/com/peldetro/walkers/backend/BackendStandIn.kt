// Stands in for the Walkers game backend behind AuthApi and MainApi (not obtainable): a loopback HTTP server started from a replaceable seed file.
package com.peldetro.walkers.backend

import com.peldetro.walkers.app.AppApi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MultipartReader
import okio.Buffer

/** A seed walk may give daysAgo/hour instead of time, so the seed stays current. */
@Serializable
data class Walk(
    val time: Long = 0, val daysAgo: Long = 0, val hour: Long = 12, val steps: Long = 0, val meters: Long = 0,
    val seconds: Long = 0, val latitude: Double? = null, val longitude: Double? = null
)

@Serializable
class Account(
    val email: String,
    val id: String = UUID.randomUUID().toString(),
    val password: String = "",
    val role: String = "role_free_user",
    var firstname: String = "",
    var walkers: List<String> = listOf("walkpass"),
    var xp: Double = 0.0,
    var thunder: Double = 0.0,
    var taskThunder: Double = 0.0,
    var referralThunder: Double = 0.0,
    val adsDisplay: Boolean = false,
    var referralCode: String? = null,
    var referrer: String? = null,
    var image: String = "",
    var twitterUsername: String = "",
    var twitterConnect: Boolean = false,
    var discordConnect: Boolean = false,
    var character: String? = null,
    var startedOn: String? = null,
    var device: Map<String, String>? = null,
    val createdDate: Long = System.currentTimeMillis(),
    val walks: MutableList<Walk> = mutableListOf(),
    val tasks: MutableMap<String, String> = mutableMapOf(),
    val social: MutableMap<String, String> = mutableMapOf()
)

@Serializable
class Level(val level: Long, val name: String, val minExp: Long, val maxExp: Long)

@Serializable
class Seed(
    val accounts: MutableList<Account>,
    val testUser: String = "",
    val dailyLimit: Long = 10000,
    val referralXp: Double = 100.0,
    val levels: List<Level> = listOf(),
    val tasks: List<JsonObject> = listOf(),
    val leaderboards: MutableMap<String, MutableList<JsonObject>> = mutableMapOf(),
    val partnerships: JsonArray = JsonArray(listOf()),
    val alerts: JsonArray = JsonArray(listOf()),
    val ads: JsonArray = JsonArray(listOf())
)

/** An email code or an X/Discord connection; grant is the one-time tokenId a verified code yields. */
private class Req(val id: String, val host: String, val account: Account, val code: String = "") {
    var status = "PENDING"
    var grant: String? = null
}

private class Reply(val status: Int, val body: ByteArray, val type: String = "application/json", val location: String? = null)

class BackendStandIn(
    private val seedPath: String = System.getProperty("walkers.backend.seed") ?: "stubs/backend-seed.json"
) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val json = Json { ignoreUnknownKeys = true }
    private val random = SecureRandom()
    private val zone = ZoneId.systemDefault()
    private lateinit var seed: Seed
    private val access = HashMap<String, Pair<Account, Long>>()
    private val refresh = HashMap<String, Account>()
    private val requests = LinkedHashMap<String, Req>()
    private val images = HashMap<String, ByteArray>()

    val baseUrl: String =
        HttpUrl.Builder().scheme("http").host(server.address.address.hostAddress).port(server.address.port).build().toString()

    /** Serves on a free loopback port and points AppApi's base-URL property at it. */
    fun start(): BackendStandIn {
        seed = json.decodeFromString(File(seedPath).readText().replace("{base}", baseUrl))
        val today = ZonedDateTime.now(zone).truncatedTo(ChronoUnit.DAYS)
        seed.accounts.forEach { a ->
            a.walks.replaceAll { if (it.time > 0) it else it.copy(time = ms(today.minusDays(it.daysAgo).plusHours(it.hour))) }
        }
        server.createContext("/") { serve(it) }
        server.start()
        System.setProperty(AppApi.URL_PROPERTY, baseUrl)
        return this
    }

    fun stop() = server.stop(0)

    @Synchronized
    fun account(email: String): Account? = find(email)

    /** The latest 8-digit code sent to this email. */
    @Synchronized
    fun lastCode(email: String): String? =
        requests.values.lastOrNull { it.host == "EMAIL" && it.account.email.equals(email, true) }?.code

    /** Makes every issued access token expired, so the next MainApi call gets 401 and refreshes. */
    @Synchronized
    fun expireAccessTokens() = access.replaceAll { _, v -> v.first to 0L }

    /** A QR login URL carrying fresh tokens in a (access), r (refresh) and e (expiry). */
    @Synchronized
    fun loginUrl(email: String): String = issue(find(email)!!).values.toList().let { (a, r, e) ->
        "${baseUrl}login".toHttpUrl().newBuilder().addQueryParameter("a", "$a").addQueryParameter("r", "$r")
            .addQueryParameter("e", "$e").build().toString()
    }

    private fun serve(exchange: HttpExchange) {
        val reply = synchronized(this) {
            try {
                route(exchange)
            } catch (e: Exception) {
                fail(500, e.toString())
            }
        }
        reply.location?.let { exchange.responseHeaders.add("Location", it) }
        exchange.responseHeaders.add("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        exchange.responseBody.use { it.write(reply.body) }
    }

    private fun route(r: HttpExchange): Reply {
        val url = "$baseUrl${r.requestURI.toString().removePrefix("/")}".toHttpUrl()
        val path = url.encodedPath.removePrefix("/")
        val type = r.requestHeaders.getFirst("Content-Type").orEmpty()
        val body = r.requestBody.readBytes()
        val args = url.queryParameterNames.associateWith { url.queryParameter(it).orEmpty() }.toMutableMap()
        if ("json" in type) json.parseToJsonElement(String(body)).jsonObject.forEach { (k, v) -> args[k] = v.jsonPrimitive.content }
        if ("form-urlencoded" in type) "http://form/?${String(body)}".toHttpUrl().let { f ->
            f.queryParameterNames.forEach { args[it] = f.queryParameter(it).orEmpty() }
        }
        fun arg(k: String) = args[k].orEmpty()
        when (path) {
            "auth/login" -> return login(find(arg("email")))
            "auth/login/test" -> return login(find(seed.testUser))
            "auth/walker" -> {
                val a = find(arg("email"))
                return if (a != null && (a.password.isEmpty() || a.password != arg("password"))) fail(670, "Password does not match")
                else login(a, true)
            }
            "auth/refresh" -> return refresh.remove(arg("refresh_token"))?.let { ok(issue(it)) } ?: fail(401, "Invalid refresh token")
            "auth/email" -> {
                val a = find(arg("email")) ?: Account(arg("email")).also { seed.accounts += it }
                requests.values.filter { it.account === a && it.host == "EMAIL" }.forEach { it.status = "EXPIRED" }
                val q = newRequest("EMAIL", a, (10_000_000 + random.nextInt(90_000_000)).toString())
                println("Backend stand-in: code for ${a.email} is ${q.code}")
                return ok(status(q, "Code sent"))
            }
            "auth/otp" -> {
                val q = requests.values.lastOrNull {
                    it.host == "EMAIL" && it.status == "PENDING" && it.code == arg("passkey") &&
                        args["email"]?.equals(it.account.email, true) != false
                } ?: return fail(400, "Invalid code")
                q.status = "SUCCESS"
                q.grant = token()
                return ok(j("status" to "SUCCESS", "statusMsg" to "Code verified", "statusCode" to "200",
                    "data" to j("tokenId" to q.grant, "isProfile" to q.account.firstname.isNotEmpty(), "requestId" to q.id)))
            }
            "auth/token" -> {
                val q = requests[arg("requestId")]?.takeIf { it.grant != null && it.grant == arg("tokenId") }
                    ?: return fail(400, "Invalid or expired code")
                q.grant = null
                return ok(issue(q.account))
            }
            "auth/referral" -> {
                val a = find(arg("email")) ?: return fail(669, "Email does not exist")
                val referrer = seed.accounts.find { it !== a && it.referralCode.equals(arg("referralCode"), true) }
                    ?: return fail(404, "Referred user not found")
                if (a.referrer != null) return fail(400, "A referral code was already applied")
                a.referrer = referrer.referralCode
                referrer.xp += seed.referralXp
                return ok(j("message" to "Referral code applied"))
            }
            "auth/status" -> return ok(status(requests[arg("requestId")], "Request status"))
            "oauth/twitter", "oauth/discord" -> {
                val q = requests[arg("requestId")] ?: return fail(404, "Unknown request")
                q.status = "SUCCESS"
                if (q.host == "TWITTER") q.account.run {
                    twitterConnect = true
                    twitterUsername = twitterUsername.ifEmpty { email.substringBefore("@") }
                } else q.account.discordConnect = true
                return Reply(302, ByteArray(0), location = "${baseUrl}oauth/done?requestId=${q.id}")
            }
            "oauth/done" -> return Reply(200, "Connected".toByteArray(), "text/plain")
        }
        if (path.startsWith("images/")) return images[path.removePrefix("images/")]
            ?.let { Reply(200, it, "image/jpeg") } ?: fail(404, "No such image")
        val a = access[r.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")]?.takeIf { it.second > System.currentTimeMillis() }?.first
            ?: return fail(401, "Access token expired or unknown")
        val now = ZonedDateTime.now(zone)
        return when (path) {
            "profile" -> ok(profile(pick(a, args["character"])))
            "walk/day" -> ok(dayInfo(pick(a, args["character"]), arg("date").toLong()))
            "walk/total" -> ok(walkInfo(a, a.walks, a.createdDate))
            "walk/today" -> ok(j("hasWalkingInfoForToday" to (a.startedOn == dayKey(arg("date").toLong()))))
            "walk/start" -> ok(j()).also { a.startedOn = dayKey(System.currentTimeMillis()) }
            "walk/ping" -> {
                val time = arg("timestamp").toLong()
                if (a.startedOn != dayKey(time)) return fail(668, "Walking has not been started today")
                a.walks += Walk(time, steps = arg("steps").toLong(), meters = arg("meters").toLong(), seconds = arg("seconds").toLong(),
                    latitude = arg("latitude").toDouble(), longitude = arg("longitude").toDouble())
                ok(dayInfo(a, time))
            }
            "stats/hourly" -> ok(stats(a, arg("hours").toInt(), now.truncatedTo(ChronoUnit.HOURS), ChronoUnit.HOURS) { it.hour })
            "stats/daily" -> ok(stats(a, arg("days").toInt(), now.truncatedTo(ChronoUnit.DAYS), ChronoUnit.DAYS, true) { it.dayOfMonth })
            "stats/monthly" -> ok(stats(a, arg("months").toInt(), now.truncatedTo(ChronoUnit.DAYS).withDayOfMonth(1), ChronoUnit.MONTHS) { it.monthValue - 1 })
            "tasks" -> ok(seed.tasks.map { taskFor(a, it) })
            "leaderboard" -> ok(seed.leaderboards[arg("task")].orEmpty().sortedByDescending { it.num("earnedXP") }
                .mapIndexed { i, e -> e + ("rank" to JsonPrimitive(i + 1)) })
            "alerts" -> ok(seed.alerts)
            "partnerships" -> ok(seed.partnerships)
            "ads" -> ok(seed.ads)
            "device" -> ok(j()).also { a.device = args }
            "user/profile" -> ok(profile(a.apply { firstname = arg("firstname") }))
            "user/image" -> {
                MultipartReader(Buffer().write(body), type.substringAfter("boundary=")).use { m ->
                    m.nextPart()?.use {
                        val name = "${a.id}-${token().take(8)}.jpg"
                        images[name] = it.body.readByteArray()
                        a.image = "${baseUrl}images/$name"
                    }
                }
                ok(profile(a) + j("createdDate" to a.createdDate, "totalSteps" to a.walks.sumOf { it.steps },
                    "totalDistance" to a.walks.sumOf { it.meters }.toDouble(), "level" to (levelInfo(a)?.get("level") ?: 0),
                    "levelInfoTotalPointsEarned" to a.thunder, "levelInfoTotalExpEarned" to a.xp))
            }
            "social/twitter" -> if (arg("connect") == "false") ok(j("twitterConnect" to false)).also { a.twitterConnect = false }
                else connect(a, "TWITTER")
            "social/discord" -> connect(a, "DISCORD")
            "social/twitter/like", "social/twitter/retweet", "social/twitter/comment" -> {
                if (!a.twitterConnect) return fail(709, "Connect your X account first")
                val tweet = args["tweetId"] ?: arg("replyToTweetId")
                val kind = path.substringAfterLast("/")
                if (kind == "like" && arg("like") == "false") a.social.remove("like:$tweet") else a.social["$kind:$tweet"] = arg("text")
                ok(j("twitterUsername" to a.twitterUsername, "data" to j("status" to "SUCCESS", "statusMsg" to "$kind done",
                    "statusCode" to "200", "data" to j("liked" to ("like:$tweet" in a.social), "retweeted" to ("retweet:$tweet" in a.social), "rest_id" to tweet))))
            }
            "referrals" -> seed.accounts.filter { a.referralCode != null && it.referrer == a.referralCode }.let { list ->
                ok(j("usernameList" to list.map { it.firstname.ifEmpty { it.email } }, "totalEarnedXp" to list.size * seed.referralXp))
            }
            "referrals/code" -> ok(j("referCode" to (a.referralCode ?: token().take(8).uppercase().also { a.referralCode = it })))
            else -> {
                val parts = path.split("/")
                val task = seed.tasks.find { parts.size == 3 && parts[0] == "tasks" && it.str("id") == parts[1] }
                    ?: return fail(404, "Not found: $path")
                when (parts[2]) {
                    "claim" -> claim(a, task)
                    "review" -> if (task.bool("twitterTask") && !a.twitterConnect) fail(709, "Connect your X account first")
                        else ok(j("stub" to true)).also { a.tasks[task.str("id")] = "admin_review" }
                    else -> fail(404, "Not found: $path")
                }
            }
        }
    }

    private fun find(email: String) = seed.accounts.find { it.email.equals(email, true) }

    private fun pick(a: Account, character: String?) = a.apply { character?.let { this.character = it } }

    private fun login(a: Account?, withWalkers: Boolean = false) = when {
        a == null -> fail(669, "Email does not exist")
        a.walkers.isEmpty() -> fail(711, "A walker or walk pass is required")
        withWalkers -> ok(issue(a) + ("walkers" to a.walkers))
        else -> ok(issue(a))
    }

    private fun issue(a: Account): Map<String, Any> {
        val accessToken = token()
        val refreshToken = token()
        val expires = System.currentTimeMillis() + 3_600_000
        access[accessToken] = a to expires
        refresh[refreshToken] = a
        return mapOf("accessToken" to accessToken, "refreshToken" to refreshToken, "expiresDate" to expires)
    }

    private fun token() = ByteArray(24).also(random::nextBytes).joinToString("") { "%02x".format(it) }

    private fun newRequest(host: String, a: Account, code: String = "") = Req(token(), host, a, code).also { requests[it.id] = it }

    private fun connect(a: Account, host: String) = newRequest(host, a).let {
        ok(j("redirectUrl" to "${baseUrl}oauth/${host.lowercase()}?requestId=${it.id}", "requestId" to it.id,
            "twitterConnect" to a.twitterConnect))
    }

    private fun status(q: Req?, message: String) = j(
        "status" to (q?.status ?: "FAILED"), "statusMsg" to message,
        "statusCode" to when (q?.status) { "SUCCESS" -> "200"; "PENDING" -> "201"; else -> "000" },
        "data" to q?.let { j("requestId" to it.id, "hostType" to it.host, "token" to "", "status" to it.status) }
    )

    private fun levelInfo(a: Account) = (seed.levels.lastOrNull { a.xp >= it.minExp } ?: seed.levels.firstOrNull())?.let {
        j("exp" to a.xp.toLong(), "level" to it.level, "maxExp" to it.maxExp, "minExp" to it.minExp, "points" to a.thunder.toLong(),
            "expEarned" to a.xp, "pointsEarned" to a.thunder, "name" to it.name)
    }

    private fun profile(a: Account) = j(
        "firstname" to a.firstname, "twitterUsername" to a.twitterUsername, "email" to a.email, "id" to a.id, "tokenId" to a.id,
        "image" to a.image, "role" to a.role, "taskThunder" to a.taskThunder, "referralThunder" to a.referralThunder,
        "adsDisplay" to a.adsDisplay, "levelInfo" to levelInfo(a), "walkers" to a.walkers, "xp" to a.xp, "thunder" to a.thunder
    )

    private fun taskFor(a: Account, t: JsonObject): Map<String, JsonElement> {
        val tweet = t.str("twitterPostLink").substringAfterLast("/")
        val state = a.tasks[t.str("id")] ?: "default"
        return t + j("status" to state, "claim" to (state == "approved"), "twitterConnect" to a.twitterConnect,
            "twitterLiked" to ("like:$tweet" in a.social), "twitterReTweet" to ("retweet:$tweet" in a.social),
            "twitterReply" to ("comment:$tweet" in a.social))
    }

    private fun claim(a: Account, t: JsonObject): Reply {
        if (a.tasks[t.str("id")] == "approved") return fail(400, "Task already claimed")
        val xp = t.num("reward")
        val thunder = if ("electricity-generator" in a.walkers) t.num("rewardElectricityGenerator") else 0.0
        a.xp += xp
        a.thunder += thunder
        a.taskThunder += thunder
        a.tasks[t.str("id")] = "approved"
        seed.leaderboards.getOrPut(t.str("name")) { mutableListOf() } += j("earnedXP" to xp, "earnedThunder" to thunder, "user" to j(
            "id" to a.id, "firstname" to a.firstname, "email" to a.email, "tokenId" to a.id, "image" to a.image,
            "twitterUsername" to a.twitterUsername, "referralCode" to a.referralCode.orEmpty(), "thunder" to a.thunder))
        return ok(j("earnedXP" to xp, "earnedThunder" to thunder, "message" to "Reward claimed"))
    }

    private fun ms(time: ZonedDateTime) = time.toInstant().toEpochMilli()

    private fun day(time: Long) = Instant.ofEpochMilli(time).atZone(zone).truncatedTo(ChronoUnit.DAYS)

    private fun dayKey(time: Long) = day(time).toLocalDate().toString()

    private fun within(a: Account, from: ZonedDateTime, to: ZonedDateTime) = a.walks.filter { it.time >= ms(from) && it.time < ms(to) }

    private fun dayInfo(a: Account, time: Long) = day(time).let { walkInfo(a, within(a, it, it.plusDays(1)), ms(it)) }

    private fun walkInfo(a: Account, walks: List<Walk>, created: Long): JsonObject {
        val steps = walks.sumOf { it.steps }
        val meters = walks.sumOf { it.meters }
        return j("caloriesBurned" to steps * 0.04, "character" to a.character.orEmpty(), "createdDate" to created, "distance" to meters,
            "distanceInMiles" to Math.round(meters / 16.09344) / 100.0, "id" to "${a.id}-$created", "limit" to seed.dailyLimit,
            "route" to walks.filter { it.latitude != null }.map { j("latitude" to it.latitude, "longitude" to it.longitude) },
            "seconds" to walks.sumOf { it.seconds }, "steps" to steps, "userId" to a.id)
    }

    /** Step sums for the n periods ending with [last]; days carry dayOfWeek 1 (Sunday) to 7. */
    private fun stats(a: Account, n: Int, last: ZonedDateTime, unit: ChronoUnit, weekday: Boolean = false, x: (ZonedDateTime) -> Int) =
        (n - 1 downTo 0).map { i ->
            val from = last.minus(i.toLong(), unit)
            j("x" to x(from), "y" to within(a, from, from.plus(1, unit)).sumOf { it.steps },
                "dayOfWeek" to if (weekday) from.dayOfWeek.value % 7 + 1 else null)
        }

    private fun JsonObject.str(k: String) = this[k]?.jsonPrimitive?.contentOrNull.orEmpty()
    private fun JsonObject.num(k: String) = this[k]?.jsonPrimitive?.doubleOrNull ?: 0.0
    private fun JsonObject.bool(k: String) = this[k]?.jsonPrimitive?.booleanOrNull == true

    private fun el(v: Any?): JsonElement = when (v) {
        null -> JsonNull
        is JsonElement -> v
        is Number -> JsonPrimitive(v)
        is Boolean -> JsonPrimitive(v)
        is Map<*, *> -> JsonObject(v.entries.associate { it.key.toString() to el(it.value) })
        is Iterable<*> -> JsonArray(v.map(::el))
        else -> JsonPrimitive(v.toString())
    }

    private fun j(vararg pairs: Pair<String, Any?>) = JsonObject(pairs.associate { it.first to el(it.second) })

    private fun ok(body: Any?, status: Int = 200) = Reply(status, el(body).toString().toByteArray())

    /** Errors carry the app's code both as HTTP status (util.handle reads it) and in the body, with a message. */
    private fun fail(code: Int, message: String) = ok(j("code" to code, "message" to message), code)
}
