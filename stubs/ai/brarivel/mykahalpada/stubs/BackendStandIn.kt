// Stand-in for the bulletin backend, which cannot be had here. A small HTTP server on loopback
// (the JDK's com.sun.net.httpserver), its state in memory, seeded from stubs/backend-seed.json,
// where "{{today}}", "{{today+N}}" and "{{today-N}}" stand for dates counted from the day it starts.
// It serves the endpoints the app calls, with the JSON shapes the app reads:
//   org config by package, data version and sync, device tokens, YouTube videos of the channel,
//   image upload (served back under /uploads/), org settings, document parsing and auth.
// Document parsing is not the real service's understanding of bulletins: it reads a plain .csv
// bulletin, one row per item, fields separated by commas (no commas inside a field):
//   edition,<edition_date>,<title>                      (exactly one)
//   ibadah,<nama>,<tanggal>,<jam>,<lokasi>,<tema>,<pelayan_firman>
//   lagu,<nomor>,<judul>                                (a song of the ibadah row above it)
//   warta,<judul>,<isi>
//   kegiatan,<nama>,<tanggal>,<jam>,<lokasi>
//   doa,<nama>,<isi>
//   renungan,<judul>,<ayat_ref>,<isi>,<penulis>
// Blank lines and lines starting with # are skipped. Access tokens expire after accessTokenTtlMillis;
// a request with an expired one gets 401 with "WWW-Authenticate: Bearer".
package ai.brarivel.mykahalpada.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.util.Base64
import java.util.UUID

class BackendStandIn(seedFile: File = File("stubs/backend-seed.json")) {
    private class User(val id: String, var name: String, val email: String, val password: String?, val role: String?)
    private class Session(val userId: String, val expiresAt: Long)

    private val seed = Json.parseToJsonElement(resolveDates(seedFile.readText())).jsonObject
    private val packageName = seed.str("package")
    private var org: JsonObject = seed["org"]!!.jsonObject
    private val admins: Map<String, String> = seed["admins"]?.jsonObject?.mapValues { it.value.jsonPrimitive.content } ?: emptyMap()
    private val editions: MutableList<JsonObject> = seed["editions"]!!.jsonArray
        .map { JsonObject(it.jsonObject + ("org_id" to org["org_id"]!!)) }.toMutableList()
    private val users = mutableMapOf<String, User>()
    private val accessTokens = mutableMapOf<String, Session>()
    private val refreshTokens = mutableMapOf<String, String>()
    private val uploads = mutableMapOf<String, Pair<String, ByteArray>>()
    private var dataVersion = 1

    /** Device tokens registered through /api/v1/warta/device-token. */
    val deviceTokens: MutableList<String> = mutableListOf()
    var accessTokenTtlMillis: Long = 15 * 60_000L
    private lateinit var server: HttpServer
    lateinit var baseUrl: String
        private set

    fun start(port: Int = 0): BackendStandIn {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.createContext("/") { exchange ->
            try {
                synchronized(this) { route(exchange) }
            } catch (e: Exception) {
                send(exchange, 500, buildJsonObject { put("error", e.message ?: "error") })
            } finally {
                exchange.close()
            }
        }
        server.start()
        baseUrl = "http://127.0.0.1:${server.address.port}"
        return this
    }

    fun stop() = server.stop(0)

    val dataVersionText: String get() = "v$dataVersion"

    /** Whether an account with this email exists on the server. */
    @Synchronized
    fun hasUser(email: String): Boolean = users.containsKey(email.lowercase())

    @Synchronized
    fun orgValue(key: String): String? = org[key]?.jsonPrimitive?.contentOrNull

    /** Makes every issued access token expired, as time passing would. */
    @Synchronized
    fun expireAccessTokens() {
        accessTokens.replaceAll { _, s -> Session(s.userId, 0) }
    }

    /** Adds a published edition, as an editor on the web would. */
    @Synchronized
    fun publishEdition(id: String, date: String, title: String, content: JsonObject) {
        editions.removeAll { it.str("id") == id }
        editions += buildJsonObject {
            put("id", id); put("org_id", org.str("org_id")); put("edition_date", date)
            put("title", title); put("is_published", true); put("content", content)
        }
        dataVersion++
    }

