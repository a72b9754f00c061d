// Stand-in for the app's loyalty backend (AppConstant.API_BASE) and for the code-book CDN that
// CodeBookApi reads, neither of which can be had here. It serves only the endpoints the app calls,
// on 127.0.0.1 at a free port, in-process, working on its own state loaded from stubs/seed.json.
// Not a test: the jobs' tests and the app's start command run through it.
package stubs.backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.ToNumberPolicy
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.telrovik.multiplussuperkartica.data.repositories.CodeBookRepository
import com.telrovik.multiplussuperkartica.util.AppConstant
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

/**
 * start() loads a fresh state from the seed, starts the server once per JVM (later calls keep the
 * port) and points AppConstant.API_BASE at it; call it before Koin builds the Retrofit clients.
 */
object Backend {
    private var server: HttpServer? = null
    lateinit var state: State
        private set
    var baseUrl = ""
        private set
    /** Base of the code-book CDN, without a trailing slash, as CodeBookRepository.BASE_URL is. */
    val codeBookBase get() = baseUrl + "cdn"

    @Synchronized
    fun start(): String {
        reset()
        if (server == null) {
            server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
                createContext("/") { handle(it) }
                executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "stub-backend").apply { isDaemon = true } }
                start()
            }
        }
        baseUrl = "http://127.0.0.1:${server!!.address.port}/"
        AppConstant.API_BASE = baseUrl
        CodeBookRepository.BASE_URL = codeBookBase
        return baseUrl
    }

    /** Fresh state from the seed; the server and its port stay. */
    @Synchronized
    fun reset() {
        state = gson.fromJson(File("stubs/seed.json").readText(), State::class.java)
        state.members.forEach { m -> m.token?.let { state.tokens[it] = m.memberId } }
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(ex: HttpExchange) {
        var status = 200
        var type = "application/json; charset=utf-8"
        val headers = ex.responseHeaders
        val bytes = try {
            val call = Call(ex)
            val s = state
            synchronized(s) {
                val out = Routes.dispatch(s, call)
                when (out) {
                    is ByteArray -> { type = call.contentType; out }
                    else -> {
                        if (call.maxAge > 0) headers.add("Cache-Control", "max-age=${call.maxAge}")
                        gson.toJson(out ?: emptyMap<String, Any>()).replace(CDN, codeBookBase).toByteArray()
                    }
                }
            }
        } catch (e: Fail) {
            status = e.status
            gson.toJson(e.body ?: mapOf("message" to e.message)).toByteArray()
        } catch (e: Exception) {
            status = 500
            gson.toJson(mapOf("message" to e.toString())).toByteArray()
        }
        headers.add("Content-Type", type)
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    /** Seed URLs starting with this point at this server's cdn/ (images are a 1x1 PNG). */
    private const val CDN = "@CDN@"

    internal val gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).disableHtmlEscaping().create()
}

/** An error reply: status with {"message"} or the given body. */
class Fail(val status: Int, message: String, val body: Any? = null) : Exception(message)

/** One request as the routes see it. */
class Call(ex: HttpExchange) {
    val verb: String = ex.requestMethod
    // Decoded and trimmed, so DonationApi's "donations " (sent as %20) finds its route.
    val path: String = URLDecoder.decode(ex.requestURI.rawPath, "UTF-8").trimEnd()
    val query: Map<String, List<String>> = (ex.requestURI.rawQuery ?: "").split("&").filter { it.isNotEmpty() }
        .map { it.substringBefore("=").dec() to it.substringAfter("=", "").dec() }
        .groupBy({ it.first }, { it.second })
    val headers: Map<String, String> = ex.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
    val body: String = ex.requestBody.readBytes().toString(Charsets.UTF_8)
    var params: Map<String, String> = emptyMap()
    var member: Member? = null
    var maxAge = 0
    var contentType = "application/json"

    val me: Member get() = member ?: throw Fail(401, "Unauthorized")
    fun int(name: String): Int = params[name]?.toIntOrNull() ?: throw Fail(404, "Not found: $path")
    fun q(name: String): String? = query[name]?.firstOrNull()?.takeIf { it.isNotBlank() }

    @Suppress("UNCHECKED_CAST")
    fun json(): Map<String, Any?> =
        if (body.isBlank()) emptyMap() else Backend.gson.fromJson(body, Map::class.java) as Map<String, Any?>

    fun jsonList(): List<Any?> = if (body.isBlank()) emptyList() else Backend.gson.fromJson(body, List::class.java)
    fun form(): Map<String, String> = body.split("&").filter { it.contains("=") }
        .associate { it.substringBefore("=").dec() to it.substringAfter("=").dec() }

