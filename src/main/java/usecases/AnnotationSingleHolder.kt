package usecases

/** The annotation screen and the annotation it shows, handed to its injector. */
class AnnotationSingleHolder(val fragment: Any, val annotation: Any?)
