/*
 * Round trip through dkDao on the app's Room database: insert returns the new row id, getBleKey
 * matches on both VIN and user id, and update and delete act on that one user's key.
 */
package com.nordarex.lib_common.database

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {

    @Test
    fun keysAreStoredPerVehicleAndUserAndReadBack() = runBlocking {
        val dao = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).dkDao()
        val key = BleKeyEntity(vin = "LVIN0001", status = 1, userId = "10001", dk = "dk-pub",
            userMKey = "user-pub", dkId = "key-1", privateKey = "user-priv")
        val id = dao.insertBleKey(key)

        val stored = dao.getBleKey("LVIN0001", "10001")!!
        // Equal to the inserted entity with only the generated id added, so every other field is
        // read back unchanged; insert returns a Long and the entity's id is an Int.
        assertEquals(key.copy(id = id.toInt()), stored)
        // The same VIN for another user finds nothing.
        assertNull(dao.getBleKey("LVIN0001", "10002"))

        // The stored object is changed in place and written back as the row with the same id.
        dao.updateBleKey(stored.apply { privateKey = "renewed" })
        assertEquals("renewed", dao.getBleKey("LVIN0001", "10001")!!.privateKey)

        dao.deleteBleKeyForVin("LVIN0001", "10001")
        assertNull(dao.getBleKey("LVIN0001", "10001"))
    }
}
