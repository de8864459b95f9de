package unnamed

object Strings {
    /** String resources, as the content lambdas call them (getStringRes, getFormattedString). */
    @JvmStatic fun getStringRes(resId: Int, composer: Composer): String = unnamed.getStringRes(resId, composer)

    @JvmStatic fun formatStringRes(resId: Int, args: Array<Any?>, composer: Composer): String = unnamed.getFormattedString(resId, args, composer)

    /** The chart header: Play and Shuffle over the chart's tracks (PlayShuffleActions). */
    @JvmStatic
    fun ChartList(viewModel: MusicViewModel, tracks: List<*>, modifier: Modifier?, label: String?, focus: Any?, trailing: SlotContent?, composer: Composer, changed: Int, defaults: Int) =
        PlayShuffleActions(viewModel, tracks, modifier, label, focus as FocusHandle?, trailing, composer, changed, defaults)
}
