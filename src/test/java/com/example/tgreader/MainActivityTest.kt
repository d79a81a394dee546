/*
 * Drives MainActivity under Robolectric and checks its views against the default shared
 * preferences, which it reads when created and writes on button clicks. Each test opens a new
 * screen with open(), so reopening after a click shows that a value was stored and not only
 * displayed. Toasts and started activities are read back through Robolectric shadows. The last
 * test checks the generated binding class directly.
 */
package com.example.tgreader

import android.content.Intent
import android.content.pm.ResolveInfo
import android.provider.Settings
import android.service.notification.NotificationListenerService
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.preference.PreferenceManager
import com.example.tgreader.databinding.ActivityMainBinding
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is the preference file the screen writes. Robolectric gives each test a fresh
     * application, so the file starts empty and the screen shows its defaults.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    /** Starts the screen as the launcher does and binds its views. */
    private fun open() = ActivityMainBinding.bind(Robolectric.setupActivity(MainActivity::class.java)
        .findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

    /**
     * Checks both the label and the tint, so a screen whose text and color disagree fails. The
     * tint is compared by its default-state color against the resolved color resource.
     */
    private fun ActivityMainBinding.shows(color: Int, toggle: String) {
        assertEquals(toggle, btnToggle.text.toString())
        assertEquals(app.getColor(color), btnToggle.backgroundTintList!!.defaultColor)
    }

    /**
     * Only the most recent toast is read, so each assertion sees the toast from the click just
     * before it.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun opensWithDefaults() {
        val screen = open()
        screen.shows(android.R.color.holo_green_dark, "Озвучення УВІМКНЕНО")
        assertTrue(screen.cbWords.isChecked)
        // With empty preferences, the channel field falls back to the service's DEFAULT_CHANNELS.
        assertEquals(NotifReaderService.DEFAULT_CHANNELS, screen.etChannels.text.toString())
        assertEquals(app.getString(R.string.app_version_label), screen.tvVersion.text)
        assertTrue(listOf(screen.btnGrantAccess, screen.btnSave, screen.btnCheckUpdates).all { it.text.isNotBlank() })
    }

    @Test
    fun toggleFlipsEnabled() {
        val screen = open()
        screen.btnToggle.performClick()
        // The default here is true, so this passes only if the click actually wrote false.
        assertFalse(prefs.getBoolean("enabled", true))
        screen.shows(android.R.color.holo_red_dark, "Озвучення ВИМКНЕНО")
        assertEquals(app.getString(R.string.tts_off), toast())
        // A second, independent screen also starts red, so the state is read from preferences at
        // creation.
        open().shows(android.R.color.holo_red_dark, "Озвучення ВИМКНЕНО")

        screen.btnToggle.performClick()
        // The default is false here, so true proves the second click wrote it.
        assertTrue(prefs.getBoolean("enabled", false))
        screen.shows(android.R.color.holo_green_dark, "Озвучення УВІМКНЕНО")
        assertEquals(app.getString(R.string.tts_on), toast())
    }

    @Test
    fun saveStoresTrimmedFiltersThatTheScreenShowsAgain() {
        var screen = open()
        screen.cbWords.isChecked = false
        screen.etWords.setText("  ракета, тривога \n")
        screen.etChannels.setText(" Новини \n")
        screen.btnSave.performClick()
        // Only the ends are trimmed, and the inner comma and space stay in the stored value.
        assertEquals("ракета, тривога", prefs.getString("filter_keywords", null))
        assertEquals(app.getString(R.string.saved), toast())

        screen = open()
        assertFalse(screen.cbWords.isChecked)
        assertEquals("ракета, тривога", screen.etWords.text.toString())
        assertEquals("Новини", screen.etChannels.text.toString())

        // A blank channel list does not survive a save: the reopened screen falls back to
        // DEFAULT_CHANNELS.
        screen.etChannels.setText("   ")
        screen.btnSave.performClick()
        assertEquals(NotifReaderService.DEFAULT_CHANNELS, open().etChannels.text.toString())
    }

    @Test
    fun grantAccessOpensListenerSettingsWhereTheServiceIsListed() {
        val screen = open()
        screen.btnGrantAccess.performClick()
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(app).nextStartedActivity.action)

        // From here on, an intent with no registered handler fails to start. Only general settings
        // is registered, so the click falls back from listener settings to it.
        shadowOf(app).checkActivities(true)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Settings.ACTION_SETTINGS), ResolveInfo())
        screen.btnGrantAccess.performClick()
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(app).nextStartedActivity.action)

        // single() requires exactly one notification-listener service declared for this package in
        // the manifest.
        val listener = app.packageManager.queryIntentServices(
            Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(app.packageName), 0).single()
        assertEquals(NotifReaderService::class.java.name, listener.serviceInfo.name)
        assertEquals("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE", listener.serviceInfo.permission)
    }

    @Test
    fun checkUpdatesOpensTheAddressOrToastsIt() {
        val screen = open()
        screen.btnCheckUpdates.performClick()
        val view = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://updates.example/app", view.dataString)

        // With no handler for the view intent, the click shows the address in a toast instead of
        // opening it.
        shadowOf(app).checkActivities(true)
        screen.btnCheckUpdates.performClick()
        assertEquals("https://updates.example/app", toast())
    }

    @Test
    fun bindingInflatesTheLayoutOrNamesTheMissingView() {
        assertTrue(ActivityMainBinding.inflate(LayoutInflater.from(app)).root is ScrollView)
        // A bare ScrollView lacks every required child. The message names btnCheckUpdates as the
        // first missing id the bind finds.
        val missing = runCatching { ActivityMainBinding.bind(ScrollView(app)) }.exceptionOrNull()
        assertTrue(missing is NullPointerException)
        assertEquals("Missing required view with ID: com.example.tgreader:id/btnCheckUpdates", missing!!.message)
    }
}
