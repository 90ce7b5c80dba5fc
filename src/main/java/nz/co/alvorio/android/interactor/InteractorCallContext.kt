/*
 * Lists how an interactor call may be made: standard, or forcing a fresh request.
 */
package nz.co.alvorio.android.interactor

enum class InteractorCallContext { STANDARD, FORCE_NEW_REQUEST }
