/*
 * Persists the walker's profile, total walk info, distance unit, chosen character and unread
 * notification count in Paper's default book, each under its own string key below. Each suspend
 * function reads, writes or deletes one key; most switch to Dispatchers.IO, while some run on the
 * caller's dispatcher. Savers given null delete the key instead, so a later read returns null.
 * Reads of the unit and the count fall back to KM and 0 when nothing is stored.
 */
package com.peldetro.walkers.walkservice

import com.peldetro.walkers.util.DistanceUnit
import com.peldetro.walkers.walkservice.model.Character
import com.peldetro.walkers.walkservice.model.Profile
import com.peldetro.walkers.walkservice.model.WalkInfo
import io.paperdb.Paper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object WalkerStorage {

    private const val keyProfile = "profile"
    private const val keyTotalWalkInfo = "totalWalkInfo"
    private const val keyUnitDistance = "unitDistance"
    private const val keyCharacter = "characterWalker"
    private const val keyNotifications = "keyNotifications"


    /*PROFILE*/
    suspend fun saveProfile(profile: Profile?) = withContext(Dispatchers.IO) {
        // A null profile goes through deleteProfile, whose nested withContext on the same IO
        // dispatcher simply continues there.
        if (profile != null) Paper.book().write(keyProfile, profile)
        else deleteProfile()
    }

    suspend fun getProfile(): Profile? = withContext(Dispatchers.IO) {
        Paper.book().read<Profile>(keyProfile)
    }

    suspend fun deleteProfile() = withContext(Dispatchers.IO) {
        Paper.book().delete(keyProfile)
    }
    /*PROFILE*/

    /*WALKER INFO*/
    suspend fun saveTotalWalkInfo(walkInfo: WalkInfo?) = withContext(Dispatchers.IO) {
        if (walkInfo != null) Paper.book().write(keyTotalWalkInfo, walkInfo)
        else Paper.book().delete(keyTotalWalkInfo)
    }

    suspend fun getTotalWalkInfo(): WalkInfo? = withContext(Dispatchers.IO) {
        Paper.book().read<WalkInfo>(keyTotalWalkInfo)
    }

    suspend fun deleteTotalWalkInfo() {
        Paper.book().delete(keyTotalWalkInfo)
    }
    /*WALKER INFO*/


    /*DISTANCE UNITS*/

    suspend fun saveDistanceUnit(unit: DistanceUnit) = withContext(Dispatchers.IO) {
        Paper.book().write(keyUnitDistance, unit)
    }


    suspend fun getDistanceUnit(): DistanceUnit {
        // Without a prior saveDistanceUnit the read gives null and KM is returned; this read runs
        // on the caller's dispatcher.
        return Paper.book().read<DistanceUnit>(keyUnitDistance) ?: DistanceUnit.KM
    }

    /*DISTANCE UNITS*/


    /*Character*/

    suspend fun saveCharacter(character: Character?) = withContext(Dispatchers.IO) {
        if (character != null) Paper.book().write(keyCharacter, character)
        else Paper.book().delete(keyCharacter)
    }

    suspend fun clearCharacter() {
        Paper.book().delete(keyCharacter)
    }

    suspend fun getCharacter(): Character? {
        return Paper.book().read<Character>(keyCharacter)
    }
    /*Character*/


    /*Notifications*/

    suspend fun putUnreadNotifications(number: Int) = withContext(Dispatchers.IO) {
        Paper.book().write(keyNotifications, number)
    }

    suspend fun getUnreadNotifications(): Int = withContext(Dispatchers.IO) {
        // Returns 0 when no count was ever stored or after clear() removed it.
        Paper.book().read<Int>(keyNotifications) ?: 0
    }
    /*Notifications*/


    fun clear() {
        // Wipes four keys on the calling thread without switching dispatcher; the distance unit
        // key is kept, so getDistanceUnit still returns the saved choice afterwards.
        Paper.book().delete(keyTotalWalkInfo)
        Paper.book().delete(keyProfile)
        Paper.book().delete(keyCharacter)
        Paper.book().delete(keyNotifications)
    }

}
