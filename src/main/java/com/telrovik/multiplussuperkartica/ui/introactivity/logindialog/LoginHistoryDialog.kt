/*
 * Shows past logins in a bottom sheet, and picking one hands its card number to the intro flow and
 * closes the sheet. onCreateView inflates the binding, which onViewCreated then uses to set up the
 * list, observe the login history and ask for it to be loaded. The adapter calls back into
 * handleItemClick through the LoginHistoryCallback interface when a row is tapped.
 */
package com.telrovik.multiplussuperkartica.ui.introactivity.logindialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrovik.multiplussuperkartica.databinding.LoginHistoryDialogBinding
import com.telrovik.multiplussuperkartica.domain.models.LoginHistory
import com.telrovik.multiplussuperkartica.ui.introactivity.SharedIntroViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginHistoryDialog : BottomSheetDialogFragment(), LoginHistoryAdapter.LoginHistoryCallback {

    /**
     * Assigned in onCreateView, so it is only usable from onViewCreated onward, because reading a
     * lateinit before assignment throws.
     */
    private lateinit var binding: LoginHistoryDialogBinding
    private val loginDialogViewModel: LoginDialogViewModel by viewModel()
    private val sharedIntroViewModel: SharedIntroViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = LoginHistoryAdapter(this)

        binding.loginHistoryRecyclerView.adapter = adapter
        binding.loginHistoryRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.loginHistoryRecyclerView.setHasFixedSize(true)

        loginDialogViewModel.loginHistories.observe(viewLifecycleOwner){
            // Submit a fresh list instance so the adapter always sees a new list
            val temp: MutableList<LoginHistory> = mutableListOf<LoginHistory>()
            temp.addAll(it)
            adapter.submitList(temp)
        }
        // Asks for the history to be loaded, and the observer above receives the result. The next
        // line shows whatever value the LiveData already holds.
        loginDialogViewModel.getLoginHistory()
        adapter.submitList(loginDialogViewModel.loginHistories.value)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = LoginHistoryDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Called by the adapter with the tapped row's card number, which is stored before navigateUp
     * dismisses the sheet.
     */
    override fun handleItemClick(cardNumber: String) {
        sharedIntroViewModel.updateCardNumber(cardNumber)
        findNavController().navigateUp()
    }
}
