package nz.co.alvorio.android.model

/** Marks a class that tests replace. */
annotation class TestableAnnotation
