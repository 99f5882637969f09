/*
 * Holds one classification's data as mutable fields that Java reads and writes directly. Numbers
 * start at zero, labels at an empty list, and the texts at null until a mapper fills them.
 */
package scoring

/**
 * One TNM classification as the calculator and the description screen read it: kind 0 of
 * app.grades.ResultMapper fills the calculator part (labels = grade names in order, stepCount =
 * number of grades, firstGradeOrder = id of the first grade), kind 1 the description part (remarks =
 * attention, heading = the Title_Notes entry, text = the Notes entries joined with CRLF).
 */
class Calculator {
    @JvmField var id: Int = 0
    @JvmField var name: String? = null
    @JvmField var grades: String? = null
    @JvmField var histologicalType: String? = null
    /**
     * Starts as an empty list rather than null, so callers can add labels without a check.
     */
    @JvmField var labels: ArrayList<String> = ArrayList()
    @JvmField var stepCount: Int = 0
    @JvmField var maxGradeOrder: Int = 0
    @JvmField var firstGradeOrder: Int = 0
    @JvmField var remarks: String? = null
    @JvmField var heading: String? = null
    @JvmField var text: String? = null
}
