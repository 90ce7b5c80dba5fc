package factory

typealias NamedSetFactory = analytics.AnalyticsConfig
