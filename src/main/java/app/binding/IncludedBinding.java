package app.binding;

/** The binding of an included layout. */
public final class IncludedBinding {
}
