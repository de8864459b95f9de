// Stands in for the Compose UI runtime: shows TEXT nodes in a TextView and ICON and IMAGE nodes in
// an ImageView; ComposeView's mount calls these.
package unnamed

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import coil3.SingletonImageLoader
import coil3.decode.BitmapFactoryDecoder
import coil3.request.ImageRequest
import coil3.request.target
import coil3.size.Size

object TextViews {
    private val typefaces = HashMap<Int, Typeface?>()

    @JvmStatic fun bind(view: TextView, node: UiNode) {
        val props = node.props
        view.text = props["text"] as CharSequence?
        (props["color"] as Long?)?.let { Colors.toArgb(it) }?.let { view.setTextColor(it) }
        (props["sizeSp"] as Float?)?.let { view.setTextSize(TypedValue.COMPLEX_UNIT_SP, it) }
        val style = props["style"] as TextStyle?
        val typeface = props["typeface"] as Typeface? ?: style?.fontFamily?.let { typeface(view, it, props["weight"] as Int? ?: 400) }
        if (typeface != null) view.typeface = typeface
        val maxLines = props["maxLines"] as Int? ?: Int.MAX_VALUE
        view.maxLines = maxLines
        if (props["ellipsize"] == true) view.ellipsize = TextUtils.TruncateAt.END
        (props["align"] as Int?)?.let { view.gravity = it }
        val shadow = style?.shadow
        if (shadow != null && shadow.color != Colors.UNSPECIFIED) {
            view.setShadowLayer(shadow.blurRadius, Float.fromBits((shadow.offset ushr 32).toInt()), Float.fromBits(shadow.offset.toInt()), Colors.toArgb(shadow.color)!!)
        }
    }

    /** The family's font nearest to [weight], loaded once per resource. */
    private fun typeface(view: TextView, family: FontFamily, weight: Int): Typeface? {
        val item = family.fonts.minByOrNull { Math.abs(it.weight.weight - weight) } ?: return null
        return typefaces.getOrPut(item.resId) { ResourcesCompat.getFont(view.context, item.resId) }
    }
}

object ImageViews {
    private val addresses = java.util.WeakHashMap<ImageView, String>()

    /**
     * An IMAGE with a URL loads through the app's Coil image loader, at the size the address asks for
     * (the view may have no size until the picture gives it one), decoded by BitmapFactory (which the
     * Robolectric host decodes; its ImageDecoder does not); otherwise the drawable shows, tinted if a
     * tint is given.
     */
    @JvmStatic fun bind(view: ImageView, node: UiNode) {
        val url = node.props["url"] as String?
        view.contentDescription = node.props["contentDescription"] as String?
        if (url != null) {
            view.scaleType = ImageView.ScaleType.CENTER_CROP
            // A view keeps the address it loads across passes; only a new one starts a request.
            if (addresses.put(view, url) == url) return
            SingletonImageLoader.get(view.context).enqueue(ImageRequest.Builder(view.context).data(url).size(Size.ORIGINAL).decoderFactory(BitmapFactoryDecoder.Factory()).target(view).build())
            return
        }
        addresses.remove(view)
        (node.props["drawable"] as Int?)?.let { view.setImageResource(it) }
        view.imageTintList = (node.props["tint"] as Long?)?.let { Colors.toArgb(it) }?.let { ColorStateList.valueOf(it) }
    }
}

object TextFieldViews {
    /** One line of input; typing calls the node's onChange, the keyboard's action (or Enter) its onSubmit. */
    @JvmStatic fun create(context: android.content.Context): android.widget.EditText {
        val field = android.widget.EditText(context)
        field.setSingleLine(true)
        field.imeOptions = android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH
        field.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                val node = field.tag as UiNode? ?: return
                val text = s.toString()
                if (text != node.props["text"]) {
                    node.props["text"] = text
                    @Suppress("UNCHECKED_CAST")
                    (node.props["onChange"] as Function1<Any?, Any?>?)?.invoke(text)
                }
            }
        })
        field.setOnEditorActionListener { _, _, _ ->
            @Suppress("UNCHECKED_CAST")
            ((field.tag as UiNode?)?.props?.get("onSubmit") as Function0<Any?>?)?.invoke()
            true
        }
        return field
    }

    /** Shows the node's text (only when it differs, so the cursor stays), hint and colours. */
    @JvmStatic fun bind(view: android.widget.EditText, node: UiNode) {
        view.tag = node
        val text = node.props["text"] as String? ?: ""
        if (view.text.toString() != text) view.setText(text)
        view.hint = node.props["placeholder"] as CharSequence?
        (node.props["color"] as Long?)?.let { Colors.toArgb(it) }?.let {
            view.setTextColor(it)
            view.setHintTextColor(it and 0x00FFFFFF or 0x99000000.toInt())
        }
    }
}
