/*
 * Immutable state for editing organisation settings: flags for loading, saving and save outcome,
 * the name of the field currently uploading, contact and greeting text, image URLs, bank accounts
 * and a QRIS image URL. Changes are made by copying to a new instance.
 */
package ai.brarivel.mykahalpada.presentation.gereja

import ai.brarivel.mykahalpada.presentation.persembahan.BankAccount

/**
 * A default instance has isLoading true, isSaving and saveSuccess false, saveError and
 * uploadingField null, and every other field empty.
 */
data class EditOrgSettingsUiState(
    val isLoading: Boolean = true,
    val isSaving: Boolean = false,
    val saveError: String? = null,
    val saveSuccess: Boolean = false,
    val uploadingField: String? = null,
    val churchName: String = "",
    val greetingText: String = "",
    val tagline: String = "",
    val youtubeChannelId: String = "",
    val address: String = "",
    val phone: String = "",
    val email: String = "",
    val website: String = "",
    val whatsapp: String = "",
    val heroImageUrl: String = "",
    val logoUrl: String = "",
    val splashImageUrl: String = "",
    val onboarding1Url: String = "",
    val onboarding2Url: String = "",
    val onboarding3Url: String = "",
    val bankAccounts: List<BankAccount> = emptyList(),
    val qrisUrl: String = "",
)
