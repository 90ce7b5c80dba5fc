package util

/** What A_2 wraps in a SourceWrapper; no caller reads a member of it. */
interface Source
