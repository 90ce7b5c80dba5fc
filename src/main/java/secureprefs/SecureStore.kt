package secureprefs

/** The screen's store of secure values; the daily usage screen keeps none yet. */
class SecureStore
