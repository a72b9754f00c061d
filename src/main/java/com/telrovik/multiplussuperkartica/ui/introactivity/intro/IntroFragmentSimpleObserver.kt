/*
 * A callable observer of BaseResponse<UserAuthInfo> that mirrors IntroFragment's logged-in
 * handling but drives the simple layout's bindingSimple. It reads and sets the fragment's
 * isLogging flag, so the two handlers share one guard against double navigation. bindingSimple
 * must be initialised before any response arrives, otherwise the lateinit access throws.
 */
package com.telrovik.multiplussuperkartica.ui.introactivity.intro

import android.view.View
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.domain.models.UserAuthInfo
import com.telrovik.multiplussuperkartica.ui.introactivity.IntroActivity
import com.telrovik.multiplussuperkartica.util.handleErrorResponse

internal class IntroFragmentSimpleObserver(private val fragment: IntroFragment) :
    (BaseResponse<UserAuthInfo>) -> Unit {
    override fun invoke(it: BaseResponse<UserAuthInfo>) {
        when (it) {
            is BaseResponse.Success -> {
                // The same flag check as in the fragment ensures a repeated Success triggers only
                // one navigation.
                if (!fragment.isLogging) {
                    fragment.isLogging = true
                    fragment.handleSuccess()
                }
            }

            is BaseResponse.Error -> {
                fragment.bindingSimple.loginView.visibility =
                    View.VISIBLE
                it.handleErrorResponse(
                    fragment.bindingSimple.root,
                    fragment.requireContext(),
                    fragment.activity as IntroActivity
                )
            }

            is BaseResponse.Loading -> {

                fragment.bindingSimple.loginView.visibility =
                    View.GONE
            }
        }
    }
}
