package app.common

/**
 * The form input checker the component hands to the forgot-password and meter-reading presenters.
 */
class InputValidator @JvmOverloads constructor(val flags: Int = 0)
