/*
 * Connects the remote MainApi with the local WalkerStorage for walking stats, profile, character
 * choice and unread notification counts. Network calls go through handle or handleCompletable, and
 * Success results are both returned and pushed into state flows. walkInfoToday and limit feed the
 * combined stats flow, hasUserStartedWalking tracks whether walking is active, and notifications
 * mirrors the stored count. Profiles and total walk info are read from storage first and fetched
 * only when absent. Several requests send the stored character's name, so saveCharacter changes
 * what later calls ask for.
 */
package com.peldetro.walkers.walkservice

import com.peldetro.walkers.R
import com.peldetro.walkers.app.api.MainApi
import com.peldetro.walkers.choosewalker.CharacterItem
import com.peldetro.walkers.util.DistanceUnit
import com.peldetro.walkers.util.Error
import com.peldetro.walkers.util.Result
import com.peldetro.walkers.util.Success
import com.peldetro.walkers.util.handle
import com.peldetro.walkers.util.handleCompletable
import com.peldetro.walkers.walkservice.model.Character
import com.peldetro.walkers.walkservice.model.Profile
import com.peldetro.walkers.walkservice.model.WalkInfo
import com.peldetro.walkers.walkservice.model.WalkInfoToday
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking

class WalkingRepository(
    val mainApi: MainApi,
    private val userStorage: WalkerStorage,
) {

    /**
     * Starts as true until hasUserWalkedToday, startWalking or sendWalkPing publishes a value from
     * the server.
     */
    var hasUserStartedWalking: MutableStateFlow<Boolean?> = MutableStateFlow(true)
    /**
     * Set only by getWalkingInfoForDate; while it is null, stats passes walkInfoToday through
     * unchanged.
     */
    var limit: MutableStateFlow<Long?> = MutableStateFlow(null)
    var walkInfoToday: MutableStateFlow<WalkInfo?> = MutableStateFlow(null)

    // Today's walk info with the most recently fetched limit applied
    var stats: Flow<WalkInfo?> = walkInfoToday.combine(limit) { walkInfoToday, limit ->
        if (limit != null) {
            walkInfoToday?.copy(limit = limit)
        } else {
            walkInfoToday
        }
    }

    /**
     * Fetches walk info for the date with the stored character's name. On success it publishes
     * both the limit and the info, so stats re-emits with that limit. A failed response or a
     * thrown exception returns null and leaves the flows untouched.
     */
    suspend fun getWalkingInfoForDate(date: Long): WalkInfo? {
        return try {
            val response = handle {
                mainApi.getWalkingInfoForDate(date, getCharacter()?.name)
            }
            if (response is Success) {
                // The limit is emitted before the info, so the combined stats already hold the new
                // limit when the new info arrives.
                limit.emit(response.data?.limit)
                walkInfoToday.emit(response.data)
                response.data
            } else {
                null
            }
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Seeded from storage when the repository is constructed, which blocks the constructing thread
     * for that read.
     */
    var notifications: MutableStateFlow<Int> = MutableStateFlow(runBlocking {
        userStorage.getUnreadNotifications()
    })

    /**
     * Storage is checked first, and the API is queried only when nothing is cached. The fetched
     * result is returned but not stored here; saveTotalWalkInfo is the separate write path.
     */
    suspend fun getTotalWalkInfo(): WalkInfo? {
        return try {
            userStorage.getTotalWalkInfo() ?: run {
                val result = handle { mainApi.getTotalWalkingInfoForCharacter() }
                if (result is Success) {
                    result.data
                } else {
                    null
                }
            }
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Sends one location and progress sample stamped with the device's current time. It returns
     * the raw Result so the caller can inspect error codes.
     */
    suspend fun sendWalkPing(
        latitude: Double,
        longitude: Double,
        meters: Int,
        seconds: Int,
        steps: Int
    ): Result<WalkInfo> {
        val response = handle {
            mainApi.walk(
                latitude,
                longitude,
                meters,
                seconds,
                steps,
                System.currentTimeMillis()
            )
        }
        if (response is Success) {
            // Ping responses have their limit set to 0 before they are published. stats still
            // replaces it whenever limit holds a non-null value.
            response.data?.limit = 0
            walkInfoToday.emit(response.data)
        } else if (response is Error && response.code == 668) {
            // An Error with code 668 marks walking as stopped, which also clears the cached total
            // walk info.
            setHasStartedWalking(false)
        }
        return response
    }

    /**
     * Returns null on failure. On success it also publishes the flag to hasUserStartedWalking, so
     * observers and the caller see the same answer.
     */
    suspend fun hasUserWalkedToday(): Boolean? {
        val response = handle { mainApi.hasUserWalkedOnDate(System.currentTimeMillis()) }
        return if (response is Success) {
            val data = response.data
            data?.let {
                hasUserStartedWalking.emit(data.hasWalkingInfoForToday)
            }
            data?.hasWalkingInfoForToday
        } else {
            null
        }
    }

    /**
     * Unlike getTotalWalkInfo, this always goes to the network and bypasses the storage cache.
     */
    suspend fun getTotalWalkInfoForUser(): WalkInfo? {
        val response = handle { mainApi.getTotalWalkingInfoForCharacter() }
        return if (response is Success) {
            response.data
        } else {
            null
        }
    }

    /**
     * Both outcomes go through setHasStartedWalking, so cached total walk info is discarded on
     * success and on failure alike.
     */
    suspend fun startWalking(): Boolean {
        val response = handleCompletable { mainApi.startWalking() }
        return if (response is Success) {
            setHasStartedWalking(true)
            true
        } else {
            setHasStartedWalking(false)
            false
        }
    }

    /**
     * Maps profile.walkers ids to CharacterItems. Two fixed ids get dedicated characters, ids with
     * a known prefix (matched case-insensitively) become a UniqueCharacter with that prefix's
     * image, and any other id is dropped. For example, ["walkpass", "Men_01", "x"] yields WalkPass
     * and UniqueCharacter("Men_01"). mutableSetOf keeps first-seen order and removes duplicates as
     * far as CharacterItem equality allows.
     */
    fun createAvailableCharacterList(profile: Profile): List<CharacterItem> {
        val availableCharacterItemSet = mutableSetOf<CharacterItem>()
        profile.walkers.forEach { character ->
            when (character) {
                "walkpass" -> {
                    availableCharacterItemSet.add(
                        CharacterItem(
                            Character.WalkPass(),
                            R.drawable.img_character_walkpass
                        )
                    )
                }

                "electricity-generator" -> {
                    availableCharacterItemSet.add(
                        CharacterItem(
                            Character.ElectricityGenerator(),
                            R.drawable.img_character_eg
                        )
                    )
                }

                else -> when {
                    character.startsWith("men_", ignoreCase = true) -> {
                        availableCharacterItemSet.add(
                            CharacterItem(
                                Character.UniqueCharacter(character),
                                R.drawable.img_character_man
                            )
                        )
                    }

                    character.startsWith("women_", ignoreCase = true) -> {
                        availableCharacterItemSet.add(
                            CharacterItem(
                                Character.UniqueCharacter(character),
                                R.drawable.img_charatcer_woman
                            )
                        )
                    }

                    character.startsWith("hybrid_", ignoreCase = true) -> {
                        availableCharacterItemSet.add(
                            CharacterItem(
                                Character.UniqueCharacter(character),
                                R.drawable.img_character_hybrid
                            )
                        )
                    }

                    character.startsWith("supernatural_", ignoreCase = true) -> {
                        availableCharacterItemSet.add(
                            CharacterItem(
                                Character.UniqueCharacter(character),
                                R.drawable.img_character_supernatural
                            )
                        )
                    }

                    else -> {}
                }
            }
        }

        return availableCharacterItemSet.toList()
    }

    /**
     * Keeps the stored character only if the list holds a character with the same name. Otherwise
     * it falls back to the first entry, or to null when the list is empty.
     */
    suspend fun findLastPickedCharacter(availableCharacterList: List<CharacterItem>): Character? {
        val lastPickedCharacter = getCharacter()
        return if (lastPickedCharacter != null && availableCharacterList.map { it.character }
                .any { it.name == lastPickedCharacter.name }) {
            lastPickedCharacter
        } else {
            availableCharacterList.firstOrNull()?.character
        }
    }

    /**
     * Emits the cached profile first, then the fresh one if the fetch succeeds. That gives at most
     * two emissions, and none when both are null.
     */
    suspend fun getProfileFlow(character: Character?): Flow<Profile?> = flow {
        getCachedProfile()?.let { profile -> emit(profile) }
        fetchProfile(character)?.also { profile -> emit(profile) }
    }

    suspend fun fetchProfile(character: Character? = null): Profile? {
        val response =
            handle { mainApi.getUserProfile(character?.name) }
        return if (response is Success) {
            // Saving the successful response means later getCachedProfile and getProfile calls
            // read this profile.
            userStorage.saveProfile(response.data)
            response.data
        } else {
            null
        }
    }

    suspend fun getCachedProfile(): Profile? {
        return userStorage.getProfile()
    }

    suspend fun getProfile(character: Character?): Profile? {
        // Works cache-first: the network is used only when no profile is stored, so character has
        // no effect while a cached profile exists.
        return userStorage.getProfile() ?: fetchProfile(character)
    }

    suspend fun saveTotalWalkInfo(walkInfoTotal: WalkInfo?) {
        userStorage.saveTotalWalkInfo(walkInfoTotal)
    }

    /**
     * Blocks the calling thread via runBlocking. Deleting the total walk info on every state
     * change makes getTotalWalkInfo fetch it again from the API.
     */
    private fun setHasStartedWalking(hasStartedWalking: Boolean) {
        runBlocking {
            userStorage.deleteTotalWalkInfo()
            hasUserStartedWalking.emit(hasStartedWalking)
        }
    }

    suspend fun getDistanceUnit(): DistanceUnit {
        return userStorage.getDistanceUnit()
    }

    suspend fun saveDistanceUnit(distanceUnit: DistanceUnit) {
        userStorage.saveDistanceUnit(distanceUnit)
    }

    suspend fun getCharacter(): Character? {
        return userStorage.getCharacter()
    }

    suspend fun saveCharacter(character: Character?) {
        userStorage.saveCharacter(character)
    }

    suspend fun getNotifications(): Int {
        return userStorage.getUnreadNotifications()
    }

    /**
     * Keeps the stored count and the notifications flow in step.
     */
    suspend fun saveNotifications(number: Int) {
        userStorage.putUnreadNotifications(number)
        notifications.emit(number)
    }

    /**
     * Reads the stored count, then stores and emits that count plus one; for example, a stored 3
     * becomes 4 in both places.
     */
    suspend fun incrementNotifications() {
        (getNotifications() + 1).let {
            userStorage.putUnreadNotifications(getNotifications() + 1)
            notifications.emit(it)
        }
    }

    /**
     * Clears storage and resets the notification counter to 0. The walking, limit and stats flows
     * keep their current values.
     */
    fun clearData() {
        userStorage.clear()
        runBlocking {
            notifications.emit(0)
        }
    }
}
