package w2;

public final class o_2 {
    /**
     * An event sent to each listener of type T.
     */
    public interface a_2<T> {
        void invoke(T listener);
    }
}
