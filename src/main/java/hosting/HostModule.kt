package hosting

/** Hands the host activity to the providers that build its presenter. */
class HostModule(@JvmField val host: Any)
