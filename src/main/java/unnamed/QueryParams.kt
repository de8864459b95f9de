package unnamed

/** Query parameters in order; a null value is left out and any other value is sent as its text. */
class QueryParams {
    val entries = ArrayList<Pair<String, String>>()

    fun add(value: Any?, name: String) {
        if (value != null) entries += Pair(name, value.toString())
    }
}
