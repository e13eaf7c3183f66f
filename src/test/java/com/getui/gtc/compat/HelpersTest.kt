/*
 * Each test hands real framework objects to one Helpers overload, then reads the outcome back
 * through the public Android API or Robolectric's shadows. A test therefore passes only if the
 * call's effect reached the platform, not merely if it returned. The shared application context
 * comes from Robolectric, as do the activities. Broadcasts and permission requests are observed
 * through the main looper and the activity shadow.
 */
package com.getui.gtc.compat

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Looper
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.getui.gtc.compat.`f$$ExternalSyntheticApiModelOutline4` as Helpers
import com.hjq.permissions.PermissionFragment
import io.dcloud.common.core.ui.keyboard.DCEditText
import java.util.Locale
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Robolectric supplies the Android framework on the JVM; notifications, receivers, loopers and
 * activities would not work here without it.
 */
@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun notificationBuilderChannelAndGroup() {
        assertEquals("uploads", Helpers.m(context, "uploads").build().channelId)
        val channel = Helpers.m("uploads", "Uploads", NotificationManager.IMPORTANCE_LOW)
        // Comparing lists lets one assertion report all three fields at once when any differs.
        assertEquals(listOf("uploads", "Uploads", NotificationManager.IMPORTANCE_LOW), listOf(channel.id, channel.name, channel.importance))
        val group = Helpers.m("media", "Media")
        assertEquals(listOf("media", "Media"), listOf(group.id, group.name))
    }

    @Test
    fun registeredReceiversGetMatchingBroadcasts() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        val received = mutableListOf<String>()
        // The receiver keeps actions in arrival order, so the assertion below also checks
        // ordering.
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received += intent.action!!
            }
        }
        // RECEIVER_NOT_EXPORTED still admits the app's own sendBroadcast, which is all this test
        // sends.
        Helpers.m(activity, receiver, IntentFilter("first"), Context.RECEIVER_NOT_EXPORTED)
        Helpers.m(activity, receiver, IntentFilter("second"), null, null, Context.RECEIVER_NOT_EXPORTED)
        // "other" matches neither filter, so its absence from the expected list shows the filters
        // are honoured.
        listOf("first", "second", "other").forEach { activity.sendBroadcast(Intent(it)) }
        // Robolectric's default paused looper queues broadcasts until the main looper idles;
        // without this, received stays empty.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("first", "second"), received)
    }

    @Test
    fun localeListHoldsTheLocales() {
        // toLanguageTags joins the tags with commas in the array's order, so the order of the
        // input is checked too.
        assertEquals("en-US,fr-FR", Helpers.m(arrayOf(Locale.US, Locale.FRANCE)).toLanguageTags())
    }

    @Test
    fun permissionFragmentAsksItsActivity() {
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // commit.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val fragment = PermissionFragment()
        // commitNow attaches the fragment synchronously, so it has a host activity before the
        // request is made.
        activity.fragmentManager.beginTransaction().add(fragment, "permissions").commitNow()
        Helpers.m(fragment, arrayOf(Manifest.permission.CAMERA), 7)
        // A permission request leaves the platform as an activity started for result, with the
        // permissions as an extra. The shadow keeps that intent, so code and names can be read
        // back.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(7, request.requestCode)
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))
    }

    @Test
    fun editTextHoldsTheInsertionCallback() {
        val editText = DCEditText(context)
        // Only identity matters here, so every method simply accepts.
        val callback = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode, menu: Menu) = true
            override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = true
            override fun onActionItemClicked(mode: ActionMode, item: MenuItem) = true
            override fun onDestroyActionMode(mode: ActionMode) {}
        }
        Helpers.m(editText, callback)
        // assertSame, not assertEquals: the very callback object must be stored.
        assertSame(callback, editText.customInsertionActionModeCallback)
    }
}
