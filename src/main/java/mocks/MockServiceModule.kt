package mocks

/**
 * The module of demo mode's service bindings (MockLoginServiceProvider and the switching providers).
 */
class MockServiceModule
