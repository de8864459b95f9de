package unnamed

/** The enums of the app settings; key is what the preferences store. */
enum class Quality(@JvmField val key: String) { Lossless("lossless"), Best("hq"), Balanced("nq"), DataSaver("lq") }

enum class Appearance(@JvmField val key: String) { Dark("dark"), Light("light") }

enum class FontSize(@JvmField val key: String) { Small("small"), Normal("normal"), Large("large") }

/** The content language; System (code null) follows the device locale. */
enum class ContentLanguage(@JvmField val key: String, @JvmField val code: String?) {
    System("system", null), Russian("ru", "ru"), English("en", "en")
}
