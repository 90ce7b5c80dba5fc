package nz.co.alvorio.android.util

/** Formats the insights graph's dates; the fragment holds it. */
class DateFormatter
