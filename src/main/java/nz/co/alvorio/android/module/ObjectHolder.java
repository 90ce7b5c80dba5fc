package nz.co.alvorio.android.module;

/**
 * Immutable holder of any single object value, fixed at construction.
 */
public final class ObjectHolder
{
  public final Object value;

  public ObjectHolder(Object value)
  {
    this.value = value;
  }
}
