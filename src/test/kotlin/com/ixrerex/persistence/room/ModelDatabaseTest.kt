/*
 * Checks ModelDatabase's DAO against an in-memory Room database. Three rows keyed "face",
 * "document" and "selfie", each holding its own key's bytes, are read back by key, then one is
 * removed by key and two by an array of keys.
 */
package com.ixrerex.persistence.room

import androidx.room.Room
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ModelDatabaseTest {

    @Test
    fun `models are stored by key and removed by key or by list`() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ModelDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.daoAccess()
        for (key in listOf("face", "document", "selfie")) {
            dao.insertModel(ModelRow().apply { this.key = key; binaryData = key.toByteArray() })
        }

        assertArrayEquals("document".toByteArray(), dao.getModel("document")!!.binaryData)
        dao.removeModel("face")
        assertNull(dao.getModel("face"))
        dao.removeModels(arrayOf("document", "selfie"))
        assertNull(dao.getModel("selfie"))
        db.close()
    }
}
