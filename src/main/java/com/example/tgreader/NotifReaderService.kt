package com.example.tgreader

import android.app.Notification
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.speech.tts.TextToSpeech
import androidx.preference.PreferenceManager

class NotifReaderService : NotificationListenerService() {

    private lateinit var tts: TextToSpeech

    override fun onCreate() {
        super.onCreate()
        // The init result is ignored, so a notification posted before the engine is ready, or
        // after init fails, is not spoken.
        tts = TextToSpeech(this) {}
    }

    override fun onDestroy() {
        // The engine is shut down before super.onDestroy(), so it is not left holding its
        // connection after the service is gone.
        tts.shutdown()
        super.onDestroy()
    }

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        if (sbn.packageName != TELEGRAM) return

        // налаштування читаємо щоразу, щоб зміни на екрані діяли одразу
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        if (!prefs.getBoolean("enabled", true)) return

        val extras = sbn.notification.extras
        val title = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString().orEmpty()
        val text = extras.getCharSequence(Notification.EXTRA_TEXT)?.toString().orEmpty()

        // A blank setting falls back to the defaults, so clearing the field never mutes every
        // channel. Names are one per line.
        val channels = (prefs.getString("filter_channels", "") ?: "").ifBlank { DEFAULT_CHANNELS }
            .split('\n').map { it.trim() }.filter { it.isNotEmpty() }
        // This is a substring match on the title that ignores case, so "непобарабану (чат): Олег"
        // passes.
        if (channels.none { title.contains(it, ignoreCase = true) }) return

        if (prefs.getBoolean("words_enabled", true)) {
            val words = (prefs.getString("filter_keywords", "") ?: "")
                .split(',', '\n').map { it.trim() }.filter { it.isNotEmpty() }
            // A list holding only separators counts as empty and lets every message through.
            if (words.isNotEmpty() && words.none { text.contains(it, ignoreCase = true) }) return
        }

        // QUEUE_ADD makes messages follow one another instead of cutting off the one being read.
        tts.speak(text, TextToSpeech.QUEUE_ADD, null, null)
    }

    companion object {
        private const val TELEGRAM = "org.telegram.messenger"

        // за замовчуванням — обидва канали
        const val DEFAULT_CHANNELS = "НеПоБарабану (Чат)\nНеПоБарабану🇺🇦"
    }
}
