/*
 * Posts single notifications to a newly created NotifReaderService and checks what its
 * TextToSpeech is asked to say under different preference values. spoken() builds one notification
 * from a given package and passes it straight to onNotificationPosted. It then reads the newest
 * TextToSpeech instance, so null means that service spoke nothing. Tests edit preferences between
 * calls, and each new service then applies them.
 */
package com.example.tgreader

import android.app.Notification
import android.os.Process
import android.service.notification.StatusBarNotification
import android.speech.tts.TextToSpeech
import androidx.preference.PreferenceManager
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(RobolectricTestRunner::class)
class NotifReaderServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private val channel = "НеПоБарабану🇺🇦"

    /** What a newly created service speaks for one notification, or null. */
    private fun spoken(title: String, text: String = "привіт", pkg: String = "org.telegram.messenger"): String? {
        // Notification.Builder needs a channel id, and the id itself plays no part in filtering.
        val notification = Notification.Builder(app, "messages").setContentTitle(title).setContentText(text).build()
        Robolectric.buildService(NotifReaderService::class.java).create().get().onNotificationPosted(
            StatusBarNotification(pkg, pkg, 1, null, 0, 0, notification, Process.myUserHandle(), null, 0L))
        return tts().lastSpokenText
    }

    private fun tts() = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())

    @Test
    fun speaksTelegramNotificationOfDefaultChannelAndShutsDownItsVoice() {
        // Only the content text is spoken, not the title.
        assertEquals("Увага, ракета", spoken(channel, "Увага, ракета"))
        // QUEUE_ADD lets a new message wait behind the current one instead of cutting it off.
        assertEquals(TextToSpeech.QUEUE_ADD, tts().queueMode)
        Robolectric.buildService(NotifReaderService::class.java).create().destroy()
        assertTrue(tts().isShutdown)
    }

    @Test
    fun readsOnlyTelegramWhenEnabledFromListedChannels() {
        // A lowercase title with extra words still matches, so channel matching ignores case and
        // accepts partial titles.
        assertEquals("привіт", spoken("непобарабану (чат): Олег"))
        assertNull(spoken("Інший канал"))
        assertNull(spoken(channel, pkg = "com.whatsapp"))

        // A saved list replaces the default. Its surrounding whitespace and blank lines are
        // ignored, and matching still ignores case.
        prefs.edit().putString("filter_channels", "  Новини \n\n").apply()
        assertEquals("привіт", spoken("Усі НОВИНИ"))
        assertNull(spoken(channel))

        prefs.edit().putBoolean("enabled", false).apply()
        assertNull(spoken("Усі НОВИНИ"))
    }

    @Test
    fun keywordsRestrictOnlyWhileTheFilterIsOnAndHoldsOne() {
        // A list of only separators and whitespace counts as empty, so it restricts nothing.
        prefs.edit().putString("filter_keywords", " , \n").apply()
        assertEquals("привіт", spoken(channel))

        prefs.edit().putString("filter_keywords", "ракета,\n тривога ").apply()
        assertNull(spoken(channel))
        // A keyword matches the text regardless of case.
        assertEquals("Оголошено ТРИВОГА!", spoken(channel, "Оголошено ТРИВОГА!"))

        prefs.edit().putBoolean("words_enabled", false).apply()
        assertEquals("привіт", spoken(channel))
    }
}
