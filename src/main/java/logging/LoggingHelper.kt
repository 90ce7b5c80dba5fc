package logging

/** What AssetsSwitchingProvider hands out for kind 1; nothing calls a member of it. */
class LoggingHelper
