// Stand-in for part of the identity-verification SDK (com.ixrerex: only some of its classes are in
// the tree, and it is not served): the SDK's object store database.
package com.ixrerex.persistence.room;

import androidx.room.RoomDatabase;

public abstract class ModelDatabase extends RoomDatabase {
    public abstract ModelDao daoAccess();
}
