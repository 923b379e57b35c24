/*
 * Declares option values for collation and date formatting. Undefined and Null are singleton
 * markers distinct from Kotlin null, and most enums have an UNDEFINED entry for an option left
 * out.
 */
package N0

/** Range error. */
class RangeErrorException(message: String, code: Int) : Exception(message)

/** The undefined value of an option. */
object Undefined

/** The null value of an option. */
object Null

enum class CaseFirst { UPPER, LOWER, FALSE }

/**
 * A new holder reports LOCALE as its strength level, as CollationTest checks.
 */
enum class Sensitivity { BASE, ACCENT, CASE, VARIANT, LOCALE }

/**
 * The style index helpers map FULL to SHORT onto 0 to 3 and throw for UNDEFINED.
 */
enum class DateStyle { FULL, LONG, MEDIUM, SHORT, UNDEFINED }

enum class TimeStyle { FULL, LONG, MEDIUM, SHORT, UNDEFINED }

enum class Weekday { LONG, SHORT, NARROW, UNDEFINED }

enum class Era { LONG, SHORT, NARROW, UNDEFINED }

enum class Year { NUMERIC, TWO_DIGIT, UNDEFINED }

enum class Day { NUMERIC, TWO_DIGIT, UNDEFINED }

enum class Hour { NUMERIC, TWO_DIGIT, UNDEFINED }

enum class Minute { NUMERIC, TWO_DIGIT, UNDEFINED }

enum class Second { NUMERIC, TWO_DIGIT, UNDEFINED }

enum class Month { NUMERIC, TWO_DIGIT, LONG, SHORT, NARROW, UNDEFINED }

enum class TimeZoneName { LONG, LONG_OFFSET, LONG_GENERIC, SHORT, SHORT_OFFSET, SHORT_GENERIC, UNDEFINED }

enum class HourCycle { H11, H12, H23, H24, UNDEFINED }
