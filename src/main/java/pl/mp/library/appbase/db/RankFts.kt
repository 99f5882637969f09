package pl.mp.library.appbase.db

import org.koin.core.context.GlobalContext
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import kotlin.math.ln
import kotlin.math.log

class RankFts {
    companion object {
        /**
         * BM25 over a matchinfo array laid out as p, c, n, average lengths per column, token
         * counts per column, then three values per term and column.
         */
        fun okapi25(matchinfo: Array<Int>, column: Int, b: Double = 0.75, k1: Double = 1.2): Double {
            val termCount = matchinfo[0]
            val colCount = matchinfo[1]
            val d = matchinfo[2].toDouble()
            val avgdl = matchinfo[3 + column].toDouble()
            val lx = matchinfo[3 + colCount + column].toDouble() // docTokensCount

            // Calculate the score.
            var score = 0.0
            for (term in 0 until termCount) {
                // Term blocks start at 3 + 2c; with c = 2, term 1, column 0 this reads index 3 + 4
                // + 6 = 13.
                val f = matchinfo[3 + (colCount * 2) + (term * colCount * 3) + column * 3].toDouble() // hits of term in column and row
                var arg = 1.0
                try {
                    val nq = matchinfo[3 + (colCount * 2) + (term * colCount * 3) + column * 3 + 2].toDouble() // rows with term at least once in column
                    // Takes the natural log of (d - nq + 0.5) / (nq + 0.5); if this throws, arg stays
                    // 1.0 and the term still scores.
                    arg = ln((d - nq + 0.5) / (nq + 0.5))
                } catch (e: Exception) {
                    val logger = GlobalContext.get().get<Logger>()
                    val tag = logger.tag
                    if (logger.config.minSeverity <= Severity.Error) {
                        logger.processLog(Severity.Error, tag, e, "FTS exception")
                    }
                }
                // Example: f = 2, k1 = 1.2, b = 0.75, lx equal to avgdl gives 2 * 2.2 / 3.2 =
                // 1.375 before weighting by arg.
                val score1 = (f * (k1 + 1)) / (f + k1 * (1 - b + b * (lx / avgdl))) * arg
                score += score1
            }

            return score
        }

        /**
         * Sums hits per record divided by records with a hit, for every phrase and column; phrases
         * with no matching records add nothing.
         */
        fun rankFts3(matchInfo: Array<Int>): Double {
            var phrase_count: Int
            var col_count: Int
            var hit_count: Double
            var x: Int
            var p: Int
            var c: Int

            // matchInfo is passed an integer array, which you then parse.
            phrase_count = matchInfo.get(0) // number of phrase matches for the whole query
            col_count = matchInfo.get(1) // number of columns in the FTS3 index
            hit_count = 0.0 // sum of the hit ratios over all phrases and columns

            // Indexes 0 and 1 are the counts, so hit triples start at 2 and advance by 3 per
            // phrase and column.
            x = 2 // we will begin working with the third value in the array
            c = 0 //we start with the first column

            while (c < col_count) {
                p = 0 //we start with the first phrase in the query
                while (p < phrase_count) {
                    val num_hits_subquery = matchInfo.get(x) // the number of hits for the subquery in the record
                    val num_records_subquery =
                            matchInfo.get(x + 1) //the number of the records with a hit for the subquery
                    if (num_records_subquery > 0) {
                        hit_count += (num_hits_subquery.toDouble() / num_records_subquery.toDouble()).toDouble()
                    }
                    x += 3
                    p++
                }
                c++
            }

            return hit_count
        }
    }
}
