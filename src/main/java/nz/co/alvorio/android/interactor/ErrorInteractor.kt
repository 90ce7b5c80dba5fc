package nz.co.alvorio.android.interactor

/** The error screen's interactor; the screen asks it nothing yet. */
class ErrorInteractor