    private fun route(ex: HttpExchange) {
        val path = ex.requestURI.path
        val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val method = ex.requestMethod
        when {
            method == "GET" && path == "/api/v1/orgs/by-package/$packageName" -> send(ex, 200, org)
            method == "GET" && path.startsWith("/api/v1/orgs/by-package/") -> send(ex, 404, error("Organisasi tidak ditemukan"))
            method == "GET" && path == "/api/v1/warta/version" -> withOrg(ex, query) {
                send(ex, 200, buildJsonObject { put("data_version", dataVersionText) })
            }
            method == "GET" && path == "/api/v1/warta/sync" -> withOrg(ex, query) { sync(ex, query["limit"]?.toIntOrNull() ?: 10) }
            method == "POST" && path == "/api/v1/warta/device-token" -> {
                val body = bodyJson(ex)
                deviceTokens += body.str("fcm_token")
                send(ex, 200, buildJsonObject { put("registered", true) })
            }
            method == "GET" && path == "/api/v1/warta/youtube/videos" -> {
                val videos = seed["youtube"]?.jsonObject?.get(query["channel_id"])?.jsonArray
                if (videos == null) send(ex, 404, error("Channel tidak ditemukan"))
                else send(ex, 200, buildJsonObject {
                    put("videos", JsonArray(videos.take(query["limit"]?.toIntOrNull() ?: 20)))
                })
            }
            method == "POST" && path == "/api/v1/warta/upload" -> withUser(ex) { upload(ex) }
            method == "GET" && path.startsWith("/uploads/") -> {
                val (type, bytes) = uploads[path.removePrefix("/uploads/")] ?: return send(ex, 404, error("Tidak ada"))
                ex.responseHeaders.add("Content-Type", type)
                ex.sendResponseHeaders(200, bytes.size.toLong())
                ex.responseBody.write(bytes)
            }
            method == "PATCH" && path == "/api/v1/warta/org-settings" -> withUser(ex) { updateOrgSettings(ex) }
            method == "POST" && path == "/api/v1/parse-document" -> parseDocument(ex)
            method == "POST" && path == "/api/v1/warta/auth/signup" -> signUp(ex)
            method == "POST" && path == "/api/v1/warta/auth/signin" -> signIn(ex)
            method == "POST" && (path == "/api/v1/warta/auth/google" || path == "/api/v1/warta/auth/apple") -> socialSignIn(ex)
            method == "POST" && path == "/api/v1/warta/auth/refresh" -> refresh(ex)
            method == "POST" && path == "/api/v1/warta/auth/verify" -> withUser(ex) { user ->
                val role = user.role
                send(ex, 200, buildJsonObject {
                    put("is_admin", role != null)
                    if (role != null) put("admin_user", buildJsonObject { put("id", user.id); put("role", role) })
                })
            }
            method == "DELETE" && path == "/api/v1/warta/auth/account" -> withUser(ex) { user ->
                users.remove(user.email)
                accessTokens.values.removeAll { it.userId == user.id }
                refreshTokens.values.removeAll { it == user.id }
                send(ex, 200, buildJsonObject { put("deleted", true) })
            }
            else -> send(ex, 404, error("Tidak ditemukan: $method $path"))
        }
    }

    private fun sync(ex: HttpExchange, limit: Int) {
        val published = editions.filter { it["is_published"]?.jsonPrimitive?.booleanOrNull == true }
            .sortedByDescending { it.str("edition_date") }.take(limit)
        send(ex, 200, buildJsonObject {
            put("data_version", dataVersionText)
            put("schema_version", 1)
            put("org_config", org)
            put("editions", JsonArray(published))
        })
    }

    private fun upload(ex: HttpExchange) {
        val parts = multipart(ex)
        val file = parts["file"] ?: return send(ex, 400, error("Berkas tidak ada"))
        val id = UUID.randomUUID().toString() + "-" + (file.fileName ?: "upload")
        uploads[id] = (file.contentType ?: "application/octet-stream") to file.bytes
        send(ex, 200, buildJsonObject { put("url", "$baseUrl/uploads/$id") })
    }

