/*
 * The intro screen decides at startup whether to go straight into the main activity or to offer
 * login and registration. On view creation it clears the shared card number and checks whether
 * stored user data is migrated. If it is not, it loads data through UserPrefMigration and asks the
 * view model to migrate it; a true result from either check starts the logged-in check. A
 * successful logged-in check navigates to the main activity and finishes the host activity, an
 * error shows the login view, and loading hides it. The isLogging flag, also used by
 * IntroFragmentSimpleObserver, stops handleSuccess from running twice for repeated Success
 * emissions.
 */
package com.telrovik.multiplussuperkartica.ui.introactivity.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.prefs.UserPrefMigration
import com.telrovik.multiplussuperkartica.databinding.IntroFragmentBinding
import com.telrovik.multiplussuperkartica.databinding.IntroFragmentSimpleBinding
import com.telrovik.multiplussuperkartica.ui.introactivity.IntroActivity
import com.telrovik.multiplussuperkartica.ui.introactivity.SharedIntroViewModel
import com.telrovik.multiplussuperkartica.util.handleErrorResponse
import com.telrovik.multiplussuperkartica.util.isFragmentInBackStack
import org.koin.androidx.viewmodel.ext.android.viewModel

class IntroFragment : Fragment(R.layout.intro_fragment) {
    private lateinit var binding: IntroFragmentBinding
    internal lateinit var bindingSimple: IntroFragmentSimpleBinding

    private val introViewModel: IntroViewModel by viewModel()
    private val sharedIntroViewModel: SharedIntroViewModel by viewModel()

    internal var isLogging = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        sharedIntroViewModel.clearCardNumber()
        introViewModel.isUserMigrated_2()
        // we can set up the migration of older version here
        introViewModel.isUserMigrated().observe(viewLifecycleOwner) { response ->
            when (response) {
                is BaseResponse.Success -> {
                    // A null payload counts as not migrated, so the migration path runs.
                    val isMigrated = response.data ?: false

                    if (isMigrated) {
                        introViewModel.isUserLoggedIn()
                    } else {
                        val migrationData =
                            UserPrefMigration(requireContext()).loadMigrationData()
                        introViewModel.migrateData(migrationData)
                    }
                }

                is BaseResponse.Error -> {

                }

                is BaseResponse.Loading -> {
                }
            }
        }
        introViewModel.isMigrated().observe(viewLifecycleOwner) { response ->
            when (response) {
                is BaseResponse.Success -> {
                    val isMigrated = response.data ?: false

                    // Only a true result starts the login check; false or null leaves the screen
                    // without a further request.
                    if (isMigrated) {
                        introViewModel.isUserLoggedIn()
                    }
                }

                is BaseResponse.Error -> {

                }

                is BaseResponse.Loading -> {

                }
            }
        }

        binding =
            IntroFragmentBinding.inflate(
                inflater,
                container,
                false
            )
        val view = binding.root

        introViewModel.isLoggedIn().observe(viewLifecycleOwner) { response ->
            when (response) {
                is BaseResponse.Success -> {
                    // LiveData can deliver Success again, for example when it is observed anew, so
                    // the flag keeps navigation to one run.
                    if (!isLogging) {
                        isLogging = true
                        handleSuccess()
                    }
                }

                is BaseResponse.Error -> {
                    // The login view is revealed before the error is reported, so the user can
                    // still log in or register by hand.
                    handleError()
                    response.handleErrorResponse(
                        binding.root,
                        requireContext(),
                        activity as IntroActivity
                    )
                }

                is BaseResponse.Loading -> {
                    handleLoading()
                }
            }
        }

        binding.loginButton.setOnClickListener {
            try {
                // Skips navigation when the login destination is already in the back stack, so
                // repeated taps do not stack copies. Exceptions from findNavController or navigate
                // are swallowed, so a tap that cannot navigate does nothing.
                if (!isFragmentInBackStack(
                        findNavController(),
                        R.id.loginFragment
                    )
                ) {
                    findNavController().navigate(R.id.action_introFragment_to_loginFragment)
                }
            } catch (e: Exception) {
            }
        }

        binding.registrationButton.setOnClickListener {
            try {
                if (!isFragmentInBackStack(
                        findNavController(),
                        R.id.registrationFragment
                    )
                ) {
                    findNavController().navigate(R.id.action_introFragment_to_registrationFragment)
                }
            } catch (e: Exception) {
            }
        }

        return view
    }

    private fun handleError() {
        binding.loginView.visibility = View.VISIBLE
    }

    private fun handleLoading() {
        binding.loginView.visibility = View.GONE
    }

    internal fun handleSuccess() {
        // The launching intent's extras are passed on, so data the intro activity was started with
        // reaches the main activity.
        findNavController().navigate(
            R.id.action_introFragment_to_mainActivity,
            activity?.intent?.extras
        )
        // Finishing the intro activity removes it from the task, so pressing back from the main
        // activity does not return here.
        requireActivity().finish()

        isLogging = false
    }
}
