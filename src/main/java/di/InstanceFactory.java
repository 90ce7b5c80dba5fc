package di;

public interface InstanceFactory<T> extends dagger.internal.Factory<T> {
}