    private fun updateOrgSettings(ex: HttpExchange) {
        val changes = bodyJson(ex).filterKeys { it != "org_id" }.toMutableMap()
        changes.remove("description")?.let { changes.putIfAbsent("tagline", it) }
        org = JsonObject(org + changes)
        dataVersion++
        send(ex, 200, buildJsonObject { put("updated", true) })
    }

    private fun parseDocument(ex: HttpExchange) {
        val parts = multipart(ex)
        val file = parts["file"] ?: return send(ex, 400, buildJsonObject { put("message", "Berkas tidak ada") })
        if (file.fileName?.endsWith(".csv", ignoreCase = true) != true) {
            return send(ex, 422, buildJsonObject { put("message", "Format berkas tidak dikenali: hanya .csv yang dapat dibaca") })
        }
        val edition = try {
            parseCsvBulletin(file.bytes.decodeToString())
        } catch (e: IllegalArgumentException) {
            return send(ex, 422, buildJsonObject { put("message", e.message) })
        }
        val id = "ed-" + UUID.randomUUID().toString().take(8)
        val publish = parts["auto_publish"]?.bytes?.decodeToString() == "true"
        editions += JsonObject(edition + mapOf("id" to JsonPrimitive(id), "org_id" to org["org_id"]!!, "is_published" to JsonPrimitive(publish)))
        if (publish) dataVersion++
        send(ex, 200, buildJsonObject { put("published", publish); put("edition_id", id) })
    }

    private fun parseCsvBulletin(text: String): JsonObject {
        var date: String? = null
        var title: String? = null
        val ibadah = mutableListOf<MutableMap<String, JsonElement>>()
        val sections = mutableMapOf<String, MutableList<JsonElement>>()
        var renungan: JsonObject? = null
        text.lineSequence().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.forEachIndexed { index, line ->
            val f = line.split(',').map { it.trim() }
            fun field(i: Int): String? = f.getOrNull(i)?.ifEmpty { null }
            fun obj(vararg keys: String) = JsonObject(keys.withIndex().mapNotNull { (i, k) -> field(i + 1)?.let { k to JsonPrimitive(it) } }.toMap())
            when (f[0].lowercase()) {
                "edition" -> { date = field(1); title = field(2) }
                "ibadah" -> ibadah += obj("nama", "tanggal", "jam", "lokasi", "tema", "pelayan_firman").toMutableMap()
                "lagu" -> {
                    val last = ibadah.lastOrNull() ?: throw IllegalArgumentException("Baris ${index + 1}: lagu tanpa ibadah")
                    last["lagu"] = JsonArray((last["lagu"] as? JsonArray).orEmpty() + obj("nomor", "judul"))
                }
                "warta" -> sections.getOrPut("warta") { mutableListOf() } += obj("judul", "isi")
                "kegiatan" -> sections.getOrPut("kegiatan") { mutableListOf() } += obj("nama", "tanggal", "jam", "lokasi")
                "doa" -> sections.getOrPut("doa") { mutableListOf() } += obj("nama", "isi")
                "renungan" -> renungan = obj("judul", "ayat_ref", "isi", "penulis")
                else -> throw IllegalArgumentException("Baris ${index + 1}: jenis baris tidak dikenal '${f[0]}'")
            }
        }
        val editionDate = date ?: throw IllegalArgumentException("Baris edition tidak ditemukan")
        return buildJsonObject {
            put("edition_date", editionDate)
            put("title", title ?: "Warta $editionDate")
            put("content", buildJsonObject {
                if (ibadah.isNotEmpty()) put("ibadah", JsonArray(ibadah.map { JsonObject(it) }))
                sections.forEach { (key, items) -> put(key, JsonArray(items)) }
                renungan?.let { put("renungan", it) }
            })
        }
    }

    private fun signUp(ex: HttpExchange) {
        val body = bodyJson(ex)
        val email = body.str("email").lowercase()
        if (email.isBlank() || body.str("password").length < 6) return send(ex, 400, error("Email dan kata sandi (minimal 6 karakter) wajib diisi"))
        if (users.containsKey(email)) return send(ex, 409, error("Email sudah terdaftar"))
        val user = User(UUID.randomUUID().toString(), body.str("name"), email, body.str("password"), admins[email])
        users[email] = user
        sendSession(ex, user)
    }

