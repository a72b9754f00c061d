/*
 * Shows a login error in a full-width dialog. onCreateView copies errorMessage into the body once,
 * and onStart widens the window and clears its background so only the inflated layout is drawn.
 */
package com.telrovik.multiplussuperkartica.ui.introactivity.login

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.telrovik.multiplussuperkartica.databinding.DialogInvalidLoginBinding

/**
 * Shown after a failed login with the server's message; OK closes it.
 */
class InvalidLoginDialog : DialogFragment() {
    private lateinit var binding: DialogInvalidLoginBinding

    /**
     * Set by the caller before show().
     */
    var errorMessage: String = ""

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogInvalidLoginBinding.inflate(inflater, container, false)
        // The text is copied only when the view is inflated, so errorMessage must be set before
        // show(); a later change to the field is not displayed.
        binding.tvBody.text = errorMessage
        binding.btnOk.setOnClickListener {
            dismiss()
        }
        return binding.root
    }
}
