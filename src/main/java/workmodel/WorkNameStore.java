package workmodel;

import java.util.List;

/**
 * Stores the names of work.
 */
public interface WorkNameStore {
    void insert(WorkName workName);

    List getNamesForWorkSpecId(String workSpecId);
}
