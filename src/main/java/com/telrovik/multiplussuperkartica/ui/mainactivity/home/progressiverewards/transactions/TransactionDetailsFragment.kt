/*
 * Shows one transaction taken from the list TransactionsViewModel already holds, and lets the
 * member share its archived document. onViewCreated looks the row up by the transactionId
 * argument, pops back if the row is not found, and otherwise fills the screen. It then waits for
 * PDF bytes from the shared view model. The download button asks the view model for the PDF. When
 * bytes arrive they are written to the cache, offered through a share chooser and cleared in the
 * view model.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.progressiverewards.transactions

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.databinding.FragmentTransactionDetailsBinding
import com.telrovik.multiplussuperkartica.databinding.ItemTransactionDetailsPointsWithExplanationBinding
import com.telrovik.multiplussuperkartica.domain.models.TransactionsData
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.progressiverewards.views.TransactionPaymentMethodView
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import com.telrovik.multiplussuperkartica.util.formatMoney
import com.telrovik.multiplussuperkartica.util.formatPoints
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.io.File

/**
 * One transaction of the list TransactionsFragment loaded (the view model is shared through the
 * activity): member, card, place, amounts, points and payment methods. Its archived document is
 * downloaded as a PDF into the cache and shared through the FileProvider (xml/file_paths).
 */
class TransactionDetailsFragment : Fragment() {

    private var _binding: FragmentTransactionDetailsBinding? = null
    private val binding get() = _binding!!
    /**
     * Activity-scoped, so it is the same instance whose transactionsLiveData the list screen
     * filled.
     */
    private val viewModel: TransactionsViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTransactionDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument reads as 0L, which matches no real transaction and leads to the pop
        // below.
        val transactionId = requireArguments().getLong(ARG_TRANSACTION_ID)
        // Only rows already in memory are searched. Nothing is fetched here, so an empty or
        // not-yet-loaded list also pops back.
        val transaction = viewModel.transactionsLiveData.value?.firstOrNull { it.transactionId == transactionId }
        if (transaction == null) {
            findNavController().popBackStack()
            return
        }
        showTransaction(transaction)

        // LiveData hands its last value to each new observer, so clearing after sharing keeps a
        // recreated view from opening the chooser again.
        viewModel.pdfByteArray.observe(viewLifecycleOwner) { bytes ->
            if (bytes != null) {
                // The file is named after the archive document id, or after the transaction id
                // when there is none: id 42 gives 42.pdf.
                sharePdf(bytes, transaction.archiveDocumentId ?: transactionId.toString())
                viewModel.clearByteArray()
            }
        }
    }

    private fun showTransaction(transaction: TransactionsData) {
        with(binding) {
            tvClanIme.text = transaction.memberName
            // A null card number leaves the label followed by a space.
            tvBrojKartice.text = "${getString(R.string.broj_kartice)} ${transaction.cardNumber ?: ""}"
            tvProdajnoMestoIme.text = transaction.marketplace
            tvSpent.text = formatMoney(transaction.totalSpent) ?: ""
            tvCurrency.text = transaction.currency
            tvUkupnoDodeljenoCount.text = formatPoints(transaction.totalPoints) ?: ""
            // When formatMoney gives null, the text is just a space and the savings currency.
            tvUkupnoUstedjenoCount.text =
                "${formatMoney(transaction.totalSavings) ?: ""} ${transaction.savingsCurrency}"

            // Rows are removed first so a second call does not stack duplicates.
            llPoeni.removeAllViews()
            transaction.explanationWithPoints?.forEach { (explanation, points) ->
                val row = ItemTransactionDetailsPointsWithExplanationBinding.inflate(layoutInflater, llPoeni, true)
                row.tvTitle.text = explanation
                row.tvTotalWithCurrency.text = formatPoints(points) ?: ""
            }

            llNacinPlacanja.removeAllViews()
            transaction.paymentMethods.forEach { method ->
                val methodView = TransactionPaymentMethodView(requireContext())
                methodView.setName(method.paymentName)
                methodView.setAmountAndCurrency(method.amount, method.currency)
                llNacinPlacanja.addView(methodView)
            }
            // The payment-method block is hidden when the list is empty, rather than left as an
            // empty frame.
            svNacinPlacanja.visibility =
                if (transaction.paymentMethods.isEmpty()) View.GONE else View.VISIBLE

            val partnerId = transaction.partnerId
            val archiveDocumentId = transaction.archiveDocumentId
            // Both ids are needed for the download; without either one the button is hidden. The
            // locals hold the checked non-null values that the click lambda captures.
            if (partnerId != null && archiveDocumentId != null) {
                button.visibility = View.VISIBLE
                button.setOnClickListener {
                    viewModel.logAnalyticsEvent(AnalyticsEvent.TRANSACTIONS_DOWNLOAD_DOCUMENT)
                    viewModel.downloadAndSharePdf(partnerId, archiveDocumentId)
                }
            } else {
                button.visibility = View.GONE
            }
        }
    }

    /**
     * Runs on the main thread from the observer. The file is overwritten if one with the same name
     * is already in the cache.
     */
    private fun sharePdf(bytes: ByteArray, name: String) {
        val context = requireContext()
        val file = File(context.cacheDir, "$name.pdf")
        file.writeBytes(bytes)
        // The authority must match the FileProvider declared for the app, and the file must lie in
        // a path it exposes; otherwise getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "application/pdf"
            putExtra(Intent.EXTRA_STREAM, uri)
            // Lets the chosen app read the content URI without any file permission of its own.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        try {
            startActivity(Intent.createChooser(intent, getString(R.string.otvori_pdf)))
        } catch (e: Exception) {
            Toast.makeText(context, getString(R.string.ne_postoji_aplikacija_pdf), Toast.LENGTH_LONG).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        const val ARG_TRANSACTION_ID = "transactionId"
    }
}
