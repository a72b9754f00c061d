// Stand-in for the app's loyalty backend: the route table, one entry per endpoint the app calls
// (paths relative to AppConstant.API_BASE, all under LoyaltyInterface/), plus the code-book CDN
// under cdn/. Each handler works on the State from stubs/seed.json; see Backend.kt.
package stubs.backend

import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlin.math.min
import kotlin.random.Random

private typealias J = LinkedHashMap<String, Any?>

private fun j(vararg p: Pair<String, Any?>): J = linkedMapOf(*p)

/** auth: a valid `token` header is required (else 401); cache: success carries Cache-Control max-age. */
private class Route(val verb: String, path: String, val auth: Boolean, val cache: Boolean, val fn: State.(Call) -> Any?) {
    val names = Regex("\\{(\\w+)}").findAll(path).map { it.groupValues[1] }.toList()
    val regex = Regex(path.replace(Regex("\\{\\w+}"), "([^/]+)"))
}

internal object Routes {
    private const val LI = "/LoyaltyInterface/"
    private val routes = mutableListOf<Route>()

    private fun r(verb: String, path: String, auth: Boolean = true, cache: Boolean = false, fn: State.(Call) -> Any?) {
        routes += Route(verb, (if (path.startsWith("/")) path else LI + path), auth, cache, fn)
    }

    fun dispatch(s: State, c: Call): Any? {
        // A literal segment wins over a parameter (members/clubs over members/{memberId}).
        val route = routes.filter { it.verb == c.verb && it.regex.matches(c.path) }.minByOrNull { it.names.size }
            ?: throw Fail(404, "No endpoint ${c.verb} ${c.path}")
        c.params = route.names.zip(route.regex.matchEntire(c.path)!!.groupValues.drop(1)).toMap()
        val token = c.headers["token"] ?: c.headers["authorization"]?.takeIf { it.startsWith("Bearer ") }?.substring(7)
        c.member = token?.let { s.tokens[it] }?.let { id -> s.members.firstOrNull { it.memberId == id } }
        if (route.auth && c.member == null) throw Fail(401, "Sesija je istekla, prijavite se ponovo.")
        if (route.cache) c.maxAge = s.cacheMaxAge
        return route.fn(s, c)
    }

