/*
 * Checks under Robolectric that a second addKV with the same key replaces the stored value, that a
 * DAO taken afresh from getInstance reads it, and that an unknown key reads as null.
 */
package com.km.roomdb

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.km.roomdb.models.PairKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppRoomDBTest {

    @Test
    fun keepsValueAcrossNewDaoAndMissingKeyIsNull() {
        val context = RuntimeEnvironment.getApplication()
        AppRoomDB.getInstance(context).pairKVDao().addKV(PairKV("ping_type", "1"))
        AppRoomDB.getInstance(context).pairKVDao().addKV(PairKV("ping_type", "0"))

        val dao = AppRoomDB.getInstance(context).pairKVDao()
        assertEquals("0", dao.getKV("ping_type")?.value)
        // One row after two adds for "ping_type", so the second add replaced the first.
        assertEquals(1L, dao.getKVSize())
        assertNull(dao.getKV("no_such_key"))
    }
}
