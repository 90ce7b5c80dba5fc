/*
 * Serves every product call from the mock data source's canned answers, unchanged.
 */
package nz.co.alvorio.android.services.mock

import mockdata.MockDataSource
import nz.co.alvorio.android.services.ProductService

class MockProductService(dataSource: MockDataSource) : ProductService by dataSource.create(ProductService::class.java)
