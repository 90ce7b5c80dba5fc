package nz.co.alvorio.android.services.mock

import mockdata.MockDataSource
import nz.co.alvorio.android.services.CustomerService

class MockCustomerService(dataSource: MockDataSource) : CustomerService by dataSource.create(CustomerService::class.java)
