package util

/** What SourceWrapperFunction wraps in a SourceWrapper; no caller reads a member of it. */
interface Source
