/*
 * Groups a header, the current challenge and past challenges, each defaulting to empty.
 */
package com.galvitro.eaandroid.data.api.models.challenge

class ChallengeSet (
    val header: Header = Header(),
    val currentChallenge: Challenge = Challenge(),
    val pastChallenges: List<Challenge> = ArrayList()
)
