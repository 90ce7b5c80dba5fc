package workmodel;

/**
 * A unique name given to a piece of work.
 */
public class WorkName extends androidx.work.impl.model.WorkName {
    public WorkName(String name, String workSpecId) {
        super(name, workSpecId);
    }
}
