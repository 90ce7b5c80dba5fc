/*
 * Serves every meter reading call straight from the mock data source's canned answers, with no
 * state of its own.
 */
package nz.co.alvorio.android.services.mock

import mockdata.MockDataSource
import nz.co.alvorio.android.services.MeterReadingService

class MockMeterReadingService(dataSource: MockDataSource) : MeterReadingService by dataSource.create(MeterReadingService::class.java)
