package K3

import java.util.concurrent.TimeUnit

/** Connection pool bound to the task runner [a], keeping idle connections alive in [b] units. */
class n_2(@JvmField val a: J3.c_2, @JvmField val b: TimeUnit)