    init {
        // ---- Intro: login, registration, password reset, logout, questionnaires ----
        r("POST", "MemberServices/login", auth = false) { c ->
            val card = c.headers["username"] ?: ""
            val password = c.headers["password"]?.let { runCatching { String(Base64.getDecoder().decode(it)) }.getOrNull() }
            val m = members.firstOrNull { it.cardCode == card }
            if (m == null || m.password != password) throw Fail(400, "Pogrešan broj kartice ili lozinka.")
            if (m.suspended) throw Fail(400, "Korisnički nalog je suspendovan.")
            memberBody(m, newToken(m))
        }
        r("POST", "MemberServices/members", auth = false) { c -> register(c) }
        r("PUT", "MemberServices/members/password", auth = false) { c ->
            val b = c.json()
            val m = members.firstOrNull { it.cardCode == b.str("cardCode") }
            if (m == null || !same(field(m, "name"), b.str("name")) || !same(field(m, "lastName"), b.str("lastName"))
                || day(field(m, "birthDate")) == null || day(field(m, "birthDate")) != day(b.str("birthDate"))
            ) throw Fail(400, "Podaci ne odgovaraju podacima sa kartice.")
            if (m.suspended) throw Fail(400, "Korisnički nalog je suspendovan.")
            m.password = checkPassword(b.str("password"))
            m.requirePasswordChange = false
            memberBody(m, newToken(m))
        }
        r("POST", "MemberServices/logOut", auth = false) { c ->
            tokens.remove(c.headers["token"] ?: "")
            j()
        }
        r("GET", "QuestionnaireServices/questionnaires/{id}", auth = false, cache = true) { c ->
            j("questionnaires" to listOf(questionnaire(c.int("id"))))
        }

        // ---- Profile ----
        r("GET", "MemberServices/members/{memberId}/basic", cache = true) { c -> memberBody(own(c), null) }
        r("GET", "MemberServices/members/{memberId}/answers") { c ->
            val m = own(c)
            j("applicationFormAnswers" to m.answers.map { j("questionId" to it.key.toInt(), "answer" to it.value) })
        }
        r("PUT", "MemberServices/members/{memberId}") { c ->
            val m = own(c)
            val b = c.json()
            val answers = answersOf(b["answers"])
            val q = questionnaire((b["questionnaireId"] as? Number)?.toInt() ?: 205)
            val fixed = setOf(15) + passwordIds(q)
            if (b["ignoreInvalidData"] != true) formErrors(q, answers, all = false, skip = fixed)
            answers.filterKeys { it !in fixed }.forEach { (id, v) -> if (v.isBlank()) m.answers.remove("$id") else m.answers["$id"] = v }
            j()
        }
        r("PUT", "MemberServices/members/{memberId}/password") { c ->
            val m = own(c)
            val b = c.json()
            if (b.str("oldPassword") != m.password) throw Fail(400, "Trenutna lozinka nije ispravna.")
            m.password = checkPassword(b.str("password"))
            m.requirePasswordChange = false
            memberBody(m, c.headers["token"])
        }
        r("POST", "MemberServices/members/suspend") { c ->
            val id = c.form()["memberId"]?.toIntOrNull()
            if (id != c.me.memberId) throw Fail(403, "Nalog se ne može suspendovati.")
            c.me.suspended = true
            tokens.values.removeAll { it == id }
            j()
        }
        r("GET", "MemberServices/member/otp/online") { _ ->
            j("otp" to (1..6).map { Random.nextInt(10) }.joinToString(""), "expiryDate" to stamp(5 * 60_000L))
        }
        r("GET", "MemberServices/member/otp/offline") { c ->
            val m = c.me
            if (m.offlineOtp == null) m.offlineOtp = (1..8).map { Random.nextInt(10) }.joinToString("")
            j("otp" to m.offlineOtp, "expiryDate" to stamp(30 * 24 * 3600_000L))
        }

        // ---- Family (MemberApi) ----
        r("GET", "AccountServices/accounts") { c ->
            j("membersBasicData" to members.filter { it.accountId == c.me.accountId }.sortedBy { !it.main }.map { memberBody(it, null, item = true) })
        }
        r("POST", "AccountServices/accounts") { c ->
            val b = c.json()
            val target = members.firstOrNull { it.cardCode == b.str("targetCardCode") }
                ?: throw Fail(400, "Kartica ne postoji.")
            if ((b["memberId"] as? Number)?.toInt() != c.me.memberId) throw Fail(403, "Zahtev se šalje samo u svoje ime.")
            if (target.accountId == c.me.accountId) throw Fail(400, "Član je već u vašoj porodici.")
            if (requests.any { it.fromId == c.me.memberId && it.toId == target.memberId && it.requestTypeId == 1 })
                throw Fail(400, "Zahtev je već poslat.")
            addRequest(1, c.me, target)
            j()
        }
        r("PUT", "MemberServices/members/{memberId}/mainMember") { c ->
            val m = own(c)
            if (m.main) throw Fail(400, "Već ste glavni član.")
            val main = members.first { it.accountId == m.accountId && it.main }
            if (requests.any { it.fromId == m.memberId && it.requestTypeId == 2 }) throw Fail(400, "Zahtev je već poslat.")
            addRequest(2, m, main)
            j()
        }
        r("DELETE", "AccountServices/accounts/{memberId}") { c ->
            val m = members.firstOrNull { it.memberId == c.int("memberId") && it.accountId == c.me.accountId }
                ?: throw Fail(404, "Član nije pronađen.")
            if (m !== c.me && !c.me.main) throw Fail(403, "Samo glavni član može ukloniti člana.")
            if (members.count { it.accountId == m.accountId } == 1) throw Fail(400, "Niste član porodice.")
            if (m.main && members.count { it.accountId == m.accountId } > 1) throw Fail(400, "Glavni član ne može napustiti porodicu.")
            m.accountId = (members.maxOf { it.accountId }) + 1
            m.main = true
            j()
        }
        r("GET", "MemberServices/members/{memberId}/request") { c ->
            val m = own(c)
            j("requests" to requests.filter { it.fromId == m.memberId || it.toId == m.memberId }.map { requestBody(it, m) })
        }
        r("POST", "RequestServices/requests/{requestId}") { c ->
            val rq = request(c, to = true)
            val from = members.first { it.memberId == rq.fromId }
            val to = members.first { it.memberId == rq.toId }
            if (rq.requestTypeId == 1) {
                if (from.main && members.count { it.accountId == from.accountId } > 1) throw Fail(400, "Glavni član ne može napustiti porodicu.")
                from.accountId = to.accountId
                from.main = false
            } else {
                to.main = false
                from.main = true
            }
            requests.remove(rq)
            j()
        }
        r("POST", "RequestServices/requests/{requestId}/reject") { c -> requests.remove(request(c, to = true)); j() }
        r("PUT", "RequestServices/requests/{requestId}") { c -> requests.remove(request(c, to = false)); j() }

        // ---- Clubs (ClubApi) ----
        r("GET", "MemberServices/members/{memberId}/clubs", cache = true) { c ->
            val m = own(c)
            val (mine, other) = clubs.partition { m.clubs.containsKey("${it.clubId}") }
            j("membershipClubs" to mine.map { clubBody(it, true) }, "otherClubs" to other.map { clubBody(it, false) })
        }
        r("GET", "MemberServices/members/{memberId}/clubs/{clubId}/answers") { c ->
            val m = own(c)
            val answers = m.clubs["${c.int("clubId")}"] ?: emptyMap<String, String>()
            j("applicationFormAnswers" to answers.map { j("questionId" to it.key.toInt(), "answer" to it.value) })
        }
        r("POST", "MemberServices/members/clubs") { c ->
            val (club, answers) = clubForm(c)
            if (c.me.clubs.containsKey("${club.clubId}")) throw Fail(400, "Već ste član kluba.")
            c.me.clubs["${club.clubId}"] = LinkedHashMap(answers.filterValues { it.isNotBlank() }.mapKeys { "${it.key}" })
            j()
        }
        r("PUT", "MemberServices/members/clubs") { c ->
            val (club, answers) = clubForm(c)
            val saved = c.me.clubs["${club.clubId}"] ?: throw Fail(400, "Niste član kluba.")
            answers.forEach { (id, v) -> if (v.isBlank()) saved.remove("$id") else saved["$id"] = v }
            j()
        }
        r("DELETE", "MemberServices/members/{memberId}/clubs/{clubId}") { c ->
            val m = own(c)
            val club = clubs.firstOrNull { it.clubId == c.int("clubId") } ?: throw Fail(404, "Klub ne postoji.")
            if (c.q("clubCode") != null && c.q("clubCode") != club.code) throw Fail(400, "Pogrešan kod kluba.")
            m.clubs.remove("${club.clubId}") ?: throw Fail(400, "Niste član kluba.")
            j()
        }

        // ---- Code lists and channel restrictions (CodeApi) ----
        r("GET", "CodeServices/codeLists/{codeListId}", cache = true) { c ->
            val list = codeLists.firstOrNull { it.codeListId == c.int("codeListId") } ?: throw Fail(404, "Šifarnik ne postoji.")
            j("codeLists" to listOf(j("codeListId" to list.codeListId, "name" to list.name, "description" to list.name,
                "codeListItems" to list.items.map { j("codeListItemId" to it.codeListItemId, "description" to it.description, "enabled" to true) })))
        }
        r("GET", "MemberServices/members/{memberId}/channelRestrictions") { c ->
            j("channelRestrictions" to own(c).restrictions.map { j("channelId" to it.key.toInt(), "topicIds" to it.value) })
        }
        for (verb in listOf("PUT", "POST")) r(verb, "MemberServices/members/{memberId}/channelRestrictions") { c ->
            val m = own(c)
            val channels = codeLists.first { it.codeListId == 111 }.items.map { it.codeListItemId }
            val topics = codeLists.first { it.codeListId == 40 }.items.map { it.codeListItemId }
            val next = LinkedHashMap<String, List<Int>>()
            for (item in (c.json()["channelRestrictions"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()) {
                val channel = (item["channelId"] as? Number)?.toInt()
                val ids = (item["topicIds"] as? List<*>).orEmpty().map { (it as Number).toInt() }
                if (channel !in channels || ids.any { it !in topics }) throw Fail(400, "Nepoznat kanal ili tema.")
                if (ids.isNotEmpty()) next["$channel"] = ids.distinct()
            }
            m.restrictions = next
            j()
        }

        // ---- Donations ----
        r("GET", "MemberServices/members/donations", cache = true) { _ ->
            j("donations" to donations.map {
                j("name" to it.name, "shortDescription" to it.shortDescription, "description" to it.description,
                    "validFrom" to it.validFrom, "validTo" to it.validTo, "amount" to it.amount,
                    "currencyCode" to it.currencyCode, "donationId" to it.donationId, "imageUrl" to it.imageUrl)
            })
        }
        r("POST", "TransactionServices/transactions/donation") { c ->
            val m = c.me
            val b = c.json()
            val donation = donations.firstOrNull { it.donationId == (b["donationId"] as? Number)?.toInt() }
                ?: throw Fail(400, "Donacija ne postoji.")
            val amount = (b["amount"] as? Number)?.toDouble() ?: 0.0
            if (b.str("cardCode") != m.cardCode) throw Fail(400, "Kartica ne pripada članu.")
            if (amount <= 0) throw Fail(400, "Iznos mora biti veći od nule.")
            if (amount > primary(m)) throw Fail(400, "Nemate dovoljno bodova za ovu donaciju.")
            var left = amount
            for (a in m.accounts.filter { it.typeId == 1 || it.typeId == 2 }.sortedBy { it.typeId }) {
                val take = min(left, a.amount)
                a.amount = Math.round((a.amount - take) * 100) / 100.0
                left -= take
            }
            donation.amount += amount
            val id = (members.flatMap { it.transactions }.maxOfOrNull { it.id } ?: 0L) + 1
            m.transactions.add(Txn().apply {
                this.id = id; date = stamp(0); type = 3; this.amount = amount; points = -amount; location = donation.name
            })
            j("resultCode" to "OK", "transactionId" to id, "repeatRequest" to false,
                "status" to j("statusId" to 1, "name" to "OK", "description" to "Donacija je uspešna."))
        }

        // ---- Accounts, transactions, savings (ProgressiveRewardsApi) ----
        r("GET", "AccountServices/accounts/balance", cache = true) { c -> balanceBody(c.me) }
        r("GET", "TransactionServices/transactions") { c ->
            val m = c.me
            val from = c.q("transactionDateFrom")?.let { day(it) ?: throw Fail(400, "Neispravan datum.") }
            val to = c.q("transactionDateTo")?.let { day(it) ?: throw Fail(400, "Neispravan datum.") }
            val size = c.q("showItemsOnPage")?.toIntOrNull() ?: 15
            val page = c.q("showPageNumber")?.toIntOrNull() ?: 1
            val list = m.transactions.filter { t ->
                (c.q("transactionId") == null || "${t.id}" == c.q("transactionId")) &&
                    (c.q("partnerId") == null || "${t.partnerId}" == c.q("partnerId")) &&
                    (from == null || day(t.date)!! >= from) && (to == null || day(t.date)!! <= to)
            }.sortedByDescending { time(it.date) }
            j("transactions" to list.drop((page - 1).coerceAtLeast(0) * size).take(size).map { txnBody(m, it) })
        }
        r("GET", "AccountServices/accounts/analytics", cache = true) { c -> analyticsBody(c.me) }
        r("GET", "TransactionServices/partner/{partnerId}/archiveDocument/{documentId}/pdf") { c ->
            val t = c.me.transactions.firstOrNull { it.document == c.params["documentId"] && "${it.partnerId}" == c.params["partnerId"] }
                ?: throw Fail(404, "Dokument ne postoji.")
            c.contentType = "application/pdf"
            pdf("${partner(t.partnerId)?.name ?: ""} - racun ${t.document}", "Datum: ${t.date}  Iznos: ${t.amount} RSD  Bodovi: ${t.points}")
        }

        // ---- Challenges ----
        r("GET", "ChallengeServices/circleChallenges", cache = true) { _ -> j("circles" to circles) }
        r("GET", "ChallengeServices/lineChallenges", cache = true) { _ -> j("lines" to lines) }
        r("GET", "ChallengeServices/challenges/balance", cache = true) { c ->
            val m = c.me
            j("balances" to c.query["id"].orEmpty().mapNotNull { it.toIntOrNull() }.mapNotNull { challengeBalance(m, it) })
        }
        r("PUT", "ChallengeServices/{id}/activate") { c ->
            val id = c.int("id")
            challenge(id) ?: throw Fail(404, "Izazov ne postoji.")
            c.me.activated.putIfAbsent("$id", today())
            j()
        }

        // ---- Digital package elements (DigitalOffersApi) ----
        r("POST", "CampaignServices/v2/digital/basic", cache = true) { c ->
            val m = c.me
            val b = c.json()
            val section = sections.firstOrNull { it.channelSectionId == (b["channelSectionId"] as? Number)?.toInt() }
                ?: throw Fail(400, "Nepoznata sekcija kanala.")
            val cats = (b["packageElementCategoryIds"] as? List<*>)?.map { (it as Number).toInt() }
            val preview = (b["returnFirstPackageElementsPreviewContent"] as? Number)?.toInt() ?: 0
            val flows = section.flows.filter { o ->
                o.key !in m.deleted && (b["isFavorite"] != true || o.key in m.favorites) &&
                    (cats.isNullOrEmpty() || o.categories.any { it in cats })
            }
            j("packageElementsGroups" to listOf(j(
                "channelSection" to j("channelSectionId" to section.channelSectionId, "name" to section.name),
                "packageElementFlowCount" to flows.size,
                "stepFlows" to listOf(j("currentActivationCount" to flows.count { it.key in m.favorites },
                    "packageElementFlows" to flows.mapIndexed { i, o -> pef(m, o, full = i < preview) })),
                "packageElementFlowCategories" to section.categories)))
        }
        r("POST", "CampaignServices/v2/digital", cache = true) { c ->
            val m = c.me
            j("packageElements" to c.jsonList().filterIsInstance<Map<*, *>>().mapNotNull { e ->
                offer((e["packageElementId"] as? Number)?.toInt(), (e["flowId"] as? Number)?.toInt())
                    ?.takeIf { it.key !in m.deleted }?.let { pef(m, it, full = true) }
            })
        }
        r("GET", "CampaignServices/v2/digital/{pid}", cache = true) { c ->
            val o = offer(c.int("pid"), null)?.takeIf { it.key !in c.me.deleted } ?: throw Fail(404, "Sadržaj ne postoji.")
            c.me.read += o.key
            pef(c.me, o, full = true)
        }
        r("GET", "CampaignServices/v2/digital/{pid}/{flowId}", cache = true) { c ->
            val o = offer(c.int("pid"), c.int("flowId"))?.takeIf { it.key !in c.me.deleted } ?: throw Fail(404, "Sadržaj ne postoji.")
            c.me.read += o.key
            pef(c.me, o, full = true)
        }
        r("PUT", "CampaignServices/v2/digital/{pid}/{flowId}/favorite") { c -> mark(c) { c.me.favorites += it } }
        r("PUT", "CampaignServices/v2/digital/{pid}/{flowId}/unfavorite") { c -> mark(c) { c.me.favorites -= it } }
        r("DELETE", "CampaignServices/v2/digital/{pid}/{flowId}") { c -> mark(c) { c.me.deleted += it; c.me.favorites -= it } }

        // ---- Push, config, version, analytics ----
        r("PUT", "MobileServices/messagingToken") { c ->
            c.me.messagingToken = c.json().str("token") ?: throw Fail(400, "Nedostaje token.")
            j()
        }
        r("PUT", "MobileServices/messagingToken/allowed/{allowed}") { c ->
            c.me.notificationsAllowed = c.params["allowed"].toBoolean()
            j()
        }
        for (event in listOf("delivered", "clicked")) r("POST", "CampaignServices/v2/push/{id}/$event", auth = false) { c ->
            pushEvents += j("packageElementFlowId" to c.int("id"), "event" to event, "memberId" to c.member?.memberId)
            j()
        }
        r("PUT", "MobileServices/version", auth = false) { c -> versions += c.member?.memberId; j() }
        r("GET", "ConfigServices/config", auth = false, cache = true) { _ ->
            j("configParams" to config.map { j("key" to it.key, "value" to it.value) })
        }
        r("POST", "LoyaltyAnalyticsServices/log", auth = false) { c ->
            val b = c.json()
            if (b.str("action").isNullOrBlank() || b.str("category").isNullOrBlank()) throw Fail(400, "Nedostaju action i category.")
            analytics += j("action" to b.str("action"), "category" to b.str("category"), "input" to b.str("input"), "memberId" to c.member?.memberId)
            j()
        }

        // ---- Code-book CDN (CodeBookRepository.BASE_URL = Backend.codeBookBase): any path ----
        r("GET", "/cdn/.*\\.(png|jpg|svg)", auth = false) { c -> c.contentType = "image/png"; PNG }
        r("GET", "/cdn(/.*)?", auth = false, cache = true) { _ -> codeBook }
    }

    // ---- Members ----

    private fun State.field(m: Member, name: String): String? = profileFields[name]?.let { m.answers["$it"] }

    private fun State.own(c: Call): Member {
        if (c.int("memberId") != c.me.memberId) throw Fail(403, "Pristup tuđim podacima nije dozvoljen.")
        return c.me
    }

    private fun State.newToken(m: Member): String = UUID.randomUUID().toString().also { tokens[it] = m.memberId }

    private fun checkPassword(p: String?): String {
        if (p == null || p.length < 8 || p.none { it.isLowerCase() } || p.none { it.isUpperCase() } || p.none { it.isDigit() })
            throw Fail(400, "Lozinka mora imati bar 8 znakova, malo i veliko slovo i cifru.")
        return p
    }

    private fun State.haveMandatoryData(m: Member): Boolean {
        val q = questionnaire(205)
        return items(q).filter { it.int("questionId") > 0 && it.int("questionId") != 15 && it.str("controlType") != "PASSWORD" }
            .filter { rules(it).any { r -> r.str("type") == "REQUIRED" } }
            .all { !m.answers["${it.int("questionId")}"].isNullOrBlank() }
    }

    /**
     * LoginResponse and ProfileResponse (token only when given), or with item=true a MemberItem,
     * whose fields are all non-null and whose nested types carry name and description.
     */
    private fun State.memberBody(m: Member, token: String?, item: Boolean = false): J {
        fun named(idKey: String, id: Int, name: String, description: String) =
            if (item) j(idKey to id, "name" to name, "description" to description) else j(idKey to id)
        val user = if (item) j("date" to m.created, "appUsername" to "mobile", "technicalUsername" to "mobile")
        else j("date" to m.created, "appUsername" to "mobile")
        val card = j("cardId" to m.memberId * 10L, "cardCode" to m.cardCode, "expiryDate" to "31.12.2030",
            "status" to j("statusId" to 1), "cardType" to named("cardTypeId", 1, "PHYSICAL", "Fizička kartica"),
            "cardCategory" to named("cardCategoryId", 1, "STANDARD", "Standardna"), "track2" to "", "cvv" to "",
            "canCollect" to true, "canAccountInfo" to true, "canRedeem" to true, "isTemporary" to false,
            "create" to user, "lastChange" to user)
        val required = items(questionnaire(205)).count { it.int("questionId") > 0 }
        val out = j("memberId" to m.memberId, "accountId" to m.accountId, "name" to (field(m, "name") ?: ""),
            "lastName" to (field(m, "lastName") ?: ""), "gender" to (field(m, "gender") ?: ""),
            "birthDate" to (field(m, "birthDate") ?: ""), "possiblePersonId" to m.memberId, "possibleHouseholdId" to m.accountId,
            "eligibleForRedemption" to "Y", "fulfillmentPercentage" to (m.answers.size * 100 / required.coerceAtLeast(1)).coerceAtMost(100),
            "digitalReceipt" to true, "physicalReceipt" to false, "cards" to listOf(card),
            "memberType" to if (m.main) named("memberTypeId", 1, "MAIN", "Glavni član") else named("memberTypeId", 2, "MEMBER", "Član porodice"),
            "status" to if (m.suspended) named("statusId", 2, "SUSPENDED", "Suspendovan") else named("statusId", 1, "ACTIVE", "Aktivan"),
            "enableActivate" to false, "enableSuspend" to !m.suspended, "enableDeactivate" to false,
            "create" to user, "lastChange" to user, "firstPersonalDataEntry" to m.created, "vip" to false,
            "haveMandatoryData" to haveMandatoryData(m), "termAgreement" to true, "selfScanPermit" to false,
            "additionalDataConsent" to false, "publicKey" to "")
        if (item) out["contacts"] = listOf("email" to 1, "phone" to 2).mapNotNull { (name, type) ->
            field(m, name)?.takeIf { it.isNotBlank() }?.let {
                j("questionId" to profileFields[name], "contact" to it,
                    "contactType" to j("contactTypeId" to type, "name" to name.uppercase(), "description" to name))
            }
        } else out.putAll(j("token" to token?.let { j("token" to it, "expiryDate" to stamp(30 * 24 * 3600_000L)) },
            "requirePasswordChange" to m.requirePasswordChange, "signature" to false, "privacyAgreement" to true))
        return out
    }

    private fun State.register(c: Call): J {
        val b = c.json()
        val form = b["applicationForm"] as? Map<*, *> ?: throw Fail(400, "Nedostaje pristupnica.")
        val q = questionnaire((form["questionnaireId"] as? Number)?.toInt() ?: 205)
        val answers = answersOf(form["answers"])
        val errors = if (b["ignoreInvalidData"] == true) mutableListOf() else validate(q, answers, all = true, skip = emptySet())
        val card = answers[15]?.takeIf { it.isNotBlank() }
        if (card != null && members.any { it.cardCode == card }) errors += answerError(15, card, "Kartica je već registrovana.")
        if (card == null && form["generateCard"] != true) errors += answerError(15, "", "Unesite broj kartice.")
        val email = profileFields["email"]?.let { id -> answers[id]?.takeIf { it.isNotBlank() }?.let { id to it } }
        if (email != null && b["ignoreDuplicates"] != true && members.any { field(it, "email").equals(email.second, true) })
            errors += answerError(email.first, email.second, "E-mail adresa je već registrovana.")
        val passwordIds = passwordIds(q)
        val pw = answers.filterKeys { it in passwordIds }.entries.firstOrNull()
        runCatching { checkPassword(pw?.value) }.onFailure {
            errors += answerError(pw?.key ?: passwordIds.firstOrNull() ?: 0, "", it.message)
        }
        if (errors.isNotEmpty()) throw Fail(400, "Neispravni podaci.", j("applicationFormAnswers" to errors))
        val m = Member().apply {
            memberId = members.maxOf { it.memberId } + 1
            accountId = members.maxOf { it.accountId } + 1
            cardCode = card ?: "637700" + "%010d".format(memberId.toLong() * 7919 % 10_000_000_000)
            password = pw!!.value
            created = stamp(0)
            answers.filter { it.key != 15 && it.key !in passwordIds && it.value.isNotBlank() }
                .forEach { (id, v) -> this.answers["$id"] = v }
            accounts.add(Account().apply { paymentAccountId = memberId * 10; name = "Bodovi" })
        }
        members += m
        return memberBody(m, newToken(m))
    }

    private fun State.addRequest(type: Int, from: Member, to: Member) {
        requests += FamilyRequest().apply {
            requestId = (requests.maxOfOrNull { it.requestId } ?: 0) + 1
            requestTypeId = type; fromId = from.memberId; toId = to.memberId; created = stamp(0)
        }
    }

    private fun State.request(c: Call, to: Boolean): FamilyRequest {
        val rq = requests.firstOrNull { it.requestId == c.int("requestId") } ?: throw Fail(404, "Zahtev ne postoji.")
        if ((if (to) rq.toId else rq.fromId) != c.me.memberId) throw Fail(403, "Zahtev nije vaš.")
        return rq
    }

    private fun State.requestBody(rq: FamilyRequest, viewer: Member): J {
        fun side(id: Int, to: Boolean): J {
            val m = members.first { it.memberId == id }
            return j("memberId" to m.memberId, "accountId" to m.accountId, "name" to field(m, "name"),
                "lastName" to field(m, "lastName"), "gender" to field(m, "gender"),
                "memberType" to j("memberTypeId" to if (m.main) 1 else 2), "status" to j("statusId" to 1))
                .apply { if (to) put("cards", listOf(j("cardCode" to m.cardCode))) }
        }
        val audit = j("date" to rq.created, "appUsername" to "mobile")
        val out = rq.fromId == viewer.memberId
        return j("requestId" to rq.requestId,
            "requestDirection" to j("requestDirectionId" to if (out) 1 else 2, "name" to if (out) "OUTGOING" else "INCOMING"),
            "requestType" to j("requestTypeId" to rq.requestTypeId, "name" to if (rq.requestTypeId == 1) "JOIN" else "MAIN_MEMBER"),
            "memberFrom" to side(rq.fromId, false), "memberTo" to side(rq.toId, true), "status" to j("statusId" to 1),
            "create" to audit, "lastChange" to audit)
    }

    // ---- Questionnaires and their validation rules ----

    private fun State.questionnaire(id: Int): JsonObject =
        questionnaires.firstOrNull { it.int("questionnaireId") == id } ?: throw Fail(404, "Upitnik $id ne postoji.")

    private fun items(q: JsonObject) = q.getAsJsonArray("groups").flatMap { g ->
        g.asJsonObject.getAsJsonArray("items").map { it.asJsonObject }
    }

    private fun rules(item: JsonObject) = item.get("validationRules")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject }.orEmpty()

    private fun passwordIds(q: JsonObject) = items(q).filter { it.str("controlType") == "PASSWORD" }.map { it.int("questionId") }.toSet()

    private fun answersOf(list: Any?): Map<Int, String> = (list as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()
        .mapNotNull { a -> (a["applicationFormQuestionId"] as? Number)?.toInt()?.let { it to (a["answer"]?.toString() ?: "") } }.toMap()

    private fun answerError(id: Int, answer: String, message: String?) =
        j("questionId" to id, "answer" to answer, "status" to j("statusId" to 2, "name" to "INVALID", "description" to message))

    private fun formErrors(q: JsonObject, answers: Map<Int, String>, all: Boolean, skip: Set<Int>) {
        val errors = validate(q, answers, all, skip)
        if (errors.isNotEmpty()) throw Fail(400, "Neispravni podaci.", j("applicationFormAnswers" to errors))
    }

    /** The rules DynamicRegistration checks, checked again; all=false checks only the answers sent. */
    private fun validate(q: JsonObject, answers: Map<Int, String>, all: Boolean, skip: Set<Int>): MutableList<J> {
        val errors = mutableListOf<J>()
        fun filled(ids: JsonObject) = ids.get("data")?.takeIf { it.isJsonArray }?.asJsonArray.orEmpty()
            .map { answers[it.asDouble.toInt()] }
        for (item in items(q)) {
            val id = item.int("questionId")
            if (id <= 0 || id in skip || (!all && id !in answers)) continue
            val v = answers[id] ?: ""
            val type = item.str("controlType")
            val failed = rules(item).firstOrNull { r ->
                val data = r.get("data")
                when (r.str("type")) {
                    "REQUIRED" -> v.isBlank() || (type in setOf("CHECKBOX", "POP-UP", "TOGGLESWITCH") && v != "1")
                    "REQUIREDOR" -> v.isBlank() && filled(r).none { !it.isNullOrBlank() }
                    "REQUIREDWITH" -> v.isNotBlank() && filled(r).any { it.isNullOrBlank() }
                    "OPTIONALXOR" -> v.isNotBlank() && filled(r).any { !it.isNullOrBlank() }
                    "REGULAREXPRESSION" -> v.isNotBlank() && data != null && !Regex(data.asString).matches(v)
                    "LENGTHBOUNDS" -> v.isNotBlank() && data != null && v.length !in data.bound("min")..data.bound("max")
                    "NUMBERBOUNDS" -> v.isNotBlank() && data != null &&
                        (v.toDoubleOrNull()?.let { it < data.bound("min") || it > data.bound("max") } ?: true)
                    "DATEBOUNDS" -> v.isNotBlank() && data != null && day(v).let { d ->
                        d == null || d <= day(data.asJsonObject.str("min"))!! || d >= day(data.asJsonObject.str("max"))!!
                    }
                    else -> false
                }
            }
            val choices = item.get("choices")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject.str("value") }.orEmpty()
            when {
                failed != null -> errors += answerError(id, v, failed.str("message"))
                type in setOf("DROPDOWN", "RADIOBUTTONLIST") && v.isNotBlank() && v !in choices ->
                    errors += answerError(id, v, "Izaberite jednu od ponuđenih vrednosti.")
            }
        }
        return errors
    }

    private fun com.google.gson.JsonElement.bound(name: String) = asJsonObject.get(name).asDouble.toInt()

    // ---- Clubs ----

    private fun State.clubBody(c: Club, member: Boolean) = j(
        "clubBasicData" to j("clubId" to c.clubId, "code" to c.code, "name" to c.name, "description" to c.description,
            "image" to c.image, "questionnaireId" to c.questionnaireId, "visibleMember" to true, "enableDeactivate" to true,
            "enableRecreate" to true, "isMember" to member),
        "termAgreement" to member, "privacyAgreement" to member, "availableSubjectLevels" to emptyList<Any>(), "eligible" to true)

    private fun State.clubForm(c: Call): Pair<Club, Map<Int, String>> {
        val form = c.json()["applicationForm"] as? Map<*, *> ?: throw Fail(400, "Nedostaje pristupnica.")
        val qid = (form["questionnaireId"] as? Number)?.toInt()
        val club = clubs.firstOrNull { it.questionnaireId == qid } ?: throw Fail(400, "Klub ne postoji.")
        val answers = answersOf(form["answers"])
        formErrors(questionnaire(club.questionnaireId), answers.filterValues { it.isNotBlank() }, all = false, skip = emptySet())
        return club to answers
    }

    // ---- Balances, transactions, savings ----

    private fun State.partner(id: Int) = partners.firstOrNull { it.partnerId == id }

    private fun primary(m: Member) = m.accounts.filter { it.typeId == 1 || it.typeId == 2 }.sumOf { it.amount }

    private fun State.balanceBody(m: Member): J {
        val items = m.accounts.map { a ->
            j("paymentAccount" to j("paymentAccountId" to a.paymentAccountId, "redeemValidTo" to a.redeemValidTo,
                "name" to a.name, "displayText" to a.name, "discountPercentage" to a.discountPercentage,
                "currencyCode" to a.currencyCode, "paymentAccountType" to j("paymentAccountTypeId" to a.typeId)),
                "amount" to a.amount, "displayAmount" to a.amount, "currencyCode" to a.currencyCode)
        }
        val secondary = m.accounts.filter { it.typeId == 5 }
        return j("balance" to j("totalAmount" to primary(m), "secondaryTotalAmount" to secondary.sumOf { it.amount },
            "discountAmount" to 0.0, "secondaryDiscountAmount" to 0.0,
            "minValidTo" to m.accounts.mapNotNull { it.redeemValidTo }.minByOrNull { time(it) },
            "currencyCode" to (m.accounts.firstOrNull { it.typeId == 1 }?.currencyCode ?: "RSD"),
            "secondaryCurrencyCode" to secondary.firstOrNull()?.currencyCode, "accountBalanceItems" to items),
            "thresholdGroups" to emptyList<String>())
    }

    private val TXN_TYPES = mapOf(1 to "Kupovina", 2 to "Povraćaj", 3 to "Donacija")

    private fun State.txnBody(m: Member, t: Txn): J {
        val p = partner(t.partnerId)
        return j("transactionBasicData" to j("transactionId" to t.id, "transactionCode" to "T${t.id}", "transactionDate" to t.date,
            "amount" to t.amount, "currencyCode" to "RSD",
            "transactionType" to j("transactionTypeId" to t.type, "name" to TXN_TYPES[t.type]),
            "partner" to p?.let { j("partnerId" to it.partnerId, "code" to it.code, "name" to it.name) },
            "memberBasicData" to j("memberId" to m.memberId, "accountId" to m.accountId, "name" to field(m, "name"),
                "lastName" to field(m, "lastName"), "cards" to listOf(j("cardCode" to m.cardCode))),
            "location" to j("name" to t.location, "displayName" to t.location), "status" to j("statusId" to 1)),
            "archiveDocumentId" to t.document, "points" to t.points, "paymentAmount" to t.amount,
            "paymentMethods" to if (t.type == 1) listOf(j("paymentMethodId" to 1, "code" to "CARD", "name" to "Platna kartica",
                "amount" to t.amount, "currencyCode" to "RSD")) else emptyList(),
            "collections" to listOf(j("name" to "Bodovi", "amount" to t.points, "currencyCode" to "PTS")),
            "savings" to if (t.savings > 0) listOf(j("name" to "Ušteda", "amount" to t.savings, "currencyCode" to "RSD")) else emptyList())
    }

    /** Sums of the member's own transactions per year, and per partner. */
    private fun State.analyticsBody(m: Member): J {
        fun sum(ts: List<Txn>, of: (Txn) -> Double) = Math.round(ts.sumOf(of) * 100) / 100.0
        // One entry per savings category (here one); the app sums valueNumber as the savings.
        fun data(ts: List<Txn>) = listOf(
            j("code" to "SAVINGS", "value" to sum(ts) { it.savings }, "valueNumber" to sum(ts) { it.savings }))
        val years = m.transactions.groupBy { it.date.substring(6, 10) }.toSortedMap(reverseOrder())
        return j("analytics" to years.map { (year, ts) ->
            j("dateFrom" to "01.01.$year", "currencyCode" to "RSD", "data" to data(ts),
                "thresholdGroups" to listOf(j("thresholdGroupId" to 1, "data" to emptyList<Any>(),
                    "partners" to ts.filter { it.partnerId > 0 }.groupBy { it.partnerId }.map { (pid, pts) ->
                        j("partnerId" to pid, "name" to partner(pid)?.name, "description" to partner(pid)?.code,
                            "image" to "@CDN@/images/partner$pid.png", "data" to data(pts))
                    })))
        }, "codeList" to listOf(j("code" to "SAVINGS", "name" to "Ušteda")))
    }

    // ---- Challenges ----

    private fun State.challenge(id: Int): JsonObject? =
        (circles + lines).map { it.asJsonObject }.firstOrNull { it.int("challengeId") == id }

    private fun State.challengeBalance(m: Member, id: Int): J? {
        val c = challenge(id) ?: return null
        val cycle = c.get("cycles")?.asJsonArray?.firstOrNull()?.asJsonObject
        val thresholds = (cycle ?: c).getAsJsonArray("thresholds").map { it.asJsonObject }
        val amount = m.challenges["$id"] ?: 0.0
        val max = thresholds.maxOfOrNull { it.int("thresholdAmount") }?.toDouble() ?: 0.0
        val active = c.get("isRequiredOptin")?.asBoolean != true || m.activated.containsKey("$id")
        val reached = thresholds.filter { amount >= it.int("thresholdAmount") }
        return j("challengeId" to id, "isActive" to active, "unitAmount" to amount, "redemptionUnitAmount" to 0.0,
            "restrictedUnitAmount" to 0.0, "currentCycleId" to cycle?.int("challengeCycleId"),
            "percentage" to if (max > 0) min(100.0, amount * 100 / max) else 0.0,
            "subheading" to "${amount.toInt()} / ${max.toInt()}", "cycleText" to c.str("name"), "isBlacklisted" to false,
            "thresholds" to reached.map { j("challengeThresholdId" to it.int("challengeThresholdId"),
                "thresholdTitle" to it.str("rewardLabel"), "thresholdDescription" to it.str("rewardShortDescription")) },
            "activationDate" to m.activated["$id"], "challengeCompletedDate" to if (max > 0 && amount >= max) today() else null)
    }

    // ---- Digital package elements ----

    private fun State.offer(pid: Int?, flowId: Int?): Offer? = sections.flatMap { it.flows }
        .firstOrNull { it.packageElementId == pid && (flowId == null || it.flowId == flowId) }

    private fun State.mark(c: Call, change: (String) -> Unit): J {
        val o = offer(c.int("pid"), c.int("flowId"))?.takeIf { it.key !in c.me.deleted } ?: throw Fail(404, "Sadržaj ne postoji.")
        change(o.key)
        return pef(c.me, o, full = true)
    }

    /** PackageElementFlow; content and previewContent only when full (the rest come by v2/digital). */
    private fun pef(m: Member, o: Offer, full: Boolean): J {
        val banner = j("heroImageUrl" to o.imageUrl, "imageUrl" to o.imageUrl, "navigationUrl" to o.actionUrl, "title" to o.title)
        val pricing = j("currency" to "RSD", "newValue" to o.newValue, "oldValue" to o.oldValue)
        val sticker = j("content" to o.stickerContent, "currency" to "RSD", "styleId" to 1, "title" to o.sticker)
        return j("amount" to o.amount, "isFavorite" to (o.key in m.favorites), "categories" to o.categories,
            "couponTypeId" to o.couponTypeId, "flowId" to o.flowId, "packageElementFlowId" to o.packageElementFlowId,
            "packageElementId" to o.packageElementId, "partnerIds" to o.partnerIds, "redeemValidFrom" to o.validFrom,
            "redeemValidTo" to o.validTo, "showValidFrom" to o.validFrom, "showValidTo" to o.validTo, "barcode" to o.barcode,
            "content" to if (full) j("banner" to banner, "barcodeFormat" to o.barcodeFormat, "content" to o.content,
                "description" to o.description, "disclaimer" to o.disclaimer, "pricing" to pricing, "showBarcode" to o.showBarcode,
                "showLogo" to true, "sticker" to sticker, "subtitle" to o.subtitle, "title" to o.title) else null,
            "previewContent" to if (full) j("banner" to banner, "pricing" to pricing, "showLogo" to true, "sticker" to sticker,
                "title" to o.title, "imageUrl" to o.imageUrl, "subtitle" to o.subtitle, "actionUrl" to o.actionUrl) else null,
            "isNew" to (o.isNew && o.key !in m.read), "isActive" to (o.key !in m.deleted), "isVisible" to o.isVisible,
            "countdownTime" to o.countdownTime, "countdownStartFlowId" to o.countdownStartFlowId)
    }

    // ---- Small helpers ----

    private fun Map<String, Any?>.str(name: String): String? = this[name]?.toString()
    private fun JsonObject.str(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString
    private fun JsonObject.int(name: String): Int = get(name)?.takeIf { !it.isJsonNull }?.asInt ?: 0
    private fun com.google.gson.JsonArray?.orEmpty() = this ?: com.google.gson.JsonArray()
    private fun same(a: String?, b: String?) = a != null && b != null && a.trim().equals(b.trim(), ignoreCase = true)

    private const val DAY = "dd.MM.yyyy"
    private const val STAMP = "dd.MM.yyyy HH:mm:ss"

    /** A date ("d.M.yyyy", with or without a time) as yyyyMMdd, or null. */
    private fun day(s: String?): Int? = s?.let {
        runCatching { SimpleDateFormat("d.M.yyyy", Locale.ROOT).apply { isLenient = false }.parse(it.trim().take(10).trimEnd('.')) }
            .getOrNull()?.let { d -> SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(d).toInt() }
    }

    private fun today(): String = SimpleDateFormat(DAY, Locale.ROOT).format(Date())
    private fun stamp(offsetMs: Long): String = SimpleDateFormat(STAMP, Locale.ROOT).format(Date(System.currentTimeMillis() + offsetMs))
    private fun time(s: String): Long = runCatching {
        SimpleDateFormat(if (s.length > 10) STAMP else DAY, Locale.ROOT).parse(s)!!.time
    }.getOrDefault(0L)

    /** A one-page PDF with two lines of text. */
    private fun pdf(title: String, line: String): ByteArray {
        fun esc(s: String) = s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)").filter { it.code < 128 }
        val text = "BT /F1 14 Tf 40 140 Td (${esc(title)}) Tj 0 -24 Td /F1 10 Tf (${esc(line)}) Tj ET"
        val objects = listOf("<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
            "<</Type/Page/Parent 2 0 R/MediaBox[0 0 420 200]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
            "<</Length ${text.length}>>\nstream\n$text\nendstream", "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>")
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, o -> out.length.also { out.append("${i + 1} 0 obj\n$o\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
        out.append("trailer\n<</Size ${objects.size + 1}/Root 1 0 R>>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }

    /** A 1x1 PNG for the code book's icon and logo URLs. */
    private val PNG: ByteArray = Base64.getDecoder().decode(
        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==")
}
