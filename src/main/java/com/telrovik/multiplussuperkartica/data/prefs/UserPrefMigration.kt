/*
 * Reads login data left in shared preferences and turns it into a UserAuthInfo. loadMigrationData
 * parses the JSON stored under loginInfo into MemberBasicDataMigration with Gson. It keeps only
 * the token, the first card code and the member id, with fallbacks when these are absent.
 * decryptPrefData reads a Base64 value from a second preferences file and decrypts it with an
 * AES-GCM key from the Android Keystore.
 */
package com.telrovik.multiplussuperkartica.data.prefs

import android.content.Context
import android.util.Base64
import com.telrovik.multiplussuperkartica.domain.models.UserAuthInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class UserPrefMigration(private var context: Context) {

    fun loadMigrationData(): UserAuthInfo {
        val sharedPreferences =
            context.getSharedPreferences("ba.pikakartica_preferences", Context.MODE_PRIVATE)

        val loginInfo = sharedPreferences.getString("loginInfo", "")

        loginInfo?.let { jsonString ->
            if (jsonString.isNotEmpty()) {
                val type = object : TypeToken<MemberBasicDataMigration>() {}.type
                val memberBasicDataMigration = Gson().fromJson<MemberBasicDataMigration>(jsonString, type)

                val accessToken = memberBasicDataMigration.token?.token ?: ""
                // Only the first card is migrated; an empty but present list yields null.
                val cardNo = memberBasicDataMigration.cards?.firstOrNull()?.cardCode
                // A null memberId becomes 1, so the result matches the id used by the no-data
                // fallback below.
                val loyaltyId = memberBasicDataMigration.memberId ?: 1
                return UserAuthInfo(accessToken, cardNo, loyaltyId)
            }
        }
        return UserAuthInfo("", "", 1)
    }

    /**
     * Returns null when the key is absent or the keystore holds no key under the alias. The alias
     * names both the preferences file and the keystore entry.
     */
    private fun decryptPrefData(preferenceKey: String): String? {
        val alias = "${context.packageName}.xamarinessentials"
        val prefs = context.getSharedPreferences(alias, Context.MODE_PRIVATE)

        val encryptedValue = prefs.getString(preferenceKey, null)
        if (encryptedValue != null) {
            val encryptedData = Base64.decode(encryptedValue, Base64.DEFAULT)
            // The first 12 bytes hold the GCM IV, the rest is the ciphertext
            val iv = encryptedData.copyOfRange(0, 12)
            val cipherText = encryptedData.copyOfRange(12, encryptedData.size)
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            val secretKey = (keyStore.getKey(alias, null) ?: return null) as SecretKey
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // Expects a 128-bit authentication tag; doFinal throws if the tag does not verify.
            val spec = GCMParameterSpec(128, iv)
            cipher.init(Cipher.DECRYPT_MODE, secretKey, spec)
            val plainText = cipher.doFinal(cipherText)
            return String(plainText, Charsets.UTF_8)
        }
        return null
    }
}
