package nz.co.alvorio.android.util

/** The placeholder-content binding that UtilFactory hands out; nothing reads a member of it. */
class DummyContentProvider
