// Stand-in for part of the identity-verification SDK (com.ixrerex: only some of its classes are in
// the tree, and it is not served): the queries of the SDK's object store.
package com.ixrerex.persistence.room;

public interface ModelDao {
    ModelRow getModel(String key);

    void insertModel(ModelRow modelRow);

    void removeModel(String key);

    void removeModels(String[] keys);
}
