package nz.co.alvorio.android.model

/**
 * Marks a class that tests replace or inspect.
 */
annotation class TestableAnnotation
