package nz.co.alvorio.android.services.mock

import mockdata.MockDataSource
import nz.co.alvorio.android.services.LoginService

class MockLoginService(dataSource: MockDataSource) : LoginService by dataSource.create(LoginService::class.java)
