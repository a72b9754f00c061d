/*
 * Runs the account-suspension screen: the confirm button opens a yes/no dialog, and "yes" asks the
 * view model to suspend the account. Two LiveData observers chain the result. A successful
 * suspension triggers a logout, and a successful logout hands control to the activity's
 * unauthorized handling. Both observers drive the confirm button's loading state and route errors
 * to the shared error handler. An analytics event is logged once per fragment creation.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile.suspend_account

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.databinding.FragmentSuspendAccountBinding
import com.telrovik.multiplussuperkartica.ui.mainactivity.MainActivity
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import com.telrovik.multiplussuperkartica.util.setLoading
import com.telrovik.multiplussuperkartica.util.handleErrorResponse

import org.koin.androidx.viewmodel.ext.android.viewModel

class SuspendAccountFragment : Fragment(R.layout.fragment_suspend_account) {

    /**
     * Assigned in onCreateView; initUI reads it from onViewCreated, which runs afterwards.
     */
    private lateinit var binding: FragmentSuspendAccountBinding

    val viewModel: SuspendAccountViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentSuspendAccountBinding.inflate(inflater, container, false)

        binding.bodyTxt.setLinkTextColor(requireContext().getColor(R.color.hyper_link))
        // Without this movement method, links in the body text render but do not respond to taps.
        binding.bodyTxt.movementMethod = LinkMovementMethod.getInstance()


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUI()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Logged in onCreate rather than onViewCreated, so it is not repeated when only the view
        // is recreated.
        viewModel.logAnalyticsEvent(AnalyticsEvent.MEMBER_DELETION_OPEN_PAGE)
    }

    private fun initUI() {
        binding.confirmBtn.setOnClickListener {
            // With no attached activity the builder is null, and the safe calls below skip showing
            // any dialog.
            val builder = activity?.let {
                AlertDialog.Builder(it)
            }
            // Not cancelable, so back presses and outside taps do nothing; only the two buttons
            // close it.
            builder?.setMessage(R.string.da_li_ste_sigurni)?.setCancelable(false)
                ?.setPositiveButton(getString(R.string.da)) { _, _ ->
                    viewModel.suspendAccount()
                }
                ?.setNegativeButton(R.string.ne) { dialog, _ ->
                    dialog.dismiss()
                }
            val alert = builder?.create()
            alert?.show()
        }

        binding.cancelBtn.setOnClickListener {
            findNavController().navigateUp()
        }

        viewModel.logoutResult.observe(viewLifecycleOwner) {
            when (it) {
                is BaseResponse.Success -> {
                    it.data?.let {
                        // Only a true result proceeds; false or null data leaves the button in its
                        // loading state.
                        if (it) {
                            binding.confirmBtn.setLoading(requireContext(), false)
                            (activity as MainActivity).onUnauthorized()
                        }
                    }
                }
                is BaseResponse.Loading -> {
                    binding.confirmBtn.setLoading(requireContext(), true)
                }
                is BaseResponse.Error -> {
                    binding.confirmBtn.setLoading(requireContext(), false)
                    // Logout errors reuse the same error handling as suspension errors, with the
                    // activity as listener.
                    it.handleErrorResponse(
                        view = binding.root,
                        context = requireContext(),
                        listener = activity as MainActivity
                    )
                }
            }
        }

        // Once the account is suspended, the user is logged out
        viewModel.response.observe(viewLifecycleOwner) {
            when (it) {
                is BaseResponse.Success -> {
                    viewModel.logoutUser()

                }
                is BaseResponse.Loading -> {
                    binding.confirmBtn.setLoading(requireContext(), true)
                }
                is BaseResponse.Error -> {
                    binding.confirmBtn.setLoading(requireContext(), false)
                    it.handleErrorResponse(
                        view = binding.root,
                        context = requireContext(),
                        listener = activity as MainActivity
                    )
                }
            }
        }
    }

}
