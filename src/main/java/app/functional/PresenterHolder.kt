/*
 * Task is a fun interface, so the held task can be passed in as a lambda.
 */
package app.functional

/**
 * Holds the task that ContentCommitHandler.call() runs.
 */
class PresenterHolder(@JvmField val anonymous: Task) {
    fun interface Task {
        fun execute()
    }
}
