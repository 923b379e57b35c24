package K3

import java.util.concurrent.TimeUnit

/** Connection pool bound to the task runner [taskRunner], keeping idle connections alive in [timeUnit] units. */
class ConnectionPool(@JvmField val taskRunner: J3.TaskRunner, @JvmField val timeUnit: TimeUnit)
