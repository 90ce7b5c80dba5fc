package app.state

/**
 * Handles the result that a screen hands back.
 */
interface ResultHandler
