/*
 * Builds the home screen's state by joining the organisation config, the current edition with its
 * four child lists, and the user's login status and role into one StateFlow. The edition stream
 * swaps its inner combine whenever the current edition changes. Each emission recomputes today's
 * and upcoming items by comparing date strings against the device's local date. Every shared flow
 * stays active for five seconds after its last subscriber leaves.
 */
package ai.brarivel.mykahalpada.presentation.beranda

import ai.brarivel.mykahalpada.core.data.local.model.UserDao
import ai.brarivel.mykahalpada.core.data.notifications.PushNotificationService
import ai.brarivel.mykahalpada.core.data.warta.EditionMetaDao
import ai.brarivel.mykahalpada.core.data.warta.IbadahDao
import ai.brarivel.mykahalpada.core.data.warta.KegiatanDao
import ai.brarivel.mykahalpada.core.data.warta.OrgConfigDao
import ai.brarivel.mykahalpada.core.data.warta.RenunganDao
import ai.brarivel.mykahalpada.core.data.warta.WartaDao
import ai.brarivel.mykahalpada.core.data.warta.WartaSyncRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.time.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.datetime.TimeZone
import kotlinx.datetime.number
import kotlinx.datetime.toLocalDateTime

class BerandaViewModel(
    userDao: UserDao,
    orgConfigDao: OrgConfigDao,
    editionMetaDao: EditionMetaDao,
    ibadahDao: IbadahDao,
    kegiatanDao: KegiatanDao,
    wartaDao: WartaDao,
    renunganDao: RenunganDao,
    private val pushService: PushNotificationService,
    private val syncRepository: WartaSyncRepository,
) : ViewModel() {

    /**
     * True once the user table holds at least one row; it stays false until the first count
     * arrives.
     */
    private val isLoggedIn: StateFlow<Boolean> = userDao.observeUserCount()
        .map { it > 0 }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    private val userRole: StateFlow<String?> = userDao.observeRole()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    // Switches to the child flows of the current edition whenever it changes.
    private val editionData: Flow<EditionBundle> = editionMetaDao.observeCurrent()
        .transformLatest { meta ->
            val id = meta?.id
            // A null edition or a null id falls through to the empty bundle, so no child queries
            // run.
            if (id != null) {
                emitAll(
                    combine(
                        ibadahDao.observeByEdition(id),
                        kegiatanDao.observeByEdition(id),
                        wartaDao.observeByEdition(id),
                        renunganDao.observeByEdition(id),
                    ) { ibadah, kegiatan, warta, renungan ->
                        EditionBundle(meta, ibadah, kegiatan, warta, renungan)
                    }
                )
            } else {
                // Emitting an empty bundle keeps uiState producing values, because combine waits
                // until every source has emitted once.
                emit(EditionBundle(null, emptyList(), emptyList(), emptyList(), null))
            }
        }

    val uiState: StateFlow<BerandaUiState> = combine(
        orgConfigDao.observe(),
        editionData,
        isLoggedIn,
        userRole,
    ) { org, ed, loggedIn, role ->
        val today = getToday()
        val editionDate = ed.edition?.editionDate ?: ""
        // An ibadah item without its own tanggal inherits the edition date. Dates compare as
        // strings, which follows chronological order only because both sides use the zero-padded
        // year-month-day shape.
        val todayIbadah = ed.ibadah.filter { (it.tanggal ?: editionDate) == today }
        val todayKegiatan = ed.kegiatan.filter { it.tanggal == today }
        val upcomingIbadah = ed.ibadah.filter { (it.tanggal ?: editionDate) > today }
        // A kegiatan with no tanggal is never upcoming, and the previous line never treats it as
        // today either.
        val upcomingKegiatan = ed.kegiatan.filter { (it.tanggal ?: "") > today }
        // isLoading is always false here. Until the first combined value arrives, subscribers see
        // the default BerandaUiState() passed to stateIn.
        BerandaUiState(
            isLoggedIn = loggedIn,
            isLoading = false,
            isAdmin = role == "admin" || role == "editor",
            greetingText = org?.greetingText?.takeIf { it.isNotBlank() } ?: "Selamat Datang,",
            churchName = org?.churchName ?: "Sample Congregation",
            heroImageUrl = org?.heroImageUrl,
            edition = ed.edition,
            isEditionDay = editionDate == today,
            todayIbadah = todayIbadah,
            todayKegiatan = todayKegiatan,
            hasItemsToday = todayIbadah.isNotEmpty() || todayKegiatan.isNotEmpty(),
            upcomingIbadah = upcomingIbadah,
            upcomingKegiatan = upcomingKegiatan,
            editionDateLabel = editionDate,
            wartaList = ed.warta,
            renungan = ed.renungan,
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), BerandaUiState())

    /**
     * Pads month and day so that month 3 and day 7 become "03" and "07". It is called on each
     * combine emission, so a new day only shows once some source emits.
     */
    private fun getToday(): String {
        val dt = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        return "${dt.year}-${dt.month.number.toString().padStart(2, '0')}-${dt.day.toString().padStart(2, '0')}"
    }
}
