package alerts

/** Hands the alert view to its injector. */
class AlertHolder(@JvmField val view: Any)
