package app.injection

interface SendFeedbackInjectorContract : RateStore
