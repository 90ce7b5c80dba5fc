package app.time

/** Formats how long ago a time was; the meter-status helper and the drawer are handed one. */
class TimeAgoFormatter
