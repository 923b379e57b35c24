package N0

/** Range error. */
class C_2(message: String, code: Int) : Exception(message)

/** The undefined value of an option. */
object A_2

/** The null value of an option. */
object B_2

enum class c_2 { UPPER, LOWER, FALSE }

enum class d_2 { BASE, ACCENT, CASE, VARIANT, LOCALE }

enum class f { FULL, LONG, MEDIUM, SHORT, UNDEFINED }

enum class o_2 { FULL, LONG, MEDIUM, SHORT, UNDEFINED }

enum class q_2 { LONG, SHORT, NARROW, UNDEFINED }

enum class h_2 { LONG, SHORT, NARROW, UNDEFINED }

enum class r_2 { NUMERIC, TWO_DIGIT, UNDEFINED }

enum class g_2 { NUMERIC, TWO_DIGIT, UNDEFINED }

enum class j_2 { NUMERIC, TWO_DIGIT, UNDEFINED }

enum class l_2 { NUMERIC, TWO_DIGIT, UNDEFINED }

enum class n_2 { NUMERIC, TWO_DIGIT, UNDEFINED }

enum class m_2 { NUMERIC, TWO_DIGIT, LONG, SHORT, NARROW, UNDEFINED }

enum class p_2 { LONG, LONG_OFFSET, LONG_GENERIC, SHORT, SHORT_OFFSET, SHORT_GENERIC, UNDEFINED }

enum class k_2 { H11, H12, H23, H24, UNDEFINED }
