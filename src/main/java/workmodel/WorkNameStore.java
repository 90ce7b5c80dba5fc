/*
 * Inserts work names and returns the names recorded for a work spec id.
 */
package workmodel;

import androidx.work.impl.model.WorkName;

import java.util.List;

/**
 * Stores the names of work.
 */
public interface WorkNameStore {
    void insert(WorkName workName);

    List getNamesForWorkSpecId(String workSpecId);
}
