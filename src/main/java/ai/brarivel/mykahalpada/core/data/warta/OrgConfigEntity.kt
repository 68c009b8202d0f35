package ai.brarivel.mykahalpada.core.data.warta

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Singleton entity (id="current") holding the organisation config.
 * Fields without a value fall back to the defaults below.
 */
@Entity(tableName = "org_config")
data class OrgConfigEntity(
    @PrimaryKey val id: String = "current",

    // ── Org identity ─────────────────────────────────────────────
    val orgId: String = "",
    val churchName: String = "Bukit Harapan Congregation",

    // ── Greeting & branding ──────────────────────────────────────
    val greetingText: String? = null,
    val tagline: String? = "Visi gereja kami adalah membawa Kristus kepada dunia dengan membangun jemaat yan",
    val denomination: String? = "GKB",

    // ── URLs ─────────────────────────────────────────────────────
    val splashImageUrl: String? = null,
    val onboarding1Url: String? = null,
    val onboarding2Url: String? = null,
    val onboarding3Url: String? = null,
    val onboardingData: String? = null,
    val logoUrl: String? = null,
    val appIcon: String? = null,
    val coverUrl: String? = null,
    val onboardingBgUrl: String? = null,
    val brandColor: String? = "#1B2A4A",

    // ── Contact & giving ─────────────────────────────────────────
    val address: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val website: String? = null,
    val whatsapp: String? = null,
    val bankAccounts: String? = null,
    val qrisUrl: String? = null,

    // ── Content extras ───────────────────────────────────────────
    val heroImageUrl: String? = null,
    val youtubeChannelId: String? = null,
    val leadershipData: String? = null,
    val terminologyJson: String? = null,

    // ── Metadata ─────────────────────────────────────────────────
    val schemaVersion: Int = 1,
    val dataVersion: String? = null,
    val syncedAt: Long = 0,
)
