/*
 * Tracks whether a RecyclerView is at its top by asking whether it can still scroll up. It reports
 * the initial value once and afterwards only transitions.
 */
package se.zendeno.postcards.scrolling

import androidx.recyclerview.widget.RecyclerView

/**
 * Calls [onChange] with whether the list is scrolled to its top, at once and whenever that changes
 * while it scrolls.
 */
fun observeScrolledToTop(recyclerView: RecyclerView, onChange: (Boolean) -> Unit) {
    // canScrollVertically(-1) is false at the top, so the negation is true there. atTop is shared
    // with the listener and stops repeated values from reaching onChange.
    var atTop = !recyclerView.canScrollVertically(-1)
    onChange(atTop)
    recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val nowAtTop = !recyclerView.canScrollVertically(-1)
            if (nowAtTop != atTop) {
                atTop = nowAtTop
                onChange(nowAtTop)
            }
        }
    })
}