    private fun String.dec() = URLDecoder.decode(this, "UTF-8")
}

// ---- State, as in stubs/seed.json ----

class State {
    var cacheMaxAge = 60
    var config = LinkedHashMap<String, String>()
    /** Which questionnaire-205 question holds name, lastName, birthDate, gender, email, phone. */
    var profileFields = LinkedHashMap<String, Int>()
    var partners = mutableListOf<Partner>()
    var members = mutableListOf<Member>()
    var requests = mutableListOf<FamilyRequest>()
    var questionnaires = mutableListOf<JsonObject>()
    var clubs = mutableListOf<Club>()
    var codeLists = mutableListOf<CodeList>()
    var donations = mutableListOf<Donation>()
    var sections = mutableListOf<Section>()
    var circles = JsonArray()
    var lines = JsonArray()
    var codeBook = JsonObject()
    // What calls leave behind (not in the seed)
    var tokens = LinkedHashMap<String, Int>()
    var analytics = mutableListOf<Map<String, Any?>>()
    var pushEvents = mutableListOf<Map<String, Any?>>()
    var versions = mutableListOf<Int?>()
}

class Member {
    var memberId = 0
    var accountId = 0
    var cardCode = ""
    var password = ""
    var main = true
    var suspended = false
    var requirePasswordChange = false
    var created = "01.01.2020 00:00:00"
    /** A token that is valid from the start, so a test can skip the login screen. */
    var token: String? = null
    /** Questionnaire 205 answers by question id (the password is kept apart). */
    var answers = LinkedHashMap<String, String>()
    /** Club id to that club's answers by question id; a key means membership. */
    var clubs = LinkedHashMap<String, LinkedHashMap<String, String>>()
    /** Channel id (code list 111) to the topic ids (code list 40) the member does not want there. */
    var restrictions = LinkedHashMap<String, List<Int>>()
    var accounts = mutableListOf<Account>()
    /** Challenge id to the member's progress (unit amount). */
    var challenges = LinkedHashMap<String, Double>()
    /** Challenge id to its activation date. */
    var activated = LinkedHashMap<String, String>()
    var transactions = mutableListOf<Txn>()
    /** Digital elements as "packageElementId/flowId". */
    var favorites = mutableSetOf<String>()
    var read = mutableSetOf<String>()
    var deleted = mutableSetOf<String>()
    var messagingToken: String? = null
    var notificationsAllowed = true
    var offlineOtp: String? = null
}

class Partner { var partnerId = 0; var code = ""; var name = "" }
class Account {
    var paymentAccountId = 0; var typeId = 1; var name = ""; var amount = 0.0
    var currencyCode = "RSD"; var redeemValidTo: String? = null; var discountPercentage: Int? = null
}
class Txn {
    var id = 0L; var date = ""; var partnerId = 0; var type = 1; var amount = 0.0; var points = 0.0
    var savings = 0.0; var document: String? = null; var location = ""
}
class FamilyRequest { var requestId = 0; var requestTypeId = 1; var fromId = 0; var toId = 0; var created = "" }
class Club {
    var clubId = 0; var code = ""; var name = ""; var description = ""; var image = ""; var questionnaireId = 0
}
class CodeList { var codeListId = 0; var name = ""; var items = mutableListOf<Code>() }
class Code { var codeListItemId = 0; var description = "" }
class Donation {
    var donationId = 0; var name = ""; var shortDescription = ""; var description = ""; var amount = 0.0
    var currencyCode = "RSD"; var imageUrl = ""; var validFrom = ""; var validTo = ""
}
class Section { var channelSectionId = 0; var name = ""; var categories = JsonArray(); var flows = mutableListOf<Offer>() }
class Offer {
    var packageElementId = 0; var flowId = 0; var packageElementFlowId = 0; var title = ""; var subtitle = ""
    var description = ""; var content = ""; var disclaimer = ""; var imageUrl = ""; var actionUrl = ""
    var categories = listOf<Int>(); var partnerIds = listOf<Int>(); var couponTypeId = 0; var amount = 0
    var barcode = ""; var barcodeFormat = "EAN_13"; var showBarcode = false; var sticker = ""; var stickerContent = ""
    var oldValue = ""; var newValue = ""; var validFrom = ""; var validTo = ""; var isNew = false; var isVisible = true
    var countdownTime: String? = null; var countdownStartFlowId: String? = null
    val key get() = "$packageElementId/$flowId"
}
