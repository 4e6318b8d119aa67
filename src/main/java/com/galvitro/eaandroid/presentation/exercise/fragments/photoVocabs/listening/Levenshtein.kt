/*
 * Computes the edit distance between two strings in two ways, and a main method prints the
 * distance for three sample pairs. distance ignores case and keeps only one rolling row of costs.
 * measureDamerauLevenshtein keeps the whole matrix and also counts swapped characters, tracking
 * where characters were last matched.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.listening

import java.util.Locale
import kotlin.jvm.JvmStatic

object Levenshtein {

    @JvmStatic
    fun main(args: Array<String>) {
        val s = arrayOf(
            "kitten", "sitting",
            "saturday", "sunday",
            "rosettacode", "raisethysword"
        )
        for (i in s.indices step 2) {
            println("distance(" + s[i] + ", " + s[i+1] + ") = " + distance(s[i], s[i+1]))
        }
    }

    /**
     * Returns the number of single-character inserts, deletes or substitutions needed; for
     * example, "kitten" and "sitting" give 3. An empty input gives the other word's length.
     */
    fun distance(firstWord: String, secondWord: String): Int {
        val aLower = firstWord.lowercase(Locale.getDefault())
        val bLower = secondWord.lowercase(Locale.getDefault())
        // Starts as the row for the empty prefix of the first word, where reaching j characters
        // costs j inserts.
        val costs = IntArray(bLower.length + 1) { it }
        for (i in 1..aLower.length) {
            costs[0] = i
            // nw holds the previous row's value at column j-1, the diagonal cell.
            var nw = i - 1
            for (j in 1..bLower.length) {
                val cj = minOf(
                    1 + minOf(costs[j], costs[j - 1]),
                    if (aLower[i - 1] == bLower[j - 1])
                        nw else nw + 1
                )
                // Saves the old value before it is overwritten, so the next column still reads the
                // previous row as its diagonal.
                nw = costs[j]
                costs[j] = cj
            }
        }
        return costs[bLower.length]
    }

    /**
     * Measures the Damerau-Levenshtein distance.
     *
     * @param a            a character sequence
     * @param b            a character sequence
     * @return a distance between two character sequences
     */
    fun measureDamerauLevenshtein(
        a: CharSequence,
        b: CharSequence
    ): Int {
        val d = Array(a.length + 1) {
            IntArray(b.length + 1)
        }

        // Turning a prefix into an empty string costs its length in deletes.
        for (i in 0..a.length) d[i][0] = i
        for (j in 0..b.length) d[0][j] = j
        // last row in which each character of a was seen
        val da = HashMap<Char, Int>()

        for (i in 1..a.length) {
            var db = 0
            for (j in 1..b.length) {
                // k is the last row whose character of a equals b[j-1], with 0 meaning not yet
                // seen; l is the last column in this row that matched.
                val k = da.getOrDefault(b[j - 1], 0)
                val l = db
                val cost = if (a[i - 1] == b[j - 1]) {
                    db = j
                    0
                } else 1

                val min = mutableListOf<Int>()
                min.add(d[i - 1][j - 1] + cost)
                min.add(d[i][j - 1] + 1)
                min.add(d[i - 1][j] + 1)

                // transposition
                if (k != 0 && l != 0) {
                    // The swap costs the deletes between the rows, one transposition, and the
                    // inserts between the columns.
                    min.add(d[k - 1][l - 1] + (i - k - 1) + 1 + (j - l - 1))
                }

                // The list always holds at least three entries, so the non-null assertion cannot
                // fail.
                d[i][j] = min.minOrNull()!!
            }
            // This is recorded only after the row ends, so lookups within the row see only earlier
            // rows.
            da[a[i - 1]] = i
        }

        return d[a.length][b.length]
    }
}
