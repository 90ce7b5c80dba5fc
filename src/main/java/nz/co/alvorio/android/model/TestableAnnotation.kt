package nz.co.alvorio.android.model

/** Marks classes that tests replace; it has no effect at run time. */
annotation class TestableAnnotation
