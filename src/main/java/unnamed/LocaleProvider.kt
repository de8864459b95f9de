package unnamed

import android.content.Context

/** The device's current locale as a language tag, e.g. "ru-RU". */
class LocaleProvider(private val context: Context) {
    fun current(): String = context.resources.configuration.locales[0].toLanguageTag()
}
