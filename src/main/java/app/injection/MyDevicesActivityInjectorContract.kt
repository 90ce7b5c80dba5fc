package app.injection

interface MyDevicesActivityInjectorContract : RewardRepository
