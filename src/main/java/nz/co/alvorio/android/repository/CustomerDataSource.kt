/*
 * Holds a CustomerService and a SchedulerProvider given at construction, and declares no members
 * that use them.
 */
package nz.co.alvorio.android.repository

import schedulers.SchedulerProvider
import nz.co.alvorio.android.services.CustomerService

class CustomerDataSource(private val customerService: CustomerService, private val schedulerProvider: SchedulerProvider) {
}
