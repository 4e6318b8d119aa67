/*
 * Groups four exercise sections, learn, example use, spelling and listening-pronunciation, each
 * defaulting to a freshly constructed instance.
 */
package com.galvitro.eaandroid.data.api.models

class Sets(
        var learn: Learn = Learn(),
        var use_example: UseExample = UseExample(),
        var spelling: Spelling = Spelling(),
        var listening_pronunciation: ListeningPronunciation = ListeningPronunciation()
)
