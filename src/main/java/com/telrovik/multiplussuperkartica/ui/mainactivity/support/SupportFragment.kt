/*
 * Shows the support e-mail and phone from AppConstant and turns taps on their rows into implicit
 * intents for another app to handle.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.support

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.telrovik.multiplussuperkartica.databinding.FragmentSupportBinding
import com.telrovik.multiplussuperkartica.util.AppConstant

/**
 * Support contacts: the e-mail row opens a mail app, the phone row the dialer.
 */
class SupportFragment : Fragment() {

    private lateinit var binding: FragmentSupportBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSupportBinding.inflate(inflater, container, false)
        binding.tvEmail.text = AppConstant.supportEmail
        binding.tvCall.text = AppConstant.supportPhone

        binding.llMail.setOnClickListener {
            // ACTION_SENDTO with a mailto: URI is answered only by apps that handle mail, with the
            // address already filled in.
            startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${AppConstant.supportEmail}")))
        }
        binding.llPhone.setOnClickListener {
            // ACTION_DIAL only opens the dialer with the number; the user still starts the call,
            // so no call permission is needed.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${AppConstant.supportPhone}")))
        }
        return binding.root
    }
}
