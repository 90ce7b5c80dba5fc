package di;

public interface Factory<T> extends dagger.internal.Factory<T> {
}
