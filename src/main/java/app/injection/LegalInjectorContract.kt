package app.injection

interface LegalInjectorContract : AddressStore
