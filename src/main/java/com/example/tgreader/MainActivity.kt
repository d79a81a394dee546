/*
 * Settings screen for a notification-reading service. It loads the on/off flag and the filter
 * values from the default SharedPreferences into its views. It writes them back under the same
 * keys ("enabled", "words_enabled", "filter_keywords", "filter_channels") when the toggle or save
 * button is tapped. Other buttons open the system notification-access settings or a web page.
 */
package com.example.tgreader

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager

class MainActivity : AppCompatActivity() {

    private lateinit var btnToggle: Button
    private lateinit var btnGrantAccess: Button
    private lateinit var cbWords: CheckBox
    private lateinit var etWords: EditText
    private lateinit var etChannels: EditText
    private lateinit var btnSave: Button

    private lateinit var tvVersion: TextView
    private lateinit var btnCheckUpdates: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        btnToggle = findViewById(R.id.btnToggle)
        btnGrantAccess = findViewById(R.id.btnGrantAccess)
        cbWords = findViewById(R.id.cbWords)
        etWords = findViewById(R.id.etWords)
        etChannels = findViewById(R.id.etChannels)
        btnSave = findViewById(R.id.btnSave)

        tvVersion = findViewById(R.id.tvVersion)
        btnCheckUpdates = findViewById(R.id.btnCheckUpdates)

        val prefs = PreferenceManager.getDefaultSharedPreferences(this)

        // Вмикаємо / вимикаємо звук (toggle)
        var enabled = prefs.getBoolean("enabled", true)
        // A missing "enabled" key counts as true, so a fresh install starts in the green "on"
        // state.
        setToggleUi(enabled)

        // фільтри
        cbWords.isChecked = prefs.getBoolean("words_enabled", true)
        // A null keyword string shows as empty. The channel field below shows
        // NotifReaderService.DEFAULT_CHANNELS when the stored value is blank, so tapping save
        // without edits stores those defaults.
        etWords.setText(prefs.getString("filter_keywords", "") ?: "")

        // за замовчуванням — обидва канали
        etChannels.setText((prefs.getString("filter_channels", "") ?: "").ifBlank { NotifReaderService.DEFAULT_CHANNELS })

        tvVersion.text = getString(R.string.app_version_label)

        // кнопка перевірки оновлень
        btnCheckUpdates.setOnClickListener {
            openUrl("https://updates.example/app")
        }

        // toggle кнопка
        btnToggle.setOnClickListener {
            // The new state comes from the stored value, not the local variable. For example,
            // stored true becomes false, is written, the button turns red and the tts_off toast is
            // shown.
            enabled = !prefs.getBoolean("enabled", true)
            // apply() writes asynchronously; the UI is updated right away without waiting for the
            // write.
            prefs.edit().putBoolean("enabled", enabled).apply()
            setToggleUi(enabled)
            Toast.makeText(
                this,
                if (enabled) R.string.tts_on else R.string.tts_off,
                Toast.LENGTH_SHORT
            ).show()
        }

        // Надати доступ до сповіщень (Notification Access)
        btnGrantAccess.setOnClickListener {
            try {
                // Devices without the listener-settings screen throw ActivityNotFoundException,
                // and the general Settings screen opens instead.
                startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
            } catch (_: ActivityNotFoundException) {
                startActivity(Intent(Settings.ACTION_SETTINGS))
            }
        }

        // Зберегти фільтри
        btnSave.setOnClickListener {
            val useWords = cbWords.isChecked
            // Null text becomes an empty string. A channel list saved as empty is shown as the
            // defaults on the next launch.
            val words = etWords.text?.toString()?.trim().orEmpty()
            val channels = etChannels.text?.toString()?.trim().orEmpty()

            prefs.edit()
                .putBoolean("words_enabled", useWords)
                .putString("filter_keywords", words)
                .putString("filter_channels", channels)
                .apply()

            Toast.makeText(this, R.string.saved, Toast.LENGTH_SHORT).show()
        }
    }

    private fun setToggleUi(enabled: Boolean) {
        btnToggle.text = if (enabled) "Озвучення УВІМКНЕНО" else "Озвучення ВИМКНЕНО"

        // фарбу робимо вручну
        val colorRes = if (enabled) android.R.color.holo_green_dark else android.R.color.holo_red_dark

        // The tint and the white text are set on every call, so both states always get explicit
        // colours.
        btnToggle.backgroundTintList = ContextCompat.getColorStateList(this, colorRes)
        btnToggle.setTextColor(ContextCompat.getColor(this, android.R.color.white))
    }

    private fun isNotificationServiceEnabled(): Boolean {
        val cn = ComponentName(this, NotifReaderService::class.java)
        val flat = Settings.Secure.getString(contentResolver, "enabled_notification_listeners")
        // Substring match of this app's flattened component name against the system list of
        // enabled listeners. A null setting yields false.
        return flat != null && flat.contains(cn.flattenToString())
    }

    private fun openUrl(url: String) {
        try {
            // Any exception, such as no app to handle the link, shows the URL in a long toast
            // instead.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            Toast.makeText(this, url, Toast.LENGTH_LONG).show()
        }
    }
}
