// Stand-ins for kotlinx-serialization's Json configuration internals that MusicPlayerUi.buildJson
// (the library's Json { } builder) reads. The fragment is compiled, not run; the types carry only the
// members it uses.
package unnamed

enum class DiscriminatorMode { NONE, ALL_JSON_OBJECTS, POLYMORPHIC }

/** A serializers module. */
class SerializersModuleRef

/** The configuration a Json instance is made with (JsonConfiguration). */
class JsonSettings(
    @JvmField val encodeDefaults: Boolean,
    @JvmField val ignoreUnknownKeys: Boolean,
    @JvmField val isLenient: Boolean,
    @JvmField val prettyPrintIndent: String,
    @JvmField val classDiscriminator: String,
    @JvmField val useArrayPolymorphism: Boolean,
    @JvmField val discriminatorMode: DiscriminatorMode,
    @JvmField val decodeEnumsCaseInsensitive: Boolean,
)

/** What the Json { } block sets (JsonBuilder). */
class JsonSettingsBuilder {
    @JvmField var encodeDefaults: Boolean = false
    @JvmField var ignoreUnknownKeys: Boolean = false
}

/** A Json format: its configuration and serializers module. */
open class JsonFormat(@JvmField val settings: JsonSettings, @JvmField val module: SerializersModuleRef) {
    companion object {
        @JvmField val DEFAULT = JsonFormat(
            JsonSettings(false, false, false, "    ", "type", false, DiscriminatorMode.POLYMORPHIC, false),
            SerializersModuleRef(),
        )
    }
}

/** The Json instance the builder makes (JsonImpl). */
class JsonFormatImpl(settings: JsonSettings, module: SerializersModuleRef) : JsonFormat(settings, module)