    private fun signIn(ex: HttpExchange) {
        val body = bodyJson(ex)
        val user = users[body.str("email").lowercase()]
        if (user == null || user.password != body.str("password")) return send(ex, 401, error("Email atau kata sandi salah"))
        sendSession(ex, user)
    }

    /** Accepts the ID token of the sign-in stand-in: its payload names the account. */
    private fun socialSignIn(ex: HttpExchange) {
        val credential = bodyJson(ex).str("credential")
        val payload = try {
            Json.parseToJsonElement(Base64.getUrlDecoder().decode(credential.split('.')[1]).decodeToString()).jsonObject
        } catch (e: Exception) {
            return send(ex, 401, error("Token tidak valid"))
        }
        val email = payload.str("email").lowercase()
        val user = users.getOrPut(email) { User(payload.str("sub"), payload.str("name"), email, null, admins[email]) }
        sendSession(ex, user)
    }

    private fun refresh(ex: HttpExchange) {
        val userId = refreshTokens.remove(bodyJson(ex).str("refresh_token"))
        val user = users.values.firstOrNull { it.id == userId } ?: return send(ex, 401, error("Sesi berakhir"))
        sendSession(ex, user)
    }

    private fun sendSession(ex: HttpExchange, user: User) {
        val access = "at-" + UUID.randomUUID()
        val refresh = "rt-" + UUID.randomUUID()
        accessTokens[access] = Session(user.id, System.currentTimeMillis() + accessTokenTtlMillis)
        refreshTokens[refresh] = user.id
        send(ex, 200, buildJsonObject {
            put("access_token", access)
            put("refresh_token", refresh)
            put("user", buildJsonObject { put("id", user.id); put("email", user.email); put("name", user.name) })
        })
    }

    private fun withUser(ex: HttpExchange, block: (User) -> Unit) {
        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val session = accessTokens[token]
        val user = users.values.firstOrNull { it.id == session?.userId }
        if (session == null || user == null || session.expiresAt < System.currentTimeMillis()) {
            ex.responseHeaders.add("WWW-Authenticate", "Bearer")
            return send(ex, 401, error("Sesi tidak valid"))
        }
        block(user)
    }

    private fun withOrg(ex: HttpExchange, query: Map<String, String>, block: () -> Unit) =
        if (query["org_id"] == org.str("org_id")) block() else send(ex, 404, error("Organisasi tidak ditemukan"))

    private class Part(val fileName: String?, val contentType: String?, val bytes: ByteArray)

    private fun multipart(ex: HttpExchange): Map<String, Part> {
        val boundary = ex.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")
            ?.trim('"')?.ifEmpty { null } ?: return emptyMap()
        val body = ex.requestBody.readBytes()
        val text = String(body, Charsets.ISO_8859_1)
        return text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.mapNotNull { chunk ->
            val head = chunk.substringBefore("\r\n\r\n")
            val content = chunk.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val name = Regex("(?<![a-z])name=\"?([^\";\r\n]*)").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
            val fileName = Regex("filename=\"?([^\";\r\n]*)").find(head)?.groupValues?.get(1)
            val type = Regex("Content-Type: *(.*)", RegexOption.IGNORE_CASE).find(head)?.groupValues?.get(1)?.trim()
            name to Part(fileName, type, content.toByteArray(Charsets.ISO_8859_1))
        }.toMap()
    }

    private fun bodyJson(ex: HttpExchange): JsonObject =
        ex.requestBody.readBytes().decodeToString().ifBlank { "{}" }.let { Json.parseToJsonElement(it).jsonObject }

    private fun send(ex: HttpExchange, status: Int, body: JsonObject) {
        val bytes = body.toString().toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun error(message: String) = buildJsonObject { put("error", message) }

    private fun JsonObject.str(key: String): String = this[key]?.jsonPrimitive?.contentOrNull ?: ""

    companion object {
        private fun resolveDates(text: String): String =
            Regex("""\{\{today([+-]\d+)?}}""").replace(text) { m ->
                LocalDate.now().plusDays(m.groupValues[1].ifEmpty { "0" }.toLong()).toString()
            }
    }
}
