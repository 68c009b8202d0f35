/*
 * Animates pagerState to page idx, suspending until the scroll animation ends.
 */
package ai.brarivel.mykahalpada.presentation.edisi

import androidx.compose.foundation.pager.PagerState

private suspend fun scrollToPage(pagerState: PagerState, idx: Int) {
    pagerState.animateScrollToPage(idx)
}
