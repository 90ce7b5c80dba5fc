package nz.co.alvorio.android.util

/** The utilities binding that UtilProvider hands out; nothing reads a member of it. */
class Utilities
