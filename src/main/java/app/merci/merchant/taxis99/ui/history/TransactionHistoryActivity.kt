/*
 * Screen that lists transactions. It inflates its layout and attaches TransactionHistoryAdapter to
 * a vertical list. It then observes the view model's historyAction, whose ViewState status drives
 * the progress bar, the list contents, an empty-state text and a server error message. The
 * activity is also the adapter's callback and hands a chosen transaction straight to the view
 * model. newIntent builds the Intent that opens it.
 */
package app.merci.merchant.taxis99.ui.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.merci.merchant.taxis99.R
import app.merci.merchant.taxis99.data.model.Transaction
import app.merci.merchant.taxis99.databinding.MciActivityTransactionHistoryBinding
import app.merci.merchant.taxis99.ui.history.adapter.TransactionHistoryAdapter
import app.merci.merchant.taxis99.util.exts.showServerError
import app.merci.merchant.taxis99.viewmodel.TransactionHistoryViewModel
import app.merci.merchant.taxis99.viewmodel.ViewModelFactory
import foundation.merci.external.arch.viewmodel.ViewState
import foundation.merci.external.ui.ToolbarOptions
import foundation.merci.external.util.exts.setupToolbar

class TransactionHistoryActivity : AppCompatActivity(), TransactionHistoryAdapter.TransactionHistoryCallback {

    companion object {
        fun newIntent(context: Context) = Intent(context, TransactionHistoryActivity::class.java)
    }

    private lateinit var binding: MciActivityTransactionHistoryBinding
    /**
     * Created lazily through ViewModelFactory on first access, which is the observe call made in
     * onCreate after setContentView.
     */
    private val viewModel by viewModels<TransactionHistoryViewModel> { ViewModelFactory(application) }
    /**
     * Built when the activity object is constructed, so it already exists when onCreate attaches
     * it to the RecyclerView.
     */
    private val adapter = TransactionHistoryAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MciActivityTransactionHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.historyRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.historyRecyclerView.adapter = adapter

        observeLoadAction()

        val toolbarView: Toolbar = binding.root.findViewById(R.id.appToolbar)
        setupToolbar(toolbarView, ToolbarOptions().withTitleId(R.string.taxis_99_action_bar_title))
    }

    private fun observeLoadAction() {
        viewModel.historyAction.observe(this) { state ->
            when (state.status) {
                ViewState.Status.LOADING -> binding.progressBar.visibility = View.VISIBLE
                ViewState.Status.SUCCESS -> {
                    binding.progressBar.visibility = View.GONE
                    // A success with null data is treated as an empty list: zero rows and the
                    // empty-state text shown.
                    val data = state.data ?: emptyList()
                    adapter.transactions = data

                    // Only an empty result touches the empty-state text; a non-empty one leaves
                    // its visibility as it is.
                    if (data.isEmpty()) {
                        binding.historyEmptyTextView.visibility = View.VISIBLE
                    }
                }
                // On error the list keeps whatever it last showed, and only the progress bar is
                // hidden before the error is reported.
                ViewState.Status.ERROR -> {
                    binding.progressBar.visibility = View.GONE
                    showServerError(state.error)
                }
                else -> {
                }
            }
        }
    }

    override fun onTransactionSelected(transaction: Transaction) {
        viewModel.onTransactionSelected(transaction)
    }
}
