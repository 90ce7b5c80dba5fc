/*
 * Serves every payment call from the mock data source's canned answers, unchanged.
 */
package nz.co.alvorio.android.services.mock

import mockdata.MockDataSource
import nz.co.alvorio.android.services.PaymentService

class MockPaymentService(dataSource: MockDataSource) : PaymentService by dataSource.create(PaymentService::class.java)
