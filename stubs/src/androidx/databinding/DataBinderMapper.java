/*
 * Stand-in for androidx.databinding's DataBinderMapper (databinding-runtime, not served here):
 * only the list of mappers a mapper depends on.
 */
package androidx.databinding;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
