/*
 * Backs an organisation-settings edit screen. On construction it reads the stored org config,
 * turns its nullable fields into empty strings and its bank-account JSON into a list, and
 * publishes one immutable UI state through a StateFlow. Each change handler and bank-account
 * operation replaces that state with a copy that holds the edit. uploadImage writes the returned
 * URL into the field chosen by a name key. save builds both a flat settings JSON map and an
 * updated config entity from a snapshot of the state, and reports progress and errors through that
 * same state.
 */
package ai.brarivel.mykahalpada.presentation.gereja

import ai.brarivel.mykahalpada.core.data.warta.OrgConfigEntity
import ai.brarivel.mykahalpada.core.data.warta.OrgSettingsRepository
import ai.brarivel.mykahalpada.core.data.warta.WartaSyncRepository
import ai.brarivel.mykahalpada.presentation.persembahan.BankAccount
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.touchlab.kermit.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

class EditOrgSettingsViewModel(
    private val repository: OrgSettingsRepository,
    private val syncRepository: WartaSyncRepository
) : ViewModel() {

    /**
     * Used both to decode and to encode. Keys in the stored bank-account JSON that BankAccount
     * does not declare are ignored instead of failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private val _state = MutableStateFlow(EditOrgSettingsUiState())
    val state: StateFlow<EditOrgSettingsUiState> = _state.asStateFlow()

    /**
     * Filled in by loadSettings and stays "" until that coroutine has run. uploadImage and save
     * pass whatever value it holds when they are called.
     */
    private var orgId: String = ""

    init {
        loadSettings()
    }

    private fun loadSettings() {
        viewModelScope.launch {
            // With no stored config, a default entity is used so the screen still leaves the
            // loading state. Its orgId becomes the one used afterwards.
            val config = repository.getOrgConfig() ?: OrgConfigEntity()
            orgId = config.orgId

            // Parse bank_accounts JSON
            val bankAccounts = config.bankAccounts?.let {
                // Malformed JSON gives an empty list instead of failing the load. A null column
                // also ends up as an empty list through the elvis below.
                try {
                    json.decodeFromString<List<BankAccount>>(it)
                } catch (e: Exception) {
                    emptyList()
                }
            } ?: emptyList()

            // Builds a new state instead of copying the old one, so any edits made before loading
            // finished are replaced. Each nullable column maps to "" so every text field gets a
            // string.
            _state.value = EditOrgSettingsUiState(
                isLoading = false,
                churchName = config.churchName,
                greetingText = config.greetingText ?: "",
                tagline = config.tagline ?: "",
                youtubeChannelId = config.youtubeChannelId ?: "",
                address = config.address ?: "",
                phone = config.phone ?: "",
                email = config.email ?: "",
                website = config.website ?: "",
                whatsapp = config.whatsapp ?: "",
                heroImageUrl = config.heroImageUrl ?: "",
                logoUrl = config.logoUrl ?: "",
                splashImageUrl = config.splashImageUrl ?: "",
                onboarding1Url = config.onboarding1Url ?: "",
                onboarding2Url = config.onboarding2Url ?: "",
                onboarding3Url = config.onboarding3Url ?: "",
                bankAccounts = bankAccounts,
                qrisUrl = config.qrisUrl ?: ""
            )
        }
    }

    /**
     * Each handler reads the latest state and writes back a copy with one field changed.
     */
    fun onChurchNameChange(v: String) {
        _state.value = _state.value.copy(churchName = v)
    }

    fun onGreetingTextChange(v: String) {
        _state.value = _state.value.copy(greetingText = v)
    }

    fun onTaglineChange(v: String) {
        _state.value = _state.value.copy(tagline = v)
    }

    fun onYoutubeChannelIdChange(v: String) {
        _state.value = _state.value.copy(youtubeChannelId = v)
    }

    fun onAddressChange(v: String) {
        _state.value = _state.value.copy(address = v)
    }

    fun onPhoneChange(v: String) {
        _state.value = _state.value.copy(phone = v)
    }

    fun onEmailChange(v: String) {
        _state.value = _state.value.copy(email = v)
    }

    fun onWebsiteChange(v: String) {
        _state.value = _state.value.copy(website = v)
    }

    fun onWhatsappChange(v: String) {
        _state.value = _state.value.copy(whatsapp = v)
    }

    fun onQrisUrlChange(v: String) {
        _state.value = _state.value.copy(qrisUrl = v)
    }

    /**
     * index must lie within the current list, or set throws IndexOutOfBoundsException. The edit is
     * made on a mutable copy, so the list in the previous state is left as it was.
     */
    fun onBankAccountChange(index: Int, account: BankAccount) {
        val accounts = _state.value.bankAccounts.toMutableList()
        accounts[index] = account
        _state.value = _state.value.copy(bankAccounts = accounts)
    }

    /**
     * Appends a BankAccount built with its default values, which the user then fills in.
     */
    fun addBankAccount() {
        _state.value = _state.value.copy(
            bankAccounts = _state.value.bankAccounts + BankAccount()
        )
    }

    /**
     * Uses the same copy-then-replace step as onBankAccountChange. An index outside the list
     * throws.
     */
    fun removeBankAccount(index: Int) {
        val accounts = _state.value.bankAccounts.toMutableList()
        accounts.removeAt(index)
        _state.value = _state.value.copy(bankAccounts = accounts)
    }

    /**
     * fieldName marks which field shows upload progress and also picks the field that receives the
     * URL. For example, "logo" sets logoUrl, while an unlisted name such as "banner" uploads the
     * bytes but changes no field. Any earlier error is cleared first.
     */
    fun uploadImage(fieldName: String, storagePath: String, fileName: String, bytes: ByteArray) {
        _state.value = _state.value.copy(saveError = null, uploadingField = fieldName)
        viewModelScope.launch {
            val result = repository.uploadImage(orgId, storagePath, fileName, bytes)
            result.onSuccess { url ->
                val current = _state.value
                // Reads the state again after the upload returns, so edits made while it ran are
                // kept.
                _state.value = when (fieldName) {
                    "splash" -> current.copy(splashImageUrl = url)
                    "hero" -> current.copy(heroImageUrl = url)
                    "logo" -> current.copy(logoUrl = url)
                    "qris" -> current.copy(qrisUrl = url)
                    "onboarding1" -> current.copy(onboarding1Url = url)
                    "onboarding2" -> current.copy(onboarding2Url = url)
                    "onboarding3" -> current.copy(onboarding3Url = url)
                    else -> current
                }
                // uploadingField is cleared in a second write, after the URL has been stored.
                _state.value = _state.value.copy(uploadingField = null)
                Logger.d("EditOrgSettings") { "Image uploaded: $fieldName -> $url" }
            }
            // If the failure has no message, a fixed text is shown instead.
            result.onFailure { error ->
                _state.value = _state.value.copy(
                    uploadingField = null,
                    saveError = error.message ?: "Upload failed"
                )
            }
        }
    }

    /**
     * current is a snapshot taken before the coroutine starts, so edits made while saving are not
     * included. isSaving is turned on, and the success and error flags are reset.
     */
    fun save() {
        val current = _state.value
        _state.value = current.copy(isSaving = true, saveSuccess = false, saveError = null)
        viewModelScope.launch {
            // Build settings JSON
            val settingsMap = mutableMapOf<String, String>()
            // org_id and org_name are always written, even when blank. Every other key is written
            // only when its text is not blank. Onboarding URLs, bank accounts and the QRIS URL
            // never go into this map and are saved only through the entity.
            settingsMap["org_id"] = orgId
            settingsMap["org_name"] = current.churchName
            if (current.greetingText.isNotBlank()) settingsMap["greeting_text"] = current.greetingText
            if (current.tagline.isNotBlank()) settingsMap["description"] = current.tagline
            if (current.youtubeChannelId.isNotBlank()) settingsMap["youtube_channel_id"] = current.youtubeChannelId
            if (current.address.isNotBlank()) settingsMap["address"] = current.address
            if (current.phone.isNotBlank()) settingsMap["phone"] = current.phone
            if (current.email.isNotBlank()) settingsMap["email"] = current.email
            if (current.website.isNotBlank()) settingsMap["website"] = current.website
            if (current.whatsapp.isNotBlank()) settingsMap["whatsapp"] = current.whatsapp
            if (current.heroImageUrl.isNotBlank()) settingsMap["hero_image_url"] = current.heroImageUrl
            if (current.logoUrl.isNotBlank()) settingsMap["logo_url"] = current.logoUrl
            if (current.splashImageUrl.isNotBlank()) settingsMap["splash_image_url"] = current.splashImageUrl
            // The tagline is stored a second time here, so a non-blank tagline appears under both
            // description and tagline.
            if (current.tagline.isNotBlank()) settingsMap["tagline"] = current.tagline

            val settingsJson = json.encodeToString(
                serializer<Map<String, String>>(), settingsMap
            )

            // Build updated OrgConfigEntity
            val currentConfig = repository.getOrgConfig()
            // An empty list is stored as null instead of "[]". loadSettings reads either one back
            // as an empty list.
            val accountsJson = if (current.bankAccounts.isNotEmpty()) {
                json.encodeToString(
                    serializer<List<BankAccount>>(), current.bankAccounts
                )
            } else null

            // Starts from the stored entity, so any columns not set here keep their stored values.
            // Blank text becomes null, which mirrors the "" mapping on load. For example, a phone
            // edited to "  " is saved as null and shows up as "" on the next load.
            val updatedConfig = (currentConfig ?: OrgConfigEntity()).copy(
                churchName = current.churchName,
                greetingText = current.greetingText.takeIf { it.isNotBlank() },
                tagline = current.tagline.takeIf { it.isNotBlank() },
                youtubeChannelId = current.youtubeChannelId.takeIf { it.isNotBlank() },
                address = current.address.takeIf { it.isNotBlank() },
                phone = current.phone.takeIf { it.isNotBlank() },
                email = current.email.takeIf { it.isNotBlank() },
                website = current.website.takeIf { it.isNotBlank() },
                whatsapp = current.whatsapp.takeIf { it.isNotBlank() },
                heroImageUrl = current.heroImageUrl.takeIf { it.isNotBlank() },
                logoUrl = current.logoUrl.takeIf { it.isNotBlank() },
                splashImageUrl = current.splashImageUrl.takeIf { it.isNotBlank() },
                onboarding1Url = current.onboarding1Url.takeIf { it.isNotBlank() },
                onboarding2Url = current.onboarding2Url.takeIf { it.isNotBlank() },
                onboarding3Url = current.onboarding3Url.takeIf { it.isNotBlank() },
                bankAccounts = accountsJson,
                qrisUrl = current.qrisUrl.takeIf { it.isNotBlank() }
            )

            // The settings JSON and the entity go out together in one call, keyed by the orgId
            // read during loading.
            val result = repository.saveOrgSettings(orgId, settingsJson, updatedConfig)
            result.onSuccess {
                // saveSuccess stays true until the next save resets it.
                _state.value = _state.value.copy(isSaving = false, saveSuccess = true)
                Logger.d("EditOrgSettings") { "Settings saved successfully" }
            }
            result.onFailure { error ->
                _state.value = _state.value.copy(
                    isSaving = false,
                    saveError = error.message ?: "Save failed"
                )
            }
        }
    }
}
