// Stand-ins for the types of ProfileInstallerWorker.java that no library on the class path provides:
// profileinstaller's DiagnosticsCallback (its diagnostic call specialised to one code), compose-ui-text's
// OffsetMapping and Typeface style, OkHttp's Protocol with HTTP/3, and the unidentified types of
// onChanged and canHandle.
package unnamed

import android.graphics.Typeface

interface DiagnosticsCallback {
    fun onDiagnosticReceived()

    fun onResultReceived(code: Int, data: Any?)
}

interface OffsetMapping {
    fun originalToTransformed(offset: Int): Int

    fun transformedToOriginal(offset: Int): Int
}

/** The sender of onChanged (unidentified). */
interface ChangeSource

/** The modifier that canHandle checks (unidentified compose-ui node). */
interface NodeModifier

/**
 * The three compose-ui node helpers that canHandle chains: the modifier's node, a search from it with
 * a flag, and a test of what was found. What they compute is not identified; fragments are compiled,
 * not run, so they only declare their shape.
 */
object NodeChecks {
    @JvmStatic
    fun requireNode(modifier: NodeModifier): Any = throw UnsupportedOperationException("unidentified node helper")

    @JvmStatic
    fun find(node: Any, flag: Boolean): Any? = throw UnsupportedOperationException("unidentified node helper")

    @JvmStatic
    fun isSet(found: Any?): Boolean = throw UnsupportedOperationException("unidentified node helper")
}

/** OkHttp's Protocol as of its version with HTTP/3 (the 4.x on the class path has no HTTP_3). */
enum class HttpProtocol(private val protocol: String) {
    HTTP_1_0("http/1.0"),
    HTTP_1_1("http/1.1"),
    SPDY_3("spdy/3.1"),
    HTTP_2("h2"),
    H2_PRIOR_KNOWLEDGE("h2_prior_knowledge"),
    QUIC("quic"),
    HTTP_3("h3");

    override fun toString() = protocol
}

/** compose-ui-text's Typeface style before API 28: bold from weight 600 up, italic for style 1. */
object TypefaceStyles {
    @JvmStatic
    fun of(style: Int, weight: FontWeight): Int {
        val bold = weight.weight >= 600
        val italic = style == 1
        return if (bold && italic) Typeface.BOLD_ITALIC else if (bold) Typeface.BOLD else if (italic) Typeface.ITALIC else Typeface.NORMAL
    }
}
