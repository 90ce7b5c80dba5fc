package Y3;

public interface b_2<T> extends dagger.internal.Factory<T> {
}
