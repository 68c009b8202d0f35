package ai.brarivel.mykahalpada.presentation.edisi

/**
 * Maps a list index to the key of the item at that index.
 */
private class JadwalTabKey(
				private val key: (Any?) -> Any,
				private val items: List<Any>,
			) : (Int) -> Any {
				override fun invoke(p1: Int): Any {
					return key(items[p1])
				}
			}
