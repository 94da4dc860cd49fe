/*
 * Describes each outcome a login can end in, as one sealed hierarchy that callers match with when.
 * The payload fields sit on the base class with null or false defaults. Only Success passes
 * values, and it requires a token, so the error subclasses carry nothing. All members are plain
 * classes, so two reports compare by identity rather than by content.
 */
package com.peldetro.walkers.login

import com.peldetro.walkers.authentication.Token
import com.peldetro.walkers.walkservice.model.Profile
import com.peldetro.walkers.walkservice.model.WalkInfo

sealed class UserLoginReport(
    var token: Token? = null,
    var profile: Profile? = null,
    var hasWalked: Boolean = false,
    var totalWalkInfo: WalkInfo? = null,
    var character: com.peldetro.walkers.walkservice.model.Character? = null
) {

    class EmailDoesNotExist : UserLoginReport()
    class InvalidEmail : UserLoginReport()
    class InvalidEmailAndPassword : UserLoginReport()
    class InvalidPassword : UserLoginReport()
    class PasswordMismatch : UserLoginReport()
    class RequiredWalkpass : UserLoginReport()
    class QRError : UserLoginReport()
    class TokenError : UserLoginReport()
    class WalkInfoError : UserLoginReport()
    class TokenNotFoundError : UserLoginReport()
    class Success(
        token: Token,
        profile: Profile?,
        hasWalked: Boolean,
        totalWalkInfo: WalkInfo?,
        character: com.peldetro.walkers.walkservice.model.Character?
    ) : UserLoginReport(token, profile, hasWalked, totalWalkInfo, character)
}
