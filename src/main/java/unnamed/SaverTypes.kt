// Stand-ins for compose-ui's Saver types that TypeRegistry.java builds: a Saver (FieldCodec), a
// value-class Saver (ValueCodec), their save and restore lambdas selected by kind, and SaverScope.
package unnamed

class FieldCodec(@JvmField val save: Any, @JvmField val restore: Any, @JvmField val kind: Byte)

class ValueCodec(@JvmField val save: Any, @JvmField val restore: Any)

class Getter(@JvmField val kind: Byte)

class Setter(@JvmField val kind: Byte)

class Reader(@JvmField val kind: Byte)

class Writer(@JvmField val kind: Byte)

object ObjectReader

object ObjectWriter

interface SaverScope

fun interface Resolver {
    fun resolve(context: SaverScope, value: Any): Any?
}
